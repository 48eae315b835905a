/*
 * Each display setting of the watch is a fixed record here, and the DataItemInfo properties return
 * the four constructor values unchanged, so adding a setting means adding one constant with all
 * four. The key follows the value type, not the setting: Boolean items use booleanIsChecked, Int
 * items intSelectedItem, String items stringSelectedItem and list items arrayItemList. Many
 * constants therefore share a key, and only uriPath tells them apart. Every constant here has
 * DataOwner.WATCH, and each name is the last path segment in upper case.
 */
package com.samsung.android.companionservice.settings.dataitem

import com.samsung.android.companionservice.settings.dataitem.data.DataItemInfo
import com.samsung.android.companionservice.settings.dataitem.data.DataOwner
import com.samsung.android.companionservice.settings.dataitem.data.ValueType

/**
 * The watch-owned display settings data items, one path each under
 * /w_module_sec_watch_setting/display, with the key and value type that the getters read.
 */
enum class DisplaySettings(
    override val uriPath: String,
    override val key: String,
    override val valueType: ValueType,
    override val dataOwner: DataOwner,
) : DataItemInfo {
    /**
     * Constants are kept in name order. Ordinal and the order of entries follow declaration order,
     * so inserting a constant in the middle renumbers every constant after it.
     */
    ALWAYS_ON_DISPLAY(
        uriPath = "/w_module_sec_watch_setting/display/always_on_display",
        key = "booleanIsChecked",
        valueType = ValueType.Boolean,
        dataOwner = DataOwner.WATCH,
    ),
    /**
     * This item is read as a String under stringSelectedItem, not as a Boolean. ALWAYS_ON_DISPLAY,
     * just above, is a separate Boolean item on its own path.
     */
    ALWAYS_ON_DISPLAY_DISABLED(
        uriPath = "/w_module_sec_watch_setting/display/always_on_display_disabled",
        key = "stringSelectedItem",
        valueType = ValueType.String,
        dataOwner = DataOwner.WATCH,
    ),
    AUTO_LAUNCH_MEDIA_CONTROL(
        uriPath = "/w_module_sec_watch_setting/display/auto_launch_media_control",
        key = "booleanIsChecked",
        valueType = ValueType.Boolean,
        dataOwner = DataOwner.WATCH,
    ),
    AUTO_LOW_BRIGHTNESS(
        uriPath = "/w_module_sec_watch_setting/display/auto_low_brightness",
        key = "booleanIsChecked",
        valueType = ValueType.Boolean,
        dataOwner = DataOwner.WATCH,
    ),
    BOLD_FONT(
        uriPath = "/w_module_sec_watch_setting/display/bold_font",
        key = "booleanIsChecked",
        valueType = ValueType.Boolean,
        dataOwner = DataOwner.WATCH,
    ),
    /**
     * BRIGHTNESS and BRIGHTNESS_MAX_LEVEL are two separate Int items, as are FONT_SIZE and
     * FONT_SIZE_MAX. Reading one does not fetch the other, so a caller that needs both reads both
     * paths.
     */
    BRIGHTNESS(
        uriPath = "/w_module_sec_watch_setting/display/brightness",
        key = "intSelectedItem",
        valueType = ValueType.Int,
        dataOwner = DataOwner.WATCH,
    ),
    BRIGHTNESS_MAX_LEVEL(
        uriPath = "/w_module_sec_watch_setting/display/brightness_max_level",
        key = "intSelectedItem",
        valueType = ValueType.Int,
        dataOwner = DataOwner.WATCH,
    ),
    FONT_SIZE(
        uriPath = "/w_module_sec_watch_setting/display/font_size",
        key = "intSelectedItem",
        valueType = ValueType.Int,
        dataOwner = DataOwner.WATCH,
    ),
    FONT_SIZE_MAX(
        uriPath = "/w_module_sec_watch_setting/display/font_size_max",
        key = "intSelectedItem",
        valueType = ValueType.Int,
        dataOwner = DataOwner.WATCH,
    ),
    /**
     * This item shares the key arrayItemList with SCREEN_TIME_OUT_LIST and SHOW_LAST_APP_LIST. Its
     * elements are strings, while theirs are ints, so the element type comes from valueType and
     * not from the key.
     */
    FONT_STYLE_LIST(
        uriPath = "/w_module_sec_watch_setting/display/font_style_list",
        key = "arrayItemList",
        valueType = ValueType.StringArrayList,
        dataOwner = DataOwner.WATCH,
    ),
    OUTDOOR_MODE(
        uriPath = "/w_module_sec_watch_setting/display/outdoor_mode",
        key = "booleanIsChecked",
        valueType = ValueType.Boolean,
        dataOwner = DataOwner.WATCH,
    ),
    SCREEN_TIME_OUT_LIST(
        uriPath = "/w_module_sec_watch_setting/display/screen_time_out_list",
        key = "arrayItemList",
        valueType = ValueType.IntArrayList,
        dataOwner = DataOwner.WATCH,
    ),
    /**
     * The SELECTED_ items are single Ints kept apart from the lists they are named after. For
     * example, SELECTED_FONT_STYLE and FONT_STYLE_LIST are two paths with two types.
     */
    SELECTED_FONT_STYLE(
        uriPath = "/w_module_sec_watch_setting/display/selected_font_style",
        key = "intSelectedItem",
        valueType = ValueType.Int,
        dataOwner = DataOwner.WATCH,
    ),
    SELECTED_SCREEN_TIME_OUT(
        uriPath = "/w_module_sec_watch_setting/display/selected_screen_time_out",
        key = "intSelectedItem",
        valueType = ValueType.Int,
        dataOwner = DataOwner.WATCH,
    ),
    SELECTED_SHOW_LAST_APP(
        uriPath = "/w_module_sec_watch_setting/display/selected_show_last_app",
        key = "intSelectedItem",
        valueType = ValueType.Int,
        dataOwner = DataOwner.WATCH,
    ),
    /**
     * This path differs from SELECTED_SHOW_LAST_APP only by the _value suffix. Both are Ints under
     * the same key, so using one in place of the other still reads without a type mismatch.
     */
    SELECTED_SHOW_LAST_APP_VALUE(
        uriPath = "/w_module_sec_watch_setting/display/selected_show_last_app_value",
        key = "intSelectedItem",
        valueType = ValueType.Int,
        dataOwner = DataOwner.WATCH,
    ),
    SHOW_CHARGING_INFO(
        uriPath = "/w_module_sec_watch_setting/display/show_charging_info",
        key = "booleanIsChecked",
        valueType = ValueType.Boolean,
        dataOwner = DataOwner.WATCH,
    ),
    SHOW_LAST_APP_LIST(
        uriPath = "/w_module_sec_watch_setting/display/show_last_app_list",
        key = "arrayItemList",
        valueType = ValueType.IntArrayList,
        dataOwner = DataOwner.WATCH,
    ),
    TOUCH_SENSITIVITY(
        uriPath = "/w_module_sec_watch_setting/display/touch_sensitivity",
        key = "booleanIsChecked",
        valueType = ValueType.Boolean,
        dataOwner = DataOwner.WATCH,
    ),
    WAKE_ON_TOUCH_SCREEN(
        uriPath = "/w_module_sec_watch_setting/display/wake_on_touch_screen",
        key = "booleanIsChecked",
        valueType = ValueType.Boolean,
        dataOwner = DataOwner.WATCH,
    ),
    /**
     * The three WAKE_ON_ items are independent Booleans, each on its own path.
     */
    WAKE_ON_TURNING_BEZEL(
        uriPath = "/w_module_sec_watch_setting/display/wake_on_turning_bezel",
        key = "booleanIsChecked",
        valueType = ValueType.Boolean,
        dataOwner = DataOwner.WATCH,
    ),
    WAKE_ON_WRIST_RAISED(
        uriPath = "/w_module_sec_watch_setting/display/wake_on_wrist_raised",
        key = "booleanIsChecked",
        valueType = ValueType.Boolean,
        dataOwner = DataOwner.WATCH,
    ),
}
