/*
 * Keeps account values for each watch in a private shared-preferences file named by a fixed prefix
 * plus the watch's Bluetooth address, so each paired watch has its own set. Reads and writes go
 * through the inherited SharedPref helpers using the context given at construction, and clear()
 * empties the whole file for that watch.
 */
package com.samsung.android.companionapps.samsungaccount.preference

import android.content.Context
import android.content.SharedPreferences

import com.samsung.android.companionapps.samsungaccount.utils.SALog
import com.samsung.android.plugin.sharedlib.samsungaccount.SamsungAccountUtils

class SaWatchPref(private val context: Context, private val btAdr: String?) : SharedPref() {

    override fun getSharedPref(context: Context): SharedPreferences {
        // A null btAdr is concatenated as the text "null", so every instance built without an
        // address uses one shared file.
        return context.applicationContext.getSharedPreferences(
            "samsung_account_watch_prefs-" + btAdr, Context.MODE_PRIVATE
        )
    }

    fun clear() {
        // Only a masked form of the address is logged.
        SALog.i(TAG, "Clear preference data for " + SamsungAccountUtils.getMaskedString(this.btAdr))
        super.clear(this.context)
    }

    fun getParentAccountId(): String {
        // The elvis fallback keeps these getters non-null: an absent key and a null stored value
        // both come back as an empty string.
        return super.getString(this.context, KEY_PARENT_ACCOUNT_ID, "") ?: ""
    }

    fun getDeviceDisplayName(): String {
        return super.getString(this.context, KEY_DEVICE_DISPLAY_NAME, "") ?: ""
    }

    fun getChildAccountId(): String {
        return super.getString(this.context, KEY_CHILD_ACCOUNT_ID, "") ?: ""
    }

    fun getChildUserId(): String {
        return super.getString(this.context, KEY_CHILD_USER_ID, "") ?: ""
    }

    fun setParentAccountId(value: String) {
        super.setString(this.context, KEY_PARENT_ACCOUNT_ID, value)
    }

    fun setDeviceDisplayName(value: String) {
        super.setString(this.context, KEY_DEVICE_DISPLAY_NAME, value)
    }

    fun setChildAccountId(value: String) {
        super.setString(this.context, KEY_CHILD_ACCOUNT_ID, value)
    }

    fun setChildUserId(value: String) {
        super.setString(this.context, KEY_CHILD_USER_ID, value)
    }

    companion object {
        private const val TAG = "SaWatchPref"
        private const val KEY_PARENT_ACCOUNT_ID = "parent_account_id"
        private const val KEY_DEVICE_DISPLAY_NAME = "key_device_display_name"
        private const val KEY_CHILD_ACCOUNT_ID = "child_account_id"
        private const val KEY_CHILD_USER_ID = "child_user_id"
    }
}
