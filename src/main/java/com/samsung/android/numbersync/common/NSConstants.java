/*
 * Holds the fixed strings and ints that the number-sync feature shares: intent actions and
 * receiver class names, message ids, the key names used in response, bundle and message payloads,
 * preference, auth and capability keys, server modes, API names, error codes, and analytics screen
 * and event ids. Nothing here holds state or runs logic; each value is a public static final field
 * grouped into static nested holder classes and read directly by other code. Each field is set
 * from a literal or a sum of literals, so it is a compile-time constant that javac copies into
 * every class that reads it, and a changed value only reaches those classes once they are
 * recompiled.
 */
package com.samsung.android.numbersync.common;

/**
 * The class has constant values used in application
 */
public final class NSConstants {

    /**
     * Two literals joined with +, which the compiler folds into one constant string, so it behaves
     * exactly like a single literal and can still be used as a switch case label.
     */
    public static final String ACTION_WERABLE_MESSAGES_FOR_FN_NUMBERSYNC = "com.samsung.android.companionservice." +
            "FirstNetNumberSync.ACTION_WERABLE_MESSAGES_FOR_FN_NUMBERSYNC";

    public static final String MESSAGE_PATH_FN_NUMBERSYNC = "/w_module/numbersync";
    /**
     * TRUE and FALSE are the text forms of booleans; Boolean.parseBoolean turns "true" in any
     * letter case into true, and any other text, null included, into false.
     */
    public static final String TRUE = "true";
    public static final String FALSE = "false";
    public static final String EXTRA_LAUNCH_CLASS = "class";
    /**
     * The two feature-type values differ in case, "legacy" in lower case and "HALO" in upper case,
     * so a case-sensitive equals against one spelling will not match a differently cased form.
     */
    public static final String NUMEBRSYNC_FEATURE_TYPE_LEGACY = "legacy";
    public static final String NUMEBRSYNC_FEATURE_TYPE_FIRSTNET = "HALO";
    public static final String ATT_CARRIER = "ATT";


    public static final String WATER_PLUGIN_FLAVOR = "water";
    public static final String HEART_PLUGIN_FLAVOR = "heart";


    public static final String ACTION_NUMBERSYNC_STATE =
            "com.samsung.android.companionservice.numbersync";


    /**
     * "isBtConnected" is a different key from BundleKey.BT_CONNECTION_STATE
     * ("fnNumberSyncBTConnectionState"), so a value put under one is not found under the other.
     */
    public static final String BT_STATE_KEY = "isBtConnected";

        /**
         * "first-net" is not the same text as NUMEBRSYNC_FEATURE_TYPE_FIRSTNET ("HALO"), so the
         * two constants cannot stand in for each other in a comparison.
         */
        public static final String FIRST_NET = "first-net";

    /**
     * MESSAGE_REASON and MESSAGE_RESULT are both 0, the same as
     * MessageParamsValues.DEAFAULT_REASON and RESULT_SUCCESS, and MESSAGE_TYPE_RESPONSE is 3, the
     * same as MessageParamsValues.MESSAGE_TYPE_RESPONSE; they are separate fields, so changing one
     * pair leaves the other as it was.
     */
    public static final int MESSAGE_REASON = 0;
    public static final int MESSAGE_RESULT = 0;
    public static final int MESSAGE_TYPE_RESPONSE = 3;

    /**
     * Cancel is 0 and failed is 1; as plain ints and not an enum, the compiler does not keep them
     * apart from other codes here with the same values, such as RESULT_SUCCESS 0 and RESULT_failed
     * 1.
     */
    public static final int NUMBERSYNC_REGISTER_CANCEL = 0;
    public static final int NUMBERSYNC_REGISTER_FAILED = 1;

    /**
     * A fully qualified class name kept as a string, so renaming or moving that class is not
     * caught at compile time and this text must be edited to match by hand.
     */
    public static final String NUMBERSYNC_POST_SETUP_TARGET_CLASS = "com.samsung.android.waterplugin.numbersync.receiver.FirstNetNumberSyncReceiver";
    /**
     * These two actions are plain strings; a sender and a receiver only meet when they use the
     * same characters, so both sides should read them from these constants and not retype them.
     */
    public static final String ACTION_NUMBERSYNC_POST_SETUP_REQ = "com.samsung.android.numbersync.ACTION_NUMBERSYNC_POST_REGISTER";
    public static final String ACTION_NUMBERSYNC_BT_CONNECTION_STATE = "com.samsung.android.waterplugin.numbersync.ACTION_NUMBERSYNC_BT_CONNECTION_STATE";
    public static final String ATT_CARRIER_WEB_FOR_LOGIN = "https://www.att.com/";

