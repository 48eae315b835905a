/*
 * Gathers the shared names for the self-diagnostics feature in one place. These are plugin package
 * names and their flavors, message ids and payload keys, test items and their responses,
 * device-info field names, preference file names and keys, timing values and integer message
 * codes. Each value sits in the companion object with @JvmField, so Java callers read it as a
 * static field of SDConstants. Senders and receivers must use the same constant, because the
 * strings are compared as written.
 */
package com.samsung.android.companionservice.selfdiagnostics

interface SDConstants {

    companion object{
        @JvmField
        val NOTIFICATION_UID = 0
        @JvmField
        val KEY_WEARABLE_DIAGNOSTICS_SUPPORT = "wearableDiagnosticsSupport_"
        /**
         * Flavor and package constants come in pairs: heart, water, watch6, watch7 and
         * watchunified each have a flavor name and a package name.
         */
        @JvmField
        val HEART_PLUGIN_FLAVOR = "heart"
        @JvmField
        val HEART_PLUGIN_PACKAGE_NAME = "com.samsung.android.heartplugin"
        @JvmField
        val WATCH_SD_APP_PACKAGE_NAME: String = "com.samsung.android.watch.selfdiagnostics"
        @JvmField
        val WATER_PLUGIN_PACKAGE_NAME = "com.samsung.android.waterplugin"
        @JvmField
        val WATCH6_PLUGIN_PACKAGE_NAME = "com.samsung.wearable.watch6plugin"
        @JvmField
        val WATCH7_PLUGIN_PACKAGE_NAME = "com.samsung.wearable.watch7plugin"
        @JvmField
        val WATER_PLUGIN_FLAVOR = "water"
        @JvmField
        val WATCH6_PLUGIN_FLAVOR = "watch6"
        @JvmField
        val WATCH7_PLUGIN_FLAVOR = "watch7"
        @JvmField
        val WATCHUNIFIED_PLUGIN_PACKAGE_NAME = "com.samsung.wearable.watchuniteplugin"
        @JvmField
        val WATCHUNIFIED_PLUGIN_FLAVOR = "watchunified"
        @JvmField
        val SD_API_VERSION_KEY = "sd_api_version"
        /**
         * Names a class inside the package given by WATER_PLUGIN_PACKAGE_NAME.
         */
        @JvmField
        val SD_BROADCAST_RECEIVER_TARGET_CLASS =
            "com.samsung.android.waterplugin.selfdiagnostics.utils.SDBroadcastReceiver"
        @JvmField
        val SD_NOTIFICATION_TAG = "sdnotification"
        @JvmField
        val SD_NOTIFICATION_TAG_WEARABLE_SYNC = "wearable_sync"
        /**
         * These are generic outcome strings, distinct from
         * TEST_RESPONSE_LATEST_SOFTWARE_CHECK_FAILED ("failed"), so the two must not be compared
         * against each other.
         */
        @JvmField
        val RESULT_FAIL = "fail"
        @JvmField
        val RESULT_SUCCESS = "success"
        /**
         * Message-id values are carried under MSG_KEY_MSG_ID; the ERROR_MSG_ values that follow
         * are separate error texts.
         */
        @JvmField
        val MSG_ID_API_VERSION = "apiVersion"
        @JvmField
        val ERROR_MSG_CHANNEL_DENIED = "notificationChannelDenied"
        @JvmField
        val ERROR_MSG_LATEST_SOFTWARE = "latestSoftwareCheckFailed"
        @JvmField
        val ERROR_MSG_PERMISSION_DENIED = "notificationPermissionDenied"
        @JvmField
        val ERROR_MSG_UNAVAILABLE_WATCH = "unavailableWatch"
        @JvmField
        val MSG_ID_DEVICE_INFO = "deviceInfo"
        @JvmField
        val MSG_ID_TEST_CAPABILITY = "testCapability"
        @JvmField
        val MSG_ID_INSTALL_SD_APP = "selfDiagnosticsAppInstall"
        @JvmField
        val MSG_ID_SD_APP_INFO = "sdAppInfo"
        @JvmField
        val MSG_ID_CREATE_NOTIFICATION = "notificationCreate"
        @JvmField
        val MSG_ID_CANCEL_NOTIFICATION = "notificationCancel"
        @JvmField
        val MSG_ID_REQUEST_TEST = "requestTest"
        /**
         * The values a MSG_KEY_TEST_ITEM field can name for a test request.
         */
        @JvmField
        val TEST_ITEM_LATEST_SOFTWARE = "latestSoftware"
        @JvmField
        val TEST_ITEM_NOTIFICATION = "notification"
        @JvmField
        val MSG_ID_STOP_TEST = "stopTest"
        @JvmField
        val MSG_KEY_MSG_ID = "msgId"
        @JvmField
        val MSG_ID_WATCH_FOTA_UPDATE = "watchFotaUpdate"
        @JvmField
        val MSG_ID_NOTIFICATION_MAIN_PAGE_OPEN = "notificationMainPageOpen"
        @JvmField
        val MSG_KEY_TEST_ITEM = "testItem"
        @JvmField
        val MSG_KEY_PRELOADED_STATUS = "preloadedStatus"
        /**
         * These two status values are in upper case, unlike the camelCase message ids, so a
         * comparison must match the case exactly.
         */
        @JvmField
        val SD_APP_INSTALL_NEEDED = "APP_INSTALL_NEEDED"
        @JvmField
        val SD_APP_UPDATE_NEEDED = "APP_UPDATE_NEEDED"
        /**
         * Field names for the device-info payload sent under MSG_ID_DEVICE_INFO.
         */
        @JvmField
        val DEVICE_INFO_MODEL_FULL_NUMBER = "modelFullNumber"
        @JvmField
        val DEVICE_INFO_MODEL_NUMBER = "modelNumber"
        @JvmField
        val DEVICE_INFO_MODEL_NAME = "modelName"
        @JvmField
        val DEVICE_INFO_IMEI = "imei"
        @JvmField
        val DEVICE_INFO_SERIAL = "serial"
        @JvmField
        val DEVICE_INFO_ESIM_SUPPORT = "esimSupport"
        @JvmField
        val DEVICE_INFO_WATCH_BT_ADDRESS = "watchBtAddr"
        @JvmField
        val DEVICE_INFO_WATCH_WIFI_ADDRESS = "watchWifiAddr"
        @JvmField
        val DEVICE_INFO_SOFTWARE_VERSION = "softwareVersion"
        @JvmField
        val MSG_KEY_ACK = "ack"
        @JvmField
        val MSG_KEY_JSON = "json"
        @JvmField
        val MSG_KEY_LONG_VERSION = "longVersion"
        /**
         * 1000 * 60 * 60 is 3,600,000, then times 24L gives 86,400,000 ms, one day; the int
         * product is still small, so it cannot overflow before widening to Long.
         */
        @JvmField
        val APP_UPDATE_CHECK_INTERVAL = 1000 * 60 * 60 * 24L
        /**
         * 60 * 5 * 1000L gives 300,000 ms, five minutes.
         */
        @JvmField
        val APP_UPDATE_CHECK_INTERVAL_FIVE_MINS = 60 * 5 * 1000L
        @JvmField
        val ACTION_OPEN_SD_INSTALLATION_PAGE =
            "com.samsung.android.selfdiagnostics.ACTION_OPEN_SD_INSTALLATION_PAGE"
        @JvmField
        val WEARABLE_RECEIVER_SERVICE_PATH = "/watch_self_diagnostics"
        /**
         * SD_SUPPORTED and SD_FEATURE_NOT_AVAILABLE are the two support states: "SUPPORTED" versus
         * "NONE".
         */
        @JvmField
        val SD_SUPPORTED = "SUPPORTED"
        @JvmField
        val SD_FEATURE_NOT_AVAILABLE = "NONE"
        /**
         * The possible results of the latest-software test item, from up to date through to
         * cancelled or failed.
         */
        @JvmField
        val TEST_RESPONSE_LATEST_SOFTWARE_NORMAL = "normal"
        @JvmField
        val TEST_RESPONSE_LATEST_SOFTWARE_LATEST = "latest"
        @JvmField
        val TEST_RESPONSE_LATEST_SOFTWARE_UPDATABLE = "updatable"
        @JvmField
        val TEST_RESPONSE_LATEST_SOFTWARE_OLD = "old"
        @JvmField
        val TEST_RESPONSE_LATEST_SOFTWARE_CANCELED = "canceled"
        @JvmField
        val TEST_RESPONSE_LATEST_SOFTWARE_ACTION_REQUIRED = "actionRequired"
        @JvmField
        val TEST_RESPONSE_LATEST_SOFTWARE_CHECK_FAILED = "failed"

        @JvmField
        val SD_APP_UPDATE_CHECK = "sdAppUpdateCheck"
        /**
         * 1000 * 60 * 2L gives 120,000 ms, two minutes, to wait for an install response.
         */
        @JvmField
        val APP_INSTALL_RESPONSE_TIMEOUT: Long = 1000 * 60 * 2L

        /**
         * Data-item path and boolean key under which the watch reports whether the
         * self-diagnostics app is installed.
         */
        @JvmField
        val SD_WATCH_APP_INSTALLATION_STATUS_DATA_ITEM_PATH =
            "/w_module_sec_watch_setting/apps/selfdiagnostics"
        @JvmField
        val SD_WATCH_APP_INSTALLATION_STATUS_DATA_ITEM_KEY = "booleanIsInstalled"
        /**
         * Names of the preference files and the keys stored in them.
         */
        @JvmField
        val SD_COMMON_SHARED_PREFERENCE = "sd_common_shared_preference"
        @JvmField
        val SD_WATCH_APP_INSTALL_IN_PROGRESS = "sd_watch_app_install_in_progress"
        @JvmField
        val SD_BTADDRESS_PREF_NAME = "sd_btaddress_pref"
        @JvmField
        val SD_WATCH_APP_INSTALLED = "sd_watch_app_installed"
        @JvmField
        val KEY_BT_ADDRESS = "connected_watch_bt_address"
        @JvmField
        val KEY_SD_LAST_UPDATE_CHECK_TIME = "sd_last_update_check_time"
        @JvmField
        val SD_WATCH_APP_UPDATE_AVAILABLE = "sd_watch_app_update_available"

        /**
         * Integer message codes: 3001 to 3005 cover requests, responses and errors, 4001 is the
         * acknowledgement, and 3090/3091 register and unregister a client. They must stay distinct
         * so that a receiver can tell them apart.
         */
        @JvmField
        val MSG_REGISTER_CLIENT = 3090
        @JvmField
        val MSG_REQUEST = 3001
        @JvmField
        val MSG_REPLY_ACK = 4001
        @JvmField
        val MSG_ERROR = 3003
        @JvmField
        val MSG_UNREGISTER_CLIENT = 3091
        @JvmField
        val MSG_REQ_FROM_WATCH = 3004
        @JvmField
        val MSG_RESPONSE = 3002
        @JvmField
        val MSG_RES_TO_WATCH = 3005
    }
}
