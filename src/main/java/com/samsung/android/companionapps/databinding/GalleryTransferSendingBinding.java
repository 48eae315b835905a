/*
 * Binds the layout gallery_transfer_sending to typed references: a cancel Button, five
 * LinearLayout children, a ProgressBar, a title TextView and a Toolbar, plus a container field.
 * inflate creates the view tree and passes it to bind. bind checks each required child in turn and
 * throws, naming the first absent one. Unlike the other children, container is not looked up. It
 * is the root view itself, so getRoot and container return the same object.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionapps.R;

public final class GalleryTransferSendingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelTransferBtn;

  /**
   * Holds the same object as rootView. No child lookup stands behind it.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout fragment1;

  @NonNull
  public final LinearLayout fragment2;

  @NonNull
  public final LinearLayout fragmentContainer;

  @NonNull
  public final LinearLayout fragmentDivider;

  @NonNull
  public final LinearLayout processingView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressTitle;

  @NonNull
  public final Toolbar toolbar;

  private GalleryTransferSendingBinding(@NonNull LinearLayout rootView,
      @NonNull Button cancelTransferBtn, @NonNull LinearLayout container,
      @NonNull LinearLayout fragment1, @NonNull LinearLayout fragment2,
      @NonNull LinearLayout fragmentContainer, @NonNull LinearLayout fragmentDivider,
      @NonNull LinearLayout processingView, @NonNull ProgressBar progressBar,
      @NonNull TextView progressTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.cancelTransferBtn = cancelTransferBtn;
    this.container = container;
    this.fragment1 = fragment1;
    this.fragment2 = fragment2;
    this.fragmentContainer = fragmentContainer;
    this.fragmentDivider = fragmentDivider;
    this.processingView = processingView;
    this.progressBar = progressBar;
    this.progressTitle = progressTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryTransferSendingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryTransferSendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false and a real parent, the parent still supplies layout params, and the result
    // is the layout root. Attaching happens only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.gallery_transfer_sending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryTransferSendingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.cancel_transfer_btn;
      Button cancelTransferBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelTransferBtn == null) {
        break missingId;
      }

      // The root is cast here, before fragment_1 is searched for. A root that is not a
      // LinearLayout therefore throws ClassCastException once the cancel button has been found,
      // before any further lookups. id is left at cancel_transfer_btn because no ID is searched
      // for this field.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.fragment_1;
      LinearLayout fragment1 = ViewBindings.findChildViewById(rootView, id);
      if (fragment1 == null) {
        break missingId;
      }

      id = R.id.fragment_2;
      LinearLayout fragment2 = ViewBindings.findChildViewById(rootView, id);
      if (fragment2 == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      LinearLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.fragment_divider;
      LinearLayout fragmentDivider = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDivider == null) {
        break missingId;
      }

      id = R.id.processingView;
      LinearLayout processingView = ViewBindings.findChildViewById(rootView, id);
      if (processingView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressTitle;
      TextView progressTitle = ViewBindings.findChildViewById(rootView, id);
      if (progressTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new GalleryTransferSendingBinding((LinearLayout) rootView, cancelTransferBtn,
          container, fragment1, fragment2, fragmentContainer, fragmentDivider, processingView,
          progressBar, progressTitle, toolbar);
    }
    // Only a break reaches here, so id is the first absent child. For example, if fragment_1 and
    // fragment_2 exist but fragment_container does not, the message names fragment_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
