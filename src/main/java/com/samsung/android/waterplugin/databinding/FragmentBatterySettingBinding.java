/*
 * Binds the battery-settings layout: three switch rows and one divider include, looked up in order
 * by id under the root LinearLayout. bind throws a NullPointerException naming the first missing
 * id, and otherwise returns a holder with every field set. inflate always routes through bind, so
 * both paths check the same views.
 */
package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.activity.setting.items.SettingDoubleTextWithSwitchItem;
import com.samsung.android.waterplugin.databinding.SettingsDividerBinding;

/**
 * Generated class for {@link R.layout#fragment_battery_setting}.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class FragmentBatterySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  // Custom row type with text and a switch; bind only finds it and sets none of its state.
  @NonNull
  public final SettingDoubleTextWithSwitchItem settingdoubletextwithswitchitemBatteryProtection;

  // The only divider this binding holds; it is the include's binding, so use its getRoot for the
  // view.
  @NonNull
  public final SettingsDividerBinding divider1;

  @NonNull
  public final SettingDoubleTextWithSwitchItem settingdoubletextwithswitchitemShowChargingInfo;

  @NonNull
  public final SettingDoubleTextWithSwitchItem settingdoubletextwithswitchitemAutoPowerOn;

  // Private; bind is the only caller, after all four lookups succeeded.
  private FragmentBatterySettingBinding(@NonNull LinearLayout rootView, @NonNull SettingDoubleTextWithSwitchItem settingdoubletextwithswitchitemBatteryProtection, @NonNull SettingsDividerBinding divider1, @NonNull SettingDoubleTextWithSwitchItem settingdoubletextwithswitchitemShowChargingInfo, @NonNull SettingDoubleTextWithSwitchItem settingdoubletextwithswitchitemAutoPowerOn) {
    this.rootView = rootView;
    this.settingdoubletextwithswitchitemBatteryProtection = settingdoubletextwithswitchitemBatteryProtection;
    this.divider1 = divider1;
    this.settingdoubletextwithswitchitemShowChargingInfo = settingdoubletextwithswitchitemShowChargingInfo;
    this.settingdoubletextwithswitchitemAutoPowerOn = settingdoubletextwithswitchitemAutoPowerOn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBatterySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBatterySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so that the layout root, not parent, is passed to bind.
    View root = inflater.inflate(R.layout.fragment_battery_setting, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * @throws NullPointerException if a required child view is missing.
   */
  @NonNull
  public static FragmentBatterySettingBinding bind(@NonNull View rootView) {
    // Tracks the current lookup's id for the error message.
    int id;
    missingId: {
      // Lookups run in this order; a missing view breaks to the throw below, and later ids are not
      // checked.
      id = R.id.settingdoubletextwithswitchitem_battery_protection;
      SettingDoubleTextWithSwitchItem settingdoubletextwithswitchitemBatteryProtection = ViewBindings.findChildViewById(rootView, id);
      if (settingdoubletextwithswitchitemBatteryProtection == null) {
        break missingId;
      }

      // Found as a plain View, then wrapped, since it is an include.
      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }
      SettingsDividerBinding binding_divider1 = SettingsDividerBinding.bind(divider1);

      id = R.id.settingdoubletextwithswitchitem_show_charging_info;
      SettingDoubleTextWithSwitchItem settingdoubletextwithswitchitemShowChargingInfo = ViewBindings.findChildViewById(rootView, id);
      if (settingdoubletextwithswitchitemShowChargingInfo == null) {
        break missingId;
      }

      id = R.id.settingdoubletextwithswitchitem_auto_power_on;
      SettingDoubleTextWithSwitchItem settingdoubletextwithswitchitemAutoPowerOn = ViewBindings.findChildViewById(rootView, id);
      if (settingdoubletextwithswitchitemAutoPowerOn == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new FragmentBatterySettingBinding((LinearLayout) rootView, settingdoubletextwithswitchitemBatteryProtection, binding_divider1, settingdoubletextwithswitchitemShowChargingInfo, settingdoubletextwithswitchitemAutoPowerOn);
    }
    // Example: if the auto-power-on row is absent, id holds that row's id and the message ends
    // with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
