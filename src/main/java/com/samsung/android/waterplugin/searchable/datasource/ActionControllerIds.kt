/*
 * Gives each searchable watch setting control a fixed string id, held in controllerId, with
 * constants grouped by name prefix into notification, sound and vibration, display, advanced,
 * general, accessibility, accounts and backup, manage content and battery. Nothing in this file
 * reads the ids or looks constants up, so the strings are the only data it holds.
 */
package com.samsung.android.waterplugin.searchable.datasource

/**
 * Every controllerId here is distinct, so a lookup that matches on controllerId finds at most one
 * constant. Constant names and their strings often differ, for example DISPLAY_BRIGHTNESS carries
 * brightness_text, so match on the string, not on the name.
 */
enum class ActionControllerIds(val controllerId: String) {
    NOTIFICATION_NOTIFICATION_INDICATOR("notification_indicator"),
    NOTIFICATION_SYNC_DO_NOT_DISTURB_WITH_PHONE("sync_do_not_disturb_with_phone"),
    NOTIFICATION_TURN_ON_SCREEN("turn_on_screen"),
    NOTIFICATION_TURN_ON_FOR_NEW_APP("turn_on_for_new_apps"),
    NOTIFICATION_MUTE_NOTIFICATION_ON_PHONE("mute_notifications_on_phone_layout"),

    SOUND_AND_VIBRATION_SOUND_MODE("sound_mode"),
    SOUND_AND_VIBRATION_LONG_VIBRATION("long_vibration"),
    SOUND_AND_VIBRATION_VIBRATION_FEEDBACK("vibration_feedback"),
    SOUND_AND_VIBRATION_VIBRATE_WITH_SOUND("vibrate_while_ringing"),
    SOUND_AND_VIBRATION_SYSTEM_VIBRATION("system_vibration"),

    DISPLAY_BRIGHTNESS("brightness_text"),
    DISPLAY_AUTO_BRIGHTNESS("auto_low_brightness"),
    DISPLAY_SHOW_CHARGING_INFO("show_charging_info"),
    DISPLAY_TOUCH_SENSITIVITY("touch_sensitivity"),
    DISPLAY_ALWAYS_ON_DISPLAY("always_on_display"),
    DISPLAY_WAKE_ON_WRIST_RAISED("wake_on_wrist_raised"),
    DISPLAY_WAKE_ON_TOUCH_SCREEN("wake_on_touch_screen"),
    DISPLAY_WAKE_ON_TURNING_BEZEL("wake_on_turing_bezel"),
    DISPLAY_SHOW_MEDIA_CONTROLS("auto_launch_media_control"),
    DISPLAY_FONT_SIZE("font_size_and_style"),

    ADVANCED_DISMISS_ALERTS_AND_REJECT_CALLS("dismiss_alerts_and_reject_calls"),
    ADVANCED_ANSWER_CALLS("answer_calls"),
    /**
     * This item and the next carry ids ending in _menu_item, unlike the rest of the advanced
     * group.
     */
    ADVANCED_SOS_SEND_SOSES("send_sos_menu_item"),
    ADVANCED_DETECT_FALLS("fall_detect_menu_item"),
    ADVANCED_SYNC_BED_TIME_MODE("sync_bedtime_mode"),
    ADVANCED_REMOTE_CONNECTION("remote_connection"),
    ADVANCED_QUICK_LAUNCH("quick_launch"),

    GENERAL_TOUCH_BEZEL("touch_bezel"),
    GENERAL_SPEECH_RATE("speechrate_text"),
    GENERAL_SAMSUNG_KEYBOARD_PREDICTIVE_TEXT("predictive_text"),
    GENERAL_AUTO_CAPITALIZE("auto_capitalize"),
    GENERAL_DOUBLE_TAP_SPACE_BAR("double_tap"),

    ACCESSIBILITY_MAGNIFICATION("magnification"),
    ACCESSIBILITY_COLOR_LENS("color_lens"),
    ACCESSIBILITY_MUTE_ALL_SOUNDS("mute_all_sounds"),
    ACCESSIBILITY_MONO_AUDIO("mono_audio"),
    ACCESSIBILITY_VIBRATION_WATCH("vibration_watch"),
    ACCESSIBILITY_TALKBACK("talkback"),
    ACCESSIBILITY_GREYSCALE("grayscale"),
    ACCESSIBILITY_COLOR_INVERSION("color_inversion"),
    ACCESSIBILITY_REMOVE_ANIMATIONS("remove_animations"),
    ACCESSIBILITY_REDUCE_TRANSPARENCY_AND_BLUR("reduce_transparency_and_blur"),
    ACCESSIBILITY_LEFT_RIGHT_SOUND_BALANCE("left_right_sound_balance"),

    ACCOUNTS_AND_BACKUP_AUTO_BACK_UP("auto_backup_layout"),

    MANAGE_CONTENT_AUTO_SYNC_IMAGE("enable_image_autosync"),
    MANAGE_CONTENT_AUTO_SYNC_MUSIC("auto_music_sync"),

    BATTERY_POWER_SAVING("settingdoubletextwithswitchitem_battery_powermode")
}
