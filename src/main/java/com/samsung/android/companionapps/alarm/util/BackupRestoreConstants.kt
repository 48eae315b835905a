/*
 * Shared constants for alarm backup and restore. They cover the broadcast action names for
 * requests and responses, standalone variants, a permission string, and action, result, error and
 * security-level codes. They also hold the export file name and the XML tag strings used for its
 * contents.
 */
package com.samsung.android.companionapps.alarm.util

class BackupRestoreConstants {
    companion object {
        const val BNR_REQ_BACKUP_ALARM = "com.samsung.android.intent.action.REQUEST_BACKUP_ALARM_FOR_WATCH"
        const val BNR_RSP_BACKUP_ALARM = "com.samsung.android.intent.action.RESPONSE_BACKUP_ALARM_FOR_WATCH"
        const val BNR_REQ_RESTORE_ALARM = "com.samsung.android.intent.action.REQUEST_RESTORE_ALARM_FOR_WATCH"
        const val BNR_RSP_RESTORE_ALARM = "com.samsung.android.intent.action.RESPONSE_RESTORE_ALARM_FOR_WATCH"
        const val BNR_RSP_BACKUP_ALARM_STAND_ALONE = "com.samsung.android.intent.action.RESPONSE_BACKUP_ALARM_STAND_ALONE"
        const val BNR_RSP_RESTORE_ALARM_STAND_ALONE = "com.samsung.android.intent.action.RESPONSE_RESTORE_ALARM_STAND_ALONE"

        const val RESTORE_ALARM_STAND_ALONE = "com.samsung.android.intent.action.REQUEST_RESTORE_ALARM_STAND_ALONE"
        const val BACKUP_ALARM_STAND_ALONE = "com.samsung.android.intent.action.REQUEST_BACKUP_ALARM_STAND_ALONE"

        const val BNR_RSP_PERMISSION = "com.sec.android.easyMover.permission.ACCESS_WEAR_PROVIDER"

        /**
         * Only start and cancel are defined, so no action code 1 exists here.
         */
        const val BNR_ACTION_BACKUP_START = 0
        const val BNR_ACTION_BACKUP_CANCEL = 2

        const val BNR_RESULT_OK = 0
        const val BNR_RESULT_FAIL = 1

        const val BNR_ERR_CODE_SUCCESS = 0
        const val BNR_ERR_CODE_UNKNOWN = 1
        const val BNR_ERR_CODE_STORAGE_FULL = 2
        const val BNR_ERR_CODE_INVALID_DATA = 3
        const val BNR_ERR_CODE_PERMISSION_FAIL = 4

        /**
         * Levels begin at -1 for none, so 0 already selects SHA-256.
         */
        const val BNR_SECURITY_LEVEL_NONE = -1
        const val BNR_SECURITY_LEVEL_SHA256 = 0
        const val BNR_SECURITY_LEVEL_PBKDF2 = 1
        const val EXPORT_FILE_NAME_ALARM = "alarm.xml"

        /**
         * Generic fragments for building any tag, plus fixed tags for the model name, the whole
         * alarm set and each alarm entry.
         */
        const val TAG_OPENING_WITH_TICK = "<"
        const val TAG_CLOSING_WITH_TICK = ">"
        const val TAG_END_NAME = "</"
        const val TAG_START_BACKUP_MODEL_NAME = "<BackupModelName>"
        const val TAG_END_BACKUP_MODEL_NAME = "</BackupModelName>"
        const val TAG_START_DB = "<Alarms>"
        const val TAG_END_DB = "</Alarms>"
        const val TAG_START_ALARM_ITEM = "<alarm>"
        const val TAG_END_ALARM_ITEM = "</alarm>"
    }
}
