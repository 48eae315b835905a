/*
 * Binds the layout of a progress dialog, which holds a message text view and a content-loading
 * progress bar under a constraint-layout root. Inflation and binding both end in bind, which
 * resolves both children once. Callers then set the text or drive the progress bar through the
 * public final fields, with no further lookups.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.musictransfer.basics.widget.OneUiConstraintLayout;

public final class MusicTransferProgressDialogBinding implements ViewBinding {
  @NonNull
  private final OneUiConstraintLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final ContentLoadingProgressBar progress;

  private MusicTransferProgressDialogBinding(@NonNull OneUiConstraintLayout rootView,
      @NonNull TextView message, @NonNull ContentLoadingProgressBar progress) {
    this.rootView = rootView;
    this.message = message;
    this.progress = progress;
  }

  @Override
  @NonNull
  public OneUiConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicTransferProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicTransferProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the parent's layout params on the root.
    // The return value stays the dialog's own root, and the optional addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.music_transfer_progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicTransferProgressDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is reported below.
    int id;
    // The message id is checked first. If both children are missing, the exception reports message
    // and never reaches the progress id.
    missingId: {
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.progress;
      ContentLoadingProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Both children were found, but the root cast still throws a ClassCastException if the
      // layout's top view is a different class.
      return new MusicTransferProgressDialogBinding((OneUiConstraintLayout) rootView, message,
          progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