    /**
     * The ids run from 9990 to 9996 and then 9998. As compile-time ints they can serve as switch
     * case labels, where two equal values in one switch fail to compile, so a new id must not
     * reuse any of these numbers.
     */
    public static class MsgID {
        //Message IDs used to send/receive messages (JSON data) from watch
        public static final int JSON_MESSAGE_SEND_NUMBERSYNC_SETUP_REQUEST_FROM_APPSIDE = 9990;
        public static final int JSON_MESSAGE_RESPONSE_NUMBERSYNC_SETUP_FROM_WEARABLE = 9991;
        public static final int JSON_MESSAGE_REQUEST_NUMBERSYNC_REGISTER_RESULT_FROM_WEARABLE = 9992;
        public static final int JSON_MESSAGE_SEND_NUMBERSYNC_REGISTER_RESULT_RESPONSE_FROM_APPSIDE = 9993;
        public static final int JSON_MESSAGE_RESPONSE_NUMBERSYNC_REGISTER_FROM_WEARABLE = 9994;
        public static final int JSON_MESSAGE_SEND_WEARABLE_NUMBER_REQUEST_FROM_APPSIDE = 9995;
        public static final int JSON_MESSAGE_RECEIVE_WEARABLE_NUMBER_RESPONSE_FROM_WEARABLE = 9996;
        public static final int JSON_MESSAGE_RECEIVE_TAC_RESPONSE_FROM_WEARABLE = 9998;
    }

    /**
     * Names of response fields. Some differ from same-named entries in the other key classes:
     * TAC_CODE is "tac" here but "tacCode" in BundleKey, and MESSAGE_ID is "messageID" here but
     * "msgId" in MessageParamsKey, so a value must be read with the key class that matches the one
     * it was written with.
     */
    public static class ResponseKey {
        public static final String RESULT = "result";
        public static final String REASON = "reason";
        public static final String TAC_CODE = "tac";
        public static final String STATE = "state";
        public static final String WEARABLE_NUMBER = "wearableNumber";
        public static final String MESSAGE_ID = "messageID";
        public static final String SUCCESS = "success";
        public static final String DEVICE_ID = "deviceId";
        public static final String DEEPLINK = "deeplink";
    }

    /**
     * WEARABLE_NUMBER, STATE, REASON and DEVICE_ID have exactly the same text as in ResponseKey,
     * so a constant from either class finds the same entry; FAIL_API_DATA and FAIL_API_DATA_BUNDLE
     * are two distinct keys, even though one's text begins with the other's.
     */
    public static class BundleKey {
        public static final String TAC_CODE = "tacCode";
        public static final String SYNC_CODE = "syncCode";
        public static final String WEARABLE_NUMBER = "wearableNumber";
        public static final String STATE = "state";
        public static final String API_REQUEST_CODE = "apiRequestCode";
        public static final String API_ERROR_CODE_ID = "errorId";
        public static final String REASON = "reason";
        public static final String BT_CONNECTION_STATE = "fnNumberSyncBTConnectionState";
        public static final String DEVICE_ID = "deviceId";
        public static final String FAIL_API_DATA = "fnNumberSyncFailedApiDataModel";
        public static final String FAIL_API_DATA_BUNDLE = "fnNumberSyncFailedApiDataModelBundle";
        public static final String AUTH_ERROR_TYPE = "authErrorType";
    }

    /**
     * RESULT and REASON repeat the text of the ResponseKey and BundleKey fields, while MESSAGE_ID
     * uses the shorter "msgId".
     */
    public static class MessageParamsKey {
        public static final String MESSAGE_ID = "msgId";
        public static final String RESULT = "result";
        public static final String NUMBER = "number";
        public static final String REASON = "reason";
        public static final String MESSAGE_TYPE = "msgType";
        public static final String MCC = "mcc";
        public static final String MNC = "mnc";
    }

