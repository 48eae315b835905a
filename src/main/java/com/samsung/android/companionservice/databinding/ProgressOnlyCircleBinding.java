/*
 * Binds the circle-only progress layout: a custom CircleProgress view, the dialog container and
 * the root RelativeLayout, which doubles as the popup layout. inflate creates the tree and bind
 * resolves the two children by id. bind throws and names the first one it cannot find.
 */
package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionservice.R;
import com.samsung.android.companionservice.dialog.CircleProgress;

public final class ProgressOnlyCircleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by id under the root; bind checks for it first, so a layout lacking both children
   * reports this id.
   */
  @NonNull
  public final CircleProgress circleProgressImageview;

  @NonNull
  public final RelativeLayout circleProgressPopupLayout;

  @NonNull
  public final LinearLayout dialog;

  private ProgressOnlyCircleBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleProgress circleProgressImageview,
      @NonNull RelativeLayout circleProgressPopupLayout, @NonNull LinearLayout dialog) {
    this.rootView = rootView;
    this.circleProgressImageview = circleProgressImageview;
    this.circleProgressPopupLayout = circleProgressPopupLayout;
    this.dialog = dialog;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressOnlyCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressOnlyCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.progress_only_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressOnlyCircleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // If this lookup fails, id already holds R.id.circle_progress_imageview, and the dialog
      // lookup is never tried.
      id = R.id.circle_progress_imageview;
      CircleProgress circleProgressImageview = ViewBindings.findChildViewById(rootView, id);
      if (circleProgressImageview == null) {
        break missingId;
      }

      // The cast sits between the two lookups, so a root that is not a RelativeLayout fails here
      // only after the progress view was found.
      RelativeLayout circleProgressPopupLayout = (RelativeLayout) rootView;

      id = R.id.dialog;
      LinearLayout dialog = ViewBindings.findChildViewById(rootView, id);
      if (dialog == null) {
        break missingId;
      }

      return new ProgressOnlyCircleBinding((RelativeLayout) rootView, circleProgressImageview,
          circleProgressPopupLayout, dialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
