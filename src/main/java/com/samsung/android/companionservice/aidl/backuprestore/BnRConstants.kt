/*
 * Gathers the keys, intent actions, message ids, numeric codes, timeouts and enum types that the
 * backup and restore code shares, so that each writer and reader of a value uses the same literal.
 * Every member is either a nested enum or a companion-object constant, and the outer class holds
 * no state. Most values are const, so the compiler copies them into each caller, and changing one
 * needs every user recompiled. Several names share one literal, and some numbers repeat across
 * unrelated code sets, so a value only has meaning together with the key or field it was read
 * from.
 */
package com.samsung.android.companionservice.aidl.backuprestore

import android.app.Activity
import android.text.format.DateUtils

/**
 * Has no members of its own. Callers read values as BnRConstants.X or BnRConstants.SSBNRWorkType.Y
 * without creating an instance.
 */
class BnRConstants {
    /**
     * Twelve entries, and declaration order fixes each ordinal and the order of values(). The
     * WORK_NAME_* constants near the end give one name per entry in this same order, and there is
     * also one *_OCCURRENCE_COUNT key per entry. An entry added here has no matching strings until
     * they are added as well.
     */
    enum class SSBNRWorkType {
        INSTALL,
        UPDATE,
        DEEP_SLEEP,
        PERMISSION,
        STORAGE,
        BACKUP_FAILED,
        CLOUD_BACKUP_FAILED,
        SCLOUD_UPDATE,
        SCLOUD_PERMISSION,
        SS_AND_SCLOUD_SETUP,
        SS_SETUP,
        DELETE_BACKUP
    }

    enum class WatchType {
        GENERAL_WATCH,
        FAMILY_WATCH
    }

    enum class SSBNRType {
        NOTIFICATION, BNR_SETTINGS, NOTIFICATION_STANDALONE
    }

    /**
     * Fifteen entries with NONE first, so NONE is ordinal 0 and values()[0]. The three FW_ entries
     * come last, and inserting an entry before them shifts their ordinals.
     */
    enum class SSBNRTipCardType {
        NONE,
        DOWNLAOD,
        UPDATE_IN_PHONE,
        UPDATE_IN_WATCH,
        DEEP_SLEEP,
        PERMISSION,
        INSUFFICIENT_STORAGE,
        SAMSUNG_CLOUD_UPDATE,
        RESTORE,
        BACKUP_FAILED,
        SCLOUD_STORAGE_PERMISSION,
        CLOUD_BACKUP_FAILED,
        FW_INSUFFICIENT_STORAGE,
        FW_AUTO_BACKUP,
        FW_BACKUP_FAILED
    }

