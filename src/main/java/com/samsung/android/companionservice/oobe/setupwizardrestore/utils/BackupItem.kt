/*
 * Holds the state of one backup item and builds it from a JSON object. getBackupItem reads the
 * name, size, last-backup timestamp and restorable flag, each in its own try block. A missing or
 * mistyped key therefore only prints a stack trace and leaves that field at its default, while the
 * other keys are still read. Status, instance list and percentage are not set by this parser.
 */
package com.samsung.android.companionservice.oobe.setupwizardrestore.utils

import org.json.JSONException
import org.json.JSONObject

class BackupItem {
    var status: String = ""
    var itemName: String? = null
    var backupInstances: List<BackupInstance>? = null
    var backupSize: Long = 0
    var lastBackupTimeStamp: Long = 0
    var percentage = 0
    /**
     * Defaults to true, so JSON without a "restorable" key yields a restorable item.
     */
    var restorable : Boolean = true

    companion object {
        private val TAG = " [BackupRestore] [" + BackupItem::class.simpleName + "]"
        const val KEY_ITEM_NAME = "item"
        const val KEY_ITEM_SIZE = "size"
        const val BACKUP_ITEM_KEY_TIMESTAMP = "timestamp"
        const val BACKUP_ITEM_PERCENTAGE = "percentage"
        const val BACKUP_ITEM_RESULT = "result"
        const val BACKUP_ITEM_STATUS = "status"
        const val BACKUP_ITEM_RESTORABLE = "restorable"

        fun getBackupItem(backupItemJSON: JSONObject): BackupItem {
            val backupItem = BackupItem()

            // Example: {"item":"Settings","size":2048} yields itemName "Settings", backupSize
            // 2048, lastBackupTimeStamp 0 and restorable true.
            try {
                backupItem.itemName = backupItemJSON.getString(
                    KEY_ITEM_NAME
                )
            } catch (exception: JSONException) {
                exception.printStackTrace()
            }

            try {
                backupItem.backupSize = backupItemJSON.getLong(
                    KEY_ITEM_SIZE
                )
            } catch (exception: JSONException) {
                exception.printStackTrace()
            }

            try {
                backupItem.lastBackupTimeStamp = backupItemJSON.getLong(
                    BACKUP_ITEM_KEY_TIMESTAMP
                )
            } catch (exception: JSONException) {
                exception.printStackTrace()
            }
            try {
                backupItem.restorable = backupItemJSON.getBoolean(BACKUP_ITEM_RESTORABLE)
            } catch (exception: JSONException) {
                exception.printStackTrace()
            }
            return backupItem
        }
    }
}
