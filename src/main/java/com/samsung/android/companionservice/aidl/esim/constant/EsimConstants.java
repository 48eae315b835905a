/*
 * Gathers the fixed values shared by the eSIM feature of the companion service: message and result
 * codes, timer ids and limits, scenario and entry-point numbers, preference, bundle and JSON key
 * names, feature-flag strings, intent actions and a polling schedule. The fields sit in one
 * interface, so they are implicitly public, static and final, and can be read by name or inherited
 * by implementing the interface. Fields set from literals are compile-time constants that the
 * compiler copies into each reader, so a changed value needs the readers rebuilt. Three fields are
 * computed when the interface is initialized: the two arrays and the storage path.
 */
package com.samsung.android.companionservice.aidl.esim.constant;

import android.os.Environment;

public interface EsimConstants {
    /**
     * Enum ordinals follow declaration order, so inserting a value in the middle shifts the
     * ordinal of every later value. ScenarioType.CHECK_ONE_NUMBER.name() has the same text as the
     * String constant CHECK_ONE_NUMBER further down, so the two compare equal as strings.
     */
    enum ScenarioType {ODA, QR_CODE, OFFLINE, MANAGE_SUBSCRIPTION, UNSUBSCRIBE, CHECK_ONE_NUMBER}

    /**
     * Enums nested in an interface are implicitly static. ReportResultCode.SUCCESS.name() has the
     * same text as the String constant SUCCESS, but the enum value and the String are different
     * types and are not equal to each other.
     */
    enum ReportResultCode {SUCCESS, ODA_ERROR, APP_ERROR, WATCH_ERROR, WEBVIEW_ERROR, UNKNOWN}

    /**
     * These short lowercase tags are plain text. The value of error matches KEY_WEBVIEW_ERROR and
     * KEY_ERROR, so a lookup by any of the three finds the same entry.
     */
    String error = "error";
    String info = "info";
    String debug = "debug";
    String oobe = "oobe";
    String showondevice = "showondevice";
    String tips = "tips";
    String qrscanner = "qrscanner";
    String setting = "setting";
    String oobe_manageprofile = "oobe_manageprofile";

    /**
     * Holds a bare activity class name with no package prefix, so it matches a short class name
     * but not a fully qualified one.
     */
    String subscription_china = "MnoSubscriptionSelectActivity";

    /**
     * Message ids fall in two bands, 61xx and 78xx to 79xx, and are not declared in numeric order.
     * More MESSAGE_ ids and the JSON_MSG_ ids appear further down, so check the whole interface
     * before choosing a new number.
     */
    int MESSAGE_GET_DOWNLOAD_INFO = 6102;
    int MESSAGE_ESIM_ACTIVATION_DONE = 6108;
    int MESSAGE_UPDATE_SELECTED_SIMSLOT_INFO = 6107;
    int MESSAGE_REQUEST_PROFILE_LIST = 7826;
    int MESSAGE_ESIM2_CLEAR_NOTIFICATION = 6106;

    int MESSAGE_DEVICE_ICCID_ALREADY_ACTIVATED = 6136;
    int MESSAGE_REQUEST_OPT_MSISDN = 7800;
    int MESSAGE_REQUEST_OPT_CODE = 7801;
    int MESSAGE_SMS_OTP_SUCCESS = 7802;
    int MESSAGE_OPERATOR_INFO_REQ = 7807;
    int MESSAGE_CHANGE_SUBSCRIPTION_REQ = 7808;
    int MESSAGE_IPAUTH_REQ = 7815;
    int MESSAGE_PROFILE_SEARCH_REQ = 7816;
    int MESSAGE_PROFILE_NICKNAME_SET_REQ = 7822;
    int MESSAGE_MOBILE_DATA_REQUIRED = 6139;
    int MESSAGE_GOOGLE_FI_PROFILE_SEARCH = 7825;
    int MESSAGE_DELETE_TOKEN = 7900;
    /**
     * The polling ids 7901, 7904 and 7905 share the 79xx band with MESSAGE_DELETE_TOKEN (7900).
     */
    int MSG_POLLING_DOWNLOAD_INFO = 7901;
    int MSG_STOP_POLLING = 7904;
    int MSG_POLLING_DOWNLOAD_STOP = 7905;
    int MESSAGE_SUBSCRIPTION_FAILED = 6104;
    int MESSAGE_WEAR_BATTERY_REQ = 6130;
    int MESSAGE_UPDATE_ELIGIBILITY_DONE = 6131;
    int MESSAGE_OPENID_AUTH_REQ = 7813;
    int MESSAGE_SMSOTP_AUTH_REQ = 7814;
    int MESSAGE_ESIM2_MODIFY_PROFILE_REQ = 6112;


    /**
     * WebView types run 0 to 4 without gaps, with 0 meaning no WebView.
     */
    int WEBVIEW_TYPE_NONE = 0;
    int WEBVIEW_TYPE_ODA = 1;
    int WEBVIEW_TYPE_OPEN_ID = 2;
    int WEBVIEW_TYPE_MANAGE_SUBSCRIPTION = 3;
    int WEBVIEW_TYPE_ERROR_PAGE = 4;
    /**
     * KEY_WEBVIEW_ERROR has the same text, "error", as the error tag and KEY_ERROR, so these keys
     * cannot be told apart inside one bundle or JSON object.
     */
    String KEY_WEBVIEW_CANCELLED_BY_USER = "cancelled_by_user";
    String KEY_WEBVIEW_ERROR = "error";

    /**
     * Numbers are reused across groups. RETRY_ON_NEXT and WEBVIEW_CODE_RESULT are both 2001, and
     * PROVISIONING_FAIL equals KEY_ESIM_PROFILE_NOT_PREPARED_ERROR (4010). Java rejects duplicate
     * case labels, so one switch cannot list both names of a pair.
     */
    int SUCCESS_CODE = 1000;
    int OPEN_SUBSCRIPTION_WEBVIEW = 1003;
    int OPENID_REQUIRED = 1001;
    int SMS_OTP_MSISDN = 1008;
    int SMS_OTP_CODE = 1009;
    int SMS_OTP_SUCCESS = 1010;
    int TC_REQUIRED = 1006;
    /**
     * Activation kinds run 1 to 3, and NO_ACTIVATION (0) further down completes the range 0 to 3.
     * They share no values with the four-digit result codes around them.
     */
    int QR_ACTIVATION = 1;
    int OFFLINE_ACTIVATION = 2;
    int ODA_ACTIVATION = 3;
    int QR_CODE_SCAN_FROM_PHONE = 4000;
    int VZW_MVS_NOT_AVAILABLE_ERROR = 4002;
    int WEBVIEW_CODE_RESULT = 2001;
    int QR_CODE_RESULT = 2000;
    int SMS_OTP_CODE_RESULT = 3000;
    int AUTH_FAIL = 3001;
    int MOBILE_DATA_REQUIRED = 3002;
    int SERVER_FAIL = 4001;
    int ELIGIBILITY_FAIL = 3010;
    int ELIGIBILITY_SUCCESS = 3011;
    int NOT_VALID_REQUEST = 5000;
    int NO_RECORD = 5001;
    int SUBSCRIPTION_ALREADY_DONE = 1004;
    int SECONDARY_DEVICE_ICCID_DEACTIVATED = 1002;
    int SECONDARY_DEVICE_ICCID_ACTIVATED = 1005;
    int SECONDARY_DEVICE_ICCID_ACTIVATING = 1007;
    /**
     * RETRY_CASE (-2) equals WATCH_NOT_SUPPORTED_BY_THE_CARRIER and GEAR_FOTA_NEEDED, so a stored
     * -2 on its own does not say which of the three it came from.
     */
    int RETRY_ON_NEXT = 2001;
    int VODA_ERROR = 403;
    int PREV_PROFILE_ACTIVE = 6000;
    int PROVISIONING_FAIL = 4010;
    int RETRY_CASE = -2;

