/*
 * Each constant binds one watch setting to a data-item path and the key its value is stored under.
 * Key names follow the value type: booleanIsChecked for Boolean, stringSelectedItem for String,
 * intSelectedItem for Int and arrayItemList for StringArrayList. Because the same key repeats
 * across entries, only uriPath tells them apart. Every entry has DataOwner.WATCH. Several settings
 * pair a selected-item entry with a list entry, such as double press and status indicator.
 */
package com.samsung.android.companionservice.settings.dataitem

import com.samsung.android.companionservice.settings.dataitem.data.DataItemInfo
import com.samsung.android.companionservice.settings.dataitem.data.DataOwner
import com.samsung.android.companionservice.settings.dataitem.data.ValueType

/**
 * Only ADVANCED_BIXBY_ENABLED builds on this prefix. Most other entries spell out
 * "/w_module_sec_watch_setting/advanced/..." inline, so changing the shared prefix means editing
 * those literals too.
 */
private const val DIGITAL_ASSISTANT_URI_PATH = "/w_module_sec_watch_setting/advanced/digital_assistant"
private const val GESTURES_URI_PATH = "/w_module_sec_watch_setting/advanced/gestures"
/**
 * Paths nest through string templates: this resolves to
 * "/w_module_sec_watch_setting/advanced/gestures/quick_action", and the constant below to
 * ".../gestures/quick_action/watchface".
 */
private const val GESTURES_QUICK_ACTION_URI_PATH = "$GESTURES_URI_PATH/quick_action"
private const val GESTURES_QUICK_ACTION_WATCH_FACE_URI_PATH =
    "$GESTURES_QUICK_ACTION_URI_PATH/watchface"

/**
 * The watch-owned advanced settings data items (keys, gestures, digital assistant, alerts), with
 * the key and value type that their getters read.
 */
