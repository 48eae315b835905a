/*
 * Copies a capability JSON payload received for one watch into that watch's capability
 * preferences. parseCapabilityExchangeData logs the payload, finds the capability data category of
 * the WearData entry keyed by btAddr, gets its setter, and writes one preference per known key.
 * Each value is read through tryGet, which turns a missing or unconvertible field into null
 * instead of throwing, so one bad field does not stop the others. The companion object holds the
 * JSON field name for each preference, and the type argument passed to tryGet at each call decides
 * how that field is read.
 */
package com.samsung.android.companionservice.capability

import android.content.Context
import com.samsung.android.basicdata.WearData
import com.samsung.android.basicdata.capability.CapabilityDataCategory
import com.samsung.android.basicdata.capability.CapabilityDataSetter
import com.samsung.android.companionservice.log.HMLog
import org.json.JSONObject

/**
 * context is passed to every setPreference call, and btAddr selects which watch's stored data is
 * written; both stay fixed for the life of the parser.
 */
class CapabilityExchangeParser(val context: Context, val btAddr: String) {

    /**
     * Writes every field in one pass with no early return, so a field absent from data still gets
     * a setPreference call, with null for every field except the rated capacity. The casts on the
     * next line throw ClassCastException if category 1 or its setter is not of the expected type,
     * and then nothing is written for this call.
     */
    fun parseCapabilityExchangeData(data: JSONObject) {
        HMLog.i(TAG, "parseCapabilityExchangeData: $data")
        ((WearData().getWatchData(btAddr).getDataCategory(1) as CapabilityDataCategory).getSetter(this) as CapabilityDataSetter).apply {
            setPreference(context, CapabilityDataSetter.PREFERENCE_KEY_MODEL_NUMBER, tryGet<String>(data, MODEL_NUMBER))
            setPreference(context, CapabilityDataSetter.PREFERENCE_KEY_ANDORID_VERSION, tryGet<String>(data, ANDORID_VERSION))
            setPreference(context, CapabilityDataSetter.PREFERENCE_KEY_SOFTWARE_VERSION, tryGet<String>(data, SOFTWARE_VERSION))
            setPreference(context, CapabilityDataSetter.PREFERENCE_KEY_WATCH_BT_ADDR, tryGet<String>(data, WATCH_BT_ADDR))
            setPreference(context, CapabilityDataSetter.PREFERENCE_KEY_WATCH_WIFI_ADDR, tryGet<String>(data, WATCH_WIFI_ADDR))
            setPreference(context, CapabilityDataSetter.PREFERENCE_KEY_MODEL_NAME, tryGet<String>(data, MODEL_NAME))
            setPreference(context, CapabilityDataSetter.PREFERENCE_KEY_DEVICE, tryGet<String>(data, DEVICE))
            setPreference(context, CapabilityDataSetter.PREFERENCE_KEY_SALES_CODE, tryGet<String>(data, SALES_CODE))
            setPreference(context, CapabilityDataSetter.PREFERENCE_KEY_SERIAL, tryGet<String>(data, SERIAL))
            // Battery capacity and the rated current and voltage are read with tryGet<String>, so
            // a numeric JSON value is taken in its text form; for example 300 becomes "300".
            setPreference(context, CapabilityDataSetter.PREFERENCE_KEY_BATTERY_CAPACITY, tryGet<String>(data, BATTERY_CAPACITY))
            // A missing rated capacity is stored as an empty string
            setPreference(context, CapabilityDataSetter.PREFERENCE_KEY_BATTERY_RATED_CAPACITY, data.optString(BATTERY_RATED_CAPACITY, ""))
            setPreference(context, CapabilityDataSetter.PREFERENCE_KEY_BATTERY_RATED_CURRENT, tryGet<String>(data, BATTERY_RATED_CURRENT))
            setPreference(context, CapabilityDataSetter.PREFERENCE_KEY_BATTERY_RATED_VOLTAGE, tryGet<String>(data, BATTERY_RATED_VOLTAGE))
            setPreference(context, CapabilityDataSetter.PREFERENCE_KEY_ONE_UI_VERSION, tryGet<String>(data, ONE_UI_VERSION))
            setPreference(context, CapabilityDataSetter.PREFERENCE_KEY_KNOX_VERSION, tryGet<String>(data, KNOX_VERSION))
            setPreference(context, CapabilityDataSetter.PREFERENCE_KEY_KNOX_SDK_VERSION, tryGet<String>(data, KNOX_SDK_VERSION))
            setPreference(context, CapabilityDataSetter.PREFERENCE_KEY_KNOX_TIMA_VERSION, tryGet<String>(data, KNOX_TIMA_VERSION))
            setPreference(context, CapabilityDataSetter.PREFERENCE_KEY_KNOX_SETIZEN_VERSION, tryGet<String>(data, KNOX_SETIZEN_VERSION))
            // The Boolean fields rely on getBoolean, which accepts true and false literals and the
            // strings "true" and "false" in any case; any other value, such as "yes", gives null.
            setPreference(context, CapabilityDataSetter.PREFERENCE_KEY_ESIM_SUPPORT, tryGet<Boolean>(data, ESIM_SUPPORT))
            setPreference(context, CapabilityDataSetter.PREFERENCE_KEY_SUPPORT_TTS, tryGet<Boolean>(data, SUPPORT_TTS))
            setPreference(context, CapabilityDataSetter.PREFERENCE_KEY_VOICE_CALL, tryGet<Boolean>(data, VOICE_CALL))
            setPreference(context, CapabilityDataSetter.PREFERENCE_KEY_GPS, tryGet<Boolean>(data, GPS))
            setPreference(context, CapabilityDataSetter.PREFERENCE_KEY_WPS, tryGet<Boolean>(data, WPS))
            setPreference(context, CapabilityDataSetter.PREFERENCE_KEY_SPEAKER, tryGet<Boolean>(data, SPEAKER))
            // Screen sizes are read with getInt. A JSON value of 360.7 is truncated to 360, and
            // the string "360" is parsed to 360, while a non-numeric string gives null.
            setPreference(context, CapabilityDataSetter.PREFERENCE_KEY_SCREEN_WIDTH, tryGet<Int>(data, SCREEN_WIDTH))
            setPreference(context, CapabilityDataSetter.PREFERENCE_KEY_SCREEN_HEIGHT, tryGet<Int>(data, SCREEN_HEIGHT))
            setPreference(context, CapabilityDataSetter.PREFERENCE_KEY_SENSOR_BAROMETER, tryGet<Boolean>(data, SENSOR_BAROMETER))
            setPreference(context, CapabilityDataSetter.PREFERENCE_KEY_SENSOR_MAGNETOMETER, tryGet<Boolean>(data, SENSOR_MAGNETOMETER))
            setPreference(context, CapabilityDataSetter.PREFERENCE_KEY_SENSOR_PHOTOMETER, tryGet<Boolean>(data, SENSOR_PHOTOMETER))
            setPreference(context, CapabilityDataSetter.PREFERENCE_KEY_SENSOR_HEARTRATE, tryGet<Boolean>(data, SENSOR_HEARTRATE))
            setPreference(context, CapabilityDataSetter.PREFERENCE_KEY_SENSER_ULTRAVIOLET, tryGet<Boolean>(data, SENSER_ULTRAVIOLET))
            setPreference(context, CapabilityDataSetter.PREFERENCE_KEY_SENSOR_IRLED, tryGet<Boolean>(data, SENSOR_IRLED))
            // The exchanged flag is set to true whatever the payload held, so it records that a
            // payload was processed, not that every field was present.
            setPreference(context, CapabilityDataSetter.PREFERENCE_KEY_IS_CAPABILITY_EXCHANGED, true)

            // These fields are written after the exchanged flag and follow the same tryGet reading
            // rules as the block above.
            setPreference(context, CapabilityDataSetter.PREFERENCE_KEY_IMEI, tryGet<String>(data, IMEI))
            setPreference(context, CapabilityDataSetter.PREFERENCE_KEY_EID, tryGet<String>(data, EID))
            setPreference(context, CapabilityDataSetter.PREFERENCE_KEY_FINGER_PRINT, tryGet<String>(data, FINGER_PRINT))
            setPreference(context, CapabilityDataSetter.PREFERENCE_KEY_FW_VERSION, tryGet<String>(data, FW_VERSION))
            setPreference(context, CapabilityDataSetter.PREFERENCE_KEY_HW_BEZEL, tryGet<Boolean>(data, HW_BEZEL))
            // The low-battery check level comes from the JSON field batteryLevel and is read as an
            // Int.
            setPreference(context, CapabilityDataSetter.PREFERENCE_KEY_LEVEL_FOR_LOW_BATTERY_CHECK, tryGet<Int>(data, LEVEL_FOR_LOW_BATTERY_CHECK))
            setPreference(context, CapabilityDataSetter.PREFERENCE_KEY_WATCH_SDK_VERSION, tryGet<String>(data, WATCH_SDK_VERSION))
            setPreference(context, CapabilityDataSetter.PREFERENCE_KEY_SYSTEM_VERSION, tryGet<String>(data, SYSTEM_VERSION))
            setPreference(context, CapabilityDataSetter.PREFERENCE_KEY_SECURITY_SOFTWARE_VERSION, tryGet<String>(data, SECURITY_SOFTWARE_VERSION))
            setPreference(context, CapabilityDataSetter.PREFERENCE_KEY_ANDROID_SECURITY_PATH_LEVEL, tryGet<String>(data, ANDROID_SECURITY_PATH_LEVEL))
            setPreference(context, CapabilityDataSetter.PREFERENCE_KEY_FCC_CERTIFICATION, tryGet<String>(data, FCC_CERTIFICATION))
            setPreference(context, CapabilityDataSetter.PREFERENCE_KEY_SKU_CODE, tryGet<String>(data, SKU_CODE))
            // The stored number sync capability is the raw string from numbersyncSolution; it is
            // read as a String even though the preference key describes a capability.
            setPreference(context, CapabilityDataSetter.PREFERENCE_KEY_FIRSTNET_NUMBERSYNC_CAPABILITY, tryGet<String>(data, FIRSTNET_NUMBERSYNC_CAPABILITY))
            setPreference(context, CapabilityDataSetter.PREFERENCE_KEY_WEAR_OS_VERSION, tryGet<String>(data, WEAR_OS_VERSION))
            setPreference(context, CapabilityDataSetter.PREFERENCE_KEY_SELF_DIAGNOSTICS, tryGet<Boolean>(data, SELF_DIAGNOSTICS))
            setPreference(context, CapabilityDataSetter.PREFERENCE_KEY_BUILD_ID, tryGet<String>(data, BUILD_ID))
            setPreference(context, CapabilityDataSetter.PREFERENCE_KEY_BRAND_NAME, tryGet<String>(data, BRAND_NAME))
            setPreference(context, CapabilityDataSetter.PREFERENCE_KEY_HARDWARE, tryGet<String>(data, HARDWARE))
            setPreference(context, CapabilityDataSetter.PREFERENCE_KEY_MANUFACTURER, tryGet<String>(data, MANUFACTURER))
            setPreference(context, CapabilityDataSetter.PREFERENCE_KEY_ACTION_BUTTON, tryGet<Boolean>(data, ACTION_BUTTON))
            setPreference(context, CapabilityDataSetter.PREFERENCE_KEY_IS_SUPPORT_KIDSMODE, tryGet<Boolean>(data, IS_SUPPORT_KIDSMODE))
            setPreference(context, CapabilityDataSetter.PREFERENCE_KEY_WATCHFACE_FEATURE_VERSION, tryGet<String>(data, WATCHFACE_FEATURE_VERSION))
        }
    }

