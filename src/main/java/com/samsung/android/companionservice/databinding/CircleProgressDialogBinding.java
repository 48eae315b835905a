/*
 * Binds the circle_progress_dialog layout, exposing a CircleProgress view, a message TextView, the
 * root RelativeLayout and an inner LinearLayout. inflate builds the tree and passes it to bind.
 * bind finds the three children by id and takes the fourth field straight from the root. The
 * private constructor receives only views that are already resolved. getRoot returns the root
 * RelativeLayout.
 */
package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionservice.R;
import com.samsung.android.companionservice.dialog.CircleProgress;

public final class CircleProgressDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleProgress circleProgressImageview;

  @NonNull
  public final TextView circleProgressMessageTextview;

  /**
   * This field holds the same object as rootView, because bind assigns it from the root rather
   * than by lookup.
   */
  @NonNull
  public final RelativeLayout circleProgressPopupLayout;

  @NonNull
  public final LinearLayout dialog;

  private CircleProgressDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleProgress circleProgressImageview,
      @NonNull TextView circleProgressMessageTextview,
      @NonNull RelativeLayout circleProgressPopupLayout, @NonNull LinearLayout dialog) {
    this.rootView = rootView;
    this.circleProgressImageview = circleProgressImageview;
    this.circleProgressMessageTextview = circleProgressMessageTextview;
    this.circleProgressPopupLayout = circleProgressPopupLayout;
    this.dialog = dialog;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CircleProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CircleProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.circle_progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircleProgressDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.circle_progress_imageview;
      // The lookup's result is assigned as a CircleProgress, so the view with this id in the
      // layout must be of that class.
      CircleProgress circleProgressImageview = ViewBindings.findChildViewById(rootView, id);
      if (circleProgressImageview == null) {
        break missingId;
      }

      id = R.id.circle_progress_message_textview;
      TextView circleProgressMessageTextview = ViewBindings.findChildViewById(rootView, id);
      if (circleProgressMessageTextview == null) {
        break missingId;
      }

      // The root is used directly because findChildViewById searches only the root's descendants
      // and would never return the root for its own id. This step leaves id unchanged and cannot
      // reach the missing-id path.
      RelativeLayout circleProgressPopupLayout = (RelativeLayout) rootView;

      // If this lookup fails, id holds R.id.dialog. The popup-layout step above did not change id,
      // so the message correctly names dialog.
      id = R.id.dialog;
      LinearLayout dialog = ViewBindings.findChildViewById(rootView, id);
      if (dialog == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout a second time for the root field. Both root fields end
      // up referring to the same view.
      return new CircleProgressDialogBinding((RelativeLayout) rootView, circleProgressImageview,
          circleProgressMessageTextview, circleProgressPopupLayout, dialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