    /**
     * These four codes run 4010 to 4013. The first one has the same value as PROVISIONING_FAIL.
     */
    int KEY_ESIM_PROFILE_NOT_PREPARED_ERROR = 4010;
    int KEY_ESIM_NETWORK_FIREWALL_ERROR = 4011;
    int KEY_ESIM_PROFILE_POSTPONED_ERROR = 4012;
    int KEY_ESIM_PROFILE_CARRIER_WEBVIEW = 4013;

    /**
     * BT_DISCONNECT_ESIM and ES_NO_RESPONSE start the 74xx series that NO_DATA_OR_NOT_SUBSCRIBED
     * (7402) continues further down.
     */
    int BT_DISCONNECT_ESIM = 7400;
    int ES_NO_RESPONSE = 7401;
    int NO_CONNECT_NETWORK = 8400;

    /**
     * NO_ERROR (0) and NO_ERROR_CODE (-1) are two different sentinels, so a test written against
     * one does not match the other.
     */
    int NO_ERROR = 0;
    int NO_ERROR_CODE = -1;
    int ICCID_LENGTH_WITH_DASH = 5;
    int RETRY_SERVICE_CONFIG = 2003;

    int MOBILE_DATA_SETTINGS_CODE_REQ = 2002;

    /**
     * Timer message ids run 1 to 6. They overlap the MSG_ESIM_OOBE_ ids and other small numbers,
     * so they stay distinct only among themselves.
     */
    int TIMER_MSG_BATTERY = 1;
    int TIMER_MSG_BATTERY_RETRY = 2;
    int TIMER_MSG_LOOKUP = 3;
    int TIMER_MSG_SMDP = 4;
    int TIMER_MSG_PREPARE_DOWNLOAD = 5;
    int TIMER_MSG_ODA_WEBVIEW = 6;

    /**
     * Limits are paired with timers by name. Some values are shared: the lookup limit and
     * TIMER_BATTERY_INFO_REQUEST are both 2000, and the battery-retry and SMDP limits are both
     * 20000. Changing one field does not change its twin.
     */
    int TIMER_MAX_TIME_FOR_BATTERY = 1000;
    int TIMER_BATTERY_INFO_REQUEST = 2000;
    int TIMER_MAX_TIME_FOR_BATTERY_RETRY = 20000;
    int TIMER_MAX_TIME_FOR_PREPARE_DOWNLOAD = 60000;
    int TIMER_MAX_TIME_FOR_LOOKUP = 2000;
    int TIMER_MAX_TIME_FOR_SMDP = 20000;
    int TIMER_MAX_TIME_FOR_WEBVIEW = 5000;

    /**
     * The two SMS OTP auth states are 9001 and 9002, away from the other numeric bands.
     */
    int AUTH_SMS_OTP_STATE_INIT = 9001;
    int AUTH_SMS_OTP_STATE_CANCEL_BY_USER = 9002;

    /**
     * These state words are upper-case text equal to their field names. String equals is
     * case-sensitive, so "Activated" does not match ACTIVATED.
     */
    String UNKNOWN = "UNKNOWN";
    String ABSENT = "ABSENT";
    String ACTIVATED = "ACTIVATED";
    String ACTIVATING = "ACTIVATING";
    String DEACTIVATED = "DEACTIVATED";
    String LOADED = "LOADED";
    String READY = "READY";
    String ALREADY_SUBSCRIBED = "ALREADY_SUBSCRIBED";
    String NEED_TO_SUBSCRIBE = "NEED_TO_SUBSCRIBE";
    String NOT_SUBSCRIBED = "NOT_SUBSCRIBED";
    String NO_REUSE = "NO_REUSE";

    /**
     * Names are matched as exact text, so spaces, periods and the ampersand inside them matter.
     * Short and long forms of similar names sit side by side, and a check against one form does
     * not match the other.
     */
    String CARRIER_SPRINT = "Sprint";
    String CARRIER_USCELLULAR = "U.S. Cellular";
    String CARRIER_VERIZON = "Verizon";
    String CARRIER_VZW = "VZW";
    String CARRIER_ATT = "AT&T";
    String CARRIER_VODAFONE = "Vodafone";
    String CARRIER_OPTUS = "Optus";
    String PROVIDER_NAME_TMO_M = "Metro by T-Mobile";
    String PROVIDER_NAME_TMO = "T-Mobile";
    String PROVIDER_NAME_ATT = "ATT";
    /**
     * Each PLMN value is a five-digit string of digits and must stay a String so that leading
     * digits and length are kept.
     */
    String OPERATOR_PLMN_LGU = "45006";
    String OPERATOR_PLMN_SKT = "45005";
    /**
     * Several JSON keys have the same text. JSON_MODIFY_PROFILE_TYPE, JSON_DOWNLOAD_TYPE,
     * JSON_SGCSERVER_TYPE and KEY_TYPE are all "type", and the DATA keys and KEY_DATA are all
     * "data". Within one object they address one field.
     */
    String JSON_GID1 = "gid1";
    String JSON_GID2 = "gid2";
    String JSON_STEP_OOBE = "OOBE";
    String JSON_ON = "on";
    String JSON_OOBE = "isOOBE";
    String JSON_ONE_NUMBER = "oneNumber";
    String JSON_DISPLAY_NAME = "displayName";
    String JSON_EXTRA_REQUEST_TYPE = "extraRequestType";
    String JSON_CONFIRMATION_CODE = "confirmationCode";
    /**
     * The modify-profile type takes one of four lowercase words, enable, disable, delete and
     * reset, and compares as exact text.
     */
    String JSON_MODIFY_PROFILE_TYPE = "type";
    String JSON_MODIFY_PROFILE_TYPE_ENABLE = "enable";
    String JSON_MODIFY_PROFILE_TYPE_DISABLE = "disable";
    String JSON_MODIFY_PROFILE_TYPE_DELETE = "delete";
    String JSON_MODIFY_PROFILE_TYPE_RESET = "reset";
    /**
     * Profile list fields: count holds the number of entries, and list holds the entries, each
     * carrying the profile fields named below.
     */
    String JSON_PROFILE_LIST_COUNT = "count";
    String JSON_PROFILE_LIST_LIST = "list";
    String JSON_PROFILE_ID = "profileId";
    String JSON_PROFILE_PLMN = "plmn";
    String JSON_PROFILE_NAME = "profileName";
    String JSON_PROFILE_OWNER = "profileOwner";
    String JSON_PROFILE_ENABLED = "enabled";
    String JSON_PROFILE_PPR = "ppr";
    String JSON_PROFILE_NICKNAME = "nickName";
    String JSON_IMAGE_DATA = "imageData";
    String JSON_ICON_TYPE = "iconType";
    String JSON_DEVICE_ID = "deviceId";
    String JSON_SUBSCRIPTION_TYPE = "subscriptionType";
    String JSON_PROVIDER_NAME = "providerName";
    String JSON_REASON = "reason";
    String JSON_RESULT = "result";
    String JSON_SUCCESS = "success";
    String JSON_CARRIER = "carrier";
    String JSON_DOWNLOAD_TYPE = "type";
    String JSON_DOWNLOAD_DATA = "data";
    String JSON_IS_ONENUMBER_ACTIVATED = "is_onenumber_activated";
    String JSON_SGCSERVER_TYPE = "type";
    String JSON_SGCSERVER_DATA = "data";

