/*
 * Reads the capability values kept for one watch from a private SharedPreferences file, whose name
 * is a CapabilityDataSetter prefix followed by the watch's Bluetooth address, so each watch has
 * its own file. getSetter hands out a CapabilityDataSetter for the same address, and this class
 * has no write path of its own. Each getter takes a Context, opens the file and reads one key
 * named by a CapabilityDataSetter constant. When that key is absent it returns a fixed default.
 * Nothing is cached here, so every call sees what is stored at that moment.
 */
package com.samsung.android.basicdata.capability

import android.content.Context
import com.samsung.android.basicdata.base.BaseDataCategory
import com.samsung.android.basicdata.base.BaseDataSetter
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.log.Log
import com.samsung.android.numbersync.common.NSLog

/**
 * Its only state is the file name, so two instances for the same address read the same stored
 * values.
 */
class CapabilityDataCategory(btAddr: String) : BaseDataCategory(btAddr) {
    /**
     * Per-watch preferences file name, fixed at construction: an address of AA:BB gives the prefix
     * followed by AA:BB.
     */
    private val mPreferFileName: String

    init {
        // The raw address is appended as given, so address strings that differ in any character,
        // letter case included, select different files.
        mPreferFileName = CapabilityDataSetter.PREFERENCE_CAPABILITY_DATA_FILE_PREFIX + btAddr
    }

    /**
     * Builds a new CapabilityDataSetter for the same address on each call and passes obj through
     * unchanged, without checking its type here.
     */
    override fun getSetter(obj: Any): BaseDataSetter {
        return CapabilityDataSetter(obj, getBtAddr())
    }

    /**
     * Returns the stored Android version text, or an empty string when it was never stored; the
     * key constant is spelled PREFERENCE_KEY_ANDORID_VERSION.
     */
    fun getAndroidVersion(context: Context): String {
        // MODE_PRIVATE keeps the file private to the app, and Android caches the loaded instance
        // per file name, so reopening it in every getter does not reread the disk.
        val prefs = context.getSharedPreferences(mPreferFileName, Context.MODE_PRIVATE)
        return prefs.getString(
            CapabilityDataSetter.PREFERENCE_KEY_ANDORID_VERSION, ""
        )!!
    }

    /**
     * Returns battery capacity as text, not parsed into a number, and an empty string when absent.
     */
    fun getBatteryCapacity(context: Context): String {
        val prefs = context.getSharedPreferences(mPreferFileName, Context.MODE_PRIVATE)
        return prefs.getString(
            CapabilityDataSetter.PREFERENCE_KEY_BATTERY_CAPACITY, ""
        )!!
    }

    /**
     * Returns the rated capacity as stored text, or an empty string when missing.
     */
    fun getBatteryRatedCapacity(context: Context): String {
        val prefs = context.getSharedPreferences(mPreferFileName, Context.MODE_PRIVATE)
        return prefs.getString(
            CapabilityDataSetter.PREFERENCE_KEY_BATTERY_RATED_CAPACITY, ""
        )!!
    }

    /**
     * Returns the rated current as stored text, or an empty string when missing.
     */
    fun getBatteryRatedCurrent(context: Context): String {
        val prefs = context.getSharedPreferences(mPreferFileName, Context.MODE_PRIVATE)
        return prefs.getString(
            CapabilityDataSetter.PREFERENCE_KEY_BATTERY_RATED_CURRENT, ""
        )!!
    }

    /**
     * Returns the rated voltage as stored text, or an empty string when missing.
     */
    fun getBatteryRatedVoltage(context: Context): String {
        val prefs = context.getSharedPreferences(mPreferFileName, Context.MODE_PRIVATE)
        return prefs.getString(
            CapabilityDataSetter.PREFERENCE_KEY_BATTERY_RATED_VOLTAGE, ""
        )!!
    }

