/*
 * Holds typed references to the preview_image_dialog views: a FrameLayout root, the preview
 * ImageView and a nested binding for the loading container. Both inflate overloads end in bind,
 * which looks up each required child by id and throws a NullPointerException naming the first id
 * it cannot find. A binding that is returned therefore has every field set.
 */
package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.databinding.LoadingContainerBinding;

/**
 * Generated class for {@link R.layout#preview_image_dialog}.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class PreviewImageDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView previewImage;

  // Wraps the included loading layout in its own binding, built by LoadingContainerBinding.bind on
  // the child found under loading_view.
  @NonNull
  public final LoadingContainerBinding loadingView;

  private PreviewImageDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageView previewImage, @NonNull LoadingContainerBinding loadingView) {
    this.rootView = rootView;
    this.previewImage = previewImage;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewImageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewImageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that parent only supplies layout params, then adds the
    // view by hand; attachToParent true with a null parent throws a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.preview_image_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * @throws NullPointerException if a required child view is missing.
   */
  @NonNull
  public static PreviewImageDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each break skips the return and lands on the throw, with id still holding the id that just
    // failed; for example, if preview_image is found but loading_view is not, the message ends
    // with the resource name of loading_view.
    missingId: {
      id = R.id.preview_image;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      LoadingContainerBinding binding_loadingView = LoadingContainerBinding.bind(loadingView);

      // The cast throws ClassCastException unless rootView is the layout's FrameLayout root.
      return new PreviewImageDialogBinding((FrameLayout) rootView, previewImage, binding_loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
