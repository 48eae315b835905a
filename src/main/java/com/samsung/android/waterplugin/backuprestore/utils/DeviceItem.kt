/*
 * Parses one backed-up device from JSON: name, id, last backup timestamp, model number, OS type
 * and its backup items, with totalSize summed from the items. Each key is read in its own try
 * block, so a missing or mistyped key leaves only that one field at its default.
 */
package com.samsung.android.waterplugin.backuprestore.utils

import com.samsung.android.plugin.sharedlib.log.Log
import org.json.JSONException
import org.json.JSONObject

class DeviceItem(jsonObject: JSONObject) {
    var deviceName: String? = null
    var deviceId: String? = null
    var timeStamp: Long = 0
    var deviceModelNumber: String?
    lateinit var backupItemList: List<BackupItem>
    var deviceStorage: Long = 0
    var deviceOSType: String?
    var totalSize: Long = 0

    /**
     * Puts deviceId under selected_device_id, a different key from the device_id it was read from.
     */
    fun getDeviceIdJSON(): JSONObject {
        val json = JSONObject()
        try {
            json.put(KEY_SELECTED_DEVICE_ID, deviceId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return json
    }

    companion object {
        /**
         * Debugging tag to be used
         */
        private const val TAG = " [BackupRestore] DeviceItem"
        const val KEY_DEVICE_NAME = "device_name"
        const val KEY_DEVICE_ID = "device_id"
        const val KEY_DEVICE_LAST_BACKUP_TIMESTAMP = "timestamp"
        const val KEY_DEVICE_MODEL_NUMBER = "model_number"
        const val KEY_DEVICE_BACKUP_ITEM_LIST = "backup_item_list"
        const val KEY_DEVICE_OS_TYPE = "device_type"
        const val KEY_SELECTED_DEVICE_ID = "selected_device_id"
        const val KEY_DEVICE_AVAILABLE_STORAGE = "device_available_storage"
    }

    init {
        // Both fields start as null and keep that value if their keys are absent.
        deviceOSType = null
        deviceModelNumber = deviceOSType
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
            // If this key is missing, get throws and the catch leaves backupItemList uninitialised
            // and totalSize at 0, so reading the list later throws. Only JSONException is caught
            // here.
            backupItemList = BackupUtils.getBackupItemsFromJSON(jsonObject.get(KEY_DEVICE_BACKUP_ITEM_LIST).toString()) as List<BackupItem>
            Log.i(TAG, "mBackupItemList = $backupItemList")
            val size = backupItemList.size
            // Adds each item's backupSize to the starting 0: items of 100 and 250 give 350.
            for (i in 0 until size) {
                totalSize += backupItemList[i].backupSize
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
