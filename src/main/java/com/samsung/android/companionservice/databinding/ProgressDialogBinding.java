/*
 * Binds the progress dialog layout, whose root serves both as the binding root and as the circle
 * progress popup layout. bind checks for one required child, the dialog container, and throws with
 * its resource name if it is absent.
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

public final class ProgressDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same RelativeLayout object as rootView, because bind passes the cast root for
   * both.
   */
  @NonNull
  public final RelativeLayout circleProgressPopupLayout;

  @NonNull
  public final LinearLayout dialog;

  private ProgressDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout circleProgressPopupLayout, @NonNull LinearLayout dialog) {
    this.rootView = rootView;
    this.circleProgressPopupLayout = circleProgressPopupLayout;
    this.dialog = dialog;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root itself plays this role, so there is no lookup for it and no missing-id case; a
      // root of another type fails at this cast instead.
      RelativeLayout circleProgressPopupLayout = (RelativeLayout) rootView;

      id = R.id.dialog;
      LinearLayout dialog = ViewBindings.findChildViewById(rootView, id);
      if (dialog == null) {
        break missingId;
      }

      // Only the dialog lookup can send control to the exception; id is assigned just once, before
      // that lookup.
      return new ProgressDialogBinding((RelativeLayout) rootView, circleProgressPopupLayout, dialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
