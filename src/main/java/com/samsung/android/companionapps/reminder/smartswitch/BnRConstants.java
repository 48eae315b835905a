/*
 * Constants for backing up and restoring reminders for a watch: paired request and response
 * broadcast actions, file names used during backup, JSON keys, buffer and size units, intent extra
 * keys, and result and error codes. BnRResponseHelper uses the backup response action, the extra
 * keys, the codes and the permission string when it broadcasts results.
 */
package com.samsung.android.companionapps.reminder.smartswitch;

public class BnRConstants {
    // Reminder BnR
    public static final String REQUEST_BACKUP_REMINDER_FOR_WATCH = "com.samsung.android.intent.action.REQUEST_BACKUP_REMINDER_FOR_WATCH";
    public static final String RESPONSE_BACKUP_REMINDER_FOR_WATCH = "com.samsung.android.intent.action.RESPONSE_BACKUP_REMINDER_FOR_WATCH";
    public static final String REQUEST_RESTORE_REMINDER_FOR_WATCH = "com.samsung.android.intent.action.REQUEST_RESTORE_REMINDER_FOR_WATCH";
    public static final String RESPONSE_RESTORE_REMINDER_FOR_WATCH = "com.samsung.android.intent.action.RESPONSE_RESTORE_REMINDER_FOR_WATCH";
    public static final String REQUEST_RESTORE_REMINDER_STAND_ALONE = "com.samsung.android.intent.action.REQUEST_RESTORE_REMINDER_STAND_ALONE";
    public static final String RESPONSE_RESTORE_REMINDER_STAND_ALONE = "com.samsung.android.intent.action.RESPONSE_RESTORE_REMINDER_STAND_ALONE";

    public static final String DB_FILE_NAME = "reminder.db";
    public static final String DB_FILE_NAME_RESTORED = "reminder_restored.db";
    public static final String BACKUP_DATA_DIR_NAME = "tmp";
    public static final String BACKUP_ZIP_NAME = "reminder_backup.zip";
    public static final String ENCRYPTED_ZIP_NAME = "reminder_backup_encrypted.bk";
    public static final String FILES_ZIP_NAME = "files_backup.zip";

    public static final String JSON_NAME_REMINDER_DB = "reminder_db.json";
    public static final String JSON_NAME_W_REMINDER_DB = "w_reminder_db.json";

    // JSON
    public static final String JSON_OBJECT_NAME_REMINDER_LIST = "reminderList";
    public static final String JSON_OBJECT_NAME_SPACE_CATEGORY_LIST = "spaceCategoryList";

    /**
     * 32768 bytes, that is 32 * 1024.
     */
    public static final int DEF_BUF_SIZE = 32768;

    public static final String JTAG_List = "dataList";
    public static final String JTAG_DOC_URI = "docUri";
    public static final long KBYTE = 1024L;
    /**
     * 1024 * 1024 = 1048576 bytes.
     */
    public static final long MEGABYTE = 1024L * 1024L;
    public static final String SAVE_PATH_FILE = "SAVE_URIS_FILE";
    public static final String SAVE_PATH_URIS = "SAVE_PATH_URIS";

    /**
     * These are the extra keys of a response broadcast. REQ_SIZE is added only when the ERR_CODE
     * extra equals ERR_CODE_STORAGE_FULL.
     */
    public static final String SOURCE = "SOURCE";
    public static final String RESULT = "RESULT";
    public static final String ERR_CODE = "ERR_CODE";
    public static final String REQ_SIZE = "REQ_SIZE";
    public static final String EXP_SESSION_TIME = "EXPORT_SESSION_TIME";
    public static final String WATCH_DEVICE_ID = "WATCH_DEVICE_ID";

    /**
     * These hold the same strings as SOURCE and EXP_SESSION_TIME, so either name reads or writes
     * the same intent extra.
     */
    public static final String SOURCE_EXTRAS = "SOURCE";
    public static final String SAVE_PATH_EXTRAS = "SAVE_PATH";
    public static final String SESSION_TIME_EXTRAS = "EXPORT_SESSION_TIME";

    /**
     * RESULT_CODE values go in the RESULT extra and ERR_CODE values in the ERR_CODE extra.
     */
    public static final int RESULT_CODE_SUCCESS = 0;
    public static final int RESULT_CODE_FAIL = 1;

    public static final int ERR_CODE_SUCCESS = 0;
    public static final int ERR_CODE_UNKNOWN_ERROR = 1;
    public static final int ERR_CODE_STORAGE_FULL = 2;
    public static final int ERR_CODE_INVALID_DATA = 3;
    public static final int ERR_CODE_PROCESS_STOPPED =  4;
    public static final int ERR_CODE_PERMISSION_FAIL = 4;

    /**
     * A broadcast sent with this permission string is delivered only to receivers that hold the
     * permission.
     */
    public static final String ACCESS_WEAR_PROVIDER = "com.sec.android.easyMover.permission.ACCESS_WEAR_PROVIDER";
}