    /**
     * RESULT_SUCCESS 0 and RESULT_failed 1 are the two result values, and MESSAGE_TYPE_REQUEST 0
     * and MESSAGE_TYPE_RESPONSE 3 the two type values, so for example a type of 3 matches the
     * response constant and a type of 0 the request one.
     */
    public static class MessageParamsValues {
        public static final int RESULT_SUCCESS = 0;
        public static final int RESULT_failed = 1;

        public static final int MESSAGE_TYPE_REQUEST = 0;
        public static final int MESSAGE_TYPE_RESPONSE = 3;

        public static final int DEAFAULT_REASON = 0;
    }

    public static class FirebaseMessagingServiceInfoKey {
        public static final String FIREBASE_MESSAGING_SERVICE_INFO = "FirebaseMessagingServiceInfo";
        public static final String FIREBASE_MESSAGING_SERVICE_TOKEN = "FirebaseMessagingServiceToken";
    }

    public static class AuthServerStatusKey {
        public static final String AUTH_SERVER_STATUS = "AuthServerStatus";
        public static final String AUTH_SERVER_MODE = "FnNumberSyncAuthServerMode";

    }

    /**
     * AUTH_INFO and the four entries below it are only key names; the token and address values
     * they label are not kept in this class.
     */
    public static class AuthInfoKey {
        public static final String AUTH_INFO = "NumberSyncAuthInfo";

        public static final String ACCESS_TOKEN = "AccessToken";
        public static final String REFRESH_TOKEN = "RefreshToken";
        public static final String TOKEN_END_POINT = "TokenEndPoint";
        public static final String FQDN_URL = "FqdnUrl";
    }

    public static class NumberSyncCapabilityKey {
        public static final String NUMBERSYNC_CAPABILITY = "NumberSyncCapability";
        public static final String NUMBERSYNC_SOLUTION = "NumberSyncSolution";
    }

    /**
     * Three distinct mode names; because each differs in text, a stored mode string can be told
     * apart from the others with equals.
     */
    public static class NumberSyncAuthServerEnv {
        public static final String NUMBERSYNC_SERVERMODE_DEV = "NumberSyncServerModeDev";//for dev
        public static final String NUMBERSYNC_SERVERMODE_STAGING = "NumberSyncServerModeStaging";
        public static final String NUMBERSYNC_SERVERMODE_PROD = "NumberSyncServerModeProd";//for prod
    }

    /**
     * As with NUMBERSYNC_POST_SETUP_TARGET_CLASS, these are class names held as text, so the
     * compiler does not check them against real classes.
     */
    public static class FirstNetNumberSyncFragmentClasses {
        public static final String SYNC_WATCH_FRAGMENT = "com.samsung.android.gearoplugin.activity.numbersync.fragment.FailedScreenFragment.SyncWatchFragment";
        public static final String SYNCED_WATCH_LIST_FRAGMENT = "com.samsung.android.gearoplugin.activity.numbersync.fragment.SyncedWatchListFragment";
        public static final String FAILED_SCREEN_FRAGMENT = "com.samsung.android.gearoplugin.activity.numbersync.fragment.FailedScreenFragment";
        public static final String MOBILE_PLAN_SYNCED_WATCH_LIST_FRAGMENT = "com.samsung.android.gearoplugin.activity.numbersync.fragment.MobilePlanSyncedWatchListFragment";
    }

    public static class FirstNetNumberSyncAPI {
        public static final String FN_NUMBERSYNC_CREATE_TWINNING_RELATION_API = "FnNumberSyncCreateTwinningRelationApi";
        public static final String FN_NUMBERSYNC_TWINNING_RELATION_ELIGIBILITY_API = "FnNumberSyncTwinningRelationEligibilityApi";
        public static final String FN_NUMBERSYNC_DELETE_API = "FnNumberSyncDeleteApi";
        public static final String FN_NUMBERSYNC_GET_TWINNING_LIST = "FnNumberSyncGetTwinningList";
        public static final String FN_NUMBERSYNC_UPDATE_API = "FnNumberSyncUpdateApi";
    }

    public static class FirstNetNumberSyncAPIResponse {
        public static final String GET_TWINNING_RELATIONS_CALL_BACK_ONFAILURE = "GetTwinningRelationsCallback.OnFailure";
        public static final String UPDATETWINNINGRELATIONCALLBACK_ONFAILURE = "UpdateTwinningRelationCallback.OnFailure";
        public static final String DELETEDTWINNINGRELATIONRESPONSE_ONFAILURE = "DeletedTwinningRelationResponse.onFailure";
    }