    /**
     * Reads key from json as T. It returns null when the key is missing, when the value cannot be
     * converted, or when T is not Int, Boolean or String. Because T is reified, the when can
     * compare T::class at each inlined call site; for example, tryGet<Long> always yields null
     * because it reaches the else branch. Catching Exception turns the JSONException thrown by the
     * getters into null.
     */
    private inline fun <reified T> tryGet(json: JSONObject, key: String): T? {
        return try {
            when (T::class) {
                Int::class -> json.getInt(key) as T
                Boolean::class -> json.getBoolean(key) as T
                String::class -> json.getString(key) as T
                else -> null
            }
        } catch (e: Exception) {
            null
        }
    }

    companion object {
        /**
         * Log tag for the payload dump in parseCapabilityExchangeData.
         */
        private val TAG = CapabilityExchangeParser::class.java.simpleName

        /**
         * Each string is the JSON field name read at the matching call above, and the trailing
         * comment records the type argument used there. Changing a string changes which field is
         * read; renaming a constant does not.
         */
        private const val MODEL_NUMBER = "modelNumber" // String
        private const val ANDORID_VERSION = "androidVersion" // String
        private const val SOFTWARE_VERSION = "softwareVersion" // String
        private const val WATCH_BT_ADDR = "watchBtAddr" // String
        private const val WATCH_WIFI_ADDR = "watchWifiAddr" // String
        private const val MODEL_NAME = "modelName" // String
        private const val DEVICE = "device" // String
        private const val SALES_CODE = "salesCode" // String
        private const val SERIAL = "serial" // String
        private const val BATTERY_CAPACITY = "batteryCapacity" // String
        private const val BATTERY_RATED_CAPACITY = "batteryRatedCapacity" // String
        private const val BATTERY_RATED_CURRENT = "batteryRatedCurrent" // String
        private const val BATTERY_RATED_VOLTAGE = "batteryRatedVoltage" // String
        private const val ONE_UI_VERSION = "oneUiVersion" // String
        private const val KNOX_VERSION = "knoxVersion" // String
        private const val KNOX_SDK_VERSION = "knoxSdkVersion" // String
        private const val KNOX_TIMA_VERSION = "knoxTimaVersion" // String
        private const val KNOX_SETIZEN_VERSION = "knoxSetizenVersion" // String
        /**
         * The Boolean keys from here through the sensor keys must hold JSON booleans or "true" and
         * "false" strings to be stored as anything other than null.
         */
        private const val ESIM_SUPPORT = "esimSupport" // Boolean
        private const val SUPPORT_TTS = "supportTts" // Boolean
        private const val VOICE_CALL = "voicecall" // Boolean
        private const val GPS = "gps" // Boolean
        private const val WPS = "wps" // Boolean
        private const val SPEAKER = "speaker" // Boolean
        /**
         * The field name is read exactly as spelled here, so the payload must use this same
         * spelling for the screen width to be found.
         */
        private const val SCREEN_WIDTH = "screenWdith" // Int
        private const val SCREEN_HEIGHT = "screenHeight" // Int
        private const val SENSOR_BAROMETER = "sensorBarometer" // Boolean
        private const val SENSOR_MAGNETOMETER = "sensorMagnetometer" // Boolean
        private const val SENSOR_PHOTOMETER = "sensorPhotometer" // Boolean
        private const val SENSOR_HEARTRATE = "sensorHeartrate" // Boolean
        private const val SENSER_ULTRAVIOLET = "sensorUltraviolet" // Boolean
        private const val SENSOR_IRLED = "sensorIrled" // Boolean
        private const val IMEI = "imei" // String
        private const val EID = "eid" // String
        private const val FINGER_PRINT = "fingerprint" // String
        private const val FW_VERSION = "fwVersion" // String
        private const val HW_BEZEL = "hwBezel" // Boolean
        /**
         * Several wire keys differ from their constant names, such as batteryLevel here and
         * sdkVersion, productCode, numbersyncSolution and wearos below. Search by the string when
         * matching fields to a payload.
         */
        private const val LEVEL_FOR_LOW_BATTERY_CHECK = "batteryLevel" // Int
        private const val WATCH_SDK_VERSION = "sdkVersion" // String
        private const val SYSTEM_VERSION = "systemVersion" // String
        private const val SECURITY_SOFTWARE_VERSION = "securitySoftwareVersion" // String
        private const val ANDROID_SECURITY_PATH_LEVEL = "androidSecurityPatchLevel" // String
        private const val FCC_CERTIFICATION = "fccCertification" // String
        private const val SKU_CODE = "productCode" // String
        private const val FIRSTNET_NUMBERSYNC_CAPABILITY = "numbersyncSolution" // String
        private const val WEAR_OS_VERSION = "wearos" // String
        private const val SELF_DIAGNOSTICS = "supportSelfDiagnostics" // Boolean
        /**
         * The keys from here to isSupportKidsMode have no type comment. Their types follow from
         * the tryGet calls: Boolean for actionButton and isSupportKidsMode, and String for the
         * rest.
         */
        private const val BUILD_ID = "buildId"
        private const val BRAND_NAME = "brandName"
        private const val HARDWARE = "hardware"
        private const val MANUFACTURER = "manufacturer"
        private const val ACTION_BUTTON = "actionButton"
        private const val IS_SUPPORT_KIDSMODE = "isSupportKidsMode"
        private const val WATCHFACE_FEATURE_VERSION = "watchfaceFeatureVersion" // String
    }
}
