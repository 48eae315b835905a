package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.samsung.android.heartplugin.R;

/**
 * Generated class for {@link R.layout#notifications_item_simple_app}. One app row of the simple app lists: icon, name, description and switch.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class NotificationsItemSimpleAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout appItemContainer;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView appLabel;

  @NonNull
  public final TextView subText;

  @NonNull
  public final SwitchCompat appSwitch;

  private NotificationsItemSimpleAppBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout appItemContainer, @NonNull ImageView appIcon, @NonNull TextView appLabel, @NonNull TextView subText, @NonNull SwitchCompat appSwitch) {
    this.rootView = rootView;
    this.appItemContainer = appItemContainer;
    this.appIcon = appIcon;
    this.appLabel = appLabel;
    this.subText = subText;
    this.appSwitch = appSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationsItemSimpleAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationsItemSimpleAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notifications_item_simple_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * @throws NullPointerException if a required child view is missing.
   */
  @NonNull
  public static NotificationsItemSimpleAppBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_item_container;
      LinearLayout appItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (appItemContainer == null) {
        break missingId;
      }

      id = R.id.app_icon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.app_label;
      TextView appLabel = ViewBindings.findChildViewById(rootView, id);
      if (appLabel == null) {
        break missingId;
      }

      id = R.id.sub_text;
      TextView subText = ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      id = R.id.app_switch;
      SwitchCompat appSwitch = ViewBindings.findChildViewById(rootView, id);
      if (appSwitch == null) {
        break missingId;
      }

      return new NotificationsItemSimpleAppBinding((LinearLayout) rootView, appItemContainer, appIcon, appLabel, subText, appSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
