/*
 * Holds one backup device's name, id, size and last backup timestamp. These are read from a JSON
 * object when the object is built, and deviceToDeleteJSON writes them back under the same four
 * keys. The reads run in one try block in the order name, id, timestamp, size, so the first
 * missing or mistyped key leaves that field and every later one at null or 0.
 */
package com.samsung.android.waterplugin.backuprestore.utils

import com.samsung.android.plugin.sharedlib.log.Log
import org.json.JSONException
import org.json.JSONObject

class DeleteDeviceItem(jsonObject: JSONObject) {
    var deviceName: String? = null
    var deviceId: String? = null
    var timeStamp: Long = 0
    var totalSize: Long = 0
    var watchModelNo: String?

    /**
     * @return A JSONObject describing the backup device to delete
     */
    val deviceToDeleteJSON: JSONObject
        get() {
            val obj = JSONObject()
            try {
                obj.put(KEY_DEVICE_NAME, deviceName)
                obj.put(KEY_DEVICE_ID, deviceId)
                obj.put(KEY_BACKUP_SIZE, totalSize)
                obj.put(KEY_DEVICE_LAST_BACKUP_TIMESTAMP, timeStamp)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return obj
        }

    companion object {
        private const val TAG = " [BackupRestore] DeleteDeviceItem"
        const val KEY_DEVICE_NAME = "device_name"
        const val KEY_DEVICE_ID = "device_id"
        const val KEY_BACKUP_SIZE = "size"
        const val KEY_DEVICE_LAST_BACKUP_TIMESTAMP = "timestamp"
    }

    init {
        // watchModelNo is not read from the JSON; it starts as null here.
        watchModelNo = null
        try {
            deviceName = jsonObject.getString(KEY_DEVICE_NAME)
            deviceId = jsonObject.getString(KEY_DEVICE_ID)
            timeStamp = jsonObject.getLong(KEY_DEVICE_LAST_BACKUP_TIMESTAMP)
            totalSize = jsonObject.getLong(KEY_BACKUP_SIZE)
            Log.i(TAG, "DeviceItem mDeviceName : $deviceName")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
