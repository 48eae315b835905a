/*
 * Builds one backed-up device's record from a JSON object, reading each property separately so
 * that a missing or mistyped key leaves only that field at its default (null, or 0 for numbers).
 * It also totals the sizes of the backup items. getDeviceIdJSON turns the chosen device back into
 * a one-key JSON object.
 */
package com.samsung.android.companionservice.oobe.setupwizardrestore.utils

import com.samsung.android.companionservice.log.Log
import org.json.JSONException
import org.json.JSONObject

/**
 * Device Item class
 */
class DeviceItem(jsonObject: JSONObject) {
    var deviceName: String? = null
    var deviceId: String? = null
    /**
     * Last backup time as read from the "timestamp" key; stays 0 when the key is absent.
     */
    var timeStamp: Long = 0
    var deviceModelNumber: String? = null
    var deviceOSType: String? = null
    /**
     * Sum of backupSize over backupItemList, filled in by init; e.g. items of 100 and 250 give
     * 350.
     */
    var totalSize: Long = 0
    var backupItemList: List<BackupItem>? = null
    var watchModelNo: String? = null

    init {
        try {
            deviceName = jsonObject.getString(KEY_DEVICE_NAME)
            Log.i(TAG, "mDeviceName : $deviceName")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        try {
            deviceId = jsonObject.getString(KEY_DEVICE_ID)
            Log.i(TAG, "deviceId : $deviceId")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        try {
            timeStamp = jsonObject.getLong(KEY_DEVICE_LAST_BACKUP_TIMESTAMP)
            Log.i(TAG, "timeStamp : $timeStamp")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        try {
            deviceModelNumber = jsonObject.getString(KEY_DEVICE_MODEL_NUMBER)
            Log.i(TAG, "deviceModelNumber : $deviceModelNumber")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        try {
            deviceOSType = jsonObject.getString(KEY_DEVICE_OS_TYPE)
            Log.i(TAG, "deviceOSType : $deviceOSType")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        try {
            // get() throws JSONException when the key is missing, which skips the list and leaves
            // totalSize at 0.
            val strBackupItemList = jsonObject["" + KEY_DEVICE_BACKUP_ITEM_LIST]
            // The string template turns the value, whether an array or a string, into JSON text
            // before it is parsed.
            backupItemList = BackupUtils.getBackupItemsFromJSON("$strBackupItemList") as List<BackupItem>
            Log.i(TAG, "mBackupItemList = $backupItemList")
            if (backupItemList != null) {
                // Adds to totalSize rather than setting it, so this loop runs once, from init.
                for (i in backupItemList!!.indices) {
                    totalSize += backupItemList!![i].backupSize
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * DeviceID JSON implementation function
     *
     * @return JSONobject-deviceId
     */
    fun getDeviceIdJSON(): JSONObject {
        val jsonObject = JSONObject()
        try {
            // With Android's JSONObject, putting a null deviceId removes the key, so a device
            // without an id yields an empty object.
            jsonObject.put(KEY_SELECTED_DEVICE_ID, deviceId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return jsonObject
    }

    companion object {
        // JSON strings of device properties
        const val KEY_DEVICE_NAME = "device_name"
        const val KEY_DEVICE_ID = "device_id"
        const val KEY_DEVICE_LAST_BACKUP_TIMESTAMP = "timestamp"
        const val KEY_DEVICE_MODEL_NUMBER = "model_number"
        const val KEY_DEVICE_OS_TYPE = "device_type"
        const val KEY_DEVICE_BACKUP_ITEM_LIST = "backup_item_list"
        const val KEY_SELECTED_DEVICE_ID = "selected_device_id"
        private const val TAG = " [BackupRestore] DeviceItem"
    }
}
