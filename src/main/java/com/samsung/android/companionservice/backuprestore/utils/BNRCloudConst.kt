/*
 * Holds shared constants for backup and restore: message codes for local and cloud requests and
 * their responses, HTTP header names, content types and status codes, intent actions, timing
 * intervals and error-code strings. They sit in the companion object of an interface, so callers
 * read them as BNRCloudConst.NAME without an instance. AutoBackupUtils uses ONE_HOUR as the age at
 * which an in-memory auto-backup state is discarded.
 */
package com.samsung.android.companionservice.backuprestore.utils

import com.samsung.android.companionservice.ExcludeJacocoCoverageGenerated

@ExcludeJacocoCoverageGenerated
interface BNRCloudConst {

    /**
     * Every entry is a const val, so its value is inlined into callers, and changing one means
     * rebuilding those callers.
     */
    companion object {
        const val CREATE_UPLOAD_TOKEN = "create_upload_token"
        /**
         * Sentinel for Long fields that have no value yet; -1 cannot be confused with a
         * non-negative time or count.
         */
        const val NOT_SET = -1L
        /**
         * The product 3,600,000 is computed as an Int, well below Int.MAX_VALUE, and then widened;
         * getAutoBackupState resets any state older than this.
         */
        const val ONE_HOUR = (60 * 60 * 1000).toLong() // One hour in milliseconds

        const val ERROR_CODE_KEY = "error_code"
        /**
         * A local request and its response have neighbouring numbers, as in MAKE_BACKUP_FILE 5 and
         * MAKE_BACKUP_FILE_RESPONSE 6, or the move-to-folder pair 17 and 18.
         */
        const val LOCAL_BACKUP_RESPONSE = 20
        const val LOCAL_RESTORE_RESPONSE = 22
        const val MAKE_BACKUP_FILE = 5
        const val MAKE_BACKUP_FILE_RESPONSE = 6
        const val MOVE_BACKUP_TO_LOCAL_BACKUP_FOLDER = 17
        const val MOVE_BACKUP_TO_LOCAL_BACKUP_FOLDER_RESPONSE = 18
        const val STOP_SCLOUD_BACKUP_MANAGER = 24
        const val STOP_SCLOUD_RESTORE_MANAGER = 24
        const val AutoBackupThread = "SCLOUD_GEARMANAGER"
        const val GET_SAMSUNG_ACCOUNT_AUTH_DATA = 1
        const val SAMSUNG_ACCOUNT_AUTH_DATA_RECEIVED = 2
        const val SUCCESS_RESPONSE = 1
        const val ERROR_RESPONSE = 0
        const val MODEL = "SM-N920P"
        const val ERROR = 1
        const val DID = "did"
        /**
         * Standard HTTP status 400, Bad Request.
         */
        const val BAD_STATUS_CODE = 400
        const val HASH = "hash"
        const val TDID = "tdid"
        const val SIGNATURE = "signature"
        /**
         * Range and Content-Length are standard HTTP header names and are used exactly as spelled.
         */
        const val RANGE = "Range"
        const val UPLOAD_TOKEN = "upload_token"
        const val HEADER_Content_Length = "Content-Length"
        const val JSON_CONTENT_TYPE = "application/json"
        const val SA_CLIENT_ID = "YOUR_SA_CLIENT_ID"
        const val CONTENT_TYPE = "application/octet-stream"
        const val SCLOUD_ID = "YOUR_SCLOUD_ID"
        const val DEVICE_ID = "device_id"
        const val DEVICE_TYPE = "11"
        const val ITEM_KEY = "item_key"
        const val ALIAS = "Jordan\u2019s Galaxy Note 5"
        /**
         * Intent filters match an action by its exact string, so senders and receivers must use
         * these values unchanged.
         */
        const val INTENT_RESTORE_FILE_READY = "com.samsung.android.hostmanager.RESTORE_FILE_READY"
        const val INTENT_RESTORE_FILE_FAILURE = "com.samsung.android.hostmanager.RESTORE_FILE_FAILURE"
        const val INTENT_BACKUP_FILE_READY = "com.samsung.android.hostmanager.BACKUP_FILE_READY"
        const val INTENT_BACKUP_FILE_FAILURE = "com.samsung.android.hostmanager.BACKUP_FILE_FAILURE"
        const val INTENT_SA_TOKEN_RECEIVED = "com.samsung.android.hostmanager.SA_TOKEN_RECEIVED"
        const val INTENT_SA_TOKEN_FAILURE = "com.samsung.android.hostmanager.SA_TOKEN_FAILURE"
        const val SERVER_GENERATED_VALUE = "v"
        const val GDPR_ERROR = 101902
        /**
         * Standard HTTP status 403, Forbidden.
         */
        const val GDPR_ERROR_STATUS_CODE = 403
        const val BAD_ACCESS_TOKEN_ERROR = 2
        /**
         * Cloud request codes lie between 101 and 112. The responses are not a fixed offset from
         * their requests: GET_DEVICES_LIST_V2 102 pairs by name with 201, GET_BACKUP_ITEM_LIST_V2
         * 101 with 206, and PERFORM_RESTORE_V2 105 with 125. Pairs can therefore be found only by
         * name.
         */
        const val GET_BACKUP_ITEM_LIST_V2 = 101
        const val GET_DEVICES_LIST_V2 = 102
        const val GET_ALL_DEVICES_INFO_V2 = 103
        const val PERFORM_BACKUP_V2 = 104
        const val PERFORM_RESTORE_V2 = 105
        const val PERFORM_RESTORE_V2_RESP = 125
        const val UPLOAD_BACKUP_FILE_V2 = 106
        const val DOWNLOAD_BACKEDUP_FILE_V2 = 107
        const val SET_BACKUP_ITEM_V2 = 108
        const val COMMIT_BACKUP_ITEM_V2 = 109
        const val GET_TOKEN_BACKUP_ITEM_V2 = 110
        const val DELETE_BACKUP_V2 = 111
        const val LOCAL_RESTORE_V2 = 112

        const val BACKUP_BAD_ACCESS_TOKEN_ERROR = 212

        const val RESTORE_BAD_ACCESS_TOKEN_ERROR = 213

        const val BAD_ACCESS_TOKEN_CODE = 19008

        const val GET_BACKUP_ITEM_LIST_V2_RESP = 206
        const val GET_DEVICES_LIST_V2_RESP = 201
        const val GET_ALL_DEVICES_INFO_V2_RESP = 207
        const val GET_TOKEN_BACKUP_ITEM_V2_RESP = 202
        const val UPLOAD_BACKUP_FILE_V2_RESP = 203
        const val DOWNLOAD_BACKEDUP_FILE_V2_RESP = 208
        const val SET_BACKUP_ITEM_V2_RESP = 205
        const val COMMIT_BACKUP_ITEM_V2_RESP = 204
        const val DELETE_BACKUP_V2_RESP = 211
        /**
         * These two pairs do follow a plus-one pattern, 221 to 222 and 223 to 224.
         */
        const val GET_BACKUP_DEVICES_V2 = 221
        const val GET_BACKUP_DEVICES_V2_RESP = 222
        const val GET_RESTORE_ITEMS_V2 = 223
        const val GET_RESTORE_ITEMS_V2_RESP = 224

        /**
         * Like the intents above, these actions are matched by their exact string.
         */
        const val ACTION_INIT_AUTO_UPDATE = "com.samsung.android.companionservice.ACTION_INIT_AUTO_UPDATE"
        const val ACTION_STOP_AUTO_UPDATE = "com.samsung.android.companionservice.ACTION_STOP_AUTO_UPDATE"
        const val ACTION_WAITING_INTERVAL = "com.samsung.android.companionservice.ACTION_WAITING_INTERVAL"

        const val AUTO_BACKUP_SETTINGS = "auto_backup_settings"
        /**
         * 86,400,000 is computed as an Int and fits below Int.MAX_VALUE, 2,147,483,647, so the
         * multiplication cannot overflow before toLong.
         */
        const val AUTO_BACKUP_INTERVAL = (24 * 60 * 60 * 1000).toLong() // 24 hours in milliseconds
        /**
         * Equal to ONE_HOUR, 3,600,000 ms.
         */
        const val AUTO_BACKUP_RETRY_INTERVAL = (60 * 60 * 1000).toLong() // 1 hours in milliseconds

        /**
         * Each error-code string equals its constant name, so a received code compares equal to
         * the matching constant.
         */
        const val SAC_0102 = "SAC_0102"
        const val SAC_0203 = "SAC_0203"
        const val SAC_0204 = "SAC_0204"
        const val SAC_0205 = "SAC_0205"
        const val SAC_0301 = "SAC_0301"
        const val SAC_0302 = "SAC_0302"
        const val SAC_0401 = "SAC_0401"
        const val SAC_0402 = "SAC_0402"
        const val SAC_0501 = "SAC_0501"
    }
}
