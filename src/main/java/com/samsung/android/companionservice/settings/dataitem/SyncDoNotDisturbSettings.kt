package com.samsung.android.companionservice.settings.dataitem

import com.samsung.android.companionservice.settings.dataitem.data.DataItemInfo
import com.samsung.android.companionservice.settings.dataitem.data.DataOwner
import com.samsung.android.companionservice.settings.dataitem.data.ValueType

/**
 * The watch-owned sync dnd settings data items, with the key and value type that the getters read;
 * the sync switch's path is the one the settings intent protocol names
 * (SettingIntentProtocol.URI_SETTING_DO_NOT_DISTURB), the others are under
 * /w_module_sec_watch_setting/sync_dnd.
 */
enum class SyncDoNotDisturbSettings(
    override val uriPath: String,
    override val key: String,
    override val valueType: ValueType,
    override val dataOwner: DataOwner,
) : DataItemInfo {
    SYNC_DO_NOT_DISTURB_IS_CHECKED(
        uriPath = "/w_module_sec_watch_setting/phone/dnd/sync_do_not_disturb/enabled",
        key = "booleanIsChecked",
        valueType = ValueType.Boolean,
        dataOwner = DataOwner.WATCH,
    ),
    WATCH_DND_IS_CHECKED(
        uriPath = "/w_module_sec_watch_setting/sync_dnd/watch_dnd_is_checked",
        key = "booleanIsChecked",
        valueType = ValueType.Boolean,
        dataOwner = DataOwner.WATCH,
    ),
    WATCH_DND_ZEN_DURATION(
        uriPath = "/w_module_sec_watch_setting/sync_dnd/watch_dnd_zen_duration",
        key = "intSelectedItem",
        valueType = ValueType.Int,
        dataOwner = DataOwner.WATCH,
    ),
}
