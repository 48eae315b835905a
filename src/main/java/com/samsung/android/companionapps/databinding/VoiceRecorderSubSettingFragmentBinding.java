/*
 * Binds the voice_recorder_sub_setting_fragment layout, a LinearLayout root holding an
 * auto-transfer switch with its title and a two-option choice. Each option is made of a row
 * layout, a RadioButton and a text. inflate creates the tree and hands it to bind, which checks
 * ten ids in turn and throws on the first one absent. The resulting binding keeps every reference
 * final and sets no listeners or state on the views it holds.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionapps.R;

public final class VoiceRecorderSubSettingFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout alwaysButtonLayout;

  @NonNull
  public final RadioButton alwaysRadioButton;

  @NonNull
  public final TextView alwaysText;

  /**
   * Typed as SwitchCompat, so the view under auto_transfer_switch_button must be that class or a
   * subclass; a view of another type fails with ClassCastException when bind assigns it.
   */
  @NonNull
  public final SwitchCompat autoTransferSwitchButton;

  @NonNull
  public final TextView autoTransferTitle;

  @NonNull
  public final LinearLayout linearMswitch;

  @NonNull
  public final LinearLayout onlyWhenChargingButtonLayout;

  @NonNull
  public final RadioButton onlyWhenChargingRadioButton;

  @NonNull
  public final TextView onlyWhenChargingText;

  @NonNull
  public final LinearLayout voiceRecorderSubSettingScreen;

  /**
   * Single-argument form: inflates without a parent, so no container layout params are applied and
   * nothing is attached.
   */
  @NonNull
  public static VoiceRecorderSubSettingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent. The view is added with parent.addView after
   * inflation, so the returned binding still points at the layout root, not at the parent.
   */
  @NonNull
  public static VoiceRecorderSubSettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.voice_recorder_sub_setting_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Private: instances come only from bind after all ten lookups have succeeded, which is what
   * backs the NonNull marks on every field.
   */
  private VoiceRecorderSubSettingFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout alwaysButtonLayout, @NonNull RadioButton alwaysRadioButton,
      @NonNull TextView alwaysText, @NonNull SwitchCompat autoTransferSwitchButton,
      @NonNull TextView autoTransferTitle, @NonNull LinearLayout linearMswitch,
      @NonNull LinearLayout onlyWhenChargingButtonLayout,
      @NonNull RadioButton onlyWhenChargingRadioButton, @NonNull TextView onlyWhenChargingText,
      @NonNull LinearLayout voiceRecorderSubSettingScreen) {
    this.rootView = rootView;
    this.alwaysButtonLayout = alwaysButtonLayout;
    this.alwaysRadioButton = alwaysRadioButton;
    this.alwaysText = alwaysText;
    this.autoTransferSwitchButton = autoTransferSwitchButton;
    this.autoTransferTitle = autoTransferTitle;
    this.linearMswitch = linearMswitch;
    this.onlyWhenChargingButtonLayout = onlyWhenChargingButtonLayout;
    this.onlyWhenChargingRadioButton = onlyWhenChargingRadioButton;
    this.onlyWhenChargingText = onlyWhenChargingText;
    this.voiceRecorderSubSettingScreen = voiceRecorderSubSettingScreen;
  }

  @NonNull
  public static VoiceRecorderSubSettingFragmentBinding bind(@NonNull View rootView) {
    // The labeled block acts as a single exit for failure. Any break skips the constructor call
    // and lands on the error path, with id set to the id just tried.
    int id;
    missingId: {
      id = R.id.always_button_layout;
      LinearLayout alwaysButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (alwaysButtonLayout == null) {
        break missingId;
      }

      id = R.id.always_radio_button;
      RadioButton alwaysRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (alwaysRadioButton == null) {
        break missingId;
      }

      id = R.id.always_text;
      TextView alwaysText = ViewBindings.findChildViewById(rootView, id);
      if (alwaysText == null) {
        break missingId;
      }

      id = R.id.auto_transfer_switch_button;
      SwitchCompat autoTransferSwitchButton = ViewBindings.findChildViewById(rootView, id);
      if (autoTransferSwitchButton == null) {
        break missingId;
      }

      id = R.id.auto_transfer_title;
      TextView autoTransferTitle = ViewBindings.findChildViewById(rootView, id);
      if (autoTransferTitle == null) {
        break missingId;
      }

      id = R.id.linear_mswitch;
      LinearLayout linearMswitch = ViewBindings.findChildViewById(rootView, id);
      if (linearMswitch == null) {
        break missingId;
      }

      id = R.id.only_when_charging_button_layout;
      LinearLayout onlyWhenChargingButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (onlyWhenChargingButtonLayout == null) {
        break missingId;
      }

      // Example: if the three always views, the switch, its title, linear_mswitch and the charging
      // row layout are all present but only_when_charging_radio_button is absent, the checks get
      // through seven ids, break here, and the exception names only_when_charging_radio_button.
      id = R.id.only_when_charging_radio_button;
      RadioButton onlyWhenChargingRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (onlyWhenChargingRadioButton == null) {
        break missingId;
      }

      id = R.id.only_when_charging_text;
      TextView onlyWhenChargingText = ViewBindings.findChildViewById(rootView, id);
      if (onlyWhenChargingText == null) {
        break missingId;
      }

      // voice_recorder_sub_setting_screen is searched for below the root, so the binding can hold
      // it separately from rootView.
      id = R.id.voice_recorder_sub_setting_screen;
      LinearLayout voiceRecorderSubSettingScreen = ViewBindings.findChildViewById(rootView, id);
      if (voiceRecorderSubSettingScreen == null) {
        break missingId;
      }

      return new VoiceRecorderSubSettingFragmentBinding((LinearLayout) rootView,
          alwaysButtonLayout, alwaysRadioButton, alwaysText, autoTransferSwitchButton,
          autoTransferTitle, linearMswitch, onlyWhenChargingButtonLayout, onlyWhenChargingRadioButton,
          onlyWhenChargingText, voiceRecorderSubSettingScreen);
    }
    // getResources on the root turns the numeric id back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
