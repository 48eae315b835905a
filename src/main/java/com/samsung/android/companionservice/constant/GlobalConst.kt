/*
 * Holds the fixed strings and integers that the companion service passes between its parts and
 * exchanges with the wearable. These cover intent action names and extras, shared-preference file
 * names and keys, and numeric ids of JSON messages. They also cover capability keys reported by
 * the wearable and the host, install and uninstall source codes, backup and restore command codes,
 * and resource keys for quick-reply templates. Nothing here runs logic; callers read each value
 * from the companion object, for example GlobalConst.TRUE. Several groups reuse the same number or
 * string, so a raw value alone does not always tell which constant produced it.
 */
package com.samsung.android.companionservice.constant

import java.util.ArrayList
import java.util.Arrays

/**
 * Declares no abstract members, so the interface only scopes the companion object and the nested
 * enum below. Nothing has to be implemented to use the values.
 */
interface GlobalConst {

    /**
     * Holds every constant in the file as one process-wide instance. The const val entries are
     * inlined into callers at compile time, so changing one needs the callers recompiled as well.
     * Reading a const does not start the companion's initialisation; reading a plain val does.
     */
    companion object {
        /**
         * The platform matches permission names by exact string, so this text has to equal the
         * name declared in the manifest character for character.
         */
        const val ACCESS_UNIFIED_HOST_MANAGER_PERM = "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER"
        /**
         * Pairs with ACTION_DEVICE_DETACHED. The two strings differ only in the last segment,
         * ATTACHED versus DETACHED, so a filter listening for both must register each action
         * separately.
         */
        const val ACTION_DEVICE_ATTACHED = "android.accessory.device.action.ATTACHED"
        const val ACTION_DEVICE_DETACHED = "android.accessory.device.action.DETACHED"
        // Device features - telephony
        const val DEVICE_FEATURE_HOST_TELEPHONY = "telephony"
        // Device features - wearable tel
        const val DEVICE_FEATURE_WEARABLE_VOICECALL = "voicecall"
        /**
         * Together with WALLPAPERS = 1 and GALLERY = 2, these two fill the distinct values 1 to 4.
         * Code that switches on one of these numbers can therefore tell all four apart.
         */
        const val ESIM_JPG_ICON = 3
        const val ESIM_PNG_ICON = 4
        /**
         * The strings TRUE, FALSE and NULL are text, not Boolean or null values. A case-sensitive
         * equals against "True" or "NULL" does not match them.
         */
        const val FALSE = "false"
        const val GALLERY = 2
        /**
         * Both this key and IS_GEAR_RESET_NEEDED are plain key strings. Whatever preference file
         * they are read from, the writer and the reader must use the same file for the values to
         * meet.
         */
        const val IS_FIRST_CONNECTION = "isFirstConnection"
        const val IS_GEAR_RESET_NEEDED = "isGearResetNeeded"
        /**
         * Belongs to the 8005–8013 group. In that group each request id from 8005 to 8009 is odd,
         * and its response is the next number: 8005/8006, 8007/8008 and 8009/8010.
         */
        const val JSON_MESSAGE_REQUEST_DELETE_ITEMS_FROM_GEAR = 8007
        const val JSON_MESSAGE_RESPONSE_DELETE_ITEMS_FROM_GEAR = 8008
        /**
         * Falls inside the 6000–6021 range used by the safety and setup messages further down. It
         * sits between OOBE_FLOW_CONTINUE_REQUEST = 6000 and
         * JSON_MESSAGE_INITIALIZE_SOS_FROM_WATCH_RES = 6011.
         */
        const val JSON_MESSAGE_SEND_REQUEST_NUMBERSYNC_SETUP_FROM_APPSIDE = 6010
        /**
         * The two cloud responses, 8011 and 8012, follow the restore response 8010.
         * JSON_MESSAGE_RESPONSE_STATUS_TO_GEAR = 8013 comes after them.
         */
        const val JSON_RESPONSE_FOR_CLOUD_BACKUP = 8011
        const val JSON_RESPONSE_FOR_CLOUD_RESTORE = 8012
        const val KEY_ESIM_OPERATOR_LIST = "esim_operator_list"
        /**
         * Ten million fits easily in an Int, whose maximum is 2,147,483,647. Comparing an Int size
         * against it therefore cannot overflow.
         */
        const val MAX_ARRAY_SIZE_LIMIT = 10000000
        const val NULL = "null"
        const val NUMBERSYNC_DO_NOT_AGAIN = "prefNumbersyncDoNotAgain"
        /**
         * Names a preference file, not a key. NUMBERSYNC_DO_NOT_AGAIN on the previous line is
         * written as a key string.
         */
        const val PREF_SETTING = "PrefSettings"
        const val TRUE = "true"
        /**
         * Shares the int space 1 to 4 with GALLERY, ESIM_JPG_ICON and ESIM_PNG_ICON.
         */
        const val WALLPAPERS = 1
        const val WEARABLE_PHONENUMBER_INIT_PREF = "wearable_phoneNumber_init_pref"

        // Gear app category names
        val GEAR_APP_CATEGORY_CLOCK = "clock"
        /**
         * The category names are strings, while GEAR_APP_CATEGORY_UNKNOWN and the numbered
         * categories below are ints. A value from one half can't be compared with the other
         * without conversion.
         */
        val GEAR_APP_CATEGORY_APP = "app"
        val GEAR_APP_CATEGORY_FONT = "font"
        val GEAR_APP_CATEGORY_TTS = "tts"
        val GEAR_APP_CATEGORY_IME = "ime"
        /**
         * -0x00000001 is just -1 written in hex. It is the only const in this category group, so
         * it alone can appear in an annotation argument.
         */
        const val GEAR_APP_CATEGORY_UNKNOWN = -0x00000001
        /**
         * The eight numbered categories run without gaps from 1 to 8. None of them equals the
         * unknown value of -1.
         */
        val GEAR_APP_CATEGORY_PRELOAD_STANDALONE_FIRST_INSTALL = 1
        val GEAR_APP_CATEGORY_DOWNLOADED_STANDALONE_FIRST_INSTALL = 2
        val GEAR_APP_CATEGORY_PRELOAD_STANDALONE_UPDATED = 3
        val GEAR_APP_CATEGORY_PRELOAD_COMBO_APP_UPDATED = 4
        val GEAR_APP_CATEGORY_DOWNLOADED_STANDALONE_UPDATED = 5
        val GEAR_APP_CATEGORY_PRELOAD_STANDALONE_CONVERTED_TO_COMBO = 6
        val GEAR_APP_CATEGORY_DOWNLOADED_STANDALONE_CONVERTED_TO_COMBO = 7
        val GEAR_APP_CATEGORY_DOWNLOADED_COMBO_CONVERTED_TO_STANDALONE = 8

        /**
         * Stands alone in the 5000 range apart from
         * JSON_MESSAGE_RESPONSE_WEARABLE_LOCATION_FROM_WEARABLE = 5062.
         */
        val JSON_MESSAGE_REQ_OPEN_APP = 5001

        // setup wizard's step
        const val CLOCKS_SETUP = 0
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

        /**
         * The value 1 here is unrelated to the 1 used by MYAPPS_SETUP or WALLPAPERS. Only the
         * constant's name ties a use of it to this meaning.
         */
        val MANAGER_CHANNEL_ID = 1
        /**
         * Like the other action strings, a receiver's IntentFilter matches this text exactly, so
         * sender and receiver must both use this constant.
         */
        val APP_SYNC_COMPLETED = "com.samsung.action.APP_SYNC_COMPLETED"
        /**
         * Both model-name strings are capitalised. Matching a reported model against them with
         * plain equals is case-sensitive, so "gear" would not match MODEL_NAME_GEAR.
         */
        val MODEL_NAME_GEAR = "Gear"
        val MODEL_NAME_NECKLET = "Necklet"
        val BLOCK_EMERGENCY_MESSAGE = "BlockEmergencyMessage"
        /**
         * Carries no package prefix, unlike ACTIVITY_NAME_GEAROPLUGIN_MAIN. A package must be
         * prepended before it can serve as a full class name. ACTIVITY_NAME_TUTORIAL is relative
         * in the same way.
         */
        val ACTIVITY_NAME_UHM_CONNECT = "activity.UHMConnectActivity"
        /**
         * Fully qualified class names. MAIN and SECOND share every segment except the final class
         * name.
         */
        val ACTIVITY_NAME_GEAROPLUGIN_MAIN = "com.samsung.android.app.twatchmanager.miniplugin.gmp.ui.activity.MainActivity"
        val ACTIVITY_NAME_GEAROPLUGIN_SECOND = "com.samsung.android.app.twatchmanager.miniplugin.gmp.ui.activity.SecondActivity"
        val ACTIVITY_NAME_TUTORIAL = "tutorial.TutorialActivity"
        val PACKAGE_NAME_TSHARE = "com.samsung.android.app.fileshare"
        /**
         * The two order types are upper-case tokens. A stored order type has to be compared with
         * them exactly.
         */
        val MYAPPS_ORDER_TYPE_ALPHABET = "ALPHABET"
        val MYAPPS_ORDER_TYPE_APPS_ORDER_XML = "APPS_ORDER_XML"
        /**
         * Names the root element of the settings XML. TAG_XML_ITEM names the child element
         * repeated under it.
         */
        val TAG_SETTING_ROOT = "settingdata"
        val TAG_XML_ITEM = "item"
        /**
         * The four result tags share the suffix "_resultget". Only the part before the suffix
         * tells them apart.
         */
        val TAG_SMARTRELAY = "smart_relay_resultget"
        val TAG_ALWAYSONCLOCK = "always_on_clock_resultget"
        val TAG_MUSICCONTROLLER = "music_controller_resultget"
        val TAG_CLOCKCOLOR = "clock_color_resultget"
        /**
         * Grouped with the tags, but the value follows the "pref" key style of
         * NUMBERSYNC_DO_NOT_AGAIN. TAG_LOGS on the next line does the same.
         */
        val TAG_CONTACTS = "prefPrimaryContactsNumber"
        val TAG_LOGS = "prefAutoTransferLogs"
        val ACTION_LANGUAGE_CHANGING = "com.samsung.action.LANGUAGE_CHANGING"
        val ACTION_PLUGIN_CHANGE_NOTI = "com.samsung.level0.intent.action.PLUGIN_CHANGE_NOTI"
        /**
         * This text is identical to the platform's Intent.ACTION_LOCALE_CHANGED. A filter built
         * with either string matches the same broadcast.
         */
        val ACTION_LOCALE_CHANGED = "android.intent.action.LOCALE_CHANGED"
        val ACTION_CITY_INFO_RESPONSE = "com.samsung.action.CITYINFO_RESPONSE_GENERIC"
        val ACTION_DUALCLOCK_SETTING_INFO = "com.samsung.level0.intent.action.DUALCLOCK_SETUP_SETTING_INFO"
        /**
         * Unlike most actions here, this string has no ".action." segment. A filter must use it
         * exactly as written.
         */
        val ACTION_WEARABLE_RESET_NEEDED = "com.samsung.gearmanager.device.factoryreset"
        val ACTION_BACKUP_LOG = "com.samsung.action.LOG_BACKUP"
        val ACTION_NUMBERSYNC_REGISTER = "com.samsung.action.NUMBERSYNC_REGISTER"
        val ACTION_NUMBERSYNC_STATE = "com.samsung.action.NUMBERSYNC_STATE"
        val ACTION_START_FOTA_UPDATE = "com.samsung.gear.action.FOTA_UPDATE"
        /**
         * Written in lower case without a package-style prefix. It is still matched verbatim like
         * every other action.
         */
        val ACTION_FULL_SYNC_NEEDED = "action.wearable.fullsyncneeded"
        val ACTION_FOTA_UPDATE_BADGE_COUNT = "com.samsung.gearnotiset.action.FOTA_UPDATE_BADGE_COUNT"
        val ACTION_GEAR_WEAR_ONOFF_SETTING_UPDATE = "com.samsung.action.GEAR.GEAR_WEAR_ONOFF_SETTING_UPDATE"
        val ACTION_START_NOTIFICATION_INIT = "action.start.notification.init"
        val ACTION_WRONG_CONNECTION_RESET_GEAR_RECONNECT = "com.samsung.gearmanager.wrongconnection.reset.action.reconnect"
        /**
         * The screen-lock, recents and apps-icon constants come in pairs. In each pair, the _KEY
         * member holds the "pref"-prefixed string, while the other member has no prefix.
         */
        val PREF_SCREEN_LOCK = "screen_lock"
        val PREF_SCREEN_LOCK_KEY = "prefScreenLock"
        val PREF_IS_RECENTS_OPTION_SELECTED = "is_recent_option_selected"
        val PREF_IS_RECENTS_OPTION_SELECTED_KEY = "prefIsRecentsOptionSelected"
        val PREF_NAME_APPS_ICON_MSG = "apps_icon_msg"
        val PREF_KEY_APPS_ICON_MSG_STATUS = "prefAppsIconMsgStatus"

        /**
         * The ids received from the wearable sit mostly between 1000 and 1050, but they are not in
         * numeric order. 1005 and 1017 appear after 1015, so a new id must be checked against the
         * whole list rather than the last line.
         */
        val JSON_MESSAGE_CHANGE_SETTING_SMART_RELAY_FROM_WEARABLE = 1012
        val JSON_MESSAGE_CHANGE_SETTING_GESTURE_FROM_WEARABLE = 1013
        val JSON_MESSAGE_REQUEST_STOP_FIND_MY_WEARABLE_DEVICE_FROM_WEARABLE = 1014
        val JSON_MESSAGE_RESPONSE_FIND_MY_WEARABLE_DEVICE_ACTIVITY_STARTED_FROM_WEARABLE = 1015
        /**
         * 1005 lies between 1004 (the 3G connection value) and 1009 (reading call forwarding).
         * Those two neighbours are declared elsewhere in the file.
         */
        val JSON_MESSAGE_RESPONSE_SCREENLOCK_FROM_WEARABLE = 1005
        val JSON_MESSAGE_FINISH_SETUP_WIZARD_FROM_WEARABLE = 1021
        val JSON_MESSAGE_RESPONSE_READY_FOR_RESTORE_FROM_WEARABLE = 1017
        val JSON_MESSAGE_CHANGE_MY_APPS_REORDER_FROM_WEARABLE = 1020
        val JSON_MESSAGE_CHANGE_SETTING_PDPRESSING_FROM_WEARABLE = 1003
        val JSON_MESSAGE_3G_CONNECTION_VALUE_SET_FROM_WEARABLE = 1004
        val JSON_MESSAGE_RESPONSE_WEARABLE_LOCATION_FROM_WEARABLE = 5062
        // Push Msg from Wearable for FMD
        val JSON_MESSAGE_RESPONSE_FIND_MY_WEARABLE_ALERTSTART_FROM_WEARABLE = 1000
        /**
         * 1010 comes just before JSON_MESSAGE_SET_PRIMARY_CONTACTS_FROM_APPSIDE = 1011 and
         * JSON_MESSAGE_CHANGE_SETTING_SMART_RELAY_FROM_WEARABLE = 1012.
         */
        val JSON_MESSAGE_CHANGE_SETTING_INCOMING_CALL_FROM_WEARABLE = 1010
        /**
         * Equals JSON_MESSAGE_SET_FONT_FROM_APPSIDE = 4200. Likewise, the IME id from the wearable
         * below also uses 4200, so 4200 alone does not name one message.
         */
        val JSON_MESSAGE_CHANGE_FONT_FROM_WEARABLE = 4100
        /**
         * Equals the matching _FROM_APPSIDE constant: 2210 for palm over and 2220 for swipe
         * capture. Both directions use one number per setting.
         */
        val JSON_MESSAGE_CHANGE_SETTING_PALM_MOTION_PALM_OVER_FROM_WEARABLE = 2210
        val JSON_MESSAGE_CHANGE_SETTING_PALM_MOTION_SWIPE_CAPTURE_FROM_WEARABLE = 2220
        val JSON_MESSAGE_CHANGE_IME_FROM_WEARABLE = 4200
        // Regarding UPS
        val JSON_MESSAGE_CHANGE_UPS_STATE_FROM_WEARABLE = 1200
        /**
         * 1040 and 1050 are the only ids in steps of ten among the wearable-side messages from
         * 1002 to 1050.
         */
        val JSON_MESSAGE_CHANGE_HOST_LOCATION_FROM_WEARABLE = 1040
        val JSON_MESSAGE_LOCALE_CHANGED_FROM_WEARABLE = 1002
        val JSON_MESSAGE_CHANGE_SETTING_MOBILE_NETWORK_FROM_WEARABLE = 1050

        /**
         * The find-my-gear lock group runs from 1301 to 1304. It continues with
         * JSON_MESSAGE_FMG_LOCK_GEAR_RAND_REQUEST = 1305 and the RAND response = 1306 further
         * down.
         */
        val JSON_MESSAGE_FMG_LOCK_GEAR_STATE_REQUEST = 1301
        val JSON_MESSAGE_FMG_LOCK_GEAR_REQUEST = 1302
        val JSON_MESSAGE_FMG_LOCK_GEAR_RESPONSE = 1303
        val JSON_MESSAGE_FMG_RESET_GEAR_RESPONSE = 1304

        /**
         * Together with 1022 to 1027 below, this forms a block from 1022 to 1028 with no gaps.
         */
        val JSON_MESSAGE_STOP_READING_CALLFORWARDING = 1028
        val JSON_MESSAGE_CHANGE_SETTING_AUTO_CFD_FROM_WEARABLE = 1022
        val JSON_MESSAGE_RECEIVE_CLOCK_PREVIEW_FROM_WEARABLE = 1023
        val JSON_MESSAGE_WATCH_FACE_PROGESS_UPDATE_FROM_WEARABLE = 1024
        val JSON_MESSAGE_CALL_FORWARDING_MENU_REFRESH = 1025
        val JSON_MESSAGE_MGR_SETTING_APPS_ORDER_TYPE_REQ = 1027
        /**
         * Follows JSON_MESSAGE_CHANGE_UPS_STATE_FROM_WEARABLE = 1200 as the next number in the UPS
         * group.
         */
        val JSON_MESSAGE_UPS_MODE_RESPONSE_FROM_WEARABLE = 1201

        /**
         * Extends the FMG lock series from 1304 to 1306. The request is odd and its response is
         * the next number.
         */
        val JSON_MESSAGE_FMG_LOCK_GEAR_RAND_REQUEST = 1305
        val JSON_MESSAGE_FMG_LOCK_GEAR_RAND_RESPONSE = 1306

        /**
         * Has the same value, 2008, as JSON_MESSAGE_UPDATE_NUMBERSYNC_REGISTER_FROM_WEARABLE. A
         * when that lists both would take whichever branch it meets first.
         */
        val JSON_MESSAGE_SET_SETTING_SMART_RELAY_FROM_APPSIDE = 2008
        /**
         * Equals JSON_MESSAGE_REQUEST_EULA_SCREEN_LAUNCHED_FROM_APPSIDE = 2110, so the number
         * alone does not say which of the two requests was meant.
         */
        val JSON_MESSAGE_SET_SETTING_GESTURE_FROM_APPSIDE = 2110
        val JSON_MESSAGE_SET_SETTING_POWERKEYDOUBLE_FROM_APPSIDE = 2120
        /**
         * Shares 2303 with JSON_MESSAGE_REQUEST_WEARABLE_RESET_FROM_APPSIDE. The stop request that
         * follows is 2304.
         */
        val JSON_MESSAGE_REQUEST_START_FIND_MY_WEARABLE_DEVICE_FROM_APPSIDE = 2303
        val JSON_MESSAGE_REQUEST_STOP_FIND_MY_WEARABLE_DEVICE_FROM_APPSIDE = 2304
        val JSON_MESSAGE_SEND_SETTING_RESULT_DATA = 2400
        /**
         * The unconditional variant is the next number, 2011. This matches the 6015/6016
         * unconditional sync ids, which also sit beside their normal forms.
         */
        val JSON_MESSAGE_SET_SETTING_SAFETY_ASSISTANCE_FROM_APPSIDE = 2010
        val JSON_MESSAGE_SET_SETTING_SAFETY_ASSISTANCE_FROM_APPSIDE_UNCONDITIONALLY = 2011
        val JSON_MESSAGE_REQUEST_SETTING_VOICE_CONTROL_FROM_APPSIDE = 2107
        val JSON_MESSAGE_REQUEST_SEND_HELP_MSG_VOICE_RECORDING_FROM_APPSIDE = 2109
        /**
         * Its value, 2110, repeats JSON_MESSAGE_SET_SETTING_GESTURE_FROM_APPSIDE.
         */
        val JSON_MESSAGE_REQUEST_EULA_SCREEN_LAUNCHED_FROM_APPSIDE = 2110
        val JSON_MESSAGE_REQUEST_WEARABLE_RESET_FROM_APPSIDE = 2303
        val JSON_MESSAGE_REQUEST_FMG_DISABLE_CALLFORWARDING_GEAR = 2305
        val JSON_MESSAGE_REQUEST_WEARABLE_LOCATION_FROM_APPSIDE = 2306
        val JSON_MESSAGE_CHANGE_SETTING_PALM_MOTION_SWIPE_CAPTURE_FROM_APPSIDE = 2220
        /**
         * 4200 is also the value of JSON_MESSAGE_CHANGE_IME_FROM_WEARABLE. The app-side IME id
         * below uses 4300, so IME differs by direction while this value overlaps.
         */
        val JSON_MESSAGE_SET_FONT_FROM_APPSIDE = 4200
        // Appside message to enable/disable calldivert when BT connectivity lost.
        val JSON_MESSAGE_CHANGE_SETTING_CALL_FORWARDING_FROM_APPSIDE = 2200
        // Send setting changes in palmmotion palmover
        val JSON_MESSAGE_CHANGE_SETTING_PALM_MOTION_PALM_OVER_FROM_APPSIDE = 2210
        val JSON_MESSAGE_SET_IME_FROM_APPSIDE = 4300
        /**
         * Sits one above JSON_MESSAGE_SETTING_CALLFORWARDING_ACTIVATE_FROM_APPSIDE = 2450.
         */
        val JSON_MESSAGE_SETTING_CHANGE_GEARNUMBER_FROM_APPSIDE = 2451
        // Appside message to enable/disable call forwarding.
        val JSON_MESSAGE_SETTING_CALLFORWARDING_ACTIVATE_FROM_APPSIDE = 2450
        /**
         * 2700 and 2710 are the only app-side ids in the 2700s.
         */
        val JSON_MESSAGE_CHANGE_SETTING_MOBILE_NETWORK_FROM_APPSIDE = 2700
        val JSON_MESSAGE_REQUEST_HANDLE_RESET_GEAR_FROM_APPSIDE = 2710
        /**
         * Carries an app-side name but lies in the 1000 block with the wearable-side ids. It is
         * one below 1010.
         */
        val JSON_MESSAGE_SETTING_READING_CALLFORWARD_SETTINGS_FROM_APPSIDE = 1009
        val JSON_MESSAGE_EMAIL_LOGGING_SETTING = 2800
        /**
         * At 506, this is the smallest message id in the file.
         */
        val JSON_MESSAGE_SEND_REQUEST_WATCHFACE_RESOURCE_FROM_APPSIDE = 506
        /**
         * Starts the run 6146–6149, which continues with the app-info, disabled-apps and
         * auto-switch ids further down.
         */
        val JSON_MESSAGE_SYNC_WIFI_AP_DATA_FROM_APPSIDE = 6146
        // Request JSON messages regarding MyApps from Appside
        val JSON_MESSAGE_SET_MYAPSS_DATA_FROM_APPSIDE = 7000
        /**
         * The MyApps ids are 7000, 7002, 7011 and 7020. The hide-apps and widgets-reorder
         * constants fill the gaps between them.
         */
        val JSON_MESSAGE_SET_MYAPSS_REORDER_FROM_APPSIDE = 7020
        /**
         * Shares 2050 with JSON_MESSAGE_SHOW_WHILE_WEARING_GEAR_REQ and
         * JSON_MESSAGE_UPDATE_QM_LIST_REQ_FROM_WEARABLE. Three constants therefore map to one
         * number.
         */
        val JSON_MESSAGE_SETTING_SMART_REPLY_FROM_APPSIDE = 2050
        val JSON_MESSAGE_SET_PRIMARY_CONTACTS_FROM_APPSIDE_NS = 1011
        /**
         * The notification-setting variant is the next number, 7211.
         */
        val JSON_MESSAGE_SETTING_AUTO_UPDATE = 7210
        val JSON_MESSAGE_SETTING_AUTO_UPDATE_NOTIFICATION_SETTING = 7211
        /**
         * Lies in the 17000s with JSON_MESSAGE_GET_APP_ICON = 17003 and
         * JSON_MESSAGE_GET_WIDGET_ICON = 17004.
         */
        val JSON_MESSAGE_ACCOUNT_INFO_RES = 17007
        val JSON_MESSAGE_SET_PSM_OFF_ON = 9000
        val JSON_MESSAGE_SET_HIDE_APSS_FROM_APPSIDE = 7002
        val JSON_MESSAGE_TEXT_TEMPLATE_IN_EDIT_MODE_REQ = 6201
        val JSON_MESSAGE_SET_WIDGETS_REORDER_FROM_APPSIDE = 7011
        val JSON_MESSAGE_WATCH_CMC_REGISTER_REQ = 6121

        /**
         * Opens the 6000s group. The SOS and fall-detection ids that follow alternate between the
         * two features: 6011/6013 for init responses, 6012/6014 for sync, 6015/6016 for
         * unconditional sync, 6017/6018 for sync responses and 6020/6021 for agreements.
         */
        val OOBE_FLOW_CONTINUE_REQUEST = 6000
        val JSON_MESSAGE_SET_RUNESTONE_SETTING_FROM_APPSIDE = 6001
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
        /**
         * Has the same value, 1, as SAFETY_RES_TYPE_SOS_REQUEST further down. Also,
         * SAFETY_TYPE_SOS_REQUEST = 32 and SAFETY_TYPE_FALL_DETECTION = 1 are the only two type
         * values in the file.
         */
        val SAFETY_RES_TYPE_INIT_SOS_REQUEST = 1
        val SAFETY_TYPE_SOS_REQUEST = 32

        /**
         * The two sync kinds are 1 and 2. No constant here names 0.
         */
        val SYNC_IDLE_CLOCK = 1
        val SYNC_SETTING_LIST = 2

        val JSON_MESSAGE_DIAGNOSTIC_LOG_SYNC_IND = 6101

        /**
         * Both agreement keys use the "pref" prefix, like the other preference keys in this file.
         */
        val DIAGNOSTIC_AGREED = "prefDiagnosticAgreed"
        val INFO_LINK_AGREED = "prefInfoLinkAgreed"

        /**
         * The general agreement request and the FMD/FMG variant are consecutive, 6132 and 6133.
         */
        val JSON_MESSAGE_APP_USER_AGREEMENT_REQ = 6132
        val JSON_MESSAGE_APP_USER_AGREEMENT_FMDFMG_REQ = 6133

        val JSON_MESSAGE_REQUEST_APP_INFO_FROM_APPSIDE = 6147
        val JSON_MESSAGE_PUSH_APPS_LIST_DISABLED_REQ = 6148
        val JSON_MESSAGE_AUTO_SWITCH_CONNECTION = 6149
        /**
         * The run 6200–6202 mixes an intent response, a text-template request (6201) and a
         * show-on-gear request.
         */
        val JSON_MESSAGE_ANDROID_INTENT_RES = 6200
        val JSON_MESSAGE_SHOW_ON_GEAR_REQ = 6202
        /**
         * The backup request (8005) and response (8006) lead the 8005–8013 group. Delete and
         * restore follow, and each response is its request plus one.
         */
        val JSON_MESSAGE_REQUEST_BACKUP_ITEMS_FROM_GEAR = 8005
        val JSON_MESSAGE_RESPONSE_BACKUP_ITEMS_FROM_GEAR = 8006
        val JSON_MESSAGE_REQUEST_RESTORE_ITEMS_FROM_GEAR = 8009
        val JSON_MESSAGE_RESPONSE_RESTORE_ITEMS_FROM_GEAR = 8010
        val JSON_MESSAGE_RESPONSE_STATUS_TO_GEAR = 8013
        /**
         * At 10000, this is the only id in the ten-thousands apart from the 12000 and 17000 ids.
         */
        val JSON_MESSAGE_BNR_INTERNAL_REQ = 10000
        /**
         * 12006 is the only constant in the 12000s.
         */
        val JSON_MESSAGE_ACCOUNT_LINKING_RES = 12006
        val JSON_MESSAGE_GET_APP_ICON = 17003
        val JSON_MESSAGE_GET_WIDGET_ICON = 17004

        // Preference keys
        val SETTING_SHARED_PREFERENCES_WAKEUP_GESTURE_KEY = "prefWakeupGesture1"
        /**
         * Written as a "pref" key string, like SETTING_SHARED_PREFERENCES_WAKEUP_GESTURE_KEY.
         */
        val SETTING_SMART_REPLY_PREF = "prefSmartReply"

        /**
         * The class name begins with DEFAULT_CLOCK_PKGNAME followed by ".watchface.". The default
         * service class therefore lives inside the default clock package.
         */
        val DEFAULT_PD_CLASSNAME = "com.samsung.android.app.twatchmanager.pddefaultclockwidget.watchface.DefaultClockWidgetWatchFaceService"
        val DEFAULT_CLOCK_PKGNAME = "com.samsung.android.app.twatchmanager.pddefaultclockwidget"
        /**
         * A font family name string. It is compared as text with whatever font name is stored or
         * received.
         */
        val DEFAULT_FONT_FAMILYNAME = "SamsungSans"
        /**
         * Uses the flattened component form "package/.Class". ComponentName.unflattenFromString
         * would expand it to the package com.samsung.android.sdk.rssl and the class
         * com.samsung.android.sdk.rssl.CommonIme.
         */
        val DEFAULT_IME_CLASSNAME = "com.samsung.android.sdk.rssl/.CommonIme"

        /**
         * The values 2000 to 2009 are shared by several unrelated constants: restore states,
         * uninstall completions, two numbersync ids and the restore notification id.
         */
        val MESSAGE_RESTORE_READY = 2000
        val MESSAGE_RESTORE_COMPLETE = 2001
        val MESSAGE_CLOCKS_UNINSTALL_COMPLETE = 2002
        val MESSAGE_WAPPS_UNINSTALL_COMPLETE = 2003
        val MESSAGE_WEARABLE_APP_UNINSTALL_COMPLETE = 2004
        /**
         * Uninstall results: 0 for the finish checker and -1 for unknown, so they can never be
         * confused.
         */
        val UNINSTALL_FROM_FINISH_CHECKER = 0
        /**
         * Also equals UNINSTALL_FROM_UNKNOWN_REQUEST and GEAR_APP_CATEGORY_UNKNOWN, both written
         * as -0x00000001. All three are -1.
         */
        val UNINSTALL_UNKNOWN_RESULT = -1
        /**
         * RESTORE_PROGRESS_UPDATE (2005) and RESTORE_NOW_COMPLETE (2006) continue straight on from
         * MESSAGE_WEARABLE_APP_UNINSTALL_COMPLETE (2004).
         */
        val RESTORE_PROGRESS_UPDATE = 2005
        val RESTORE_NOW_COMPLETE = 2006
        val JSON_MESSAGE_RESPONSE_NUMBERSYNC_REGISTER_FROM_WEARABLE = 2007
        val JSON_MESSAGE_UPDATE_NUMBERSYNC_REGISTER_FROM_WEARABLE = 2008
        val JSON_MESSAGE_SHOW_WHILE_WEARING_GEAR_REQ = 2050
        /**
         * If passed as the id to NotificationManager.notify, a later notification posted with the
         * same id replaces the earlier one instead of adding a second.
         */
        val RESTORE_NOTIFICATION_ID = 2009

        val JSON_MESSAGE_UPDATE_QM_LIST_REQ_FROM_WEARABLE = 2050
        /**
         * Sits one above JSON_MESSAGE_UPDATE_QM_LIST_REQ_FROM_WEARABLE, which shares 2050 with
         * other constants. 2051 itself is unique in this file.
         */
        val JSON_MESSAGE_UPDATE_CR_LIST_REQ_FROM_WEARABLE = 2051
        /**
         * Intent filters match this text verbatim, so the sender and the receiver must both use
         * this constant.
         */
        val INTENT_BACKUP_FILE_RECIEVED = "com.samsung.gearmanager.action.BACKUP_FILE_RECIEVED"
        /**
         * The setup types run without gaps from 3000 to 3004. They are separate from the
         * setup-wizard step ids 0 to 12 defined earlier.
         */
        val DEVICE_SETUP_TYPE_CLOCKS = 3000
        val DEVICE_SETUP_TYPE_MYAPPS = 3001
        val DEVICE_SETUP_TYPE_SETTINGS = 3002
        val DEVICE_SETUP_TYPE_FONTS = 3003
        val DEVICE_SETUP_TYPE_CALLFORWARDING = 3004
        /**
         * Must stay declared above providerPkgNames. Plain vals initialise in declaration order,
         * and an array built before this line would capture null.
         */
        val PACKAGE_NAME_SAP_ACCESSORY = "com.samsung.accessory.saproviders.sacontentproviders"
        val FILE_TRANS_PROVIDER = "com.samsung.accessory.saproviders.sastpprovider"

        // UHM process name
        val THIN_UNIFIED_HOST_MANAGER = "t-unifiedhostmanager"
        /**
         * 600 is the only value in the 600s. The BNR mode preference below uses 1 and -1 instead.
         */
        val BNR_STATE_NONE = 600
        /**
         * The stored mode is compared against PREF_KEY_BNR_MODE_SCLOUD = 1 and
         * PREF_KEY_BNR_MODE_NONE = -1.
         */
        val PREF_KEY_BNR_MODE = "prefBnrMode"
        val PREF_BACKUP_DONE = "prefBackupDone"
        /**
         * The file name "backup_time_pref" is the container for the BACKUP_TIME and RESTORE_TIME
         * keys on the next lines.
         */
        val SHARED_PREF_BACKUP_TIME = "backup_time_pref"
        val BACKUP_TIME = "backup_time"
        val RESTORE_TIME = "restore_time"
        val REPLY_CHOICE_VALUE = "reply_choice_value"
        const val PREF_KEY_BNR_MODE_SCLOUD = 1
        const val PREF_KEY_BNR_MODE_NONE = -1

        /**
         * Holds the two provider package names in the same order as they are listed. The array is
         * shared by every reader and its elements can be reassigned, so a write through one caller
         * is seen by all.
         */
        val providerPkgNames = arrayOf<String>(
                PACKAGE_NAME_SAP_ACCESSORY,
                FILE_TRANS_PROVIDER)

        /**
         * The result action and the request action use different package-style prefixes. A
         * listener must register the exact one it expects.
         */
        const val UNKNOWN_SOURCE_RESULT_ACTION = "com.samsung.android.hostmanager.UNKNOWN_SOURCE_RESULT"
        const val UNKNOWN_SOURCE_REQUEST_ACTION = "com.samsung.android.gearoplugin.SHOW_UNKNOWN_SOURCE_ALERT"

        const val MGR_SM_LOG_REQUEST = "com.samsung.android.gearlog_sm_request"

        /**
         * Extra key for the pending install. It differs from
         * FORCE_WIFI_DIRECT_INSTALL_APP_PROVIDER_PACKAGE_NAME, which is "hPackageName", so the two
         * keys cannot be swapped.
         */
        const val PENDING_H_PACKAGE_NAME = "h_packageName"
        const val PENDING_APP_INSTALL_DEVICE_ID = "deviceID"

        const val RESULT_VALUE = "result"

        /**
         * Has the same value, 2, as INSTALL_FROM_OTHER.
         */
        const val PENDING_INSTALL_FROM_OTHER = 0x00000002

        /**
         * The request action and FORCE_WIFI_DIRECT_INSTALL_RESULT_ACTION form a request/result
         * pair. The extras declared between them name the keys carried with the request.
         */
        const val FORCE_WIFI_DIRECT_INSTALL_REQUEST_ACTION =
                "com.samsung.android.gearoplugin.SHOW_FORCE_WIFI_DIRECT_INSTALL_DIALOG"
        const val FORCE_WIFI_DIRECT_INSTALL_DEVICE_ID = "force_wifi_install_deviceId"
        const val FORCE_WIFI_DIRECT_INSTALL_APP_CONSUMER_PACKAGE_NAME = "consumer_package_name"
        const val FORCE_WIFI_DIRECT_INSTALL_APP_PROVIDER_PACKAGE_NAME = "hPackageName"
        const val FORCE_WIFI_DIRECT_INSTALL_RESULT_ACTION =
                "com.samsung.android.hostmanager.FORCE_WIFI_DIRECT_INSTALL_RESULT"
        /**
         * "from" is a short, generic extra key. Any other extra named "from" in the same intent
         * would overwrite it.
         */
        const val FORCE_WIFI_DIRECT_INSTALL_FROM = "from"

        /**
         * Both broadcast actions share the host manager package prefix. Only the last segment
         * tells them apart.
         */
        const val DEVICEINFO_CONNECTED = "com.samsung.android.hostmanager.DEVICEINFO_CONNECTED"
        const val DATA_EXCHANGE_FINISHED_FOR_RESTORE = "com.samsung.android.hostmanager.DATA_EXCHANGE_FINISHED"

        const val INTENT_SCSTOKEN_UPDATED = "com.samsung.android.hostmanager.SCSTOKEN_UPDATED"

        /**
         * Concatenating GALLERY_FOLDER, this prefix and a suffix gives paths such as
         * "/Gallery/extended_wallpaper_1". The folder string already has both a leading and a
         * trailing slash.
         */
        const val GALLERY_PREFIX_FILE_NAME = "extended_wallpaper_"
        const val GALLERY_FOLDER = "/Gallery/"
        const val DIGITAL_CLOCK_NAME = "digital"
        const val MY_PHOTO_CLOCK_NAME = "photo"
        const val U1_CLOCK_NAME = "u1"
        /**
         * An XML file name, listed among the gallery constants.
         */
        const val HISTORYBG_LIST_FILENAME = "HomeBackground_Gallery.xml"

        /**
         * A single lower-case token. It is compared as text, like TRUE and FALSE.
         */
        const val SHOW_ONLY_IF_PRELOADED = "trueonlyifpreloaded"

        /**
         * The connect types are -1, 1 and 2. No constant here names 0.
         */
        const val CONNECT_TYPE_NONE = -1
        const val CONNECT_TYPE_BT = 1
        const val CONNECT_TYPE_SCS = 2

        /**
         * The two exchange-type tokens, "connect" and "sync", are short lower-case strings matched
         * exactly.
         */
        const val CAPABILITY_EXCHANGE_TYPE_CONNECT = "connect"
        const val CAPABILITY_EXCHANGE_TYPE_FORCESYNC = "sync"

        /**
         * The wearable capability keys are dotted, lower-case strings. Several of them, such as
         * "phonenumber", "support.push" and "support.doublepressing.lastapp", also appear among
         * the host keys below with the same text.
         */
        const val DEVICE_FEATURE_WEARABLE_SCS = "scs"
        /**
         * Same text as DEVICE_FEATURE_HOST_PHONE_NUMBER.
         */
        const val DEVICE_FEATURE_WEARABLE_PHONE_NUMBER = "phonenumber"
        const val DEVICE_FEATURE_WEARABLE_CAMERA = "camera"
        const val DEVICE_FEATURE_WEARABLE_GPS = "gps"
        const val DEVICE_FEATURE_WEARABLE_WPS = "wps"
        const val DEVICE_FEATURE_WEARABLE_WIFI_DIRECT = "wifidirect"
        /**
         * Width and height are keys only. The values stored under them are not defined in this
         * file.
         */
        const val DEVICE_FEATURE_WEARABLE_SCREEN_WIDTH = "screen.width"
        const val DEVICE_FEATURE_WEARABLE_SCREEN_HEIGHT = "screen.height"
        const val DEVICE_FEATURE_WEARABLE_SENSOR_BAROMETER = "sensor.barometer"
        const val DEVICE_FEATURE_WEARABLE_SENSOR_MAGNETOMETER = "sensor.magnetometer"
        const val DEVICE_FEATURE_WEARABLE_SENSOR_PHOTOMETER = "sensor.photometer"
        const val DEVICE_FEATURE_WEARABLE_SENSOR_HRM = "sensor.heartrate"
        const val DEVICE_FEATURE_WEARABLE_SENSOR_UV = "sensor.ultraviolet"
        const val DEVICE_FEATURE_WEARABLE_SENSOR_IRLED = "sensor.irled"
        const val DEVICE_FEATURE_WEARABLE_SPEAKER = "speaker"
        const val DEVICE_FEATURE_WEARABLE_BACKUP_RESTORE = "support.backuprestore"
        const val DEVICE_FEATURE_WEARABLE_PACKAGE_MANAGER = "support.packagemanager"
        const val DEVICE_FEATURE_WEARABLE_NOTIFICATION = "support.notification"
        const val DEVICE_FEATURE_WEARABLE_FONT = "support.font"
        const val DEVICE_FEATURE_WEARABLE_TTS = "support.tts"
        const val DEVICE_FEATURE_WEARABLE_IME = "support.ime"
        /**
         * The key ends in ".num", unlike the support.* flag keys around it.
         */
        const val DEVICE_FEATURE_WEARABLE_MORE_IMAGE_NUM = "support.moreimages.num"
        const val DEVICE_FEATURE_WEARABLE_DEVICE_STATUS = "support.devicestatus"
        const val DEVICE_FEATURE_WEARABLE_GESTURE_PALM_MOTION = "support.gesture.palmmotion"
        const val DEVICE_FEATURE_WEARABLE_CONNECTION_AUTO_NECKLET = "support.connection.auto.necklet"
        const val DEVICE_FEATURE_WEARABLE_FMG_LOCKRESET = "support.findmygear.lockreset"
        const val DEVICE_FEATURE_WEARABLE_PP_REPORTDIAGNOSTIC = "support.privacypolicy.reportdiagnostic"
        const val DEVICE_FEATURE_WEARABLE_INSTALL_MUSIC = "install.music"
        const val DEVICE_FEATURE_WEARABLE_INSTALL_SVOICE = "install.svoice"
        const val DEVICE_FEATURE_WEARABLE_ONCIRCLE = "support.oncircle"
        const val DEVICE_FEATURE_WEARABLE_DOUBLESPRESSKEY_LASTAPP = "support.doublepressing.lastapp"
        const val DEVICE_FEATURE_WEARABLE_NOTIFICATION_INDICATOR = "support.notification.indicator"
        const val DEVICE_FEATURE_WEARABLE_PP_NEWSBRIEFING = "support.privacypolicy.newsbriefing"
        const val DEVICE_FEATURE_WEARABLE_FMG_REMOTE_UNLOCK = "support.fmg.remoteunlock"
        const val DEVICE_FEATURE_WEARABLE_FMG_REMOTE_PIN_UNLOCK = "support.fmg.remotepinunlock"
        const val DEVICE_FEATURE_WEARABLE_FMG_OWNERINFO = "support.fmg.ownerinfo"
        const val DEVICE_FEATURE_WEARABLE_MASS_SUPPORT = "support.mass"
        const val DEVICE_FEATURE_WEARABLE_FMG_UPS = "support.fmg.ups"
        /**
         * Same text as DEVICE_FEATURE_HOST_PUSH.
         */
        const val DEVICE_FEATURE_WEARABLE_PUSH = "support.push"
        const val DEVICE_FEATURE_WEARABLE_TEXTTEMPLATE_LIST_VOLT = "support.texttemplate.default.vp1"
        const val DEVICE_FEATURE_WEARABLE_AUTOCONNECTION = "support.connection.autoconnection"
        const val DEVICE_FEATURE_WEARABLE_BATTERY_USAGE = "support.battery.usage"
        const val DEVICE_FEATURE_WEARABLE_HEALTH_SOCIAL_NETWORK_SHARING = "support.health.socialnetworksharing"
        const val DEVICE_FEATURE_WEARABLE_CLOUDBACKUP_PHS1 = "support.scloudbackup.phase1"
        const val DEVICE_FEATURE_WEARABLE_CLOUDBACKUP_PHS2 = "support.scloudbackup.phase2"
        const val DEVICE_FEATURE_WEARABLE_SMARTMANAGER = "support.smartmanager"
        const val DEVICE_FEATURE_WEARABLE_SAFETY_SOLIS = "support.safety.solis"
        /**
         * One of the few wearable keys without the "support." prefix, together with keys such as
         * "install.music" and the sensor keys.
         */
        const val DEVICE_FEATURE_WEARABLE_RELEASE_VERSION = "release.version"
        const val DEVICE_FEATURE_WEARABLE_SAFETY_RESPONSE = "support.safety.response"
        const val DEVICE_FEATURE_WEARABLE_SAFETY_GLYMPSE = "support.safety.glympse"
        const val DEVICE_FEATURE_BATTERY_CARDINFO = "support.battery.cardinfo"
        const val DEVICE_FEATURE_WEARABLE_SAMSUNG_ACCOUNT = "support.samsung.account"
        const val DEVICE_FEATURE_WEARABLE_SORT_BY_RECENTS = "support.sortbyrecents"
        const val DEVICE_FEATURE_SUPPORT_WIDGETS = "support.widgets"
        const val DEVICE_FEATURE_SUPPORT_HIDE_APPS = "support.hide.apps"
        const val DEVICE_FEATURE_SUPPORT_IRS = "support.irs"
        /**
         * The value "support.wearonoff.always" is used exactly as written, whatever the constant
         * is called.
         */
        const val DEVICE_FEATURE_SUPPORT_SILENT_PHONE_ALERT = "support.wearonoff.always"
        const val DEVICE_FEATURE_SUPPORT_CALL_MESSAGE_CONTINUITY = "support.gear.cmc"
        const val DEVICE_FEATURE_SUPPORT_CALL_MESSAGE_CONTINUITY_PHASE2 = "support.gear.cmc.phase2"
        const val DEVICE_FEATURE_SUPPORT_BEZEL_IMAGE = "support.bezel.image"
        const val DEVICE_FEATURE_SUPPROT_DIRECT_BOOTMODE = "support.direct.bootmode"
        const val DEVICE_FEATURE_SUPPORT_FULL_RESOURCE_REQUEST = "support.fullresource.request"
        /**
         * A versioned key, like DEVICE_FEATURE_SUPPORT_SAFETY_ASSISTANCE_VERSION below.
         */
        const val DEVICE_FEATURE_WEARABLE_SCLOUDBACKUP_VERSION = "support.scloudbackup.version"
        const val DEVICE_FEATURE_SUPPORT_RUNESTONE = "support.runestone"
        /**
         * SAFETY_ASSISTANCE_SUPPORT_VERSION is the string "2", not an int. A value read under this
         * key would be compared as text unless converted.
         */
        const val DEVICE_FEATURE_SUPPORT_SAFETY_ASSISTANCE_VERSION = "support.safetyassistance.version"

        /**
         * The host capability keys mostly have no "support." prefix, for example "messaging" and
         * "tablet". Some, such as "support.ime.wordstransfer", do have it.
         */
        const val DEVICE_FEATURE_HOST_MESSAGING = "messaging"
        const val DEVICE_FEATURE_HOST_SMART_RELAY = "smartrelay"
        const val DEVICE_FEATURE_HOST_SAFETY_ASSISTANCE = "safetyassistance"
        const val DEVICE_FEATURE_HOST_TABLET = "tablet"
        const val DEVICE_FEATURE_HOST_VENDOR = "vendor"
        const val DEVICE_FEATURE_HOST_PHONE_NUMBER = "phonenumber"
        const val DEVICE_FEATURE_HOST_AUTOLOCK = "autolock"
        const val DEVICE_FEATURE_HOST_IME_WORDSTRANFER = "support.ime.wordstransfer"
        const val DEVICE_FEATURE_HOST_DOUBLESPRESSKEY_LASTAPP = "support.doublepressing.lastapp"
        const val DEVICE_FEATURE_HOST_WATCHFACE_SPECIALEDTION = "support.watchface.specialedition"
        const val DEVICE_FEATURE_HOST_EMAIN_SYNC = "support.email.sync"
        const val DEVICE_FEATURE_HOST_SAMSUNGPAY = "support.samsungpay"
        const val DEVICE_FEATURE_HOST_PUSH = "support.push"
        const val DEVICE_FEATURE_HOST_TEXTTEMPLATE_LIST_VOLT = "support.texttemplate.default.vp1"
        const val DEVICE_FEATURE_HOST_HEALTH_SOCIAL_NETWORK_SHARING = "support.health.socialnetworksharing"
        const val DEVICE_FEATURE_HOST_APP_NODISPLAY = "support.app.nodisplay"
        /**
         * The text "accelerometer.full_scale_range" is the key used, whatever the constant is
         * called.
         */
        const val DEVICE_FEATURE_SUPPORT_FALL_DETECTION = "accelerometer.full_scale_range"
        const val DEVICE_FEATURE_QUICK_MESSAGE_SYNC = "support.quickmessage.sync"
        /**
         * HM_GLOBAL_PREF names the preference file. HM_AUTO_SWITCH_KEY and HM_CONNECTION_NOTI_KEY
         * are keys written as lower-case strings.
         */
        const val HM_GLOBAL_PREF = "HOSTMANAGER_GLOBAL_PREFERENCE"
        const val HM_AUTO_SWITCH_KEY = "auto_switch_setting_value"

        /**
         * A log tag style string, not a preference key.
         */
        const val CROSS_CONNECTION_TAG = "CrossConnection"
        /**
         * Each safety preference name ends in "_pref" or starts with "pref_".
         * PREF_EMERGENCY_CALL_NUMBER's text begins with "send_help_" even though its constant name
         * does not.
         */
        const val SEND_HELP_PREF = "send_help_pref"
        const val SEND_HELP_LOCATION_PREF = "send_help_location_pref"
        const val SEND_HELP_SILENT_CALL_PREF = "send_help_silent_call_pref"
        const val PREF_FALL_DETECTION_SILENT_CALL = "pref_fall_detection_silent_call"
        const val PREF_INITIALIZE_SOS_FROM_WATCH = "pref_initialize_sos_from_watch"
        const val PREF_INITIALIZE_FALL_DETECTION_FROM_WATCH = "pref_initialize_fall_detection_from_watch"
        const val PREF_EMERGENCY_CALL_NUMBER = "send_help_emergency_contact_number_pref"
        const val SEND_HELP_AUTO_START_PREF = "send_help_auto_start_pref"
        const val SEND_HELP_DELAY_TIMER_PREF = "send_help_delay_timer_pref"
        const val SETTING_UNKNOWN_PREF = "unknown_sources"
        const val INCOMING_CALL_PREF = "INCOMING_CALL_PREF"
        const val SHARE_LOCATION_PREF = "share_location_pref"
        const val PALM_OVER_PREF = "palm_over_pref"
        const val PALM_SWIPE_CAPTURE_PREF = "palm_swipe_capture_pref"
        const val UPS_MODE_STATUS_PREF = "ups_mode_status_pref"
        const val PREF_EMERGENCY_APP_ID = "pref_emergency_app_id"

        /**
         * Sits under the same HM naming as HM_AUTO_SWITCH_KEY and uses the same "_setting_value"
         * suffix.
         */
        const val HM_CONNECTION_NOTI_KEY = "connection_noti_setting_value"

        /**
         * The SIM1 key has no suffix, while SIM2 adds "_sim2". A loop that builds the key from a
         * slot number would need a special case for slot 1.
         */
        const val CFWD_REQUESTED_PREF_SIM1 = "cfwd_requested_pref"
        const val CFWD_REQUESTED_PREF_SIM2 = "cfwd_requested_pref_sim2"
        const val MOBILE_NETWORK_PREF = "mobile_network_pref"
        const val MOBILE_NETWORK_SELECT_PREF = "mobile_network_select_pref"
        /**
         * Same text, "time", as TIME in the smart-manager group.
         */
        const val REQUESTED_TIME = "time"
        const val NUMBER_SYNC_REGISTER = "number_sync_register"
        const val NUMBER_SYNC_STATE = "number_sync_state"
        const val GEAR_MODEM_STATE = "gear_modem_state"

        /**
         * The auto-update keys use CamelCase strings, unlike the snake_case keys elsewhere.
         */
        const val AUTO_UPDATE_LAST_UPDATE_TIME = "LastUpdateTime"
        const val AUTO_UPDATE_CONNECTION_SETTING = "ConnectionOption"
        const val AUTO_UPDATE_NOTIFICATION_SETTING = "AutoUpdateNotificationSetting"

        /**
         * The XML file names all end in ".xml" and are compared as plain file names.
         */
        const val XML_SETTINGS_RESULT = "settings_result.xml"
        const val XML_WAPPLIST = "wapplist.xml"
        const val XML_FONTLIST = "fontlist.xml"
        const val XML_TTSLIST = "ttslist.xml"
        const val XML_IMELIST = "imelist.xml"
        const val XML_WIDGETLIST = "widgetlist.xml"
        /**
         * Same text as XML_APPS_ORDER on the next line, so both constants point to one file.
         */
        const val XML_WATCHAPPS_REORDER = "apps_order.xml"
        const val XML_APPS_ORDER = "apps_order.xml"
        const val XML_APPS_ORDER_RECENT = "apps_order_recent.xml"
        const val XML_CALLFWD_LIST = "callfwdlist.xml"
        const val XML_WIDGETS_ORDER = "widgetlist_order.xml"

        const val SYNC_WIFI_AP_SETTING = "sync_wifi_profiles_available"

        /**
         * The call-forwarding tags are lower-case element or attribute names. TAG_CF_TYPE is
         * expected to carry one of FIELD_CF_TYPE_SS, _USSD or _ARS.
         */
        const val TAG_CF_TYPE = "cf_type"
        const val TAG_CARRIER = "carrier"
        const val TAG_MCC = "mcc"
        const val TAG_MNC = "mnc"
        const val TAG_SIMPOLICY = "simpolicy"
        const val TAG_CF_SUPPORT = "cf_support"
        const val TAG_FREESRV = "freesrv"
        const val TAG_FWDNUM= "fwdnum"
        const val TAG_DISABLENUM = "disable_num"
        const val TAG_CARRIER_REQ = "carrier_req"
        const val TAG_SMS_FWD = "sms_fwd"
        const val TAG_SUPPORT_PRIMARY = "support_primary"
        const val TAG_PRIMARY_NUMBER = "primary_num"
        const val TAG_MULTI_SIM = "multi_sim"
        const val TAG_MULTI_SIM_CATEGORY = "multi_sim_category"

        /**
         * One key per SIM slot: "phone_number_slot1" and "phone_number_slot2".
         */
        const val PHONENUMBER_SLOT1_PREF = "phone_number_slot1"
        const val PHONENUMBER_SLOT2_PREF = "phone_number_slot2"

        /**
         * The three forwarding types are upper-case tokens, so comparing them to received text is
         * case-sensitive.
         */
        const val FIELD_CF_TYPE_SS = "SS"
        const val FIELD_CF_TYPE_USSD = "USSD"
        const val FIELD_CF_TYPE_ARS = "ARS"

        /**
         * The same "none" as ABSENT_SIM_CARD_STATE.
         */
        const val FIELD_CF_PRIMARY_NUMBER_NONE = "none"

        /**
         * The carrier request values cover unconditional, three single conditions, and two
         * aggregate forms, "conditional" and "conditional_all".
         */
        const val FIELD_CARRIER_REQ_UNCONDITIONAL = "unconditional"
        const val FIELD_CARRIER_REQ_CONDITIONAL_BUSY = "conditional_busy"
        const val FIELD_CARRIER_REQ_CONDITIONAL_UNANSWERED = "conditional_unanswered"
        const val FIELD_CARRIER_REQ_CONDITIONAL_NOT_REACHABLE = "conditional_not_reachable"
        const val FIELD_CARRIER_REQ_CONDITIONAL = "conditional"
        const val FIELD_CARRIER_REQ_CONDITIONAL_ALL = "conditional_all"

        const val ABSENT_SIM_CARD_STATE = "none"

        /**
         * Contains "&". If written into XML text, that character has to be escaped as "&amp;".
         */
        const val PP_AGREEMENT_FMGFMD = "FMD&FMG"

        /**
         * Two permission names compared exactly by the platform. The second ends with a
         * capitalised "Companion".
         */
        const val WAPP_PERMISSION_NAME = "com.samsung.wmanager.APP"
        const val WAPP_COMPANION_PERMISSION_NAME = "com.samsung.WATCH_APP_TYPE.Companion"
        /**
         * Metadata names looked up by exact string in an app's meta-data.
         */
        const val METADATA_FOR_COMPANION_APP_GEAR_VERSION = "gear_app_min_version"
        const val METADATA_FOR_COMPANION_APP_WGT_PACKAGENAME = "gear_app_packagename"

        /**
         * Three intent actions with different prefixes. Each must match its sender verbatim.
         */
        const val ACTION_CM_BONDSTATE_CHANGE = "com.samsung.android.watchmanager.ACTION_HM_CM_BONDSTATE_CHANGE"
        const val PLUGIN_UPDATE_FINISH_IN_TUHM = "com.samsung.android.app.watchmanager.PLUGIN_UPDATE_FINISH_IN_TUHM"
        const val ACTION_NOTIFICATION_SILENT_PHONE_ALERT_OPTION = "android.intent.hostmanager.action.NOTIFICATION_SILENT_PHONE_ALERT_OPTION"
        /**
         * Install sources run without gaps from 1 to 8. Source 2 also equals
         * PENDING_INSTALL_FROM_OTHER.
         */
        const val INSTALL_FROM_SAMSUNGAPPS = 0x00000001
        const val INSTALL_FROM_OTHER = 0x00000002
        const val INSTALL_FROM_OTHER_RESERVE = 0x00000003
        const val INSTALL_FROM_RESTORE = 0x00000004
        const val INSTALL_FROM_SPECIAL_REQUEST = 0x00000005
        const val INSTALL_FROM_AUTO_UPDATE = 0x00000006
        const val INSTALL_FROM_WATCHFACE = 0x00000007
        const val INSTALL_FROM_EXTERNAL_SAMSUNG_APP = 0x00000008

        /**
         * Uninstall sources are -1 and then 1 to 10, where 0x0000000a is 10. No constant names 0.
         */
        const val UNINSTALL_FROM_UNKNOWN_REQUEST = -0x00000001
        const val UNINSTALL_FROM_APPLICATION_MANAGER = 0x00000001
        const val UNINSTALL_FROM_CLOCKS = 0x00000002
        const val UNINSTALL_FROM_WAPPS = 0x00000003
        const val UNINSTALL_FROM_FONTS = 0x00000004
        const val UNINSTALL_FROM_TTS = 0x00000005
        const val UNINSTALL_FROM_IME = 0x00000006
        const val UNINSTALL_FROM_RESTORE = 0x00000007
        const val UNINSTALL_FROM_PRELOAD = 0x00000008
        const val UNINSTALL_FROM_WEBSTORE = 0x00000009
        const val UNINSTALL_FROM_EXTERNAL_APP = 0x0000000a
        /**
         * The results 1 to 3 overlap with the uninstall source numbers 1 to 3. Which group a value
         * belongs to depends on where it is read, not on the number.
         */
        const val UNINSTALL_SUCCEEDED = 0x00000001
        const val UNINSTALL_FAILED = 0x00000002
        const val UNINSTALL_FAIL_SAP_DICONNECTED = 0x0000003
        /**
         * Equals SAFETY_RES_TYPE_SOS_REQUEST and SAFETY_RES_TYPE_INIT_SOS_REQUEST, all of which
         * are 1.
         */
        const val SAFETY_TYPE_FALL_DETECTION = 0x00000001

        /**
         * The response types 1 to 3 have no gaps. The INIT_SOS_REQUEST constant declared earlier
         * also uses 1.
         */
        const val SAFETY_RES_TYPE_SOS_REQUEST = 0x00000001
        const val SAFETY_RES_TYPE_INIT_FALL_DETECTION = 0x00000002
        const val SAFETY_RES_TYPE_FALL_DETECTION = 0x00000003

        const val SAFETY_ASSISTANCE_SUPPORT_VERSION = "2"

        /**
         * A preference name. The AFY_* strings that follow are intent extra names.
         */
        const val LAST_APPS_FOR_YOU_PREF = "last_apps_for_you_pref"
        /* Intent String Extra Name */
        const val AFY_PRODUCT_ID = "afy_product_id"
        /**
         * Each AFY extra key carries the "afy_" prefix, so it does not clash with other extras in
         * the same intent.
         */
        const val AFY_PRODUCT_NAME = "afy_product_name"
        const val AFY_HAPP_ID = "afy_happ_id"
        const val AFY_WAPP_ID = "afy_wapp_id"

        const val AFY_SCREENSHOT_IMG = "afy_screenshot_img"
        const val AFY_PRODUCT_ICON = "afy_product_icon"

        const val AFY_CURRENCY_UNIT = "afy_currency_unit"
        const val AFY_PRICE = "afy_price"
        const val AFY_DISCOUNT_PRICE = "afy_discount_price"
        const val AFY_DISCOUNT_FLAG = "afy_discount_flag"
        const val AFY_AVERAGE_RATING = "afy_average_rating"
        const val AFY_SELLER_NAME = "afy_seller_name"

        /**
         * Start index, end index and total count are separate extra keys. The values placed under
         * them are not defined here.
         */
        const val AFY_START_INDEX = "afy_start_index"
        const val AFY_END_INDEX = "afy_end_index"
        const val AFY_TOTAL_COUNT = "afy_total_count"

        /**
         * These account-linking strings mix intent actions with extra keys. X_OSP_CODE_KEY is
         * lower case with hyphens, unlike the rest.
         */
        val LAUNCH_WEB_STORE_INTENT = "com.samsung.android.gearOplugin.Launch_WEBSTORE"
        val LAUNCH_ACCOUNT_LINKING = "com.samsung.android.gearOplugin.ACTION_LAUNCH_LINKING"
        val AUTH_CODE = "ACCOUNTLINKING_AUTH_CODE_KEY"
        val AUTH_SERVER_URL = "ACCOUNTLINKING_AUTH_SERVER_URL_KEY"
        val X_OSP_CODE_KEY = "x-osp-code"
        val EXTRA_AUTH_REQUEST = "EXTRA_AUTH_REQUEST"
        val WHERE = "ACCOUNTLINKING_WHERE_KEY"
        val FROM_SPOTIFY_GEAR_APP = "com.spotify.w-spotify"

        /**
         * A preference key for the list of installed companion apps, stored under this exact text.
         */
        const val INSTALLED_COMPANION_APP_LIST = "installed_companion_applist"

        const val PREF_GEAR_WEAR_STATUS = "pref_gear_wear_status"
        const val SAMSUNGAPPS_DISABLED_STATUS = "com.samsung.android.gearOplugin.samsungApps_disabled"

        const val PREF_IS_WIFI_MONITORING = "is_wifi_monitoring"

        /**
         * Connection-change actions. One is sent toward the app store side and one toward external
         * listeners, and each filter must match exactly.
         */
        const val CONNECTION_CHANGE_INTENT_TO_APPSTORE = "com.samsung.android.pm.action.WEARABLE_DEVICE_CHANGED"
        const val CONNECTION_CHANGE_INTENT_TO_EXTERNAL = "com.samsung.android.action.WEARABLE_CONNECTION_STATUS_CHANGED"

        /**
         * QUICK_TEXTTEMPLATE and QUICK_CALLREJECT are 1 and 2, separate from the list sizes below.
         */
        const val QUICK_TEXTTEMPLATE = 0x00000001
        const val QUICK_CALLREJECT = 0x00000002
        /**
         * QUICK_MSG_REPLY_LIST has 17 entries, at indices 0 to 16. QUICK_MSG_CALL_REJECT_LIST has
         * 5 entries, at indices 0 to 4.
         */
        const val CHECKED_INDEX_STARTVALUE = 12
        const val CHECKED_INDEX_STARTVALUE_CALLREJECT = 5

        /**
         * Stored and read under this exact text, spelling included.
         */
        const val SETTINGS_KEY_LAST_CONNECTED_DEVICE_TYPE = "last_connnected_device_type"

        const val SETTING_AUTO_CLOUD_BACKUP = "auto_cloud_backup"

        /**
         * The cloud stages run without gaps from 1 to 4.
         */
        const val SCLOUD_DOWNLOAD_BACKUP = 0x00000001
        const val SCLOUD_LOCAL_RESTORE = 0x00000002
        const val SCLOUD_PKG_RESTORE = 0x00000003
        const val SCLOUD_EXTRACTING_DATA = 0x00000004

        /**
         * Package-style names with an "_s3" or "_sport" suffix, compared exactly.
         */
        const val LATEST_RETAIL_MODE_S3 = "com.samsung.retailmode_s3"
        const val LATEST_RETAIL_MODE_SPORT = "com.samsung.retailmode_sport"

        val QUICK_MSG_REPLY_LIST_VALUES_OLD: ArrayList<String> = ArrayList<String>(
            Arrays.asList("How's it going?", "What's up?",
                "I'll talk to you soon.", "I'll call you later.", "Where are you?",
                "When can we meet?", "Call me later."))

        val QUICK_MSG_CALL_REJECT_LIST_VALUES_OLD: ArrayList<String> = ArrayList<String>(
            Arrays.asList("Sorry, I'm busy. Call back later.",
                "I'm in a meeting.", "I'm driving.", "I'm at the movie theater.",
                "I'm in a class"));

        /**
         * Holds seven keys, matching the seven texts in QUICK_MSG_REPLY_LIST_VALUES_OLD.
         * Reordering one list without the other breaks the pairing.
         */
        val QUICK_MSG_REPLY_LIST_OLD: ArrayList<String> = ArrayList<String>(
            Arrays.asList("IDS_WMGR_MBODY_HOWS_IT_GOING_Q_M_TEXT_TEMPLATE",
                "IDS_WMGR_MBODY_WHATS_UP_Q_M_TEXT_TEMPLATE",
                "IDS_WMGR_MBODY_ILL_TALK_TO_YOU_SOON_M_TEXT_TEMPLATE",
                "IDS_WMGR_MBODY_ILL_CALL_YOU_LATER_M_TEXT_TEMPLATE",
                "IDS_MSG_BODY_WHERE_ARE_YOU_Q_M_TEXT_TEMPLATES",
                "IDS_MSG_BODY_WHEN_CAN_WE_MEET_Q_M_TEXT_TEMPLATES",
                "IDS_CALL_BODY_CALL_ME_LATER"))

        /**
         * Contains five keys. The order must stay the same as
         * QUICK_MSG_CALL_REJECT_LIST_VALUES_OLD.
         */
        val QUICK_MSG_CALL_REJECT_LIST_OLD: ArrayList<String> = ArrayList<String>(
            Arrays.asList("IDS_CST_POP_SORRY_IM_BUSY_CALL_BACK_LATER_VODA",
                "IDS_COM_BODY_IM_IN_A_MEETING", "IDS_MSGF_BODY_IM_DRIVING",
                "IDS_CST_BODY_IM_AT_THE_CINEMA","IDS_CST_BODY_IM_IN_A_CLASS_ABB"));

        /**
         * Holds 17 resource keys, from index 0 ("Yes") to index 16 ("emoticon_smile"). Like the
         * other lists, it is a mutable ArrayList shared by all callers.
         */
        val QUICK_MSG_REPLY_LIST: ArrayList<String> = ArrayList<String>(
            Arrays.asList("WDS_IME_MBODY_YES_M_TEMPLATE_ABB", //Yes
                "WDS_WMGR_MBODY_YES_PLEASE_M_TEXT_TEMPLATE_ABB", //Yes, Please
                "WDS_IME_MBODY_OK_M_TEMPLATE_ABB", //Ok
                "WDS_IME_MBODY_NO_M_TEMPLATE_ABB", //No
                "WDS_WMGR_MBODY_NO_THANKS_M_TEXT_TEMPLATE_ABB", //No, Thanks
                "WDS_IME_MBODY_NOPE_M_TEMPLATE_ABB", //Nope
                "WDS_IME_MBODY_THANKS_M_TEMPLATE_ABB", //Thanks
                "WDS_IME_TMBODY_MUCH_APPRECIATED", //Much appreciated
                "WDS_WMGR_MBODY_ON_MY_WAY_M_TEXT_TEMPLATE_ABB", //On my way
                "WDS_WMGR_MBODY_WHATS_UP_Q_M_TEXT_TEMPLATE_ABB", //What's up?
                "WDS_WMGR_MBODY_TALK_TO_YOU_LATER_M_TEXT_TEMPLATE_ABB", //Talk to you later
                "WDS_WMGR_MBODY_NICE_M_TEXT_TEMPLATE_ABB", //Nice
                "WDS_WMGR_MBODY_I_AGREE_M_TEXT_TEMPLATE_ABB", //I agree
                "WDS_WMGR_MBODY_GREAT_E_M_TEXT_TEMPLATE_ABB", //Great!
                "WDS_WMGR_MBODY_WHAT_Q_M_TEXT_TEMPLATE_ABB", //What?
                "WDS_WMGR_MBODY_OMG_E_M_TEXT_TEMPLATE_ABB", //OMG!
                "emoticon_smile")) //:)

	/**
	 * Same 17 entries as QUICK_MSG_REPLY_LIST except index 7, where the THANK_YOU key replaces
	 * MUCH_APPRECIATED.
	 */
	val QUICK_MSG_REPLY_LIST_FOR_S2S3: ArrayList<String> = ArrayList<String>(
            Arrays.asList("WDS_IME_MBODY_YES_M_TEMPLATE_ABB", //Yes
                "WDS_WMGR_MBODY_YES_PLEASE_M_TEXT_TEMPLATE_ABB", //Yes, Please
                "WDS_IME_MBODY_OK_M_TEMPLATE_ABB", //Ok
                "WDS_IME_MBODY_NO_M_TEMPLATE_ABB", //No
                "WDS_WMGR_MBODY_NO_THANKS_M_TEXT_TEMPLATE_ABB", //No, Thanks
                "WDS_IME_MBODY_NOPE_M_TEMPLATE_ABB", //Nope
                "WDS_IME_MBODY_THANKS_M_TEMPLATE_ABB", //Thanks

                "WDS_WMGR_MBODY_THANK_YOU_M_TEXT_TEMPLATE_ABB", //Thank You
                "WDS_WMGR_MBODY_ON_MY_WAY_M_TEXT_TEMPLATE_ABB", //On my way
                "WDS_WMGR_MBODY_WHATS_UP_Q_M_TEXT_TEMPLATE_ABB", //What's up?
                "WDS_WMGR_MBODY_TALK_TO_YOU_LATER_M_TEXT_TEMPLATE_ABB", //Talk to you later
                "WDS_WMGR_MBODY_NICE_M_TEXT_TEMPLATE_ABB", //Nice
                "WDS_WMGR_MBODY_I_AGREE_M_TEXT_TEMPLATE_ABB", //I agree
                "WDS_WMGR_MBODY_GREAT_E_M_TEXT_TEMPLATE_ABB", //Great!
                "WDS_WMGR_MBODY_WHAT_Q_M_TEXT_TEMPLATE_ABB", //What?
                "WDS_WMGR_MBODY_OMG_E_M_TEXT_TEMPLATE_ABB", //OMG!
                "emoticon_smile")) //:)

        /**
         * Five entries, which matches CHECKED_INDEX_STARTVALUE_CALLREJECT = 5.
         */
        val QUICK_MSG_CALL_REJECT_LIST: ArrayList<String> = ArrayList<String>(
            Arrays.asList("WDS_WNOTI_BODY_I_CANT_TALK_NOW_ABB", //I can't talk now.
                "WDS_WNOTI_BODY_ILL_CALL_YOU_BACK_ABB", //I'll call you back.
                "WDS_WNOTI_BODY_CAN_YOU_TEXT_ME_Q_ABB", //Can you text me?
                "WDS_WNOTI_BODY_IM_ON_MY_WAY_ABB", //I'm on my way
                "WDS_CST_MBODY_IM_WORKING_OUT")) //I'm working out.

	// Backup and restore : Commands
        const val BNR_BACKUP_GET_ITEMS = 0x00000001
        /**
         * The backup and restore commands run from 1 to 0x22, which is 34, in steps of one. The
         * only overlap is BNR_BACKUP_GET_SIZE below.
         */
        const val BNR_BACKUP_START = 0x00000002
        const val BNR_BACKUP_CANCEL = 0x00000003
        const val BNR_BACKUP_PROGRESS = 0x00000004
        const val BNR_RESTORE_PROGRESS = 0x00000005
        const val BNR_RESTORE_GET_DEVICES_LIST_INFO = 0x00000006
        const val BNR_RESTORE_START = 0x00000007
        const val BNR_RESTORE_CANCEL = 0x00000008
        const val BNR_DELETE_DEVICE = 0x00000009
        const val BNR_AUTO_BACKUP_STATUS = 0x0000000a
        const val BNR_AUTO_BACKUP_SET_ON = 0x0000000b
        const val BNR_AUTO_BACKUP_SET_OFF = 0x0000000c
        const val BNR_BACKUP_PAUSE = 0x0000000d
        const val BNR_BACKUP_RESUME = 0x0000000e
        const val BNR_RESTORE_PAUSE = 0x0000000f
        const val BNR_RESTORE_RESUME = 0x00000010
        /**
         * BNR_BACKUP_CANCEL_DUIRING_PAUSE is 17 (0x11) and the restore counterpart is 18 (0x12).
         * The constant name is used exactly as written.
         */
        const val BNR_BACKUP_CANCEL_DUIRING_PAUSE = 0x00000011
        const val BNR_RESTORE_CANCEL_DURING_PAUSE = 0x00000012
        const val BNR_GM_RESTORE_CANCEL = 0x00000013
        const val BNR_DELETE_CANCEL = 0x00000014
        const val BNR_GM_RESTORE_START = 0x00000015
        const val BNR_GM_RESTORE_PAUSE = 0x00000016
        const val BNR_CDR_RESTORE_START = 0x00000017
        const val BNR_CDR_RESTORE_COMPLETE = 0x00000018
        const val BNR_USER_INITIATED_CANCEL = 0x00000019
        /**
         * 0x1a is 26, which BNR_BACKUP_GET_SIZE also uses. A when listing both would take
         * whichever branch it meets first.
         */
        const val BNR_DELETE_BACKUP_GET_DEVICES_LIST_INFO = 0x0000001a
        /**
         * The setup-wizard commands take 27 to 34 (0x1b to 0x22). They mirror the restore list,
         * get, progress, cancel, start, pause and resume commands.
         */
        const val BNR_SETUPWIZARD_RESTORE_GET_DEVICES_LIST_INFO = 0x0000001b
        const val BNR_SETUPWIZARD_RESTORE_PROGRESS = 0x0000001c
        const val BNR_SETUPWIZARD_GM_RESTORE_CANCEL = 0x0000001d
        const val BNR_SETUPWIZARD_RESTORE_START = 0x0000001e
        const val BNR_SETUPWIZARD_RESTORE_PAUSE = 0x0000001f
        const val BNR_SETUPWIZARD_RESTORE_CANCEL = 0x00000020
        const val BNR_SETUPWIZARD_RESTORE_RESUME = 0x00000021
        const val BNR_SETUPWIZARD_RESTORE_CANCEL_DURING_PAUSE = 0x00000022

        /**
         * Equals BNR_DELETE_BACKUP_GET_DEVICES_LIST_INFO, 26.
         */
        const val BNR_BACKUP_GET_SIZE = 0x0000001a

        /**
         * PREF_DEVICE_FEATURE_SUPPORT names the file, and
         * PREF_DEVICE_FEATURE_SUPPORT_KEY_DIRECT_BOOTMODE names the key inside it.
         */
        const val PREF_DEVICE_FEATURE_SUPPORT = "device_feature_support"
        const val PREF_DEVICE_FEATURE_SUPPORT_KEY_DIRECT_BOOTMODE = "is_support_direct_bootmode"

        /**
         * SMART_MANAGER_PREF is followed by short lower-case keys for battery, RAM, storage and
         * time. TIME repeats the "time" text of REQUESTED_TIME.
         */
        const val SMART_MANAGER_PREF= "smart_manager_pref"
        const val BATTERY= "battery"
        const val CHARGING_MODE= "charging"
        const val REMAINING_TIME= "remtime"
        const val RAM_USED= "ramused"
        const val RAM_FREE= "ramfree"
        const val RAM_TOTAL= "ramtotal"
        const val STORAGE_USED= "storageused"
        const val STORAGE_FREE= "storagefree"
        const val STORAGE_TOTAL= "storagetotal"
        const val TIME= "time"
        const val SMCDATA= "smcdata"

        /**
         * The key text is PREFERENCE_CATEGORY followed by ".category_list_version".
         */
        const val CATEGORY_WATCHFACE_CATEGORY_LIST_VERSION = "preference_category.category_list_version"
        const val PREFERENCE_CATEGORY = "preference_category"

        /**
         * The runestone preference name is followed by two keys, "Log_on_off" and "menu_status".
         */
        const val RUNESTONE_PREF = "runestone_pref"
        const val RUNESTONE_STATUS = "Log_on_off"
        const val MENU_STATUS = "menu_status"

        /**
         * Each action comes with the extra keys "packageName" and "value". The supported-app
         * action adds ".supportedapp" before ".onoff".
         */
        const val ACTION_RUNESTONE_VALUE_CHANGED = "com.samsung.android.runestone.onoff"
        const val RUNESTONE_PACKAGE_NAME = "packageName"
        const val RUNESTONE_VALUE = "value"
        const val ACTION_RUNESTONE_SUPPORTED_APP_VALUE_CHANGED = "com.samsung.android.runestone.supportedapp.onoff"
        /**
         * A long run of intent actions and extra values. Most share the "com.android.wearable."
         * prefix, and each must match its counterpart verbatim.
         */
        val ACTION_SET_AUTH_CODE = "com.samsung.android.service.sprintsecurity.authcode"
        val ACTION_SYNC_MESSAGE = "com.samsung.android.wearable.contactssmsmmspush.ACTION_RETRIEVE_CONFIG"
        val ENABLE_EXCHANGE = "com.android.wearable.ENABLE_EXCHANGE"
        val ENABLE_PRIMARY_FALLBACK_NUMBER = "com.android.wearable.ENABLE_PRIMARY_FALLBACK_NUMBER"
        val DISABLE_PRIMARY_FALLBACK_NUMBER = "com.android.wearable.DISABLE_PRIMARY_FALLBACK_NUMBER"
        val EXCHANGE_STATE = "com.android.wearable.EXCHANGE_STATE"
        val ACTION_CONNECTION_CHANGE = "com.android.wearable.connection.CONNECTION_CHANGE"
        /**
         * The connection states are upper-case tokens. The SAP_ prefix separates SAP_CONNECTED and
         * SAP_DISCONNECTED from CONNECTED and DISCONNECTED.
         */
        val CONNECTED = "CONNECTED"
        val DISCONNECTED = "DISCONNECTED"
        val DISCONNECTING = "DISCONNECTING"
        val GUI_READY = "GUI_READY"
        val SAP_CONNECTED = "SAP_CONNECTED"
        val SAP_DISCONNECTED = "SAP_DISCONNECTED"
        val REQUEST_SEND_CONFIG = "com.android.wearable.REQUEST_SEND_CONFIG"
        val MOBILE_CONFIG_NEEDED = "com.android.wearable.MOBILE_CONFIG_NEEDED"
        val WEAR_CONFIG_NEEDED = "com.android.wearable.WEAR_CONFIG_NEEDED"
        val ACTION_SEE_ALL_NOTIFICATIONS = "com.samsung.android.wearable.see_all_notifications"
        val ACTION_RE_EXCHANGE = "com.android.wearable.RE_EXCHANGE"
        val ACTION_ANCS_EXCHANGE = "com.android.wearable.ANCS_EXCHANGE"
        val ACTION_SET_SETTING_BACKGROUND_THEME_COLOR = "com.samsung.android.stywm.theme"
        /**
         * The beta package is the base package name plus "beta". ACTION_APPLY_ALL_CLOCK_DATA
         * begins with the base package name.
         */
        val PACKAGE_GEARPLUGIN_LOCALSTORE = "com.samsung.android.gearplugin.localstore"
        val PACKAGE_GEARPLUGIN_LOCALSTORE_BETA = "com.samsung.android.gearplugin.localstorebeta"
        val ACTION_APPLY_ALL_CLOCK_DATA = "com.samsung.android.gearplugin.localstore.APPLY_ALL_CLOCK_DATA"
        val ACTION_APPSVERSION_CHECK = "com.samsung.android.wearable.APPSVERSION_CHECK"
        /**
         * The battery plugin package text does not share the "com.samsung.android.gearplugin"
         * prefix used by the battery actions below.
         */
        val PACKAGE_GEARPLUGIN_BATTERY = "com.tw.wear.settings"
        val ACTION_GEAR_BATTERY_MODE = "com.samsung.android.gearplugin.battery.BATTERY_MODE"
        val ACTION_GEAR_BATTERY_POPUP = "com.samsung.android.gearplugin.battery.POPUP"
        val ACTION_GEAR_BATTERY_USAGE = "com.samsung.android.gearplugin.battery.USAGE"
        val ACTION_STATUSSYNC = "com.samsung.android.gearplugin.battery.STATUSSYNC"
        val ACTION_GEAR_BATTERY_ENABLENOTIFY = "com.samsung.android.gearplugin.battery.ENABLENOTIFY"
        val ACTION_REQUEST_POPUP = "com.gear.SERVICE_BATTERY_REQUESTPOPUP"
        val ACTION_ANSWER_POPUP = "com.gear.SERVICE_BATTERY_ANSWERPOPUP"
        /**
         * DM codes run from 0 to 4 and are separate from the battery action strings around them.
         */
        val DM_REQUEST_MODE = 0
        val DM_REQUEST_USAGE = 1
        val DM_GEAR_BATTERY_ENABLENOTIFY = 2
        val DM_GEAR_BATTERY_MODE_REQUEST = 3
        val DM_GEAR_BATTERY_USAGE_REQUEST = 4
        val ACTION_GEAR_BATTERY_MODE_REQUEST = "com.samsung.android.battery.BATTERY_MODE_REQUEST"
        /**
         * DM_COMMAND is a bare token, while ACTION_DM_COMMAND is a full action string.
         */
        val DM_COMMAND = "powermanager_partnerservice"
        val ACTION_DM_COMMAND = "com.samsung.android.gearplugin.ACTION_DM_COMMAND"
    }


    /**
     * Each entry carries a separate string in value. valueOf expects the entry name, such as
     * "TILE_RESTORE", and throws IllegalArgumentException for "ws_feature_tile_restore". A lookup
     * by value has to search entries for a matching value instead.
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
