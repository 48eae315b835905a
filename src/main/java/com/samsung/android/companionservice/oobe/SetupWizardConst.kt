/*
 * Gathers the constants the setup flow shares: preference file and key names, message paths,
 * bundle keys, request codes, auto-update options, region model labels, numbered setup steps and
 * the event codes the event handler matches. Most entries are plain strings or numbers used as
 * keys or labels elsewhere. The Event message values are what SetupWizardEventHandler compares
 * against Message.what in a when block. Two events with the same value would both go to the first
 * matching branch, so each value must stay distinct.
 */
package com.samsung.android.companionservice.oobe

object SetupWizardConst {
    const val SETUPWIZARD_PREF_NAME = "setupwizard_pref_name"
    const val SETUPWIZARD_PREF_COMPLETE_KEY_PREFIX = "setupwizard_complete_"
    const val SETUPWIZARD_PREF_WATCH_STARTED_KEY_PREFIX = "setupwizard_watch_started_"
    const val SETUPWIZARD_PREF_WATCH_COMPLETE_KEY_PREFIX = "setupwizard_watch_complete_"
    const val SETUPWIZARD_PREF_PHONE_SWITCHING_KEY_PREFIX = "setupwizard_phone_switching_"
    const val SETUPWIZARD_PREF_BACKGROUND_PHONE_SWITCHING_KEY_PREFIX = "setupwizard_background_phone_switching_"
    const val SETUPWIZARD_PREF_KIDS_MODE_KEY_PREFIX = "setupwizard_kids_mode_"
    const val SETUPWIZARD_PREF_LAST_STEP = "setupwizard_last_step"
    const val SETUPWIZARD_PREF_PRESTATUS_PHONE_SWITCHING = "setupwizard_prestatus_phone_switching"

    const val SETUPWIZARD_PREF_TNC_OPTIONAL_INITIALIZED = "setupwizard_pref_tnc_optional_initialized"

    const val WRIST_PREFERENCE = "wrist_preference"
    const val ACTION_OPEN_SMART_SWITCH_PERMISSION_PAGE =
        "com.sec.android.easyMover.WATCH_PERMISSION_SMART_SWITCH"

    /**
     * The set lock start, stop and finished paths share one prefix and differ only in their last
     * segment.
     */
    const val SETUPWIZARD_SET_LOCK_START_MESSAGE_PATH
            = "/w_module_sec_setupwizard/oobe_setup/set_lock_start"
    const val SETUPWIZARD_SET_LOCK_STOP_MESSAGE_PATH
            = "/w_module_sec_setupwizard/oobe_setup/set_lock_stop"
    const val SETUPWIZARD_SET_LOCK_FINISHED_MESSAGE_PATH
            = "/w_module_sec_setupwizard/oobe_setup/set_lock_finished"
    const val SETUPWIZARD_ACCOUNT_BLOCK_PATH  = "/w_module_sec_setupwizard/oobe_setup/account_block"

    const val SETUPWIZARD_FONT_SETTING_MESSAGE_PATH = "/w_module_sec_setupwizard/oobe_setup/font_setting"
    /**
     * Unlike the other setup wizard paths, this one starts with a different module segment.
     */
    const val SETUPWIZARD_WRIST_SETTING_MESSAGE_PATH = "/w_module_sec_watch_setting/oobe_setup/wrist_preference_setting"

    const val B2B_MESSAGE_PATH = "/w_module_sec_setupwizard/oobe_setup_b2b"
    const val B2B_MESSAGE_STATUS = "status"

    const val B2B_BUNDLE_KEY_PAYLOAD = "payload"
    const val B2B_BUNDLE_KEY_ENROLL = "enroll"
    const val B2B_BUNDLE_KEY_DISCONNECT = "disconnect"
    const val B2B_BUNDLE_KEY_PAIRANOTHER = "pairanother"
    const val B2B_BUNDLE_KEY_DEVICEINFO = "deviceinfo"
    const val B2B_BUNDLE_KEY_IS_B2B = "b2b_device"
    const val B2B_BUNDLE_KEY_IS_ENG = "isEng"
    const val B2B_BUNDLE_KEY_DETACH = "detach"

    const val B2B_BUNDLE_KEY_COUNTRY_ISO = "countryISO"
    const val B2B_BUNDLE_KEY_CSC = "csc"
    const val B2B_BUNDLE_KEY_IMEI_NUMBER = "imeiNumber"
    const val B2B_BUNDLE_KEY_MODEL_NUMBER = "modelNumber"
    const val B2B_BUNDLE_KEY_SERIAL_NUMBER = "serialNumber"

    const val BUNDLE_KEY_HAS_WATCH_APP_ICONS = "hasWatchAppIcons"

    const val B2B_PLUGIN_PACKAGE_NAME = "com.samsung.android.knox.kesw"
    const val PERM_ACCESS_B2B_PLUGIN =
        "com.samsung.android.knox.kesw.permission.ACCESS_ENTERPRISE_MANAGER"
    const val B2B_WATCH_URL = "content://com.samsung.android.knox.kesw.provider.KESProvider"
    const val B2B_SCHEME_URL = "kesw_watch_enrollment://kesw_watch"
    const val ACTION_B2B_OOBE_COMPLETED = "com.samsung.android.wearable.action.B2B_OOBE_COMPLETED"