    /**
     * The text of NONE is also the text of CONTENTS_DELTA_NONE.
     */
    String NONE = "NONE";
    String NOT_USED = "NOT_USED";

    String OPERATOR_NAME_SKT = "SK Telecom";
    String OPERATOR_NAME_KT = "KT";
    String OPERATOR_NAME_VIVO = "Vivo";
    String OPERATOR_NAME_CELL_COM = "Cellcom";
    String OPERATOR_NAME_EE = "EE";
    String OPERATOR_NAME_KDDI = "KDDI";
    String OPERATOR_NAME_TURKCELL = "Turkcell";
    String OPERATOR_NAME_DTAC = "DTAC";

    String STR_ELIGIBILITY_CHANGED = "ELIGIBILITY_CHANGED";
    String STR_READY_TO_DOWNLOAD_PROFILE = "READY_TO_DOWNLOAD_PROFILE";

    int SIM_CHANGED = 7001;
    /**
     * Test keys are not always "test_" plus the normal key. For example,
     * KEY_MANAGE_SUBSCRIPTION_SUPPORT is "manage_subscription", while its test key ends in
     * "_support", and extendedAuth_support becomes test_extended_auth_support. Spell each key out
     * rather than deriving it.
     */
    String KEY_CHECK_ELIGIBILITY_DATE = "check_eligibility_date";
    String KEY_CHECK_SERVICE_DATA = "check_service_data";
    String KEY_CALLFORK_STATUS = "result_callfork_status";
    String KEY_LAST_POLLING = "last_polling";
    String KEY_SELECT_ACTIVATION_TYPE = "uiCase";
    String KEY_MANAGE_SUBSCRIPTION_TYPE = "manageSubscriptionType";
    /**
     * KEY_SUBSCRIPTION_TYPE has the same text as JSON_SUBSCRIPTION_TYPE. The three values below it
     * are the lowercase subscription kinds.
     */
    String KEY_SUBSCRIPTION_TYPE = "subscriptionType";
    String KEY_SUBSCRIPTION_TYPE_ODA = "oda";
    String KEY_SUBSCRIPTION_TYPE_QR = "qr";
    String KEY_SUBSCRIPTION_TYPE_OFFLINE = "offline";
    String KEY_MANAGE_SUBSCRIPTION_SUPPORT = "manage_subscription";
    String KEY_UNSUBSCRIPTION_SUPPORT = "unsubscription_support";
    String KEY_ONLINE_SUPPORT = "online_support";
    String KEY_OFFLINE_SUPPORT = "offline_support";
    String KEY_QR_SUPPORT = "qr_support";
    String KEY_ES_SUPPORT = "es_support";
    String KEY_EXTENDED_AUTH_SUPPORT = "extendedAuth_support";
    String KEY_CALLFORKING_SUPPORT = "callforking_support";
    String KEY_TEST_MANAGE_SUBSCRIPTION_SUPPORT = "test_manage_subscription_support";
    String KEY_TEST_UNSUBSCRIBE_SUPPORT = "test_unsubscribe_support";
    String KEY_TEST_ONLINE_SUPPORT = "test_online_support";
    String KEY_TEST_OFFLINE_SUPPORT = "test_offline_support";
    String KEY_TEST_QR_SUPPORT = "test_qr_support";
    String KEY_TEST_ES_SUPPORT = "test_es_support";
    String KEY_TEST_ES_ADDRESSES = "test_es_addresses";
    String KEY_TEST_SMDP_ADDRESSES = "test_smdp_addresses";
    String KEY_TEST_EXTENDED_AUTH_SUPPORT = "test_extended_auth_support";
    String KEY_TEST_CALLFORKING_SUPPORT = "test_callforking_support";
    String KEY_TEST_OPERATOR_NAME = "test_operator_name";
    String KEY_TEST_GM_FEATURE = "test_gm_feature";
    String KEY_TEST_ONE_NUMBER_QUERY_ALLOWED = "test_one_number_query_allowed";
    String KEY_TEST_DISABLE_VERSION_CONTROL = "test_disable_version_control";
    String KEY_OPERATOR_NAME = "operator_name";
    String KEY_GM_FEATURE = "gm_feature";
    String KEY_GM_FEATURE_SUPPORTED_GEAR = "supported_Gear";
    String KEY_ONE_NUMBER_QUERY_ALLOWED = "one_number_query_allowed";
    String KEY_ACTIVATION_CODE_SPACETIME = "activation_code_spacetime";
    String KEY_RESULT_SPACETIME = "result_spacetime";

    /**
     * These key values begin with an underscore, and that underscore is part of the stored text.
     */
    String KEY_BUNDLE = "_bundle";
    String KEY_SIMCHANGE_VALUE = "simchange_value";
    String KEY_SIM_CHANGE = "key_sim_change";
    String KEY_CARRIER = "_carrier";
    String KEY_WATCH_ONENUMBER = "_watch_onenumber";
    String KEY_CLOSE = "_close";
    String KEY_HIDDEN_RETRY = "hidden_retry";

    String TASK_RECONNECT_PROCESS = "task_reconnect_process";
    String TASK_SIM_CHANGED = "task_sim_changed";
    String NOTIFICATION_SETUP_NETWORK = "setup_network";

    /**
     * Subscription kinds: subscribe is 2, unsubscribe is 1, and TYPE_MANAGE_SUBSCRIPTION (0) is
     * declared further down.
     */
    int TYPE_SUBSCRIPTION = 2;
    int TYPE_UN_SUBSCRIPTION = 1;

    String ESIM2_ACTIVATION = "esim2_activation";