    /**
     * Returns the brand name, or an empty string for a watch whose capabilities were never stored.
     */
    fun getBrandName(context: Context): String {
        val prefs = context.getSharedPreferences(mPreferFileName, Context.MODE_PRIVATE)
        return prefs.getString(
            CapabilityDataSetter.PREFERENCE_KEY_BRAND_NAME, ""
        )!!
    }

    /**
     * Returns the build id, or an empty string when absent.
     */
    fun getBuildId(context: Context): String {
        val prefs = context.getSharedPreferences(mPreferFileName, Context.MODE_PRIVATE)
        return prefs.getString(
            CapabilityDataSetter.PREFERENCE_KEY_BUILD_ID, ""
        )!!
    }

    /**
     * Reads the device string and logs it at debug level before returning it; the result is empty
     * when absent.
     */
    fun getDevice(context: Context): String {
        val prefs = context.getSharedPreferences(mPreferFileName, Context.MODE_PRIVATE)
        val watchDevice = prefs.getString(
            CapabilityDataSetter.PREFERENCE_KEY_DEVICE, ""
        )!!
        Log.d(TAG, "getWatchDevice : $watchDevice")
        return watchDevice
    }

    /**
     * Returns the stored EID, or an empty string when the key is missing.
     */
    fun getEid(context: Context): String {
        val prefs = context.getSharedPreferences(mPreferFileName, Context.MODE_PRIVATE)
        return prefs.getString(
            CapabilityDataSetter.PREFERENCE_KEY_EID, ""
        )!!
    }

    /**
     * Returns the firmware version, or an empty string when absent.
     */
    fun getFWVersion(context: Context): String {
        val prefs = context.getSharedPreferences(mPreferFileName, Context.MODE_PRIVATE)
        return prefs.getString(
            CapabilityDataSetter.PREFERENCE_KEY_FW_VERSION, ""
        )!!
    }

    /**
     * Returns the build fingerprint text, or an empty string when absent.
     */
    fun getFingerPrint(context: Context): String {
        val prefs = context.getSharedPreferences(mPreferFileName, Context.MODE_PRIVATE)
        return prefs.getString(
            CapabilityDataSetter.PREFERENCE_KEY_FINGER_PRINT, ""
        )!!
    }

    /**
     * Unlike the other string getters it falls back to "legacy" rather than an empty string, so a
     * watch with nothing stored reads as legacy.
     */
    fun getFirstNetNumberSyncCapability(context: Context): String {
        val prefs = context.getSharedPreferences(mPreferFileName, Context.MODE_PRIVATE)
        val capability = prefs.getString(
            CapabilityDataSetter.PREFERENCE_KEY_FIRSTNET_NUMBERSYNC_CAPABILITY,
            "legacy"
        )!!
        // Logs through NSLog, passing the tag, a method label and the message as separate
        // arguments.
        NSLog.i(
            TAG,
            "getFirstNetNumberSyncCapability: ",
            "returning capability: $capability"
        )
        return capability
    }

    /**
     * Returns the hardware string, or an empty string when absent.
     */
    fun getHardware(context: Context): String {
        val prefs = context.getSharedPreferences(mPreferFileName, Context.MODE_PRIVATE)
        return prefs.getString(
            CapabilityDataSetter.PREFERENCE_KEY_HARDWARE, ""
        )!!
    }

    /**
     * Returns the stored IMEI, or an empty string when the key is missing.
     */
    fun getImei(context: Context): String {
        val prefs = context.getSharedPreferences(mPreferFileName, Context.MODE_PRIVATE)
        return prefs.getString(
            CapabilityDataSetter.PREFERENCE_KEY_IMEI, ""
        )!!
    }

    /**
     * Stays false until the flag is stored, so a watch with no stored data reads as not yet
     * exchanged.
     */
    fun getIsDoneCapabilityExchanged(context: Context): Boolean {
        val prefs = context.getSharedPreferences(mPreferFileName, Context.MODE_PRIVATE)
        return prefs.getBoolean(
            CapabilityDataSetter.PREFERENCE_KEY_IS_CAPABILITY_EXCHANGED, false
        )
    }

