/*
 * Binds the layout gallery_transfer_progress_dialog to typed references for six children: the file
 * and layoutFile views, a ProgressBar, and the remaining, sendPercent and title TextViews. inflate
 * builds the view tree from the layout and hands it to bind. bind resolves each child by ID and
 * either returns a fully filled holder or throws naming the first absent child. The RelativeLayout
 * root is reachable only through getRoot.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionapps.R;

public final class GalleryTransferProgressDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView file;

  @NonNull
  public final LinearLayout layoutFile;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView remaining;

  @NonNull
  public final TextView sendPercent;

  @NonNull
  public final TextView title;

  private GalleryTransferProgressDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView file, @NonNull LinearLayout layoutFile, @NonNull ProgressBar progress,
      @NonNull TextView remaining, @NonNull TextView sendPercent, @NonNull TextView title) {
    this.rootView = rootView;
    this.file = file;
    this.layoutFile = layoutFile;
    this.progress = progress;
    this.remaining = remaining;
    this.sendPercent = sendPercent;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryTransferProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryTransferProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives correct layout params and returns the
    // layout root. The optional addView then attaches it, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.gallery_transfer_progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryTransferProgressDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a missing one can be named in the error.
    int id;
    // Six lookups run in the order file, layoutFile, progress, remaining, sendPercent, title. Each
    // one overwrites id before searching, so a break always leaves id pointing at the child that
    // failed.
    missingId: {
      id = R.id.file;
      TextView file = ViewBindings.findChildViewById(rootView, id);
      if (file == null) {
        break missingId;
      }

      id = R.id.layoutFile;
      LinearLayout layoutFile = ViewBindings.findChildViewById(rootView, id);
      if (layoutFile == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.remaining;
      TextView remaining = ViewBindings.findChildViewById(rootView, id);
      if (remaining == null) {
        break missingId;
      }

      id = R.id.sendPercent;
      TextView sendPercent = ViewBindings.findChildViewById(rootView, id);
      if (sendPercent == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root. With any other root the lookups can all succeed and
      // this line still throws ClassCastException.
      return new GalleryTransferProgressDialogBinding((RelativeLayout) rootView, file, layoutFile,
          progress, remaining, sendPercent, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
