/*
 * Holds shared values as one Kotlin singleton object: integer codes for connection states,
 * transports, results, launch modes, backup types and update status, plus string keys and action
 * names. No logic runs here. Callers compare these values with ones they receive, or pass them as
 * keys, so each value must match what the other side uses. Members marked const are inlined at
 * compile time into every caller, while plain val members are read through the object's getter at
 * run time.
 */
package com.samsung.android.plugin.sharedlib.consant

object Constant {
    val NO_ERROR = 0


    /**
     * With STATE_UNPAIRED, STATE_CONNECTING, STATE_CONNECTED and STATE_DISCONNECTING spread
     * through the object, the connection states take each value from -1 to 3 exactly once, so each
     * incoming state number maps to one name.
     */
    val STATE_DISCONNECTED = 3

    val STATE_UNPAIRED = -1

    val STATE_CONNECTING = 0


    val BT_DISCONNECTED = 1
    val BT_CONNECTED = 2

    /**
     * The transport codes from 1 to 16 are powers of two, so each sets its own bit: for example,
     * WIFI or BT gives 3, and 3 and BLE gives 0.
     */
    val TRANSPORT_WIFI = 1
    val TRANSPORT_BT = 2
    val TRANSPORT_BLE = 4
    val TRANSPORT_USB = 8
    val TRANSPORT_SCS = 16
    val CONNECT_STATE_CHANGED_MESSAGE = 100
    val CONNECTION_MANAGER_MESSAGE_TYPE_ONERROR = "connection_manager_message_type_onerror"
    val CONNECTION_MANAGER_MESSAGE_TYPE_LINK_STATE_CHANGED =
        "connection_manager_message_type_link_state_changed"


    val INCOMING_CALL_PREF = "INCOMING_CALL_PREF"

    val STATUS = "status"


    val STATUS_INSTALL_SUCCEED = 15
    /**
     * A const string is compiled into each caller, so changing it requires those callers to be
     * rebuilt. The three INTERFACE_ values below are plain val and are read at run time. Each
     * holds a fully qualified name that matches only when identical.
     */
    const val INTERFACE_IUHOSTMANAGER = "com.samsung.android.hostmanager.service.IUWRHostManager"

    val INTERFACE_ICHOSTMANAGER = "com.samsung.android.hostmanager.service.ICHostManager"
    val INTERFACE_NSHOSTMANAGER = "com.samsung.android.hostmanager.service.NSHostManager"
    val INTERFACE_APPGEARMEDIATOR = "com.samsung.android.hostmanager.service.AppGearMediator"

    const val HEART_MODEL_NAME = "Heart"
    const val WATCH6_MODEL_NAME = "Watch6"
    const val WATCH7_MODEL_NAME = "Watch7"
    const val WATER_MODEL_NAME = "Water"
    const val WATCH_UNIFIED_MODEL_NAME = "WatchManager"


    const val ACTION_SS_ACCOUNT_SIGNED_COMPLETED = "com.samsung.account.SAMSUNGACCOUNT_SIGNIN_COMPLETED"

    val WIFI_DISCONNECTED = 2

    /**
     * A change marked from the UI is 1 and one marked from the watch is 0, so a caller can branch
     * on this one value.
     */
    val MARK_CHANGED_FROM_UI = 1

    val MARK_CHANGED_FROM_WATCH = 0

    val RE_CATEGORIZED = 7

    val RESTORE_AFTER_RESET = 99

    /**
     * The system backup and restore type codes, spread over the object, use 1 to 7 once each:
     * CLOUD 1, LOCAL 2, SCLOUD 3, SCLOUD_GM 4, RESTORE_SCLOUD_GM 5, RESTORE_AFTER_RESET_SCLOUD_GM
     * 6 and RESTORE_LOCAL_GM 7.
     */
    val SYSTEM_BACKUP_LOCAL = 2

    val SYSTEM_RESTORE_SCLOUD_GM = 5


    val NO_SAVED_STATE = -1

