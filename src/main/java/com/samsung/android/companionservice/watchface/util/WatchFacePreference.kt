/*
 * Stores per-watch settings in Android SharedPreferences through a singleton of static helpers.
 * The generic getters and setters at the top do the same steps: they validate the file name and
 * key, resolve a Context through ContextHelper, and read or write one typed value, queuing writes
 * with apply(). The feature helpers below call them with fixed file names and build each key by
 * appending the device id to a fixed prefix, so each watch gets its own entry in a shared file.
 * Getters fall back to a default (empty string, 0, null or a caller-given boolean) when input is
 * invalid or the key is absent. resetWatchFacePreferences chains several of the setters to restore
 * per-device defaults.
 */
package com.samsung.android.companionservice.watchface.util

import _COROUTINE.ContextHelper
import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.samsung.android.companionservice.aidl.watchface.ConditionalComplication
import com.samsung.android.companionservice.aidl.watchface.WatchFaceOrderType
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil

object WatchFacePreference {

    private val TAG = WatchFacePreference::class.java.simpleName

    /**
     * Reads a string value. An invalid file name or key and an absent key both yield "", so
     * callers cannot tell the two cases apart from the result.
     */
    @JvmStatic
    fun getSharedPref(context: Context?, fileName: String, key: String): String {
        val resultData: String?
        if (fileName.isNullOrEmpty() || key.isNullOrEmpty()) {
            resultData = null
            WFLog.e(TAG, "getSharedPref():: input arguments are null/empty")
        } else {
            // Only reached with valid arguments. The two !! operators make a null context, or a
            // null result from ContextHelper.getContext, throw NullPointerException here instead
            // of returning the fallback.
            val pref = ContextHelper.getContext(context!!)!!.getSharedPreferences(fileName, Context.MODE_PRIVATE)
            resultData = pref.getString(key, "")
        }
        WFLog.d(TAG, "getSharedPref():: fileName : $fileName key : $key resultData : $resultData")

        // resultData is null only on the validation branch, since getString with a "" default
        // gives "" for a missing key; the elvis turns that null into "" as well.
        return resultData ?: ""
    }


    /**
     * Writes a string. Null data is rejected, but an empty string is stored as-is, which
     * clearConditionalComplicationData and resetWatchFacePreferences use to blank entries. Returns
     * true once the edit is queued.
     */
    @JvmStatic
    fun setSharedPref(context: Context?, fileName: String, key: String, data: String?): Boolean {
        WFLog.d(TAG, "setSharedPref():: fileName : $fileName key : $key data : $data")
        var isSuccess = false
        if (fileName.isNullOrEmpty() || key.isNullOrEmpty() || data == null) {
            WFLog.e(TAG, "setSharedPref():: input arguments are null/empty")
        } else {
            val pref = ContextHelper.getContext(context!!)!!.getSharedPreferences(fileName, Context.MODE_PRIVATE)
            val editor = pref.edit()
            editor.putString(key, data)
            // apply() updates the in-memory values at once and writes to disk asynchronously, so a
            // later get in the same process sees the value, but a true result does not confirm the
            // disk write.
            editor.apply()
            isSuccess = true
        }
        return isSuccess
    }

    /**
     * Device-scoped read. The stored key is key followed directly by deviceId, with no separator:
     * key "myphoto_method_type" and deviceId "A1" read "myphoto_method_typeA1". A null or empty
     * deviceId returns "" without touching preferences.
     */
    @JvmStatic
    fun getSharedPref(context: Context?, fileName: String, key: String, deviceId: String?): String {
        val resultData: String?
        if (fileName.isNullOrEmpty() || key.isNullOrEmpty() || deviceId.isNullOrEmpty()) {
            resultData = null
            WFLog.e(TAG, "getSharedPref():: input arguments are null/empty")
        } else {
            val pref = ContextHelper.getContext(context!!)!!.getSharedPreferences(fileName, Context.MODE_PRIVATE)
            resultData = pref.getString(key + deviceId, "")
        }

        WFLog.d(TAG, "getSharedPref():: fileName : $fileName key : $key resultData : $resultData")

        return resultData ?: ""
    }


