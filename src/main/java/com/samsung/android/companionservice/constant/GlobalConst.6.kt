package com.samsung.android.companionservice.constant

// The GlobalConst interface and its companion object expose read-only
// constants for gear app categories, install sources, storage keys,
// and JSON message identifiers.
interface GlobalConst {
    /**
     * Each entry is a property getter, not a compile-time constant, so none can be used as an
     * annotation argument.
     */
    companion object {
        /**
         * The sentinel sits far below the small negative preload categories, so it never collides
         * with them.
         */
        val GEAR_APP_CATEGORY_UNKNOWN: Int = -999

        /**
         * This category is a String, unlike the Int categories around it, so it cannot share an
         * Int comparison or field with them.
         */
        val GEAR_APP_CATEGORY_TTS: String = "WEA003"

        val GEAR_APP_CATEGORY_PRELOAD_STANDALONE_CONVERTED_TO_COMBO: Int = -1

        val GEAR_APP_CATEGORY_PRELOAD_STANDALONE_FIRST_INSTALL: Int = -2

        val GEAR_APP_CATEGORY_PRELOAD_STANDALONE_UPDATED: Int = -3

        val INFO_LINK_AGREED: String = "InfoLinkAgreed"

        /**
         * The leading slash lets this be appended directly to a directory path.
         */
        val HISTORYBG_LIST_FILENAME: String = "/callhistoryBG.txt"

        val GEAR_MODEM_STATE: String = "GEAR_MODEM_STATE"

        val HM_GLOBAL_PREF: String = "hm_global_pref"

        val HM_AUTO_SWITCH_KEY: String = "auto_connect"

        val HM_CONNECTION_NOTI_KEY: String = "bt_noti"

        val INSTALLED_COMPANION_APP_LIST: String = "COMPANION_APPS"

        /**
         * Receivers match on this action string exactly, not on the property name.
         */
        val INTENT_BACKUP_FILE_RECIEVED: String = "com.samsung.android.app.shealth.wearable.INTENT_BACKUP_FILE_RECEIVED"

        val INTENT_SCSTOKEN_UPDATED: String = "com.samsung.android.app.shealth.wearable.INTENT_SCSTOKEN_UPDATED"

        val INCOMING_CALL_PREF: String = "incoming_call_prefs"

        val INSTALL_FROM_WATCHFACE: Int = 5

        val INSTALL_FROM_AUTO_UPDATE: Int = 3

        val INSTALL_FROM_EXTERNAL_SAMSUNG_APP: Int = 6

        /**
         * Shares the value 1 with INSTALL_FROM_SAMSUNGAPPS, so the two are told apart only by
         * where each is read.
         */
        val IME_SETUP: Int = 1

        val INSTALL_FROM_OTHER_RESERVE: Int = 4

        val INSTALL_FROM_RESTORE: Int = 2

        val INSTALL_FROM_SAMSUNGAPPS: Int = 1

        val INSTALL_FROM_OTHER: Int = 0

        /**
         * Stands apart from the consecutive 0 to 6 install sources, so range checks over those
         * values leave it out.
         */
        val INSTALL_FROM_SPECIAL_REQUEST: Int = 16

        val JSON_MESSAGE_CALL_FORWARDING_MENU_REFRESH: Int = 117

        val JSON_MESSAGE_CHANGE_SETTING_AUTO_CFD_FROM_WEARABLE: Int = 56

        val JSON_MESSAGE_CHANGE_SETTING_INCOMING_CALL_FROM_WEARABLE: Int = 58

        val JSON_MESSAGE_CHANGE_SETTING_MOBILE_NETWORK_FROM_APPSIDE: Int = 96

        val JSON_MESSAGE_CHANGE_SETTING_MOBILE_NETWORK_FROM_WEARABLE: Int = 41

        val JSON_MESSAGE_CHANGE_SETTING_PALM_MOTION_PALM_OVER_FROM_APPSIDE: Int = 76

        val JSON_MESSAGE_REQUEST_APP_INFO_FROM_APPSIDE: Int = 38

        val JSON_MESSAGE_REQUEST_FMG_DISABLE_CALLFORWARDING_GEAR: Int = 119

        val JSON_MESSAGE_REQUEST_RESTORE_ITEMS_FROM_GEAR: Int = 101

        val JSON_MESSAGE_REQ_OPEN_APP: Int = 122

        val JSON_MESSAGE_3G_CONNECTION_VALUE_SET_FROM_WEARABLE: Int = 36

        val JSON_MESSAGE_AGREEMENT_FALL_DETECTION_REQ: Int = 160

        val JSON_MESSAGE_AGREEMENT_SOS_REQUEST_REQ: Int = 134

        val JSON_MESSAGE_AUTO_SWITCH_CONNECTION: Int = 142

        val JSON_MESSAGE_CHANGE_FONT_FROM_WEARABLE: Int = 88

        val JSON_MESSAGE_CHANGE_HOST_LOCATION_FROM_WEARABLE: Int = 67

        /**
         * Shares 34 with JSON_MESSAGE_RESPONSE_BACKUP_ITEMS_FROM_GEAR, so a lookup keyed only on
         * the number cannot tell the two apart.
         */
        val JSON_MESSAGE_CHANGE_IME_FROM_WEARABLE: Int = 34

        val JSON_MESSAGE_CHANGE_MY_APPS_REORDER_FROM_WEARABLE: Int = 102

        val JSON_MESSAGE_CHANGE_SETTING_GESTURE_FROM_WEARABLE: Int = 25

        val JSON_MESSAGE_CHANGE_SETTING_PALM_MOTION_PALM_OVER_FROM_WEARABLE: Int = 1

        val JSON_MESSAGE_CHANGE_SETTING_PALM_MOTION_SWIPE_CAPTURE_FROM_APPSIDE: Int = 75

        val JSON_MESSAGE_CHANGE_SETTING_PALM_MOTION_SWIPE_CAPTURE_FROM_WEARABLE: Int = 26

        val JSON_MESSAGE_CHANGE_SETTING_PDPRESSING_FROM_WEARABLE: Int = 2

        val JSON_MESSAGE_CHANGE_SETTING_SMART_RELAY_FROM_WEARABLE: Int = 1024

        val JSON_MESSAGE_CHANGE_UPS_STATE_FROM_WEARABLE: Int = 59

        val JSON_MESSAGE_FALL_DETECTION_SYNC_IND: Int = 158

        val JSON_MESSAGE_FALL_DETECTION_UNCONDITIONALLY_SYNC_IND: Int = 159

        val JSON_MESSAGE_FINISH_SETUP_WIZARD_FROM_WEARABLE: Int = 5

        val JSON_MESSAGE_FMG_LOCK_GEAR_RAND_REQUEST: Int = 146

        val JSON_MESSAGE_FMG_LOCK_GEAR_RAND_RESPONSE: Int = 147

        val JSON_MESSAGE_FMG_LOCK_GEAR_REQUEST: Int = 120

        val JSON_MESSAGE_FMG_LOCK_GEAR_RESPONSE: Int = 121

        val JSON_MESSAGE_FMG_LOCK_GEAR_STATE_REQUEST: Int = 144

        val JSON_MESSAGE_FMG_RESET_GEAR_RESPONSE: Int = 124

        val JSON_MESSAGE_GET_APP_ICON: Int = 13

        val JSON_MESSAGE_INITIALIZE_FALL_DETECTION_FROM_WATCH_RES: Int = 151

        val JSON_MESSAGE_INITIALIZE_SOS_FROM_WATCH_RES: Int = 150

        val JSON_MESSAGE_RESPONSE_BACKUP_ITEMS_FROM_GEAR: Int = 34

        val JSON_MESSAGE_RESPONSE_FIND_MY_WEARABLE_ALERTSTART_FROM_WEARABLE: Int = 81

        val JSON_MESSAGE_RESPONSE_FIND_MY_WEARABLE_DEVICE_ACTIVITY_STARTED_FROM_WEARABLE: Int = 23

        val JSON_MESSAGE_REQUEST_BACKUP_ITEMS_FROM_GEAR: Int = 33

        val JSON_MESSAGE_REQUEST_WEARABLE_LOCATION_FROM_APPSIDE: Int = 85

        val JSON_MESSAGE_REQUEST_WEARABLE_RESET_FROM_APPSIDE: Int = 80

        val JSON_MESSAGE_ACCOUNT_INFO_RES: Int = 163

        val JSON_MESSAGE_ACCOUNT_LINKING_RES: Int = 148

        val JSON_MESSAGE_ANDROID_INTENT_RES: Int = 154

        val JSON_MESSAGE_LOCALE_CHANGED_FROM_WEARABLE: Int = 77

        val JSON_MESSAGE_RECEIVE_CLOCK_PREVIEW_FROM_WEARABLE: Int = 46

        val JSON_MESSAGE_BNR_INTERNAL_REQ: Int = 145

        val JSON_MESSAGE_EMAIL_LOGGING_SETTING: Int = 141

        val JSON_MESSAGE_FALL_DETECTION_SYNC_IND_RES: Int = 155

        val JSON_MESSAGE_PUSH_APPS_LIST_DISABLED_REQ: Int = 156

        val JSON_MESSAGE_GET_WIDGET_ICON: Int = 14

        val JSON_MESSAGE_DIAGNOSTIC_LOG_SYNC_IND: Int = 328

        val JSON_MESSAGE_APP_USER_AGREEMENT_FMDFMG_REQ: Int = 169

        val JSON_MESSAGE_APP_USER_AGREEMENT_REQ: Int = 168

        val JSON_MESSAGE_GET_SAFTY_SETTING_REQ: Int = 143

        val JSON_MESSAGE_REQUEST_EULA_SCREEN_LAUNCHED_FROM_APPSIDE: Int = 137

        /**
         * Shares 56 with JSON_MESSAGE_CHANGE_SETTING_AUTO_CFD_FROM_WEARABLE, so a lookup keyed
         * only on the number cannot tell the two apart.
         */
        val JSON_MESSAGE_REQUEST_STOP_FIND_MY_WEARABLE_DEVICE_FROM_WEARABLE: Int = 56

        val JSON_MESSAGE_REQUEST_SETTING_VOICE_CONTROL_FROM_APPSIDE: Int = 103

        val JSON_MESSAGE_REQUEST_HANDLE_RESET_GEAR_FROM_APPSIDE: Int = 138

        val JSON_MESSAGE_REQUEST_SEND_HELP_MSG_VOICE_RECORDING_FROM_APPSIDE: Int = 139

        val JSON_MESSAGE_REQUEST_START_FIND_MY_WEARABLE_DEVICE_FROM_APPSIDE: Int = 54

        val JSON_MESSAGE_REQUEST_STOP_FIND_MY_WEARABLE_DEVICE_FROM_APPSIDE: Int = 53

        val JSON_MESSAGE_CHANGE_SETTING_CALL_FORWARDING_FROM_APPSIDE: Int = 57

        /**
         * Shares 158 with JSON_MESSAGE_FALL_DETECTION_SYNC_IND, so a `when` over both numbers
         * reaches only the first matching branch.
         */
        val JSON_MESSAGE_MGR_SETTING_APPS_ORDER_TYPE_REQ: Int = 158
    }
}
