/*
 * Binds the layout for one permission list entry, exposing its icon, title, sub text and the
 * layout around the text. inflate creates the view tree and bind finds the four required children
 * by id. bind throws and names the first absent id if any one of them is missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionservice.R;

public final class PermissionsItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView permissionItemIcon;

  @NonNull
  public final TextView permissionItemSub;

  @NonNull
  public final TextView permissionItemTitle;

  @NonNull
  public final LinearLayout permissionTextLayout;

  /**
   * Private, so every instance comes out of bind with all four views found and the root already
   * cast to LinearLayout.
   */
  private PermissionsItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView permissionItemIcon, @NonNull TextView permissionItemSub,
      @NonNull TextView permissionItemTitle, @NonNull LinearLayout permissionTextLayout) {
    this.rootView = rootView;
    this.permissionItemIcon = permissionItemIcon;
    this.permissionItemSub = permissionItemSub;
    this.permissionItemTitle = permissionItemTitle;
    this.permissionTextLayout = permissionTextLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; the attach is done separately below,
    // and it requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.permissions_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionsItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in declaration order, and id always holds the id of the most recent attempt, so
    // a break leaves the failing id for the message.
    missingId: {
      id = R.id.permission_item_icon;
      ImageView permissionItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (permissionItemIcon == null) {
        break missingId;
      }

      id = R.id.permission_item_sub;
      TextView permissionItemSub = ViewBindings.findChildViewById(rootView, id);
      if (permissionItemSub == null) {
        break missingId;
      }

      id = R.id.permission_item_title;
      TextView permissionItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (permissionItemTitle == null) {
        break missingId;
      }

      id = R.id.permission_text_layout;
      LinearLayout permissionTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (permissionTextLayout == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with a ClassCastException, even after
      // every child was found.
      return new PermissionsItemLayoutBinding((LinearLayout) rootView, permissionItemIcon,
          permissionItemSub, permissionItemTitle, permissionTextLayout);
    }
    // For example, if only permission_item_sub is absent, the lookups stop at it and the exception
    // names it; permission_item_title is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
