package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import de.hdodenhof.circleimageview.CircleImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.heartplugin.R;

/**
 * Generated class for {@link R.layout#item_layout_app_name}.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class ItemLayoutAppNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView dialStyleComplication;

  @NonNull
  public final TextView appNameText;

  private ItemLayoutAppNameBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView dialStyleComplication, @NonNull TextView appNameText) {
    this.rootView = rootView;
    this.dialStyleComplication = dialStyleComplication;
    this.appNameText = appNameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutAppNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutAppNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_layout_app_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * @throws NullPointerException if a required child view is missing.
   */
  @NonNull
  public static ItemLayoutAppNameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dial_style_complication;
      CircleImageView dialStyleComplication = ViewBindings.findChildViewById(rootView, id);
      if (dialStyleComplication == null) {
        break missingId;
      }

      id = R.id.app_name_text;
      TextView appNameText = ViewBindings.findChildViewById(rootView, id);
      if (appNameText == null) {
        break missingId;
      }

      return new ItemLayoutAppNameBinding((LinearLayout) rootView, dialStyleComplication, appNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
