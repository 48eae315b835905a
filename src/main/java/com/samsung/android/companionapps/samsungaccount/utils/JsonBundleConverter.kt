/*
 * Converts between Bundle and JSONObject for a fixed set of value types, recursing into nested
 * Bundles and JSONObjects. A byte array becomes a JSON array of ints, and any JSON array comes
 * back as a byte array. Errors are logged rather than thrown: a failed nested conversion yields an
 * empty object or bundle under its key, and a failure in the outer loop returns what was converted
 * so far.
 */
package com.samsung.android.companionapps.samsungaccount.utils

import android.os.Bundle
import org.json.JSONArray
import org.json.JSONObject

private const val TAG = "JsonBundleConverter"

class JsonBundleConverter {
    /**
     * An exception stops the loop, but keys copied before it remain in the returned object.
     */
    fun bundleToJson(bundle: Bundle): JSONObject {
        SALog.i(TAG, "bundleToJson")
        val jsonObject = JSONObject()
        try {
            bundle.keySet().forEach { key ->
                val value = bundle.get(key)
                SALog.d(TAG, "key: $key, val: $value")
                when (value) {
                    is String, is Int, is Float, is Double, is Long, is Boolean -> {
                        jsonObject.put(key, value)
                    }

                    is ByteArray -> {
                        // Bytes are signed, so the bytes 0xFF and 0x10 become the JSON array [-1,
                        // 16].
                        val intList = value.map { it.toInt() }
                        jsonObject.put(key, JSONArray(intList))
                    }

                    is Bundle -> {
                        SALog.d(TAG, "Handle nested bundle")
                        val nestedJson = runCatching { bundleToJson(value) }
                            .onFailure {
                                SALog.e(
                                    TAG,
                                    "Exception in nested bundle: $it"
                                )
                            }
                            .getOrDefault(JSONObject())
                        jsonObject.put(key, nestedJson)
                    }

                    else -> {
                        SALog.i(TAG, "Unknown type, convert as string")
                        // Other types are stored only as their toString text and cannot be
                        // restored to their type by jsonToBundle. A null value is passed to put as
                        // null, which in org.json removes the key, so null entries are absent from
                        // the output.
                        jsonObject.put(key, value?.toString())
                    }
                }
            }
        } catch (ex: Throwable) {
            SALog.e(TAG, "Exception in serializing bundle to json: $ex")
        }
        return jsonObject
    }

    fun jsonToBundle(json: JSONObject): Bundle {
        SALog.i(TAG, "jsonToBundle")
        val bundle = Bundle()
        try {
            json.keys().forEach { key ->
                val value = json.opt(key)
                // opt returns JSONObject.NULL for an explicit JSON null. That value is non-null
                // but matches no branch, so the key is dropped, as is any value of an unlisted
                // type.
                value?.run {
                    SALog.d(TAG, "Key: $key, val: $this")
                    when (this) {
                        is String -> bundle.putString(key, this)
                        is Int -> bundle.putInt(key, this)
                        is Long -> bundle.putLong(key, this)
                        is Float -> bundle.putFloat(key, this)
                        is Double -> bundle.putDouble(key, this)
                        is Boolean -> bundle.putBoolean(key, json.optBoolean(key))
                        is JSONArray -> {
                            // Each element is read with optInt, so a non-numeric element becomes
                            // 0, and toByte keeps the low 8 bits. For example, 300 becomes 44 and
                            // -1 becomes 0xFF.
                            bundle.putByteArray(
                                key,
                                ByteArray(length()) { i -> optInt(i).toByte() })
                        }

                        is JSONObject -> {
                            SALog.d(TAG, "Handle nested Bundle")
                            // A failure here puts an empty Bundle under the key, and the remaining
                            // keys are still converted.
                            val nestedBundle = runCatching { jsonToBundle(this) }
                                .onFailure {
                                    SALog.e(
                                        TAG,
                                        "Exception in nested bundle: $it"
                                    )
                                }
                                .getOrDefault(Bundle())
                            bundle.putBundle(key, nestedBundle)
                        }
                    }
                }
            }
        } catch (ex: Throwable) {
            SALog.e(TAG, "Exception in deserializing json to bundle: $ex")
        }
        return bundle
    }
}
