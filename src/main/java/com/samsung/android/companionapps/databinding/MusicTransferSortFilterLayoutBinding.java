/*
 * Binds a settings-style row with two guidelines, two text views and a toggle switch inside a
 * constraint-layout root. The inflate overloads and bind form one path: the layout is inflated,
 * optionally added to a parent, and passed to bind. bind resolves the five children in a fixed
 * order and also stores the root as itemView. Once built, the binding's fields all point into the
 * one view tree given to bind, and a missing child causes an exception rather than a null field.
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

public final class MusicTransferSortFilterLayoutBinding implements ViewBinding {
  @NonNull
  private final OneUiConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineTop;

  /**
   * Not a separate child: it is the root view, so itemView and getRoot() return the same object.
   */
  @NonNull
  public final OneUiConstraintLayout itemView;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final SeslToggleSwitch toggle;

  private MusicTransferSortFilterLayoutBinding(@NonNull OneUiConstraintLayout rootView,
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
  public static MusicTransferSortFilterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicTransferSortFilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false yields correct layout params and returns
    // the row's root view. The optional addView then attaches it.
    View root = inflater.inflate(R.layout.music_transfer_sort_filter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicTransferSortFilterLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is reported below.
    int id;
    // Lookup order is guideline_bottom, guideline_top, text1, text2, toggle. For example, if text2
    // and toggle are both absent, the reported id is text2.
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

      // This cast comes before any text lookup, so a root of the wrong class throws a
      // ClassCastException even when text ids are also missing.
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

      return new MusicTransferSortFilterLayoutBinding((OneUiConstraintLayout) rootView,
          guidelineBottom, guidelineTop, itemView, text1, text2, toggle);
    }
    // Turns the int id left by the block into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