    /**
     * Device-scoped counterpart of the string setter. It writes under key + deviceId, so it pairs
     * with the four-argument getSharedPref. Any null or empty argument returns false and writes
     * nothing.
     */
    @JvmStatic
    fun setSharedPref(context: Context?, fileName: String, key: String, data: String?, deviceId: String?): Boolean {
        WFLog.d(TAG, "setSharedPref():: fileName : $fileName key : $key data : $data")
        var isSuccess = false
        if (fileName.isNullOrEmpty() || key.isNullOrEmpty() || deviceId.isNullOrEmpty() || data == null) {
            WFLog.e(TAG, "setSharedPref():: input arguments are null/empty")
        } else {
            val pref = ContextHelper.getContext(context!!)!!.getSharedPreferences(fileName, Context.MODE_PRIVATE)
            val editor = pref.edit()
            editor.putString(key + deviceId, data)
            editor.apply()
            isSuccess = true
        }
        return isSuccess
    }


    /**
     * Stores an Int under "$key$deviceId", the same concatenation getIntSharedPref reads. A null
     * data value is rejected rather than stored as 0.
     */
    @JvmStatic
    fun setIntSharedPref(context: Context?, fileName: String, key: String, data: Int?, deviceId: String?): Boolean {
        WFLog.d(TAG, "setIntSharedPref():: fileName : $fileName key : $key data : $data")
        var isSuccess = false
        if (fileName.isNullOrEmpty() || key.isNullOrEmpty() || deviceId.isNullOrEmpty() || data == null) {
            WFLog.e(TAG, "setIntSharedPref():: input arguments are null/empty")
        } else {
            val pref = ContextHelper.getContext(context!!)!!.getSharedPreferences(fileName, Context.MODE_PRIVATE)
            val editor = pref.edit()
            editor.putInt("$key$deviceId", data)
            editor.apply()
            isSuccess = true
        }
        return isSuccess
    }

    /**
     * Returns 0 both for invalid arguments and for a missing key, so a stored 0 looks the same as
     * no entry.
     */
    @JvmStatic
    fun getIntSharedPref(context: Context?, fileName: String, key: String, deviceId: String?): Int {
        val resultData: Int

        if (fileName.isNullOrEmpty() || key.isNullOrEmpty() || deviceId.isNullOrEmpty()) {
            resultData = 0
            WFLog.e(TAG, "getIntSharedPref():: input arguments are null/empty")
        } else {
            val pref = ContextHelper.getContext(context!!)!!.getSharedPreferences(fileName, Context.MODE_PRIVATE)
            resultData = pref.getInt(key + deviceId, 0)
        }

        WFLog.d(TAG, "getIntSharedPref():: fileName : $fileName key : $key resultData : $resultData")

        return resultData
    }

    /**
     * Stores a string set under the bare key, with no device id appended. Returns false and writes
     * nothing if data is null.
     */
    @JvmStatic
    fun setKeySetSharedPref(context: Context?, fileName: String, key: String, data: Set<String>?): Boolean {
        WFLog.d(TAG, "setKeySetSharedPref():: fileName : $fileName key : $key data : $data")
        var result = false
        if (fileName.isNullOrEmpty() || key.isNullOrEmpty() || data == null) {
            WFLog.e(TAG, "setKeySetSharedPref():: input arguments are null/empty")
        } else {
            val pref = ContextHelper.getContext(context!!)!!.getSharedPreferences(fileName, Context.MODE_PRIVATE)
            val editor = pref.edit()
            editor.putStringSet(key, data)
            editor.apply()
            result = true
        }
        return result
    }

    /**
     * Unlike the string getter, this returns null both for invalid arguments and for a missing
     * key, so callers must null-check.
     */
    @JvmStatic
    fun getKeySetSharedPref(context: Context?, fileName: String, key: String): Set<String>? {
        var resultData: Set<String>?
        if (fileName.isNullOrEmpty() || key.isNullOrEmpty()) {
            resultData = null
            WFLog.e(TAG, "getKeySetSharedPref():: input arguments are null/empty")
        } else {
            val pref = ContextHelper.getContext(context!!)!!.getSharedPreferences(fileName, Context.MODE_PRIVATE)
            resultData = pref.getStringSet(key, null)
        }
        WFLog.d(TAG, "getKeySetSharedPref():: fileName : $fileName key : $key resultData : $resultData")

        return resultData
    }


    /**
     * Boolean setter with no deviceId parameter, so device-scoped callers such as
     * setFirstStubDownload append the id to the key themselves.
     */
    @JvmStatic
    fun setBooleanSharedPref(context: Context?, fileName: String, key: String, data: Boolean): Boolean {
        WFLog.d(TAG, "setBooleanSharedPref():: fileName : $fileName key : $key data : $data")
        var isSuccess = false
        if (fileName.isNullOrEmpty() || key.isNullOrEmpty()) {
            WFLog.e(TAG, "setBooleanSharedPref():: input arguments are null/empty")
        } else {
            val pref = ContextHelper.getContext(context!!)!!.getSharedPreferences(fileName, Context.MODE_PRIVATE)
            val editor = pref.edit()
            editor.putBoolean(key, data)
            editor.apply()
            isSuccess = true
        }
        return isSuccess
    }

