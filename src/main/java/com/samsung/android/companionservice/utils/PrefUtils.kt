package com.samsung.android.companionservice.utils

import com.samsung.android.companionservice.log.Log
import _COROUTINE.a_2
import android.content.Context
import com.samsung.android.companionservice.HMApplication
import com.samsung.android.companionservice.constant.GlobalConst
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils

/**
 * All writes here use apply(), so they reach memory at once and disk later. A read right after a
 * write sees the new value.
 */
object PrefUtils {
    private const val TAG = "PrefUtils"

    // FIXME :: Set DEBUG to true only when checking data.
    val DEBUG: Boolean = SharedCommonUtils.isEngBuild()

    /**
     * To store data in the shared preference of the filename.
     *
     * @param context The Context of the activity calling.
     * @param deviceID the Device ID of the watch in the shared preferences of companion app.
     * @param prefFileName the Name of the file the data needs to be stored in.
     * @param key the Key name of the data to be stored.
     * @param value The data value to store.
     */
    @JvmStatic
    fun setPreferenceWithFilename(context: Context?, deviceID: String?, prefFileName: String, key: String, value: String) {
        // A null context drops the write with no log.
        if (context == null) {
            return
        }
        if (DEBUG) {
            Log.d(TAG, "setPreferenceWithFilename prefFileName = $prefFileName, key = $key value=$value")
        }
        val prefs = a_2.r(context)?.getSharedPreferences(prefFileName, Context.MODE_PRIVATE)
        // Throws NullPointerException when a_2.r(context) gives null. The null context case above
        // returns quietly instead.
        val editor = prefs!!.edit()
        editor.putString(key, value)
        editor.apply()
    }

    @JvmStatic
    fun setPreferenceToCe(prefName : String?, key: String?, value: Int?) {

        // A null value leaves any stored int untouched. It does not remove the key.
        if(value == null)
            return

        if (DEBUG) {
            Log.d(TAG, "setPreferenceToCe prefFileName = $prefName, key = $key value=$value")
        }

        val editor = HMApplication.appContext.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit()
        editor.putInt(key,value)
        editor.apply()
    }

    /**
     * To store data in the shared preference file.
     *
     * @param prefName name of shared preference XML file.
     * @param key the Key name of the data to be stored.
     * @param value The data value to store. : boolean value
     */
    @JvmStatic
    fun setPreferenceToCe(prefName : String?, key: String?, value: Boolean) {
        if (DEBUG) {
            Log.d(TAG, "setPreferenceToCe prefFileName = $prefName, key = $key value=$value")
        }
        val editor = HMApplication.appContext.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit()
        editor.putBoolean(key, value)
        editor.apply()
    }

    @JvmStatic
    fun setPreferenceWithFilename(context: Context?, deviceID: String?, prefFileName: String, key: String, value: Boolean) {
        if (context == null) {
            return
        }
        if (DEBUG) {
            Log.d(TAG, "setPreferenceWithFilename prefFileName = $prefFileName, key = $key value=$value")
        }
        val prefs = a_2.r(context)?.getSharedPreferences(prefFileName, Context.MODE_PRIVATE)
        val editor = prefs!!.edit()
        editor.putBoolean(key, value)
        editor.apply()
    }

    /**
     * To store data in the shared preference file.
     *
     * @param prefName name of shared preference XML file.
     * @param key the Key name of the data to be stored.
     * @param value The data value to store. : String value type
     */
    @JvmStatic
    fun setPreferenceToCe(prefName : String?, key: String?, value: String?){
        if (DEBUG) {
            Log.d(TAG, "setPreferenceToCe prefFileName = $prefName, key = $key value=$value")
        }

        val editor =  HMApplication.appContext.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit()
        // A null value here removes the key, because SharedPreferences.Editor treats putString
        // with null as remove. The Int overload skips null instead.
        editor.putString(key, value)
        editor.apply()
    }

