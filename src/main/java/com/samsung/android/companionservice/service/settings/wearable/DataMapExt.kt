/*
 * Writes a SettingsDataItem into a DataMap under its key, choosing the DataMap setter from the
 * item's valueType and converting or casting value to match.
 */
package com.samsung.android.companionservice.service.settings.wearable

import com.google.android.gms.wearable.DataMap
import com.samsung.android.companionservice.aidl.settings.SettingsDataItem
import com.samsung.android.companionservice.settings.dataitem.data.ValueType

fun DataMap.putSettingsDataItem(
    dataItem: SettingsDataItem
) {
    when (dataItem.valueType) {
        ValueType.Boolean -> {
            // toBoolean is true only for "true" in any letter case, so "yes" or "1" is stored as
            // false.
            this.putBoolean(dataItem.key, dataItem.value.toString().toBoolean())
        }
        ValueType.Int -> {
            // A non-numeric string such as "1.5" throws NumberFormatException.
            this.putInt(dataItem.key, dataItem.value.toString().toInt())
        }
        ValueType.String -> {
            this.putString(dataItem.key, dataItem.value.toString())
        }
        ValueType.StringArrayList -> {
            // A null value throws here, and the element type is not checked by the cast.
            this.putStringArrayList(dataItem.key, (dataItem.value!! as ArrayList<String>))
        }
        ValueType.IntArrayList -> {
            this.putIntegerArrayList(dataItem.key, (dataItem.value!! as ArrayList<Int>))
        }
        ValueType.StringArray -> {
            this.putStringArray(dataItem.key, (dataItem.value!! as Array<String>))
        }
    }
}