    /**
     * Feature flags mix snake_case and camelCase text, as in "replaceOperatorName" and
     * "use_callForkingStatus_fromSGC". Matching is exact and case-sensitive.
     */
    String GM_FEATURE_NO_ENABLED = "no_enabled";
    String GM_FEATURE_CUSTOM_SUPPORT_ODA = "custom_support_oda";
    String GM_FEATRUE_PROFILE_BACKGROUND_DOWNLOAD = "profile_bg_download";
    String GM_FEATURE_CUSTOM_NOT_SUPPORT_QR = "custom_not_support_qr";
    String GM_FEATURE_IGNORE_NO_DATA = "ignore_no_data";
    String GM_FEATURE_USE_CALLFORKING_STATUS_SGC = "use_callForkingStatus_fromSGC";
    String GM_FEATURE_ENABLE_CONTACT_WHEN_REMOVED = "enable_contact_when_removed";
    String GM_FEATURE_ENABLE_WHEN_ACTIVATED = "enable_when_activated";
    String GM_FEATURE_DISABLE_WHEN_DEACTIVATED = "disable_when_deactivated";
    String GM_FEATURE_REMOVE_PROFILE_WHEN_DEACTIVATED = "remove_profile_when_deactivated";
    String GM_FEATURE_ONE_NUMBER_ONLY = "one_number_only";
    String GM_FEATURE_SELF_PAYMENT_ODA = "self_payment_oda";
    String GM_FEATURE_SELF_PAYMENT_CSC = "self_payment_csc";
    String GM_FEATURE_BLOCK_UNLOCK_DEVICE_KIDS_ESIM = "block_unlockdevice_kids_esim";
    String GM_FEATURE_DISABLE_WIFI = "disable_wifi";
    String GM_FEATURE_JS_CALLBACK_ODSAServiceFlow = "js_callback_ODSAServiceFlow";
    String GM_FEATURE_NOT_SEND_FAMILY_NUMBER = "not_send_family_number";
    String GM_FEATURE_NOT_CHECK_ELIGIBILITY = "not_check_eligibility";
    String GM_FEATURE_HIDDEN_LAST_PROFILE_ID = "hidden_last_profileID";
    String GM_FEATURE_WEB_ENABLE_DEEPLINK = "web_enable_deeplink";
    String GM_FEATURE_REPLACE_OPERATOR_NAME = "replaceOperatorName";
    String GM_FEATURE_APPROVED_VERSIONS = "approved_versions";
    String GM_FEATURE_NO_DOWNLOAD_NONSAMSUNG = "no_download_nonsamsung";
    String GM_FEATURE_SUPPORT_BG_SUBSCRIPTION = "support_bg_subscription";
    String GM_FEATURE_FOTA_CHECK_VERSIONS = "fota_check_versions";
    String GM_FEATURE_IS_SUPPORT_GOOGLE_FI = "is_googleFi";
    String GM_FEATURE_IGNORE_NO_DATA_KIDS = "ignore_no_data_kids";
    String GM_FEATURE_IS_NOT_SUPPORT_SPACE_TIME = "is_not_support_space_time";
    String GM_FEATURE_SUPPORT_KIDS_ESIM = "support_kids_mode";
    String GM_FEATURE_VERIZON_ERROR_KIDS_ESIM = "verizon_error_kids_esim";
    String GM_FEATURE_EXCEPTION_TEXT_DELTA_DT = "exception_text_delta_dt";
    String GM_FEATURE_KIDS_ESIM_NOT_SUPPORT_MODEL = "not_support_model";
    String GM_FEATURE_SHOULD_START_SUBSCRIPTION = "should_start_subscription";

    String KEY_ESIM_BG_PREPARE = "esim_bg_prepare";
    String BG_DOWNLOAD_PREPARING = "bg_download_preparing";
    /**
     * Many of these keys are short generic words such as "type", "data", "url" and "body". Some
     * appear again in other groups, so two of them placed in one bundle can overwrite each other.
     */
    String KEY_NEXT_STEP = "next_UI_step";
    String KEY_STEP = "step";
    String KEY_LISTENER_CATEGORY = "category";
    String KEY_METHOD_TYPE = "methodType";
    String KEY_REQUST_API_TYPE = "request_api";
    String KEY_OPEN_ID_STATE = "openIDState";
    String KEY_INSERTED_SIM = "insertedSIM";
    String KEY_PHONESCENARIO_TYPE = "phoneScenarioType";
    String KEY_SERVICE_CONFIG_TYPE = "ServiceConfigType";
    String KEY_SERVICE_CONFIG_ID = "serviceConfigProfileID";
    String KEY_DATA = "data";
    String KEY_ONE_NUMBER = "one_number";
    String KEY_SECONDARY_ICCID = "secondaryICCID";
    String KEY_APIKEY = "api_key";
    String KEY_REQUEST_TYPE = "request_type";
    String KEY_SELECTED_ES_ADDRESS = "selected_es_address";
    String KEY_LOOKUP_SERVER_TYPE = "lookup_server_type";
    String KEY_HEADERS = "headers";
    String KEY_COOKIES = "cookies";
    String KEY_BODY = "body";
    String KEY_CONNECTION_STATUS = "connection_status";
    String KEY_URL = "url";
    String KEY_TYPE = "type";
    String KEY_DEVICE_ADDRESS = "device_address";
    String KEY_ES_ADDRESS = "es_address";
    String KEY_ES_ERR_CODE = "es_err_code";
    String KEY_AUTHORIZATION_CODE = "authorization_code";
    String KEY_AUTH_CODE = "authCode";
    String KEY_REDIRECT_URI = "redirect_uri";
    String KEY_PROFILE_ID = "profile_id";
    String KEY_PROFILE_ICCID = "profile_iccid";
    String KEY_DEVICE_ID = "deviceid";
    String KEY_INVERT_SCAN = "preferences_invert_scan";
    String KEY_AUTO_FOCUS = "preferences_auto_focus";
    String KEY_ESIM_DEACTIVATED_TIP = "esimDeactivatedTip";
    String KEY_NETWORK_NOT_AVAILABLE_TIP = "networkNotAvailableTip";
    String KEY_NO_ESIM_TIP = "noEsimTip";
    String KEY_TIPS_PHONE_SWITCHING = "key_tips_phone_switching";
    String KEY_NOTIFICATION_DELETE = "notification_delete";
    String KEY_SIM_CHANGE_DETECTED_TIP = "simChangeDetectedTip";

    String KEY_FROM = "from";

    String KEY_AC_TOKEN = "acToken";
    String KEY_FINGER_PRINT = "finger_print";
    String KEY_OTP_CODE = "otpCode";
    String KEY_REDIRECT_URL = "redirectURL";

    String KEY_BULK_MODE = "preferences_bulk_mode";
    String KEY_CUSTOM_PRODUCT_SEARCH = "preferences_custom_product_search";
    String KEY_DISABLE_AUTO_ORIENTATION = "preferences_orientation";
    String KEY_FRONT_LIGHT_MODE = "preferences_front_light_mode";
    String KEY_DISABLE_CONTINUOUS_FOCUS = "preferences_disable_continuous_focus";
    String KEY_DISABLE_EXPOSURE = "preferences_disable_exposure";
    String KEY_DISABLE_METERING = "preferences_disable_metering";
    String KEY_DISABLE_BARCODE_SCENE_MODE = "preferences_disable_barcode_scene_mode";

    String KEY_DECODE_1D_INDUSTRIAL = "preferences_decode_1D_industrial";
    String KEY_DECODE_1D_PRODUCT = "preferences_decode_1D_product";
    String KEY_DECODE_QR = "preferences_decode_QR";
    String KEY_DECODE_DATA_MATRIX = "preferences_decode_Data_Matrix";
    String KEY_DECODE_AZTEC = "preferences_decode_Aztec";
    String KEY_DECODE_PDF417 = "preferences_decode_PDF417";
    String KEY_SHOW_ESIM_NOTIFICATION = "show_esim_notification";
    String KEY_EMAIL = "email";
    String KEY_NOTIFICATION_TYPE = "notification_type";

    String KEY_RESULT = "result";
    String KEY_RESULT_CODE = "result_code";
    String KEY_CODE = "code";
    String KEY_STATE = "state";
    String KEY_REASON = "reason";
    String KEY_MSISDN = "msisdn";
    String KEY_ELIGIBLE = "eligible";
    String KEY_DONE_OOBE = "done_oobe";
    String KEY_SIM1_SUB_ID = "key_sim1_sub_id";
    String KEY_SIM2_SUB_ID = "key_sim2_sub_id";
    String KEY_SELECTED_SIM_SLOT = "esim_selected_sim_slot";
    String KEY_SELECTED_SIM_SUB_ID = "key_selected_sub_id";
    String KEY_PUSH_TYPE = "pushType";
    String KEY_PROFILE_INITIALIZE = "key_profile_initialized";
    String KEY_CONNECTION_TIME_OUT = "connection_timeout";
    String KEY_SHOW_NOTI = "show_noti";
    String BATTERY_LISTENER_KEY = "esim_battery_listener_key";

