/*
 * Binds the battery-use detail layout: an app icon, an app name, a description row, a usage
 * description text and an action button, all plain views with no includes. bind finds them by id
 * in that order and throws a NullPointerException naming the first one it cannot find. inflate
 * inflates detached, optionally attaches the result to the parent and returns what bind builds.
 */
package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.activity.setting.items.SettingDoubleTextItem;

/**
 * Generated class for {@link R.layout#fragment_battery_use_detail}.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class FragmentBatteryUseDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  // Plain ImageView; bind only finds it and sets no image.
  @NonNull
  public final ImageView imageviewBatteryUseAppIcon;

  @NonNull
  public final TextView textviewBatteryUseAppName;

  @NonNull
  public final SettingDoubleTextItem settingdoubletextitemBatteryUseDescription;

  @NonNull
  public final TextView textviewBatteryUsageDescription;

  // Found only; no listener is set here.
  @NonNull
  public final Button buttonBatteryUseAction;

  // Private; only bind constructs it, after every view was found.
  private FragmentBatteryUseDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageviewBatteryUseAppIcon, @NonNull TextView textviewBatteryUseAppName, @NonNull SettingDoubleTextItem settingdoubletextitemBatteryUseDescription, @NonNull TextView textviewBatteryUsageDescription, @NonNull Button buttonBatteryUseAction) {
    this.rootView = rootView;
    this.imageviewBatteryUseAppIcon = imageviewBatteryUseAppIcon;
    this.textviewBatteryUseAppName = textviewBatteryUseAppName;
    this.settingdoubletextitemBatteryUseDescription = settingdoubletextitemBatteryUseDescription;
    this.textviewBatteryUsageDescription = textviewBatteryUsageDescription;
    this.buttonBatteryUseAction = buttonBatteryUseAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBatteryUseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBatteryUseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so bind gets the layout root; attaching afterwards to a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_battery_use_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * @throws NullPointerException if a required child view is missing.
   */
  @NonNull
  public static FragmentBatteryUseDetailBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup under way so the failure path can name it.
    int id;
    missingId: {
      // There are no includes here, so each found view goes straight into the holder without
      // wrapping.
      id = R.id.imageview_battery_use_app_icon;
      ImageView imageviewBatteryUseAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageviewBatteryUseAppIcon == null) {
        break missingId;
      }

      id = R.id.textview_battery_use_app_name;
      TextView textviewBatteryUseAppName = ViewBindings.findChildViewById(rootView, id);
      if (textviewBatteryUseAppName == null) {
        break missingId;
      }

      id = R.id.settingdoubletextitem_battery_use_description;
      SettingDoubleTextItem settingdoubletextitemBatteryUseDescription = ViewBindings.findChildViewById(rootView, id);
      if (settingdoubletextitemBatteryUseDescription == null) {
        break missingId;
      }

      id = R.id.textview_battery_usage_description;
      TextView textviewBatteryUsageDescription = ViewBindings.findChildViewById(rootView, id);
      if (textviewBatteryUsageDescription == null) {
        break missingId;
      }

      id = R.id.button_battery_use_action;
      // The last lookup; reaching the return means all five views exist.
      Button buttonBatteryUseAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonBatteryUseAction == null) {
        break missingId;
      }

      // ClassCastException if the layout root is not a LinearLayout.
      return new FragmentBatteryUseDetailBinding((LinearLayout) rootView, imageviewBatteryUseAppIcon, textviewBatteryUseAppName, settingdoubletextitemBatteryUseDescription, textviewBatteryUsageDescription, buttonBatteryUseAction);
    }
    // getResourceName turns the integer id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