    /**
     * To clear all data in the shared preference file.
     *
     * @param prefName name of shared preference XML file.
     *
     */
    @JvmStatic
    fun clearPreferenceFromCe(prefName : String?){
        // Clears every key in the file. The delete reaches disk asynchronously through apply().
        val sharedPreference =  HMApplication.appContext.getSharedPreferences(prefName, Context.MODE_PRIVATE)
        if (sharedPreference != null) {
            sharedPreference.edit().clear().apply()
            Log.d(TAG, "clearPreferenceFromCe() completed")
        }
        else {
            Log.d(TAG, "clearPreferenceFromCe :" + prefName + "is null")
        }
    }

    /**
     * To retrieve data in the shared preference of the Device.
     *
     * @param context The Context of the activity calling.
     * @param deviceID the Device ID of the watch in the shared preferences of companion app.
     * @param key the Key name of the data to be stored.
     */
    fun getPreference(context: Context?, deviceID: String?, key: String?): String {

        // Returns an empty string, the same value callers get for a missing key.
        if (context == null) {
            Log.e(TAG, "getPreference :: context is NULL")
            return ""
        }

        GlobalConst.HM_GLOBAL_PREF.equals(deviceID)

        // Looks in bnr_hm_shared_preference first. The "null" fallback is literal text, so a null
        // result would not trigger the second lookup below.
        var data = a_2.r(context)?.getSharedPreferences("bnr_hm_shared_preference", Context.MODE_PRIVATE)!!.getString(key, "") ?: "null"
        // An empty stored value counts as a missing key, so the key is then read from
        // bnr_dual_clock_city_pref.
        if (data.isEmpty()) {
            data = a_2.r(context)?.getSharedPreferences("bnr_dual_clock_city_pref", Context.MODE_PRIVATE)!!.getString(key, "") ?: "null"
        }
        if (DEBUG) {
            Log.d(TAG, "getPreference:key=$key value=$data")
        }
        return data
    }

    /**
     * To retrieve data in the shared preference of the Device.
     *
     * @param context The Context of the activity calling.
     * @param deviceID the Device ID of the watch in the shared preferences of companion app.
     * @param key the Key name of the data to be stored.
     *
     * @return value of the queried key else false.
     */
    @JvmStatic
    fun getPreferenceBoolean(context: Context?, deviceID: String?, key: String): Boolean {
        if (context == null) {
            return false
        }
        val data = getPreference(context, deviceID, key)
        // parseBoolean accepts "true" in any case and gives false for everything else, e.g. "TRUE"
        // gives true, while "yes", "1" or "null" give false.
        val value = data.length != 0 && java.lang.Boolean.parseBoolean(data)
        if (DEBUG) {
            Log.d(TAG, "getPreferenceBoolean:key=$key value=$value")
        }
        return value
    }

    /**
     * To retrieve data in the shared preference of the Device.
     *
     * @param prefName name of shared preference XML file.
     * @param key the Key name of the data to be stored.
     *
     * @return value of the queried key else false.
     */
    @JvmStatic
    fun getPreferenceBooleanFromCe(prefName : String?, key: String?): Boolean {
        // A missing key reads as false.
        val value = HMApplication.appContext.getSharedPreferences(prefName, Context.MODE_PRIVATE).getBoolean(key, false)
        if (DEBUG) {
            Log.d(TAG, "getPreferenceBooleanFromCe:key=$key value=$value")
        }
        return value
    }

    /**
     * To retrieve int value from shared preference.
     *
     * @param prefName name of shared preference XML file.
     * @param key the Key name of the data to be stored.
     *
     * @return Int value of the queried key.
     */
    @JvmStatic
    fun getPreferenceIntFromCe(prefName : String?, key: String?): Int? {
        // A missing key reads as 0, so the result is never null and a stored 0 cannot be told
        // apart from no value.
        val value = HMApplication.appContext.getSharedPreferences(prefName, Context.MODE_PRIVATE).getInt(key, 0)

        if (DEBUG) {
            Log.d(TAG, "getPreferenceIntFromCe() - key : $key, value : $value")
        }

        return value
    }

