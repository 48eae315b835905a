/*
 * Binds a watch app permission row: a ConstraintLayout root containing an icon, a LinearLayout and
 * a title. The two inflate overloads converge on one path that inflates unattached, optionally
 * adds the view to the parent, and calls bind. bind fetches the three children by id in order and
 * throws a NullPointerException naming the first absent id.
 */
package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionservice.R;

public final class WatchAppPermissionItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView permissionItemIcon;

  @NonNull
  public final LinearLayout permissionItemLinearLayout;

  @NonNull
  public final TextView permissionItemTitle;

  @NonNull
  public static WatchAppPermissionItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and no attach, so the returned root is standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatchAppPermissionItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.watch_app_permission_item_layout, parent, false);
    // Passing true with a null parent throws NullPointerException at this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private WatchAppPermissionItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView permissionItemIcon, @NonNull LinearLayout permissionItemLinearLayout,
      @NonNull TextView permissionItemTitle) {
    this.rootView = rootView;
    this.permissionItemIcon = permissionItemIcon;
    this.permissionItemLinearLayout = permissionItemLinearLayout;
    this.permissionItemTitle = permissionItemTitle;
  }

  @NonNull
  public static WatchAppPermissionItemLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id currently sought, and each break jumps to the error path with that value.
    int id;
    missingId: {
      id = R.id.permission_item_icon;
      ImageView permissionItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (permissionItemIcon == null) {
        break missingId;
      }

      id = R.id.permission_item_linear_layout;
      // The lookup is generic, so a view with this id that is not a LinearLayout fails with
      // ClassCastException on assignment rather than with the missing-id error.
      LinearLayout permissionItemLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (permissionItemLinearLayout == null) {
        break missingId;
      }

      id = R.id.permission_item_title;
      TextView permissionItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (permissionItemTitle == null) {
        break missingId;
      }

      // Only reached once all three lookups have returned non-null views.
      return new WatchAppPermissionItemLayoutBinding((ConstraintLayout) rootView,
          permissionItemIcon, permissionItemLinearLayout, permissionItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
