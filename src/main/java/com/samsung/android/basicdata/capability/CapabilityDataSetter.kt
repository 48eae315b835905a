/*
 * Stores capability values for one device, chosen by the btAddr given to the constructor, in a
 * private SharedPreferences file whose name is built once from a fixed prefix and that address.
 * Each setPreference overload opens that file, writes one typed entry and saves it with apply, so
 * the calls are independent and need no set order. Null inputs are replaced by fixed defaults
 * before they are stored. Callers pass the companion's key strings as preferenceKey.
 */
package com.samsung.android.basicdata.capability

import android.content.Context
import android.content.SharedPreferences

import androidx.browser.trusted.c

import com.samsung.android.basicdata.base.BaseDataSetter

/**
 * btAddr goes unchanged to BaseDataSetter and also selects the preference file, so two instances
 * with the same address write to the same file.
 */
class CapabilityDataSetter(obj: Any, btAddr: String) : BaseDataSetter(obj, btAddr) {
    /**
     * Built once at construction from the prefix and btAddr by c.B, and read by every overload
     * below.
     */
    private var mPreferFileName = c.B(PREFERENCE_CAPABILITY_DATA_FILE_PREFIX, btAddr)

    /**
     * A bare null literal won't compile here because it matches all three overloads, so pass a
     * typed null such as a String? variable.
     */
    fun setPreference(context: Context, preferenceKey: String, value: String?) {
        val editor: SharedPreferences.Editor = context.getSharedPreferences(mPreferFileName, Context.MODE_PRIVATE).edit()
        // Null is stored as the empty string, so a later read cannot tell a missing value from an
        // empty one.
        editor.putString(preferenceKey, value ?: "")
        // apply updates the in-memory preferences at once and writes to disk in the background
        // without reporting failure, so use commit if the caller must know the write succeeded.
        editor.apply()
    }

    /**
     * Write each key through only one overload, because reading a key with a getter of a different
     * type from the stored one throws ClassCastException.
     */
    fun setPreference(context: Context, preferenceKey: String, isValue: Boolean?) {
        val editor: SharedPreferences.Editor = context.getSharedPreferences(mPreferFileName, Context.MODE_PRIVATE).edit()
        // Null becomes false, so a stored false may mean either false or unknown.
        editor.putBoolean(preferenceKey, isValue ?: false)
        editor.apply()
    }

    fun setPreference(context: Context, preferenceKey: String, value: Int?) {
        val editor: SharedPreferences.Editor = context.getSharedPreferences(mPreferFileName, Context.MODE_PRIVATE).edit()
        // Null becomes -1, so a missing screen width, for example, reads back as -1.
        editor.putInt(preferenceKey, value ?: -1)
        editor.apply()
    }