    /**
     * To retrieve String value from shared preference.
     *
     * @param prefName name of shared preference XML file.
     * @param key the Key name of the data to be stored.
     *
     * @return String value of the queried key.
     */
    @JvmStatic
    fun getPreferenceStringFromCe(prefName : String?, key: String?): String? {
        // Returns null when the key is missing.
        val value = HMApplication.appContext.getSharedPreferences(prefName, Context.MODE_PRIVATE).getString(key, null)

        if (DEBUG) {
            Log.d(TAG, "getPreferenceStringFromCe() - key : $key, value : $value")
        }

        return value
    }

    /**
     * To retrieve String value from shared preference.
     *
     * @param context The Context of the activity calling.
     * @param deviceID the Device ID of the watch in the shared preferences of companion app.
     * @param prefFileName the Name of the file the data needs to be stored in.
     * @param key the Key name of the data to be stored.
     *
     * @return String value of the queried key.
     */
    @JvmStatic
    fun getPreferenceWithFilename(context: Context?, deviceID: String?, prefFileName: String?, key: String?): String? {
        // The caller cannot tell this null from the null returned for a missing key.
        if (context == null) {
            Log.e(TAG, "getPreferenceWithFilename() - context is null.")
            return null
        }

        var value: String? = null
        val sharedPreference = a_2.r(context)?.getSharedPreferences(prefFileName, Context.MODE_PRIVATE)

        if (sharedPreference != null) {
            // A value of another type stored under key throws ClassCastException. The exception is
            // caught and the result stays null.
            try { value = sharedPreference.getString(key, null) }
            catch (e: ClassCastException) { e.printStackTrace() }
        }

        Log.d(TAG, "getPreferenceWithFilename prefFileName = $prefFileName, key = $key value=$value")
        return value
    }

    /**
     * To store the AppsForYou value in the shared preference of the Device.
     *
     * @param context The Context of the activity calling.
     * @param key the Key name of the data to be stored.
     * @param value The data value to store.
     *
     * @see GlobalConst.AFY_PRODUCT_ID
     * @see GlobalConst.AFY_PRODUCT_NAME
     * @see GlobalConst.AFY_SELLER_NAME
     * @see GlobalConst.AFY_AVERAGE_RATING
     * @see GlobalConst.AFY_HAPP_ID
     * @see GlobalConst.AFY_WAPP_ID
     * @see GlobalConst.AFY_SCREENSHOT_IMG
     * @see GlobalConst.AFY_PRODUCT_ICON
     * @see GlobalConst.AFY_PRICE
     * @see GlobalConst.AFY_CURRENCY_UNIT
     * @see GlobalConst.AFY_DISCOUNT_FLAG
     * @see GlobalConst.AFY_DISCOUNT_PRICE
     *
     */
    fun updateLastAppForYouPreference(context: Context, key: String, value: String) {
        Log.d(TAG, "updateLastAppForYouPreference key:: $key value:: $value")

        // The file name starts with CommonUtils.getGearModelName() and "_", so each model name
        // gets its own Apps for you file. If a_2.r gives null, nothing is written.
        val editor = a_2.r(context)
                ?.getSharedPreferences(CommonUtils.getGearModelName() + "_" + GlobalConst.LAST_APPS_FOR_YOU_PREF, Context.MODE_PRIVATE)
                ?.edit()
        editor?.putString(key, value)
        editor?.apply()
    }

