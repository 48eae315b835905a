/*
 * Declares typed get and put operations for Boolean, String and Int values stored under a string
 * key, each scoped by a nullable device id.
 */
package com.samsung.android.companionservice.sos.preference

interface SOSBasePreference {
    /**
     * Each getter takes a fallback value of its own type alongside the key.
     */
    fun getBooleanValue(deviceId: String?, key: String, defValue: Boolean): Boolean
    fun getStringValue(deviceId: String?, key: String, defValue: String): String
    fun getIntValue(deviceId: String?, key: String, defValue: Int): Int
    fun putBooleanValue(deviceId: String?, key: String, value: Boolean)
    fun putStringValue(deviceId: String?, key: String, value: String)
    fun putIntValue(deviceId: String?, key: String, value: Int)
}
