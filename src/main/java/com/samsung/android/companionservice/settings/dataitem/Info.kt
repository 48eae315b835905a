package com.samsung.android.companionservice.settings.dataitem

import com.samsung.android.companionservice.settings.dataitem.data.DataItemInfo
import com.samsung.android.companionservice.settings.dataitem.data.DataOwner
import com.samsung.android.companionservice.settings.dataitem.data.ValueType

/**
 * The watch-owned info settings data items, one path each under
 * /w_module_sec_watch_setting/info, with the key and value type that the getters read.
 */
enum class Info(
    override val uriPath: String,
    override val key: String,
    override val valueType: ValueType,
    override val dataOwner: DataOwner,
) : DataItemInfo {
    WATCH_SETTING_VERSION(
        uriPath = "/w_module_sec_watch_setting/info/watch_setting_version",
        key = "intSelectedItem",
        valueType = ValueType.Int,
        dataOwner = DataOwner.WATCH,
    ),
    WATCH_SETTING_INFO_NAL(
        uriPath = "/w_module_sec_watch_setting/info/nal",
        key = "booleanIsChecked",
        valueType = ValueType.Boolean,
        dataOwner = DataOwner.WATCH,
    ),
}
