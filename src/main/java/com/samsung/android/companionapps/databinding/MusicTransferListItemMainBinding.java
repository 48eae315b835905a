/*
 * Binds the main list item layout: two guidelines, two text views, a toggle switch, and the root
 * layout exposed again as itemView. inflate creates the row from the layout resource, and bind
 * resolves the children by id in order. If any child is missing, bind throws a
 * NullPointerException naming the first one. The binding is built once in the private constructor
 * and holds only non-null views from a single inflated tree.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SeslToggleSwitch;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.musictransfer.basics.widget.OneUiConstraintLayout;

public final class MusicTransferListItemMainBinding implements ViewBinding {
  @NonNull
  private final OneUiConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineTop;

  /**
   * Same object as the root returned by getRoot, not a child found by id.
   */
  @NonNull
  public final OneUiConstraintLayout itemView;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final SeslToggleSwitch toggle;

  private MusicTransferListItemMainBinding(@NonNull OneUiConstraintLayout rootView,
      @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineTop,
      @NonNull OneUiConstraintLayout itemView, @NonNull TextView text1, @NonNull TextView text2,
      @NonNull SeslToggleSwitch toggle) {
    this.rootView = rootView;
    this.guidelineBottom = guidelineBottom;
    this.guidelineTop = guidelineTop;
    this.itemView = itemView;
    this.text1 = text1;
    this.text2 = text2;
    this.toggle = toggle;
  }

  @Override
  @NonNull
  public OneUiConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicTransferListItemMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row's root gets no parent layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicTransferListItemMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.music_transfer_list_item_main, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicTransferListItemMainBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by resource name.
    int id;
    // Lookups run in the order guideline_bottom, guideline_top, text1, text2, toggle. The first
    // null breaks out with id set to that view, so a row lacking both text2 and toggle reports
    // text2.
    missingId: {
      id = R.id.guideline_bottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      // Taken between lookups without touching id. If the root has the wrong type, this cast
      // throws ClassCastException, but only after both guidelines are found, so a missing
      // guideline is still reported first.
      OneUiConstraintLayout itemView = (OneUiConstraintLayout) rootView;

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.toggle;
      SeslToggleSwitch toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      // Reaching this call means all five children were found, and itemView receives the same root
      // that is passed first.
      return new MusicTransferListItemMainBinding((OneUiConstraintLayout) rootView, guidelineBottom,
          guidelineTop, itemView, text1, text2, toggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