   val ACTION_SYSTEM_BACKUP_COMPLETE = "com.samsung.android.hostmanager.SYSTEM_BACKUP_COMPLETE"
   val ACTION_SYSTEM_RESTORE_COMPLETE = "com.samsung.android.hostmanager.SYSTEM_RESTORE_COMPLETE"

   val ACTION_SYSTEM_RESET_COMPLETE = "com.samsung.android.hostmanager.SYSTEM_RESET_COMPLETE"



   val ACTION_BNR_SETTINGS_STATE_FROM_WATCH = "com.samsung.android.waterplugin.BNR_SETTINGS_STATE_FROM_WATCH"

    val NEED_TO_REQUEST_GEAR_FOR_AUTO_BACKUP_VALUE = "send_auto_backup_request"
    val EXTRAS_SYSTEM_BACKUP_LOCATION = "EXTRAS_SYSTEM_BACKUP_LOCATION"
    /**
     * Indication, what type of Backup(Cloud/Local) was used for system backup
     */
    val BACKUP_TYPE = "BACKUP_LOCAL_OR_CLOUD"

    /**
     * These list keys are const, so they are inlined as literal text into any code that reads or
     * writes the lists under them.
     */
    const val FAILURE_LIST = "failureList"
    const val SUCCESS_LIST = "successList"

   const val ACTION_STOP_PROCESS_FOR_ENABLE_DISABLE = "com.samsung.android.companionservice.connection.ACTION_STOP_PROCESS_FOR_ENABLE_DISABLE"

   const val ACTION_BOND_LOSS_RECOVERY_STARTED = "com.samsung.android.companionservice.connection.ACTION_BOND_LOSS_RECOVERY_STARTED"




    /**
     * The launch modes run from 1000 to 1011 without gaps, and LAUNCH_MODE_UNKNOWN sits apart at
     * 1999.
     */
    const val LAUNCH_MODE_CONNECTION_COMPLETE = 1000
    const val LAUNCH_MODE_IDLE = 1001
    const val LAUNCH_MODE_BT_SETTING = 1002
    const val LAUNCH_MODE_DEVICE_LIST = 1003
    const val LAUNCH_MODE_QUICK_PANNEL = 1004
    const val LAUNCH_MODE_NFC = 1005
    const val LAUNCH_MODE_DRAWER = 1006
    const val LAUNCHED_AFTER_UPDATE = 1007
    const val LAUNCHED_AFTER_REINSTALL_PLUGIN = 1008
    const val LAUNCHED_AUTO_SWITCH_CONNECTION = 1009

    const val LAUNCH_MODE_FIRST_CONNECTION_AFTER_INSTALL = 1010
    const val LAUNCH_MODE_QR_SCANNER = 1011
    const val LAUNCH_MODE_UNKNOWN = 1999


   val ACTION_APP_BACKUP_COMPLETE = "com.samsung.android.app.watchmanager_BACKUP_COMPLETE"
    val ACTION_SYSTEM_BACKUP_FOR_SCLOUD_COMPLETE = "com.samsung.android.hostmanager.SYSTEM_BACKUP_FOR_SCLOUD_COMPLETE"
    val ACTION_WATCHMANAGER_BACKUP = "android.intent.watchmanager.action.BACKUP"
    val ACTION_SYSTEM_SCLOUD_GM_BACKUP_COMPLETE = "com.samsung.android.hostmanager.SYSTEM_SCLOUD_GM_BACKUP_COMPLETE"
    val ACTION_SYSTEM_RESTORE_FOR_SCLOUD_COMPLETE = "com.samsung.android.hostmanager.SYSTEM_RESTORE_FOR_SCLOUD_COMPLETE"
   val ACTION_SYSTEM_SCLOUD_CURRENT_STATE_FROM_WATCH = "com.samsung.android.waterplugin.SYSTEM_SCLOUD_CURRENT_STATE_FROM_WATCH"
    val ACTION_SYSTEM_SCLOUD_BACKUP_THROUGH_GEAR = "com.samsung.android.waterplugin.SYSTEM_SCLOUD_BACKUP_THROUGH_GEAR"
    val ACTION_SYSTEM_SCLOUD_RESTORE_THROUGH_GEAR = "com.samsung.android.waterplugin.SYSTEM_SCLOUD_RESTORE_THROUGH_GEAR"
    val ACTION_SYSTEM_SCLOUD_DELETE_THROUGH_GEAR = "com.samsung.android.waterplugin.SYSTEM_SCLOUD_DELETE_THROUGH_GEAR"
    val ACTION_OPEN_BACKUP_RESTORE_PAGE_THROUGH_NOTIFICATION = "com.samsung.android.hostmanager.OPEN_BACKUP_RESTORE_PAGE_THROUGH_NOTI"
    val ACTION_UHM_DB_CONNECTION_UPDATED = "com.samsung.android.uhm.db.CONNECTION_UPDATED"
    val ACTION_UPDATE_DB_REQUEST = "com.samsung.android.hostmanager.REQUEST_UPDATE_DB"


