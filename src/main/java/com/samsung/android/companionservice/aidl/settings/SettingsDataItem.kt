/*
 * Holds one settings value with its uri, key, type, source and owner. It looks up its DataItemInfo
 * in settingsDataItemSetMap by the uri string and then the key. toString passes the value through
 * protect, so items in settingsPrivacyDataItemList print in altered form there, while equals and
 * hashCode still use the real value.
 */
package com.samsung.android.companionservice.aidl.settings

import android.net.Uri
import android.os.Parcelable
import com.samsung.android.companionservice.settings.dataitem.data.DataItemInfo
import com.samsung.android.companionservice.settings.dataitem.data.DataOwner
import com.samsung.android.companionservice.settings.dataitem.data.From
import com.samsung.android.companionservice.settings.dataitem.data.ValueType
import com.samsung.android.companionservice.settings.dataitem.privacy.settingsPrivacyDataItemList
import com.samsung.android.companionservice.settings.dataitem.privacy.toObfuscation
import com.samsung.android.companionservice.settings.dataitemmap.settingsDataItemSetMap
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Parcelize
data class SettingsDataItem(
    var uri: Uri,
    var key: String,
    var value: @RawValue Any?,
    var valueType: ValueType,
    var fromWhere: From,
    var dataOwner: DataOwner

) : Parcelable {
    val path: String
        get() {
            return uri.toString()
        }

    /**
     * An unknown path yields an empty map, so isMultipleKeyUri returns false and toDataItemInfo
     * returns null.
     */
    private val keyToDataItemInfoMap: Map<String, DataItemInfo>
        get() {
            return settingsDataItemSetMap[path] ?: emptyMap()
        }

    fun isMultipleKeyUri(): Boolean {
        // True when the uri maps to two or more keys; for example, keys a and b give size 2.
        return keyToDataItemInfoMap.size > 1
    }

    fun toDataItemInfo(): DataItemInfo? {
        return keyToDataItemInfoMap[key]
    }

    private fun protect(value: String): String {
        return value.run {
            if (toDataItemInfo() in settingsPrivacyDataItemList) {
                toObfuscation()
            } else {
                value
            }
        }
    }

    override fun toString(): String {
        return "SettingsDataItem(uri=$uri, key=$key, value=${protect(value.toString())}, valueType=$valueType, fromWhere=$fromWhere, dataOwner=$dataOwner)"
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SettingsDataItem) return false

        if (uri != other.uri) return false
        if (key != other.key) return false
        if (value != other.value) return false
        if (valueType != other.valueType) return false
        if (fromWhere != other.fromWhere) return false
        if (dataOwner != other.dataOwner) return false

        return true
    }

    /**
     * Mixes the same six fields that equals compares, using the factor 31, with a null value
     * counting as 0, so equal items hash alike.
     */
    override fun hashCode(): Int {
        var result = uri.hashCode()
        result = 31 * result + key.hashCode()
        result = 31 * result + (value?.hashCode() ?: 0)
        result = 31 * result + valueType.hashCode()
        result = 31 * result + fromWhere.hashCode()
        result = 31 * result + dataOwner.hashCode()
        return result
    }
}