    public static class FirstNetNumberSyncDeepLink {
        public static final String FN_NUMBERSYNC_DEEPLINK = "FnNumberSyncDeepLink";
        public static final String FN_NUMBERSYNC_DEEPLINK_URL = "FnNumberSyncDeeplinkUrl";
    }

    public static class FirstNetNumberSyncActivationAndTwinningStateInfo {
        public static final String FN_NUMBERSYNC_CONFIG_FILE = "numbesrync_config";
        public static final String FN_NUMBERSYNC_REGISTER_KEY = "numbersync_register";
        public static final String FN_NUMBERSYNC_STATE_KEY = "numbersync_state";
    }

    public static class FirstNetNumberSyncConnectedDeviceInfo {
        public static final String FN_NUMBERSYNC_DEVICE_INFO_LIST = "FnNumberSyncDeviceInfoList";
        public static final String FN_NUMBERSYNC_DEVICE_INFO = "FnNumberSyncDeviceInfo";
    }

    public static class FirstNetNumberSyncNotificationVisibilityStatus {
        public static final String FN_NUMBERSYNC_NOTIFICATION_VISIBILITY_STATUS = "FnNumberSyncNotificationVisibilityStatus";
        public static final String FN_NUMBERSYNC_IS_NOTIFICATION_VISIBLE = "FnNumberSyncIsNotificationVisible";
    }

    public static class WatchConnectionStatus {
        public static final String WATCH_CONNECTION_TYPE = "FnWatchConnectionType";
        public static final String IS_CONNECTION_TYPE_CLOUD = "FnIsConnectionTypeCloud";
    }

    /**
     * NUMBER_SYNC_STATE ("number_sync_state") and
     * FirstNetNumberSyncActivationAndTwinningStateInfo.FN_NUMBERSYNC_STATE_KEY
     * ("numbersync_state") are different strings, so they name different entries even when used in
     * the same store.
     */
    public static class PreferenceKey {
        public static final String NUMBER_SYNC_STATE = "number_sync_state";
        public static final String PREF_SETTING = "PrefSettings";
        public static final String FN_NUMBER_SYNC_PERIODIC_WORK_START_STATUS = "FNNSPeriodicWorkStartStatus";

        public static final String FN_NUMBER_SYNC_PERIODIC_WORK_START_STATUS_FILENAME = "FNNSPeriodicWorkStartStatusFileName";
    }

    /**
     * Mixes types: DEFAULT and the code values are Strings, while two fields further down are
     * ints, so each one must be compared with a value of its own type.
     */
    public static class ErrorCodes {

        public static final String DEFAULT = "FIRSTNET_DEFAULT_ERROR";

        //Api error codes
        public static final String API_POST_ERROR_CODE = "PD-PO-R-";
        /**
         * Each of these PD- values ends with a hyphen, unlike the complete codes further down;
         * API_ANY_RELATION_ROOT ("PD-TA-") is not the start of any other PD- value here.
         */
        public static final String API_GET_RELATION_CTN = "PD-GE-RsC-";
        public static final String API_GET_EVENT_CTN = "PD-GE-EC-";
        public static final String API_GET_EVENT_RELATION = "PD-GE-ERID-";
        public static final String API_GET_RELATION_STATUS = "PD-GE-RIDST-";
        public static final String API_PUT_RELATION_NETWORK_STATUS = "PD-PU-RIDNS-";
        public static final String API_PUT_RELATION_STATUS = "PD-PU-RIDST-";
        public static final String API_GET_RELATION_ID = "PD-GE-RID-";
        public static final String API_PUT_RELATION = "PD-PU-RID-";
        public static final String API_DELETE_RELATION = "PD-DE-RID-";
        /**
         * 401 and 504 are the standard HTTP status codes for Unauthorized and Gateway Timeout; as
         * ints they compare against a numeric response status, not against the code strings around
         * them.
         */
        public static final int API_HTTP_INVALID_TOKEN_ERROR = 401;
        public static final String API_NO_CODE_PROVIDED = "noCodeProvided";
        public static final String API_ANY_RELATION_ROOT = "PD-TA-";
        public static final int GATEWAY_TIME_OUT_ERROR = 504;

