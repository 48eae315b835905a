package com.samsung.android.companionservice.settings.dataitem

import com.samsung.android.companionservice.settings.dataitem.data.DataItemInfo
import com.samsung.android.companionservice.settings.dataitem.data.DataOwner
import com.samsung.android.companionservice.settings.dataitem.data.ValueType

/**
 * The watch-owned sync bedtime mode settings data items, one path each under
 * /w_module_sec_watch_setting/sync_bedtime_mode, with the key and value type that the getters read.
 */
enum class SyncBedtimeModeSettings(
    override val uriPath: String,
    override val key: String,
    override val valueType: ValueType,
    override val dataOwner: DataOwner,
) : DataItemInfo {
    BEDTIME_MODE_TURN_ON_AS_SCHEDULED_IS_CHECKED(
        uriPath = "/w_module_sec_watch_setting/sync_bedtime_mode/bedtime_mode_turn_on_as_scheduled_is_checked",
        key = "booleanIsChecked",
        valueType = ValueType.Boolean,
        dataOwner = DataOwner.WATCH,
    ),
    BEDTIME_MODE_TURN_ON_NOW(
        uriPath = "/w_module_sec_watch_setting/sync_bedtime_mode/bedtime_mode_turn_on_now",
        key = "booleanIsChecked",
        valueType = ValueType.Boolean,
        dataOwner = DataOwner.WATCH,
    ),
}
