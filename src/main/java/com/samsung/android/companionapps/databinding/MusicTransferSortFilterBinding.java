/*
 * Binds a small sort or filter row made of an icon image and one text view under a
 * constraint-layout root. Either inflate overload creates the view and then calls bind, which
 * finds both children once and keeps them in final fields. When a child is missing, bind throws an
 * exception carrying that child's resource name instead of returning a partly filled binding.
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
import com.samsung.android.companionapps.musictransfer.basics.widget.OneUiImageView;
import com.samsung.android.companionapps.musictransfer.basics.widget.OneUiTextView;

public final class MusicTransferSortFilterBinding implements ViewBinding {
  @NonNull
  private final OneUiConstraintLayout rootView;

  @NonNull
  public final OneUiImageView icon;

  @NonNull
  public final OneUiTextView text1;

  private MusicTransferSortFilterBinding(@NonNull OneUiConstraintLayout rootView,
      @NonNull OneUiImageView icon, @NonNull OneUiTextView text1) {
    this.rootView = rootView;
    this.icon = icon;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public OneUiConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicTransferSortFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicTransferSortFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching happens afterwards through addView when
    // requested, so bind always receives the row's root.
    View root = inflater.inflate(R.layout.music_transfer_sort_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicTransferSortFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is reported below.
    int id;
    // The icon is checked before text1. When the icon is absent, text1 is never looked up and the
    // message names the icon id.
    missingId: {
      id = R.id.icon;
      OneUiImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text1;
      OneUiTextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of the wrong class fails here with a
      // ClassCastException.
      return new MusicTransferSortFilterBinding((OneUiConstraintLayout) rootView, icon, text1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