    /**
     * The caller's defValue is returned both when arguments are invalid and when the key is
     * absent. This lets each feature pick its own default, for example true for the order type and
     * false for resource transfer.
     */
    @JvmStatic
    fun getBooleanSharedPref(context: Context?, fileName: String, key: String, defValue: Boolean): Boolean {
        val resultData: Boolean
        if (fileName.isNullOrEmpty() || key.isNullOrEmpty()) {
            resultData = defValue
            WFLog.e(TAG, "getBooleanSharedPref():: input arguments are null/empty")
        } else {
            val pref = ContextHelper.getContext(context!!)!!.getSharedPreferences(fileName, Context.MODE_PRIVATE)
            resultData = pref.getBoolean(key, defValue)
        }
        WFLog.d(TAG, "getBooleanSharedPref():: fileName : $fileName key : $key resultData : $resultData")

        return resultData
    }

    // first stub download
    @JvmStatic
    fun setFirstStubDownload(context: Context?, deviceId: String, isFirstTimeDownload: Boolean) {
        WFLog.w(TAG, "setFirstStubDownload()::$isFirstTimeDownload   deviceId : $deviceId")
        // deviceId is declared non-null, so this check only rejects an empty id.
        if (deviceId.isNullOrEmpty()) {
            WFLog.e(TAG, "setFirstStubDownload: empty deviceId")
            return
        }

        // The key is a fixed prefix with deviceId appended, so each watch has its own flag.
        // resetWatchFacePreferences sets it back to true.
        setBooleanSharedPref(context, "preference_category_stub_download", "preference_category_stub_download.first_stub_download" + deviceId, isFirstTimeDownload)
    }

    /**
     * Returns false when deviceId is null or empty, and also false when nothing was stored,
     * through the default passed to getBooleanSharedPref.
     */
    @JvmStatic
    fun getResourceTransferStatusPref(context: Context?, deviceId: String?): Boolean {
        WFLog.w(TAG, "getResourceTransferStatusPref():: deviceId : $deviceId")

        val resultData = if (deviceId.isNullOrEmpty()) {
            WFLog.e(TAG, "getResourceTransferStatusPref: empty deviceId")
            false
        } else {
            getBooleanSharedPref(context, "watchface_resource_OOBE", "oobe_resource_transfer" + deviceId, false)
        }
        return resultData
    }

    /**
     * Written by resetWatchFacePreferences with its resourceTransferResult and read back by
     * getResourceTransferStatusPref from the same file and key.
     */
    @JvmStatic
    fun setResourceTransferStatusPref(context: Context?, deviceId: String, resourceTransfer: Boolean) {
        WFLog.w(TAG, "setResourceTransferStatusPref()::$resourceTransfer   deviceId : $deviceId")

        if (deviceId.isNullOrEmpty()) {
            WFLog.e(TAG, "setResourceTransferStatusPref: empty deviceId")
            return
        }

        setBooleanSharedPref(context, "watchface_resource_OOBE", "oobe_resource_transfer" + deviceId, resourceTransfer)
    }

    /**
     * Reports whether a non-empty JSON string is stored for the device, without parsing it.
     * Because clearConditionalComplicationData writes "" rather than removing the key, a cleared
     * entry also counts as absent.
     */
    @JvmStatic
    fun isConditionalComplicationDataExisted(context: Context?, deviceId: String): Boolean {
        WFLog.w(TAG, "isConditionalComplicationDataExisted():: deviceId : $deviceId")
        var isConditionalComplicationDataExisted = false
        if (deviceId.isNotEmpty()) {
            val jsonData = getSharedPref(context, "watchface_conditional_complication", "watchface_conditional_complication_list" + deviceId)
            isConditionalComplicationDataExisted = jsonData.isNotEmpty()
        } else {
            WFLog.e(TAG, "isConditionalComplicationDataExisted: empty deviceId")
        }
        return isConditionalComplicationDataExisted
    }

    /**
     * Delegates entirely to clearConditionalComplicationData.
     */
    @JvmStatic
    fun resetConditionalComplicationPreference(context: Context?, deviceId: String) {
        clearConditionalComplicationData(context, deviceId)
    }