    /**
     * Returns the Knox SDK version text, or an empty string when absent.
     */
    fun getKnoxSdkVersion(context: Context): String {
        val prefs = context.getSharedPreferences(mPreferFileName, Context.MODE_PRIVATE)
        return prefs.getString(
            CapabilityDataSetter.PREFERENCE_KEY_KNOX_SDK_VERSION, ""
        )!!
    }

    /**
     * Returns the value under the setizen version key, or an empty string when absent.
     */
    fun getKnoxSetizenVersion(context: Context): String {
        val prefs = context.getSharedPreferences(mPreferFileName, Context.MODE_PRIVATE)
        return prefs.getString(
            CapabilityDataSetter.PREFERENCE_KEY_KNOX_SETIZEN_VERSION,
            ""
        )!!
    }

    /**
     * Returns the value under the TIMA version key, or an empty string when absent.
     */
    fun getKnoxTimaVersion(context: Context): String {
        val prefs = context.getSharedPreferences(mPreferFileName, Context.MODE_PRIVATE)
        return prefs.getString(
            CapabilityDataSetter.PREFERENCE_KEY_KNOX_TIMA_VERSION, ""
        )!!
    }

    /**
     * Returns the Knox version text, or an empty string when absent.
     */
    fun getKnoxVersion(context: Context): String {
        val prefs = context.getSharedPreferences(mPreferFileName, Context.MODE_PRIVATE)
        return prefs.getString(
            CapabilityDataSetter.PREFERENCE_KEY_KNOX_VERSION, ""
        )!!
    }

    /**
     * Returns the stored low-battery level as an Int; an absent key gives 0, which a caller cannot
     * tell apart from a stored 0.
     */
    fun getLevelForLowBatteryCheckWhileCapabilityExchange(context: Context): Int {
        val prefs = context.getSharedPreferences(mPreferFileName, Context.MODE_PRIVATE)
        return prefs.getInt(
            CapabilityDataSetter.PREFERENCE_KEY_LEVEL_FOR_LOW_BATTERY_CHECK,
            0
        )
    }

    /**
     * Returns the manufacturer, or an empty string when absent.
     */
    fun getManufacturer(context: Context): String {
        val prefs = context.getSharedPreferences(mPreferFileName, Context.MODE_PRIVATE)
        return prefs.getString(
            CapabilityDataSetter.PREFERENCE_KEY_MANUFACTURER, ""
        )!!
    }

    /**
     * Reads the model name and logs it at debug level; the result is an empty string when nothing
     * is stored.
     */
    fun getModelName(context: Context): String {
        val prefs = context.getSharedPreferences(mPreferFileName, Context.MODE_PRIVATE)
        val modelName = prefs.getString(
            CapabilityDataSetter.PREFERENCE_KEY_MODEL_NAME, ""
        )!!
        Log.d(TAG, "getModelName() modelName : $modelName")
        return modelName
    }

    /**
     * Returns the model number, or an empty string when absent.
     */
    fun getModelNumber(context: Context): String {
        val prefs = context.getSharedPreferences(mPreferFileName, Context.MODE_PRIVATE)
        return prefs.getString(
            CapabilityDataSetter.PREFERENCE_KEY_MODEL_NUMBER, ""
        )!!
    }

    /**
     * Returns the One UI version text, or an empty string when absent.
     */
    fun getOneUIVersion(context: Context): String {
        val prefs = context.getSharedPreferences(mPreferFileName, Context.MODE_PRIVATE)
        return prefs.getString(
            CapabilityDataSetter.PREFERENCE_KEY_ONE_UI_VERSION, ""
        )!!
    }

    /**
     * Returns the sales code, or an empty string when absent.
     */
    fun getSalesCode(context: Context): String {
        val prefs = context.getSharedPreferences(mPreferFileName, Context.MODE_PRIVATE)
        return prefs.getString(
            CapabilityDataSetter.PREFERENCE_KEY_SALES_CODE, ""
        )!!
    }