    String KEY_TASKS_AFTER_UNLOCKED = "tasks_after_unlocked";

    String KEY_QR_BLOCK_LIST = "qr_block_list";
    String KEY_QR_BLOCK_LIST_NEXT_POLLING_TIME = "qr_block_list_polling_time";

    String PREF_FILE_PROVISIONING_STATUS = "esim_provisioning_status";
    String PREF_FILE_PROVISIONING_TYPE = "esim_provisioning_type";
    /**
     * The explicit public static final here gives the same modifiers that the other fields in this
     * interface get implicitly.
     */
    public static final String PREF_FILE_OPERATOR_INFO = "esim_operator_info";
    public static final String PREF_PHONE_SIM_INFO = "pref_phone_sim_info";
    String PREF_FILE_ESIM_ACTIVATION = "esim_activation";
    String PREF_FILE_ESIM_ACTIVATION_WAY = "esim_activation_way";
    String PREF_FILE_ESIM_TEST = "esim_test";
    String PREF_FILE_ESIM_TEST_MANUAL_LOOKUP_SETTING = "esim_test_manual_lookup_setting";
    String PREF_FILE_ESIM_SA_INFO = "esim_sa_login_info";
    String PREF_FILE_ONENUMBER_STATUS = "esim_onenumber_status";
    String PREF_FILE_KIDS_PROFILE_STATUS = "kids_profile_status";
    String PREF_FILE_SUBSCRIPTION_STATUS = "esim_subscription_status";
    String PREF_FILE_ACTIVATED_STATUS = "esim_activated_status";
    String PREF_FILE_PRIMARY_DEVICE_IMSI = "esim_primary_device_IMSI";
    String PREF_FILE_QR_BLOCK_LIST = "esim_qr_block_list";
    String PREF_GID = "gid";
    String PREF_SIM_CHANGE_ESIM = "esim_simchange";

    String NEED_UPDATE_FROM_SIM_CHANGED = "operator_info_need_update_from_sim_changed";
    String KEY_PROFILE_COUNT = "profile_count";
    String ESIM_BT_DISCONNECT = "esim_bt_disconnect";

    /**
     * The value ends with '#', so any text appended to it becomes the URL fragment, not part of
     * the path.
     */
    String ESIM_MANUAL_URL = "http://www.samsung.com/m-manual/mod/esim_guide#";

    /**
     * Manual selectors run 0 to 9 without gaps, with 0 meaning no manual.
     */
    int NO_MANUAL = 0;
    int MANUAL_ES = 1;
    int MANUAL_ES_OFFLINE = 2;
    int MANUAL_ES_QR = 3;
    int MANUAL_ES_QR_OFFLINE = 4;
    int MANUAL_OFFLINE = 5;
    int MANUAL_QR = 6;
    int MANUAL_QR_OFFLINE = 7;
    int MANUAL_VERZION = 8;
    int MANUAL_CHINA = 9;

    String UNLOCK_PHONE_POSTFIX = "U1";
    String KEY_PROFILE_LIST = "esim_profile_list";
    String TEST_PROFILE_COUNT = "test_profile_count";

    /**
     * This is a day-month-year pattern with two-digit day and month and a four-digit year. Strings
     * in this form do not sort chronologically when compared as text.
     */
    String DATEFORMAT = "dd-MM-yyyy";
    String UIMEDIATOR_API_CHECK_SERVICE_STATUS = "CHECK_SERVICE_STATUS";
    String UIMEDIATOR_API_CHECK_ELIGIBLE_ONLY = "CHECK_ELIGIBLE_ONLY";
    String UIMEDIATOR_API_START_SUBSCRIPTION = "START_SUBSCRIPTION";
    String UIMEDIATOR_API_CHANGE_SUBSCRIPTION_FOR_MANAGE = "CHANGE_SUBSCRIPTION_FOR_MANAGE";
    String UIMEDIATOR_API_CHANGE_SUBSCRIPTION_FOR_UNSUBSCRIBE = "CHANGE_SUBSCRIPTION_FOR_UNSUBSCRIBE";

    String TYPE_DATA_FROM_ES = "data_from_ES";
    String TYPE_ACTIVATION_CODE = "activation_code";
    String TYPE_SMDP_ADDRESS = "smdp_address";

    String SUCCESS = "SUCCESS";
    String FAIL = "FAIL";
    String RESULT_ALLOW = "allow";
    String RESULT_DENY = "deny";
    String RESULT_PPR_NOT_ALLOWED = "pprnotallowed";

    /**
     * Failure codes run from -18 up to -1, with GEAR_SUPPORTED at 0. NETWORK_ISSUE_ERROR (1) and
     * NETWORK_ISSUE_EXCEPTION (2) are the positive values in this block. Several negatives repeat
     * values from the GEAR_ group below and from PHONE_NOT_COMPATIBLE.
     */
    int TYPE_MANAGE_SUBSCRIPTION = 0;
    int TYPE_GEAR_NOT_SUPPORT_ESIM_IN_KIDS_WATCH_MODE = -18;
    int GF_NO_DOWNLOAD_NONSAMSUNG = -17;
    int PHONE_ALREADY_PAIRED = -16;
    int UNSUPPORTED_PLAN = -15;
    int PHONE_SERVICE_NOT_ACTIVE = -14;
    int TOO_MANY_DEVICES = -13;
    int UNSUPPORTED_DEVICE_BUILD_VERSION = -12;
    int UNSUPPORTED_WEAR_COMPANION_APP_VERSION = -11;
    int UNSUPPORTED_CARRIER_APP_VERSION = -10;
    int NETWORK_ISSUE_EXCEPTION = 2;
    int NETWORK_ISSUE_ERROR = 1;
    int UNKNOWN_FAILURE = -9;
    int APP_NOT_INSTALLED = -8;
    int BATTERY_WAIT_TIMEOUT = -7;
    int EXCEPTION_DEFAULT = -6;
    int VF_UK_ERROR = -5;
    int PPR_NOT_ALLOWED = -4;
    int WATCH_NOT_SUPPORTED_IN_THE_REGION = -3;
    int WATCH_NOT_SUPPORTED_BY_THE_CARRIER = -2;
    int GEAR_NOT_SUPPORTED = -1;
    /**
     * This GEAR_ scale is separate from the one above it, and its -1 to -6 reuse numbers with
     * other meanings there. For example, GEAR_NOT_SUPPORT_ESIM_IN_KIDS_WATCH_MODE is -6, while
     * TYPE_GEAR_NOT_SUPPORT_ESIM_IN_KIDS_WATCH_MODE is -18.
     */
    int GEAR_SUPPORTED = 0;
    int GEAR_FOTA_NEEDED = -2;
    int GEAR_LOOKUP_FAIL = -3;
    int GEAR_LOWWER_VERSION = -4;
    int GEAR_NOT_SUPPORTED_REGION = -5;
    int GEAR_NOT_SUPPORT_ESIM_IN_KIDS_WATCH_MODE = -6;

    int EMAPP_VERSION_AUTO_UPDATE_CHECK_VERSION = 170000033;
    int VERSION_COMPARE_LENGTH = 4;

