package com.samsung.android.companionservice.esim.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.android.gms.internal.wear_companion.zt
import com.samsung.android.app.watchmanager.plugin.libfactory.util.DeviceInfo2
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionservice.HMApplication
import com.samsung.android.companionservice.log.Log
import _COROUTINE.a_2

/**
 * Util file representing all the shared preference related methods
 */
object CsEsimPrefUtils {
    private const val TAG = "[CS_E]"

    /**
     * Write boolean value to shared preference
     *
     * @param prefName   custom preference name
     * @param key        search key in pref file
     * @param value      value to be written
     */
    @JvmStatic
    fun setPreference(prefName: String?, key: String?, value: Boolean) {
        Log.d(
            TAG,
            "setPreference " + "prefFileName = " + prefName + ", key = " + key + " , value=" + value
        )
        val prefs = getPreference(prefName)
        val editor = prefs.edit()
        editor.putBoolean(key, value)
        // apply updates memory at once and writes to disk asynchronously, reporting no result.
        editor.apply()
    }

    /**
     * Write integer value to shared preference
     *
     * @param prefName   custom preference name
     * @param key        search key in pref file
     * @param value      value to be written
     */
    @JvmStatic
    fun setPreference(prefName: String?, key: String?, value: Int) {
        Log.d(
            TAG,
            "setPreference " + "prefName = " + prefName + ", key = " + key + " value=" + value
        )
        val prefs = getPreference(prefName)
        val editor = prefs.edit()
        // Ints are stored as strings, so read them with getInteger. SharedPreferences.getInt on
        // this key throws ClassCastException.
        editor.putString(key, value.toString())
        editor.apply()
    }

    /**
     * Write long value to shared preference
     *
     * @param prefName   custom preference name
     * @param key        search key in pref file
     * @param value      value to be written
     */
    @JvmStatic
    fun setPreference(prefName: String?, key: String?, value: Long) {
        CsEsimLog.d(
            TAG,
            "setPreference " + "prefName = " + prefName + ", key = " + key + " value=" + value
        )
        // Read back with getLong, which returns -1 for a missing key.
        LogHelper.putLongPreference(getPreference(prefName), key.orEmpty(), value)
    }

    /**
     * Write string value to shared preference
     *
     * @param prefName   custom preference name
     * @param key        search key in pref file
     * @param value      value to be written
     */
    @JvmStatic
    fun setPreference(prefName: String?, key: String?, value: String?) {
        Log.d(
            TAG,
            "setPreference " + "prefFileName = " + prefName + ", key = " + key + " , value=" + value
        )
        val prefs = getPreference(prefName)
        zt.q(prefs, key, value)
    }

