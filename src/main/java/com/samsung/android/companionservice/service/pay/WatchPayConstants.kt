/*
 * Gathers the names and fixed values that the watch payment companion code shares: intent actions,
 * HTTP header and query parameter names, response field keys, preference keys, intent extras,
 * status and result codes, and time spans in milliseconds. There is no logic here. Nearly every
 * member is a compile-time const that is copied into each call site, so changing a value means
 * recompiling the code that uses it. ACTION_DOWNLOAD_INSTALL, CONTENT_URI and JOBID_COMMON are
 * ordinary properties instead, and they are read at runtime after the companion object has been
 * initialized.
 */
package com.samsung.android.companionservice.service.pay

import android.net.Uri

/**
 * Instances carry no data. Callers reach every constant through the companion object by writing
 * the class name, so nothing ever needs to construct this class.
 */
class WatchPayConstants {
    enum class OS {
        ANDROID,
        WEARABLE
    }

    /**
     * Lists seven app kinds. Each entry's name string and ordinal come from its spelling and its
     * position here, so renaming or reordering entries changes both values for any code that
     * relies on them.
     */
    enum class AppType {
        CA,
        GM,
        GOP,
        TPK,
        PUSH,
        MP_FULL,
        MP_MINI
    }

    enum class WalletRequestDevice {
        MOBILE,
        WATCH
    }