    /**
     * Returns the stored screen height as an Int, or 0 when absent.
     */
    fun getScreenHeight(context: Context): Int {
        val prefs = context.getSharedPreferences(mPreferFileName, Context.MODE_PRIVATE)
        return prefs.getInt(CapabilityDataSetter.PREFERENCE_KEY_SCREEN_HEIGHT, 0)
    }

    /**
     * Reads the screen width key, despite the spelling of the method name, and returns 0 when
     * absent.
     */
    fun getScreenWdith(context: Context): Int {
        val prefs = context.getSharedPreferences(mPreferFileName, Context.MODE_PRIVATE)
        return prefs.getInt(CapabilityDataSetter.PREFERENCE_KEY_SCREEN_WIDTH, 0)
    }

    /**
     * Returns the stored serial, or an empty string when the key is missing.
     */
    fun getSerial(context: Context): String {
        val prefs = context.getSharedPreferences(mPreferFileName, Context.MODE_PRIVATE)
        return prefs.getString(
            CapabilityDataSetter.PREFERENCE_KEY_SERIAL, ""
        )!!
    }

    /**
     * Reads the SKU code and logs it at debug level before returning it; the result is empty when
     * absent.
     */
    fun getSkuCode(context: Context): String {
        val prefs = context.getSharedPreferences(mPreferFileName, Context.MODE_PRIVATE)
        val skuCode = prefs.getString(
            CapabilityDataSetter.PREFERENCE_KEY_SKU_CODE, ""
        )!!
        // Logs through HMLog, while getDevice and getModelName use Log.
        HMLog.d(TAG, "getSkuCode : $skuCode")
        return skuCode
    }

    /**
     * Returns the software version, or an empty string when absent.
     */
    fun getSoftwareVersion(context: Context): String {
        val prefs = context.getSharedPreferences(mPreferFileName, Context.MODE_PRIVATE)
        return prefs.getString(
            CapabilityDataSetter.PREFERENCE_KEY_SOFTWARE_VERSION, ""
        )!!
    }

    /**
     * Returns the value under the security path level key, or an empty string when absent.
     */
    fun getWatchAndroidSecurityPathLevel(context: Context): String {
        val prefs = context.getSharedPreferences(mPreferFileName, Context.MODE_PRIVATE)
        return prefs.getString(
            CapabilityDataSetter.PREFERENCE_KEY_ANDROID_SECURITY_PATH_LEVEL, ""
        )!!
    }

    /**
     * Returns the FCC certification text, or an empty string when absent.
     */
    fun getWatchFccCertification(context: Context): String {
        val prefs = context.getSharedPreferences(mPreferFileName, Context.MODE_PRIVATE)
        return prefs.getString(
            CapabilityDataSetter.PREFERENCE_KEY_FCC_CERTIFICATION, ""
        )!!
    }

    /**
     * Defaults to "0" rather than an empty string, and the elvis also maps a null result to "0",
     * so the result is never empty for an unknown watch.
     */
    fun getWatchSdkVersion(context: Context): String {
        val prefs = context.getSharedPreferences(mPreferFileName, Context.MODE_PRIVATE)
        return prefs.getString(
            CapabilityDataSetter.PREFERENCE_KEY_WATCH_SDK_VERSION, "0"
        ) ?: "0"
    }

    /**
     * Returns the security software version, or an empty string when absent.
     */
    fun getWatchSecuritySoftwareVersion(context: Context): String {
        val prefs = context.getSharedPreferences(mPreferFileName, Context.MODE_PRIVATE)
        return prefs.getString(
            CapabilityDataSetter.PREFERENCE_KEY_SECURITY_SOFTWARE_VERSION,
            ""
        )!!
    }

