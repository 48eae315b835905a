/*
 * Reads per-device status values back from a private SharedPreferences file whose name is built
 * from the status prefix and the Bluetooth address given at construction. Each getter opens that
 * file and reads one key with a fixed default: an empty string, false or 0. It then logs the
 * result through WSTSLog.I under TAG and returns it. The values get into the file through the
 * StatusDataSetter that getSetter hands out, which writes under the same key constants. Wrist
 * detection is the one value read from SettingsSharedUtil instead of the file.
 */
package com.samsung.android.basicdata.status

import android.content.Context
import androidx.browser.trusted.c
import com.samsung.android.basicdata.base.BaseDataCategory
import com.samsung.android.basicdata.base.BaseDataSetter
import com.samsung.android.companionservice.watchstatus.WSTSLog
import com.samsung.android.plugin.sharedlib.settings.SettingsSharedUtil

public final class StatusDataCategory(btAddr: String) : BaseDataCategory(btAddr) {
    /**
     * StatusDataSetter builds its own file name with the same c.B call on the same two values; the
     * two must stay in step, or the getters here read a file the setter never writes.
     */
    private var mPreferFileName: String = c.B(
        StatusDataSetter.PREFERENCE_STATUS_DATA_FILE_PREFIX,
        btAddr
    )

    /**
     * Returns a new setter on every call, passing obj through unchanged together with the address
     * reported by getBtAddr().
     */
    override fun getSetter(obj: Any): BaseDataSetter {
        return StatusDataSetter(obj, getBtAddr())
    }

    /**
     * A key that was never written yields the empty-string default.
     */
    public fun getCountryCode(context: Context): String {
        // getString gives the default only for an absent key; a key stored with another type, such
        // as through the Boolean or Int setPreference overload, makes SharedPreferences throw
        // ClassCastException here.
        val string: String? = context.getSharedPreferences(mPreferFileName, Context.MODE_PRIVATE)
            .getString(StatusDataSetter.PREFERENCE_KEY_COUNTRY_CODE, "")
        val tag = TAG
        val method = "getCountryCode()"
        WSTSLog.I(tag, method, c.f("value : ", string), string ?: "")
        // Kotlin's toString on a nullable String returns the text itself, or the four letters null
        // for a null read, which differs from the empty string the log line above falls back to.
        return string.toString()
    }

    public fun getGooglePlayServices(context: Context): String {
        val string: String? = context.getSharedPreferences(mPreferFileName, Context.MODE_PRIVATE)
            .getString(StatusDataSetter.PREFERENCE_KEY_GOOGLE_PLAY_SERVICES, "")
        val tag = TAG
        val method = "getGooglePlayServices()"
        WSTSLog.I(tag, method, c.f("value : ", string), string ?: "")
        return string.toString()
    }

    public fun getICCID(context: Context): String {
        // Same read, log and return path as getCountryCode; only the key and the method label
        // differ.
        val string: String? = context.getSharedPreferences(mPreferFileName, Context.MODE_PRIVATE)
            .getString(StatusDataSetter.PREFERENCE_KEY_ICCID, "")
        WSTSLog.I(
            TAG,
            "getICCID()",
            c.f("value : ", string),
            if (string == null) "" else string
        )
        return string.toString()
    }

    public fun getIsDoneStatusExchanged(context: Context): Boolean {
        // false is both the default and a value that can be stored, so the result cannot tell a
        // never-recorded exchange from one explicitly stored as false.
        val value = context.getSharedPreferences(mPreferFileName, Context.MODE_PRIVATE)
            .getBoolean(StatusDataSetter.PREFERENCE_KEY_IS_STATUS_EXCHANGED, false)
        val tag = TAG
        val method = "getIsDoneStatusExchanged()"
        WSTSLog.I(tag, method, "value : " + value)
        return value
    }

    /**
     * This flag is kept as an Int, so it must be written through the Int setPreference overload; a
     * stored 1 returns 1, while an unset key and a stored 0 both return 0.
     */
    public fun getIsFotaDone(context: Context): Int {
        val value = context.getSharedPreferences(mPreferFileName, Context.MODE_PRIVATE)
            .getInt(StatusDataSetter.PREFERENCE_KEY_IS_FOTA_DONE, 0)
        WSTSLog.I(TAG, "getIsFotaDone()", "value : " + value)
        return value
    }

    public fun getIsReactivationlocked(context: Context): Boolean {
        val value = context.getSharedPreferences(mPreferFileName, Context.MODE_PRIVATE)
            .getBoolean(StatusDataSetter.PREFERENCE_KEY_IS_REACTIVATION_LOCKED, false)
        val tag = TAG
        val method = "getIsReactivationlocked()"
        WSTSLog.I(tag, method, "value : " + value)
        return value
    }

