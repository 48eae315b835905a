/*
 * Each general setting of the watch is a fixed record here, returned through the DataItemInfo
 * properties. The key follows the value type: booleanIsChecked for Boolean, intSelectedItem for
 * Int, stringSelectedItem for String, and arrayItemList for both StringArrayList and StringArray.
 * The key is therefore widely shared, and uriPath alone identifies an item. Every constant has
 * DataOwner.WATCH, and each name is the last path segment in upper case. Constants are in name
 * order except REQUEST_ALL_SETTINGS.
 */
package com.samsung.android.companionservice.settings.dataitem

import com.samsung.android.companionservice.settings.dataitem.data.DataItemInfo
import com.samsung.android.companionservice.settings.dataitem.data.DataOwner
import com.samsung.android.companionservice.settings.dataitem.data.ValueType

/**
 * The watch-owned general settings data items, one path each under
 * /w_module_sec_watch_setting/general, with the key and value type that the getters read.
 */
enum class GeneralSettings(
    override val uriPath: String,
    override val key: String,
    override val valueType: ValueType,
    override val dataOwner: DataOwner,
) : DataItemInfo {
    /**
     * Boolean constants such as this one share key and type with every other switch and differ
     * only by uriPath. A wrong path therefore reads another setting with no type mismatch.
     */
    AUTO_CAPITALIZE(
        uriPath = "/w_module_sec_watch_setting/general/auto_capitalize",
        key = "booleanIsChecked",
        valueType = ValueType.Boolean,
        dataOwner = DataOwner.WATCH,
    ),
    /**
     * The _IDS item is one String, while the matching _LIST item is a StringArrayList on another
     * path. The AUTO_SPACE pair below is split the same way, so each pair needs two reads.
     */
    AUTO_REPLACE_LANGUAGE_IDS(
        uriPath = "/w_module_sec_watch_setting/general/auto_replace_language_ids",
        key = "stringSelectedItem",
        valueType = ValueType.String,
        dataOwner = DataOwner.WATCH,
    ),
    AUTO_REPLACE_LANGUAGE_LIST(
        uriPath = "/w_module_sec_watch_setting/general/auto_replace_language_list",
        key = "arrayItemList",
        valueType = ValueType.StringArrayList,
        dataOwner = DataOwner.WATCH,
    ),
    AUTO_SPACE_LANGUAGE_IDS(
        uriPath = "/w_module_sec_watch_setting/general/auto_space_language_ids",
        key = "stringSelectedItem",
        valueType = ValueType.String,
        dataOwner = DataOwner.WATCH,
    ),
    AUTO_SPACE_LANGUAGE_LIST(
        uriPath = "/w_module_sec_watch_setting/general/auto_space_language_list",
        key = "arrayItemList",
        valueType = ValueType.StringArrayList,
        dataOwner = DataOwner.WATCH,
    ),
    CUSTOM_RESPONSES(
        uriPath = "/w_module_sec_watch_setting/general/custom_responses",
        key = "booleanIsChecked",
        valueType = ValueType.Boolean,
        dataOwner = DataOwner.WATCH,
    ),
    DEFAULT_VOICE_INPUT_LIST(
        uriPath = "/w_module_sec_watch_setting/general/default_voice_input_list",
        key = "arrayItemList",
        valueType = ValueType.StringArrayList,
        dataOwner = DataOwner.WATCH,
    ),
    /**
     * This Int is held apart from DEFAULT_VOICE_INPUT_LIST. The list and this position are
     * separate items and are read one at a time.
     */
    DEFAULT_VOICE_INPUT_SELECTED_POSITION(
        uriPath = "/w_module_sec_watch_setting/general/default_voice_input_selected_position",
        key = "intSelectedItem",
        valueType = ValueType.Int,
        dataOwner = DataOwner.WATCH,
    ),
    DELETE_LANGUAGES(
        uriPath = "/w_module_sec_watch_setting/general/delete_languages",
        key = "stringSelectedItem",
        valueType = ValueType.String,
        dataOwner = DataOwner.WATCH,
    ),
    DOUBLE_TAP_SPACE_BAR_TO_ADD_PERIOD(
        uriPath = "/w_module_sec_watch_setting/general/double_tap_space_bar_to_add_period",
        key = "booleanIsChecked",
        valueType = ValueType.Boolean,
        dataOwner = DataOwner.WATCH,
    ),
    /**
     * DOWNLOADED_LANGUAGE and DOWNLOADED_LANGUAGES differ only by a final s in name and path. Both
     * are Strings under stringSelectedItem, so swapping them still reads without a type mismatch.
     */
    DOWNLOADED_LANGUAGE(
        uriPath = "/w_module_sec_watch_setting/general/downloaded_language",
        key = "stringSelectedItem",
        valueType = ValueType.String,
        dataOwner = DataOwner.WATCH,
    ),
    DOWNLOADED_LANGUAGES(
        uriPath = "/w_module_sec_watch_setting/general/downloaded_languages",
        key = "stringSelectedItem",
        valueType = ValueType.String,
        dataOwner = DataOwner.WATCH,
    ),
    DOWNLOADING_LANGUAGE_STATUS(
        uriPath = "/w_module_sec_watch_setting/general/downloading_language_status",
        key = "booleanIsChecked",
        valueType = ValueType.Boolean,
        dataOwner = DataOwner.WATCH,
    ),
    INPUT_DEFAULT_KEYBOARD_LIST(
        uriPath = "/w_module_sec_watch_setting/general/input_default_keyboard_list",
        key = "arrayItemList",
        valueType = ValueType.StringArrayList,
        dataOwner = DataOwner.WATCH,
    ),
    /**
     * Like the other single selections here, this is an Int beside a separate list item,
     * INPUT_DEFAULT_KEYBOARD_LIST.
     */
    INPUT_SELECTED_DEFAULT_KEYBOARD(
        uriPath = "/w_module_sec_watch_setting/general/input_selected_default_keyboard",
        key = "intSelectedItem",
        valueType = ValueType.Int,
        dataOwner = DataOwner.WATCH,
    ),
    INPUT_TYPE_LIST(
        uriPath = "/w_module_sec_watch_setting/general/input_type_list",
        key = "arrayItemList",
        valueType = ValueType.StringArrayList,
        dataOwner = DataOwner.WATCH,
    ),
    /**
     * This item is a String under stringSelectedItem despite the _LIST suffix, unlike
     * LANGUAGE_LIST, which is a StringArrayList. Reading it as an array type would not match its
     * valueType.
     */
    INSTALLED_LANGUAGE_LIST(
        uriPath = "/w_module_sec_watch_setting/general/installed_language_list",
        key = "stringSelectedItem",
        valueType = ValueType.String,
        dataOwner = DataOwner.WATCH,
    ),
    IS_3P_ENABLED(
        uriPath = "/w_module_sec_watch_setting/general/is_3p_enabled",
        key = "booleanIsChecked",
        valueType = ValueType.Boolean,
        dataOwner = DataOwner.WATCH,
    ),
    /**
     * IS_ENABLE_TEXT_SHORTCUTS and IS_SUPPORT_TEXT_SHORTCUTS are separate Booleans on separate
     * paths. Reading one says nothing about the other.
     */
    IS_ENABLE_TEXT_SHORTCUTS(
        uriPath = "/w_module_sec_watch_setting/general/is_enable_text_shortcuts",
        key = "booleanIsChecked",
        valueType = ValueType.Boolean,
        dataOwner = DataOwner.WATCH,
    ),
    /** Asks the watch to send all its general settings again (a message path only). */
    REQUEST_ALL_SETTINGS(
        uriPath = "/w_module_sec_watch_setting/general/request_all_settings",
        key = "stringSelectedItem",
        valueType = ValueType.String,
        dataOwner = DataOwner.WATCH,
    ),
    /**
     * REQUEST_ALL_SETTINGS, declared just above, sits outside name order. Moving it elsewhere
     * would renumber the ordinals of every constant between its old and new places.
     */
    IS_ORIENTATION_MENU_VISIBLE_IN_WATCH(
        uriPath = "/w_module_sec_watch_setting/general/is_orientation_menu_visible_in_watch",
        key = "booleanIsChecked",
        valueType = ValueType.Boolean,
        dataOwner = DataOwner.WATCH,
    ),
    IS_SUPPORT_TEXT_SHORTCUTS(
        uriPath = "/w_module_sec_watch_setting/general/is_support_text_shortcuts",
        key = "booleanIsChecked",
        valueType = ValueType.Boolean,
        dataOwner = DataOwner.WATCH,
    ),
    /**
     * MENU_ENABLED, MENU_VISIBLE_IN_WATCH and USING are three independent swipe-controls Booleans.
     * Reading one does not tell the value of the others.
     */
    IS_SWIPE_CONTROLS_MENU_ENABLED(
        uriPath = "/w_module_sec_watch_setting/general/is_swipe_controls_menu_enabled",
        key = "booleanIsChecked",
        valueType = ValueType.Boolean,
        dataOwner = DataOwner.WATCH,
    ),
    IS_SWIPE_CONTROLS_MENU_VISIBLE_IN_WATCH(
        uriPath = "/w_module_sec_watch_setting/general/is_swipe_controls_menu_visible_in_watch",
        key = "booleanIsChecked",
        valueType = ValueType.Boolean,
        dataOwner = DataOwner.WATCH,
    ),
    IS_SWIPE_CONTROLS_USING(
        uriPath = "/w_module_sec_watch_setting/general/is_swipe_controls_using",
        key = "booleanIsChecked",
        valueType = ValueType.Boolean,
        dataOwner = DataOwner.WATCH,
    ),
    IS_TOS_ACCEPTED(
        uriPath = "/w_module_sec_watch_setting/general/is_tos_accepted",
        key = "booleanIsChecked",
        valueType = ValueType.Boolean,
        dataOwner = DataOwner.WATCH,
    ),
    KEYBOARD_SETTING_RESET(
        uriPath = "/w_module_sec_watch_setting/general/keyboard_setting_reset",
        key = "booleanIsChecked",
        valueType = ValueType.Boolean,
        dataOwner = DataOwner.WATCH,
    ),
    LANGUAGE_LIST(
        uriPath = "/w_module_sec_watch_setting/general/language_list",
        key = "arrayItemList",
        valueType = ValueType.StringArrayList,
        dataOwner = DataOwner.WATCH,
    ),
    PREDICTIVE_TEXT(
        uriPath = "/w_module_sec_watch_setting/general/predictive_text",
        key = "booleanIsChecked",
        valueType = ValueType.Boolean,
        dataOwner = DataOwner.WATCH,
    ),
    /**
     * The SELECTED_ entries hold single Ints kept apart from their lists, for example
     * SELECTED_SEND_VOICE_AS and SEND_VOICE_AS_LIST. SELECTED_INPUT_TYPE below is the exception.
     */
    SELECTED_BUTTON_POSITION(
        uriPath = "/w_module_sec_watch_setting/general/selected_button_position",
        key = "intSelectedItem",
        valueType = ValueType.Int,
        dataOwner = DataOwner.WATCH,
    ),
    /**
     * The other SELECTED_ entries are Ints under intSelectedItem. This one is a StringArrayList
     * under arrayItemList, the same type as INPUT_TYPE_LIST.
     */
    SELECTED_INPUT_TYPE(
        uriPath = "/w_module_sec_watch_setting/general/selected_input_type",
        key = "arrayItemList",
        valueType = ValueType.StringArrayList,
        dataOwner = DataOwner.WATCH,
    ),
    SELECTED_SEND_VOICE_AS(
        uriPath = "/w_module_sec_watch_setting/general/selected_send_voice_as",
        key = "intSelectedItem",
        valueType = ValueType.Int,
        dataOwner = DataOwner.WATCH,
    ),
    /**
     * SELECTED_WRIST has no matching list item in this enum. Like SELECTED_BUTTON_POSITION, it is
     * a bare Int under intSelectedItem.
     */
    SELECTED_WRIST(
        uriPath = "/w_module_sec_watch_setting/general/selected_wrist",
        key = "intSelectedItem",
        valueType = ValueType.Int,
        dataOwner = DataOwner.WATCH,
    ),
    SEND_VOICE_AS_LIST(
        uriPath = "/w_module_sec_watch_setting/general/send_voice_as_list",
        key = "arrayItemList",
        valueType = ValueType.StringArrayList,
        dataOwner = DataOwner.WATCH,
    ),
    SMART_REPLY(
        uriPath = "/w_module_sec_watch_setting/general/smart_reply",
        key = "booleanIsChecked",
        valueType = ValueType.Boolean,
        dataOwner = DataOwner.WATCH,
    ),
    SOUND(
        uriPath = "/w_module_sec_watch_setting/general/sound",
        key = "booleanIsChecked",
        valueType = ValueType.Boolean,
        dataOwner = DataOwner.WATCH,
    ),
    TOUCH_BEZEL(
        uriPath = "/w_module_sec_watch_setting/general/touch_bezel",
        key = "booleanIsChecked",
        valueType = ValueType.Boolean,
        dataOwner = DataOwner.WATCH,
    ),
    TTS_AVAILABLE_LANGUAGE_LIST(
        uriPath = "/w_module_sec_watch_setting/general/tts_available_language_list",
        key = "arrayItemList",
        valueType = ValueType.StringArrayList,
        dataOwner = DataOwner.WATCH,
    ),
    /**
     * This is the only StringArray among these items; the other lists are StringArrayList, or
     * IntArrayList in the display items. Code that branches on valueType must handle StringArray
     * for this item.
     */
    TTS_DOWNLOADABLE_LANGUAGE_LIST(
        uriPath = "/w_module_sec_watch_setting/general/tts_downloadable_language_list",
        key = "arrayItemList",
        valueType = ValueType.StringArray,
        dataOwner = DataOwner.WATCH,
    ),
    TTS_PREFERRED_ENGINE_LIST(
        uriPath = "/w_module_sec_watch_setting/general/tts_preferred_engine_list",
        key = "arrayItemList",
        valueType = ValueType.StringArrayList,
        dataOwner = DataOwner.WATCH,
    ),
    /**
     * TTS_SELECTED_LANGUAGE and TTS_SELECTED_PREFERRED_ENGINE are Ints separate from the TTS list
     * items above. No path links a selection to its list.
     */
    TTS_SELECTED_LANGUAGE(
        uriPath = "/w_module_sec_watch_setting/general/tts_selected_language",
        key = "intSelectedItem",
        valueType = ValueType.Int,
        dataOwner = DataOwner.WATCH,
    ),
    TTS_SELECTED_PREFERRED_ENGINE(
        uriPath = "/w_module_sec_watch_setting/general/tts_selected_preferred_engine",
        key = "intSelectedItem",
        valueType = ValueType.Int,
        dataOwner = DataOwner.WATCH,
    ),
    /**
     * TTS_SPEECH_RATE is an Int under the same intSelectedItem key as the selections, so the key
     * alone does not tell a rate from a position.
     */
    TTS_SPEECH_RATE(
        uriPath = "/w_module_sec_watch_setting/general/tts_speech_rate",
        key = "intSelectedItem",
        valueType = ValueType.Int,
        dataOwner = DataOwner.WATCH,
    ),
    UPDATE_LANGUAGES(
        uriPath = "/w_module_sec_watch_setting/general/update_languages",
        key = "stringSelectedItem",
        valueType = ValueType.String,
        dataOwner = DataOwner.WATCH,
    ),
    /**
     * UPDATE_LANGUAGES, USE_LANGUAGES and DELETE_LANGUAGES above are all single Strings under
     * stringSelectedItem, not lists, despite their plural names.
     */
    USE_LANGUAGES(
        uriPath = "/w_module_sec_watch_setting/general/use_languages",
        key = "stringSelectedItem",
        valueType = ValueType.String,
        dataOwner = DataOwner.WATCH,
    ),
    VIBRATION(
        uriPath = "/w_module_sec_watch_setting/general/vibration",
        key = "booleanIsChecked",
        valueType = ValueType.Boolean,
        dataOwner = DataOwner.WATCH,
    ),
    VOICE_FEEDBACK(
        uriPath = "/w_module_sec_watch_setting/general/voice_feedback",
        key = "booleanIsChecked",
        valueType = ValueType.Boolean,
        dataOwner = DataOwner.WATCH,
    ),
    /**
     * This item is a StringArrayList under arrayItemList although its name has no _LIST suffix.
     * The suffix is not a reliable sign of a list type here, so go by valueType.
     */
    VOICE_INPUT_LANGUAGES(
        uriPath = "/w_module_sec_watch_setting/general/voice_input_languages",
        key = "arrayItemList",
        valueType = ValueType.StringArrayList,
        dataOwner = DataOwner.WATCH,
    ),
}