    /**
     * Returns the system version, or an empty string when absent.
     */
    fun getWatchSystemVersion(context: Context): String {
        val prefs = context.getSharedPreferences(mPreferFileName, Context.MODE_PRIVATE)
        return prefs.getString(
            CapabilityDataSetter.PREFERENCE_KEY_SYSTEM_VERSION, ""
        )!!
    }

    /**
     * Returns the stored Wi-Fi address text, or an empty string when absent.
     */
    fun getWatchWifiAddr(context: Context): String {
        val prefs = context.getSharedPreferences(mPreferFileName, Context.MODE_PRIVATE)
        return prefs.getString(
            CapabilityDataSetter.PREFERENCE_KEY_WATCH_WIFI_ADDR, ""
        )!!
    }

    /**
     * Uses an elvis fallback instead of !!, so a null from getString also becomes an empty string.
     */
    fun getWatchfaceFeatureVersion(context: Context): String {
        val prefs = context.getSharedPreferences(mPreferFileName, Context.MODE_PRIVATE)
        return prefs.getString(
            CapabilityDataSetter.PREFERENCE_KEY_WATCHFACE_FEATURE_VERSION,
            ""
        ) ?: ""
    }

    /**
     * Returns the Wear OS version text, or an empty string when absent.
     */
    fun getWearOsVersion(context: Context): String {
        val prefs = context.getSharedPreferences(mPreferFileName, Context.MODE_PRIVATE)
        return prefs.getString(
            CapabilityDataSetter.PREFERENCE_KEY_WEAR_OS_VERSION, ""
        )!!
    }

    /**
     * Returns whether eSIM is supported; false when the flag is absent.
     */
    fun isEsimSupport(context: Context): Boolean {
        val prefs = context.getSharedPreferences(mPreferFileName, Context.MODE_PRIVATE)
        // Answers false, without reading any key, when no preferences object is obtained.
        if (prefs == null) {
            Log.d(TAG, "[isEsimSupport] sharedPreference is null")
            return false
        }
        return prefs.getBoolean(
            CapabilityDataSetter.PREFERENCE_KEY_ESIM_SUPPORT, false
        )
    }

    /**
     * Returns the self-diagnostics flag; false when it is not stored.
     */
    fun isSelfDiagnostics(context: Context): Boolean {
        val prefs = context.getSharedPreferences(mPreferFileName, Context.MODE_PRIVATE)
        return prefs.getBoolean(
            CapabilityDataSetter.PREFERENCE_KEY_SELF_DIAGNOSTICS, false
        )
    }

    /**
     * Returns the GPS support flag; false when it is not stored.
     */
    fun isSupportGPS(context: Context): Boolean {
        val prefs = context.getSharedPreferences(mPreferFileName, Context.MODE_PRIVATE)
        return prefs.getBoolean(CapabilityDataSetter.PREFERENCE_KEY_GPS, false)
    }

    /**
     * Returns the hardware bezel flag; false when it is not stored.
     */
    fun isSupportHWBezel(context: Context): Boolean {
        val prefs = context.getSharedPreferences(mPreferFileName, Context.MODE_PRIVATE)
        return prefs.getBoolean(CapabilityDataSetter.PREFERENCE_KEY_HW_BEZEL, false)
    }

    /**
     * Returns the barometer sensor flag; false when absent.
     */
    fun isSupportSensorBarometer(context: Context): Boolean {
        val prefs = context.getSharedPreferences(mPreferFileName, Context.MODE_PRIVATE)
        return prefs.getBoolean(
            CapabilityDataSetter.PREFERENCE_KEY_SENSOR_BAROMETER, false
        )
    }

    /**
     * Returns the heart-rate sensor flag; false when absent.
     */
    fun isSupportSensorHeartrate(context: Context): Boolean {
        val prefs = context.getSharedPreferences(mPreferFileName, Context.MODE_PRIVATE)
        return prefs.getBoolean(
            CapabilityDataSetter.PREFERENCE_KEY_SENSOR_HEARTRATE, false
        )
    }

