/*
 * Models one backed-up item and converts it to and from JSON. nameJSON writes just the name, and
 * getBackupItem in the companion builds an item from a JSON object field by field. Both use the
 * shared key constants.
 */
package com.samsung.android.waterplugin.backuprestore.utils

import org.json.JSONException
import org.json.JSONObject

class BackupItem {
    var itemName: String? = null
    var backupSize: Long = 0
    var lastBackupTimeStamp: Long = 0
    var status = ""
    var stage = 0
    var percentage: Int = 0
    var restorable: Boolean = true

    /**
     * Built fresh on each read and holds only the "item" key. With a null itemName the object
     * comes back without that key, because JSONObject.put drops a null value.
     */
    val nameJSON: JSONObject
        get() {
            val backupItemJSON = JSONObject()
            try {

                backupItemJSON.put(KEY_ITEM_NAME, itemName)

            } catch (e: JSONException) {
                e.printStackTrace()
            }

            return backupItemJSON
        }

    companion object {
        private val TAG = " [BackupRestore] [BackupItem]"

        const val KEY_ITEM_NAME = "item"
        const val KEY_ITEM_SIZE = "size"
        const val BACKUP_ITEM_KEY_INSTANCES = "cid_list"
        const val BACKUP_ITEM_PERCENTAGE = "percentage"
        const val BACKUP_ITEM_STATUS = "status"
        const val BACKUP_ITEM_RESTORABLE = "restorable"
        const val BACKUP_ITEM_KEY_TIMESTAMP = "timestamp"
        const val BACKUP_ITEM_RESULT = "result"

        /**
         * Each field is read in its own try, so a missing or wrongly typed key only leaves that
         * field at its default while the rest still load. For example, JSON holding only item and
         * size yields timestamp 0, percentage 0 and restorable true. status is not read from the
         * JSON, and stage is always set to 101.
         */
        fun getBackupItem(backupItemJSON: JSONObject): BackupItem {
            val backupItem = BackupItem()
            try {
                backupItem.itemName = backupItemJSON.getString(BackupItem.KEY_ITEM_NAME)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            try {
                backupItem.backupSize = backupItemJSON.getLong(BackupItem.KEY_ITEM_SIZE)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            try {
                backupItem.lastBackupTimeStamp = backupItemJSON.getLong(BackupItem.BACKUP_ITEM_KEY_TIMESTAMP)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            try {
                backupItem.percentage = backupItemJSON.getInt(BackupItem.BACKUP_ITEM_PERCENTAGE)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            try {
                backupItem.restorable = backupItemJSON.getBoolean(BackupItem.BACKUP_ITEM_RESTORABLE)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            try {
                backupItem.stage = 101
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            return backupItem
        }
    }
}