        /**
         * Each value from here on equals its own field name, except CPS_PDR_0001 and CPS_PDR_0002,
         * whose values use a dot and a hyphen ("CPS.PDR-0001"), so matching must use the value,
         * not the field name.
         */
        public static final String UPR0001 = "UPR0001";
        public static final String UPR0002 = "UPR0002";
        public static final String CSI0001 = "CSI0001";
        public static final String CSI0002 = "CSI0002";
        public static final String CPS_PDR_0001 = "CPS.PDR-0001";
        public static final String CPS_PDR_0002 = "CPS.PDR-0002";
        public static final String SVC0001 = "SVC0001";
        public static final String SVC0000 = "SVC0000";
        public static final String SVC1081 = "SVC1081";
        public static final String SVC1080 = "SVC1080";
        public static final String SVC1017 = "SVC1017";
        public static final String SVC1046 = "SVC1046";
        public static final String SVC1007 = "SVC1007";
        public static final String SVC1011 = "SVC1011";
        public static final String SVC1010 = "SVC1010";
        public static final String SVC1012 = "SVC1012";
        public static final String SVC1041 = "SVC1041";
        public static final String SVC1005 = "SVC1005";
        public static final String SVC1004 = "SVC1004";
        public static final String SVC1048 = "SVC1048";
        public static final String SVC1047 = "SVC1047";
        public static final String SVC1028 = "SVC1028";
        public static final String SVC1090 = "SVC1090";
        public static final String SVC1091 = "SVC1091";
        public static final String SVC1038 = "SVC1038";
        public static final String SVC1049 = "SVC1049";
        public static final String SVC1043 = "SVC1043";
        public static final String SVC1051 = "SVC1051";
        public static final String SVC1045 = "SVC1045";
        public static final String SVC1042 = "SVC1042";
        public static final String SVC1036 = "SVC1036";
        public static final String SVC1015 = "SVC1015";
        public static final String SVC1053 = "SVC1053";
        public static final String SVC1054 = "SVC1054";
        public static final String SVC1052 = "SVC1052";
        public static final String SVC1056 = "SVC1056";
        public static final String SVC1002 = "SVC1002";
        public static final String SVC1055 = "SVC1055";
        public static final String SVC1082 = "SVC1082";
        public static final String SVC1083 = "SVC1083";
        public static final String SVC1084 = "SVC1084";
        public static final String SVC1085 = "SVC1085";
        public static final String SVC1093 = "SVC1093";
        public static final String SVC1057 = "SVC1057";
        public static final String SVC1092 = "SVC1092";
    }