    String CHECK_ONE_NUMBER = "CHECK_ONE_NUMBER";
    String FAMILY_NUMBER = "FAMILYNUMBER";
    int PHONE_NOT_COMPATIBLE = -1;

    String NO_DATA = "NO_DATA";
    int NO_DATA_OR_NOT_SUBSCRIBED = 7402;
    int NO_ACTIVATION = 0;
    String APPLY_ALL_SALESCODE = "ALL_SALES";
    int NO_EXCEPTION = 0;
    /**
     * Internal message ids run 1000 to 1027 with 1001 skipped. 1000 also equals SUCCESS_CODE and
     * TIMER_MAX_TIME_FOR_BATTERY, so these ids are distinct only among the MSG_ constants.
     */
    int MSG_SEND_REFRESH_TOKEN_REQUEST = 1000;
    int MSG_SEND_OPERATOR_INFO_TO_APP = 1002;
    int MSG_REQUEST_CHECK_SERVICE_STATUS = 1003;
    int MSG_REQUEST_CHECK_ELIGIBLE_ONLY = 1004;
    int MSG_UPDATE_STATUS_BY_RECONNECTION = 1005;
    int MSG_SEND_START_SUBSCRIPTION_TO_APP = 1006;
    int MSG_UPDATE_ONE_NUMBER_STATE = 1007;
    int MSG_UPDATE_PROVISIONING_FAILED = 1008;
    int MSG_CHECK_SERVICE_STATUS = 1009;
    int MSG_CHECK_SERVICE_STATUS_TO_WEAR = 1010;
    int MSG_IS_MATCHED_ONE_NUMBER_TO_APP = 1011;
    int MSG_ESIM_MANAGER_SUBSCRIPTION = 1012;
    int MSG_JUMP_SUBSCRIPTION = 1013;
    int MSG_REQUEST_PROFILE_ACTIVATE_TO_WEAR = 1014;
    int MSG_PHONE_SCENARIO_TYPE = 1015;
    int MSG_REQUEST_CHECK_SERVICE_STATUS_FOR_POLLING = 1016;
    int MSG_REQUEST_DOWNLOAD_INFO = 1017;
    int MSG_REQUEST_MODIFY_PROFILE_TO_WATCH = 1018;
    int MSG_REQUEST_MODEM_ON_IN_ERROR_CASE = 1019;
    int MSG_SEND_BIGDATA_CHANGE_SUBSCRIPTION = 1020;
    int MSG_SEND_BIGDATA_ODA_FAIL = 1021;
    int MSG_HANDLE_ONENUMBER_IN_KIDS_TO_APP = 1022;
    int MSG_BACKGROUND_PHONE_SWITCHING = 1023;
    int MSG_REQUEST_CHECK_SPACETIME_ELIGIBILITY = 1024;
    int MSG_SEND_DATA_SPACETIME_ELIGIBILITY_TO_APP = 1025;
    int MSG_REQUEST_REDEEM_SPACETIME_OFFER = 1026;
    int MSG_SEND_DATA_REDEEM_SPACETIME_TO_APP = 1027;

    /**
     * Scenario numbers are not contiguous. The list goes 0 to 4, then 6 to 11, then 13, and
     * NO_DATA is -1.
     */
    int PHONE_SCENARIO_NONE = 0;
    int PHONE_SCENARIO_ESIM_ACTIVATION = 1;
    int PHONE_SCENARIO_SIM_CHANGED = 2;
    int PHONE_SCENARIO_OOBE_CHECK_SERVICE_STATUS = 3;
    int PHONE_SCENARIO_PUSH_NOTIFICATION = 4;
    int PHONE_SCENARIO_ELIGIBILITY_CHECK = 6;
    int PHONE_SCENARIO_MANAGE_SUBSCRIPTION = 7;
    int PHONE_SCENARIO_POLLING = 8;
    int PHONE_SCENARIO_INITIALIZE = 9;
    int PHONE_SCENARIO_RETRY_INITIALIZE = 10;
    int PHONE_SCENARIO_CHECK_LOOKUP_BY_SIM_CHANGED = 11;
    int PHONE_SCENARIO_NO_DATA = -1;
    int PHONE_SCENARIO_BACKGROUND_SMART_SWITCH = 13;

    /**
     * JSON message ids sit in the 61xx and 62xx bands. The enable, disable, delete and reset
     * responses take the odd values 6201, 6203, 6205 and 6207.
     */
    int JSON_MSG_PROFILE_ENABLE_RES = 6201;
    int JSON_MSG_ESIM2_PROFILE_INSTALL_RES = 6111;
    int JSON_MSG_PROFILE_DISABLE_RES = 6203;
    int JSON_MSG_ESIM2_PROFILE_NICKNAME_SET_RES = 6155;
    int JSON_MSG_ESIM2_SHOW_ON_DEVICE_REQ = 6160;
    int JSON_MSG_ESIM2_ACTIVATING_PROFILE = 6149;
    int JSON_MSG_ESIM2_PROFILE_LIST_RES = 6125;
    int JSON_MSG_PROFILE_DELETE_RES = 6205;
    int JSON_MSG_PROFILE_RESET_RES = 6207;
    int JSON_MSG_MGR_ESIM2_PROFILE_INSTALL_PROGRESS_IND = 6151;
    int JSON_MSG_ESIM2_OPERATOR_INFO = 6148;
    int JSON_MSG_ESIM2_PROFILE_SEARCH_RES = 6118;

    String TRUE = "TRUE";
    String INTERFACE_ODA_SERVICE_FLOW = "ODSAServiceFlow";
    String INTERFACE_ANDROID_SUBSCRIPTION_MANAGER = "AndroidSubscriptionManager";

    /**
     * Listener category names are upper-case text compared exactly.
     */
    String LISTENER_DELTA = "ESIM_DELTA";
    String LISTENER_SETUP = "ESIM_SETUP";
    String LISTENER_BG = "ESIM_BG";
    String LISTENER_WEBVIEW = "ESIM_WEBVIEW";
    String LISTENER_PROFILE_MANAGE = "PROFILE_MANAGE";

    String KEY_PROFILE_DOWNLOAD_TYPE = "profile_download_type";
    String KEY_PROFILE_DOWNLOAD_DATA = "profile_download_data";
    String KEY_OPERATOR_RAW_DATA = "operator_info_raw_data";
    String KEY_LAST_DOWNLOAD_ERROR = "last_download_error";
    String KEY_PROFILE_DOWNLOAD_SUBSCRIPTION ="profile_download_subscription";

    String PREF_ESIM_INLINECUE = "pref_esim_inlinecue";

    String PREF_ESIM_FBE_STATUS = "esim_fbe_status";
    String KEY_OOBE_WAIT_RESPONSE_FROM_GMS = "key_oobe_wait_response_from_gms";

    /**
     * These display texts include brackets, spaces and mixed case, and are matched as written.
     */
    String CONTENTS_UI_EXEPTION = "eSIM Exception";
    String CONTENTS_UI_OFF = "OffLine Subscription";
    String CONTENTS_UISTEP_ACTIVATION_NOT_ODA_QR = "[SAM]Not Support ODA and QR";

    String CONTENTS_UISTEP_ACTIVATION_ODA_QR = "[SAM]ODA and QR Support";
    String CONTENTS_UISTEP_ACTIVATION_ODA = "[SAM]Only ODA Support";
    String CONTENTS_UISTEP_ACTIVATION_NOT_QR = "[SAM]Not Support QR";

