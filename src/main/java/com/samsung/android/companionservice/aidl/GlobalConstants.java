/*
 * Gathers shared constants in one interface: broadcast action strings, intent extra keys,
 * preference file names and keys, permission names, numeric request, result and mode codes, and
 * device name strings. It has no methods and keeps no state except these fixed values. Other code
 * refers to the values by name instead of repeating the literals, so a sender and a receiver agree
 * on the same text. Every field except the closing array is a constant expression, so the compiler
 * copies its value into each class that uses it, and changing a value means rebuilding those
 * classes too.
 */
package com.samsung.android.companionservice.aidl;

/**
 * Interface fields are implicitly public, static and final, so fields declared with and without
 * those modifiers behave the same. Constants declared in an interface also become visible by
 * simple name in any class that implements it.
 */
public interface GlobalConstants {
    /**
     * Each action value is an exact string that a broadcaster and a listener must match character
     * for character. The field name is only a handle, and nothing derives the value from it.
     */
    String ACTION_AUTO_SWITCH_NOTIFY = "com.samsung.android.gearoplugin.NOTIFY_AUTO_SWITCH";
    String ACTION_BACKGROUND_DATA_SETTINGS = "com.samsung.android.gearoplugin.ACTION_BACKGROUND_DATA_SETTINGS";
    String ACTION_BACKGROUND_PHONE_SWITCHING_FINISHED = "com.samsung.android.wearable.action.ACTION_BACKGROUND_PHONE_SWITCHING_FINISHED";
    String ACTION_BACKUP_LOG = "com.samsung.android.plugin.BACKUP_LOG";
    String ACTION_CIRCLE_CONNECTABLE_STATE_SUCCESS = "com.samsung.android.necklet.service.CHANGE_CIRCLE_CONNECTABLE_SUCCESS";
    /**
     * Callers must use the value as written, because matching is by the literal text and not by
     * the field name.
     */
    String ACTION_COMPANION_SERVICE_PROCESS_STARTED = "com.samsung.android.wearable.action.ACTION_COMPANIION_SERVICE_PROCESS_STARTED";
    String ACTION_CONNECTION_UPDATED_FOTA_PROVIDER = "com.sec.android.fotaprovider.DEVICE_CONNECTION";
    String ACTION_DEVICE_CONNECTION_STATE_CHANGED = "com.samsung.android.wearable.action.DEVICE_CONNECTION_STATE_CHANGED";
    String ACTION_EULA_FINISHED = "android.intent.hostmanager.action.EULA_FINISHED";
    String ACTION_FINISH_WATCHFACE = "android.intent.action.GEAR_APP_ACTION_FINISH_WATCHFACE";
    String ACTION_GEARNOTIFICATION_LOCALE_UPDATE_FINISHED = "android.intent.watchmanager.gearnotification_locale_update_finished";
    String ACTION_GEAR_APP_BLOCKED_FROM_GEAR = "android.intent.action.GEAR_APP_BLOCKED_FROM_GEAR";
    String ACTION_GEAR_APP_BLOCKED_FROM_GM = "android.intent.action.GEAR_APP_BLOCKED_FROM_GM";
    String ACTION_GEAR_APP_UNBLOCKED_FROM_GEAR = "android.intent.action.GEAR_APP_UNBLOCKED_FROM_GEAR";
    String ACTION_GEAR_APP_UNBLOCKED_FROM_GM = "android.intent.action.GEAR_APP_UNBLOCKED_FROM_GM";
    String ACTION_GEAR_AS_THING_SETTING_RES = "com.samsung.android.hostmanager.action.ACTION_GEAR_AS_THING_SETTING_RES";
    String ACTION_GEAR_SA_LOGIN_RES = "com.samsung.android.hostmanager.action.ACTION_GEAR_SA_LOGIN_RES";
    String ACTION_GEAR_UPS_MODE_DISABLED = "com.samsung.android.gearoplugin.wearable.upsmode_off";
    String ACTION_GEAR_UPS_MODE_ENABLED = "com.samsung.android.gearoplugin.wearable.upsmode";
    String ACTION_GEAR_WEAR_ONOFF_SETTING_UPDATE = "android.intent.hostmanager.action.GEAR_WEAR_ONOFF_SETTING_UPDATE";
    String ACTION_LAUNCH_AREMOJI_ACTIVATION = "android.intent.action.ACTION_LAUNCH_AREMOJI_ACTIVATION";
    String ACTION_LAUNCH_BNR_MENU = "com.samsung.android.gearoplugin.ACTION_LAUNCH_BNR_MENU";
    String ACTION_LAUNCH_NOTIFICATION = "com.samsung.android.gearoplugin.ACTION_LAUNCH_NOTIFICATION";
    String ACTION_LAUNCH_SETTINGS_SUB_MENU = "com.samsung.android.gearoplugin.ACTION_LAUNCH_SETTINGS_SUB_MENU";
    String ACTION_LAUNCH_WATCHFACE = "android.intent.action.GEAR_APP_ACTION_LAUNCH_WATCHFACE";
    String ACTION_LAUNCH_WATCHFACE_DIRECT_CUSTOMIZE = "android.intent.action.ACTION_LAUNCH_WATCHFACE_DIRECT_CUSTOMIZE";
    String ACTION_LAUNCH_WIDGET = "com.samsung.android.gearoplugin.ACTION_LAUNCH_WIDGET";
    String ACTION_MOBILE_SA_LOGIN_RES = "com.samsung.android.hostmanager.action.ACTION_MOBILE_SA_LOGIN_RES";
    String ACTION_NOTIFICATION_APP_NAME_UPDATE = "android.intent.hostmanager.action.NOTIFICATION_APP_NAME_UPDATE";
    String ACTION_NOTIFICATION_HISTORY_UPDATE = "android.intent.hostmanager.action.ACTION_NOTIFICATION_HISTORY_UPDATE";
    String ACTION_NOTIFICATION_LIST_CREATED = "android.intent.hostmanager.action.NOTIFICATION_LIST_CREATED";
    String ACTION_NOTIFICATION_LIST_UPDATE = "android.intent.hostmanager.action.NOTIFICATION_LIST_UPDATE";
    String ACTION_NOTIFICATION_MANAGER_DESTROYED = "android.intent.hostmanager.action.ACTION_NOTIFICATION_MANAGER_DESTROYED";
    String ACTION_NOTIFICATION_POWER_SAVING_MODE_CHANGED = "android.intent.hostmanager.action.ACTION_NOTIFICATION_POWER_SAVING_MODE_CHANGED";
    String ACTION_NOTIFICATION_RESTORE_FINISHED = "android.intent.hostmanager.action.ACTION_NOTIFICATION_RESTORE_FINISHED";
    /**
     * As with the other actions, the string is compared exactly, so any code that builds this
     * action by hand must copy the literal rather than retype it.
     */
    String ACTION_NOTIFICATION_SETTING_UPDATE = "android.intent.hostmanager.action.NOTIFICATION_SETTTING_UPDATE";
    String ACTION_OOBE_DATA_SYNC_START = "com.samsung.android.wearable.action.ACTION_OOBE_DATA_SYNC_START";
    String ACTION_OOBE_FINISHED = "com.samsung.android.wearable.action.ACTION_OOBE_FINISHED";
    String ACTION_OOBE_START = "com.samsung.android.wearable.action.ACTION_OOBE_START";
    String ACTION_PLUGIN_CHANGE_NOTI = "com.samsung.android.plugin.ACTION_PLUGIN_CHANGE_NOTI";
    String ACTION_PSM_OFF = "com.samsung.android.waterplugin.ACTION_PSM_OFF";
    String ACTION_REQUEST_GEAR_CONNECTION_STATE = "com.samsung.android.hostmanager.action.REQUEST_GEAR_CONNECTION_STATE";
    String ACTION_REQUEST_SCS_DATA = "android.accessory.action.REQUEST_SCS_DATA";
    String ACTION_RESPONSE_GEAR_CONNECTION_INFO = "com.samsung.android.hostmanager.action.RESPONSE_GEAR_CONNECTION_INFO";
    String ACTION_RESPONSE_GEAR_DISCONNECTION_INFO = "com.samsung.android.hostmanager.action.RESPONSE_GEAR_DISCONNECTION_INFO";
    String ACTION_SAP_CONNECTED = "com.samsung.android.app.watchmanager.widget.SAPCONNECT";
    String ACTION_SA_TOKEN_TEST_RESULT_LOG = "com.samsung.android.hostmanager.ACTION_SA_TOKEN_TEST_RESULT_LOG";
    String ACTION_START_DEVICE_PLUGIN = "com.samsung.android.app.watchmanager.ACTION_START_DEVICE_PLUGIN";
    String ACTION_START_FOTA_UPDATE = "com.samsung.android.hostmanager.FOTA_UPDATE_IN_PROGRESS";
    String ACTION_STF_COMPANION_DEVICE_DETACHED = "com.samsung.android.gearplugin.fmm.action.DEVICE_DETACHED";
    String ACTION_TIME_ZONE_CHANGED = "android.intent.action.TIMEZONE_CHANGED";
    String ACTION_TRACKER_SETTING_RES = "com.samsung.android.hostmanager.action.ACTION_TRACKER_SETTING_RES";
    String ACTION_UHM_DB_CONNECTION_UPDATED = "com.samsung.android.uhm.db.CONNECTION_UPDATED";
    String ACTION_UPDATE_DB_REQUEST = "com.samsung.android.hostmanager.REQUEST_UPDATE_DB";
    String ACTION_WATCH_FOR_STANDALONE_RESTORED_ALL = "com.samsung.android.wearable.action.ACTION_WATCH_FOR_STANDALONE_RESTORED_ALL";
    String ACTION_WATCH_OOBE_CONNECTED = "com.samsung.android.wearable.action.ACTION_WATCH_OOBE_CONNECTED";
    String ACTION_WEARABLE_DEVICE_CONNECTED = "com.samsung.android.wearable.action.WEARABLE_DEVICE_CONNECTED";
    String ACTION_WEARABLE_DEVICE_DISCONNECTED = "com.samsung.android.wearable.action.WEARABLE_DEVICE_DISCONNECTED";
    /**
     * Both alpha values lie in the 0 to 1 range. The enabled value sits at the top of that range,
     * and the disabled value draws a view at 40 percent opacity.
     */
    float ALPHA_VALUE_WHEN_VIEW_DISABLED = 0.4f;
    float ALPHA_VALUE_WHEN_VIEW_ENABLED = 1.0f;
    /**
     * Each pair of this kind gives a preference file name followed by the key stored inside that
     * file.
     */
    String AREMOJI_PERMISSION_PREF = "arEmojiWifiPermissionPref";
    String AREMOJI_PERMISSION_PREF_KEY = "arEmojiWifiPermissionPrefKey";
    String BACKUP_DATA_MENU_PAGE = "BACKUP_DATA_MENU_PAGE";

