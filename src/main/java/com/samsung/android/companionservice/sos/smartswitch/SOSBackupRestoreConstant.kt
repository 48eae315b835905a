/*
 * Defines the intent extra keys, the backup file name prefix and the low security level shared by
 * the code that writes and reads backup requests.
 */
package com.samsung.android.companionservice.sos.smartswitch

class SOSBackupRestoreConstant {
    companion object {
        const val EXTRA_ACTION: String = "ACTION"
        const val EXTRA_SAVE_PATH: String = "SAVE_PATH"
        const val EXTRA_SESSION_KEY: String = "SESSION_KEY"
        const val EXTRA_ERR_CODE: String = "ERR_CODE"
        const val EXTRA_SOURCE: String = "SOURCE"
        const val EXTRA_EXPORT_SESSION_TIME: String = "EXPORT_SESSION_TIME"
        const val EXTRA_REQ_SIZE: String = "REQ_SIZE"
        const val EXTRA_SECURITY_LEVEL: String = "SECURITY_LEVEL"
        const val EXTRA_WATCH_ID: String = "watch_id"

        /**
         * Backup files are named with this prefix, followed by the device id with colons turned
         * into underscores, then .xml.
         */
        const val SMART_SWITCH_SOS_BACKUP_FILE_NAME: String = "smart_switch_sos_backup_file_"

        const val SECURITY_LEVEL_LOW: Int = 0
    }
}
