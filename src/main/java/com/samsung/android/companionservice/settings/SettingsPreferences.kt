/*
 * Reads and writes typed settings values in the SharedPreferences from getSettingsPreferences.
 * Boolean, Int and String use the native preference types. List and array types are stored as Gson
 * JSON strings and parsed back on read. getValue builds its key from a WearUri plus an optional
 * key, but saveValue uses its key exactly as given. A write and a later read match only if the
 * caller passes the same combined string to both.
 */
package com.samsung.android.companionservice.settings

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.companionservice.aidl.settings.SettingsDataItem
import com.samsung.android.companionservice.settings.dataitem.data.ValueType
import com.samsung.android.companionservice.settings.dataitemlogger.DataItemLogger
import com.samsung.android.companionservice.settings.util.WearUri
import com.samsung.android.plugin.sharedlib.settings.log.WSLog

object SettingsPreferences {
    private const val TAG = "SettingsPreferences"

    const val name = "settings_preference"

    /**
     * This parser and the two below it log bad JSON and return null, and getValue then falls back
     * to defValue.
     */
    private fun toIntArrayList(json: String): ArrayList<Int>? {
        return kotlin.runCatching {
            // The anonymous TypeToken subclass keeps the generic element type, which Gson needs to
            // build the list.
            Gson().fromJson<ArrayList<Int>>(json, object : TypeToken<ArrayList<Int>>() {}.type)
        }
            .onFailure {
                WSLog.e(TAG, "toIntArrayList() : Exception : $it (from $json)")
            }
            .getOrNull()
    }

    private fun toStringArray(json: String): Array<String>? {
        return kotlin.runCatching {
            Gson().fromJson<Array<String>>(json, object : TypeToken<Array<String>>() {}.type)
        }
            .onFailure {
                WSLog.e(TAG, "toStringArray() : Exception : $it (from $json)")
            }
            .getOrNull()
    }

    private fun toStringArrayList(json: String): ArrayList<String>? {
        return kotlin.runCatching {
            Gson().fromJson<ArrayList<String>>(json, object : TypeToken<ArrayList<String>>() {}.type)
        }
            .onFailure {
                WSLog.e(TAG, "toStringArrayList() : Exception : $it (from $json)")
            }
            .getOrNull()
    }

    fun <T> getValue(context: Context, nodeId: String?, uriPath: String, valueType: ValueType, key: String? = null, defValue: T? = null): T? {
        val uri = WearUri(nodeId = nodeId, uriPath = uriPath)
        // The key is appended with no separator, so the WearUri string plus "k" gives "<uri>k". A
        // null key leaves just the uri string.
        val path = "${uri}${key ?: ""}"
        DataItemLogger.print(uri.toString())
        return kotlin.runCatching {
            val preferences: SharedPreferences = context.getSettingsPreferences()
            // An absent entry returns defValue untouched. A present Boolean or Int entry falls
            // back to false or 0 when defValue has another type.
            if (preferences.contains(path)) {
                when (valueType) {
                    ValueType.Boolean -> preferences.getBoolean(path, defValue as? Boolean ?: false) as T?
                    ValueType.Int -> preferences.getInt(path, defValue as? Int ?: 0) as T?
                    ValueType.String -> preferences.getString(path, defValue as? String) as T?
                    ValueType.StringArrayList -> (preferences.getString(path, null)?.let { it1 -> toStringArrayList(it1) } ?: defValue) as T?
                    ValueType.IntArrayList -> (preferences.getString(path, null)?.let { it1 -> toIntArrayList(it1) } ?: defValue) as T?
                    ValueType.StringArray -> (preferences.getString(path, null)?.let { it1 -> toStringArray(it1) } ?: defValue) as T?
                    else -> null
                }
            } else {
                defValue
            }
        }
            .onFailure {
                // A read that throws, such as a ClassCastException when the stored type differs,
                // returns null here rather than defValue.
                WSLog.e(TAG, "getValue() : Exception : $it (from $path)")
            }
            .onSuccess {
                WSLog.d(TAG, "getValue() : ${it} (from $path)")
            }
            .getOrNull()
    }

    /**
     * Stores the item under the given key using the item's own value type.
     */
    fun saveDataItem(context: Context, key: String, item: SettingsDataItem) {
        saveValue(context, key, item.valueType, item.value)
    }

    fun saveValue(context: Context, key: String, valueType: ValueType, value: Any?) {
        runCatching {
            WSLog.d(TAG, "saveValue() : key=$key, valueType=$valueType, value=$value")
            // All puts go through one editor, and apply() persists them asynchronously.
            context.getSettingsPreferences().edit().also {
                when (valueType) {
                    // A value of the wrong type throws before apply() runs, so nothing is written
                    // and the exception is only printed.
                    ValueType.Boolean -> it.putBoolean(key, value as Boolean)
                    ValueType.Int -> it.putInt(key, value as Int)
                    ValueType.String -> it.putString(key, value as String)
                    ValueType.StringArrayList -> it.putString(key, Gson().toJson(value))
                    ValueType.IntArrayList -> it.putString(key, Gson().toJson(value))
                    ValueType.StringArray -> it.putString(key, Gson().toJson(value))
                }
            }.apply()
        }.onFailure { it.printStackTrace() }
    }
}
