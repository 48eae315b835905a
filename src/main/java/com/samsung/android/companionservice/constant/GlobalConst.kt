package com.samsung.android.companionservice.constant

/**
 * Constants are reached as GlobalConst.NAME, so nothing implements this interface; from Java,
 * const values read as static fields while plain vals go through GlobalConst.Companion getters.
 */
interface GlobalConst {

    /**
     * A const val is inlined into every caller at compile time, so changing one needs all users
     * rebuilt; the plain vals further down are read at run time through the companion.
     */
    companion object {
        /**
         * Permission checks compare this string exactly, so any change in spelling or case makes a
         * check fail.
         */
        const val ACCESS_UNIFIED_HOST_MANAGER_PERM = "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER"
        const val ACTION_DEVICE_ATTACHED = "android.accessory.device.action.ATTACHED"
        const val ACTION_DEVICE_DETACHED = "android.accessory.device.action.DETACHED"
        // Device features - telephony
        const val DEVICE_FEATURE_HOST_TELEPHONY = "telephony"
        // Device features - wearable tel
        const val DEVICE_FEATURE_WEARABLE_VOICECALL = "voicecall"
        /**
         * With WALLPAPERS and GALLERY these make the values 1 to 4, none repeated.
         */
        const val ESIM_JPG_ICON = 3
        const val ESIM_PNG_ICON = 4
        /**
         * These hold text, not Boolean values; NULL is the four-letter string, which is not Kotlin
         * null.
         */
        const val FALSE = "false"
        const val GALLERY = 2
        const val IS_FIRST_CONNECTION = "isFirstConnection"
        const val IS_GEAR_RESET_NEEDED = "isGearResetNeeded"
        /**
         * Part of the 8005..8013 backup and restore run declared further down: 8005/8006 backup,
         * 8007/8008 delete, 8009/8010 restore, each request one below its response.
         */
        const val JSON_MESSAGE_REQUEST_DELETE_ITEMS_FROM_GEAR = 8007
        const val JSON_MESSAGE_RESPONSE_DELETE_ITEMS_FROM_GEAR = 8008
        /**
         * Sits just below the safety run that starts at 6011.
         */
        const val JSON_MESSAGE_SEND_REQUEST_NUMBERSYNC_SETUP_FROM_APPSIDE = 6010
        /**
         * Cloud backup and restore responses take 8011 and 8012, between the restore pair
         * 8009/8010 and status 8013.
         */
        const val JSON_RESPONSE_FOR_CLOUD_BACKUP = 8011
        const val JSON_RESPONSE_FOR_CLOUD_RESTORE = 8012
        const val KEY_ESIM_OPERATOR_LIST = "esim_operator_list"
        /**
         * Ten million elements, well inside the Int range of 2,147,483,647.
         */
        const val MAX_ARRAY_SIZE_LIMIT = 10000000
        const val NULL = "null"
        const val NUMBERSYNC_DO_NOT_AGAIN = "prefNumbersyncDoNotAgain"
        const val PREF_SETTING = "PrefSettings"
        const val TRUE = "true"
        const val WALLPAPERS = 1
        const val WEARABLE_PHONENUMBER_INIT_PREF = "wearable_phoneNumber_init_pref"

        // Gear app category names
        val GEAR_APP_CATEGORY_CLOCK = "clock"
        val GEAR_APP_CATEGORY_APP = "app"
        val GEAR_APP_CATEGORY_FONT = "font"
        val GEAR_APP_CATEGORY_TTS = "tts"
        val GEAR_APP_CATEGORY_IME = "ime"

        // Gear app catergory in outbox
        val GEAR_APP_CATEGORY_UNKNOWN = 0
        /**
         * Outbox categories run 0 to 8 with no gaps, and UNKNOWN holds 0.
         */
        val GEAR_APP_CATEGORY_PRELOAD_STANDALONE_FIRST_INSTALL = 1
        val GEAR_APP_CATEGORY_DOWNLOADED_STANDALONE_FIRST_INSTALL = 2
        val GEAR_APP_CATEGORY_PRELOAD_STANDALONE_UPDATED = 3
        val GEAR_APP_CATEGORY_PRELOAD_COMBO_APP_UPDATED = 4
        val GEAR_APP_CATEGORY_DOWNLOADED_STANDALONE_UPDATED = 5
        val GEAR_APP_CATEGORY_PRELOAD_STANDALONE_CONVERTED_TO_COMBO = 6
        val GEAR_APP_CATEGORY_DOWNLOADED_STANDALONE_CONVERTED_TO_COMBO = 7
        val GEAR_APP_CATEGORY_DOWNLOADED_COMBO_CONVERTED_TO_STANDALONE = 8

        val JSON_MESSAGE_REQ_OPEN_APP = 5001

        /**
         * Type of setup items
         */
        // clocks_setup
        val CLOCKS_SETUP = 0
        // myapps_setup
        val MYAPPS_SETUP = 1
        // settings_setup
        val SETTING_SETUP = 2
        // clock_setup_without_sync
        val CLOCK_SETUP_WITHOUT_IDLE_CLOCK_SYNC = 3
        // apps_order_setup
        val APPS_ORDER_SETUP = 4
        // apps_order_recent_setup
        val APPS_ORDER_RECENT_SETUP = 5
        // fonts_setup
        val FONTS_SETUP = 6
        // tts_setup
        val TTS_SETUP = 7
        // ime_setup
        val IME_SETUP = 8
        // clocks_order_setup
        val CLOCKS_ORDER_SETUP = 9
        // widget_setup
        val WIDGET_SETUP = 10
        // widget_order_setup
        val WIDGET_ORDER = 11
        // supportedapp_setup
        val SUPPORTEDAPP_SETUP = 12
        // Max setup id
        val MAX_SETUP_CATEGORY = 15

        val MANAGER_CHANNEL_ID = 1
        val APP_SYNC_COMPLETED = "com.samsung.action.APP_SYNC_COMPLETED"
        val MODEL_NAME_GEAR = "Gear"
        val MODEL_NAME_NECKLET = "Necklet"
        val BLOCK_EMERGENCY_MESSAGE = "BlockEmergencyMessage"
        /**
         * This name is relative to a package, unlike the fully qualified activity names below, so
         * it must be joined to a package before use as a component class.
         */
        val ACTIVITY_NAME_UHM_CONNECT = "activity.UHMConnectActivity"
        val ACTIVITY_NAME_GEAROPLUGIN_MAIN = "com.samsung.android.app.twatchmanager.miniplugin.gmp.ui.activity.MainActivity"
        val ACTIVITY_NAME_GEAROPLUGIN_SECOND = "com.samsung.android.app.twatchmanager.miniplugin.gmp.ui.activity.SecondActivity"
        /**
         * Relative to a package, like ACTIVITY_NAME_UHM_CONNECT.
         */
        val ACTIVITY_NAME_TUTORIAL = "tutorial.TutorialActivity"
        val PACKAGE_NAME_TSHARE = "com.samsung.android.app.fileshare"
        val MYAPPS_ORDER_TYPE_ALPHABET = "ALPHABET"
        val MYAPPS_ORDER_TYPE_APPS_ORDER_XML = "APPS_ORDER_XML"
        val TAG_SETTING_ROOT = "settingdata"
        val TAG_XML_ITEM = "item"
        val TAG_SMARTRELAY = "smart_relay_resultget"
        val TAG_ALWAYSONCLOCK = "always_on_clock_resultget"
        val TAG_MUSICCONTROLLER = "music_controller_resultget"
        val TAG_CLOCKCOLOR = "clock_color_resultget"
        val TAG_CONTACTS = "prefPrimaryContactsNumber"
        val TAG_LOGS = "prefAutoTransferLogs"
        val ACTION_LANGUAGE_CHANGING = "com.samsung.action.LANGUAGE_CHANGING"
        val ACTION_PLUGIN_CHANGE_NOTI = "com.samsung.level0.intent.action.PLUGIN_CHANGE_NOTI"
        val ACTION_LOCALE_CHANGED = "android.intent.action.LOCALE_CHANGED"
        val ACTION_CITY_INFO_RESPONSE = "com.samsung.action.CITYINFO_RESPONSE_GENERIC"
        val ACTION_DUALCLOCK_SETTING_INFO = "com.samsung.level0.intent.action.DUALCLOCK_SETUP_SETTING_INFO"
        val ACTION_WEARABLE_RESET_NEEDED = "com.samsung.gearmanager.device.factoryreset"
        val ACTION_BACKUP_LOG = "com.samsung.action.LOG_BACKUP"
        val ACTION_NUMBERSYNC_REGISTER = "com.samsung.action.NUMBERSYNC_REGISTER"
        val ACTION_NUMBERSYNC_STATE = "com.samsung.action.NUMBERSYNC_STATE"
        val ACTION_START_FOTA_UPDATE = "com.samsung.gear.action.FOTA_UPDATE"
        val ACTION_FULL_SYNC_NEEDED = "action.wearable.fullsyncneeded"
        val ACTION_FOTA_UPDATE_BADGE_COUNT = "com.samsung.gearnotiset.action.FOTA_UPDATE_BADGE_COUNT"
        val ACTION_GEAR_WEAR_ONOFF_SETTING_UPDATE = "com.samsung.action.GEAR.GEAR_WEAR_ONOFF_SETTING_UPDATE"
        val ACTION_START_NOTIFICATION_INIT = "action.start.notification.init"
        val ACTION_WRONG_CONNECTION_RESET_GEAR_RECONNECT = "com.samsung.gearmanager.wrongconnection.reset.action.reconnect"
        /**
         * Each PREF_ pair here gives a preference file name and the key read inside it.
         */
        val PREF_SCREEN_LOCK = "screen_lock"
        val PREF_SCREEN_LOCK_KEY = "prefScreenLock"
        val PREF_IS_RECENTS_OPTION_SELECTED = "is_recent_option_selected"
        val PREF_IS_RECENTS_OPTION_SELECTED_KEY = "prefIsRecentsOptionSelected"
        val PREF_NAME_APPS_ICON_MSG = "apps_icon_msg"
        val PREF_KEY_APPS_ICON_MSG_STATUS = "prefAppsIconMsgStatus"

        /**
         * These numbers go over the channel, so each must stay equal to the peer's value; renaming
         * a constant is free, but renumbering is not.
         */
        val JSON_MESSAGE_CHANGE_SETTING_SMART_RELAY_FROM_WEARABLE = 1012
        val JSON_MESSAGE_CHANGE_SETTING_GESTURE_FROM_WEARABLE = 1013
        val JSON_MESSAGE_REQUEST_STOP_FIND_MY_WEARABLE_DEVICE_FROM_WEARABLE = 1014
        val JSON_MESSAGE_RESPONSE_FIND_MY_WEARABLE_DEVICE_ACTIVITY_STARTED_FROM_WEARABLE = 1015
        val JSON_MESSAGE_RESPONSE_SCREENLOCK_FROM_WEARABLE = 1005
        val JSON_MESSAGE_FINISH_SETUP_WIZARD_FROM_WEARABLE = 1021
        val JSON_MESSAGE_RESPONSE_READY_FOR_RESTORE_FROM_WEARABLE = 1017
        val JSON_MESSAGE_CHANGE_MY_APPS_REORDER_FROM_WEARABLE = 1020
        val JSON_MESSAGE_CHANGE_SETTING_PDPRESSING_FROM_WEARABLE = 1003
        val JSON_MESSAGE_3G_CONNECTION_VALUE_SET_FROM_WEARABLE = 1004
        val JSON_MESSAGE_RESPONSE_WEARABLE_LOCATION_FROM_WEARABLE = 5062
        // Push Msg from Wearable for FMD
        val JSON_MESSAGE_RESPONSE_FIND_MY_WEARABLE_ALERTSTART_FROM_WEARABLE = 1000
        val JSON_MESSAGE_CHANGE_SETTING_INCOMING_CALL_FROM_WEARABLE = 1010
        val JSON_MESSAGE_CHANGE_FONT_FROM_WEARABLE = 4100
        val JSON_MESSAGE_CHANGE_SETTING_PALM_MOTION_PALM_OVER_FROM_WEARABLE = 2210
        val JSON_MESSAGE_CHANGE_SETTING_PALM_MOTION_SWIPE_CAPTURE_FROM_WEARABLE = 2220
        val JSON_MESSAGE_CHANGE_IME_FROM_WEARABLE = 4200
        // Regarding UPS
        val JSON_MESSAGE_CHANGE_UPS_STATE_FROM_WEARABLE = 1200
        val JSON_MESSAGE_CHANGE_HOST_LOCATION_FROM_WEARABLE = 1040
        val JSON_MESSAGE_LOCALE_CHANGED_FROM_WEARABLE = 1002
        val JSON_MESSAGE_CHANGE_SETTING_MOBILE_NETWORK_FROM_WEARABLE = 1050

        /**
         * Lock and reset codes run 1301 to 1304; the RAND pair below continues at 1305/1306.
         */
        val JSON_MESSAGE_FMG_LOCK_GEAR_STATE_REQUEST = 1301
        val JSON_MESSAGE_FMG_LOCK_GEAR_REQUEST = 1302
        val JSON_MESSAGE_FMG_LOCK_GEAR_RESPONSE = 1303
        val JSON_MESSAGE_FMG_RESET_GEAR_RESPONSE = 1304

        val JSON_MESSAGE_STOP_READING_CALLFORWARDING = 1028
        val JSON_MESSAGE_CHANGE_SETTING_AUTO_CFD_FROM_WEARABLE = 1022
        val JSON_MESSAGE_RECEIVE_CLOCK_PREVIEW_FROM_WEARABLE = 1023
        val JSON_MESSAGE_WATCH_FACE_PROGESS_UPDATE_FROM_WEARABLE = 1024
        val JSON_MESSAGE_CALL_FORWARDING_MENU_REFRESH = 1025
        val JSON_MESSAGE_MGR_SETTING_APPS_ORDER_TYPE_REQ = 1027
        val JSON_MESSAGE_UPS_MODE_RESPONSE_FROM_WEARABLE = 1201

        /**
         * The request takes 1305 and the response one above it.
         */
        val JSON_MESSAGE_FMG_LOCK_GEAR_RAND_REQUEST = 1305
        val JSON_MESSAGE_FMG_LOCK_GEAR_RAND_RESPONSE = 1306

        val JSON_MESSAGE_SET_SETTING_SMART_RELAY_FROM_APPSIDE = 2008
        val JSON_MESSAGE_SET_SETTING_GESTURE_FROM_APPSIDE = 2110
        val JSON_MESSAGE_SET_SETTING_POWERKEYDOUBLE_FROM_APPSIDE = 2120
        val JSON_MESSAGE_REQUEST_START_FIND_MY_WEARABLE_DEVICE_FROM_APPSIDE = 2303
        val JSON_MESSAGE_REQUEST_STOP_FIND_MY_WEARABLE_DEVICE_FROM_APPSIDE = 2304
        val JSON_MESSAGE_SEND_SETTING_RESULT_DATA = 2400
        val JSON_MESSAGE_SET_SETTING_SAFETY_ASSISTANCE_FROM_APPSIDE = 2010
        val JSON_MESSAGE_SET_SETTING_SAFETY_ASSISTANCE_FROM_APPSIDE_UNCONDITIONALLY = 2011
        val JSON_MESSAGE_REQUEST_SETTING_VOICE_CONTROL_FROM_APPSIDE = 2107
        val JSON_MESSAGE_REQUEST_SEND_HELP_MSG_VOICE_RECORDING_FROM_APPSIDE = 2109
        val JSON_MESSAGE_REQUEST_EULA_SCREEN_LAUNCHED_FROM_APPSIDE = 2110
        val JSON_MESSAGE_REQUEST_WEARABLE_RESET_FROM_APPSIDE = 2303
        val JSON_MESSAGE_REQUEST_FMG_DISABLE_CALLFORWARDING_GEAR = 2305
        val JSON_MESSAGE_REQUEST_WEARABLE_LOCATION_FROM_APPSIDE = 2306
        val JSON_MESSAGE_CHANGE_SETTING_PALM_MOTION_SWIPE_CAPTURE_FROM_APPSIDE = 2220
        val JSON_MESSAGE_SET_FONT_FROM_APPSIDE = 4200
        // Appside message to enable/disable calldivert when BT connectivity lost.
        val JSON_MESSAGE_CHANGE_SETTING_CALL_FORWARDING_FROM_APPSIDE = 2200
        // Send setting changes in palmmotion palmover
        val JSON_MESSAGE_CHANGE_SETTING_PALM_MOTION_PALM_OVER_FROM_APPSIDE = 2210
        val JSON_MESSAGE_SET_IME_FROM_APPSIDE = 4300
        val JSON_MESSAGE_SETTING_CHANGE_GEARNUMBER_FROM_APPSIDE = 2451
        // Appside message to enable/disable call forwarding.
        val JSON_MESSAGE_SETTING_CALLFORWARDING_ACTIVATE_FROM_APPSIDE = 2450
        val JSON_MESSAGE_CHANGE_SETTING_MOBILE_NETWORK_FROM_APPSIDE = 2700
        val JSON_MESSAGE_REQUEST_HANDLE_RESET_GEAR_FROM_APPSIDE = 2710
        val JSON_MESSAGE_SETTING_READING_CALLFORWARD_SETTINGS_FROM_APPSIDE = 1009
        val JSON_MESSAGE_EMAIL_LOGGING_SETTING = 2800
        val JSON_MESSAGE_SEND_REQUEST_WATCHFACE_RESOURCE_FROM_APPSIDE = 506
        val JSON_MESSAGE_SYNC_WIFI_AP_DATA_FROM_APPSIDE = 6146
        // Request JSON messages regarding MyApps from Appside
        val JSON_MESSAGE_SET_MYAPSS_DATA_FROM_APPSIDE = 7000
        val JSON_MESSAGE_SET_MYAPSS_REORDER_FROM_APPSIDE = 7020
        val JSON_MESSAGE_SETTING_SMART_REPLY_FROM_APPSIDE = 2050
        val JSON_MESSAGE_SET_PRIMARY_CONTACTS_FROM_APPSIDE_NS = 1011
        val JSON_MESSAGE_SETTING_AUTO_UPDATE = 7210
        val JSON_MESSAGE_SETTING_AUTO_UPDATE_NOTIFICATION_SETTING = 7211
        val JSON_MESSAGE_ACCOUNT_INFO_RES = 17007
        val JSON_MESSAGE_SET_PSM_OFF_ON = 9000
        val JSON_MESSAGE_SET_HIDE_APSS_FROM_APPSIDE = 7002
        val JSON_MESSAGE_TEXT_TEMPLATE_IN_EDIT_MODE_REQ = 6201
        val JSON_MESSAGE_SET_WIDGETS_REORDER_FROM_APPSIDE = 7011
        val JSON_MESSAGE_WATCH_CMC_REGISTER_REQ = 6121

        /**
         * From 6015 on, SOS codes are odd and fall detection codes even: 6015/6016 unconditional
         * sync, 6017/6018 sync results, 6020/6021 agreements.
         */
        val OOBE_FLOW_CONTINUE_REQUEST = 6000
        val JSON_MESSAGE_SET_RUNESTONE_SETTING_FROM_APPSIDE = 6001
        /**
         * Init results are 6011 for SOS and 6013 for fall detection, each followed by its sync
         * indication at 6012 and 6014.
         */
        val JSON_MESSAGE_INITIALIZE_SOS_FROM_WATCH_RES = 6011
        val JSON_MESSAGE_SOS_REQUEST_SYNC_IND = 6012
        val JSON_MESSAGE_INITIALIZE_FALL_DETECTION_FROM_WATCH_RES = 6013
        val JSON_MESSAGE_FALL_DETECTION_SYNC_IND = 6014
        val JSON_MESSAGE_SOS_REQUEST_UNCONDITIONALLY_SYNC_IND = 6015
        val JSON_MESSAGE_FALL_DETECTION_UNCONDITIONALLY_SYNC_IND = 6016
        val JSON_MESSAGE_SOS_REQUEST_SYNC_IND_RES = 6017
        val JSON_MESSAGE_FALL_DETECTION_SYNC_IND_RES = 6018
        val JSON_MESSAGE_GET_SAFTY_SETTING_REQ = 6019
        val JSON_MESSAGE_AGREEMENT_SOS_REQUEST_REQ = 6020
        val JSON_MESSAGE_AGREEMENT_FALL_DETECTION_REQ = 6021

        val SAFETY_RES_TYPE_INIT_SOS_REQUEST = 0
        val SAFETY_TYPE_SOS_REQUEST = 32

        /**
         * Sync kinds start at 1.
         */
        val SYNC_IDLE_CLOCK = 1
        val SYNC_SETTING_LIST = 2

        val JSON_MESSAGE_DIAGNOSTIC_LOG_SYNC_IND = 6101

        val DIAGNOSTIC_AGREED = "prefDiagnosticAgreed"
        val INFO_LINK_AGREED = "prefInfoLinkAgreed"

        val JSON_MESSAGE_APP_USER_AGREEMENT_REQ = 6132
        val JSON_MESSAGE_APP_USER_AGREEMENT_FMDFMG_REQ = 6133

        /**
         * Continues the 6146 Wi-Fi AP sync code and runs on to 6149.
         */
        val JSON_MESSAGE_REQUEST_APP_INFO_FROM_APPSIDE = 6147
        val JSON_MESSAGE_PUSH_APPS_LIST_DISABLED_REQ = 6148
        val JSON_MESSAGE_AUTO_SWITCH_CONNECTION = 6149
        val JSON_MESSAGE_ANDROID_INTENT_RES = 6200
        val JSON_MESSAGE_SHOW_ON_GEAR_REQ = 6202
        /**
         * Requests to the gear take odd numbers and their responses the next even one: 8005/8006,
         * 8009/8010.
         */
        val JSON_MESSAGE_REQUEST_BACKUP_ITEMS_FROM_GEAR = 8005
        val JSON_MESSAGE_RESPONSE_BACKUP_ITEMS_FROM_GEAR = 8006
        val JSON_MESSAGE_REQUEST_RESTORE_ITEMS_FROM_GEAR = 8009
        val JSON_MESSAGE_RESPONSE_RESTORE_ITEMS_FROM_GEAR = 8010
        val JSON_MESSAGE_RESPONSE_STATUS_TO_GEAR = 8013
        val JSON_MESSAGE_BNR_INTERNAL_REQ = 10000
        val JSON_MESSAGE_ACCOUNT_LINKING_RES = 12006
        val JSON_MESSAGE_GET_APP_ICON = 17003
        val JSON_MESSAGE_GET_WIDGET_ICON = 17004

        // Preference keys
        val SETTING_SHARED_PREFERENCES_WAKEUP_GESTURE_KEY = "prefWakeupGesture1"
        val SETTING_SMART_REPLY_PREF = "prefSmartReply"

        val DEFAULT_PD_CLASSNAME = "com.samsung.android.app.twatchmanager.pddefaultclockwidget.watchface.DefaultClockWidgetWatchFaceService"
        val DEFAULT_CLOCK_PKGNAME = "com.samsung.android.app.twatchmanager.pddefaultclockwidget"
        val DEFAULT_FONT_FAMILYNAME = "SamsungSans"
        /**
         * Written in the short package/.Class form that Android ComponentName strings use, where
         * ".CommonIme" is relative to the package before the slash.
         */
        val DEFAULT_IME_CLASSNAME = "com.samsung.android.sdk.rssl/.CommonIme"

        val MESSAGE_RESTORE_READY = 2000
        val MESSAGE_RESTORE_COMPLETE = 2001
        val MESSAGE_CLOCKS_UNINSTALL_COMPLETE = 2002
        val MESSAGE_WAPPS_UNINSTALL_COMPLETE = 2003
        val MESSAGE_WEARABLE_APP_UNINSTALL_COMPLETE = 2004
        /**
         * Uninstall results: 1 for the finish checker and -1 for unknown, so they can never be
         * confused.
         */
        val UNINSTALL_FROM_FINISH_CHECKER = 1
        /**
         * Negative, so it cannot match any of the positive result codes.
         */
        val UNINSTALL_UNKNOWN_RESULT = -1
        val RESTORE_PROGRESS_UPDATE = 2005
        val RESTORE_NOW_COMPLETE = 2006
        val JSON_MESSAGE_RESPONSE_NUMBERSYNC_REGISTER_FROM_WEARABLE = 2007
        val JSON_MESSAGE_UPDATE_NUMBERSYNC_REGISTER_FROM_WEARABLE = 2008
        val JSON_MESSAGE_SHOW_WHILE_WEARING_GEAR_REQ = 2050
        val RESTORE_NOTIFICATION_ID = 2009

        val JSON_MESSAGE_UPDATE_QM_LIST_REQ_FROM_WEARABLE = 2050
        val JSON_MESSAGE_UPDATE_CR_LIST_REQ_FROM_WEARABLE = 2051
        val INTENT_BACKUP_FILE_RECIEVED = "com.samsung.gearmanager.action.BACKUP_FILE_RECIEVED"
        /**
         * Setup types are consecutive, 3000 for clocks up to 3004 for call forwarding.
         */
        val DEVICE_SETUP_TYPE_CLOCKS = 3000
        val DEVICE_SETUP_TYPE_MYAPPS = 3001
        val DEVICE_SETUP_TYPE_SETTINGS = 3002
        val DEVICE_SETUP_TYPE_FONTS = 3003
        val DEVICE_SETUP_TYPE_CALLFORWARDING = 3004
        val PACKAGE_NAME_SAP_ACCESSORY = "com.samsung.accessory.saproviders.sacontentproviders"
        val FILE_TRANS_PROVIDER = "com.samsung.accessory.saproviders.sastpprovider"

        // UHM process name
        val THIN_UNIFIED_HOST_MANAGER = "t-unifiedhostmanager"

        // Backup and restore
        val BNR_STATE_NONE = 0
        /**
         * Holds the current backup and restore mode; BNR_STATE_NONE is its 0 value.
         */
        val PREF_KEY_BNR_MODE = "prefBnrMode"
        val PREF_BACKUP_DONE = "prefBackupDone"
        /**
         * Preference file name; BACKUP_TIME and RESTORE_TIME below are the keys stored inside it.
         */
        val SHARED_PREF_BACKUP_TIME = "backup_time_pref"
        val BACKUP_TIME = "backup_time"
        val RESTORE_TIME = "restore_time"
        val REPLY_CHOICE_VALUE = "reply_choice_value"
    }

}
