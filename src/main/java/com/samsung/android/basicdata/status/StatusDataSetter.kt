/*
 * Writes per-device status values into the private SharedPreferences file that StatusDataCategory
 * reads. Each method opens the file named by mPreferFileName, stages its changes on one editor and
 * commits them with apply. apply updates the in-memory values at once and writes to disk in the
 * background without reporting failure. The companion constants are the keys both classes share.
 * The type each key is written with must match the getter that reads it.
 */
package com.samsung.android.basicdata.status

import android.content.Context
import androidx.browser.trusted.c
import com.samsung.android.basicdata.base.BaseDataSetter

public final class StatusDataSetter(obj: Any, btAddr: String) : BaseDataSetter(obj, btAddr) {
    /**
     * Public and mutable: reassigning it sends later writes to a different file than the one
     * StatusDataCategory reads.
     */
    public var mPreferFileName: String = c.B(PREFERENCE_STATUS_DATA_FILE_PREFIX, btAddr)

    public fun setPreference(context: Context, preferenceKey: String, value: String) {
        val edit = context.getSharedPreferences(mPreferFileName, Context.MODE_PRIVATE).edit()
        edit.putString(preferenceKey, value)
        edit.apply()
    }

    public fun setPreference(context: Context, preferenceKey: String, isValue: Boolean) {
        val edit = context.getSharedPreferences(mPreferFileName, Context.MODE_PRIVATE).edit()
        edit.putBoolean(preferenceKey, isValue)
        edit.apply()
    }

    public fun setPreference(context: Context, preferenceKey: String, value: Int) {
        val edit = context.getSharedPreferences(mPreferFileName, Context.MODE_PRIVATE).edit()
        edit.putInt(preferenceKey, value)
        edit.apply()
    }

    /**
     * Null values are skipped, not removed, so a key mapped to null keeps its old value; for
     * example {a=true, b=null} writes only a, in a single apply.
     */
    public fun setMultiBoolPref(context: Context, list: Map<String, Boolean?>) {
        val edit = context.getSharedPreferences(mPreferFileName, Context.MODE_PRIVATE).edit()
        for (key in list.keys) {
            val value = list[key]
            if (value != null) {
                edit.putBoolean(key, value)
            }
        }
        edit.apply()
    }

    companion object {
        public const val PREFERENCE_KEY_COUNTRY_CODE: String = "key_country_code"
        public const val PREFERENCE_KEY_EID: String = "key_eid"
        public const val PREFERENCE_KEY_FCCID_SUPPORTED: String = "key_fcc_id_supported"
        public const val PREFERENCE_KEY_GOOGLE_PLAY_SERVICES: String = "key_google_Play_Services"
        public const val PREFERENCE_KEY_ICCID: String = "key_iccid"
        public const val PREFERENCE_KEY_IMEI: String = "key_imei"
        /**
         * Read back with getInt, so only the Int overload may write it; a Boolean under this key
         * makes getIsFotaDone throw.
         */
        public const val PREFERENCE_KEY_IS_FOTA_DONE: String = "key_fota_done"
        public const val PREFERENCE_KEY_IS_REACTIVATION_LOCKED: String = "key_reactivation_locked"
        public const val PREFERENCE_KEY_IS_STATUS_EXCHANGED: String = "key_status_exchanged"
        public const val PREFERENCE_KEY_REPORT_DIAGNOSTIC_DATA: String = "key_diagnostic_data"
        public const val PREFERENCE_KEY_WATCH_MCC: String = "key_watch_mcc"
        public const val PREFERENCE_KEY_WATCH_MNC: String = "key_watch_mnc"
        public const val PREFERENCE_KEY_WATCH_PHONE_NUMBER: String = "key_watch_phone_number"
        public const val PREFERENCE_KEY_WEARING_STATE: String = "key_wearing_state"
        public const val PREFERENCE_KEY_WEAROS: String = "key_wear_os"
        public const val PREFERENCE_KEY_WEAR_CORE_SERVICES: String = "key_wear_Core_Services"
        private val TAG: String = "StatusDataSetter"
        public val PREFERENCE_STATUS_DATA_FILE_PREFIX: String = "preference_status_data_file_"
    }
}