    val BACKUP_RESTORE_PAGE_THROUGH_NOTIFICATION_EXTRA = "isBackupOrRestore"
    val SYSTEM_BACKUP_SCLOUD = 3
    val SYSTEM_BACKUP_CLOUD = 1
    val BNR_AUTO_BACKUP_SWITCH_STATUS = "auto_backup_switch"
    val BLUETOOTH_SERVICE_TYPE_SPP = 5
    val SYSTEM_BACKUP_SCLOUD_GM = 4
    val SYSTEM_RESTORE_AFTER_RESET_SCLOUD_GM = 6
    val SYSTEM_RESTORE_LOCAL_GM = 7
    /**
     * These case codes reuse 1001 to 1004, which LAUNCH_MODE_IDLE through LAUNCH_MODE_QUICK_PANNEL
     * also hold, so a bare number does not show which group it came from.
     */
    val CASE_BACKUP_THROUGH_GEAR = 1001
    val CASE_RESTORE_THROUGH_GEAR = 1002
    val CASE_SENDING_RESTORE_PROGRESS_FROM_PLUGIN = 1003
    val CASE_SENDING_RESTORE_ITEMS_FROM_PLUGIN = 1004

    /**
     * Auto backup starts off when no saved setting exists.
     */
    val SETTING_AUTO_BACKUP_DEFAULT_VALUE = false

    /**
     * The ADDED_FROM codes take 2, 4, 5 and 6; no member here uses 1 or 3 for this group.
     */
    val ADDED_FROM_PACKAGE_MANAGER = 2

    val ADDED_FROM_RECOVERY_LOGIC = 4
    val ADDED_FROM_WATCH_PERMISSION_RECOVERY_LOGIC = 5
    val ADDED_FROM_FIRST_INIT = 6

    val LAST_BACKUP_TIME = "LAST_BACKUP_TIME"

    val LAST_RESTORE_TIME = "LAST_RESTORE_TIME"
    val CONNECT_RESULT_SUCCESS = 0


    /**
     * Is used for JSON  message received to Watch
     */
    const val JSON_MESSAGE_WATCHFACE_UNINSTALL_COMPLETE = 1501
    /**
     * UNKNOWN_ERROR is -1, one below NO_ERROR at 0.
     */
    val UNKNOWN_ERROR = -1

    val GEAR_DISCONNECTED = 1

    const val SCS_SERVICE_TYPE_ALL = 0
    const val SETUPWIZARD_COMPANION_SERVICE = "setupwizard_companion_service"
    val BT_UNPAIRED = 0
    /**
     * SUCCESS and FAIL are Boolean true and false, unlike the integer CONNECT_RESULT codes.
     */
    val FAIL = false
    val DORMANT_MODE_ERROR = 19012
    val NETWORK_ERROR = 33000
    val ERROR_WIFIP2P_CONNECT_NOT_SUPPORTED = 9

