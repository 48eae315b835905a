package com.samsung.android.companionservice.settings.util

import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.DataMapItem
import com.samsung.android.companionservice.settings.dataitem.data.ValueType

/** The data map of a watch setting's data item; null when the item holds none. */
fun getDataMap(item: DataItem): DataMap? =
    runCatching { DataMapItem.fromDataItem(item).dataMap }.getOrNull()

val DataItem.dataMap: DataMap?
    @JvmName("dataMapOf")
    get() = getDataMap(this)

/** The value of key in the item's data map, read as valueType; null when the key is absent. */
fun DataItem.getValueBy(key: String, valueType: ValueType): Any? {
    val map = dataMap ?: return null
    if (!map.containsKey(key)) return null
    return when (valueType) {
        ValueType.Boolean -> map.getBoolean(key)
        ValueType.Int -> map.getInt(key)
        ValueType.String -> map.getString(key)
        ValueType.StringArrayList -> map.getStringArrayList(key)
        ValueType.IntArrayList -> map.getIntegerArrayList(key)
        ValueType.StringArray -> map.getStringArray(key)
    }
}

@JvmName("valueOf")
fun getValueBy(item: DataItem, key: String, valueType: ValueType): Any? = item.getValueBy(key, valueType)

/** A value as the settings logs show it: arrays and lists by their elements. */
fun Any?.toStringExt(): String = when (this) {
    is Array<*> -> contentToString()
    is IntArray -> contentToString()
    else -> toString()
}