enum class Advanced(
    override val uriPath: String,
    override val key: String,
    override val valueType: ValueType,
    override val dataOwner: DataOwner,
) : DataItemInfo {
    SYNC_BEDTIME_MODE(
        uriPath = "/w_module_sec_watch_setting/advanced/sync_bedtime_mode",
        key = "booleanIsChecked",
        valueType = ValueType.Boolean,
        dataOwner = DataOwner.WATCH,
    ),
    /**
     * Reads the watchface leaf under quick_action, while the secondary-action entries sit directly
     * under quick_action.
     */
    QUICK_ACTION(
        uriPath = GESTURES_QUICK_ACTION_WATCH_FACE_URI_PATH,
        key = "booleanIsChecked",
        valueType = ValueType.Boolean,
        dataOwner = DataOwner.WATCH,
    ),
    DISMISS_ALERTS_AND_REJECT_CALLS(
        uriPath = "$GESTURES_URI_PATH/dismiss_alerts_and_reject_calls",
        key = "booleanIsChecked",
        valueType = ValueType.Boolean,
        dataOwner = DataOwner.WATCH,
    ),
    ANSWER_CALLS(
        uriPath = "$GESTURES_URI_PATH/answer_calls",
        key = "booleanIsChecked",
        valueType = ValueType.Boolean,
        dataOwner = DataOwner.WATCH,
    ),
    SECONDARY_ACTION_ON_OFF(
        uriPath = "$GESTURES_QUICK_ACTION_URI_PATH/secondary_action",
        key = "booleanIsChecked",
        valueType = ValueType.Boolean,
        dataOwner = DataOwner.WATCH,
    ),
    /**
     * Holds the selection as a String, beside SECONDARY_ACTION_ON_OFF's Boolean at a sibling path.
     */
    SECONDARY_ACTION_SELECTED_ITEM(
        uriPath = "$GESTURES_QUICK_ACTION_URI_PATH/secondary_action_selected_item",
        key = "stringSelectedItem",
        valueType = ValueType.String,
        dataOwner = DataOwner.WATCH,
    ),
    SIREN(
        uriPath = "/w_module_sec_watch_setting/advanced/siren",
        key = "booleanIsChecked",
        valueType = ValueType.Boolean,
        dataOwner = DataOwner.WATCH,
    ),
    /**
     * Double press keeps two lists beside this selection, DOUBLE_PRESS_LIST and
     * DOUBLE_PRESS_FEATURE_LIST. Both use the same arrayItemList key at separate paths.
     */
    SELECTED_DOUBLE_PRESS(
        uriPath = "/w_module_sec_watch_setting/advanced/double_press",
        key = "stringSelectedItem",
        valueType = ValueType.String,
        dataOwner = DataOwner.WATCH,
    ),
    DOUBLE_PRESS_LIST(
        uriPath = "/w_module_sec_watch_setting/advanced/double_press_list",
        key = "arrayItemList",
        valueType = ValueType.StringArrayList,
        dataOwner = DataOwner.WATCH,
    ),
    DOUBLE_PRESS_FEATURE_LIST(
        uriPath = "/w_module_sec_watch_setting/advanced/double_press_feature_list",
        key = "arrayItemList",
        valueType = ValueType.StringArrayList,
        dataOwner = DataOwner.WATCH,
    ),
    /**
     * Unlike double press, this selection is an Int under intSelectedItem, so reading it as a
     * String would use the wrong key and type.
     */
    SELECTED_PRESS_AND_HOLD(
        uriPath = "/w_module_sec_watch_setting/advanced/press_and_hold",
        key = "intSelectedItem",
        valueType = ValueType.Int,
        dataOwner = DataOwner.WATCH,
    ),
    PRESS_AND_HOLD_LIST(
        uriPath = "/w_module_sec_watch_setting/advanced/press_and_hold_list",
        key = "arrayItemList",
        valueType = ValueType.StringArrayList,
        dataOwner = DataOwner.WATCH,
    ),
    SELECTED_RECENTS_KEY(
        uriPath = "/w_module_sec_watch_setting/advanced/recents_key",
        key = "intSelectedItem",
        valueType = ValueType.Int,
        dataOwner = DataOwner.WATCH,
    ),
    /**
     * The action-button group spans four separate data items, each read from its own path: this
     * feature list, the selected feature, a health id string and ACTION_TRIGGER_TYPE.
     */
    ACTION_BUTTON_FEATURES_LIST(
        uriPath = "/w_module_sec_watch_setting/advanced/action_button_features_list",
        key = "arrayItemList",
        valueType = ValueType.StringArrayList,
        dataOwner = DataOwner.WATCH,
    ),
    SELECTED_ACTION_BUTTON_FEATURES(
        uriPath = "/w_module_sec_watch_setting/advanced/action_button_feature",
        key = "stringSelectedItem",
        valueType = ValueType.String,
        dataOwner = DataOwner.WATCH,
    ),
    SELECTED_ACTION_BUTTON_HEALTH_ID(
        uriPath = "/w_module_sec_watch_setting/advanced/action_button_health_id",
        key = "stringSelectedItem",
        valueType = ValueType.String,
        dataOwner = DataOwner.WATCH,
    ),
    ACTION_TRIGGER_TYPE(
        uriPath = "/w_module_sec_watch_setting/advanced/action_trigger_type",
        key = "stringSelectedItem",
        valueType = ValueType.String,
        dataOwner = DataOwner.WATCH,
    ),
    THEATER_MODE_IS_CHECKED(
        uriPath = "/w_module_sec_watch_setting/advanced/theater_mode",
        key = "booleanIsChecked",
        valueType = ValueType.Boolean,
        dataOwner = DataOwner.WATCH,
    ),
    /**
     * The selection is a String here, paired with STATUS_INDICATOR_LIST at its own path.
     */
    SELECTED_STATUS_INDICATOR(
        uriPath = "/w_module_sec_watch_setting/advanced/status_indicator",
        key = "stringSelectedItem",
        valueType = ValueType.String,
        dataOwner = DataOwner.WATCH,
    ),
    STATUS_INDICATOR_LIST(
        uriPath = "/w_module_sec_watch_setting/advanced/status_indicator_list",
        key = "arrayItemList",
        valueType = ValueType.StringArrayList,
        dataOwner = DataOwner.WATCH,
    ),
    /**
     * Disconnection alerts combine this Int selection with a Boolean opt-out and a String place
     * address, each at its own path.
     */
    DISCONNECTION_ALERT(
        uriPath = "/w_module_sec_watch_setting/advanced/disconnection_alert",
        key = "intSelectedItem",
        valueType = ValueType.Int,
        dataOwner = DataOwner.WATCH,
    ),
    DISCONNECTION_ALERT_DONT_GET_ALERT(
        uriPath = "/w_module_sec_watch_setting/advanced/disconnection_alert_dont_get_alert",
        key = "booleanIsChecked",
        valueType = ValueType.Boolean,
        dataOwner = DataOwner.WATCH,
    ),
    DISCONNECTION_ALERT_SA_PLACE_ADDRESS(
        uriPath = "/w_module_sec_watch_setting/advanced/disconnection_alert_sa_place_address",
        key = "stringSelectedItem",
        valueType = ValueType.String,
        dataOwner = DataOwner.WATCH,
    ),
    /**
     * The only entry under the digital_assistant sub-path.
     */
    ADVANCED_BIXBY_ENABLED(
        uriPath = "$DIGITAL_ASSISTANT_URI_PATH/bixby_enabled",
        key = "booleanIsChecked",
        valueType = ValueType.Boolean,
        dataOwner = DataOwner.WATCH,
    ),
    ADVANCED_AUTO_LAUNCH_MEDIA_CONTROLS(
        uriPath = "/w_module_sec_watch_setting/advanced/auto_launch_media_controls",
        key = "booleanIsChecked",
        valueType = ValueType.Boolean,
        dataOwner = DataOwner.WATCH,
    ),
    /**
     * This is the last constant; the semicolon after it ends the entry list, so new entries go
     * before it.
     */
    ADVANCED_SHOW_ONGOING_ICON(
        uriPath = "/w_module_sec_watch_setting/advanced/show_ongoing_icon",
        key = "booleanIsChecked",
        valueType = ValueType.Boolean,
        dataOwner = DataOwner.WATCH,
    );
}