    companion object {
        const val ACTION_WSETUPWIZARD_COMPLETE =
            "com.sec.android.app.secwmanagersetupwizard.WSETUPWIZARD_COMPLETE"
        const val ACTION_WEARABLE_DEVICE_CONNECTED =
            "com.samsung.android.wearable.action.WEARABLE_DEVICE_CONNECTED"
        /**
         * The ON and OFF actions come in pairs for each plugin. Each OFF string is its ON string
         * with "_off" appended, so a check that matches only by prefix would accept both.
         */
        const val ACTION_GEAR_G_UPS_MODE_ON = "com.samsung.android.geargplugin.wearable.upsmode"
        const val ACTION_GEAR_G_UPS_MODE_OFF =
            "com.samsung.android.geargplugin.wearable.upsmode_off"
        const val ACTION_GEAR_O_UPS_MODE_ON = "com.samsung.android.gearoplugin.wearable.upsmode"
        const val ACTION_GEAR_O_UPS_MODE_OFF =
            "com.samsung.android.gearoplugin.wearable.upsmode_off"
        /**
         * Every header name here starts with "x-smps-". The suffix alone tells the headers apart,
         * so two headers must never share a suffix.
         */
        const val HEADER_OS = "x-smps-os"
        const val HEADER_DID = "x-smps-did"
        const val HEADER_WDT = "x-smps-wdt"
        const val HEADER_VER = "x-smps-ver"
        const val HEADER_DT = "x-smps-dt"
        const val HEADER_GUID = "x-smps-guid"
        const val HEADER_CC2 = "x-smps-cc2"
        const val HEADER_LANG = "x-smps-lang"
        const val HEADER_SALES_CD = "x-smps-sales-cd"
        const val HEADER_STUB = "x-smps-stub"
        /**
         * RESPONSE_RESULT_MSG and RESPONSE_RESULT_MESSAGE are different keys, "resultMsg" and
         * "resultMessage". Looking a field up with the wrong one finds nothing.
         */
        const val RESPONSE_RESULT_CODE = "resultCode"
        const val RESPONSE_RESULT_MSG = "resultMsg"
        const val RESPONSE_EXT_DATA = "extData"
        const val RESPONSE_TIME_INFO = "timeInfo"
        const val RESPONSE_CACHE_INFO = "cacheInfo"
        const val RESPONSE_RECALL_TIME = "recallTime"
        const val RESPONSE_APP_INFO = "appInfo"
        /**
         * This key has the same value, "downloadURI", as KEY_DOWNLOADURI and PREF_DOWNLOAD_URI.
         * The three names can be swapped at runtime, but editing one leaves the other two
         * unchanged.
         */
        const val RESPONSE_DOWNLOAD_URI = "downloadURI"
        const val RESPONSE_SIGNATURE = "signature"
        const val RESPONSE_EXTRA_VALUE = "extraValue"
        const val RESPONSE_SUPPORT_CODE = "supportCode"
        const val RESPONSE_GEAR_SW_VERSION = "gearSWVersion"
        const val RESPONSE_GEAR_PLATFORM_VERSION = "gearPlatformVersion"
        const val RESPONSE_PRODUCT_ID = "productId"
        const val RESPONSE_PRODUCT_NAME = "productName"
        const val RESPONSE_RESULT_MESSAGE = "resultMessage"
        const val RESPONSE_TIMESTAMP_GMT0 = "timestamp_gmt0"
        const val RESPONSE_APP_ID = "appId"
        const val RESPONSE_VERSION_NAME = "versionName"
        const val RESPONSE_VERSION_CODE = "versionCode"
        const val RESPONSE_CONTENT_SIZE = "contentSize"
        const val RESPONSE_SERVER_TYPE = "serverType"
        const val UPDATING_STATUS = "UPDATING_STATUS"
        const val ACTION_INSTALLING_STATUS = "ACTION_INSTALLING_STATUS"
        const val ACTION_JOB_FINISHED = "ACTION_JOB_FINISHED"
        /**
         * This is a plain val rather than a const. Callers read it through a getter at runtime,
         * and it cannot be used where Kotlin needs a compile-time constant, such as an annotation
         * argument or a when branch that must be constant.
         */
        val ACTION_DOWNLOAD_INSTALL = "WatchPayInstallService.download.install"


        const val PREF_MODEL = "model"
        const val PREF_MODEL_NAME = "model_name"
        const val PREF_SOFTWARE_VERSION = "software_version"

        const val KEY_FROM = "from"
        const val KEY_SHOW = "show"
        const val KEY_TITLE = "title"
        const val KEY_MSG = "msg"
        /**
         * "signature" is also the value of RESPONSE_SIGNATURE, PREF_SIGNATURE and EXTRA_SIGNATURE.
         * These are separate names for one identical string.
         */
        const val KEY_SIGNATURE = "signature"
        const val KEY_DOWNLOADURI = "downloadURI"
        const val KEY_VERSIONNAME = "versionName"
        const val KEY_NEED_DOWNLOAD = "needDownload"


        const val INSTALL_TIMEOUT = 120
        const val CONNECT_TIMEOUT = 5000

        // notification type define
        private const val NOTI_APP_DOWNLOAD = 512
        const val PREF_PRODUCT_NAME = "productName"

        const val PREF_MANDATORY_APP_VERSION = "minimumRequiredVersion"

        // ui related
        const val PREF_SHOW_CARD = "showCard"

        /**
         * The L suffix on the first factor makes the whole product a Long. For example, an hour is
         * 1000 * 60 * 60 = 3,600,000 and a day is 86,400,000.
         */
        const val millisForAHour = 1000L * 60 * 60
        const val millisForADay = 1000L * 60 * 60 * 24
        const val millisForAWeek = 1000L * 60 * 60 * 24 * 7
        /**
         * A month is counted as 30 days, which is 2,592,000,000 ms. That exceeds Int.MAX_VALUE
         * (2,147,483,647), so without the Long factor this product would overflow. A year is
         * counted as 365 days, or 31,536,000,000 ms.
         */
        const val millisForAMonth = 1000L * 60 * 60 * 24 * 30
        const val millisForAYear = 1000L * 60 * 60 * 24 * 365

        const val PARAM_OS = "os"

        const val ACTION_CHECK_WATCHPAY_ENABLE =
            "com.samsung.android.samsungpay.gear.check_enable"
        const val ACTION_LAUNCHGEARPAY = "com.samsung.android.samsungpay.gear.launchgearpay"
        const val ACTION_RECEIVE_FROM_GEAR = "com.samsung.android.samsungpaygearsdk.ACTION_RECEIVE_FROM_GEAR"
        const val ACTION_GEARPAY_CLICK = "ACTION_GEARPAY_CLICK"
        const val ACTION_FROM_SA_AUTH = "com.samsung.android.gearplugin.FROM_SA_AUTH"
        const val ACTION_FROM_CLICK = "com.samsung.android.gearplugin.FROM_CLICK"
        /**
         * These three action strings are exactly their constant names, with no package prefix,
         * unlike most of the actions in this object.
         */
        const val ACTION_SAMSUNGPAY_APP_CHECK = "ACTION_SAMSUNGPAY_APP_CHECK"
        const val ACTION_SAMSUNGPAY_ENABLE_CHECK = "ACTION_SAMSUNGPAY_ENABLE_CHECK"
        const val ACTION_SAMSUNGPAY_ENABLE_CHECK_KR = "ACTION_SAMSUNGPAY_ENABLE_CHECK_KR"
        const val ACTION_SAMSUNGPAY_GEAR_DATA_CLEARED = "com.samsung.android.samsungpay.gear.DATA_CLEARED"

        const val ACTION_SAMSUNGPAY_CA_UPDATE_CHECKING = "com.samsung.android.samsungpay.gear.CA_UPDATE_CHECKING"
        const val ACTION_CA_APP_INSTALL_UPDATE_FROM_NOTIFICATION =
            "com.samsung.android.samsungpay.gear.CA_APP_INSTALL_UPDATE"

        const val CA_BR_PERMISSION = "com.samsung.android.pay.EVENT"
        const val PACKAGE_NAME_GEAR_PAY_COMPANION = "com.samsung.android.samsungpay.gear"

        const val TEST_FILE_NAME_FOR_CBT = "go_to_andromeda.test.gearpaycbt"
        const val TEST_FILE_NAME_FOR_UPDATE = "go_to_andromeda.test.gearpay"

        private const val mLatestVersionName = ""

        // Feature Loggings
        const val FEATURE_LOGGER = "SP00"

        // GEAR OS
        const val PREF_GEAR_OS = "gear_os"

        const val PREF_SALES_CODE = "sales_code"

        const val PREF_VERSION_CODE = "versionCode"


        const val PREF_VERSION_NAME = "versionName"
        const val PREF_SIGNATURE = "signature"
        const val PREF_FORCE_UPDATE_FOR_QOS = "forceUpdateForQos"
        const val PREF_FORCE_UPDATE_FOR_QOS_VERSION = "forceUpdateForQosVersion"
        const val PREF_VERSION_CHECKING_TIME = "versionCheckingTime"


        const val PLAY_STORE_PACKAGE = "com.android.vending"


        // CA apk file name
        const val NAME_CA_APK = "SamsungPayGear.apk"

        const val ACTION_UPDATE_CA = "com.samsung.android.gearplugin.updateCA"
        const val ACTION_CHECK_GEAR_PAY_AFTER_FOTA =
            "com.samsung.android.gearplugin.checkgearpayAfterFOTA"

        // GEAR PLUGIN PACKAGE
        const val GEARPPLUGIN = "gearpplugin"

        // PACKAGENAME
        const val PACKAGE_NAME_GEAR_PAY = "com.samsung.samsung-pay-app"
        const val PACKAGE_NAME_SAMSUNG_PAY = "com.samsung.android.spay"
        const val PACKAGE_NAME_SAMSUNG_PAY_MINI = "com.samsung.android.spaylite"
        const val PACKAGE_NAME_GEAR_G_PLUGIN = "com.samsung.android.geargplugin"
        const val HOSTMANAGER_PACKAGE = "com.samsung.android.app.watchmanager"
        const val HOSTMANAGER_LITE_PACKAGE = "com.samsung.android.app.watchmanager2"

        // GEAR PLUGIN PACKAGES
        const val GEAR1PLUGIN = "gear1plugin"
        const val GEAR2PLUGIN = "gear2plugin"
        const val GEAROPLUGIN = "gearoplugin"
        const val GEARGPLUGIN = "geargplugin"
        const val GEARFIT2PLUGIN = "gearfit2plugin"
        const val FOTAPROVIDER = "fotaprovider"

        // query parameters
        const val QUERY_MCC = "mcc"
        const val QUERY_MNC = "mnc"
        const val QUERY_CSC = "csc"
        const val QUERY_CC = "cc"

        const val QUERY_PD = "pd"
        const val QUERY_SYSTEM_ID = "systemId"
        const val QUERY_APP_ID = "appId"
        const val QUERY_G_OS_VERSION = "gOSVersion"
        const val QUERY_ABI_TYPE = "abiType"
        const val QUERY_IS_AUTO_UPDATE = "isAutoUpdate"
        const val QUERY_DEVICE_ID = "deviceId"
        const val QUERY_SDK_VER = "sdkVer"
        /**
         * QUERY_VERSION_CODE, PREF_VERSION_CODE and RESPONSE_VERSION_CODE all hold "versionCode".
         * Likewise, QUERY_APP_ID equals RESPONSE_APP_ID.
         */
        const val QUERY_VERSION_CODE = "versionCode"
        const val QUERY_ENC_IMEI = "encImei"
        const val QUERY_EXTUK = "extuk"
        const val QUERY_CALLER_ID = "callerId"


        // results
        const val WALLETSERVER_CODE_NO_DATA = "03"

        // appstore codes
        const val APPSTORE_CODE_NOT_EXIST = "0"
        const val APPSTORE_CODE_UPDATE_NOT_NEED = "1"
        const val APPSTORE_CODE_UPDATE_NEED = "2"

        const val PREF_TIME_LAST_UPDATE_NOTI = "timeLastUpdateNoti"
        const val PREF_COUNTRY_ISO = "countryISO"
        const val PREF_IS_FIRST_ENABLE = "isFirstEnable"
        const val PREF_IS_SAMSUNGPAY_USER = "isSamsungPayUser"

        // App Install
        const val PREF_COMPLETE_INITIAL_DOWNLOAD_AND_INSTALL =
            "complete_initial_download_and_install"

        const val PREF_LAST_DEVICE_ID = "lastDeviceId"


        const val EXTRA_APP_TYPE = "AppType"


        const val DOWNLOAD_FOLDER = "SamsungPayWearable"
        const val PREF_DOWNLOAD_URI = "downloadURI"
        const val PREF_BLOCKED_BY_WRONG_VERSION = "blockedByWrongVersion"
        const val PREF_ERRORMSG = "errorMsg"
        /**
         * The status values are the plain Ints 1, 2 and 3, and 0 belongs to none of them. A status
         * that was never set and therefore reads as 0 matches none of the three.
         */
        const val STATUS_DOWNLOADING = 1
        const val STATUS_SUCCESS = 2
        const val STATUS_FAIL = 3

        const val AUTHORITY = "com.samsung.android.samsungpay.water.download"
        val CONTENT_URI: Uri = Uri.parse("content://$AUTHORITY")
        const val PREF_SAMSUNGPAY = "PrefSamsungPay"

        const val ACTION_GEARPAY_CHANGED_ENABLE = "com.samsung.android.gearplugin.GEARPAY_CHANGED_ENABLE"
        const val ACTION_SHOW_DIALOG = "com.samsung.android.gearplugin.noticeDialog"

        const val EXTRA_NEW_INSTALL = "new_install"
        const val EXTRA_TITLE = "mTitle"

        const val EXTRA_FILE = "file"
        const val EXTRA_FILE_SIZE = "file_size"
        const val EXTRA_URL = "url"
        const val EXTRA_SIGNATURE = "signature"
        const val EXTRA_APPTYPE = "extra_app_type"
        const val EXTRA_STATUS_ID = "status_id"
        const val EXTRA_STATUS_MSG = "status_msg"
        /**
         * KEY_MCC and KEY_MNC hold the same strings as QUERY_MCC and QUERY_MNC.
         */
        const val KEY_MCC = "mcc"
        const val KEY_MNC = "mnc"


        /**
         * APPSTORE_DOWNLOAD_CODE_A is "0", this constant is "1" and APPSTORE_DOWNLOAD_CODE_B is
         * "2". These are the same values as APPSTORE_CODE_NOT_EXIST, APPSTORE_CODE_UPDATE_NOT_NEED
         * and APPSTORE_CODE_UPDATE_NEED.
         */
        const val APPSTORE_DOWNLOAD_CODE_AVAILABLE = "1"

        const val APPSTORE_DOWNLOAD_CODE_A = "0"

        const val APPSTORE_DOWNLOAD_CODE_B = "2"

        const val SCS_CLIENT_ID_OF_HM = "YOUR_SCS_CLIENT_ID"


        private val CA_ALTER_UPDATE_CHECKING_INTERVAL = 259620000L
        const val LAUNCH_CA_FROM_GM =
            "gearsamsungpay://launch?action=start_from_gearmanager"

        const val WATCH_UNIFIED_MODEL_NAME = "WatchManager"

        const val FIELD_MANUFACTURER = "manufacturer"


        const val FIELD_MODEL_NUMBER = "modelNumber"
        const val FIELD_MODEL_NAME = "modelName"
        const val FIELD_COUNTRY_CODE = "countryCode"
        const val FIELD_CSC = "csc"
        const val FIELD_OS_VERSION = "osVersion"
        const val FIELD_SOFTWARE_VERSION = "softwareVersion"
        const val FIELD_SERIAL_NUMBER = "serialNumber"
        const val FIELD_TEST_STATUS = "testStatus"
        const val FIELD_VERSION_NAME = "versionName"
        /**
         * The header names use the "x-vas-auth-" prefix. The PREF_AUTH_* keys below are separate,
         * shorter names, not the header names themselves.
         */
        const val FIELD_AUTH_TOKEN = "x-vas-auth-token"
        const val FIELD_AUTH_URL = "x-vas-auth-url"
        const val FIELD_AUTH_APP_ID = "x-vas-auth-appId"
        const val PREF_AUTH_TOKEN = "authToken"
        const val PREF_AUTH_URL = "authUrl"

        const val PREF_AUTH_APPID = "authAppId"


        /**
         * Kotlin infix calls are evaluated left to right, so this is (1 shl 14) or 1, which gives
         * 16384 | 1 = 16385. Because it is a var, the value can be reassigned at runtime, and any
         * code that reads it later sees the new value.
         */
        var JOBID_COMMON = 1 shl 14 or 1



        const val ACTION_GET_SA_TOKEN = "com.samsung.android.gearplugin.getSAToken"

        /**
         * Declared inside the companion object, unlike the other enums, which are nested directly
         * in the class. It has four entries, with UNKNOWN first at ordinal 0.
         */
        enum class SupportedApp {
            UNKNOWN, WALLET, PAY, NONE
        }

        /**
         * Support codes are two-digit strings. "03" and "04" are absent from this group, and "03"
         * is used separately as WALLETSERVER_CODE_NO_DATA. The spellings of the two *_NOT_EXSIST
         * names are part of their identifiers and must be matched exactly by callers.
         */
        const val WALLETSERVER_SUPPORT_CODE_UNKNOWN = "00"
        const val WALLETSERVER_SUPPORT_CODE_ENABLE = "01"
        const val WALLETSERVER_SUPPORT_CODE_DISABLE = "02"
        const val WALLETSERVER_SUPPORT_CA_NOT_EXSIST = "05"
        const val WALLETSERVER_SUPPORT_PA_NOT_EXSIST = "06"

        const val PREF_FORCE_MENU_VISIBLE = "forceMenuVisible"

        const val KEY_EXTRA_DATA = "extra_data"
    }
}