    /**
     * The caller tags are short identifiers that code can compare with equals to tell which entry
     * point started a flow.
     */
    public static final String CALLER_AUTO_SWITCH = "auto_switch";
    public static final String CALLER_DRAWER = "drawer";
    public static final String CALLER_GALAXY_WEARABLE = "galaxy_wearable";
    public static final String CALLER_WATCH_FACE = "watch_face";
    String CAMERA_GALLERY_PERMISSION_PREF = "cameraGalleryPermissionPref";
    String CAMERA_GALLERY_PERMISSION_PREF_KEY = "cameraGalleryPermissionPrefKey";
    public static final String CAPABILITY_HEADER_NAME = "wcs_extension";
    /**
     * The three request types take the distinct values 0, 1 and 2, so a switch over them needs no
     * tie-break.
     */
    int CMC_REQUEST_TYPE_MANUAL = 2;
    int CMC_REQUEST_TYPE_OOBE_DEFAULT_SKIP_WAITING = 1;
    int CMC_REQUEST_TYPE_OOBE_DEFAULT_TRIGGER = 0;
    String COMPANION_SERVICE_PID = "companion_service_pid";
    String CONNECT_TYPE = "wearable_connect_type";
    /**
     * The int connect types are 1 and 2, with -1 for none. The matching "BT" and "SCS" strings are
     * separate constants, and no mapping between the int and string forms appears here.
     */
    int CONNECT_TYPE_BT = 1;
    public static final String CONNECT_TYPE_BT_STRING = "BT";
    public static final int CONNECT_TYPE_NONE = -1;
    int CONNECT_TYPE_SCS = 2;
    public static final String CONNECT_TYPE_SCS_STRING = "SCS";
    String CONNINFO_DEVICE_NAME = "wearable_device_name";
    String CONNINFO_MODEL_NAME = "connected_wearable_device_name";
    String CONNINFO_PACKAGE_NAME = "wearable_package_name";

