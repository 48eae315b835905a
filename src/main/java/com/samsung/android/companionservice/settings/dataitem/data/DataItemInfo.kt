/*
 * Describes one settings data item by its uri path, key, owning side and value type.
 */
package com.samsung.android.companionservice.settings.dataitem.data

interface DataItemInfo {
    val uriPath: String
    val key: String
    val dataOwner: DataOwner
    val valueType: ValueType
}
