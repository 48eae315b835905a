/*
 * Packages a set of working days and a set of holidays, plus the calendar package's install state
 * and versions, into data-layer requests for either the China path or the Korea/Japan path. The
 * constructor does all the fixed work: it serializes both sets into one JSON string and looks up
 * the calendar package once. The two create methods then write those stored values along with
 * three feature flags. They read the flags from the device on every call and store them back into
 * the instance. Both methods use the same key names, so apart from the data key and msg_id the
 * payloads share one layout.
 */
package com.samsung.android.companionapps.alarm.model

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import com.google.android.gms.wearable.PutDataMapRequest
import com.samsung.android.feature.SemCscFeature
import com.samsung.android.companionapps.alarm.feature.Feature
import org.json.JSONObject
import java.util.Calendar

class HolidayItem(
    context: Context,
    private val workingSet: Set<String>,
    private val holidaySet: Set<String>
) {
    companion object {
        private const val TAG = "C_ChinaHolidayItem"
        private const val IS_INSTALLED_KEY = "install"
        private const val VERSION_CODE_KEY = "v"
        private const val LONG_VERSION_CODE_KEY = "long_v"
        private const val CHINA_DATA_KEY = "china_data"
        private const val KOREA_JAPAN_DATA_KEY = "korea_japan_data"
        private const val TIME_WHEN_SEND = "time_when_send"

        private const val WORKING_SET = "work"
        private const val HOLIDAY_SET = "holiday"
        private const val IS_CHN_WORK_DAY_SUPPORTED = "isChnWorkDay"
        private const val IS_HOLIDAY_SUPPORTED = "isHoliday"
        private const val IS_SUBST_HOLIDAY_SUPPORTED = "isSubstHoliday"

        private const val BRAND_GOOGLE = "google"
        private const val MANUFACTURER_SAMSUNG = "samsung"

    }

    private var isCalendarInstalled: Boolean = true
    private var versionCode: Int = -1
    private var longVersionCode: Long = -1
    /**
     * A JSON string holding workingSet under "work" and holidaySet under "holiday", built once in
     * init.
     */
    private val holidayData: String
    /**
     * The three flags start false and keep their last value between create calls, since each call
     * writes them back.
     */
    private var isChnWorkdaySupported: Boolean = false
    private var isHolidaySupported: Boolean = false
    private var isSubstHolidaySupported: Boolean = false
    /**
     * The time is captured at construction, so every request from this instance carries the same
     * send time even if it is built later.
     */
    private var timeSend: Long = Calendar.getInstance().timeInMillis

    init {
        val tempHolidayJson = JSONObject().put(WORKING_SET, workingSet)
            .put(HOLIDAY_SET, holidaySet)
            .toString()

        holidayData = tempHolidayJson
        val pm = context.packageManager
        // If the calendar package is absent or the lookup throws, isCalendarInstalled is false and
        // both versions stay -1.
        try {
            val packageInfo = pm.getPackageInfo("com.samsung.android.calendar", 0)
            longVersionCode = packageInfo.longVersionCode
            versionCode = packageInfo.versionCode
            isCalendarInstalled = true
        } catch (e: PackageManager.NameNotFoundException) {
            isCalendarInstalled = false
        } catch (e: Exception) {
            isCalendarInstalled = false
            Log.w(TAG, "init ", e)
        }
    }

    fun createDataItem(): PutDataMapRequest {
        val request = PutDataMapRequest.create("/c_alarm/resp_china")
        val dataMap = request.dataMap
        // Only the China payload carries msg_id; createDataItemKoreaJapan omits it.
        dataMap.putString("msg_id", "china_data_update")
        dataMap.putString(CHINA_DATA_KEY, holidayData)
        dataMap.putBoolean(IS_INSTALLED_KEY, isCalendarInstalled)
        dataMap.putInt(VERSION_CODE_KEY, versionCode)
        dataMap.putLong(LONG_VERSION_CODE_KEY, longVersionCode)
        dataMap.putLong(TIME_WHEN_SEND, timeSend)
        try {
            // The flags are read only when the manufacturer equals MANUFACTURER_SAMSUNG and the
            // brand differs from BRAND_GOOGLE; otherwise they keep their current values.
            if (MANUFACTURER_SAMSUNG == Build.MANUFACTURER && BRAND_GOOGLE != Build.BRAND) {
                // Up to UPSIDE_DOWN_CAKE the CSC feature store is read, with each flag's current
                // value as the fallback; later releases use Feature instead.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    isHolidaySupported = SemCscFeature.getInstance().getBoolean("CscFeature_Clock_SupportAlarmOptionMenuForHoliday",
                            isHolidaySupported)
                    isSubstHolidaySupported = SemCscFeature.getInstance().getBoolean("CscFeature_Clock_SupportAlarmSubstituteHolidayMenu",
                            isSubstHolidaySupported)
                    isChnWorkdaySupported = SemCscFeature.getInstance().getBoolean("CscFeature_Clock_SupportAlarmOptionMenuForWorkingDay",
                            isChnWorkdaySupported)
                } else {
                    isHolidaySupported = Feature.isSupportHolidayAlarm()
                    isSubstHolidaySupported = Feature.isSupportSubstituteHolidayMenu()
                    isChnWorkdaySupported = Feature.isSupportAlarmOptionMenuForWorkingDay()
                }
            }
        } catch (e: Exception) {
            // A throw partway through keeps the flags already assigned and leaves the rest
            // unchanged, and the request is still returned.
            Log.w(TAG, "Exception: ", e)
        }

        // These are written after the try, so the keys are present even when the checks were
        // skipped or failed.
        dataMap.putBoolean(IS_CHN_WORK_DAY_SUPPORTED, isChnWorkdaySupported)
        dataMap.putBoolean(IS_HOLIDAY_SUPPORTED, isHolidaySupported)
        dataMap.putBoolean(IS_SUBST_HOLIDAY_SUPPORTED, isSubstHolidaySupported)

        return request
    }

    fun createDataItemKoreaJapan(): PutDataMapRequest {
        val requestJapan = PutDataMapRequest.create("/c_alarm/resp_korea_japan")
        val dataMapJapan = requestJapan.dataMap
        // This is the same holidayData as in the China payload, under a different key.
        dataMapJapan.putString(KOREA_JAPAN_DATA_KEY, holidayData)
        dataMapJapan.putBoolean(IS_INSTALLED_KEY, isCalendarInstalled)
        dataMapJapan.putInt(VERSION_CODE_KEY, versionCode)
        dataMapJapan.putLong(LONG_VERSION_CODE_KEY, longVersionCode)
        dataMapJapan.putLong(TIME_WHEN_SEND, timeSend)
        try {
            if (MANUFACTURER_SAMSUNG == Build.MANUFACTURER && BRAND_GOOGLE != Build.BRAND) {
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    isHolidaySupported = SemCscFeature.getInstance().getBoolean("CscFeature_Clock_SupportAlarmOptionMenuForHoliday",
                            isHolidaySupported)
                    isSubstHolidaySupported = SemCscFeature.getInstance().getBoolean("CscFeature_Clock_SupportAlarmSubstituteHolidayMenu",
                            isSubstHolidaySupported)
                    isChnWorkdaySupported = SemCscFeature.getInstance().getBoolean("CscFeature_Clock_SupportAlarmOptionMenuForWorkingDay",
                            isChnWorkdaySupported)
                } else {
                    isHolidaySupported = Feature.isSupportHolidayAlarm()
                    isSubstHolidaySupported = Feature.isSupportSubstituteHolidayMenu()
                    isChnWorkdaySupported = Feature.isSupportAlarmOptionMenuForWorkingDay()
                }
            }
        } catch (e: Exception) {
            Log.w(TAG, "Exception: ", e)
        }
        dataMapJapan.putBoolean(IS_CHN_WORK_DAY_SUPPORTED, isChnWorkdaySupported)
        dataMapJapan.putBoolean(IS_HOLIDAY_SUPPORTED, isHolidaySupported)
        dataMapJapan.putBoolean(IS_SUBST_HOLIDAY_SUPPORTED, isSubstHolidaySupported)

        return requestJapan
    }

    /**
     * Logs only the sizes of the two sets, not the days themselves.
     */
    override fun toString(): String {
        return "HolidayItem(" +
                "isCalendarInstalled=$isCalendarInstalled, " +
                "versionCode=$versionCode, " +
                "longVersionCode=$longVersionCode, " +
                "IS_CHN_WORK_DAY_SUPPORTED=$isChnWorkdaySupported, " +
                "IS_HOLIDAY_SUPPORTED=$isHolidaySupported, " +
                "IS_SUBST_HOLIDAY_SUPPORTED=$isSubstHolidaySupported, " +
                "${workingSet.size}, " +
                "${holidaySet.size}" +
                ")"
    }
}
