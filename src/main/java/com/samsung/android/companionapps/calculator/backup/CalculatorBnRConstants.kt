/*
 * Holds the shared constants for the backup and restore exchange: request and response intent
 * actions, extra keys, and operation, action, result and error codes. It also names the files and
 * folders under filesDir and the permission a response receiver needs. The operation codes stay
 * inside the receiver, while the ACTION, RESULT and ERR values travel in intents.
 */
package com.samsung.android.companionapps.calculator.backup

class CalculatorBnRConstants {

    companion object {
        const val REQUEST_BACKUP = "com.samsung.android.intent.action.REQUEST_BACKUP_CALCULATOR_FOR_WATCH"
        const val REQUEST_RESTORE = "com.samsung.android.intent.action.REQUEST_RESTORE_CALCULATOR_FOR_WATCH"
        const val RESPONSE_BACKUP = "com.samsung.android.intent.action.RESPONSE_BACKUP_CALCULATOR_FOR_WATCH"
        const val RESPONSE_RESTORE = "com.samsung.android.intent.action.RESPONSE_RESTORE_CALCULATOR_FOR_WATCH"
        /**
         * Set from the request's intent action; INVALID covers any other action.
         */
        const val OPERATION_REQUEST_BACKUP = 0
        const val OPERATION_REQUEST_RESTORE = 1
        const val OPERATION_REQUEST_INVALID = 2
        const val SAVE_PATH_FILE = "SAVE_URIS_FILE"
        const val SAVE_PATH_URIS = "SAVE_PATH_URIS"
        const val WATCH_DEVICE_ID = "WATCH_DEVICE_ID"
        const val SAVE_PATH_EXTRAS = "SAVE_PATH"
        const val SESSION_EXTRAS = "SESSION_KEY"
        const val SOURCE_EXTRAS = "SOURCE"
        const val SESSION_TIME_EXTRAS = "EXPORT_SESSION_TIME"
        const val SECURITY_LEVEL_EXTRAS = "SECURITY_LEVEL"
        const val ACTION_EXTRAS = "ACTION"
        /**
         * processRequest acts only on ACTION_START.
         */
        const val ACTION_START = 0
        const val ACTION_CANCEL = 2
        const val RESULT = "RESULT"
        /**
         * RESULT_OK is sent only when the error code equals ERR_SUCCESS.
         */
        const val RESULT_OK = 0
        const val RESULT_FAIL = 1
        /**
         * Sent for requests that checkInvalidData rejects.
         */
        const val ERR_UNKNOWN = 1
        const val ERR_SUCCESS = 0
        const val ERR_CODE = "ERR_CODE"
        const val REQ_SIZE = "REQ_SIZE"
        /**
         * Names both the encrypted file written on backup and the file decrypted on restore.
         */
        const val BACKUP_FILENAME = "calculator.data"
        /**
         * Folder under filesDir holding one data file per node, named by node id.
         */
        const val FOLDER_NAME = "calculator"
        const val TEMP_FOLDER_BACKUP = "CalculatorBackup"
        const val TEMP_FOLDER_RESTORE = "CalculatorRestore"
        const val BNR_RESPONSE_PERMISSION = "com.sec.android.easyMover.permission.ACCESS_WEAR_PROVIDER"

        const val JTAG_List = "dataList"
        const val JTAG_DOC_URI = "docUri"

        const val DEF_BUF_SIZE = 32 * 1024

        const val KBYTE = 1024L
        const val MEGABYTE = 1024L * 1024L
    }
}