    /**
     * This is a fixed int identifier. Reusing the same number for another purpose in the same
     * space would overwrite or collide with it.
     */
    public static final int CONN_NOTI_ID = 721;
    /**
     * The database connection states are 0 for unpaired, 1 for disconnected and 2 for connected,
     * so each state is a distinct int.
     */
    int DB_CONNECTED = 2;
    int DB_DISCONNECTED = 1;
    int DB_UNPAIRED = 0;
    int EMERGENCY_MIGRATION = 108;
    String EMERGENCY_MIGRATION_INLINE_CUE_KEY = "emergency_migration_inline_cue_key";
    String EXTRA_BATTERY_FULL_NOTIFICATION_ID = "notiId";
    String EXTRA_BUNDLE = "extra_bundle";

    /**
     * This key has the same text as EXTRA_LAUNCH_DATA_DEVICE_ADDRESS, so an extra stored under one
     * name is read back under the other.
     */
    public static final String EXTRA_DEVICE_ADDRESS = "device_address";
    String EXTRA_DEVICE_SDK_VERSION = "device_os_version";
    String EXTRA_IS_ENABLED = "isEnabled";
    String EXTRA_LAUNCH_ACTIVATION_STICKER_ID = "sticker_id";

    /**
     * Because it shares the text "device_address", a change to either constant alone would break
     * that interchange.
     */
    public static final String EXTRA_LAUNCH_DATA_DEVICE_ADDRESS = "device_address";
    String EXTRA_LAUNCH_DATA_IS_TEST_MODE = "is_test_mode";
    String EXTRA_LAUNCH_DATA_OOBE_MODE = "is_oobe";
    String EXTRA_LAUNCH_DATA_PHONE_SWITCHING = "phone_switching";