    String CONTENTS_UI_QR = "QR Subscription";
    String CONTENTS_UI_SPACETIME = "Spacetime Subscription";
    String CONTENTS_UI_ODA = "ODA Subscription";
    String CONTENTS_UI_GG_FI = "Google FI Subscription";

    String CONTENTS_DELTA_NONE = "NONE";
    String CONTENTS_DELTA_WIFI = "disable_wifi";
    String CONTENTS_DELTA_ODA_QR = "ODA+QA Delta";
    String CONTENTS_DELTA_QR_BUTTON_CLICK = "QR_BUTTON_CLICK";

    String PREF_ESIM_NOTIFICATION = "_esim_notification";

    String ESIM_OOBE_ACTIVITY_NAME = "com.samsung.android.waterplugin.esim.subscription.EsimOobeActivity";
    String PACKAGE_NAME_ESIM_MANAGER = "com.samsung.android.esimmanager.app";
    String ESIM_PHONE_QR_ACTIVITY = "com.sec.android.app.camera.action.SCAN_QR_CODE";
    String ESIM_PHONE_QR_SCAN_REQUEST = "request_qr_scan_type";
    String ESIM_PHONE_QR_SCAN_TYPE_ALL = "ALL";
    String ESIM_PHONE_QR_SCAN_RESULT = "request_result";
    String ESIM_QR_SUBSCRIPTION = "ESIM_QR_SUBSCRIPTION";
    String ACTION_ESIM_LAUNCH = "com.samsung.android.companionservice.ACTION_ESIM2_LAUNCH";

    /**
     * QR exception codes are 0, 1, 2 and 5. QR_ESIM_EXCEPTION is the key under which one of them
     * is carried.
     */
    String QR_ESIM_EXCEPTION = "QR_ESIM_EXCEPTION";
    int QR_ESIM_EXCEPTION_NONE = 0;
    int QR_ESIM_EXCEPTION_DISCONNECT_BT = 1;
    int QR_ESIM_EXCEPTION_NOT_SUPPORT_ESIM = 2;
    int QR_ESIM_EXCEPTION_NO_PHONE_SIM = 5;

    /**
     * Both limits are 2.
     */
    int SIM_MAX_COUNT = 2;
    int ESIM_MAX_COUNT = 2;

    /**
     * Confirm types cover 0 to 8 with no repeats, but they are not declared in numeric order.
     * PPR_NOT_ALLOWED takes 1 and is listed last.
     */
    int CONFIRM_TYPE_NONE=0;
    int CONFIRM_TYPE_NO_PPR_WITH_REQUEST_CC=2;
    int CONFIRM_TYPE_PPR1_WITH_NO_CC=3;
    int CONFIRM_TYPE_PPR2_WITH_NO_CC=4;
    int CONFIRM_TYPE_PPR1_WITH_REQUEST_CC=5;
    int CONFIRM_TYPE_PPR2_WITH_REQUEST_CC=6;
    int CONFIRM_TYPE_PPR1_PPR2_WITH_NO_CC=7;
    int CONFIRM_TYPE_PPR1_PPR2_WITH_REQUEST_CC=8;
    int CONFIRM_TYPE_PPR_NOT_ALLOWED=1;

    /**
     * Array fields in an interface are built when the interface is initialized. This one holds the
     * two TASK_ strings in the order shown.
     */
    String[] TASKS_AFTER_UNLOCKED = new String[] {
            TASK_RECONNECT_PROCESS,
            TASK_SIM_CHANGED
    };
    String TEST_MODE_VALUE_ON = "on";
    String TEST_MODE_VALUE_OFF = "off";

    /**
     * OOBE result messages run 1 to 6, with 1 for success and 2 to 4 for kinds of failure.
     */
    int MSG_ESIM_OOBE_SUCCESS = 1;

    int MSG_ESIM_OOBE_FAIL = 2;
    int MSG_ESIM_OOBE_FAIL_DISCONNECTION = 3;
    int MSG_ESIM_OOBE_FAIL_FOTA = 4;
    int MSG_ESIM_OOBE_SKIP = 5;
    int MSG_ESIM_OOBE_REQ = 6;

    String KEY_ESIM_BG_MODE = "esim_bg_mode";

    String KEY_ESIM_BG_DOWNLOADED = "esim_bg_downloaded";

    /**
     * Install error codes are distinct values between 101 and 118.
     */
    int PROFILE_INSTALL_REJECT = 101;
    int INVALID_CONFIRMATION_CODE_ERROR = 112;
    int QRCODE_NOT_VALID_ERROR = 117;
    int PROFILE_ALREADY_USED_IN_ANOTHER_DEVICE_ERROR = 103;
    int EID_NOT_MATCHED_WITH_WATCH_ERROR = 118;
    int OFFLINE_NO_PROFILE_OR_INVALID_PROFILE_ERROR = 109;
    int MISSED_CONFIRMATION_CODE_ERROR = 111;
    int TOO_MANY_WRONG_CONFIRMATION_CODE_TRIAL_ERROR = 114;
    int WRONG_CONFIRMATION_CODE_ERROR = 113;

    int NO_SUBSCRIPTION_FOUND=9876;

    /**
     * Built once, when the interface is initialized, from the external storage directory, which a
     * String concatenation turns into its path text, followed by "/com.cu.rsp/",
     * PACKAGE_NAME_ESIM_MANAGER and ".txt". Because it calls a method, it is not a compile-time
     * constant, and reading it triggers that initialization.
     */
    String CU_ROOT_PATH = Environment.getExternalStorageDirectory() + "/com.cu.rsp/" + PACKAGE_NAME_ESIM_MANAGER +".txt";
    /**
     * The _TYPE values include the leading dot and suit file-name endings. The _ICON values lack
     * the dot, and NO_ICON marks the absence of an icon.
     */
    String PNG_TYPE = ".png";
    String JPG_TYPE = ".jpg";
    String PNG_ICON = "png";
    String JPG_ICON = "jpg";
    String NO_ICON = "none";

    /**
     * Each MNC joins the MCC by concatenation into a five-digit PLMN. For example, "460" + "11"
     * gives "46011".
     */
    String MAINLAND_CHINA_MCC_460 = "460";

    String MAINLAND_CHINA_CTC_MNC_11 = "11";
    String MAINLAND_CHINA_CTC_MNC_03 = "03";
    String MAINLAND_CHINA_CTC_MNC_12 = "12";
    String MAINLAND_CHINA_CU_MNC_01 = "01";
    String MAINLAND_CHINA_CU_MNC_06 = "06";
    String MAINLAND_CHINA_CU_MNC_09 = "09";
    String MAINLAND_CHINA_CMCC_MNC_02 = "02";
    String MAINLAND_CHINA_CMCC_MNC_07 = "07";
    String MAINLAND_CHINA_CMCC_MNC_08 = "08";
    String MAINLAND_CHINA_CMCC_MNC_20 = "20";
    String MAINLAND_CHINA_CMCC_MNC_10 = "10";
    String MAINLAND_CHINA_CMCC_MNC_30 = "30";
    String MAINLAND_CHINA_CMCC_MNC_00 = "00";

    /**
     * Spec versions are kept as text. Compared as strings, "1.2" is greater than "1.10", so
     * ordering by text differs from ordering by number.
     */
    String CMCC_SPEC_VERSION_DEFAULT = "1.0";
    String CMCC_SPEC_VERSION = "1.2";

