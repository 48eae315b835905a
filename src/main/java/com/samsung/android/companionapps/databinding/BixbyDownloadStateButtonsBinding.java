/*
 * Binds a layout with two image buttons and a progress bar under a linear-layout root to typed
 * fields, so callers reach the views without repeated lookups. Both inflate overloads end in bind,
 * which looks up each child by id and fails at once if any is absent. The binding object never
 * changes after it is built.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionapps.R;

public final class BixbyDownloadStateButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView downloadButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView updateButton;

  @NonNull
  public static BixbyDownloadStateButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the view without a parent, so it gets no layout params from one and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BixbyDownloadStateButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the layout root rather than the parent, and
    // that root is what bind expects. Attaching is then done by hand.
    View root = inflater.inflate(R.layout.bixby_download_state_buttons, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, because it is used directly here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BixbyDownloadStateButtonsBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so after a break out of the labelled block the error names the
    // exact view that was missing.
    int id;
    missingId: {
      id = R.id.download_button;
      ImageView downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.update_button;
      ImageView updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view whose root is another type fails with
      // a ClassCastException.
      return new BixbyDownloadStateButtonsBinding((LinearLayout) rootView, downloadButton,
          progressBar, updateButton);
    }
    // Turns the numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private BixbyDownloadStateButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView downloadButton, @NonNull ProgressBar progressBar,
      @NonNull ImageView updateButton) {
    this.rootView = rootView;
    this.downloadButton = downloadButton;
    this.progressBar = progressBar;
    this.updateButton = updateButton;
  }
}