    public static final String EXTRA_LAUNCH_DATA_TEST_MODE_FRAGMENT = "test_mode_fragment";
    String EXTRA_LAUNCH_TIPS_FROM_TIPS_APP = "phone_tips";
    String EXTRA_WATCH_OS_VERSION = "watch_os_version";
    /**
     * These FMW keys use full dotted strings, unlike the short extra keys above. The single param
     * key holds the device id that goes with them.
     */
    String FMW_INTENT_KEY_BLUETOOTH_DISCONNECTED_TOAST = "com.samsung.android.waterplugin.FMW_BLUETOOTH_DISCONNECTED_TOAST";
    String FMW_INTENT_KEY_MAKE_THE_FMW_MENU_DIMMED = "com.samsung.android.waterplugin.FMW_MAKE_THE_FMW_MENU_DIMMED";
    String FMW_INTENT_KEY_RESET_MSG_SENDING_FAILED = "com.samsung.android.waterplugin.FMW_RESET_MSG_SENDING_FAILED";
    String FMW_INTENT_KEY_RESET_MSG_SENDING_SUCCESSFUL = "com.samsung.android.waterplugin.FMW_RESET_MSG_SENDING_SUCCESSFUL";
    String FMW_INTENT_KEY_WATCH_DISCONNECTED_TOAST = "com.samsung.android.waterplugin.FMW_WATCH_DISCONNECTED_TOAST";
    String FMW_INTENT_PARAM_KEY_DEVICE_ID = "device_id";
    /**
     * The Bluetooth name strings are standalone literals. SUPPORT_DEVICE_LIST at the end repeats
     * some of the same texts without referring to these fields, so editing one here leaves the
     * list unchanged.
     */
    String GALAXY_PULSE_BT_NAME = "Galaxy Pulse";
    String GALAXY_WATCH_ACTIVE2_BT_NAME = "Galaxy Watch Active2";
    String GALAXY_WATCH_ACTIVE_BT_NAME = "Galaxy Watch Active";
    public static final String GALAXY_WATCH_BT_NAME = "Galaxy Watch";
    String GEARA_BT_NAME = "Gear A";
    String GEARC_BT_NAME = "Gear C";
    public static final String GEARO_BT_NAME = "Gear O";
    String GEARPOP_BT_NAME = "Gear POP";
    public static final String GEARS2_BT_NAME = "Gear S2";
    public static final String GEARS3_BT_NAME = "Gear S3";
    String GEARS4_BT_NAME = "Gear S4";
    public static final String GEARSPORT_BT_NAME = "Gear Sport";
    String GEARS_GALILEO_BT_NAME = "Galileo";
    /**
     * The three names serve as a preference file name and two setting keys.
     */
    String GEAR_AS_THING_PREF_SETTINGS = "gear_as_thing_pref";
    String GEAR_AS_THING_SETTING = "gear_as_thing_setting";
    String GEAR_AS_THING_TRACKER_SETTING = "gear_as_thing_tracker_setting";
    public static final String GEAR_DEVICE_MANAGER_TYPE = "Gear";
    String INITIAL_LAUNCH = "initial_launch";
    public static final String INTENT_CONNECTION_STATUS_CHANGED = "com.samsung.android.hostmanager.CONNECTION_STATUS_CHANGED";
    String INTENT_LAUNCH_FLAG = "launch_flag";
    String IS_SEND_SCS_SETTING = "is_send_scs_setting";
    /**
     * LAST_LAUNCHED_DEVICE is 1 and belongs to a different value set from the four-digit launch
     * codes that follow.
     */
    int LAST_LAUNCHED_DEVICE = 1;
    /**
     * The LAUNCHED_ and LAUNCH_MODE_ codes together use 1000 through 1011 with no value repeated.
     * LAUNCH_MODE_UNKNOWN is set apart at 1999. For example, 1007 through 1009 are taken by the
     * three LAUNCHED_ values, so a new mode must pick an unused number such as 1012.
     */
    int LAUNCHED_AFTER_REINSTALL_PLUGIN = 1008;
    int LAUNCHED_AFTER_UPDATE = 1007;
    int LAUNCHED_AUTO_SWITCH_CONNECTION = 1009;
    String LAUNCH_BACKUP_DATA = "backup_data";
    int LAUNCH_MODE_BT_SETTING = 1002;
    int LAUNCH_MODE_CONNECTION_COMPLETE = 1000;
    int LAUNCH_MODE_DEVICE_LIST = 1003;
    int LAUNCH_MODE_DRAWER = 1006;
    int LAUNCH_MODE_FIRST_CONNECTION_AFTER_INSTALL = 1010;
    int LAUNCH_MODE_IDLE = 1001;
    int LAUNCH_MODE_NFC = 1005;
    int LAUNCH_MODE_QR_SCANNER = 1011;
    int LAUNCH_MODE_QUICK_PANNEL = 1004;
    int LAUNCH_MODE_UNKNOWN = 1999;
    String MAIN_PREF_FILE_HOME_CONFIG = "main_pref_file_home_config";
    String MAIN_PREF_KEY_KIDS_MODE = "main_pref_key_kids_mode";
    int MANAGER_CHANNEL_ID = 103;
    String NEED_TO_SHOW_AUTOCONNECTION_POPUP = "needToShowAutoConnectionPopup";
    /**
     * This request code shares the value 1000 with LAUNCH_MODE_CONNECTION_COMPLETE. That is
     * harmless only while the two are never compared against each other.
     */
    int NON_SEC_GALAXY_STORE_REQUEST_CODE = 1000;
    String NOTIFICATION_APPS_ICON_STATUS_DONE = "done";
    /**
     * These are JSON field names, so they must match the keys used by whatever produces or parses
     * that JSON.
     */
    String NOTIFICATION_JSON_GEARAPP_IDENTIFIER = "package_name";
    String NOTIFICATION_JSON_GEARAPP_LABEL = "application_name";
    public static final String NOTIFICATION_LIST_UPDATE_EXTRA_APP_ID = "APP_ID";
    public static final String NOTIFICATION_LIST_UPDATE_EXTRA_IS_MARKED = "IS_MARKED";
    String NOTIFICATION_PENDING_REASON = "pending_reason";
    String NOTIFICATION_RECEIVED_TIME = "received_time";
    /**
     * Each channel key is stored in the preference file named by
     * NOTIFICATION_SETTINGS_CHANNEL_PREF_NAME.
     */
    String NOTIFICATION_SETTINGS_CHANNEL_KEY_BACKUP_AND_RESTORE = "key_backup_and_restore";
    String NOTIFICATION_SETTINGS_CHANNEL_KEY_CONTENT_TRANSFERRED = "key_content_transferred";
    String NOTIFICATION_SETTINGS_CHANNEL_KEY_DEVICE_CONNECTED = "key_device_connected";
    String NOTIFICATION_SETTINGS_CHANNEL_KEY_GENERAL_NOTIFICATIONS = "key_general_notifications";
    String NOTIFICATION_SETTINGS_CHANNEL_KEY_IMPORTANT_NOTICES = "key_important_notices";
    String NOTIFICATION_SETTINGS_CHANNEL_KEY_MARKETING_INFORMATION = "key_marketing_information";
    String NOTIFICATION_SETTINGS_CHANNEL_KEY_MASTER = "key_master";
    String NOTIFICATION_SETTINGS_CHANNEL_KEY_NOTIFICATION_DELAYS = "key_notification_delays";
    String NOTIFICATION_SETTINGS_CHANNEL_KEY_OTHER_NOTIFICATIONS = "key_other_notifications";
    String NOTIFICATION_SETTINGS_CHANNEL_KEY_SOFTWARE_UPDATES = "key_software_updates";
    String NOTIFICATION_SETTINGS_CHANNEL_KEY_SYNC_DO_NOT_DISTURB = "key_sync_do_not_disturb";
    String NOTIFICATION_SETTINGS_CHANNEL_PREF_NAME = "notification_settings_channel";
    String OOBE_DEVICE_ADDRESS = "oobe_finish_device_address";
    String OOBE_DEVICE_NODE_ID = "oobe_finish_device_node_id";
    String OOBE_WATCH_LOGIN_REQUESTED = "oobe_watch_login_requested";
    /**
     * PACKAGE_NAME_GEARA and PACKAGE_NAME_GEARO hold identical text, so a test against either name
     * matches the same package.
     */
    public static final String PACKAGE_NAME_GEARA = "com.samsung.android.gearoplugin";
    public static final String PACKAGE_NAME_GEARO = "com.samsung.android.gearoplugin";
    /**
     * This value is identical to WATER_PACKAGE_NAME further down.
     */
    public static final String PACKAGE_NAME_WATER = "com.samsung.android.waterplugin";
    /**
     * Permission names are matched exactly by the platform when a broadcast or component is
     * guarded by them.
     */
    String PERM_ACCESS_UNIFIED_HOST_MANAGER = "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER";
    String PERM_ACCESS_WEARABLE_STATE = "com.samsung.android.hostmanager.permission.ACCESS_WEARABLE_STATE";
    String PHONE_EMERGENCY_CONTACT_INTENT_ACTION = "com.samsung.contacts.action.SHOW_EMERGENCY_GROUP";
    String PLUGIN_SA_LOG_PREF = "PluginSALogPref";
    String PREF_HM_COMMON_TEMP = "hm_common_temp_pref";
    String PUSH_SERVICE_PREF_FILENAME = "pushservice_pref_data";
    /**
     * The connection manager request codes run from -1 for none up to 11, each value used once, so
     * a switch over them has one branch per request.
     */
    int REQUEST_CM_CANCEL = 5;
    public static final int REQUEST_CM_CONNECT = 1;
    public static final int REQUEST_CM_CONNECT_BY_DEVICE_PICKER = 4;
    int REQUEST_CM_DISCONNECT = 2;
    public static final int REQUEST_CM_DISCONNECT_BLUETOOTH_SERVICE_TYPE_SWITCH = 9;
    public static final int REQUEST_CM_DISCONNECT_BY_UPDATE = 11;
    public static final int REQUEST_CM_NONE = -1;
    int REQUEST_CM_SCS_CONNECT = 10;
    int REQUEST_CM_WIFI_P2P_CONNECT = 7;
    int REQUEST_CM_WIFI_P2P_DISCONNECT = 8;
    int REQUEST_CODE_SA_CHILD = 1001;
    public static final int REQUEST_CODE_VERIFY_AGE = 999;
    int REQUSET_CM_CONNECT_BY_PLUGIN = 6;
    /**
     * Success is 0 and failure is -1. The invalid result is set apart at 100, so it cannot be
     * confused with either.
     */
    int RESULT_FAIL = -1;
    int RESULT_INVALID = 100;
    int RESULT_SUCCESS = 0;
    String SAMSUNG_ACCOUNT_HELPER_PREF = "samsung_account_helper_pref";
    String SA_ACCOUNT_STATUS_INFO = "sa_account_status_info";
    String SA_DISABLE_SA_LOGIN_BROADCAST = "disable_sa_login_broadcast";
    String SA_IS_SEND_LOGOUT_MSG = "sa_is_send_logout_msg";
    String SA_LOG_PREF = "SALOGPREF";
    /**
     * The test commands use each value from 0 to 6 exactly once.
     */
    int SA_TOKEN_TEST_CMD_CALL_SAP_TOKEN_ERR_ROUTINE = 1;
    int SA_TOKEN_TEST_CMD_CLEAR_SCS_TOKEN_PREF = 3;
    int SA_TOKEN_TEST_CMD_KILL_PROCESS = 4;
    int SA_TOKEN_TEST_CMD_REQUEST_NORMAL_TOKEN = 5;
    int SA_TOKEN_TEST_CMD_REQUEST_SA_LINK_REQ = 6;
    int SA_TOKEN_TEST_CMD_SET_INVALID_TOKEN = 0;
    int SA_TOKEN_TEST_CMD_TEST_MODE_OFF = 2;
    /**
     * The count stored under this key is meant to be compared with SCS_ACCOUNT_FAIL_MAX_COUNT,
     * which is 3.
     */
    String SCS_ACCOUNT_FAIL_COUNT = "scs_account_fail_count";
    int SCS_ACCOUNT_FAIL_MAX_COUNT = 3;
    /**
     * SCS_CONNECTED is 4, which is not among the DB_ states 0 to 2, so the two sets cannot be
     * mixed by value.
     */
    public static final int SCS_CONNECTED = 4;
    String SCS_PREF_BATTERY_OPTIMIZING = "scs_pref_DOZE";
    String SCS_PREF_KEY_SETTING_VALUE = "scs_setting_value";
    String SCS_PREF_NAME_HM = "scs_pref_HM";
    String SCS_PREF_NAME_WMS = "scs_pref_WMS";
    String SCS_PREF_REACTIVATION_LOCK = "scs_pref_RL";
    /**
     * The two endpoint strings are used as request addresses as written, one for a GET and one for
     * a POST according to their names.
     */
    String SCS_TOKEN_REQUEST_HTTPGET_URL = "https://account.samsung.com/mobile/account/check.do";
    String SCS_TOKEN_UPDATE_HTTPPOST_URL = "https://auth.samsungosp.com/auth/oauth2/token";
    String SIMPLE_FRAGMENT_ACTIVITY = "SimpleFragmentActivity";
    /**
     * The countdown values are plain counts of 5, 10 and 20, named as seconds.
     */
    int SOS_COUNT_DOWN_VALUE_10SEC = 10;
    int SOS_COUNT_DOWN_VALUE_20SEC = 20;
    int SOS_COUNT_DOWN_VALUE_5SEC = 5;
    /**
     * The three setting values are 0, 1 and 2, each used once.
     */
    int SOS_FD_SETTING_VALUE_ON_ALWAYS = 0;
    int SOS_FD_SETTING_VALUE_ON_DURING_PA = 1;
    int SOS_FD_SETTING_VALUE_ON_DURING_WORKOUTS = 2;
    public static final String STF_ACTION_RESET_DATA = "com.samsung.android.wearable.action.STF_ACTION_RESET_DATA";
    /**
     * This value is a single int code and is not one of the bit flags below.
     */
    int SYNC_APPS_INFO_WIDGETS_ONLY = 3;
    String TEST_MODE_TYPE_KIDS = "KIDS";
    /**
     * Each transport value is a distinct power of two, so a set of transports fits in one int. For
     * example, TRANSPORT_BT | TRANSPORT_SCS gives 2 | 16 = 18, and 18 & TRANSPORT_BT is non-zero
     * while 18 & TRANSPORT_WIFI is 0.
     */
    int TRANSPORT_BLE = 4;
    int TRANSPORT_BT = 2;
    int TRANSPORT_SCS = 16;
    int TRANSPORT_USB = 8;
    int TRANSPORT_WIFI = 1;
    String USER_DATA_SETTING_VALE = "user_data_setting_value";
    String WATCH_LOGIN_REQUEST_STATUS = "watch_login_request_status";
    /**
     * As a constant boolean, any if statement on this field is settled when the using class is
     * compiled. Flipping the value therefore takes effect only after those classes are rebuilt.
     */
    public static final boolean WINGTIP_EXCLUSIVE_CONNECTION = true;
    String WATER_PACKAGE_NAME = "com.samsung.android.waterplugin";
    String WEB_STORE_AUTH_INFO_PREF = "web_store_auth_info_pref";
    /**
     * The migration status read under this key is compared with gwMigrationNotRequired (0) and
     * gwMigrationCompleted (2).
     */
    String gWMigrationPrefFileName = "sos_migration_pref_file";
    String gWMigrationStatusKeyName = "sos_migration_status";
    int gwMigrationCompleted = 2;
    int gwMigrationNotRequired = 0;
    /**
     * The array holds 10 names and lists both spaced and unspaced spellings of some of them, so an
     * exact equals lookup matches either form. Unlike the other fields, this is not a compile-time
     * constant: final fixes only the reference, and every user shares the same array instance.
     */
    String[] SUPPORT_DEVICE_LIST = {"Gear S2", "Gear S3", "Gear Sport", "Galaxy Watch", "Galaxy Watch Active", "Galaxy Watch Active2", "Galaxy Watch2", "Galaxy Watch 2", "Galaxy Watch3", "Galaxy Watch 3"};
}
