/*
 * Binds the battery-information layout for a settings screen in one pass. inflate creates the view
 * tree and hands it to bind, which looks up each required child by id in layout order, wraps each
 * divider include in its own SettingsDividerBinding and builds an immutable holder of the results.
 * If any lookup fails, bind stops at that view and throws a NullPointerException naming its
 * resource id, so a holder is only built when every field is non-null. The root must be a
 * LinearLayout, which getRoot returns for the screen to display.
 */
package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.activity.setting.items.SettingDoubleTextItem;
import com.samsung.android.waterplugin.databinding.SettingsDividerBinding;

/**
 * Generated class for {@link R.layout#fragment_aboutwatch_batteryinformation}.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class FragmentAboutwatchBatteryinformationBinding implements ViewBinding {
  // The layout's root, checked by the cast in bind.
  @NonNull
  private final LinearLayout rootView;

  // Custom setting row; bind only finds it and sets none of its contents.
  @NonNull
  public final SettingDoubleTextItem settingdoubletextitemBatteryLevel;

  // Binding of an included divider layout, not the divider view itself; use its getRoot to reach
  // the view.
  @NonNull
  public final SettingsDividerBinding dividerBatteryLevelStatus;

  @NonNull
  public final SettingDoubleTextItem batteryChargingStatusMenuItem;

  @NonNull
  public final SettingsDividerBinding dividerBatteryStatusRated;

  @NonNull
  public final SettingDoubleTextItem settingdoubletextitemBatteryInfoRating;

  @NonNull
  public final SettingsDividerBinding dividerBatteryCapacityLevel;

  @NonNull
  public final SettingDoubleTextItem settingdoubletextitemBatteryinfoCapacity;

  @NonNull
  public final TextView textViewBatteryInformationDisclaimer;

  // Private: instances come only from bind, which has already checked every argument for null.
  private FragmentAboutwatchBatteryinformationBinding(@NonNull LinearLayout rootView, @NonNull SettingDoubleTextItem settingdoubletextitemBatteryLevel, @NonNull SettingsDividerBinding dividerBatteryLevelStatus, @NonNull SettingDoubleTextItem batteryChargingStatusMenuItem, @NonNull SettingsDividerBinding dividerBatteryStatusRated, @NonNull SettingDoubleTextItem settingdoubletextitemBatteryInfoRating, @NonNull SettingsDividerBinding dividerBatteryCapacityLevel, @NonNull SettingDoubleTextItem settingdoubletextitemBatteryinfoCapacity, @NonNull TextView textViewBatteryInformationDisclaimer) {
    this.rootView = rootView;
    this.settingdoubletextitemBatteryLevel = settingdoubletextitemBatteryLevel;
    this.dividerBatteryLevelStatus = dividerBatteryLevelStatus;
    this.batteryChargingStatusMenuItem = batteryChargingStatusMenuItem;
    this.dividerBatteryStatusRated = dividerBatteryStatusRated;
    this.settingdoubletextitemBatteryInfoRating = settingdoubletextitemBatteryInfoRating;
    this.dividerBatteryCapacityLevel = dividerBatteryCapacityLevel;
    this.settingdoubletextitemBatteryinfoCapacity = settingdoubletextitemBatteryinfoCapacity;
    this.textViewBatteryInformationDisclaimer = textViewBatteryInformationDisclaimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutwatchBatteryinformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent with no attach: the root is created detached, without layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutwatchBatteryinformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so the returned view is the layout's own root; inflating
    // with true would return the parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_aboutwatch_batteryinformation, parent, false);
    // Attaching here gives the same result as attaching during inflation; a null parent with
    // attachToParent true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Fresh inflations go through the same checks as views bound directly.
    return bind(root);
  }

  /**
   * @throws NullPointerException if a required child view is missing.
   */
  @NonNull
  public static FragmentAboutwatchBatteryinformationBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup under way, so the error path can name the view that was missing.
    int id;
    // Labeled block: each missing view breaks out to the error below, and finishing the block
    // means returning the built binding.
    missingId: {
      // The id is set before every lookup, so after a break it names that view; lookups run top to
      // bottom and stop at the first missing one.
      id = R.id.settingdoubletextitem_battery_level;
      SettingDoubleTextItem settingdoubletextitemBatteryLevel = ViewBindings.findChildViewById(rootView, id);
      if (settingdoubletextitemBatteryLevel == null) {
        break missingId;
      }

      id = R.id.divider_battery_level_status;
      View dividerBatteryLevelStatus = ViewBindings.findChildViewById(rootView, id);
      if (dividerBatteryLevelStatus == null) {
        break missingId;
      }
      // The include is found by its id as a plain View and then wrapped, giving typed access to
      // its own content.
      SettingsDividerBinding binding_dividerBatteryLevelStatus = SettingsDividerBinding.bind(dividerBatteryLevelStatus);

      id = R.id.battery_charging_status_menu_item;
      SettingDoubleTextItem batteryChargingStatusMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (batteryChargingStatusMenuItem == null) {
        break missingId;
      }

      id = R.id.divider_battery_status_rated;
      View dividerBatteryStatusRated = ViewBindings.findChildViewById(rootView, id);
      if (dividerBatteryStatusRated == null) {
        break missingId;
      }
      // Same pattern for the second of the three divider includes.
      SettingsDividerBinding binding_dividerBatteryStatusRated = SettingsDividerBinding.bind(dividerBatteryStatusRated);

      id = R.id.settingdoubletextitem_battery_info_rating;
      SettingDoubleTextItem settingdoubletextitemBatteryInfoRating = ViewBindings.findChildViewById(rootView, id);
      if (settingdoubletextitemBatteryInfoRating == null) {
        break missingId;
      }

      id = R.id.divider_battery_capacity_level;
      View dividerBatteryCapacityLevel = ViewBindings.findChildViewById(rootView, id);
      if (dividerBatteryCapacityLevel == null) {
        break missingId;
      }
      // Third and last divider include, wrapped the same way.
      SettingsDividerBinding binding_dividerBatteryCapacityLevel = SettingsDividerBinding.bind(dividerBatteryCapacityLevel);

      id = R.id.settingdoubletextitem_batteryinfo_capacity;
      SettingDoubleTextItem settingdoubletextitemBatteryinfoCapacity = ViewBindings.findChildViewById(rootView, id);
      if (settingdoubletextitemBatteryinfoCapacity == null) {
        break missingId;
      }

      id = R.id.text_view_battery_information_disclaimer;
      // The disclaimer text is the last lookup, so reaching the return means all eight children
      // were found.
      TextView textViewBatteryInformationDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (textViewBatteryInformationDisclaimer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new FragmentAboutwatchBatteryinformationBinding((LinearLayout) rootView, settingdoubletextitemBatteryLevel, binding_dividerBatteryLevelStatus, batteryChargingStatusMenuItem, binding_dividerBatteryStatusRated, settingdoubletextitemBatteryInfoRating, binding_dividerBatteryCapacityLevel, settingdoubletextitemBatteryinfoCapacity, textViewBatteryInformationDisclaimer);
    }
    // getResourceName gives the readable package:type/entry name, which makes the message clearer
    // than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