    /**
     * Restores per-device defaults by calling the setters in sequence. Each setter in this object
     * checks deviceId on its own, so with an empty deviceId they log and skip their writes.
     */
    @JvmStatic
    fun resetWatchFacePreferences(context: Context?, deviceId: String, resourceTransferResult: Boolean) {
        setResourceTransferStatusPref(context, deviceId, resourceTransferResult)
        setGlobalGoalDefaultStatus(context, "", deviceId)
        // Blanks the stored photo method, held under "myphoto_method_type" + deviceId in
        // "watchfacePref".
        setSharedPref(context, "watchfacePref", "myphoto_method_type", "", deviceId)
        // The string half of the order type is "" here, so the stored order string is overwritten
        // with an empty string along with the boolean flag.
        setWatchFaceOrderType(context, deviceId, WatchFaceOrderType(true, ""))
        setFirstStubDownload(context, deviceId, true)
        WatchFaceSharedUtil.setShowTagFirstPageSharedPref(context, deviceId, true)
        // This !! throws NullPointerException for a null context even if the earlier setters
        // skipped their writes.
        WatchFaceSharedUtil.setHideFeaturedCardSharedPref(context!!, deviceId, false)
    }

    // order type
    @JvmStatic
    fun setWatchFaceOrderType(context: Context?, deviceId: String?, orderType: WatchFaceOrderType?) {
        // Saves both halves of the order type as two entries in "preference_order_type": the
        // boolean under the "order_type_data" prefix and the string under the
        // "order_type_new_data" prefix, each with deviceId appended.
        WFLog.w(TAG, "setWatchFaceOrderType()::$orderType   deviceId : $deviceId")
        if (TextUtils.isEmpty(deviceId)) {
            WFLog.e(TAG, "setWatchFaceOrderType: empty deviceId")
            return
        }
        // orderType!! throws for a null order type once deviceId has passed the check. The two
        // setters each call apply separately, so the pair is not written as one edit.
        setBooleanSharedPref(context, "preference_order_type", "preference_setting.order_type_data" + deviceId, orderType!!.orderTypeBoolean)
        setSharedPref(context, "preference_order_type", "preference_setting.order_type_new_data" + deviceId, orderType.orderType)
    }

