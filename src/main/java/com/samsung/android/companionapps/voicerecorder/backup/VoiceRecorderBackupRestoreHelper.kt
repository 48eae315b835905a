/*
 * Turns two voice recorder settings, the auto-transfer flag and the transfer method, into a JSON
 * string and writes them back from such a string through VoiceRecorderSettings. The JSON keys
 * differ from the settings keys, so both methods must use the same two private key constants for a
 * backup to round-trip.
 */
package com.samsung.android.companionapps.voicerecorder.backup

import com.samsung.android.companionapps.voicerecorder.util.Log
import com.samsung.android.companionapps.voicerecorder.util.VoiceRecorderSettings

import org.json.JSONException
import org.json.JSONObject

private const val TAG = "BackupRestoreHelper"
private const val BACKUP_KEY_AUTO_TRANSFER = "key_auto_transfer_backup"
private const val BACKUP_KEY_TRANSFER_METHOD = "key_transfer_method_backup"

class VoiceRecorderBackupRestoreHelper {
    companion object {

        /**
         * Unset settings fall back to true for auto-transfer and 1 for the method, so an empty
         * store backs up as {"key_auto_transfer_backup":true,"key_transfer_method_backup":1}.
         */
        fun makeBackupDataJSon(): String {
            val backup = JSONObject()
            // On a JSONException, whatever was already put into the object is still returned as a
            // partial JSON string.
            try {
                val autoTransferPref: Boolean = VoiceRecorderSettings.getBooleanSettings(
                    "voicerecorder_auto_transfer",
                    true
                )
                backup.put(BACKUP_KEY_AUTO_TRANSFER, autoTransferPref)
                Log.i(TAG, "backup BACKUP_KEY_AUTO_TRANSFER: $autoTransferPref")

                val transferMethodPref =
                    VoiceRecorderSettings.getSettings("data_transfer_key", 1)
                backup.put(BACKUP_KEY_TRANSFER_METHOD, transferMethodPref)
                Log.i(TAG, "backup BACKUP_KEY_TRANSFER_METHOD: $transferMethodPref")
            } catch (e: JSONException) {
                Log.e(TAG, "make backup data failed: $e")
            }
            return backup.toString()
        }

        fun restoreJsonBackupData(data: String) {
            try {
                // Malformed data restores nothing; getBoolean and getInt throw when a key is
                // missing or has the wrong type, and because auto-transfer is restored first, data
                // that lacks only the method key still restores auto-transfer.
                val backup = JSONObject(data)
                val autoTransferPref = backup.getBoolean(BACKUP_KEY_AUTO_TRANSFER)
                VoiceRecorderSettings.setSettings(
                    "voicerecorder_auto_transfer",
                    autoTransferPref
                )
                Log.i(TAG, "restore BACKUP_KEY_AUTO_TRANSFER: $autoTransferPref")

                val transferMethodPref = backup.getInt(BACKUP_KEY_TRANSFER_METHOD)
                VoiceRecorderSettings.setSettings(
                    "data_transfer_key",
                    transferMethodPref
                )
                Log.i(TAG, "restore BACKUP_KEY_TRANSFER_METHOD: $transferMethodPref")
            } catch (e: JSONException) {
                Log.e(TAG, "restore backup json failed: $e")
            }
        }
    }
}