    /**
     * Screen ids use three digits after NSYN (NSYN001) and event ids four (NSYN0001), so NSYN001
     * and NSYN0001 are different ids; the eSIM screen uses the ESIM prefix, and the up-button
     * event id is the plain "1000".
     */
    public static class SALog {
        public static final String SCREEN_ID_FN_NUMBERSYNC_TWINNING_STATUS = "NSYN003";
        public static final String SCREEN_NAME_FN_NUMBERSYNC_TWINNING_STATUS = "Twinning_status_Max";
        public static final String EVENT_ID_FN_NUMBERSYNC_TWINNING_STATUS_ON_OFF_SWITCH = "NSYN0003";
        public static final String EVENT_NAME_FN_NUMBERSYNC_TWINNING_STATUS_ON_OFF_SWITCH = "On/Off synced watch";
        public static final String EVENT_ID_FN_NUMBERSYNC_TWINNING_STATUS_DEACTIVATE = "NSYN0004";
        public static final String EVENT_NAME_FN_NUMBERSYNC_TWINNING_STATUS_DEACTIVATE = "Deactivate";
        public static final String EVENT_ID_FN_NUMBERSYNC_TWINNING_STATUS_SYNC_WATCH = "NSYN0005";
        public static final String EVENT_NAME_FN_NUMBERSYNC_TWINNING_STATUS_SYNC_WATCH = "Sync watch";
        public static final String EVENT_ID_FN_NUMBERSYNC_TWINNING_STATUS_CANCEL = "NSYN0006";
        /**
         * Several EVENT_NAME fields hold the same literal "Cancel"; Java interns equal string
         * literals, so they are one String object, and only the EVENT_ID next to each tells the
         * events apart.
         */
        public static final String EVENT_NAME_FN_NUMBERSYNC_TWINNING_STATUS_CANCEL = "Cancel";
        public static final String SCREEN_ID_FN_NUMBERSYNC_SYNC_WATCH = "NSYN004";
        public static final String EVENT_ID_FN_NUMBERSYNC_SYNC_WATCH_CODE_INPUT = "NSYN0007";
        public static final String EVENT_NAME_FN_NUMBERSYNC_SYNC_WATCH_CODE_INPUT = "Code input";
        public static final String EVENT_ID_FN_NUMBERSYNC_SYNC_WATCH_CONTINUE = "NSYN0008";
        public static final String EVENT_NAME_FN_NUMBERSYNC_SYNC_WATCH_CONTINUE = "Continue";
        public static final String EVENT_ID_FN_NUMBERSYNC_SYNC_WATCH_CANCEL = "NSYN0009";
        public static final String EVENT_NAME_FN_NUMBERSYNC_SYNC_WATCH_CANCEL = "Cancel";
        public static final String SCREEN_ID_FN_NUMBERSYNC_FAILED_CASES = "NSYN006";
        public static final String EVENT_ID_FN_NUMBERSYNC_FAILED_CASES_RETRY = "NSYN0010";
        public static final String EVENT_NAME_FN_NUMBERSYNC_FAILED_CASES_RETRY = "Retry";
        public static final String EVENT_ID_FN_NUMBERSYNC_FAILED_CASES_CANCEL = "NSYN0011";
        public static final String EVENT_NAME_FN_NUMBERSYNC_FAILED_CASES_CANCEL = "Cancel";
        public static final String EVENT_ID_FN_NUMBERSYNC_FAILED_CASES_LOGIN = "NSYN0012";
        public static final String EVENT_NAME_FN_NUMBERSYNC_FAILED_CASES_LOGIN = "Login";
        public static final String SCREEN_ID_FN_NUMBERSYNC_AUTHENTICATION = "NSYN001";
        public static final String EVENT_ID_FN_NUMBERSYNC_AUTHENTICATION_CANCEL = "NSYN0002";
        public static final String EVENT_NAME_FN_NUMBERSYNC_AUTHENTICATION_CANCEL = "Cancel";
        public static final String EVENT_ID_FN_NUMBERSYNC_AUTHENTICATION_GET_STARTED = "NSYN0001";
        public static final String EVENT_NAME_FN_NUMBERSYNC_AUTHENTICATION_GET_STARTED = "Get started";
        public static final String EVENT_ID_FN_NUMBERSYNC_ESIM_ATT_NUMBERSYNC_BUTTON = "NSYN0110";
        public static final String EVENT_NAME_FN_NUMBERSYNC_ESIM_ATT_NUMBERSYNC_BUTTON = "AT&amp;T NumberSync";
        public static final String SCREEN_ID_FN_NUMBERSYNC_ESIM = "ESIM030";
        public static final String SCREEN_ID_FN_NUMBERSYNC_ATT_NUMBERSYNC = "NSYN011";
        public static final String EVENT_ID_FN_NUMBERSYNC_ATT_NUMBERSYNC_SYNC_WATCH_BUTTON = "NSYN0111";
        public static final String EVENT_NAME_FN_NUMBERSYNC_ATT_NUMBERSYNC_SYNC_WATCH_BUTTON = "Sync Watch";
        public static final String EVENT_ID_FN_NUMBERSYNC_ATT_NUMBERSYNC_SYNC_ON_OFF_SWITCH = "NSYN0112";
        public static final String EVENT_NAME_FN_NUMBERSYNC_ATT_NUMBERSYNC_SYNC_ON_OFF_SWITCH = "Watch Sync On/Off";
        public static final String EVENT_ID_FN_NUMBERSYNC_ATT_NUMBERSYNC_DEACTIVATE = "NSYN0115";
        public static final String EVENT_NAME_FN_NUMBERSYNC_ATT_NUMBERSYNC_DEACTIVATE = "Deactivate Watch";
        public static final String EVENT_ID_FN_NUMBERSYNC_ATT_NUMBERSYNC_UP_BUTTON = "1000";
        public static final String EVENT_NAME_FN_NUMBERSYNC_ATT_NUMBERSYNC_UP_BUTTON = "Up button";
    }
}
