package com.samsung.android.companionservice.constant

interface GlobalConst {
    /**
     * Members are plain `val`, not `const val`, so they are not compile-time constants and cannot
     * be used as annotation arguments. From Java they are read through `GlobalConst.Companion`
     * getters, not static fields.
     */
    companion object {
        val ACTION_SET_AUTH_CODE = "com.samsung.android.service.sprintsecurity.authcode"
        val ACTION_SYNC_MESSAGE = "com.samsung.android.wearable.contactssmsmmspush.ACTION_RETRIEVE_CONFIG"
        val ENABLE_EXCHANGE = "com.android.wearable.ENABLE_EXCHANGE"
        val ENABLE_PRIMARY_FALLBACK_NUMBER = "com.android.wearable.ENABLE_PRIMARY_FALLBACK_NUMBER"
        val DISABLE_PRIMARY_FALLBACK_NUMBER = "com.android.wearable.DISABLE_PRIMARY_FALLBACK_NUMBER"
        val EXCHANGE_STATE = "com.android.wearable.EXCHANGE_STATE"
        val ACTION_CONNECTION_CHANGE = "com.android.wearable.connection.CONNECTION_CHANGE"
        /**
         * These connection state values are matched case-sensitively, as written in upper case.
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
        val PACKAGE_GEARPLUGIN_LOCALSTORE = "com.samsung.android.gearplugin.localstore"
        val PACKAGE_GEARPLUGIN_LOCALSTORE_BETA = "com.samsung.android.gearplugin.localstorebeta"
        val ACTION_APPLY_ALL_CLOCK_DATA = "com.samsung.android.gearplugin.localstore.APPLY_ALL_CLOCK_DATA"
        val ACTION_APPSVERSION_CHECK = "com.samsung.android.wearable.APPSVERSION_CHECK"
        val PACKAGE_GEARPLUGIN_BATTERY = "com.tw.wear.settings"
        val ACTION_GEAR_BATTERY_MODE = "com.samsung.android.gearplugin.battery.BATTERY_MODE"
        val ACTION_GEAR_BATTERY_POPUP = "com.samsung.android.gearplugin.battery.POPUP"
        val ACTION_GEAR_BATTERY_USAGE = "com.samsung.android.gearplugin.battery.USAGE"
        val ACTION_STATUSSYNC = "com.samsung.android.gearplugin.battery.STATUSSYNC"
        val ACTION_GEAR_BATTERY_ENABLENOTIFY = "com.samsung.android.gearplugin.battery.ENABLENOTIFY"
        val ACTION_REQUEST_POPUP = "com.gear.SERVICE_BATTERY_REQUESTPOPUP"
        val ACTION_ANSWER_POPUP = "com.gear.SERVICE_BATTERY_ANSWERPOPUP"
        /**
         * Request codes 0 through 4 are consecutive and distinct. They are a separate set from the
         * `DM_COMMAND` string below.
         */
        val DM_REQUEST_MODE = 0
        val DM_REQUEST_USAGE = 1
        val DM_GEAR_BATTERY_ENABLENOTIFY = 2
        val DM_GEAR_BATTERY_MODE_REQUEST = 3
        val DM_GEAR_BATTERY_USAGE_REQUEST = 4
        val ACTION_GEAR_BATTERY_MODE_REQUEST = "com.samsung.android.battery.BATTERY_MODE_REQUEST"
        val DM_COMMAND = "powermanager_partnerservice"
        val ACTION_DM_COMMAND = "com.samsung.android.gearplugin.ACTION_DM_COMMAND"
        /**
         * Setup order values start at 0. Clock setup values start at 1.
         */
        val APPS_ORDER_SETUP = 0
        val APPS_ORDER_RECENT_SETUP = 1
        val APP_SYNC_COMPLETED = "sync_completed"
        val BLOCK_EMERGENCY_MESSAGE = "blockEmergencyMessage"
        val ACTIVITY_NAME_UHM_CONNECT = "com.samsung.android.hostmanager.activity.UHMConnectActivity"
        val ACTIVITY_NAME_GEAROPLUGIN_MAIN = "com.samsung.android.gearplugin.plugin.GearPluginMain"
        val ACTIVITY_NAME_GEAROPLUGIN_SECOND = "com.samsung.android.gearplugin.plugin2.GearPluginMain2"
        val ACTIVITY_NAME_TUTORIAL = "com.samsung.android.gearplugin.tutorial.TutorialActivity"
        val ACTION_LANGUAGE_CHANGING = "com.samsung.android.gearplugin.localstore"
        val ACTION_PLUGIN_CHANGE_NOTI = "com.samsung.android.hostmanager.settings.action.PACKAGE_CHANGED"
        /**
         * This is the same string as the platform's `Intent.ACTION_LOCALE_CHANGED`, so a filter
         * built from it matches the system broadcast.
         */
        val ACTION_LOCALE_CHANGED = "android.intent.action.LOCALE_CHANGED"
        val ACTION_CITY_INFO_RESPONSE = "android.intent.action.CITY_INFO_RESPONSE"
        val ACTION_DUALCLOCK_SETTING_INFO = "com.samsung.android.gearplugin.add.SCS"
        val ACTION_WEARABLE_RESET_NEEDED = "com.samsung.android.wearable.RESETNEEDED"
        val ACTION_BACKUP_LOG = "com.samsung.android.gearplugin.backuprestore.BACKUP_LOG"
        val ACTION_NUMBERSYNC_REGISTER = "com.samsung.android.wearable.numbersync.REGISTERED"
        val ACTION_NUMBERSYNC_STATE = "com.samsung.android.wearable.numbersync.STATE"
        val ACTION_START_FOTA_UPDATE = "com.samsung.android.hostmanager.watchface_category_list_version"
        val ACTION_FULL_SYNC_NEEDED = "com.android.wearable.syncdata.FULLSYNCNEEDED"
        val ACTION_FOTA_UPDATE_BADGE_COUNT = "com.android.wearable.fota.BADGE"
        val ACTION_GEAR_WEAR_ONOFF_SETTING_UPDATE = "com.android.wearable.weartimeon.SETTING"
        val ACTION_START_NOTIFICATION_INIT = "com.android.wearable.connectivity.reconnect"
        val ACTION_WRONG_CONNECTION_RESET_GEAR_RECONNECT = "com.android.wearable.connectivity.DISABLE"
        val BACKUP_TIME = "backup_time"
        val AUTO_UPDATE_LAST_UPDATE_TIME = "auto_update_last_update_time"
        val AUTO_UPDATE_CONNECTION_SETTING = "auto_update_connection_setting"
        val AUTO_UPDATE_NOTIFICATION_SETTING = "auto_update_notification_setting"
        val ABSENT_SIM_CARD_STATE = "ABSENT"
        val ACTION_CM_BONDSTATE_CHANGE = "com.samsung.android.companion.action.BOND_STATE_CHANGE"
        val ACTION_NOTIFICATION_SILENT_PHONE_ALERT_OPTION = "com.android.wearable.PHONE_ALERT_OPTION"
        val AFY_PRODUCT_ID = "productID"
        val AFY_PRODUCT_NAME = "productName"
        val AFY_HAPP_ID = "hAppID"
        val AFY_WAPP_ID = "wAppID"
        val AFY_SCREENSHOT_IMG = "imageList"
        val AFY_PRODUCT_ICON = "productIcon"
        val AFY_CURRENCY_UNIT = "currencyUnit"
        val AFY_PRICE = "price"
        val AFY_DISCOUNT_PRICE = "discountPrice"
        val AFY_DISCOUNT_FLAG = "discountFlag"
        val AFY_AVERAGE_RATING = "averageRating"
        val AFY_SELLER_NAME = "sellerName"
        val AFY_START_INDEX = "startIndex"
        val AFY_END_INDEX = "endIndex"
        val AFY_TOTAL_COUNT = "totalCount"
        val AUTH_CODE = "authCode"
        val AUTH_SERVER_URL = "authServerURL"
        /**
         * Backup and restore codes are plain `Int`s, and every value shown here is distinct. Any
         * new code must take an unused number, or a `when` over these codes would route two
         * requests to the same branch.
         */
        val BNR_BACKUP_GET_ITEMS = 1
        val BNR_BACKUP_START = 3
        val BNR_BACKUP_CANCEL = 5
        val BNR_BACKUP_PROGRESS = 7
        val BNR_RESTORE_PROGRESS = 9
        val BNR_RESTORE_GET_DEVICES_LIST_INFO = 10
        val BNR_RESTORE_START = 11
        val BNR_RESTORE_CANCEL = 13
        val BNR_DELETE_DEVICE = 17
        val BNR_AUTO_BACKUP_STATUS = 19
        val BNR_AUTO_BACKUP_SET_ON = 21
        val BNR_AUTO_BACKUP_SET_OFF = 23
        val BNR_BACKUP_PAUSE = 25
        val BNR_BACKUP_RESUME = 27
        val BNR_RESTORE_PAUSE = 31
        val BNR_RESTORE_RESUME = 33
        val BNR_BACKUP_CANCEL_DUIRING_PAUSE = 35
        val BNR_RESTORE_CANCEL_DURING_PAUSE = 37
        val BNR_GM_RESTORE_CANCEL = 43
        val BNR_DELETE_CANCEL = 47
        val BNR_GM_RESTORE_START = 49
        val BNR_GM_RESTORE_PAUSE = 51
        val BNR_CDR_RESTORE_START = 53
        val BNR_CDR_RESTORE_COMPLETE = 55
        val BNR_DELETE_BACKUP_GET_DEVICES_LIST_INFO = 57
        val BNR_SETUPWIZARD_GM_RESTORE_CANCEL = 61
        val BNR_SETUPWIZARD_RESTORE_PAUSE = 63
        val BNR_SETUPWIZARD_RESTORE_CANCEL = 65
        val BNR_BACKUP_GET_SIZE = 67
        val BATTERY = "Battery"
        val ACTION_RUNESTONE_VALUE_CHANGED = "com.android.wearable.ACTION_RUNESTONE_VALUE_CHANGED"
        val ACTION_RUNESTONE_SUPPORTED_APP_VALUE_CHANGED = "com.android.wearable.ACTION_RUNESTONE_SUPPORTED_APP_VALUE_CHANGED"
        val BNR_SETUPWIZARD_RESTORE_CANCEL_DURING_PAUSE = 107
        val BNR_SETUPWIZARD_RESTORE_GET_DEVICES_LIST_INFO = 201
        val BNR_SETUPWIZARD_RESTORE_PROGRESS = 203
        val BNR_SETUPWIZARD_RESTORE_RESUME = 205
        val BNR_SETUPWIZARD_RESTORE_START = 207
        /**
         * These two values sit well above every request code listed, which tops out at 207. That
         * keeps them from being read as one of those requests.
         */
        val BNR_STATE_NONE = 600
        val BNR_USER_INITIATED_CANCEL = 999
        /**
         * Capability exchange types are strings, not numbers. Compare them as `String`, since an
         * `Int` 0 or 1 will never equal them.
         */
        val CAPABILITY_EXCHANGE_TYPE_CONNECT = "0"
        val CAPABILITY_EXCHANGE_TYPE_FORCESYNC = "1"
        val CATEGORY_WATCHFACE_CATEGORY_LIST_VERSION = "watchface_category_list_category_version"
        val CFWD_REQUESTED_PREF_SIM1 = "cfwd_requested_pref_sim1"
        val CFWD_REQUESTED_PREF_SIM2 = "cfwd_requested_pref_sim2"
        /**
         * The string value, not the constant name, is what gets matched. Keep it exactly as
         * written even though it is spelled differently from the name.
         */
        val CHARGING_MODE = "charginMode"
        /**
         * The call-reject list starts counting at 1, while the general start value is 0. Use the
         * matching constant for each list, or the checked position shifts by one.
         */
        val CHECKED_INDEX_STARTVALUE = 0
        val CHECKED_INDEX_STARTVALUE_CALLREJECT = 1
        /**
         * These values are 1, 2 and 4, all powers of two, so no two share a set bit.
         */
        val CLOCKS_ORDER_SETUP = 1
        val CLOCKS_SETUP = 2
        val CLOCK_SETUP_WITHOUT_IDLE_CLOCK_SYNC = 4
        val CONNECTION_CHANGE_INTENT_TO_APPSTORE = "com.samsung.android.hostmanager.ConnectionChanged"
        val CONNECTION_CHANGE_INTENT_TO_EXTERNAL = "com.samsung.android.hostmanager.external.ConnectionChanged"
        /**
         * NONE is 0, which is also the default value of an unset `Int`.
         */
        val CONNECT_TYPE_BT = 2
        val CONNECT_TYPE_NONE = 0
        val CONNECT_TYPE_SCS = 1
        val CROSS_CONNECTION_TAG = "crossconnection"
        val DATA_EXCHANGE_FINISHED_FOR_RESTORE = "com.samsung.android.wearable.READYFORRESTORE"
        val DEFAULT_CLOCK_PKGNAME = "com.samsung.watchface.clock"
        /**
         * This is the four-letter string "null", not a null reference. A null check will not
         * detect it, so compare it with `==` against this constant.
         */
        val DEFAULT_FONT_FAMILYNAME = "null"
        val DEFAULT_IME_CLASSNAME = "com.samsung.android.iwf.inputmethod.SHWInputMethodService"
        val DEFAULT_PD_CLASSNAME = "com.samsung.android.app.simplephonedialer.SimplePhoneDialerMain"
        val DEVICEINFO_CONNECTED = "connected"
        val DEVICE_FEATURE_BATTERY_CARDINFO = "support_batterycardinfo"
        val DEVICE_FEATURE_HOST_APP_NODISPLAY = "host_support_appnodisplay"
        val DEVICE_FEATURE_HOST_AUTOLOCK = "host_support_autolock"
        val DEVICE_FEATURE_HOST_DOUBLESPRESSKEY_LASTAPP = "host_support_doublepresskey_lastapp"
        val DEVICE_FEATURE_HOST_EMAIN_SYNC = "host_support_emainsync"
        val DEVICE_FEATURE_HOST_HEALTH_SOCIAL_NETWORK_SHARING = "host_support_health_social_sharing"
        val DEVICE_FEATURE_HOST_IME_WORDSTRANFER = "ime_wordstransfer"
        val DEVICE_FEATURE_HOST_MESSAGING = "support_messaging"
        val DEVICE_FEATURE_HOST_PHONE_NUMBER = "support_phonenumber"
        val DEVICE_FEATURE_HOST_PUSH = "host_support_push"
        val DEVICE_FEATURE_HOST_SAFETY_ASSISTANCE = "AM3HSafetyAssistance"
        val DEVICE_FEATURE_HOST_SAMSUNGPAY = "host_support_samsungpay"
        val DEVICE_FEATURE_HOST_SMART_RELAY = "host_support_smartrelay"
        val DEVICE_FEATURE_HOST_TABLET = "host_support_tablet"
        val DEVICE_FEATURE_HOST_TEXTTEMPLATE_LIST_VOLT = "volt_smstext"
        val DEVICE_FEATURE_HOST_VENDOR = "host_support_vendor"
        val DEVICE_FEATURE_HOST_WATCHFACE_SPECIALEDTION = "host_wfspecialedition"
        val DEVICE_FEATURE_QUICK_MESSAGE_SYNC = "quickmessagesync"
        val DEVICE_FEATURE_SUPPORT_BEZEL_IMAGE = "support_bezel_image"
        val DEVICE_FEATURE_SUPPORT_CALL_MESSAGE_CONTINUITY = "support_call_message_continuity"
    }
}
