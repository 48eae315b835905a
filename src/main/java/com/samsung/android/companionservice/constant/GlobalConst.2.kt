package com.samsung.android.companionservice.constant

import java.util.ArrayList

/**
 * Members of an interface's companion object are not inherited by implementing classes; they are
 * reached through the interface name. Every member here is private, so only code inside this
 * interface body can read it, and other code needs the visibility widened first.
 */
interface GlobalConst {
    /**
     * These are plain val properties rather than const val. They are stored fields set when the
     * companion object is initialised, not inlined where they are used, and they cannot appear as
     * annotation arguments, which require compile-time constants.
     */
    companion object {
        // BNR Backup/Restore mode
        private val PREF_KEY_BNR_MODE_SCLOUD = 0
        private val PREF_KEY_BNR_MODE_NONE = 0

        /**
         * A Kotlin array has a fixed length, and this one is created with length zero. It can
         * never hold an entry, so giving it entries means building a new array rather than adding
         * to this one.
         */
        private val providerPkgNames = arrayOf<String>()

        /* Unknown source result action */
        private val UNKNOWN_SOURCE_RESULT_ACTION = ""

        private val UNKNOWN_SOURCE_REQUEST_ACTION = ""

        private val MGR_SM_LOG_REQUEST = ""

        /* intent extra */
        private val PENDING_H_PACKAGE_NAME = ""
        private val PENDING_APP_INSTALL_DEVICE_ID = ""
        private val RESULT_VALUE = ""


        /* INSTALL_FROM_ */
        private val PENDING_INSTALL_FROM_OTHER = 0

        /* Force install request action */
        private val FORCE_WIFI_DIRECT_INSTALL_REQUEST_ACTION = ""

        /* intent extra - direct INSTALL_FROM_*/
        private val FORCE_WIFI_DIRECT_INSTALL_DEVICE_ID = ""
        private val FORCE_WIFI_DIRECT_INSTALL_APP_CONSUMER_PACKAGE_NAME = ""
        private val FORCE_WIFI_DIRECT_INSTALL_APP_PROVIDER_PACKAGE_NAME = ""

        /* Force install result action */
        private val FORCE_WIFI_DIRECT_INSTALL_RESULT_ACTION = ""

        /* intent extra - direct INSTALL_FROM_*/
        private val FORCE_WIFI_DIRECT_INSTALL_FROM = ""
        private val DEVICEINFO_CONNECTED = ""
        private val DATA_EXCHANGE_FINISHED_FOR_RESTORE = ""

        private val INTENT_SCSTOKEN_UPDATED = ""
        //clock
        private val GALLERY_PREFIX_FILE_NAME = ""
        private val GALLERY_FOLDER = ""
        private val DIGITAL_CLOCK_NAME = ""
        private val MY_PHOTO_CLOCK_NAME = ""
        private val U1_CLOCK_NAME = ""
        private val HISTORYBG_LIST_FILENAME = ""
        private val SHOW_ONLY_IF_PRELOADED = ""

        // Connection Type
        private val CONNECT_TYPE_NONE = 0
        private val CONNECT_TYPE_BT = 0
        private val CONNECT_TYPE_SCS = 0
        private val CAPABILITY_EXCHANGE_TYPE_CONNECT = ""
        private val CAPABILITY_EXCHANGE_TYPE_FORCESYNC = ""

        // SCS Feature
        private val DEVICE_FEATURE_WEARABLE_SCS = ""
        /* Wearable Feature */
        private val DEVICE_FEATURE_WEARABLE_PHONE_NUMBER = ""
        private val DEVICE_FEATURE_WEARABLE_CAMERA = ""
        private val DEVICE_FEATURE_WEARABLE_GPS = ""
        private val DEVICE_FEATURE_WEARABLE_WPS = ""
        private val DEVICE_FEATURE_WEARABLE_WIFI_DIRECT = ""
        private val DEVICE_FEATURE_WEARABLE_SCREEN_WIDTH = ""
        private val DEVICE_FEATURE_WEARABLE_SCREEN_HEIGHT = ""
        private val DEVICE_FEATURE_WEARABLE_SENSOR_BAROMETER = ""
        private val DEVICE_FEATURE_WEARABLE_SENSOR_MAGNETOMETER = ""
        private val DEVICE_FEATURE_WEARABLE_SENSOR_PHOTOMETER = ""
        private val DEVICE_FEATURE_WEARABLE_SENSOR_HRM = ""
        private val DEVICE_FEATURE_WEARABLE_SENSOR_UV = ""
        private val DEVICE_FEATURE_WEARABLE_SENSOR_IRLED = ""
        private val DEVICE_FEATURE_WEARABLE_SPEAKER = ""
        private val DEVICE_FEATURE_WEARABLE_BACKUP_RESTORE = ""
        private val DEVICE_FEATURE_WEARABLE_PACKAGE_MANAGER = ""
        private val DEVICE_FEATURE_WEARABLE_NOTIFICATION = ""
        private val DEVICE_FEATURE_WEARABLE_FONT = ""
        private val DEVICE_FEATURE_WEARABLE_TTS = ""
        private val DEVICE_FEATURE_WEARABLE_IME = ""
        private val DEVICE_FEATURE_WEARABLE_MORE_IMAGE_NUM = ""
        private val DEVICE_FEATURE_WEARABLE_DEVICE_STATUS = ""
        private val DEVICE_FEATURE_WEARABLE_GESTURE_PALM_MOTION = ""
        private val DEVICE_FEATURE_WEARABLE_CONNECTION_AUTO_NECKLET = ""
        private val DEVICE_FEATURE_WEARABLE_FMG_LOCKRESET = ""
        private val DEVICE_FEATURE_WEARABLE_PP_REPORTDIAGNOSTIC = ""
        private val DEVICE_FEATURE_WEARABLE_INSTALL_MUSIC = ""

        private val DEVICE_FEATURE_WEARABLE_INSTALL_SVOICE = ""

        private val DEVICE_FEATURE_WEARABLE_ONCIRCLE = ""

        private val DEVICE_FEATURE_WEARABLE_DOUBLESPRESSKEY_LASTAPP = ""
        private val DEVICE_FEATURE_WEARABLE_NOTIFICATION_INDICATOR = ""

        private val DEVICE_FEATURE_WEARABLE_PP_NEWSBRIEFING = ""
        private val DEVICE_FEATURE_WEARABLE_FMG_REMOTE_UNLOCK = ""
        private val DEVICE_FEATURE_WEARABLE_FMG_REMOTE_PIN_UNLOCK = ""
        private val DEVICE_FEATURE_WEARABLE_FMG_OWNERINFO = ""

        private val DEVICE_FEATURE_WEARABLE_MASS_SUPPORT = ""
        private val DEVICE_FEATURE_WEARABLE_FMG_UPS = ""
        private val DEVICE_FEATURE_WEARABLE_PUSH = ""

        private val DEVICE_FEATURE_WEARABLE_TEXTTEMPLATE_LIST_VOLT = ""

        private val DEVICE_FEATURE_WEARABLE_AUTOCONNECTION = ""

        private val DEVICE_FEATURE_WEARABLE_BATTERY_USAGE = ""

        private val DEVICE_FEATURE_WEARABLE_HEALTH_SOCIAL_NETWORK_SHARING = ""

        private val DEVICE_FEATURE_WEARABLE_CLOUDBACKUP_PHS1 = ""
        private val DEVICE_FEATURE_WEARABLE_CLOUDBACKUP_PHS2 = ""

        private val DEVICE_FEATURE_WEARABLE_SMARTMANAGER = ""

        private val DEVICE_FEATURE_WEARABLE_SAFETY_SOLIS = ""

        private val DEVICE_FEATURE_WEARABLE_RELEASE_VERSION = ""
        private val DEVICE_FEATURE_WEARABLE_SAFETY_RESPONSE = ""
        private val DEVICE_FEATURE_WEARABLE_SAFETY_GLYMPSE = ""
        private val DEVICE_FEATURE_BATTERY_CARDINFO = ""

        private val DEVICE_FEATURE_WEARABLE_SAMSUNG_ACCOUNT = ""

        private val DEVICE_FEATURE_WEARABLE_SORT_BY_RECENTS = ""

        // SCS Feature - Support
        private val DEVICE_FEATURE_SUPPORT_WIDGETS = ""
        private val DEVICE_FEATURE_SUPPORT_HIDE_APPS = ""
        private val DEVICE_FEATURE_SUPPORT_IRS = ""
        private val DEVICE_FEATURE_SUPPORT_SILENT_PHONE_ALERT = ""
        private val DEVICE_FEATURE_SUPPORT_CALL_MESSAGE_CONTINUITY = ""
        private val DEVICE_FEATURE_SUPPORT_CALL_MESSAGE_CONTINUITY_PHASE2 = ""

        private val DEVICE_FEATURE_SUPPORT_BEZEL_IMAGE = ""

        private val DEVICE_FEATURE_SUPPROT_DIRECT_BOOTMODE = ""
        private val DEVICE_FEATURE_SUPPORT_FULL_RESOURCE_REQUEST = ""
        private val DEVICE_FEATURE_WEARABLE_SCLOUDBACKUP_VERSION = ""
        private val DEVICE_FEATURE_SUPPORT_RUNESTONE = ""
        private val DEVICE_FEATURE_SUPPORT_SAFETY_ASSISTANCE_VERSION = ""

        // Host Feature
        private val DEVICE_FEATURE_HOST_MESSAGING = ""
        private val DEVICE_FEATURE_HOST_SMART_RELAY = ""
        private val DEVICE_FEATURE_HOST_SAFETY_ASSISTANCE = ""
        private val DEVICE_FEATURE_HOST_TABLET = ""
        private val DEVICE_FEATURE_HOST_VENDOR = ""
        private val DEVICE_FEATURE_HOST_PHONE_NUMBER = ""
        private val DEVICE_FEATURE_HOST_AUTOLOCK = ""
        private val DEVICE_FEATURE_HOST_IME_WORDSTRANFER = ""
        private val DEVICE_FEATURE_HOST_DOUBLESPRESSKEY_LASTAPP = ""
        private val DEVICE_FEATURE_HOST_WATCHFACE_SPECIALEDTION = ""
        private val DEVICE_FEATURE_HOST_EMAIN_SYNC = ""

        private val DEVICE_FEATURE_HOST_SAMSUNGPAY = ""
        private val DEVICE_FEATURE_HOST_PUSH = ""
        private val DEVICE_FEATURE_HOST_TEXTTEMPLATE_LIST_VOLT = ""
        private val DEVICE_FEATURE_HOST_HEALTH_SOCIAL_NETWORK_SHARING = ""

        private val DEVICE_FEATURE_HOST_APP_NODISPLAY = ""

        private val DEVICE_FEATURE_SUPPORT_FALL_DETECTION = ""
        private val DEVICE_FEATURE_QUICK_MESSAGE_SYNC = ""
        private val HM_GLOBAL_PREF = ""
        private val HM_AUTO_SWITCH_KEY = ""
        private val CROSS_CONNECTION_TAG = ""
        private val SEND_HELP_PREF = ""
        private val SEND_HELP_LOCATION_PREF = ""
        private val SEND_HELP_SILENT_CALL_PREF = ""
        private val PREF_FALL_DETECTION_SILENT_CALL = ""
        private val PREF_INITIALIZE_SOS_FROM_WATCH = ""
        private val PREF_INITIALIZE_FALL_DETECTION_FROM_WATCH = ""
        private val PREF_EMERGENCY_CALL_NUMBER = ""
        private val SEND_HELP_AUTO_START_PREF = ""
        private val SEND_HELP_DELAY_TIMER_PREF = ""
        private val SETTING_UNKNOWN_PREF = ""
        private val INCOMING_CALL_PREF = ""
        private val SHARE_LOCATION_PREF = ""
        private val PALM_OVER_PREF = ""
        private val PALM_SWIPE_CAPTURE_PREF = ""
        private val UPS_MODE_STATUS_PREF = ""
        private val PREF_EMERGENCY_APP_ID = ""
        private val HM_CONNECTION_NOTI_KEY = ""
        private val CFWD_REQUESTED_PREF_SIM1 = ""
        private val CFWD_REQUESTED_PREF_SIM2 = ""

        private val MOBILE_NETWORK_PREF = ""
        private val MOBILE_NETWORK_SELECT_PREF = ""
        private val REQUESTED_TIME = ""
        private val NUMBER_SYNC_REGISTER = ""
        private val NUMBER_SYNC_STATE = ""

        private val GEAR_MODEM_STATE = ""


        private val AUTO_UPDATE_LAST_UPDATE_TIME = ""
        private val AUTO_UPDATE_CONNECTION_SETTING = ""
        private val AUTO_UPDATE_NOTIFICATION_SETTING = ""
        /* Activity Result */
        private val XML_SETTINGS_RESULT = ""
        private val XML_WAPPLIST = ""
        private val XML_FONTLIST = ""
        private val XML_TTSLIST = ""
        private val XML_IMELIST = ""
        private val XML_WIDGETLIST = ""
        private val XML_WATCHAPPS_REORDER = ""
        private val XML_APPS_ORDER = ""
        private val XML_APPS_ORDER_RECENT = ""
        private val XML_CALLFWD_LIST = ""
        private val XML_WIDGETS_ORDER = ""
        private val SYNC_WIFI_AP_SETTING = ""
        private val TAG_CF_TYPE = ""
        private val TAG_CARRIER = ""
        private val TAG_MCC = ""
        private val TAG_MNC = ""
        private val TAG_SIMPOLICY = ""
        private val TAG_CF_SUPPORT = ""
        private val TAG_FREESRV = ""
        private val TAG_FWDNUM = ""
        private val TAG_DISABLENUM = ""
        private val TAG_CARRIER_REQ = ""
        private val TAG_SMS_FWD = ""
        private val TAG_SUPPORT_PRIMARY = ""
        private val TAG_PRIMARY_NUMBER = ""
        // Multi SIM
        private val TAG_MULTI_SIM = ""
        private val TAG_MULTI_SIM_CATEGORY = ""

        private val PHONENUMBER_SLOT1_PREF = ""
        private val PHONENUMBER_SLOT2_PREF = ""

        private val FIELD_CF_TYPE_SS = ""
        private val FIELD_CF_TYPE_USSD = ""
        private val FIELD_CF_TYPE_ARS = ""
        private val FIELD_CF_PRIMARY_NUMBER_NONE = ""
        private val FIELD_CARRIER_REQ_UNCONDITIONAL = ""
        private val FIELD_CARRIER_REQ_CONDITIONAL_BUSY = ""
        private val FIELD_CARRIER_REQ_CONDITIONAL_UNANSWERED = ""
        private val FIELD_CARRIER_REQ_CONDITIONAL_NOT_REACHABLE = ""
        private val FIELD_CARRIER_REQ_CONDITIONAL = ""
        private val FIELD_CARRIER_REQ_CONDITIONAL_ALL = ""

        private val ABSENT_SIM_CARD_STATE = ""


        private val PP_AGREEMENT_FMGFMD = ""

        /** Permission of the Widget  */
        private val WAPP_PERMISSION_NAME = ""
        private val WAPP_COMPANION_PERMISSION_NAME = ""
        private val METADATA_FOR_COMPANION_APP_GEAR_VERSION = ""
        private val METADATA_FOR_COMPANION_APP_WGT_PACKAGENAME = ""

        private val ACTION_CM_BONDSTATE_CHANGE = ""


        private val PLUGIN_UPDATE_FINISH_IN_TUHM = ""

        private val ACTION_NOTIFICATION_SILENT_PHONE_ALERT_OPTION = ""

        /* Install package from */
        private val INSTALL_FROM_SAMSUNGAPPS = 0
        private val INSTALL_FROM_OTHER = 0
        private val INSTALL_FROM_OTHER_RESERVE = 0
        private val INSTALL_FROM_RESTORE = 0
        private val INSTALL_FROM_SPECIAL_REQUEST = 0
        private val INSTALL_FROM_AUTO_UPDATE = 0
        private val INSTALL_FROM_WATCHFACE = 0
        private val INSTALL_FROM_EXTERNAL_SAMSUNG_APP = 0

        private val UNINSTALL_FROM_UNKNOWN_REQUEST = 0
        private val UNINSTALL_FROM_APPLICATION_MANAGER = 0
        private val UNINSTALL_FROM_CLOCKS = 0
        private val UNINSTALL_FROM_WAPPS = 0
        private val UNINSTALL_FROM_FONTS = 0
        private val UNINSTALL_FROM_TTS = 0
        private val UNINSTALL_FROM_IME = 0
        private val UNINSTALL_FROM_RESTORE = 0
        private val UNINSTALL_FROM_PRELOAD = 0
        private val UNINSTALL_FROM_WEBSTORE = 0
        private val UNINSTALL_FROM_EXTERNAL_APP = 0

        // Uninstall Result
        private val UNINSTALL_SUCCEEDED = 0
        private val UNINSTALL_FAILED = 0
        private val UNINSTALL_FAIL_SAP_DICONNECTED = 0

        // Safety Type
        private val SAFETY_TYPE_FALL_DETECTION = 0
        // Safety Response Type
        private val SAFETY_RES_TYPE_SOS_REQUEST = 0
        private val SAFETY_RES_TYPE_INIT_FALL_DETECTION = 0
        private val SAFETY_RES_TYPE_FALL_DETECTION = 0
        // Companion App
        private val SAFETY_ASSISTANCE_SUPPORT_VERSION = ""


        /** APPS FOR YOU intent param names  */
        private val LAST_APPS_FOR_YOU_PREF = ""

        private val AFY_PRODUCT_ID = ""
        private val AFY_PRODUCT_NAME = ""
        private val AFY_HAPP_ID = ""
        private val AFY_WAPP_ID = ""
        private val AFY_SCREENSHOT_IMG = ""
        private val AFY_PRODUCT_ICON = ""
        private val AFY_CURRENCY_UNIT = ""
        private val AFY_PRICE = ""
        private val AFY_DISCOUNT_PRICE = ""
        private val AFY_DISCOUNT_FLAG = ""
        private val AFY_AVERAGE_RATING = ""
        private val AFY_SELLER_NAME = ""

        private val AFY_START_INDEX = ""
        private val AFY_END_INDEX = ""
        private val AFY_TOTAL_COUNT = ""

        /** WEBSTORE intent param names  */
        // Link Samsung Account
        private val LAUNCH_WEB_STORE_INTENT = ""
        private val LAUNCH_ACCOUNT_LINKING = ""
        private val AUTH_CODE = ""
        private val AUTH_SERVER_URL = ""
        private val X_OSP_CODE_KEY = ""
        private val EXTRA_AUTH_REQUEST = ""

        private val WHERE = ""
        private val FROM_SPOTIFY_GEAR_APP = ""

        private val INSTALLED_COMPANION_APP_LIST = ""

        // Gear-Wear Select Preference
        private val PREF_GEAR_WEAR_STATUS = ""

        private val SAMSUNGAPPS_DISABLED_STATUS = ""

        private val PREF_IS_WIFI_MONITORING = ""

        // Request Connection Change to AppStore
        private val CONNECTION_CHANGE_INTENT_TO_APPSTORE = ""
        private val CONNECTION_CHANGE_INTENT_TO_EXTERNAL = ""
        /**
         * Their types are inferred from the initialisers, so each of these is an Int. Giving one a
         * String or Long initialiser changes its type for every reader.
         */
        private val QUICK_TEXTTEMPLATE = 0
        private val QUICK_CALLREJECT = 0

        private val CHECKED_INDEX_STARTVALUE = 0
        private val CHECKED_INDEX_STARTVALUE_CALLREJECT = 0

        private val SETTINGS_KEY_LAST_CONNECTED_DEVICE_TYPE = ""

        private val SETTING_AUTO_CLOUD_BACKUP = ""

        // SCLOUd BR Intent
        private val SCLOUD_DOWNLOAD_BACKUP = 0
        private val SCLOUD_LOCAL_RESTORE = 0
        private val SCLOUD_PKG_RESTORE = 0
        private val SCLOUD_EXTRACTING_DATA = 0

        // Retail Mode.
        private val LATEST_RETAIL_MODE_S3 = ""
        private val LATEST_RETAIL_MODE_SPORT = ""

        /**
         * The val fixes only the reference. Each list stays mutable, and the companion object is
         * one shared instance, so any add or clear here is seen by every reader in the process.
         * ArrayList is not synchronised, so writes from more than one thread need outside locking.
         */
        private val QUICK_MSG_REPLY_LIST_VALUES_OLD = ArrayList<String>() //NOSONAR
        private val QUICK_MSG_CALL_REJECT_LIST_VALUES_OLD = ArrayList<String>() //NOSONAR
        private val QUICK_MSG_REPLY_LIST_OLD = ArrayList<String>()
        private val QUICK_MSG_CALL_REJECT_LIST_OLD = ArrayList<String>()
        /**
         * Each list starts empty and is created once, so anything added to it stays for the life
         * of the companion object.
         */
        private val QUICK_MSG_REPLY_LIST = ArrayList<String>()
        private val QUICK_MSG_REPLY_LIST_FOR_S2S3 = ArrayList<String>()
        private val QUICK_MSG_CALL_REJECT_LIST = ArrayList<String>()

        // Intent
        private val BNR_BACKUP_GET_ITEMS = 0
        private val BNR_BACKUP_START = 0
        private val BNR_BACKUP_CANCEL = 0
        private val BNR_BACKUP_PROGRESS = 0
        private val BNR_RESTORE_PROGRESS = 0
        private val BNR_RESTORE_GET_DEVICES_LIST_INFO = 0
        private val BNR_RESTORE_START = 0
        private val BNR_RESTORE_CANCEL = 0
        private val BNR_DELETE_DEVICE = 0
        private val BNR_AUTO_BACKUP_STATUS = 0
        private val BNR_AUTO_BACKUP_SET_ON = 0
        private val BNR_AUTO_BACKUP_SET_OFF = 0
        private val BNR_BACKUP_PAUSE = 0
        private val BNR_BACKUP_RESUME = 0
        private val BNR_RESTORE_PAUSE = 0
        private val BNR_RESTORE_RESUME = 0
        private val BNR_BACKUP_CANCEL_DUIRING_PAUSE = 0
        private val BNR_RESTORE_CANCEL_DURING_PAUSE = 0
        private val BNR_GM_RESTORE_CANCEL = 0
        private val BNR_DELETE_CANCEL = 0
        private val BNR_GM_RESTORE_START = 0
        private val BNR_GM_RESTORE_PAUSE = 0
        private val BNR_CDR_RESTORE_START = 0
        private val BNR_CDR_RESTORE_COMPLETE = 0
        private val BNR_USER_INITIATED_CANCEL = 0
        private val BNR_DELETE_BACKUP_GET_DEVICES_LIST_INFO = 0
        // Setup Wizard
        private val BNR_SETUPWIZARD_RESTORE_GET_DEVICES_LIST_INFO = 0
        private val BNR_SETUPWIZARD_RESTORE_PROGRESS = 0
        private val BNR_SETUPWIZARD_GM_RESTORE_CANCEL = 0
        private val BNR_SETUPWIZARD_RESTORE_START = 0
        private val BNR_SETUPWIZARD_RESTORE_PAUSE = 0
        private val BNR_SETUPWIZARD_RESTORE_CANCEL = 0
        private val BNR_SETUPWIZARD_RESTORE_RESUME = 0
        private val BNR_SETUPWIZARD_RESTORE_CANCEL_DURING_PAUSE = 0
        private val BNR_BACKUP_GET_SIZE = 0


        private val PREF_DEVICE_FEATURE_SUPPORT = ""
        private val PREF_DEVICE_FEATURE_SUPPORT_KEY_DIRECT_BOOTMODE = ""

        // Smart Manager
        private val SMART_MANAGER_PREF = ""
        private val BATTERY = ""
        private val CHARGING_MODE = ""
        private val REMAINING_TIME = ""
        private val RAM_USED = ""
        private val RAM_FREE = ""
        private val RAM_TOTAL = ""
        private val STORAGE_USED = ""
        private val STORAGE_FREE = ""
        private val STORAGE_TOTAL = ""
        private val TIME = ""
        private val SMCDATA = ""


        private val CATEGORY_WATCHFACE_CATEGORY_LIST_VERSION = ""

        private val PREFERENCE_CATEGORY = ""
        private val RUNESTONE_PREF = ""
        private val RUNESTONE_STATUS = ""
        private val MENU_STATUS = ""
        private val ACTION_RUNESTONE_VALUE_CHANGED = ""
        private val RUNESTONE_PACKAGE_NAME = ""
        private val RUNESTONE_VALUE = ""

        private val ACTION_RUNESTONE_SUPPORTED_APP_VALUE_CHANGED = ""
    }
}
