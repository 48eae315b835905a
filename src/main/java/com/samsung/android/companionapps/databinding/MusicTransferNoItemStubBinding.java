/*
 * Gives typed access to the two text views of an empty-state layout whose root is a constraint
 * layout. The inflate overloads build the view and pass it to bind. bind looks up both children
 * once and returns a binding that holds them, or it throws an exception naming the first id it
 * could not find.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.musictransfer.basics.widget.OneUiConstraintLayout;
import com.samsung.android.companionapps.musictransfer.basics.widget.OneUiTextView;

public final class MusicTransferNoItemStubBinding implements ViewBinding {
  @NonNull
  private final OneUiConstraintLayout rootView;

  @NonNull
  public final OneUiTextView noItemSub;

  @NonNull
  public final OneUiTextView noItemText;

  private MusicTransferNoItemStubBinding(@NonNull OneUiConstraintLayout rootView,
      @NonNull OneUiTextView noItemSub, @NonNull OneUiTextView noItemText) {
    this.rootView = rootView;
    this.noItemSub = noItemSub;
    this.noItemText = noItemText;
  }

  @Override
  @NonNull
  public OneUiConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicTransferNoItemStubBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicTransferNoItemStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. attachToParent is applied by addView after
    // inflation, so the inflated root is always what gets bound.
    View root = inflater.inflate(R.layout.music_transfer_no_item_stub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicTransferNoItemStubBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is reported below.
    int id;
    // no_item_sub is looked up before no_item_text, so if both are absent the message names
    // no_item_sub.
    missingId: {
      id = R.id.no_item_sub;
      OneUiTextView noItemSub = ViewBindings.findChildViewById(rootView, id);
      if (noItemSub == null) {
        break missingId;
      }

      id = R.id.no_item_text;
      OneUiTextView noItemText = ViewBindings.findChildViewById(rootView, id);
      if (noItemText == null) {
        break missingId;
      }

      // This cast works only when the root is the expected constraint layout type; for any other
      // type a ClassCastException is thrown.
      return new MusicTransferNoItemStubBinding((OneUiConstraintLayout) rootView, noItemSub,
          noItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
