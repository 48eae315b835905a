package com.samsung.android.companionservice.constant

/**
 * Holds only a companion object and a nested enum, so members are read as GlobalConst.X without
 * implementing the interface.
 */
interface GlobalConst {

    companion object {
        /* Setting setup command */
        val SETTING_SETUP = 0
        val TTS_SETUP = 0
        val SUPPORTEDAPP_SETUP = 0

        val TAG_SETTING_ROOT   = ""
        val TAG_XML_ITEM       = ""
        val TAG_SMARTRELAY     = ""
        val TAG_ALWAYSONCLOCK  = ""
        val TAG_MUSICCONTROLLER  = ""
        val TAG_CLOCKCOLOR     = ""
        val SYNC_IDLE_CLOCK     = 0
        val SYNC_SETTING_LIST  = 0
        val TAG_CONTACTS       = ""
        val TAG_LOGS           = ""
        val SETTING_SHARED_PREFERENCES_WAKEUP_GESTURE_KEY = ""

        val SETTING_SMART_REPLY_PREF = ""

        /**
         * Declared val rather than const val, so these cannot be used as annotation arguments.
         */
        val RESTORE_PROGRESS_UPDATE = 1011
        val RESTORE_NOW_COMPLETE = 0
        val RESTORE_NOTIFICATION_ID = 0

        val THIN_UNIFIED_HOST_MANAGER = ""
        val SHARED_PREF_BACKUP_TIME = ""
        val RESTORE_TIME = ""
        val REPLY_CHOICE_VALUE = ""
        val RESULT_VALUE = ""
        val U1_CLOCK_NAME = ""
        val REQUESTED_TIME = ""
        val SYNC_WIFI_AP_SETTING = ""

        /* Call forwarding list tags */
        val TAG_CF_TYPE = ""
        val TAG_CARRIER = ""
        val TAG_MCC = ""
        val TAG_MNC = ""
        val TAG_SIMPOLICY = ""
        val TAG_CF_SUPPORT = ""
        val TAG_FREESRV = ""
        val TAG_FWDNUM = ""
        val TAG_DISABLENUM = ""
        val TAG_CARRIER_REQ = ""
        val TAG_SMS_FWD = ""
        val TAG_SUPPORT_PRIMARY = ""
        val TAG_PRIMARY_NUMBER = ""
        val TAG_MULTI_SIM = ""
        val TAG_MULTI_SIM_CATEGORY = ""

        val SETTINGS_KEY_LAST_CONNECTED_DEVICE_TYPE = ""


        /*UNINSTALL FLAG*/
        val UNINSTALL_FROM_APPLICATION_MANAGER: Int = 0;
        val UNINSTALL_FROM_FINISH_CHECKER: Int = 1;
        val UNINSTALL_FROM_CLOCKS: Int = 2;
        val UNINSTALL_FROM_EXTERNAL_APP: Int = 3;

        /*SHARED PREFERENCES FOR AUTO CLOUD BACKUP*/
        val SETTING_AUTO_CLOUD_BACKUP = ""

        val UNINSTALL_FROM_IME = 0;

        /** Result code when uninstalling a companion app. */
        val UNINSTALL_SUCCEEDED = 1;

        val UNINSTALL_FAILED = 0;
        /**
         * Result codes only: success is 1 and a disconnected SAP link is 2.
         */
        val UNINSTALL_FAIL_SAP_DICONNECTED = 2;
        val UNINSTALL_UNKNOWN_RESULT:Int = 0;

        val UNINSTALL_FROM_WAPPS = 0;

        val SHOW_ONLY_IF_PRELOADED = ""

        /*Fall Detection Error Code */
        val SAFETY_TYPE_FALL_DETECTION = 3
        /**
         * Matches the request type value 3, so a fall detection request and its response carry the
         * same number.
         */
        val SAFETY_RES_TYPE_FALL_DETECTION = 3

        /*Safety Assistance*/
        val SEND_HELP_PREF = ""
        val SEND_HELP_LOCATION_PREF = ""
        val SEND_HELP_SILENT_CALL_PREF = ""
        val SEND_HELP_AUTO_START_PREF = ""
        val SEND_HELP_DELAY_TIMER_PREF = ""
        val SAFETY_TYPE_SOS_REQUEST = 2
        val SAFETY_RES_TYPE_SOS_REQUEST = 2
        val SAFETY_RES_TYPE_INIT_SOS_REQUEST = 1
        /**
         * Response types 1 to 4 are all distinct, so a response type alone tells which SOS or fall
         * detection reply arrived.
         */
        val SAFETY_RES_TYPE_INIT_FALL_DETECTION = 4
        val SAFETY_ASSISTANCE_SUPPORT_VERSION = ""

        /*Safety Assistance*/
        val SETTING_UNKNOWN_PREF = ""
        val SHARE_LOCATION_PREF = ""

        val WHERE = ""
        val SAMSUNGAPPS_DISABLED_STATUS = ""
        val QUICK_TEXTTEMPLATE = 0

        val SCLOUD_DOWNLOAD_BACKUP = 0
        val SCLOUD_LOCAL_RESTORE = 0
        val SCLOUD_PKG_RESTORE = 0
        val SCLOUD_EXTRACTING_DATA = 9

        /**
         * A single mutable list shared by every caller that starts empty; anything added to it is
         * seen by all readers for the life of the process.
         */
        val QUICK_MSG_REPLY_LIST_VALUES_OLD = ArrayList<String>()
        val QUICK_MSG_REPLY_LIST_OLD = ArrayList<String>()
        val QUICK_MSG_REPLY_LIST_FOR_S2S3 = ArrayList<String>()

        /* Smart manager */
        val SMART_MANAGER_PREF = ""
        val REMAINING_TIME = ""
        val RAM_USED = ""
        val RAM_FREE = ""
        val RAM_TOTAL = ""
        val STORAGE_USED = ""
        val STORAGE_FREE = ""
        val STORAGE_TOTAL = ""
        val TIME = ""
        val SMCDATA = ""

        val RUNESTONE_PREF = ""
        val RUNESTONE_STATUS = ""
        val RUNESTONE_PACKAGE_NAME = ""
        val RUNESTONE_VALUE = ""

    }

    /**
     * Each entry carries the feature string itself, so renaming an entry keeps the string, but
     * editing the string changes what the entry stands for.
     */
    enum class WearableServiceSupportedFeature(val value: String) {
        /* Tile Restore */
        TILE_RESTORE("ws_feature_tile_restore"),

        /* Watchface Resync */
        WF_RESYNC("ws_feature_wf_resync"),

        /* Tile multi info support */
        TILE_MULTI_INFO("ws_feature_tile_multi_info_contract"),

    }
}
