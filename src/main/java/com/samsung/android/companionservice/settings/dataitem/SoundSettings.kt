/*
 * Each constant ties one sound setting to its place in the Wear Data Layer. uriPath names the data
 * item, key names the DataMap entry inside it, and valueType tells DataItem.getValueBy which typed
 * getter to call. The same key always goes with the same type: intSelectedItem with Int,
 * booleanIsChecked with Boolean, stringSelectedItem with String, and arrayItemList with
 * StringArrayList.
 */
package com.samsung.android.companionservice.settings.dataitem

import com.samsung.android.companionservice.settings.dataitem.data.DataItemInfo
import com.samsung.android.companionservice.settings.dataitem.data.DataOwner
import com.samsung.android.companionservice.settings.dataitem.data.ValueType

/**
 * The watch-owned sound settings data items, one path each under
 * /w_module_sec_watch_setting/sound, with the key and value type that the getters read.
 */
enum class SoundSettings(
    override val uriPath: String,
    override val key: String,
    override val valueType: ValueType,
    override val dataOwner: DataOwner,
) : DataItemInfo {
    /**
     * Every constant's last path segment is its name in lower case, for example
     * ACCESSIBILITY_VOLUME gives .../sound/accessibility_volume. The constants run in ASCII order
     * of name, so a new one placed in order shifts the ordinal of each constant after it.
     */
    ACCESSIBILITY_VOLUME(
        uriPath = "/w_module_sec_watch_setting/sound/accessibility_volume",
        key = "intSelectedItem",
        valueType = ValueType.Int,
        dataOwner = DataOwner.WATCH,
    ),
    /**
     * The key intSelectedItem recurs across twelve constants, so only the path tells these items
     * apart.
     */
    BIXBY_VOLUME(
        uriPath = "/w_module_sec_watch_setting/sound/bixby_volume",
        key = "intSelectedItem",
        valueType = ValueType.Int,
        dataOwner = DataOwner.WATCH,
    ),
    /**
     * The value is read with map.getBoolean. When the item has no booleanIsChecked entry,
     * getValueBy gives null rather than false, so callers can tell an unset setting from one that
     * is off.
     */
    LONG_VIBRATION(
        uriPath = "/w_module_sec_watch_setting/sound/long_vibration",
        key = "booleanIsChecked",
        valueType = ValueType.Boolean,
        dataOwner = DataOwner.WATCH,
    ),
    MEDIA_VOLUME(
        uriPath = "/w_module_sec_watch_setting/sound/media_volume",
        key = "intSelectedItem",
        valueType = ValueType.Int,
        dataOwner = DataOwner.WATCH,
    ),
    /**
     * The plural in the name, unlike NOTIFICATION_SOUND, is also kept in the path segment
     * notifications_volume.
     */
    NOTIFICATIONS_VOLUME(
        uriPath = "/w_module_sec_watch_setting/sound/notifications_volume",
        key = "intSelectedItem",
        valueType = ValueType.Int,
        dataOwner = DataOwner.WATCH,
    ),
    /**
     * The selection is an Int here, while the string list travels separately in
     * NOTIFICATION_SOUND_LIST at its own path, so the two are read as two data items.
     */
    NOTIFICATION_SOUND(
        uriPath = "/w_module_sec_watch_setting/sound/notification_sound",
        key = "intSelectedItem",
        valueType = ValueType.Int,
        dataOwner = DataOwner.WATCH,
    ),
    /**
     * getValueBy reads this with map.getStringArrayList, giving an ArrayList of String, or null
     * when the key is missing.
     */
    NOTIFICATION_SOUND_LIST(
        uriPath = "/w_module_sec_watch_setting/sound/notification_sound_list",
        key = "arrayItemList",
        valueType = ValueType.StringArrayList,
        dataOwner = DataOwner.WATCH,
    ),
    /**
     * NOTIFICATION_VIBRATION and its _LIST and _NAME constants are three data items at three
     * paths: an Int, a string list, and a single String under stringSelectedItem.
     */
    NOTIFICATION_VIBRATION(
        uriPath = "/w_module_sec_watch_setting/sound/notification_vibration",
        key = "intSelectedItem",
        valueType = ValueType.Int,
        dataOwner = DataOwner.WATCH,
    ),
    NOTIFICATION_VIBRATION_LIST(
        uriPath = "/w_module_sec_watch_setting/sound/notification_vibration_list",
        key = "arrayItemList",
        valueType = ValueType.StringArrayList,
        dataOwner = DataOwner.WATCH,
    ),
    NOTIFICATION_VIBRATION_NAME(
        uriPath = "/w_module_sec_watch_setting/sound/notification_vibration_name",
        key = "stringSelectedItem",
        valueType = ValueType.String,
        dataOwner = DataOwner.WATCH,
    ),
    RINGTONE_HIGHLIGHTS_ONLY(
        uriPath = "/w_module_sec_watch_setting/sound/ringtone_highlights_only",
        key = "booleanIsChecked",
        valueType = ValueType.Boolean,
        dataOwner = DataOwner.WATCH,
    ),
    RINGTONE_LIST(
        uriPath = "/w_module_sec_watch_setting/sound/ringtone_list",
        key = "arrayItemList",
        valueType = ValueType.StringArrayList,
        dataOwner = DataOwner.WATCH,
    ),
    /**
     * This list and RINGTONE_LIST share the key arrayItemList; only their paths,
     * ringtone_user_tone_list and ringtone_list, separate them.
     */
    RINGTONE_USER_TONE_LIST(
        uriPath = "/w_module_sec_watch_setting/sound/ringtone_user_tone_list",
        key = "arrayItemList",
        valueType = ValueType.StringArrayList,
        dataOwner = DataOwner.WATCH,
    ),
    /**
     * This follows the same Int, list and String trio as NOTIFICATION_VIBRATION:
     * RINGTONE_VIBRATION, RINGTONE_VIBRATION_LIST and RINGTONE_VIBRATION_NAME.
     */
    RINGTONE_VIBRATION(
        uriPath = "/w_module_sec_watch_setting/sound/ringtone_vibration",
        key = "intSelectedItem",
        valueType = ValueType.Int,
        dataOwner = DataOwner.WATCH,
    ),
    RINGTONE_VIBRATION_LIST(
        uriPath = "/w_module_sec_watch_setting/sound/ringtone_vibration_list",
        key = "arrayItemList",
        valueType = ValueType.StringArrayList,
        dataOwner = DataOwner.WATCH,
    ),
    RINGTONE_VIBRATION_NAME(
        uriPath = "/w_module_sec_watch_setting/sound/ringtone_vibration_name",
        key = "stringSelectedItem",
        valueType = ValueType.String,
        dataOwner = DataOwner.WATCH,
    ),
    /**
     * The ringtone pick is an Int item of its own, apart from the two ringtone lists above it.
     */
    SELECTED_RINGTONE_ITEM(
        uriPath = "/w_module_sec_watch_setting/sound/selected_ringtone_item",
        key = "intSelectedItem",
        valueType = ValueType.Int,
        dataOwner = DataOwner.WATCH,
    ),
    /**
     * Unlike the Int selections, the mode is read as a String with map.getString under
     * stringSelectedItem.
     */
    SOUND_MODE(
        uriPath = "/w_module_sec_watch_setting/sound/sound_mode",
        key = "stringSelectedItem",
        valueType = ValueType.String,
        dataOwner = DataOwner.WATCH,
    ),
    /**
     * System vibration switches and system sound switches are separate Boolean items. For example,
     * this one and SYSTEM_SOUNDS_CHARGING_SOUND live at different paths.
     */
    SYSTEM_CHARGING_VIBRATION(
        uriPath = "/w_module_sec_watch_setting/sound/system_charging_vibration",
        key = "booleanIsChecked",
        valueType = ValueType.Boolean,
        dataOwner = DataOwner.WATCH,
    ),
    SYSTEM_DIALING_KEYPAD_VIBRATION(
        uriPath = "/w_module_sec_watch_setting/sound/system_dialing_keypad_vibration",
        key = "booleanIsChecked",
        valueType = ValueType.Boolean,
        dataOwner = DataOwner.WATCH,
    ),
    SYSTEM_SAMSUNG_KEYBOARD_VIBRATION(
        uriPath = "/w_module_sec_watch_setting/sound/system_samsung_keyboard_vibration",
        key = "booleanIsChecked",
        valueType = ValueType.Boolean,
        dataOwner = DataOwner.WATCH,
    ),
    SYSTEM_SOUNDS_CHARGING_SOUND(
        uriPath = "/w_module_sec_watch_setting/sound/system_sounds_charging_sound",
        key = "booleanIsChecked",
        valueType = ValueType.Boolean,
        dataOwner = DataOwner.WATCH,
    ),
    SYSTEM_SOUNDS_DIALING_KEYPAD_TONE(
        uriPath = "/w_module_sec_watch_setting/sound/system_sounds_dialing_keypad_tone",
        key = "booleanIsChecked",
        valueType = ValueType.Boolean,
        dataOwner = DataOwner.WATCH,
    ),
    SYSTEM_SOUNDS_HOURLY_CHIME(
        uriPath = "/w_module_sec_watch_setting/sound/system_sounds_hourly_chime",
        key = "booleanIsChecked",
        valueType = ValueType.Boolean,
        dataOwner = DataOwner.WATCH,
    ),
    SYSTEM_SOUNDS_SAMSUNG_KEYBOARD(
        uriPath = "/w_module_sec_watch_setting/sound/system_sounds_samsung_keyboard",
        key = "booleanIsChecked",
        valueType = ValueType.Boolean,
        dataOwner = DataOwner.WATCH,
    ),
    SYSTEM_SOUNDS_TICKING_SOUND(
        uriPath = "/w_module_sec_watch_setting/sound/system_sounds_ticking_sound",
        key = "booleanIsChecked",
        valueType = ValueType.Boolean,
        dataOwner = DataOwner.WATCH,
    ),
    SYSTEM_SOUNDS_TOUCH_SOUND(
        uriPath = "/w_module_sec_watch_setting/sound/system_sounds_touch_sound",
        key = "booleanIsChecked",
        valueType = ValueType.Boolean,
        dataOwner = DataOwner.WATCH,
    ),
    SYSTEM_SOUNDS_UNLOCK_SOUND(
        uriPath = "/w_module_sec_watch_setting/sound/system_sounds_unlock_sound",
        key = "booleanIsChecked",
        valueType = ValueType.Boolean,
        dataOwner = DataOwner.WATCH,
    ),
    /**
     * This is a Boolean, while SYSTEM_VOLUME right after it is an Int. getValueBy returns either
     * one as Any?, so callers cast according to valueType.
     */
    SYSTEM_VIBRATION(
        uriPath = "/w_module_sec_watch_setting/sound/system_vibration",
        key = "booleanIsChecked",
        valueType = ValueType.Boolean,
        dataOwner = DataOwner.WATCH,
    ),
    SYSTEM_VOLUME(
        uriPath = "/w_module_sec_watch_setting/sound/system_volume",
        key = "intSelectedItem",
        valueType = ValueType.Int,
        dataOwner = DataOwner.WATCH,
    ),
    /**
     * VIBRATION_INTENSITY and VIBRATION_TYPE each pair an Int item with a _LIST item of strings.
     */
    VIBRATION_INTENSITY(
        uriPath = "/w_module_sec_watch_setting/sound/vibration_intensity",
        key = "intSelectedItem",
        valueType = ValueType.Int,
        dataOwner = DataOwner.WATCH,
    ),
    VIBRATION_INTENSITY_LIST(
        uriPath = "/w_module_sec_watch_setting/sound/vibration_intensity_list",
        key = "arrayItemList",
        valueType = ValueType.StringArrayList,
        dataOwner = DataOwner.WATCH,
    ),
    VIBRATION_TYPE(
        uriPath = "/w_module_sec_watch_setting/sound/vibration_type",
        key = "intSelectedItem",
        valueType = ValueType.Int,
        dataOwner = DataOwner.WATCH,
    ),
    VIBRATION_TYPE_LIST(
        uriPath = "/w_module_sec_watch_setting/sound/vibration_type_list",
        key = "arrayItemList",
        valueType = ValueType.StringArrayList,
        dataOwner = DataOwner.WATCH,
    ),
    VIBRATION_WITH_SOUND(
        uriPath = "/w_module_sec_watch_setting/sound/vibration_with_sound",
        key = "booleanIsChecked",
        valueType = ValueType.Boolean,
        dataOwner = DataOwner.WATCH,
    ),
    /**
     * The word order is the reverse of the other *_VOLUME constants, and the path volume_ringtone
     * follows the name.
     */
    VOLUME_RINGTONE(
        uriPath = "/w_module_sec_watch_setting/sound/volume_ringtone",
        key = "intSelectedItem",
        valueType = ValueType.Int,
        dataOwner = DataOwner.WATCH,
    ),
}
