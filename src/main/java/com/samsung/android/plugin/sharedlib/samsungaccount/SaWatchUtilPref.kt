/*
 * Keeps per-watch Samsung account bookkeeping, a last login id check time and two update flags, in
 * a preferences file whose name ends with the given Bluetooth address. Each property goes through
 * private helpers that fetch the file again on every call and return the default when it is null.
 * Boolean writes use an editor with apply, and long writes go through LogHelper. clear() empties
 * the whole file for that address.
 */
package com.samsung.android.plugin.sharedlib.samsungaccount

import android.content.Context
import android.content.SharedPreferences
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.plugin.sharedlib.settings.log.log

/**
 * SA Watch Util Preferences
 */
class SaWatchUtilPref(private val context: Context, private val btAdr: String?) {
    /**
     * Removes every key in this address's file and leaves other addresses' files as they are;
     * apply() finishes the disk write in the background.
     */
    fun clear() {
        log.i("SamsungAccount(W) SaWatchUtilPref", "clear shared preference for $btAdr")
        val editor = sharedPref?.edit()
        editor?.clear()
        editor?.apply()
    }

    /* Watch Util Prefs Getter/Setter */
    var lastTimeCheckedLoginId: Long
        get() = getLong(KEY_WATCH_SA_LAST_CHECKED_LOGIN_ID, 0)
        set(timeMillis) {
            // Reads return 0 when no time has been stored yet.
            setLong(KEY_WATCH_SA_LAST_CHECKED_LOGIN_ID, timeMillis)
        }

    var isWatchSaUpdateRequired: Boolean
        get() = getBoolean(KEY_WATCH_SA_UPDATE_REQUIRED, defValue = false)
        set(required) {
            setBoolean(KEY_WATCH_SA_UPDATE_REQUIRED, required)
        }

    var isWatchSaUpdated: Boolean
        get() = getBoolean(KEY_WATCH_SA_UPDATE_STATUS, defValue = false)
        set(updated) {
            setBoolean(KEY_WATCH_SA_UPDATE_STATUS, updated)
        }

    /**
     * The name is the prefix, "-" and btAdr. For example, btAdr "X" gives
     * "samsung_account_watch_util_prefs-X", and a null btAdr becomes the text "null", so every
     * null-address instance shares one file. The application context is used, so the file does not
     * depend on which Context was passed in.
     */
    val sharedPref: SharedPreferences?
        get() {
            return context.applicationContext.getSharedPreferences(
                SA_WATCH_UTIL_SHARED_PREFERENCE + "-" + btAdr,
                Context.MODE_PRIVATE
            )
        }

    private fun getBoolean(key: String, defValue: Boolean): Boolean {
        // Falls back to the default when no preferences object is available.
        val pref = sharedPref ?: return defValue
        return pref.getBoolean(key, defValue)
    }

    private fun getLong(key: String, defValue: Long): Long {
        val pref = sharedPref ?: return defValue
        return pref.getLong(key, defValue)
    }

    private fun setBoolean(key: String, value: Boolean) {
        val pref = sharedPref ?: return
        val editor = pref.edit()
        editor.putBoolean(key, value)
        editor.apply()
    }

    private fun setLong(key: String, value: Long) {
        val pref = sharedPref ?: return
        // Long writes go through LogHelper.putLongPreference rather than through an editor as in
        // setBoolean.
        LogHelper.putLongPreference(pref, key, value)
    }
}