    String PROFILE_INFO_ENABLED = "enabled";

    String PROFILE_INFO_DISABLED = "disabled";
    String SUPPORT = "SUPPORT";

    String NOT_SUPPORT = "NOT_SUPPORT";

    /**
     * Intent action matching is an exact string comparison, so each action must match character
     * for character wherever it is sent or filtered.
     */
    String ACTION_ALL_PUSH_TOKEN_REFRESH ="com.samsung.android.companionservice.ALL_PUSH_TOKEN_REFRESH";

    String ACTION_ESIM_PHONE_SWITCHING = "com.samsung.android.companionservice.eSimManager.notification.EsimNotification.PHONE_SWITCHING ";

    String ACTION_ESIM_BG_DOWNLOAD_ADDED = "com.samsung.android.companionservice.eSimManager.notification.EsimNotification.BG_DOWNLOAD_ADDED";

    String ACTION_ESIM_SIM_CHANGED = "com.samsung.android.companionservice.eSimManager.notification.EsimNotification.SIM_CHANGED";

    String ACTION_ESIM_ENABLE_PROFILE = "com.samsung.android.companionservice.eSimManager.notification.EsimNotification.ENABLE_PROFILE";

    String ACTION_ESIM_RETRY_ACTIVATION = "com.samsung.android.companionservice.eSimManager.notification.EsimNotification.RETRY_ACTIVATION";

    String ACTION_ESIM_SHOW_ACTIVATING_MESSAGE = "com.samsung.android.companionservice.eSimManager.notification.EsimNotification.SHOW_ACTIVATING_MESSAGE";

    String ACTION_ESIM_SHOW_ERROR_PAGE = "com.samsung.android.companionservice.eSimManager.notification.EsimNotification.SHOW_ERROR_PAGE";

    String ACTION_ESIM_GO_MOBILE_NETWORK = "com.samsung.android.companionservice.eSimManager.notification.EsimNotification.GO_MOBILE_NETWORK";

    String ACTION_ESIM_SHOW_PROFILES = "com.samsung.android.companionservice.eSimManager.notification.EsimNotification.SHOW_PROFILES";

    String ACTION_ESIM_BG_DOWNLOAD_ERROR = "com.samsung.android.companionservice.eSimManager.notification.EsimNotification.ERROR";

    String ACTION_ESIM_BG_DOWNLOAD_ES_ERROR = "com.samsung.android.companionservice.eSimManager.notification.EsimNotification.ES_ERROR ";

    String ACTION_ESIM_BG_DOWNLOAD_RECONNECT = "com.samsung.android.companionservice.eSimManager.notification.EsimNotification.RECONNECT";

    String  ACTION_ESIM_SHOW_ESIM_TEST_MODE = "com.samsung.android.companionservice.eSimManager.notification.EsimNotification.ESIM_TEST_MODE";

    String ACTION_ESIM_REGISTER_ESIM_CHINA_APP = "com.samsung.android.companionservice.eSimManager.notification.EsimNotification.REGISTER_ESIM_CHINA_APP";

    String ACTION_ESIM_SHOW_POPUP_IP_AUTH_EXPIRED = "com.samsung.android.companionservice.eSimManager.SHOW_REQUEST_IP_AUTH_POPUP";

    String ACTION_ESIM_SHOW_POPUP_OPENID_EXPIRED = "com.samsung.android.companionservice.eSimManager.SHOW_REQUEST_OPENID_POPUP";

    String FAILURE = "failure";
    String ERROR_CODE = "error_code";

    String GET = "GET";
    String POST = "POST";

    /**
     * MAX_INTERVAL_COUNT equals the number of entries in the polling array that follows, which is
     * 8. The entries are 30 s, 1 min, 5 min, 5 min, 10 min, 30 min, 30 min and 40 min. Going
     * through all of them once adds up to 7,290,000 ms, or 121.5 minutes.
     */
    int MAX_INTERVAL_COUNT = 8;

    // Polling intervals in milliseconds
    int[] PollingTimeIntervals = new int[] {30000, 60000, 300000, 300000, 600000, 1800000, 1800000, 2400000};
    /**
     * These further MESSAGE_ ids share the 78xx band with the ones declared near the top of the
     * interface.
     */
    int MESSAGE_CANCEL_SUBSCRIPTION_REQ = 7804;
    int MESSAGE_CHECK_SERVICE_FAILED = 6134;

    int MESSAGE_CHECK_SERVICE_STATUS_REQ = 7803;

    String OPEN_PLAN = "open_plan";
    String ADD_PLAN = "add_plan";

    int MESSAGE_CANCEL_BYPASS_MODE_REQ = 7810;

    int MESSAGE_CHECK_ELIGIBILITY_DAILY_REQ = 7824;

    int MESSAGE_SUBSCRIPTION_REQ = 7809;

    int MESSAGE_UPDATE_SIMCHANGE_VALUE_TO_PREFERENCE = 7811;

    int MESSAGE_ONENUMBER_STATUS_SET_REQ = 7817;

    int MESSAGE_PROFILE_INSTALL_PROFILE_REQ = 7818;

    int MESSAGE_ESIM2_MODEM_ON_REQ = 7820;

    /**
     * Entry points run 0 to 4, with 0 meaning no UI.
     */
    int ENTRY_POINT_NO_UI = 0;

    int ENTRY_POINT_ODA = 1;

    int ENTRY_POINT_CHECK_SERVICE_STATUS = 2;

    int ENTRY_POINT_MANAGE_SUBSCRIPTION = 3;

    int ENTRY_POINT_MANAGE_UNSUBSCRIBE = 4;

    /**
     * The first value is the text of the platform's SIM state change broadcast action. The second
     * is a separate action under the companion service's own namespace, and an intent with one
     * does not match a filter for the other.
     */
    String ANDROID_ACTION_SIM_STATE_CHANGED = "android.intent.action.SIM_STATE_CHANGED";

    String ACTION_SIM_STATE_CHANGED = "com.samsung.android.companionservice.action.SIM_STATE_CHANGED";

    int MESSAGE_SHOW_ESIM_NOTIFICATION_REQ = 7819;

    int MESSAGE_SET_PHONE_SCENARIOTYPE = 7806;

    String TYCHO_APP_PACKAGE_NAME = "com.google.android.apps.tycho";

    int LOW_BATTERY_VALUE=15;

    /**
     * These key texts match the standard OAuth 2.0 token and error response field names.
     */
    String KEY_ERROR_DESCRIPTION = "error_description";
    String KEY_ACCESS_TOKEN = "access_token";
    String KEY_ERROR = "error";

    String KEY_OPENID_AUTH = "openID_auth";
    String KEY_UIMEDIATOR_API = "UIMediatorAPI";

    String ACTION_ESIM_PUSH_NOTIFICATION = "com.samsung.android.geargplugin.esim.push";

    /**
     * Profile readiness is signalled by two adjacent codes, 1011 for not ready and 1012 for ready
     * to download.
     */
    int PROFILE_IS_NOT_READY=1011;

    int PROFILE_IS_READY_TO_DOWNLOAD=1012;

    /**
     * Both service-config strings are upper-case text compared exactly.
     */
    String SERVICE_CONFIG = "SERVICE_CONFIG";
    String SERVICE_CONFIG_OFFLINE = "SERVICE_CONFIG_OFFLINE";
}
