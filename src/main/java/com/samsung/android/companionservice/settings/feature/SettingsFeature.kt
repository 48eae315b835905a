/*
 * Lists watch feature flags, each tied to the string key stored in value, which Java code reads
 * directly as a field.
 */
package com.samsung.android.companionservice.settings.feature

/**
 * Keys cannot be derived from the constant names: ADVANCED_MEDIA_CONTROLS_V2 maps to
 * "media_controls_v2_support", BACK_KEY_NOW_BAR_SUPPORT to "backkey_now_bar_support", and
 * GOOGLE_DIGITAL_ASSISTANT ends in "_supported" rather than "_support".
 */
enum class SettingsFeature(@JvmField val value: String) {
    ADAPTIVE_BRIGHTNESS("adaptive_brightness_support"),
    SOUND_VIBRATION_V2("sound_vibration_v2_support"),
    STATUS_INDICATOR("status_indicator_support"),
    TRANSFER_WATCH_TO_NEW_PHONE("transfer_watch_to_new_phone_support"),
    ENHANCED_BRIGHTNESS_LEVEL("enhanced_brightness_level_support"),
    DISCONNECTION_ALERTS_SYNC("disconnection_alert_sync_support"),
    MODES_MENU("modes_menu_support"),
    ADVANCED_BIXBY_SETTINGS("advanced_bixby_settings_support"),
    ADVANCED_BIXBY_SETTINGS_WITH_SWITCH("advanced_bixby_settings_with_switch_support"),
    ADVANCED_MEDIA_CONTROLS_V2("media_controls_v2_support"),
    BUTTON_ADN_GESTURES("button_and_gestures_support"),
    LONG_VIBRATION_ACTIVE_OUTDOORS("long_vibration_active_outdoors_support"),
    ALWAYS_ON_DISPLAY_V2("always_on_display_v2_support"),
    QUICK_ACTION("quick_action_support"),
    SCREEN_WAKE_UP_V2("screen_wake_up_v2_support"),
    BACK_KEY_NOW_BAR_SUPPORT("backkey_now_bar_support"),
    GOOGLE_DIGITAL_ASSISTANT("google_digital_assistant_supported");
}
