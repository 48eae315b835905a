/*
 * Holds one backed-up setting as a serializable record whose four fields all default to null.
 */
package com.samsung.android.companionservice.settings.ssbnr

import com.samsung.android.companionservice.settings.dataitem.data.DataItemInfo
import kotlinx.serialization.Serializable

@Serializable
data class SettingsBackupItem(
    val uri: String? = null,
    val key: String? = null,
    val value: String? = null,
    val valueType: String? = null
) {
    /**
     * Copies uri, key and type from the data item, storing the type as its toString text.
     */
    constructor(dataItem: DataItemInfo, value: String) : this(
        dataItem.uriPath,
        dataItem.key,
        value,
        dataItem.valueType.toString()
    )
}
