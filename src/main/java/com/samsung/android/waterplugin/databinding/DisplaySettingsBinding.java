/*
 * Holds typed references to every row of the display settings layout, so a screen can reach each
 * view without repeated lookups. Both inflate paths build the view tree and hand its root to bind,
 * which resolves each expected child by id in one fixed order and only then calls the private
 * constructor. The first id that resolves to no view ends the lookup with a NullPointerException
 * naming that id, so a caller gets either a binding with every reference set or no binding at all.
 * Every field is final and set once; the class keeps no other state.
 */
package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SeslSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.activity.setting.items.SettingDoubleTextItem;
import com.samsung.android.waterplugin.activity.setting.items.SettingDoubleTextWithSwitchItem;

/**
 * Generated class for {@link R.layout#display_settings}: the watch's display settings: brightness, always-on display, wake-up, screen timeout, font, touch sensitivity and the other rows.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class DisplaySettingsBinding implements ViewBinding {
  // This is the layout's top-level view; bind casts whatever root it was given to LinearLayout, so
  // binding a root of another class fails with a ClassCastException.
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView brightnessLayoutIcon;

  @NonNull
  public final TextView brightnessText;

  @NonNull
  public final SeslSeekBar brightnessSeekbar;

  @NonNull
  public final SettingDoubleTextWithSwitchItem autoLowBrightness;

  @NonNull
  public final SettingDoubleTextWithSwitchItem alwaysOnDisplay;

  @NonNull
  public final SettingDoubleTextWithSwitchItem wakeOnWristRaised;

  @NonNull
  public final SettingDoubleTextWithSwitchItem wakeOnTouchScreen;

  // Unlike its neighbours this is a nested binding built around the divider view, so the divider's
  // own children are reached through it and not through this class.
  @NonNull
  public final SettingsListDividerBinding wakeOnTouchScreenDivider;

  @NonNull
  public final SettingDoubleTextWithSwitchItem wakeOnTuringBezel;

  @NonNull
  public final SettingDoubleTextItem screenTimeout;

  @NonNull
  public final SettingDoubleTextItem showLastApp;

  @NonNull
  public final SettingDoubleTextWithSwitchItem showChargingInfo;

  // This divider is held as a plain View, not wrapped in a nested binding like
  // wakeOnTouchScreenDivider.
  @NonNull
  public final View fontDivider;

  @NonNull
  public final SettingDoubleTextItem fontSizeAndStyle;

  @NonNull
  public final SettingDoubleTextWithSwitchItem touchSensitivity;

  @NonNull
  public final LinearLayout autoLaunchMediaControlLayout;

  @NonNull
  public final SettingDoubleTextWithSwitchItem autoLaunchMediaControl;

  // Only stores references that bind has already checked for null; it does no lookups of its own,
  // so bind is the only way to build an instance.
  private DisplaySettingsBinding(@NonNull LinearLayout rootView, @NonNull ImageView brightnessLayoutIcon, @NonNull TextView brightnessText, @NonNull SeslSeekBar brightnessSeekbar, @NonNull SettingDoubleTextWithSwitchItem autoLowBrightness, @NonNull SettingDoubleTextWithSwitchItem alwaysOnDisplay, @NonNull SettingDoubleTextWithSwitchItem wakeOnWristRaised, @NonNull SettingDoubleTextWithSwitchItem wakeOnTouchScreen, @NonNull SettingsListDividerBinding wakeOnTouchScreenDivider, @NonNull SettingDoubleTextWithSwitchItem wakeOnTuringBezel, @NonNull SettingDoubleTextItem screenTimeout, @NonNull SettingDoubleTextItem showLastApp, @NonNull SettingDoubleTextWithSwitchItem showChargingInfo, @NonNull View fontDivider, @NonNull SettingDoubleTextItem fontSizeAndStyle, @NonNull SettingDoubleTextWithSwitchItem touchSensitivity, @NonNull LinearLayout autoLaunchMediaControlLayout, @NonNull SettingDoubleTextWithSwitchItem autoLaunchMediaControl) {
    this.rootView = rootView;
    this.brightnessLayoutIcon = brightnessLayoutIcon;
    this.brightnessText = brightnessText;
    this.brightnessSeekbar = brightnessSeekbar;
    this.autoLowBrightness = autoLowBrightness;
    this.alwaysOnDisplay = alwaysOnDisplay;
    this.wakeOnWristRaised = wakeOnWristRaised;
    this.wakeOnTouchScreen = wakeOnTouchScreen;
    this.wakeOnTouchScreenDivider = wakeOnTouchScreenDivider;
    this.wakeOnTuringBezel = wakeOnTuringBezel;
    this.screenTimeout = screenTimeout;
    this.showLastApp = showLastApp;
    this.showChargingInfo = showChargingInfo;
    this.fontDivider = fontDivider;
    this.fontSizeAndStyle = fontSizeAndStyle;
    this.touchSensitivity = touchSensitivity;
    this.autoLaunchMediaControlLayout = autoLaunchMediaControlLayout;
    this.autoLaunchMediaControl = autoLaunchMediaControl;
  }

  // Returns the same view that bind received, which is the inflated layout root.
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  // With no parent, the root's layout_ attributes in the XML are not turned into layout params,
  // and the caller must add the view to a hierarchy itself.
  @NonNull
  public static DisplaySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DisplaySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attach stays
    // false so inflate returns the layout's own root; with true it would return the parent, and
    // bind would search the wrong tree.
    View root = inflater.inflate(R.layout.display_settings, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * @throws NullPointerException if a required child view is missing.
   */
  @NonNull
  public static DisplaySettingsBinding bind(@NonNull View rootView) {
    // Always holds the id currently being looked up, so after an early exit from the block it
    // still names the view that was absent and is read to build the message.
    int id;
    // Each null result breaks out of this labelled block; the return at its end is reached only
    // when all seventeen children were found.
    missingId: {
      id = R.id.brightness_layout_icon;
      // findChildViewById searches rootView's children for the id; the local's declared type
      // decides the cast, so a view of another class under this id fails here with a
      // ClassCastException.
      ImageView brightnessLayoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (brightnessLayoutIcon == null) {
        break missingId;
      }

      id = R.id.brightness_text;
      TextView brightnessText = ViewBindings.findChildViewById(rootView, id);
      if (brightnessText == null) {
        break missingId;
      }

      id = R.id.brightness_seekbar;
      SeslSeekBar brightnessSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (brightnessSeekbar == null) {
        break missingId;
      }

      id = R.id.auto_low_brightness;
      SettingDoubleTextWithSwitchItem autoLowBrightness = ViewBindings.findChildViewById(rootView, id);
      if (autoLowBrightness == null) {
        break missingId;
      }

      id = R.id.always_on_display;
      SettingDoubleTextWithSwitchItem alwaysOnDisplay = ViewBindings.findChildViewById(rootView, id);
      if (alwaysOnDisplay == null) {
        break missingId;
      }

      id = R.id.wake_on_wrist_raised;
      SettingDoubleTextWithSwitchItem wakeOnWristRaised = ViewBindings.findChildViewById(rootView, id);
      if (wakeOnWristRaised == null) {
        break missingId;
      }

      id = R.id.wake_on_touch_screen;
      SettingDoubleTextWithSwitchItem wakeOnTouchScreen = ViewBindings.findChildViewById(rootView, id);
      if (wakeOnTouchScreen == null) {
        break missingId;
      }

      id = R.id.wake_on_touch_screen_divider;
      // The divider is found as a plain View and wrapped only once it is known to be non-null, so
      // its absence takes the same missing-id path as any other view.
      View wakeOnTouchScreenDividerView = ViewBindings.findChildViewById(rootView, id);
      if (wakeOnTouchScreenDividerView == null) {
        break missingId;
      }
      SettingsListDividerBinding wakeOnTouchScreenDivider = SettingsListDividerBinding.bind(wakeOnTouchScreenDividerView);

      id = R.id.wake_on_turing_bezel;
      SettingDoubleTextWithSwitchItem wakeOnTuringBezel = ViewBindings.findChildViewById(rootView, id);
      if (wakeOnTuringBezel == null) {
        break missingId;
      }

      id = R.id.screen_timeout;
      SettingDoubleTextItem screenTimeout = ViewBindings.findChildViewById(rootView, id);
      if (screenTimeout == null) {
        break missingId;
      }

      id = R.id.show_last_app;
      SettingDoubleTextItem showLastApp = ViewBindings.findChildViewById(rootView, id);
      if (showLastApp == null) {
        break missingId;
      }

      id = R.id.show_charging_info;
      SettingDoubleTextWithSwitchItem showChargingInfo = ViewBindings.findChildViewById(rootView, id);
      if (showChargingInfo == null) {
        break missingId;
      }

      id = R.id.font_divider;
      View fontDivider = ViewBindings.findChildViewById(rootView, id);
      if (fontDivider == null) {
        break missingId;
      }

      id = R.id.font_size_and_style;
      SettingDoubleTextItem fontSizeAndStyle = ViewBindings.findChildViewById(rootView, id);
      if (fontSizeAndStyle == null) {
        break missingId;
      }

      id = R.id.touch_sensitivity;
      SettingDoubleTextWithSwitchItem touchSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (touchSensitivity == null) {
        break missingId;
      }

      id = R.id.auto_launch_media_control_layout;
      LinearLayout autoLaunchMediaControlLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoLaunchMediaControlLayout == null) {
        break missingId;
      }

      id = R.id.auto_launch_media_control;
      SettingDoubleTextWithSwitchItem autoLaunchMediaControl = ViewBindings.findChildViewById(rootView, id);
      if (autoLaunchMediaControl == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded, so every constructor argument is non-null.
      return new DisplaySettingsBinding((LinearLayout) rootView, brightnessLayoutIcon, brightnessText, brightnessSeekbar, autoLowBrightness, alwaysOnDisplay, wakeOnWristRaised, wakeOnTouchScreen, wakeOnTouchScreenDivider, wakeOnTuringBezel, screenTimeout, showLastApp, showChargingInfo, fontDivider, fontSizeAndStyle, touchSensitivity, autoLaunchMediaControlLayout, autoLaunchMediaControl);
    }
    // Reached only through a break; getResourceName turns the numeric id into package:type/name
    // form, so a missing brightness_text gives a message ending in id/brightness_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