    /**
     * Write string value to shared preference
     *
     * @param context  context
     * @param prefFileName custom preference name
     * @param key      search key in pref file
     * @param value    value to be written
     */
    @JvmStatic
    fun setPreferenceFBE(context: Context, prefFileName: String, key: String, value: String) {
        Log.d(
            TAG,
            "setPreferenceFBE " + "prefFileName = " + prefFileName + ", key = " + key + " , value=" + value
        )
        val manufacturer = DeviceInfo2.DEVICE_MANUFACTURER
        val currentContext: Context? = a_2.r(context)
        // The !! throws NullPointerException if a_2.r returns null. The same holds in the other
        // FBE methods.
        val prefs = currentContext!!.getSharedPreferences(prefFileName, Context.MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putString(key, value)
        editor.apply()
    }

    /**
     * Write boolean value to shared preference
     *
     * @param context  context
     * @param prefFileName custom preference name
     * @param key      search key in pref file
     * @param value    value to be written
     */
    @JvmStatic
    fun setPreferenceFBE(context: Context, prefFileName: String, key: String, value: Boolean) {
        Log.d(
            TAG,
            "setPreferenceFBE " + "prefFileName = " + prefFileName + ", key = " + key + " , value=" + value
        )
        val manufacturer = DeviceInfo2.DEVICE_MANUFACTURER
        val currentContext: Context? = a_2.r(context)
        val prefs = currentContext!!.getSharedPreferences(prefFileName, Context.MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putBoolean(key, value)
        editor.apply()
    }

    /**
     * Clear all the values from shared preference
     *
     * @param prefName shared preference file name
     */
    @JvmStatic
    fun clearPreference(prefName: String?) {
        val prefs = getPreference(prefName)
        val editor = prefs.edit()
        // Removes every key in this one file and leaves other preference files alone.
        editor.clear()
        editor.apply()
        Log.d(TAG, "clearPreference() completed  - prefName : $prefName")
    }

    /**
     * get value from shared preference
     *
     * @param prefName   custom preference name
     * @param key        search key in pref file
     * @return value     value of search key in pref file
     */
    @JvmStatic
    fun getBoolean(prefName: String?, key: String?): Boolean {
        val prefs = getPreference(prefName)
        // A missing key reads as false.
        val value = prefs.getBoolean(key, false)
        Log.d(
            TAG,
            "getPreferenceBoolean - prefName : $prefName , key=$key value=$value"
        )
        return value
    }

    /**
     * get string value from shared preference
     *
     * @param prefName   custom preference name
     * @param key        search key in pref file
     * @return value     value of search key in pref file
     */
    @JvmStatic
    fun getString(prefName: String?, key: String?): String? {
        val prefs = getPreference(prefName)
        var value: String? = ""
        // Only this key defaults to an empty string when missing. Every other key returns null.
        if ("esim_profile_list" == key) {
            value = prefs.getString(key, value)
        } else {
            value = prefs.getString(key, null)
        }
        Log.d(
            TAG,
            "getPreferenceString() - prefName : $prefName , key : $key, value : $value"
        )
        return value
    }

    /**
     * get string value from shared preference
     *
     * @param context        context
     * @param prefFileName   custom preference name
     * @param key            search key in pref file
     * @return value         value of search key in pref file
     */
    @JvmStatic
    fun getStringFBE(context: Context, prefFileName: String?, key: String?): String? {
        val manufacturer = DeviceInfo2.DEVICE_MANUFACTURER
        val currentContext: Context? = a_2.r(context)
        val prefs = currentContext!!.getSharedPreferences(prefFileName, Context.MODE_PRIVATE)
        val value = prefs.getString(key, null)
        Log.d(
            TAG,
            "getPreferenceStringFBE "
                    + "prefFileName = " + prefFileName + ", key = " + key + " , value=" + value
        )
        return value
    }

    /**
     * get integer value from shared preference
     *
     * @param prefName custom preference name
     * @param key      search key in pref file
     * @return value   value of search key in pref file
     */
    @JvmStatic
    fun getInteger(prefName: String?, key: String?): Int {
        val prefs = getPreference(prefName)
        val value = prefs.getString(key, null)
        Log.d(
            TAG,
            "getPreferenceString() - prefName = $prefName, key : $key, value : $value"
        )
        // A missing key gives -1. A stored value that is not a decimal integer throws
        // NumberFormatException.
        return value?.toInt() ?: -1
    }

    /**
     * get long value from shared preference
     * @param prefName custom preference name
     * @param key      search key in pref file
     * @return value   value of search key in pref file
     */
    @JvmStatic
    fun getLong(prefName: String?, key: String?): Long {
        val prefs = getPreference(prefName)
        // Returns -1 when missing. The block-list polling check relies on this being earlier than
        // any current time.
        val value = prefs.getLong(key, -1L)
        CsEsimLog.d(
            TAG,
            "getPreferenceString() - prefName = $prefName, key : $key, value : $value"
        )
        return value
    }

    /**
     * Get shared preference by prefName
     *
     * @param prefName shared preference name
     */
    private fun getPreference(prefName: String?): SharedPreferences {
        // Every non-FBE accessor opens files through the application context, so callers pass no
        // Context.
        return HMApplication.appContext.getSharedPreferences(prefName, Context.MODE_PRIVATE)
    }

    /**
     * Remove the value of the key from the shared preference
     *
     * @param prefName custom preference name
     * @param key      search key in pref file
     */
    @JvmStatic
    fun removeValue(prefName: String?, key: String?) {
        val prefs = getPreference(prefName)
        val editor = prefs.edit()
        // The removal takes effect only when apply runs below.
        editor.remove(key)
        Log.d(
            TAG,
            "removeValue() completed  - prefName : $prefName, key : $key"
        )
        editor.apply()
    }
}