    /**
     * Updates only the string half and leaves the boolean written by setWatchFaceOrderType
     * unchanged. An empty orderType is rejected here, whereas setWatchFaceOrderType stores "".
     */
    @JvmStatic
    fun setWatchFaceNewOrderType(context: Context?, deviceId: String, orderType: String) {
        WFLog.w(TAG, "setWatchFaceNewOrderType()::$orderType   deviceId : $deviceId")
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(orderType)) {
            WFLog.e(TAG, "setWatchFaceOrderType: empty data - $deviceId , $orderType")
            return
        }
        setSharedPref(context, "preference_order_type", "preference_setting.order_type_new_data" + deviceId, orderType)
    }

    /**
     * Rebuilds the order type from both entries. With an empty deviceId it returns (true, null);
     * with a valid id but nothing stored it returns (true, "").
     */
    @JvmStatic
    fun getWatchFaceOrderType(context: Context?, deviceId: String?): WatchFaceOrderType {
        var orderTypeBoolean = true
        var orderType: String? = null
        WFLog.w(TAG, "getWatchFaceOrderType():: deviceId : $deviceId")
        if (TextUtils.isEmpty(deviceId)) {
            WFLog.e(TAG, "getWatchFaceOrderType: empty deviceId")
        } else {
            orderTypeBoolean = getBooleanSharedPref(context, "preference_order_type", "preference_setting.order_type_data" + deviceId, true)
            // The four-argument overload appends deviceId to the key, so this reads
            // "preference_setting.order_type_new_data" + deviceId, the same entry the setters
            // write.
            orderType = getSharedPref(context, "preference_order_type", "preference_setting.order_type_new_data", deviceId)
        }
        return WatchFaceOrderType(orderTypeBoolean, orderType)
    }

    /**
     * Parses the JSON with Gson before storing, so a parse exception is caught and logged and the
     * raw string is not saved; parsing acts as a format check. The parsed object is only logged,
     * and the original jsonData is what gets stored. A null jsonData does nothing. The catch also
     * covers exceptions thrown from setSharedPref, such as one from a null context.
     */
    @JvmStatic
    fun saveConditionalComplicationData(context: Context?, jsonData: String?, deviceId: String?) {
        if (jsonData != null) {
            try {
                val complication = Gson().fromJson(jsonData, ConditionalComplication::class.java) as ConditionalComplication?
                WFLog.w(TAG, "saveConditionalComplicationData() $complication Complication json $jsonData DeviceId $deviceId")

                if (!TextUtils.isEmpty(deviceId)) {
                    setSharedPref(context, "watchface_conditional_complication", "watchface_conditional_complication_list" + deviceId, jsonData)
                } else {
                    WFLog.e(TAG, "saveConditionalComplicationData: empty deviceId")
                }
            } catch (e: Exception) {
                WFLog.e(TAG, "saveConditionalComplicationData : " + e.message)
            }
           
        }
    }


    /**
     * Blanks the entry by writing "" under the same key saveConditionalComplicationData uses,
     * rather than removing it. Both isConditionalComplicationDataExisted and
     * getConditionalComplication treat "" as no data.
     */
    @JvmStatic
    fun clearConditionalComplicationData(context: Context?, deviceId: String) {
        try {
            WFLog.w(TAG, "clearConditionalComplicationData() ")

            if (!TextUtils.isEmpty(deviceId)) {
                setSharedPref(context, "watchface_conditional_complication", "watchface_conditional_complication_list" + deviceId, "")
            } else {
                WFLog.e(TAG, "saveConditionalComplicationData: empty deviceId")
            }
        } catch (e: Exception) {
            WFLog.e(TAG, "saveConditionalComplicationData : " + e.message)
        }
    }

    /**
     * Reads the stored JSON directly from preferences instead of going through getSharedPref, then
     * parses it. Returns null for an empty deviceId, for an empty or missing entry, or on a parse
     * failure.
     */
    @JvmStatic
    fun getConditionalComplication(context: Context?, deviceId: String): ConditionalComplication? {
        var complicationData: ConditionalComplication? = null
        // The context is dereferenced before deviceId is checked, so a null context throws
        // NullPointerException even when deviceId is empty.
        val prefs = ContextHelper.getContext(context!!)!!.getSharedPreferences("watchface_conditional_complication", Context.MODE_PRIVATE)
        if (prefs != null && !TextUtils.isEmpty(deviceId)) {
            val jsonData = prefs.getString("watchface_conditional_complication_list" + deviceId, "")
            if (!TextUtils.isEmpty(jsonData)) {
                try {
                    WFLog.d(TAG, "getConditionalComplication :: json data $jsonData")
                    // Parse exceptions are caught below, so malformed stored JSON yields null
                    // instead of propagating.
                    complicationData = Gson().fromJson(jsonData, ConditionalComplication::class.java) as ConditionalComplication?
                    WFLog.d(TAG, "getConditionalComplication :: object $complicationData")
                } catch (e: Exception) {
                    WFLog.e(TAG, "getConditionalComplication : " + e.message)
                }
                
            } else {
                WFLog.e(TAG, "getConditionalComplication :: jsonData is empty ")
            }
        } else {
            WFLog.e(TAG, "getConditionalComplication :: prefs is null or empty deviceId ")
        }
        return complicationData
    }

    /**
     * Returns "" for an empty deviceId as well as for a missing entry; the null branch only feeds
     * the elvis below.
     */
    @JvmStatic
    fun getWatchFWVersion(context: Context?, deviceId: String): String {
        WFLog.w(TAG, "getWatchFWVersion():: deviceId : $deviceId")

        val resultData: String? = if (deviceId.isNotEmpty()) {
            getSharedPref(context, "preference_watch_fw_version", "preference_setting.watch_fw_version_data" + deviceId)

        } else {
            WFLog.e(TAG, "getWatchFWVersion: empty deviceId")
            null
        }
        return resultData ?: ""
    }


    /**
     * Stores the version under a fixed prefix plus deviceId. A null or empty deviceId writes
     * nothing, while an empty watchFWVersion is stored as "".
     */
    @JvmStatic
    fun setWatchFWVersion(context: Context?, deviceId: String?, watchFWVersion: String) {
        WFLog.w(TAG, "setWatchFWVersion()::$watchFWVersion   deviceId : $deviceId")

        if (!deviceId.isNullOrEmpty()) {
            setSharedPref(context, "preference_watch_fw_version", "preference_setting.watch_fw_version_data" + deviceId, watchFWVersion)

        } else {
            WFLog.e(TAG, "setWatchFWVersion: empty deviceId")
        }

    }

    /**
     * Reads from "watchfacePref" with a false default, so a device never marked returns false.
     * deviceId is appended to the key without any check.
     */
    @JvmStatic
    fun getCleanedUpPngFiles(context: Context?, deviceId: String): Boolean {
        val isCleanedUpPngFiles = WatchFacePreference.getBooleanSharedPref(context, "watchfacePref", "preference_cleaned_up_png_files_" + deviceId, false)
        WFLog.d(TAG, "getCleanedUpPngFiles() : deviceId=$deviceId, result=$isCleanedUpPngFiles")
        return isCleanedUpPngFiles
    }
    
    /**
     * Writes the same file and key that getCleanedUpPngFiles reads.
     */
    @JvmStatic
    fun setCleanedUpPngFiles(context: Context?, deviceId: String, cleanedUp: Boolean) {
        WFLog.d(TAG, "setCleanedUpPngFiles() : deviceId=$deviceId, cleanedUp=$cleanedUp")
        WatchFacePreference.setBooleanSharedPref(context, "watchfacePref", "preference_cleaned_up_png_files_" + deviceId, cleanedUp)
    }

    /**
     * Returns null for an empty deviceId but "" when nothing is stored, so callers see two
     * different absent values.
     */
    @JvmStatic
    fun getIdleWatchFace(context: Context?, deviceId: String): String? {
        WFLog.w(TAG, "getIdleWatchFace()  deviceId : $deviceId")

        if (deviceId.isNullOrEmpty()) {
            WFLog.e(TAG, "getIdleWatchFace: input arguments are empty")
            return null
        }

        val resultData = getSharedPref(context, "preference_idle_watchface", "preference_setting.idle_watchface_data" + deviceId)
        return resultData


    }


    @JvmStatic
    fun setIdleWatchFace(context: Context?, deviceId: String?, idlePackageName: String, idleClassName: String) {
        WFLog.w(TAG, "setIdleWatchface()::$idlePackageName / $idleClassName   deviceId : $deviceId")

        if (deviceId.isNullOrEmpty() || idlePackageName.isNullOrEmpty() || idleClassName.isNullOrEmpty()) {
            WFLog.e(TAG, "setIdleWatchface: input arguments are empty")
            return
        }

        // Joins the two names with a slash: package "com.example.face" and class "Main" give
        // "com.example.face/Main". getIdleWatchFace returns this combined string without splitting
        // it.
        val idleData = "$idlePackageName/$idleClassName"
        setSharedPref(context, "preference_idle_watchface", "preference_setting.idle_watchface_data" + deviceId, idleData)
    }

    /**
     * The key joins deviceId and fontName with "_" separators: deviceId "A1" and fontName "f1"
     * read "preference_watch_font.version_A1_f1". Only fontName is checked, so an empty deviceId
     * still forms a key.
     */
    @JvmStatic
    fun getFontVersion(context: Context?, deviceId: String, fontName: String): String {
        WFLog.w(TAG, "getFontVersion()::$deviceId fontName : $fontName")
        val resultData: String = if (!fontName.isNullOrEmpty()){
            getSharedPref(context, "preference_watch_font", "preference_watch_font.version_" + deviceId + "_" + fontName)
        } else {
            WFLog.e(TAG, "getFontVersion: empty fontName")
            ""
        }

        return resultData
    }


    /**
     * Writes the version under the same composed key that getFontVersion reads. An empty fontName
     * writes nothing.
     */
    @JvmStatic
    fun setFontVersion(context: Context?, deviceId: String, fontName: String,version: String){
        WFLog.w(TAG, "setFontVersion()::$deviceId , $fontName   version : $version")
        if (!fontName.isNullOrEmpty()){
            setSharedPref(context, "preference_watch_font", "preference_watch_font.version_" + deviceId + "_" + fontName, version)
        } else {
            WFLog.e(TAG, "setFontVersion: empty font name")
        }
    }

    /**
     * Stores data in "watchface_global_is_uninstalled" under a fixed prefix plus deviceId.
     * resetWatchFacePreferences passes "" here, which setSharedPref stores because it rejects only
     * null data.
     */
    @JvmStatic
    fun setGlobalGoalDefaultStatus(context: Context?, data: String, deviceId: String){
        WFLog.e(TAG, "setGlobalGoalDefaultStatus: $data   deviceId : $deviceId")
        if (!deviceId.isNullOrEmpty()){
            setSharedPref(context, "watchface_global_is_uninstalled", "com.samsung.sree" + deviceId,data)
        }else{
            WFLog.e(TAG, "setGlobalGoalDefaultStatus: empty deviceId")
        }
    }
}
