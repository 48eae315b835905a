/*
 * Wraps the permission list item layout, a LinearLayout holding an image and a text view. Both
 * inflate overloads build the view unattached, optionally add it to the parent, and pass it to
 * bind. bind looks up the children by id and throws if any of them is missing.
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

public final class TemplateItemListPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView permissionImage;

  @NonNull
  public final TextView permissionText;

  @NonNull
  public static TemplateItemListPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateItemListPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the layout root, not the parent, comes back and reaches bind.
    View root = inflater.inflate(R.layout.template_item_list_permission, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private TemplateItemListPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView permissionImage, @NonNull TextView permissionText) {
    this.rootView = rootView;
    this.permissionImage = permissionImage;
    this.permissionText = permissionText;
  }

  @NonNull
  public static TemplateItemListPermissionBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so a break leaves the failing id for the error message.
    int id;
    missingId: {
      id = R.id.permission_image;
      ImageView permissionImage = ViewBindings.findChildViewById(rootView, id);
      if (permissionImage == null) {
        break missingId;
      }

      id = R.id.permission_text;
      TextView permissionText = ViewBindings.findChildViewById(rootView, id);
      if (permissionText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new TemplateItemListPermissionBinding((LinearLayout) rootView, permissionImage,
          permissionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
