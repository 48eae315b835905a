/*
 * Wraps a layout whose root is a LinearLayout holding three TextViews, and gives callers typed
 * fields for the action, description and title views. Callers either inflate the layout, which
 * passes the new root on to bind, or hand an existing root straight to bind. bind looks up each
 * child by id in a fixed order and builds the binding only when all three are found.
 */
package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionservice.R;

public final class AccessibilityOpenNotiLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView notificationAction;

  @NonNull
  public final TextView notificationDescription;

  @NonNull
  public final TextView notificationTitle;

  @NonNull
  public static AccessibilityOpenNotiLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessibilityOpenNotiLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with false, and the root is attached by hand afterwards. This
    // way the root joins parent at most once, while parent can still supply layout params.
    View root = inflater.inflate(R.layout.accessibility_open_noti_layout, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private AccessibilityOpenNotiLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView notificationAction, @NonNull TextView notificationDescription,
      @NonNull TextView notificationTitle) {
    this.rootView = rootView;
    this.notificationAction = notificationAction;
    this.notificationDescription = notificationDescription;
    this.notificationTitle = notificationTitle;
  }

  @NonNull
  public static AccessibilityOpenNotiLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id still in "id".
    int id;
    missingId: {
      id = R.id.notification_action;
      TextView notificationAction = ViewBindings.findChildViewById(rootView, id);
      if (notificationAction == null) {
        break missingId;
      }

      id = R.id.notification_description;
      TextView notificationDescription = ViewBindings.findChildViewById(rootView, id);
      if (notificationDescription == null) {
        break missingId;
      }

      id = R.id.notification_title;
      TextView notificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new AccessibilityOpenNotiLayoutBinding((LinearLayout) rootView, notificationAction,
          notificationDescription, notificationTitle);
    }
    // This is reached only by a break, so id holds the first child not found. For example, it is
    // notification_description when the action view exists but the description view does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
