/*
 * Holds the names shared by the backup and restore exchange: file names for the staged archive and
 * database, the broadcast actions that arrive as requests and leave as responses, the intent extra
 * keys read from requests and written into responses, and the numeric error and result codes. Each
 * request action has a paired response action, and RejectMsgBnRResponseHelper maps one to the
 * other.
 */
package com.samsung.android.companionapps.rejectmsg.bnr.smartswitch

object RejectMsgBnRConstants {
    const val ENCRYPTED_ZIP_NAME = "rejectmsg_backup_encrypted.bk"
    const val BACKUP_ZIP_NAME = "rejectmsg_backup.zip"
    const val BACKUP_DATA_DIR_NAME = "tmp"
    const val FILES_ZIP_NAME = "files_backup.zip"
    const val DB_FILE_NAME = "rejectmsg.db"
    const val DB_FILE_NAME_RESTORED = "rejectmsg_restored.db"
    /**
     * Permission a receiver must hold to get the response broadcasts sent by
     * RejectMsgBnRResponseHelper.
     */
    const val ACCESS_WEAR_PROVIDER =
        "com.sec.android.easyMover.permission.ACCESS_WEAR_PROVIDER"
    const val REQUEST_RESTORE_REJECT_MESSAGE_FOR_WATCH =
        "com.samsung.android.intent.action.REQUEST_RESTORE_REJECT_MESSAGE_FOR_WATCH"
    const val RESPONSE_RESTORE_REJECT_MESSAGE_FOR_WATCH =
        "com.samsung.android.intent.action.RESPONSE_RESTORE_REJECT_MESSAGE_FOR_WATCH"
    const val REQUEST_BACKUP_REJECT_MESSAGE_FOR_WATCH =
        "com.samsung.android.intent.action.REQUEST_BACKUP_REJECT_MESSAGE_FOR_WATCH"
    const val RESPONSE_BACKUP_REJECT_MESSAGE_FOR_WATCH =
        "com.samsung.android.intent.action.RESPONSE_BACKUP_REJECT_MESSAGE_FOR_WATCH"
    const val REQUEST_RESTORE_REJECT_MESSAGE_STAND_ALONE =
        "com.samsung.android.intent.action.REQUEST_RESTORE_REJECT_MESSAGE_STAND_ALONE"
    const val RESPONSE_RESTORE_REJECT_MESSAGE_STAND_ALONE =
        "com.samsung.android.intent.action.RESPONSE_RESTORE_REJECT_MESSAGE_STAND_ALONE"
    const val SAVE_PATH_EXTRAS = "SAVE_PATH"
    /**
     * SAVE_PATH_URIS carries a string list of document URIs. SAVE_PATH_FILE carries one URI to a
     * JSON index of them, and getPathUris reads it only when that list is absent or empty.
     */
    const val SAVE_PATH_URIS = "SAVE_PATH_URIS"
    const val SAVE_PATH_FILE = "SAVE_URIS_FILE"
    const val SESSION_EXTRAS = "SESSION_KEY"
    const val MSG_PERIOD_EXTRAS = "MSG_PERIOD"
    const val SOURCE_EXTRAS = "SOURCE"
    const val SECURITY_LEVEL_EXTRAS = "SECURITY_LEVEL"
    const val SESSION_TIME_EXTRAS = "EXPORT_SESSION_TIME"
    const val ERR_CODE_SUCCESS = 0
    const val ERR_CODE_UNKNOWN_ERROR = 1
    const val ERR_CODE_STORAGE_FULL = 2
    const val ERR_CODE_INVALID_DATA = 3
    const val ERR_CODE_PERMISSION_FAIL = 4
    const val ERR_CODE_PROCESS_STOPPED = 4
    /**
     * MEGABYTE is 1024 * KBYTE, that is 1,048,576 bytes.
     */
    const val MEGABYTE: Long = 1048576
    const val KBYTE: Long = 1024
    /**
     * 32768 bytes is 32 * KBYTE.
     */
    const val DEF_BUF_SIZE = 32768

    //Response values
    const val RESULT_CODE_SUCCESS = 0
    const val RESULT_CODE_FAIL = 1
    /**
     * SOURCE and EXP_SESSION_TIME use the same strings as SOURCE_EXTRAS and SESSION_TIME_EXTRAS,
     * so a response carries these values under the keys the request used.
     */
    const val SOURCE = "SOURCE"
    const val RESULT = "RESULT"
    const val ERR_CODE = "ERR_CODE"
    const val REQ_SIZE = "REQ_SIZE"
    const val EXP_SESSION_TIME = "EXPORT_SESSION_TIME"


    /**
     * JSON keys read by getPathUris: the index's top-level object holds an array under "dataList",
     * and each entry gives its URI under "docUri". Entries without "docUri" are skipped.
     */
    const val JTAG_DOC_URI = "docUri"
    const val JTAG_List = "dataList"

    const val JSON_OBJECT_NAME_REJECTMSG_LIST = "rejectmsgList"
    const val JSON_NAME_W_REJECTMSG_DB = "w_rejectmsg_db.json"
}