    public fun getIsWatchFCCIDSupported(context: Context): Boolean {
        val value = context.getSharedPreferences(mPreferFileName, Context.MODE_PRIVATE)
            .getBoolean(StatusDataSetter.PREFERENCE_KEY_FCCID_SUPPORTED, false)
        val tag = TAG
        val method = "getIsWatchFCCIDSupported()"
        WSTSLog.I(tag, method, "value : " + value)
        return value
    }

    public fun getReportDiagnosticData(context: Context): Boolean {
        val value = context.getSharedPreferences(mPreferFileName, Context.MODE_PRIVATE)
            .getBoolean(StatusDataSetter.PREFERENCE_KEY_REPORT_DIAGNOSTIC_DATA, false)
        val tag = TAG
        val method = "getReportDiagnosticData()"
        WSTSLog.I(tag, method, "value : " + value)
        return value
    }

    public fun getWatchEid(context: Context): String {
        val string: String? = context.getSharedPreferences(mPreferFileName, Context.MODE_PRIVATE)
            .getString(StatusDataSetter.PREFERENCE_KEY_EID, "")
        WSTSLog.I(
            TAG,
            "getWatchEid()",
            c.f("value : ", string),
            if (string == null) "" else string
        )
        return string.toString()
    }

    public fun getWatchImei(context: Context): String {
        val string: String? = context.getSharedPreferences(mPreferFileName, Context.MODE_PRIVATE)
            .getString(StatusDataSetter.PREFERENCE_KEY_IMEI, "")
        WSTSLog.I(
            TAG,
            "getWatchImei()",
            c.f("value : ", string),
            if (string == null) "" else string
        )
        return string.toString()
    }

    public fun getWatchMCC(context: Context): String {
        val string: String? = context.getSharedPreferences(mPreferFileName, Context.MODE_PRIVATE)
            .getString(StatusDataSetter.PREFERENCE_KEY_WATCH_MCC, "")
        val tag = TAG
        val method = "getWatchMCC()"
        WSTSLog.I(tag, method, c.f("value : ", string), string ?: "")
        return string.toString()
    }

    public fun getWatchMNC(context: Context): String {
        val string: String? = context.getSharedPreferences(mPreferFileName, Context.MODE_PRIVATE)
            .getString(StatusDataSetter.PREFERENCE_KEY_WATCH_MNC, "")
        val tag = TAG
        val method = "getWatchMNC()"
        WSTSLog.I(tag, method, c.f("value : ", string), string ?: "")
        return string.toString()
    }

    public fun getWatchPhoneNumber(context: Context): String {
        val string: String? = context.getSharedPreferences(mPreferFileName, Context.MODE_PRIVATE)
            .getString(StatusDataSetter.PREFERENCE_KEY_WATCH_PHONE_NUMBER, "")
        WSTSLog.I(
            TAG,
            "getWatchPhoneNumber()",
            c.f("value : ", string),
            if (string == null) "" else string
        )
        return string.toString()
    }

    public fun getWatchWristDetectionStatus(context: Context): Boolean {
        // Read live from SettingsSharedUtil on every call, not from the preferences file, so
        // nothing the setter writes changes this result.
        val isWristDetection = SettingsSharedUtil.isWristDetection(context)
        val tag = TAG
        val method = "getWatchWristDetectionStatus()"
        WSTSLog.I(tag, method, "value : " + isWristDetection)
        return isWristDetection
    }

    public fun getWearCoreServices(context: Context): String {
        val string: String? = context.getSharedPreferences(mPreferFileName, Context.MODE_PRIVATE)
            .getString(StatusDataSetter.PREFERENCE_KEY_WEAR_CORE_SERVICES, "")
        val tag = TAG
        val method = "getWearCoreServices()"
        WSTSLog.I(tag, method, c.f("value : ", string), string ?: "")
        return string.toString()
    }

    public fun getWearOSVersion(context: Context): String {
        val string: String? = context.getSharedPreferences(mPreferFileName, Context.MODE_PRIVATE)
            .getString(StatusDataSetter.PREFERENCE_KEY_WEAROS, "")
        val tag = TAG
        val method = "getWearOSVersion()"
        WSTSLog.I(tag, method, c.f("value : ", string), string ?: "")
        return string.toString()
    }

    public fun getWearingState(context: Context): Boolean {
        // Comes from the preferences file with a false default, unlike the wrist detection value
        // above, which is read from settings.
        val value = context.getSharedPreferences(mPreferFileName, Context.MODE_PRIVATE)
            .getBoolean(StatusDataSetter.PREFERENCE_KEY_WEARING_STATE, false)
        val tag = TAG
        val method = "getWearingState()"
        WSTSLog.I(tag, method, "value : " + value)
        return value
    }

    companion object {
        /**
         * Passed as the first argument of every WSTSLog.I call in this class.
         */
        private val TAG: String = "StatusDataCategory"
    }
}
