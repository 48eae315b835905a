/*
 * Describes one settings request by uri path, key, value and value type, and passes as a
 * Parcelable.
 */
package com.samsung.android.companionservice.aidl.settings

import android.os.Parcelable
import com.samsung.android.companionservice.settings.dataitem.data.DataItemInfo
import com.samsung.android.companionservice.settings.dataitem.data.ValueType
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Parcelize
data class RequestItem(
    val uriPath: String? = null,
    val key: String? = null,
    val value: @RawValue Any? = null,
    val valueType: ValueType = ValueType.String
) :
    Parcelable {
    /**
     * Builds from a DataItemInfo, copying its path, key and type and leaving value null.
     */
    constructor(item: DataItemInfo) : this(item.uriPath, item.key, valueType = item.valueType)
}