    /**
     * MSG_TYPE values are strings, not numbers, so compare them as text: start is "0", set is "1"
     * and finish is "2".
     */
    const val MSG_TYPE = "msg_type"
    const val MSG_START_TYPE = "0"
    const val MSG_SET_TYPE = "1"
    const val MSG_FINISH_TYPE = "2"
    const val MODEL_NAME = "model_name"
    const val FONT_SIZE = "font_size"
    const val BOLD_FONT = "bold_font"
    const val BUTTON_POSITION = "button_position"
    const val OOBE_COMPLETE_MESSAGE = "oobe_complete"

    /**
     * This is a Long; read as milliseconds, 10000L is ten seconds.
     */
    const val SETUPWIZARD_WATCH_FINISH_WAITING_TIME = 10000L

    /**
     * The three request codes 999, 99 and 1000 are distinct, so a returned result can be matched
     * to its request by code alone.
     */
    const val REQUEST_CODE_VERIFY_AGE = 999
    const val REQUEST_CODE_CDM_BEFORE_CONTINUE = 99
    const val REQUEST_CODE_SA_CHILD = 1000

    const val AUTO_UPDATE_SETTING_OPTION = "auto_update_option"

    /**
     * The auto-update options take the values 1001 to 1003, in the order never, Wi-Fi only, then
     * Wi-Fi or data.
     */
    const val AUTO_UPDATE_OPTION_NEVER = 1001
    const val AUTO_UPDATE_OPTION_WIFI_ONLY = 1002
    const val AUTO_UPDATE_OPTION_WIFI_OR_DATA = 1003

    const val MODEL_US = "US"
    const val MODEL_GDPR = "GDPR"
    const val MODEL_NON_GDPR = "NON_GDPR"
    const val MODEL_KOREA = "KOREA"
    const val MODEL_CHINA = "CHINA"
    const val MODEL_TURKEY = "TURKEY"

    // SetupStep
    const val SETUP_STEP_TERMS_OF_SERVICE = 1
    /**
     * With SETUP_STEP_TERMS_OF_SERVICE above, the steps take the numbers 1 to 11 with no gaps or
     * repeats, and SETUP_STEP_EXIT is the highest.
     */
    const val SETUP_STEP_COMPANION_DEVICE_MANAGER = 2
    const val SETUP_STEP_WATCH_CONNECTION = 3
    const val SETUP_STEP_GOOGLE_ACCOUNT = 4
    const val SETUP_STEP_SAMSUNG_ACCOUNT = 5
    const val SETUP_STEP_ESIM = 6
    const val SETUP_STEP_NOTIFICATION_ACCESS = 7
    const val SETUP_STEP_WIFI_SYNC = 8
    const val SETUP_STEP_CLOUD_SYNC_OPT_IN = 9
    const val SETUP_STEP_SYNC = 10
    const val SETUP_STEP_EXIT = 11


    /**
     * This is the id SetupWizardEventHandler sets in its init block. It equals the value 2 used by
     * EVENT_SETUP_STEP_FINISHED, but one is a handler id and the other a Message.what code.
     */
    const val SETUPWIZARD_EVENT_HANDLER_ID = 2
    enum class Event(@JvmField var message: Int) {
        EVENT_SETUP_STEP_CHANGED(1),
        EVENT_SETUP_STEP_FINISHED(2),
        EVENT_REQEUST_RESERVATION_NEED_TO_SYNC(3),
        EVENT_START_DATA_SYNC(4)
    }

    /**
     * NONE uses -1, so it never collides with the real ids 0 to 4.
     */
    enum class ChinaSecondaryFunctionType(val id: Int) {
        NONE(-1),
        BASIC_COLLECTION_PERSONAL_INFORMATION(0),
        BNR_COLLECTION_PERSONAL_INFORMATION(1),
        DIAGNOSTIC_COLLECTION_PERSONAL_INFORMATION(2),
        SOS_COLLECTION_SENSITIVE_INFORMATION(3),
        SOS_SHARING_PERSONAL_INFORMATION(4);

        companion object {
            /**
             * Reverse lookup from id to constant. Any id outside 0 to 4, including -1, returns
             * NONE. For example, enumFromId(3) returns SOS_COLLECTION_SENSITIVE_INFORMATION and
             * enumFromId(7) returns NONE. A new constant needs its own branch here, because the
             * mapping is written out rather than derived from id.
             */
            fun enumFromId(id: Int): ChinaSecondaryFunctionType =
                when (id) {
                    0 -> BASIC_COLLECTION_PERSONAL_INFORMATION
                    1 -> BNR_COLLECTION_PERSONAL_INFORMATION
                    2 -> DIAGNOSTIC_COLLECTION_PERSONAL_INFORMATION
                    3 -> SOS_COLLECTION_SENSITIVE_INFORMATION
                    4 -> SOS_SHARING_PERSONAL_INFORMATION
                    else -> {
                        NONE
                    }
                }
        }
    }

}