    const val PERM_ACCESS_UNIFIED_HOST_MANAGER = "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER"
    val DEVICE_BT_NOTIFICATION_SIZE = "DeviceBTNotificationSize"
    val DEVICE_BT_NOTIFICATION_ATTRIBUTE_PRIORITY = "DeviceBTNotificationAttributePriority"
    val DEVICE_BLE_NOTIFICATION_SIZE = "DeviceBLENotificationSize"
    val DEVICE_BLE_NOTIFICATION_ATTRIBUTE_PRIORITY = "DeviceBLENotificationAttributePriority"
    const val EXTRA_DEVICE_ADDRESS = "device_address"
    /**
     * Every failure result here is negative, from -1 to -6, while CONNECT_RESULT_SUCCESS is 0 and
     * CONNECT_RESULT_ALREADY_CONNECT is 1, so a sign test separates failures from the other two.
     */
    val CONNECT_RESULT_FAIL = -1
    val CONNECT_RESULT_FAIL_BY_DEVICEID = -2
    val CONNECT_RESULT_FAIL_BY_HOSTMANAGER = -3
    val CONNECT_RESULT_FAIL_BY_CM = -4
    val CONNECT_RESULT_FAIL_BY_SAP = -5
    val CONNECT_RESULT_FAIL_BY_SETUPMANAGER = -6
    val CONNECT_RESULT_ALREADY_CONNECT = 1


    val ERROR_WIFIP2P_CONNECT_ERROR = 6
    val ERROR_WIFIP2P_CONNECT_TIMEOUT = 7
    val ERROR_WIFIP2P_CONNECT_BUSY = 8

    val BLUETOOTH_SERVICE_TYPE_PAN = 2
    val BLUETOOTH_SERVICE_TYPE_HFP = 4
    val BLUETOOTH_SERVICE_TYPE_GATT = 1

    /**
     * 6 is the bitwise or of PAN 2 and HFP 4 only, so the bit GATT uses, 1, is not set in it.
     */
    val BLUETOOTH_SERVICE_TYPE_ALL = 6
    /**
     * -1 lies below every other service type value in this object.
     */
    val SERVICE_TYPE_NONE = -1


    val STATE_CONNECTED = 1
    val STATE_DISCONNECTING = 2

    val TRANSPORT_MOBILE = 16

    val SUCCESS = true

    val PROGRESS = "progress"


    const val ACTION_NOTIFY_NEED_PROCESS_RECOVERY = "com.samsung.android.companionservice.connection.ACTION_NOTIFY_NEED_PROCESS_RECOVERY"

    /**
     * The update status codes run from 1 to 14 in order. The sequence continues with
     * STATUS_INSTALL_SUCCEED at 15, declared near the top, and STATUS_INSTALL_FAILED at 16.
     */
    val STATUS_UPDATE_CHECK_START = 1
    val STATUS_UPDATE_CHECK_FAILED = 2
    val STATUS_UPDATE_NOT_AVAILABLE = 3

    val STATUS_UPDATE_DOWNLOAD_START = 4
    val STATUS_UPDATE_DOWNLOAD_FAILED = 5
    val STATUS_UPDATE_DOWNLOAD_SUCCESS = 6
    val STATUS_ESSENTIAL_DOWNLOAD_START = 7
    val STATUS_ESSENTIAL_DOWNLOAD_FAILED = 8
    val STATUS_ESSENTIAL_DOWNLOAD_SUCCESS = 9
    val STATUS_DOWNLOAD_PROGRESS = 10
    val STATUS_NO_NETWORK = 11
    val STATUS_UPDATE_DOWNLOAD_URL_NOT_AVAILABLE = 12
    val STATUS_ESSENIAL_DOWNLOAD_URL_NOT_AVAILABLE = 13
    val STATUS_DOWNLOAD_NOT_REQUIRED = 14

    val STATUS_INSTALL_FAILED = 16

    val SETTING_AUTO_CLOUD_BACKUP = "auto_cloud_backup"
    val MSG_AUTO_BACKUP_STATUS = "bnr_auto_backup_status"
    val MSG_AUTO_BACKUP_ON = "bnr_auto_backup_set_on"
    val MSG_AUTO_BACKUP_OFF = "bnr_auto_backup_set_off"
}
