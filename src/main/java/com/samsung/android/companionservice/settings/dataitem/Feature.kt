/*
 * Feature-support flags read as watch-owned data items; the single entry is a Boolean stored under
 * booleanIsChecked.
 */
package com.samsung.android.companionservice.settings.dataitem

import com.samsung.android.companionservice.settings.dataitem.data.DataItemInfo
import com.samsung.android.companionservice.settings.dataitem.data.DataOwner
import com.samsung.android.companionservice.settings.dataitem.data.ValueType

enum class Feature(
    override val uriPath: String,
    override val key: String,
    override val valueType: ValueType,
    override val dataOwner: DataOwner,
) : DataItemInfo {
    /**
     * Its path sits under feature/disconnection_alert rather than under advanced, where the other
     * disconnection alert items live.
     */
    SUPPORT_APP_BACKGROUND_UPDATE(
        uriPath = "/w_module_sec_watch_setting/feature/disconnection_alert/support_app_background_update",
        key = "booleanIsChecked",
        valueType = ValueType.Boolean,
        dataOwner = DataOwner.WATCH,
    ),
}
