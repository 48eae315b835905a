/*
 * Serialises one backup instance to JSON under the keys "cid" and "timestamp". A failed put is
 * only logged, and the object is still returned.
 */
package com.samsung.android.companionservice.oobe.setupwizardrestore.utils

import org.json.JSONException
import org.json.JSONObject

class BackupInstance {
    var _id: String? = null
    var timeStamp: Long = 0
    fun convertToJSON(): JSONObject {
        val backupInstanceJSON = JSONObject()
        try {
            // Android's JSONObject.put removes the key when the value is null, so a null _id
            // leaves "cid" absent.
            backupInstanceJSON.put(BACKUP_ITEM_KEY_INSTANCE_ID, _id)
            backupInstanceJSON.put(BACKUP_ITEM_KEY_INSTANCE_TIMESTAMP, timeStamp)
        } catch (exception: JSONException) {
            exception.printStackTrace()
        }
        return backupInstanceJSON
    }

    companion object {
        const val BACKUP_ITEM_KEY_INSTANCE_ID = "cid"
        const val BACKUP_ITEM_KEY_INSTANCE_TIMESTAMP = "timestamp"
    }
}
