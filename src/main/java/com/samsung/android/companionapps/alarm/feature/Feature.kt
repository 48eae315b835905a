/*
 * Decides which region-specific alarm menus to offer by reading a country ISO code property from
 * the result of a_2.p() and matching it, ignoring case, against JP, KR or CN. Each public check
 * delegates to the private country tests. Each test reads the property again, so nothing is
 * cached. A missing value, a value not exactly two characters long, or any exception all yield
 * false.
 */
package com.samsung.android.companionapps.alarm.feature

import android.util.Log
import com.samsung.context.sdk.samsunganalytics.internal.policy.a_2

object Feature {

    private const val TAG = "C_AlarmFeature"
    private const val CSC_FEATURE_COUNTRY_ISO_CODE = "ro.csc.countryiso_code"

    fun isSupportAlarmOptionMenuForWorkingDay(): Boolean {
        return isChina()
    }

    fun isSupportSubstituteHolidayMenu(): Boolean {
        return isKorea()
    }

    fun isSupportHolidayAlarm(): Boolean {
        // Holiday alarms are offered for Japan or Korea; isKorea runs only when isJapan returns
        // false.
        return isJapan() || isKorea()
    }

    private fun isJapan(): Boolean {
        try {
            return a_2.p()[CSC_FEATURE_COUNTRY_ISO_CODE]?.let {
                // Only a two-character code is compared; e.g. "JPN" gives false even though it
                // starts with JP.
                if (it.length == 2) {
                    it.equals("JP", true)
                } else false
            } ?: false
        } catch (e: Exception) {
            // The error is logged and execution falls through to the final false rather than
            // propagating.
            Log.e(TAG, "Error : ${e.localizedMessage}")
        }

        return false
    }

    private fun isKorea(): Boolean {
        try {
            return a_2.p()[CSC_FEATURE_COUNTRY_ISO_CODE]?.let {
                if (it.length == 2) {
                    it.equals("KR", true)
                } else false
            } ?: false
        } catch (e: Exception) {
            Log.e(TAG, "Error : ${e.localizedMessage}")
        }

        return false
    }

    private fun isChina(): Boolean {
        try {
            return a_2.p()[CSC_FEATURE_COUNTRY_ISO_CODE]?.let {
                if (it.length == 2) {
                    it.equals("CN", true)
                } else false
            } ?: false
        } catch (e: Exception) {
            Log.e(TAG, "Error : ${e.localizedMessage}")
        }

        return false
    }
}