    companion object {
        const val BNR_CAPABILITY = "w_module_samsung_cloud_gw_watch_capability"
        const val BNR_WATCH_BT_ADDRESS_KEY = "bnr_watch_bt_address"
        const val KEY_OOBE_DEVICE_ADDRESS = "oobe_finish_device_address"
        const val BNR_LAST_BACKUP_TIME_STAMP_KEY = "last_backup_time_stamp"
        const val BNR_DATA_TRANSFER_AGREEMENT_STATUS_FOR_CHINA_MODEL =
            "data_transfer_agreement_status_for_china_model"
        const val BNR_USER_AGREEMENT_CHINA_MODEL = "bnr_user_agreement_china"
        const val BACKUP_DEVICE_LIST = "backup_device_list"
        const val RESTORE_ITEM_LIST = "restore_item_list"
        const val RESTORE_COMPLETE_STATUS = "restore_complete_status"
        const val ERROR_CODE = "error_code"
        const val BNR_MESSAGE_TRANSFER_PATH = "/watch_samsung_cloud"
        /**
         * MESSAGE_ID, KEY_MESSAGE_ID and KEY_MSGID all hold the same literal, so a value written
         * under any one of them is read under the others. Changing just one literal breaks that
         * match.
         */
        const val MESSAGE_ID = "msgId"
        const val REQUEST_ID = "requestId"
        const val RESPONSE = "response"
        /**
         * RESULT and KEY_RESULT share one literal, as do REASON with KEY_REASON and STATE with
         * KEY_STATE. Each pair is interchangeable as a key.
         */
        const val RESULT = "result"
        const val STATUS = "status"
        const val SS_BACKUP_STATUS = "ss_backup_status"
        const val SS_BACKUP_ALLOW_STATUS = "ss_backup_allow_status"
        const val SS_RESTORE_CARD_SHOW = "ss_restore_card_show"
        const val SS_DOWNLOAD_OR_UPDATE_CARD_SHOW = "ss_download_or_update_card_show"
        const val SS_SET_UP_CARD_SHOW = "ss_set_up_card_show"
        const val DELETE_BACKUP_CARD_SHOW = "delete_backup_card_show"
        const val SHOW_TOAST_POPUP = "show_toast_popup"
        const val SS_RESTORE_NOTIFICATION_SHOW = "ss_restore_notification_show"
        const val RESTORE_STATUS_IN_OOBE = "restore_status_in_oobe"
        const val SS_SAME_MODEL_BACKUP_STATUS = "ss_same_model_backup_status"
        const val MANUAL_ACTION_TYPE = "manual_action_type"
        const val SS_LAST_BACKUP_CHECKING_TIME = "ss_last_backup_checking_time"
        const val SS_LAST_CLOUD_BACKUP_CHECKING_TIME = "ss_last_cloud_backup_checking_time"
        const val SS_LAST_CLOUD_BACKUP_TIME = "ss_last_cloud_backup_time"
        const val SS_BNR_WORK_INIT_STATUS = "ss_bnr_work_init_status"
        const val WEARABLE_MANUAL_BACKUP_REQUEST_TYPE = "wearable_manual_backup_request_type"
        const val KEY_SS_BACKUP_SUCCESS = "wearable_backup_success"
        const val KEY_SS_RESTORE_SUCCESS = "wearable_restore_success"
        const val WEARABLE_ACTION_TYPE = "action_type"
        const val WEARABLE_BACKUP_TYPE = "backup_type"
        const val WEARABLE_BACKUP_ID = "wearable_backup_id"
        const val WEARABLE_NODE_ID = "wearable_node_id"
        const val WEARABLE_NODE_NAME = "wearable_node_name"
        const val WEARABLE_PACKAGE_NAME = "wearable_package_name"
        const val WEARABLE_DEVICE_ID = "wearable_device_id"
        const val WEARABLE_PROTOCOL_VERSION = "protocol_version"
        const val WEARABLE_MANUAL_BACKUP_STATUS = "backup_status"
        const val KEY_DEVICE_AVAILABLE_STORAGE = "device_available_storage"
        /**
         * The plain protocol version is 1 and the stand-alone version is 2.
         */
        const val SS_PROTOCOL_VERSION = 1
        const val SS_STAND_ALONE_PROTOCOL_VERSION = 2
        /**
         * Restore state is an Int where 0 is idle and 1 is in progress. The reset states further
         * down use the same 0 and 1 and add 3.
         */
        const val RESTORE_STATE_PROGRESS = 1
        const val RESTORE_STATE_IDLE = 0
        const val DATA = "data"
        const val TOAST_MESSAGE = "toast_message"
        /**
         * May be const because Activity.RESULT_OK is itself a compile-time constant. A result code
         * set with Activity.RESULT_OK compares equal to this.
         */
        const val RESULT_OK = Activity.RESULT_OK
        const val RESULT_INIT = -1

        /**
         * Custom intent action strings. An intent filter matches an action only when the string is
         * identical, so each literal has to stay character for character the same as the one it is
         * matched against.
         */
        const val ACTION_OPEN_SCLOUD_PERMISSION_PAGE =
            "com.samsung.android.ssbnr.ACTION_OPEN_SCLOUD_PERMISSION_PAGE"
        const val ACTION_INSTALL_SMART_SWITCH_WITH_AGENT =
            "com.sec.android.easyMover.Agent.WATCH_INSTALL_SMART_SWITCH"
        const val ACTION_MANUAL_BACKUP_COMPLETE_FOR_GALAXY_WEARABLE =
            "com.samsung.android.intent.action.MANUAL_BACKUP_COMPLETE_FOR_GALAXY_WEARABLE"
        /**
         * Action types take the values 1, 2, 3, 7 and 8. The numbers 4 to 6 are not assigned here.
         */
        const val ACTION_TYPE_OOBE = 1
        const val ACTION_TYPE_MANUAL = 2
        const val ACTION_TYPE_RESET_OR_UNPAIR = 3
        const val ACTION_TYPE_MANUAL_BACKUP_DEVICE = 7
        const val ACTION_TYPE_MANUAL_BACKUP_CLOUD = 8
        /**
         * Each in-line cue type string equals its own constant name. For example,
         * BNR_IN_LINE_CUE_TYPE_DOWNLOAD holds that same text.
         */
        const val BNR_IN_LINE_CUE_TYPE_SETUP_SS = "BNR_IN_LINE_CUE_TYPE_SETUP_SS"
        const val BNR_IN_LINE_CUE_TYPE_DOWNLOAD = "BNR_IN_LINE_CUE_TYPE_DOWNLOAD"
        const val BNR_IN_LINE_CUE_TYPE_UPDATE = "BNR_IN_LINE_CUE_TYPE_UPDATE"
        const val BNR_IN_LINE_CUE_TYPE_FW_RESTORE = "BNR_IN_LINE_CUE_TYPE_FW_RESTORE"
        const val BNR_IN_LINE_CUE_TYPE_DELETE_BACKUP = "BNR_IN_LINE_CUE_TYPE_DELETE_BACKUP"
        const val BNR_IN_LINE_CUE_TYPE_GW_RESTORE = "BNR_IN_LINE_CUE_TYPE_GW_RESTORE"
        const val SAMSUNG_CLOUD_PACKAGE_NAME = "com.samsung.android.scloud"
        /**
         * Item labels are capitalised, and String equality is case-sensitive, so "apps" would not
         * match BACKUP_ITEM_APPS.
         */
        const val BACKUP_ITEM_APPS = "Apps"
        const val BACKUP_ITEM_WIDGETS = "Widgets"
        const val BACKUP_ITEM_SETTINGS = "Settings"
        const val DUMMY_BACKUP_ID = "dummy"
        /**
         * Ends with a space, like RESTORE_SUB_TAG, so it can be prefixed directly to a log
         * message.
         */
        const val BACKUP_SUB_TAG = "[During Backup] "
        const val BACKUP_MESSAGE_SENT_LOG = "Backup msg request"
        const val BACKUP_STATE = "backup_state"

        /**
         * Running from 1 to 17 in steps of 1 gives 17 candidate text sizes.
         */
        const val AUTO_SIZE_MIN_TEXT_SIZE = 1
        const val AUTO_SIZE_MAX_TEXT_SIZE = 17
        const val AUTO_SIZE_STEP_GRANULARITY = 1

        //SS
        const val SMART_SWITCH_PACKAGE_NAME = "com.sec.android.easyMover"
        const val PERMISSION_ACCESS_WEAR_PROVIDER =
            "com.sec.android.easyMover.permission.ACCESS_WEAR_PROVIDER"
        const val SCLOUD_META_DATA_FOR_BACKUP_SERVICE =
            "com.samsung.android.scloud.BackupServiceVersion"
        const val SMART_SWITCH_META_DATA_FOR_WEAR_SYNC =
            "com.sec.android.easyMover.wear_sync_support"
        /**
         * Only the scheme text, with no colon. Whatever builds the URI adds the separator and the
         * package name.
         */
        const val SCLOUD_INTENT_PACKAGE_SCHEME = "package"
        const val SCLOUD_UPDATE_ACTIVITY_REQUEST_CODE = 9999
        const val SS_RESTORE_FRAGMENT = "ss_restore_fragment"
        /**
         * Evaluated in Int arithmetic as 500 × 1024 × 1024 = 524,288,000, which is below
         * Int.MAX_VALUE (2,147,483,647). The same form with 2048 would give 2,147,483,648 and
         * overflow.
         */
        const val FIVE_HUNDRED_MB = 500 * 1024 * 1024
        const val NINETY_PERCENT_BATTERY_LEVEL = 90
        const val OPEN_SMART_SWITCH_BACKUP_AGREEMENT_ACTION_NEW =
            "com.sec.android.easyMover.WATCH_SETUP_WIZARD_INSTALL_SMART_SWITCH_NEW"
        const val ACTION_SMART_SWITCH_RESTORE_NEW =
            "com.sec.android.easyMover.WATCH_SETUP_WIZARD_SMART_SWITCH_NEW"
        const val WATCH_SMART_SWITCH_BACKUP_NEW =
            "com.sec.android.easyMover.WATCH_SMART_SWITCH_BACKUP_NEW"
        const val WATCH_SMART_SWITCH_BACKUP_MANUAL =
            "com.sec.android.easyMover.WATCH_SMART_SWITCH_BACKUP_MANUAL"
        /**
         * The suffix begins with "?", so it belongs after a store path that has no query yet.
         * URL_SAMSUNG_APPS_SERVICE ends in "/" and URL_MARKET_SERVICE ends in "id=", so appending
         * a package name straight after either prefix completes it.
         */
        const val GALAXY_STORE_POPUP_SUFFIX = "?form=popup&directClose=true"
        const val URL_SAMSUNG_APPS_SERVICE = "samsungapps://ProductDetail/"
        const val URL_MARKET_SERVICE = "market://details?id="
        const val ACTION_UPDATE_SMART_SWITCH_WATCH =
            "com.samsung.android.ssbnr.ACTION_UPDATE_SMART_SWITCH_WATCH"
        const val ACTION_UPDATE_SMART_SWITCH_MOBILE =
            "com.samsung.android.ssbnr.ACTION_UPDATE_SMART_SWITCH_MOBILE"
        const val ACTION_UPDATE_SAMSUNG_CLOUD_APP =
            "com.samsung.android.ssbnr.ACTION_UPDATE_SAMSUNG_CLOUD_APP"
        const val ACTION_OPEN_SAVE_BACKUP_TO_CLOUD_FRAGMENT =
            "com.samsung.android.ssbnr.ACTION_OPEN_SAVE_BACKUP_TO_CLOUD_FRAGMENT"
        const val ACTION_OPEN_REPLACE_BACKUP_PAGE =
            "com.samsung.android.ssbnr.ACTION_OPEN_REPLACE_BACKUP_PAGE"
        const val ACTION_OPEN_BNR_TIPS_AND_MANUAL_PAGE =
            "com.samsung.android.ssbnr.ACTION_OPEN_BNR_TIPS_AND_MANUAL_PAGE"
        const val ACTION_MANUAL_BACKUP_FAILED_ON_CLOUD =
            "com.samsung.android.ssbnr.ACTION_MANUAL_BACKUP_FAILED_ON_CLOUD"
        const val ACTION_MANUAL_BACKUP_FAILED_ON_DEVICE =
            "com.samsung.android.ssbnr.ACTION_MANUAL_BACKUP_FAILED_ON_DEVICE"
        const val ACTION_SAVE_BACKUP_TO_CLOUD_TURN_ON =
            "com.samsung.android.ssbnr.ACTION_SAVE_BACKUP_TO_CLOUD_TURN_ON"
        const val ACTION_OPEN_SS_DELETE_BACKUP_PAGE =
            "com.samsung.android.ssbnr.ACTION_OPEN_SS_DELETE_BACKUP_PAGE"
        const val ACTION_FW_OPEN_SS_DELETE_BACKUP_PAGE =
            "com.samsung.android.ssbnr.ACTION_FW_OPEN_SS_DELETE_BACKUP_PAGE"
        const val ACTION_OPEN_DELETE_BACKUP_PAGE =
            "com.samsung.android.ssbnr.ACTION_OPEN_DELETE_BACKUP_PAGE"
        const val ACTION_FW_OPEN_STORAGE_INFO_PAGE =
            "com.samsung.android.ssbnr.ACTION_FW_OPEN_STORAGE_INFO_PAGE"
        const val ACTION_FW_OPEN_RESTORE_PAGE =
            "com.samsung.android.ssbnr.ACTION_FW_OPEN_RESTORE_PAGE"
        const val ACTION_FW_OPEN_REPLACE_BACKUP_PAGE =
            "com.samsung.android.ssbnr.ACTION_FW_OPEN_REPLACE_BACKUP_PAGE"
        const val ACTION_DOWNLOAD_SMART_SWITCH =
            "com.samsung.android.ssbnr.ACTION_DOWNLOAD_SMART_SWITCH"
        const val ACTION_FW_UPDATE_SMART_SWITCH_APP =
            "com.samsung.android.ssbnr.ACTION_FW_UPDATE_SMART_SWITCH_APP"
        const val ACTION_FW_UPDATE_SMART_SWITCH_AND_SAMSUNG_CLOUD_APP =
            "com.samsung.android.ssbnr.ACTION_FW_UPDATE_SMART_SWITCH_AND_SAMSUNG_CLOUD_APP"
        const val ACTION_FW_TURN_ON_AUTO_BACKUP =
            "com.samsung.android.ssbnr.ACTION_FW_TURN_ON_AUTO_BACKUP"
        const val KEY_MY_PACKAGE_REPLACED = "my_package_replaced"
        const val INTENT_KEY_SAMSUNG_CLOUD_DOES_NOT_SUPPORT_NEW_BNR =
            "samsung_cloud_does_not_support_new_bnr"
        /**
         * Together with SCLOUD_UPDATE_ACTIVITY_REQUEST_CODE (9999), the request codes 10001 to
         * 10005 are all distinct, so a result can be routed by code alone. All of them stay below
         * 65536, the lower-16-bit limit androidx FragmentActivity enforces on request codes.
         */
        const val REQUEST_CODE_OLD_SMART_SWITCH_RESTORE = 10001
        const val REQUEST_CODE_SMART_SWITCH_BACKUP = 10002
        const val REQUEST_CODE_SMART_SWITCH_RESTORE = 10003
        const val REQUEST_CODE_SMART_SWITCH_PERMISSION = 10004
        const val REQUEST_CODE_SMART_SWITCH_BATTERY_OPTIMIZATION = 10005
        const val ACTIVITY_RESULT_KEY = "key"
        const val ACTION_OPEN_SS_BNR_PERMISSION_PAGE =
            "com.samsung.android.ssbnr.ACTION_OPEN_SS_BNR_PERMISSION_PAGE"
        const val ACTION_SETUP_SS = "com.samsung.android.ssbnr.ACTION_SETUP_SS"
        const val ACTION_SETUP_SS_AND_SCLOUD = "com.samsung.android.ssbnr.ACTION_SETUP_SS_AND_SCLOUD"
        const val ACTION_OPEN_SS_RESTORE_PAGE =
            "com.samsung.android.ssbnr.ACTION_OPEN_SS_RESTORE_PAGE"
        const val ACTION_OPEN_SS_RESTORE_PAGE_WITH_SAME_MODEL_BACKUPS =
            "com.samsung.android.ssbnr.ACTION_OPEN_SS_RESTORE_PAGE_WITH_SAME_MODEL_BACKUPS"
        const val ACTION_OPEN_STOP_SS_BATTERY_OPTIMIZATION_POPUP =
            "com.samsung.android.ssbnr.ACTION_OPEN_STOP_SS_BATTERY_OPTIMIZATION_POPUP"
        const val ACTION_OPEN_BACKUP_RESTORE_MAIN_FRAGMENT =
            "com.samsung.android.ssbnr.ACTION_OPEN_BACKUP_RESTORE_MAIN_FRAGMENT"
        /**
         * NODE_ID holds a different literal from WEARABLE_NODE_ID, so the two keys are not
         * interchangeable. MSG_TYPE pairs with the MSG_TYPE_* values further down.
         */
        const val NODE_ID = "nodeId"
        const val MSG_TYPE = "msgType"
        const val KEY_MESSAGE_ID = "msgId"
        /**
         * Holds a literal different from DATA's, so both keys can sit in one bundle or map without
         * colliding.
         */
        const val KEY_DATA = "deleteData"
        const val KEY_CLIENT_ID = "client_id"
        const val KEY_ACTION = "action"
        /**
         * Same string as the platform's Manifest.permission.MANAGE_EXTERNAL_STORAGE.
         */
        const val SCLOUD_MANAGE_EXTERNAL_STORAGE_PERMISSION =
            "android.permission.MANAGE_EXTERNAL_STORAGE"
        /**
         * Already carries the package in its query, unlike the store prefix constants above, which
         * still need a package name appended.
         */
        const val SCLOUD_URI_TO_OPEN_IN_GALAXY_STORE =
            "http://apps.samsung.com/appquery/appDetail.as?appId=com.samsung.android.scloud"

        /**
         * Numeric operation codes for backup, restore, delete and auto backup are spread through
         * this object. Together they use 1–9, 11–16, 26 and 27, and no value repeats, so each
         * number names a single operation. A new code must take an unused number.
         */
        const val BNR_RESTORE_CANCEL: Int = 8
        const val BNR_RESTORE_GET_DEVICES_LIST_INFO: Int = 6
        const val BNR_DELETE_BACKUP_GET_DEVICES_LIST_INFO: Int = 26

        // key word constant
        const val ACTION_WEB_ACCESS_TOKEN_BY_APP_ID =
            "com.samsung.android.wearable.samsungaccount.action.ACTION_WEB_ACCESS_TOKEN_BY_APPID"
        const val ACCESS_TOKEN_REQUEST_WITH_APP_ID = "access_token_request_with_app_id"
        const val WEB_TOKEN_RESULT = "web_token_result"
        const val VALUE_ACCESS_TOKEN = "access_token"
        const val REASON = "reason"
        const val KEY_MSGID = "msgId"
        /**
         * Same values as the platform's Toast.LENGTH_SHORT (0) and Toast.LENGTH_LONG (1).
         */
        const val DURATION_SHORT = 0
        const val DURATION_LONG = 1
        const val KEY_SELECTED_DEVICES = "selectedDevices"
        const val KEY_PROGRESS_SOURCE = "progress_source"
        const val KEY_PROGRESS_SOURCE_PLUGIN_RESTORE = "plugin_restore"
        const val KEY_CONFIG_CHANGED = "isConfigChanged"
        const val KEY_PERCENTAGE = "percentage"
        const val KEY_BACKUP_ITEMS_LIST = "backup_items_list"
        const val BNR_BACKUP_ITEM_UPLOAD_SIZE = 27
        /**
         * Every MSG_ID_BNR_BACKUP_* value begins with this prefix. The MSG_ID_BNR_AUTO_BACKUP_*
         * ids begin with BNR_AUTO_BACKUP_MESSAGE_ID_PREFIX instead, so
         * "bnr_auto_backup_start".startsWith("bnr_backup") is false.
         */
        const val BNR_BACKUP_MESSAGE_ID_PREFIX = "bnr_backup"
        const val BNR_BACKUP_GET_ITEMS = 1
        const val BNR_BACKUP_START = 2
        const val BNR_BACKUP_CANCEL = 3
        const val BNR_BACKUP_PROGRESS = 4
        const val KEY_WHAT = "what"
        const val BNR_BACKUP_PAUSE = 13
        const val BNR_BACKUP_RESUME = 14
        /**
         * Backup and restore each keep their last message id and their last data under separate
         * literals. The two flows therefore never overwrite each other's saved values.
         */
        const val BNR_BACKUP_LAST_SAVED_MSG_ID = "backup_last_saved_msg_id"
        const val BNR_BACKUP_LAST_SAVED_DATA = "backup_last_saved_data"
        const val MSG_ID_BNR_RESTORE_GET_DEVICES_LIST_INFO = "bnr_restore_get_devices_list_info"
        const val MSG_ID_BNR_RESTORE_START = "bnr_restore_start"
        const val MSG_ID_BNR_RESTORE_PAUSE = "bnr_restore_pause"
        const val MSG_ID_BNR_RESTORE_PROGRESS = "bnr_restore_progress"
        const val MSG_ID_BNR_DELETE_BACKUP_GET_DEVICES_LIST_INFO = "bnr_delete_backup_get_devices_list_info"
        const val BNR_RESTORE_LAST_SAVED_MSG_ID =
            "restore_last_saved_msg_id"
        const val BNR_RESTORE_LAST_SAVED_DATA =
            "restore_last_saved_data"
        const val BNR_SA_ACCESS_TOKEN = "bnr_sa_access_token"
        const val BNR_SA_USER_ID = "bnr_sa_user_id"
        const val BNR_SA_USER_BIRTH_DATE = "bnr_sa_user_birth_date"
        const val BNR_AUTO_BACKUP_MESSAGE_ID_PREFIX = "bnr_auto_backup"
        const val BNR_AUTO_BACKUP_SET_ON = 11
        const val BNR_AUTO_BACKUP_SET_OFF = 12
        const val BNR_FAMILY_WATCH_AUTO_BACKUP_STATUS = "family_watch_auto_backup_status"
        const val WATCH_SA_SIGN_IN_STATUS = "watch_sa_sign_in_status"
        /**
         * DateUtils.SECOND_IN_MILLIS is 1000L, so this is 5000L narrowed to the Int 5000
         * milliseconds. The conversion is folded at compile time, which keeps it a valid const.
         */
        const val MINIMUM_TIME_DIFFERENCE_FOR_WATCH_SA_SYNC_REQUEST = (DateUtils.SECOND_IN_MILLIS * 5).toInt()
        /**
         * Holds the same literal as WATCH_SA_SIGN_IN_STATUS, so either name works as the same
         * string.
         */
        const val MSG_ID_WATCH_SA_SIGN_IN_STATUS = "watch_sa_sign_in_status"
        const val MSG_ID_BNR_AUTO_BACKUP_READY = "bnr_auto_backup_ready"
        const val MSG_ID_BNR_AUTO_BACKUP_COMPLETE = "bnr_auto_backup_complete"
        const val MSG_ID_BNR_AUTO_BACKUP_SET_OFF = "bnr_auto_backup_set_off"
        const val MSG_ID_BNR_AUTO_BACKUP_START = "bnr_auto_backup_start"
        const val MSG_ID_BNR_AUTO_BACKUP_CANCEL_FROM_GW ="bnr_auto_backup_cancel_from_gw"
        const val MSG_ID_BNR_BACKUP_CANCEL = "bnr_backup_cancel"
        const val MSG_ID_BNR_BACKUP_START = "bnr_backup_start"
        const val MSG_ID_BNR_BACKUP_COMPLETE = "bnr_backup_complete"
        const val MSG_ID_BNR_BACKUP_PROGRESS = "bnr_backup_progress"
        const val MSG_ID_BNR_RESTORE_RESUME = "bnr_restore_resume"
        const val MSG_ID_BNR_RESTORE_CANCEL = "bnr_restore_cancel"
        const val MSG_ID_BNR_RESTORE_COMPLETE = "bnr_restore_complete"
        const val MSG_ID_BNR_BACKUP_GET_ITEMS = "bnr_backup_get_items"
        const val MSG_ID_BNR_BACKUP_ITEMS_UPLOAD_SIZE = "bnr_backup_items_upload_size"
        const val MSG_ID_BNR_BACKUP_ITEMS_UPLOAD_SIZE_CANCEL = "bnr_backup_items_upload_size_cancel"
        const val MSG_ID_BNR_DELETE_DEVICE = "bnr_delete_device"
        const val MSG_ID_BNR_DELETE_COMPLETE = "bnr_delete_complete"
        const val MSG_ID_BNR_DELETE_PROGRESS = "bnr_delete_progress"
        const val MSG_ID_BNR_GET_CURRENT_STATE = "bnr_get_current_state"
        /**
         * Each MSG_ID_BNR_RESTORE_* value and MSG_ID_BNR_RESTORE_GET_DEVICES_LIST_INFO begin with
         * this prefix.
         */
        const val BNR_RESTORE_MESSAGE_ID_PREFIX = "bnr_restore"
        const val BNR_RESTORE_PAUSE = 15
        const val BNR_RESTORE_RESUME = 16
        /**
         * Every MSG_ID_BNR_DELETE_* value begins with this prefix, including
         * MSG_ID_BNR_DELETE_BACKUP_GET_DEVICES_LIST_INFO. MSG_ID_BNR_GET_CURRENT_STATE matches
         * none of the prefixes.
         */
        const val BNR_DELETE_MESSAGE_ID_PREFIX = "bnr_delete"
        const val BNR_DELETE_DEVICE = 9
        /**
         * A String, unlike BNR_STATE_NONE, which is the Int 0. The two cannot be compared with
         * each other.
         */
        const val BNR_STATE_IDLE = "bnr_state_idle"
        /**
         * Message types are request 0, ack 2, response 3 and notification 4. The value 1 is not
         * assigned here.
         */
        const val MSG_TYPE_REQUEST = 0
        const val MSG_TYPE_ACK = 2
        const val MSG_TYPE_RESPONSE = 3
        const val MSG_TYPE_NOTI = 4
        const val DEFAULT_VALUE = "default_value"
        const val KEY_STATE = "state"
        const val MODE = "mode"
        const val MODE_TYPE_ACTIVITY = "ACTIVITY"
        const val MODE_TYPE_DIALOG = "DIALOG"
        const val MODE_TYPE_NOTIFICATION = "NOTIFICATION"
        const val BNR_STATE_NONE = 0
        /**
         * BNR_TIMEOUT_RESPONSE_TEN_SECONDS holds 10000, so these Int timeouts read as
         * milliseconds: 40000 is 40 s, 60000 is 60 s, 30000 is 30 s and 2000 is 2 s.
         */
        const val BNR_TIMEOUT_RESPONSE_FROM_WATCH = 40000
        const val BNR_TIMEOUT_RESPONSE_TEN_SECONDS = 10000
        const val OOBE_RESTORE_TIMEOUT_RESPONSE_FROM_GEAR = 60000
        const val OOBE_RESTORE_TIMEOUT_RESPONSE_FOR_WATCH_SA_SYNC = 30000
        const val OOBE_RESTORE_TIMEOUT_RESPONSE_FOR_NO_NETWORK_STATE = 2000
        /**
         * These fragments start without a leading space, so a caller joins them after a subject
         * with its own spacing. TAG is padded with a space on both sides so it can be placed
         * between other text.
         */
        const val MESSAGE_IS_NULL_OR_EMPTY = "is null or empty."
        const val MESSAGE_IS_NOT_NULL_OR_EMPTY = "is not null or empty."
        const val TAG = " [BackupRestore] "
        const val SKIP_OOBE_RESTORE = "skip_oobe_restore"
        const val SKIP_OR_NOT_COMPLETE_SS_RESTORE = "skip_or_not_complete_ss_restore"
        const val ACTION_RECEIVED_SS_PERMISSION = "com.samsung.android.wearable.action.ACTION_RECEIVED_SS_PERMISSION"
        const val GDPR_ERROR_STATUS = "gdpr_error_status"
        const val DISMISS_BUTTON_PRESSED = "dismiss_button_pressed"
        const val SETUP_AS_NEW_WATCH = "setup_as_new_watch"
        const val ACTION_OOBE_FINISHED = "com.samsung.android.wearable.action.ACTION_OOBE_FINISHED"
        /**
         * Plain Long counts (14 is 2 × 7, and a month is counted as 30). Unlike ONE_MINUTE they
         * are not milliseconds, so they must be scaled before being mixed with it.
         */
        const val SEVEN_DAYS = 7L
        const val TWO_WEEKS = 14L
        const val ONE_MONTH = 30L
        /**
         * 60 × 1000, which is one minute in milliseconds, held as a Long.
         */
        const val ONE_MINUTE = 60000L
        /**
         * Result codes are success 0, failed 1 and partial success 2.
         */
        const val RESULT_SUCCESS = 0
        const val RESULT_FAILED = 1
        const val RESULT_PARTIAL_SUCCESS = 2
        const val OS_TYPE_UNKNOWN = "UNKNOWN"
        const val OS_TYPE_TIZEN = "TIZEN"
        const val OS_TYPE_WEAROS = "WEAROS"
        /**
         * 120000 is 2 × ONE_MINUTE, but it is an Int, not a Long. The reset states are 0, 1 and 3,
         * and 2 is not assigned.
         */
        const val RESET_TIMEOUT = 120000
        const val RESET_STATE_NONE = 0
        const val RESET_STATE_PROGRESS = 1
        const val RESET_STATE_TIME_OUT = 3
        /**
         * A Long with the same magnitude as the Int BNR_TIMEOUT_RESPONSE_TEN_SECONDS. Code that
         * mixes the two needs a conversion.
         */
        const val SCLOUD_INSTALL_TIME_LIMIT = 10_000L
        /**
         * The "from" key is paired with the "phone" value on the next line.
         */
        const val BNR_DATA_ITEM_FROM_KEY = "from"
        const val BNR_DATA_ITEM_FROM_VALUE = "phone"
        const val BNR_DATA_ITEM_PATH_ACCOUNT_AUTO_BACKUP =
            "/w_module_sec_watch_setting/account/auto_backup"
        const val BNR_DATA_ITEM_KEY_BOOLEAN ="booleanIsChecked"
        const val BNR_NO_RESTORABLE_ITEM_TO_RECENT_BACKUP =
            "no_restore_item_to_recent_backup"
        const val SCLOUD_DOWNLOAD_RESULT_FAILED = 500

        const val SS_DELETE_BACKUP_COMPLETE_STATUS = "ss_delete_backup_complete_status"
        const val RESTORE_SUB_TAG = "[During Restore] "
        const val ACTION_RESTORE_COMPLETE = "action_restore_complete"
        const val ACTION_SS_DELETE_BACKUP_COMPLETE = "action_ss_delete_backup_complete"
        const val ACTION_SYSTEM_SCLOUD_RESTORE_THROUGH_GEAR =
            "com.samsung.android.waterplugin.SYSTEM_SCLOUD_RESTORE_THROUGH_GEAR"
        /**
         * The watch and plugin status sets use identical values (success 2, fail 3, none -1), so a
         * status compares equal against either set.
         */
        const val SETTING_ITEM_RESTORE_STATUS_SUCCESS_WATCH = 2
        const val SETTING_ITEM_RESTORE_STATUS_FAIL_WATCH = 3
        const val SETTING_ITEM_RESTORE_STATUS_NONE_WATCH = -1
        const val SETTING_ITEM_RESTORE_STATUS_SUCCESS_PLUGIN = 2
        const val SETTING_ITEM_RESTORE_STATUS_FAIL_PLUGIN = 3
        const val SETTING_ITEM_RESTORE_STATUS_NONE_PLUGIN = -1
        const val COUNTER_NOT_APPLICABLE = -1
        const val BNR_RESTORE_PROGRESS = 5
        const val BNR_RESTORE_COMPLETED_REASON = "restore_completed_reason"
        /**
         * Reasons 14 and 15 reuse the numbers of BNR_BACKUP_RESUME and BNR_RESTORE_PAUSE. A reason
         * therefore has to be read from its own field and never matched against operation codes.
         */
        const val REASON_NO_ERROR = 0
        const val REASON_GW_CANCEL = 14
        const val REASON_CANCEL_FROM_WATCH = 15
        const val BNR_RESTORE_START = 7
        /**
         * A fully qualified class name, matched exactly. FW_SS_BNR_BROADCAST_RECEIVER_TARGET_CLASS
         * holds the identical string, and SS_BNR_BROADCAST_RECEIVER_CLASS differs only in the
         * simple class name.
         */
        const val FAMILY_WATCH_SS_BNR_BROADCAST_RECEIVER_CLASS =
            "com.samsung.android.waterplugin.backuprestore.smartswitchbnr.ssutils.FamilyWatchSSBNRBroadcastReceiver"
        const val FW_SS_BNR_BROADCAST_RECEIVER_TARGET_CLASS =
            "com.samsung.android.waterplugin.backuprestore.smartswitchbnr.ssutils.FamilyWatchSSBNRBroadcastReceiver"
        const val SS_BNR_BROADCAST_RECEIVER_CLASS = "com.samsung.android.waterplugin.backuprestore.smartswitchbnr.ssutils.SSBNRBroadcastReceiver"
        const val SS_BNR_TIPS_TYPE = "SS_BNR_TIPS_TYPE"
        /**
         * Twelve work names in the same order as SSBNRWorkType's entries. Each literal must stay
         * unique, or two kinds of work would share one name.
         */
        const val WORK_NAME_NOTIFICATION_INSTALL = "work_name_notification_install"
        const val WORK_NAME_NOTIFICATION_UPDATE = "work_name_notification_update"
        const val WORK_NAME_NOTIFICATION_DEEP_SLEEP = "work_name_notification_depp_sleep"
        const val WORK_NAME_NOTIFICATION_PERMISSION = "work_name_notification_permission"
        const val WORK_NAME_NOTIFICATION_STORAGE = "work_name_notification_storage"
        const val WORK_NAME_NOTIFICATION_BACKUP_FAILED = "work_name_notification_backup_failed"
        const val WORK_NAME_NOTIFICATION_CLOUD_BACKUP_FAILED = "work_name_notification_cloud_backup_failed"
        const val WORK_NAME_NOTIFICATION_SCLOUD_UPDATE = "work_name_notification_scloud_update"
        const val WORK_NAME_NOTIFICATION_SCLOUD_PERMISSION = "work_name_notification_scloud_permission"
        const val WORK_NAME_NOTIFICATION_SS_AND_SCLOUD_SETUP = "work_name_notification_ss_and_scloud_setup"
        const val WORK_NAME_SS_SETUP = "work_name_ss_setup"
        const val WORK_NAME_DELETE_BACKUP = "work_name_delete_backup"
        /**
         * These three are plain val and not const, so they are read through the companion's
         * getters. Unlike the const JSON_MESSAGE_REQUEST_DELETE_ITEMS_FROM_GEAR, they cannot
         * appear where a compile-time constant is required, such as an annotation argument.
         */
        val JSON_MESSAGE_REQUEST_BACKUP_ITEMS_FROM_GEAR = 8001
        val JSON_MESSAGE_REQUEST_RESTORE_ITEMS_FROM_GEAR = 8003
        val JSON_MESSAGE_RESPONSE_RESTORE_ITEMS_FROM_GEAR = 8004
        const val JSON_MESSAGE_REQUEST_DELETE_ITEMS_FROM_GEAR = 8007
        const val WATCH7_X2_MODEL = "Ultra"
        /**
         * The condition is stored as one of two short strings, "ok" or "nok". Comparison is exact
         * and case-sensitive.
         */
        const val AUTO_BACKUP_CONDITION = "auto_backup_condition"
        const val AUTO_BACKUP_CONDITION_OK = "ok"
        const val AUTO_BACKUP_CONDITION_NOK = "nok"
        const val AUTO_BACKUP_SWITCH_STATUS = "auto_backup_switch_status"
        const val AUTO_BACKUP_FAIL_COUNT = "auto_backup_fail_count"
        const val AUTO_BACKUP_COMPLETION_FAIL_STATUS = "auto_backup_completion_fail_status"
        /**
         * There is one occurrence-count key per SSBNRWorkType entry, twelve in all.
         * SAVE_BACKUP_TO_CLOUD_TURN_ON_NOTI_SHOW sits among them but is a separate show flag, not
         * a count.
         */
        const val SS_BNR_INSTALL_NOTIFICATION_OCCURRENCE_COUNT = "ss_bnr_install_notification_occurrence"
        const val SS_BNR_UPDATE_NOTIFICATION_OCCURRENCE_COUNT = "ss_bnr_update_notification_occurrence"
        const val SS_BNR_DEEP_SLEEP_NOTIFICATION_OCCURRENCE_COUNT = "ss_bnr_deep_sleep_notification_occurrence"
        const val SS_BNR_PERMISSION_NOTIFICATION_OCCURRENCE_COUNT = "ss_bnr_permission_notification_occurrence"
        const val SS_BNR_STORAGE_NOTIFICATION_OCCURRENCE_COUNT = "ss_bnr_storage_notification_occurrence"
        const val SS_BNR_BACKUP_FAILED_NOTIFICATION_OCCURRENCE_COUNT = "ss_bnr_backup_failed_notification_occurrence"
        const val SS_BNR_CLOUD_BACKUP_FAILED_NOTIFICATION_OCCURRENCE_COUNT = "ss_bnr_cloud_backup_failed_notification_occurrence"
        const val SS_BNR_SCLOUD_UPDATE_NOTIFICATION_OCCURRENCE_COUNT = "ss_bnr_scloud_update_notification_occurrence"
        const val SS_BNR_SCLOUD_APP_PERMISSION_NOTIFICATION_OCCURRENCE_COUNT = "ss_bnr_scloud_app_permission_notification_occurrence"
        const val SS_BNR_DELETE_BACKUP_NOTIFICATION_OCCURRENCE_COUNT = "ss_bnr_delete_backup_notification_occurrence"
        const val SAVE_BACKUP_TO_CLOUD_TURN_ON_NOTI_SHOW = "save_backup_to_cloud_turn_on_noti_show"
        const val SS_SETUP_NOTIFICATION_OCCURRENCE_COUNT = "ss_setup_notification_occurrence"
        const val SS_AND_SCLOUD_SETUP_NOTIFICATION_OCCURRENCE_COUNT =
            "ss_and_scloud_setup_notification_occurrence"
        const val SS_RESTORE_DEVICE_DISPLAY_NAME = "ss_restore_device_display_name"
        const val BNR_RESTORE_PROGRESS_DEVICE_MODEL_NAME = "restore_selected_device_model_name"
        const val BNR_RESTORE_PROGRESS_LAST_BACKUP_TIME = "restore_selected_device_last_backup_time"
        const val WEB_SDK_SCOPE_OFFLINE_ACCESS = "offline.access"
        /**
         * FAILED and STATE_FAILED hold the same literal. FAILURE holds a different word, so
         * "failed" and "failure" never compare equal.
         */
        const val STATE_STARTED = "started"
        const val STATE_PROGRESSING = "progressing"
        const val STATE_PREPARING = "preparing"
        const val STATE = "state"
        const val SUCCESS = "success"
        const val FAILED = "failed"
        const val STATE_FAILED = "failed"
        const val FAILURE = "failure"
        const val STATE_FINISHED = "finished"
        const val TOTAL_SIZE = "totalSize"
        const val KEY_RESULT = "result"
        const val KEY_REASON = "reason"
        const val KEY_PHONE_SWITCHING = "phone_switching"

        const val TEST_FOLDER_NAME = "test_bnr.mode"
        const val TEST_FOLDER_NAME_MANUAL_BACKUP_PHONE = "manual_backup_phone"
        const val TEST_FOLDER_NAME_MANUAL_BACKUP_CLOUD = "manual_backup_cloud"

        const val COPY_BACKUP_SWITCH_STATE_ON = "copy_backup_switch_state_on"
        /**
         * Upper-case, unlike MODE. Keys are case-sensitive, so the two name different extras.
         */
        const val SMART_SWITCH_EXTRA_MODE = "MODE"
        const val SUCCESS_SS_RESTORE_IN_OOBE = "success_ss_restore_in_oobe"

    }

}
