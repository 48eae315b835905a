/*
 * Watch security settings read as watch-owned data items.
 */
package com.samsung.android.companionservice.settings.dataitem

import com.samsung.android.companionservice.settings.dataitem.data.DataItemInfo
import com.samsung.android.companionservice.settings.dataitem.data.DataOwner
import com.samsung.android.companionservice.settings.dataitem.data.ValueType

enum class SecuritySettings(
    override val uriPath: String,
    override val key: String,
    override val valueType: ValueType,
    override val dataOwner: DataOwner,
) : DataItemInfo {
    /**
     * The value sits under booleanIsDisabled, not the booleanIsChecked key every other Boolean
     * item here uses, so this key must be passed as written.
     */
    WRIST_DETECTION(
        uriPath = "/w_module_sec_watch_setting/securitysetting/wrist_detection",
        key = "booleanIsDisabled",
        valueType = ValueType.Boolean,
        dataOwner = DataOwner.WATCH,
    ),
}