    /**
     * Returns the IR LED sensor flag; false when absent.
     */
    fun isSupportSensorIrled(context: Context): Boolean {
        val prefs = context.getSharedPreferences(mPreferFileName, Context.MODE_PRIVATE)
        return prefs.getBoolean(
            CapabilityDataSetter.PREFERENCE_KEY_SENSOR_IRLED, false
        )
    }

    /**
     * Returns the magnetometer flag; false when absent.
     */
    fun isSupportSensorMagnetometer(context: Context): Boolean {
        val prefs = context.getSharedPreferences(mPreferFileName, Context.MODE_PRIVATE)
        return prefs.getBoolean(
            CapabilityDataSetter.PREFERENCE_KEY_SENSOR_MAGNETOMETER, false
        )
    }

    /**
     * Returns the photometer flag; false when absent.
     */
    fun isSupportSensorPhotometer(context: Context): Boolean {
        val prefs = context.getSharedPreferences(mPreferFileName, Context.MODE_PRIVATE)
        return prefs.getBoolean(
            CapabilityDataSetter.PREFERENCE_KEY_SENSOR_PHOTOMETER, false
        )
    }

    /**
     * Reads the key spelled PREFERENCE_KEY_SENSER_ULTRAVIOLET; false when absent.
     */
    fun isSupportSensorUltraviolet(context: Context): Boolean {
        val prefs = context.getSharedPreferences(mPreferFileName, Context.MODE_PRIVATE)
        return prefs.getBoolean(
            CapabilityDataSetter.PREFERENCE_KEY_SENSER_ULTRAVIOLET, false
        )
    }

    /**
     * Defaults to true, the only capability flag in this class that does, so a watch with nothing
     * stored is treated as having a speaker.
     */
    fun isSupportSpeaker(context: Context): Boolean {
        val prefs = context.getSharedPreferences(mPreferFileName, Context.MODE_PRIVATE)
        return prefs.getBoolean(CapabilityDataSetter.PREFERENCE_KEY_SPEAKER, true)
    }

    /**
     * Returns the TTS support flag; false when absent.
     */
    fun isSupportTTS(context: Context): Boolean {
        val prefs = context.getSharedPreferences(mPreferFileName, Context.MODE_PRIVATE)
        return prefs.getBoolean(
            CapabilityDataSetter.PREFERENCE_KEY_SUPPORT_TTS, false
        )
    }

    /**
     * Returns the voice call flag; false when absent.
     */
    fun isSupportVoiceCall(context: Context): Boolean {
        val prefs = context.getSharedPreferences(mPreferFileName, Context.MODE_PRIVATE)
        return prefs.getBoolean(
            CapabilityDataSetter.PREFERENCE_KEY_VOICE_CALL, false
        )
    }

    /**
     * Returns the WPS flag; false when absent.
     */
    fun isSupportWPS(context: Context): Boolean {
        val prefs = context.getSharedPreferences(mPreferFileName, Context.MODE_PRIVATE)
        return prefs.getBoolean(CapabilityDataSetter.PREFERENCE_KEY_WPS, false)
    }

    /**
     * Returns the action button flag; false when absent.
     */
    fun isWatchSupportActionButton(context: Context): Boolean {
        val prefs = context.getSharedPreferences(mPreferFileName, Context.MODE_PRIVATE)
        return prefs.getBoolean(
            CapabilityDataSetter.PREFERENCE_KEY_ACTION_BUTTON, false
        )
    }

    /**
     * Returns the kids mode support flag; false when absent.
     */
    fun isWatchSupportKidsMode(context: Context): Boolean {
        val prefs = context.getSharedPreferences(mPreferFileName, Context.MODE_PRIVATE)
        return prefs.getBoolean(
            CapabilityDataSetter.PREFERENCE_KEY_IS_SUPPORT_KIDSMODE, false
        )
    }

    companion object {
        /**
         * The tag is the class's simple name, computed once when the companion object is
         * initialized.
         */
        private val TAG = CapabilityDataCategory::class.java.simpleName
    }
}