    /**
     * To retrieve the AppsForYou value in the shared preference of the Device.
     *
     * @param context The Context of the activity calling.
     * @param key the Key name of the data to be stored.
     *
     *  @return value of the queried key, "0" if it is not stored, or an empty string.
     *
     * @see GlobalConst.AFY_PRODUCT_ID
     * @see GlobalConst.AFY_PRODUCT_NAME
     * @see GlobalConst.AFY_SELLER_NAME
     * @see GlobalConst.AFY_AVERAGE_RATING
     * @see GlobalConst.AFY_HAPP_ID
     * @see GlobalConst.AFY_WAPP_ID
     * @see GlobalConst.AFY_SCREENSHOT_IMG
     * @see GlobalConst.AFY_PRODUCT_ICON
     * @see GlobalConst.AFY_PRICE
     * @see GlobalConst.AFY_CURRENCY_UNIT
     * @see GlobalConst.AFY_DISCOUNT_FLAG
     * @see GlobalConst.AFY_DISCOUNT_PRICE
     */
    fun getLastAppForYouPreference(context: Context, key: String): String {
        val prefs = a_2.r(context)
            ?.getSharedPreferences(CommonUtils.getGearModelName() + "_" + GlobalConst.LAST_APPS_FOR_YOU_PREF, Context.MODE_PRIVATE)

        // Gives "0" for a missing key and an empty string when no preferences object is obtained.
        return prefs?.getString(key, "0") ?: ""
    }

    /**
     * To clear the AppsForYou value in the shared preference of the Device.
     *
     * @param context The Context of the activity calling.
     */
    fun clearAppsForYouSHaredPreference(context: Context) {
        // Keys are overwritten, not removed. Price fields become "0.0" and the rest "", so later
        // reads return these values instead of the "0" default.
        Log.d(TAG, "Clearing shared preference apps for you")
        updateLastAppForYouPreference(context, GlobalConst.AFY_PRODUCT_ID, "")
        updateLastAppForYouPreference(context, GlobalConst.AFY_PRODUCT_NAME, "")
        updateLastAppForYouPreference(context, GlobalConst.AFY_HAPP_ID, "")
        updateLastAppForYouPreference(context, GlobalConst.AFY_WAPP_ID, "")
        updateLastAppForYouPreference(context, GlobalConst.AFY_SCREENSHOT_IMG, "")
        updateLastAppForYouPreference(context, GlobalConst.AFY_PRODUCT_ICON, "")
        updateLastAppForYouPreference(context, GlobalConst.AFY_CURRENCY_UNIT, "")
        updateLastAppForYouPreference(context, GlobalConst.AFY_PRICE, "0.0")
        updateLastAppForYouPreference(context, GlobalConst.AFY_DISCOUNT_PRICE, "0.0")
        updateLastAppForYouPreference(context, GlobalConst.AFY_DISCOUNT_FLAG, "")
        updateLastAppForYouPreference(context, GlobalConst.AFY_AVERAGE_RATING, "")
        updateLastAppForYouPreference(context, GlobalConst.AFY_SELLER_NAME, "")
    }

    /**
     * To remove key value in the shared preference.
     *
     * @param prefName name of shared preference XML file.
     * @param key the Key name of the data to be removed.
     *
     */
    fun removeValuePreference(prefName : String?, key: String?){
        // Removing a key that is not present leaves the file unchanged.
        val shardedPreferences = HMApplication.appContext.getSharedPreferences(prefName, Context.MODE_PRIVATE)

        if (shardedPreferences != null) {
            shardedPreferences.edit().remove(key).apply()
            Log.d(TAG, "removeValuePreference() completed")
        }
        else {
            Log.d(TAG, "removeValuePreference :" + prefName + "is null")
        }
    }

    /**
     * Builds the per-watch key name from the device ID and the key name.
     *
     * @param deviceID the Device ID of the watch in the shared preferences of companion app.
     * @param keyName the Key name of the data.
     */
    fun privatePreferenceKeyName(deviceID: String, keyName: String): String {
        // Joins with an underscore, e.g. deviceID "A1" and keyName "alarm" give "A1_alarm".
        Log.d(TAG, "privatePreferenceKeyName() - deviceID : $deviceID, keyName : $keyName")

        val sb = StringBuilder()
        sb.append(deviceID).append("_").append(keyName)

        return sb.toString()
    }

}