    companion object {
        private val TAG = CapabilityDataSetter::class.simpleName

        /**
         * Changing this prefix changes the file name, and data saved under the old name is no
         * longer read.
         */
        val PREFERENCE_CAPABILITY_DATA_FILE_PREFIX = "preference_capability_data_file_"

        /**
         * Only these string values reach storage, so a constant can be renamed freely, but
         * changing its value strands entries saved under the old key.
         */
        val PREFERENCE_KEY_IS_CAPABILITY_EXCHANGED = "key_capability_exchanged"
        val PREFERENCE_KEY_MODEL_NUMBER = "key_model_number"
        val PREFERENCE_KEY_ANDORID_VERSION = "key_android_version"
        val PREFERENCE_KEY_SOFTWARE_VERSION = "key_software_version"
        val PREFERENCE_KEY_WATCH_BT_ADDR = "key_watch_bt_addr"
        val PREFERENCE_KEY_WATCH_WIFI_ADDR = "key_watch_wifi_addr"
        val PREFERENCE_KEY_MODEL_NAME = "key_model_name"
        val PREFERENCE_KEY_DEVICE = "key_device"
        val PREFERENCE_KEY_SALES_CODE = "key_sales_code"
        val PREFERENCE_KEY_SERIAL = "key_serial"
        val PREFERENCE_KEY_BATTERY_CAPACITY = "key_battery_capacity"
        val PREFERENCE_KEY_BATTERY_RATED_CAPACITY = "key_battery_rated_capacity"
        val PREFERENCE_KEY_BATTERY_RATED_CURRENT = "key_battery_rated_current"
        val PREFERENCE_KEY_BATTERY_RATED_VOLTAGE = "key_battery_rated_voltage"
        val PREFERENCE_KEY_ONE_UI_VERSION = "key_one_ui_version"
        val PREFERENCE_KEY_KNOX_VERSION = "key_knox_version"
        val PREFERENCE_KEY_KNOX_SDK_VERSION = "key_knox_sdk_version"
        val PREFERENCE_KEY_KNOX_TIMA_VERSION = "key_knox_tima_version"
        val PREFERENCE_KEY_KNOX_SETIZEN_VERSION = "key_knox_setizen_version"
        val PREFERENCE_KEY_ESIM_SUPPORT = "key_esim_support"
        val PREFERENCE_KEY_SUPPORT_TTS = "key_support_tts"
        val PREFERENCE_KEY_VOICE_CALL = "key_voice_call"
        val PREFERENCE_KEY_GPS = "key_gps"
        val PREFERENCE_KEY_WPS = "key_wps"
        val PREFERENCE_KEY_SPEAKER = "key_speaker"
        val PREFERENCE_KEY_SCREEN_WIDTH = "key_screen_width"
        val PREFERENCE_KEY_SCREEN_HEIGHT = "key_screen_height"
        val PREFERENCE_KEY_SENSOR_BAROMETER = "key_sensor_barometer"
        val PREFERENCE_KEY_SENSOR_MAGNETOMETER = "key_sensor_magnetmeter"
        val PREFERENCE_KEY_SENSOR_PHOTOMETER = "key_sensor_photometer"
        val PREFERENCE_KEY_SENSOR_HEARTRATE = "key_sensor_heartrate"
        val PREFERENCE_KEY_SENSER_ULTRAVIOLET = "key_sensor_ultraviolet"
        val PREFERENCE_KEY_SENSOR_IRLED = "key_sensor_irled"
        val PREFERENCE_KEY_IMEI = "key_imei"
        val PREFERENCE_KEY_EID = "key_eid"
        val PREFERENCE_KEY_FINGER_PRINT = "key_finger_print"
        val PREFERENCE_KEY_FW_VERSION = "key_fw_version"
        val PREFERENCE_KEY_HW_BEZEL = "key_hw_bezel"
        /**
         * Stored exactly as written, without the key_ prefix that the other keys carry.
         */
        val PREFERENCE_KEY_LEVEL_FOR_LOW_BATTERY_CHECK = "level_for_low_battery_check"
        val PREFERENCE_KEY_WATCH_SDK_VERSION = "key_watch_sdk_version"
        val PREFERENCE_KEY_SYSTEM_VERSION = "key_system_version"
        val PREFERENCE_KEY_SECURITY_SOFTWARE_VERSION = "key_security_software_version"
        val PREFERENCE_KEY_ANDROID_SECURITY_PATH_LEVEL = "key_android_security_patchLevel"
        val PREFERENCE_KEY_FCC_CERTIFICATION = "key_fcc_certification"
        val PREFERENCE_KEY_SKU_CODE = "key_sku_code"
        val PREFERENCE_KEY_FIRSTNET_NUMBERSYNC_CAPABILITY = "key_numbersync_solution"
        val PREFERENCE_KEY_WEAR_OS_VERSION = "key_wear_os"
        val PREFERENCE_KEY_SELF_DIAGNOSTICS = "key_self_diagnostics"
        val PREFERENCE_KEY_BUILD_ID = "key_build_id"
        val PREFERENCE_KEY_BRAND_NAME = "key_brand_name"
        val PREFERENCE_KEY_HARDWARE = "key_hardware"
        val PREFERENCE_KEY_MANUFACTURER = "key_manufacturer"
        val PREFERENCE_KEY_ACTION_BUTTON = "key_action_button"
        val PREFERENCE_KEY_IS_SUPPORT_KIDSMODE = "key_is_support_kidsmode"
        val PREFERENCE_KEY_WATCHFACE_FEATURE_VERSION = "key_watchface_feature_version"
    }
}
