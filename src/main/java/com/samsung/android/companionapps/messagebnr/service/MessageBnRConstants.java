/*
 * Holds the shared keys and codes for the message backup and restore exchange. These are the
 * service component name that the receiver targets, the per-table restore JSON file names, intent
 * extra keys, request and response actions, working directory names, and result and error codes.
 */
package com.samsung.android.companionapps.messagebnr.service;

public class MessageBnRConstants {
    public static final int CANCEL_ACTION = 2;
    public static final int OK = 0;

    public static final String COMPONENT_NAME = "com.samsung.android.companionapps.messagebnr.service.MessageBnRService";

    public static final String SETTING_RESTORE_JSON = "setting.json";
    /**
     * The per-table restore file names are package-private, so only classes in this service
     * package can refer to them, while the settings file name is public.
     */
    static final String SMS_RESTORE_JSON = "sms_restore.json";
    static final String MMS_RESTORE_JSON = "mms_restore.json";
    static final String DRAFT_PARTS_RESTORE_JSON = "draft_parts_restore.json";
    static final String DRAFT_SMS_RESTORE_JSON = "draft_sms_restore.json";
    static final String SPAM_MMS_RESTORE_JSON = "spam_mms_restore.json";
    static final String SPAM_SMS_RESTORE_JSON = "spam_sms_restore.json";

    public static final String RESPOND_BNR_PERMISSION = "com.sec.android.easyMover.permission.ACCESS_WEAR_PROVIDER";

    public static class Extra {
        /**
         * MessageBnRInfo reads ACTION with getIntExtra and a default of 0, so an intent without it
         * yields 0, the same value as OK.
         */
        public static final String EXTRA_ACTION = "ACTION"; // int
        public static final String EXTRA_REQUEST_SIZE = "REQ_SIZE";
        public static final String EXTRA_RESULT = "RESULT";
        public static final String EXTRA_ERROR_CODE = "ERR_CODE";
        /**
         * SOURCE and EXPORT_SESSION_TIME are read into MessageBnRInfo and copied into the restore
         * response and the watch request built in FileSendCallBack.
         */
        public static final String EXTRA_SOURCE = "SOURCE";
        public static final String EXTRA_EXPORT_SESSION_TIME = "EXPORT_SESSION_TIME";
        public static final String EXTRA_WATCH_DEVICE_ID = "WATCH_DEVICE_ID";
    }

    public static class Restore {
        /**
         * Request and response actions come in pairs for the watch restore, the stand-alone
         * restore and the settings restore; FileSendCallBack answers with
         * RESPONSE_RESTORE_MESSAGE.
         */
        public static final String REQUEST_RESTORE_MESSAGE = "com.samsung.android.intent.action.REQUEST_RESTORE_MESSAGE_FOR_WATCH";
        public static final String RESPONSE_RESTORE_MESSAGE = "com.samsung.android.intent.action.RESPONSE_RESTORE_MESSAGE_FOR_WATCH";
        public static final String REQUEST_RESTORE_MESSAGE_STAND_ALONE = "com.samsung.android.intent.action.REQUEST_RESTORE_MESSAGE_STAND_ALONE";
        public static final String RESPONSE_RESTORE_MESSAGE_STAND_ALONE = "com.samsung.android.intent.action.RESPONSE_RESTORE_MESSAGE_STAND_ALONE";
        public static final String REQUEST_RESTORE_MESSAGE_SETTING = "com.samsung.android.intent.action.REQUEST_RESTORE_MESSAGE_SETTING";
        public static final String RESPONSE_RESTORE_MESSAGE_SETTING = "com.samsung.android.intent.action.RESPONSE_RESTORE_MESSAGE_SETTING";

        /**
         * Directory name under the app's files directory. MessageBnRInfo uses it for every action
         * other than REQUEST_BACKUP_MESSAGE.
         */
        public static final String PATH = "message_restore";
    }

    public static class Backup {
        public static final String REQUEST_BACKUP_MESSAGE = "com.samsung.android.intent.action.REQUEST_BACKUP_MESSAGE_FOR_WATCH";
        public static final String RESPONSE_BACKUP_MESSAGE = "com.samsung.android.intent.action.RESPONSE_BACKUP_MESSAGE_FOR_WATCH";

        /**
         * MessageBnRInfo chooses this only when the intent action equals REQUEST_BACKUP_MESSAGE.
         */
        public static final String PATH = "message_backup";
    }

    /**
     * Result holds the two outcome values and ErrorCode carries the detail; both use 0 for
     * success.
     */
    public static class Result {
        public static final int SUCCESS = 0;
        public static final int FAIL = 1;
    }

    public static class ErrorCode {
        public static final int SUCCESS = 0;
        /**
         * FileSendCallBack reports UNKNOWN_ERROR when a file transfer does not succeed.
         */
        public static final int UNKNOWN_ERROR = 1;
        public static final int INVALID_DATA = 3;
    }
}
