/*
 * Shared string keys and integer codes for the entitlement REST exchanges: parameter and response
 * field names, operation names and type codes, result and status codes, notification event codes,
 * and client settings such as retry limits and application identifiers. There is no state or logic
 * here. Callers use these values to build requests or to compare against what the server returns,
 * so changing any value changes what is sent or how a reply is read.
 */
package com.samsung.android.companionservice.esimmanager.subscription.rest.samsung;

/**
 * Every member is a public static final compile-time constant, so callers read them without an
 * instance.
 */
public class Constants {
    public static final String PRAM_NAME_VERSION = "version";

    /**
     * Key names grouped under the data prefix; KEY_NAME_DATA_NOTIFEVENT pairs with the
     * NOTIF_EVENT_* codes further down.
     */
    public static final String KEY_NAME_DATA = "data";
    public static final String KEY_NAME_DATA_OPERATION = "operation";
    public static final String KEY_NAME_DATA_APP = "app";
    public static final String KEY_NAME_DATA_TIMESTAMP = "timestamp";
    public static final String KEY_NAME_DATA_NOTIFEVENT = "notifEvent";

    /**
     * These operation names line up with the CheckEligibility, ManageSubscription, ManageService,
     * ManageSupplementaryService and AcquireConfiguration request methods in RestApi.
     */
    public static final String OPERATION_CHECK_ELIGIBILITY = "CheckEligibility";
    public static final String OPERATION_CHECK_MANAGE_SUBSCRIPTION = "ManageSubscription";
    public static final String OPERATION_CHECK_MANAGE_SERVICE = "ManageService";
    public static final String OPERATION_CHECK_MANAGE_SUPPLEMENTARY_SERVICES =
            "ManageSupplementaryServices";

    public static final String OPERATION_CHECK_ACQUIRE_CONFIGURATION = "AcquireConfiguration";

    /**
     * Retry settings as plain numbers: 30 and 3. Only the timeout names its unit, seconds, so
     * users of RETRY_TIME must supply its meaning themselves.
     */
    public static final int RETRY_TIMEOUT_SECONDS = 30;
    public static final int RETRY_TIME = 3;

    /**
     * Operation type codes are not contiguous: 0 to 2, then 3 and 10 for the two activation
     * variants named in the constants, then 11, then 20. Code that switches on them must list each
     * value rather than test a range.
     */
    public static final int OPERATION_TYPE_SUBSCRIBE = 0;
    public static final int OPERATION_TYPE_UNSUBSCRIBE = 1;
    public static final int OPERATION_TYPE_CHANGE_SUBSCRIPTION = 2;
    public static final int OPERATION_TYPE_ACTIVATE_SERVICE_V1_11 = 3;
    public static final int OPERATION_TYPE_ACTIVATE_SERVICE_V1_12 = 10;
    public static final int OPERATION_TYPE_DEACTIVATE_SERVICE = 11;
    public static final int OPERATION_TYPE_SET_CALL_FORWARDING = 20;

    /**
     * Result codes fall into a low band (1 to 3) and a band from 100 upward, so any mapping of
     * them must cover both ranges.
     */
    public static final int OPERATION_RESULT_SUCCESS = 1;
    public static final int OPERATION_RESULT_ERROR = 2;
    public static final int OPERATION_RESULT_DUPLICATE_PUSH_TOKEN_ERROR = 3;
    public static final int OPERATION_RESULT_INVALID_APPLICATION = 100;
    public static final int OPERATION_RESULT_INVALID_OPERATION = 101;
    public static final int OPERATION_RESULT_INVALID_PRIMARY_TERMINAL_ID = 102;
    public static final int OPERATION_RESULT_INVALID_COMPANION_TERMINAL_ID = 103;
    public static final int OPERATION_RESULT_NOT_SUPPORTED_OPERATION = 103;

    /**
     * Deactivation has two values, 3 and 4, so a check for "deactivated" must accept both.
     */
    public static final int SERVICE_RESULT_ACTIVATED = 1;
    public static final int SERVICE_RESULT_ACTIVATING = 2;
    public static final int SERVICE_RESULT_DEACTIVATED = 3;
    public static final int SERVICE_RESULT_DEACTIVATED_NO_REUSE = 4;

    public static final int SUBSCRIPTION_RESULT_USER_TO_SUBSCRIBE = 1;
    public static final int SUBSCRIPTION_RESULT_DOWNLOAD_PROFILE = 2;

    /**
     * App eligibility starts at 0 for disabled, while the device status below starts at 1. An
     * uninitialised int of 0 therefore reads as disabled here but matches no device status.
     */
    public static final int COMPANION_APP_ELIGIBILITY_DISABLED = 0;
    public static final int COMPANION_APP_ELIGIBILITY_ENABLED = 1;
    public static final int COMPANION_APP_ELIGIBILITY_INCOMPATIBLE = 2;

    public static final int COMPANION_DEVICE_STATUS_ENABLED = 1;
    public static final int COMPANION_DEVICE_STATUS_DISABLED = 2;

    public static final String ENTITLEMENT_VER_2_0 = "2.0";

    /**
     * Notification registration outcomes run from 1 to 3.
     */
    public static final int REGISTER_NOTIF_SUCCESS = 1;
    public static final int REGISTER_NOTIF_INVALID_TOKEN = 2;
    public static final int REGISTER_NOTIF_DUPLICATE_TOKEN = 3;

    /**
     * Notification event codes run from 0 to 8 with no gaps, so any value below 0 or above 8 is
     * none of them.
     */
    public static final int NOTIF_EVENT_AGREEMENT_COMPLETED = 0;
    public static final int NOTIF_EVENT_PLAN_SELECTION_COMPLETED = 1;
    public static final int NOTIF_EVENT_SERVICE_ACTIVATED = 2;
    public static final int NOTIF_EVENT_SERVICE_DEACTIVATED = 3;
    public static final int NOTIF_EVENT_CONFIG_CHANGED = 4;
    public static final int NOTIF_EVENT_SUBSCRIPTION_UNSUBSCRIBED = 5;
    public static final int NOTIF_EVENT_SUBSCRIPTION_EXPIRED = 6;
    public static final int NOTIF_EVENT_ELIGIBILITY_CHANGED = 7;
    public static final int NOTIF_EVENT_GUIDE_TO_SUBSCRIPTION = 8;

    /**
     * Push registration type is 1 or 2; 0 matches neither.
     */
    public static final int REGISTER_GCM = 1;
    public static final int REGISTER_FCM = 2;

    public static final String COMPANION_TERMINAL_VENDOR_SAMSUNG = "Samsung";

    /**
     * Companion device service names; SharedNumber is the default, and DiffNumber and FamilyNumber
     * are the alternatives.
     */
    public static final String COMPANION_DEVICE_SERVICE_DIFF_NUMBER = "DiffNumber";
    public static final String COMPANION_DEVICE_SERVICE_FAMILYNUMBER = "FamilyNumber";
    public static final String DEFAULT_COMPANION_DEVICE_SERVICE = "SharedNumber";

    /**
     * Separator between key and value in user-data strings, so a key and value are joined as
     * key=value.
     */
    public static final String USERDATA_DELIMITER = "=";

    /**
     * Application identifiers: one plain name and one short code for the companion application.
     */
    public static final String APPID = "CompanionDevice";
    public static final String APPID_TS43_FOR_COMPANION = "ap2006";

    public static final String NOTIF_CLIENT = "com.samsung.android.subscriptionManager";

    /**
     * Parameter and response field names are matched as exact strings, so the spelling and case
     * here must stay as they are for lookups to succeed.
     */
    public static final String PARM_NAME_TOKEN                    = "token";
    public static final String PARM_NAME_ACCESS_TOKEN             = "access_token";
    public static final String PARM_NAME_VALIDITY                 = "validity";
    public static final String PARM_NAME_ICCID                    = "ICCID";
    public static final String PARM_NAME_PUSH_SENDER_ID           = "PushSenderId";
    public static final String PARM_NAME_REGISTER_PUSH_STATUS     = "RegisterPushStatus";
    public static final String PARM_NAME_MSG_SYNC_STATUS          = "MsgSyncStatus";
    public static final String PARM_NAME_LOG_SYNC_STATUS          = "LogSyncStatus";
    public static final String PARM_NAME_CALL_FORK_STATUS         = "CallForkStatus";
    public static final String PARM_NAME_SERVICE_RESULT           = "ServiceResult";
    public static final String PARM_NAME_SERVICE_EXPIRATION       = "ServiceExpiration";
    public static final String PARM_NAME_COMPANION_DEVICE_STATUS  = "CompanionDeviceStatus";
    public static final String PARM_NAME_SERVICE_STATUS           = "SerivceStatus";
    public static final String PARM_NAME_CALL_FWD_SUPPL_STATUS    = "CallFwdSupplStatus";
    public static final String PARM_NAME_OPERATION_RESULT         = "OperationResult";

    /**
     * Field names for profile download details and follow-up web flows;
     * SUBSCRIPTION_SERVICE_USERDATA_PREFIX is a value prefix rather than a field name.
     */
    public static final String PARM_NAME_DOWNLOAD_INFO                        = "DownloadInfo";
    public static final String PARM_NAME_PROFILE_SMDP_ADDRESS                 = "ProfileSmdpAddress";
    public static final String PARM_NAME_PROFILE_ACTIVATION_CODE              = "ProfileActivationCode";
    public static final String PARM_NAME_SUBSCRIPTION_RESULT                  = "SubscriptionResult";
    public static final String PARM_NAME_SUBSCRIPTION_SERVICE_URL             = "SubscriptionServiceURL";
    public static final String PARM_NAME_SUBSCRIPTIOn_SERVICE_URL_PARAMS      = "SubscriptionServiceURLParams";
    public static final String SUBSCRIPTION_SERVICE_USERDATA_PREFIX           = "encodedValue";
    public static final String PARM_NAME_AUTHENTICATION_ERROR_URL             = "AuthenticationErrorURL";
    public static final String PARM_NAME_AUTHENTICATION_ERROR_USERDATA        = "AuthenticationErrorUserData";
    public static final String PARM_NAME_COMPANION_CONFIGURATIONS             = "CompanionConfigurations";

    /**
     * SUBSCRIPTION_ID_ICCID has the same text as PARM_NAME_ICCID, so the two compare equal as
     * strings.
     */
    public static final String PARM_NAME_CHALLENGE = "EAP-AKA Challenge";
    public static final String SUBSCRIPTION_ID_IMSI = "IMSI";
    public static final String SUBSCRIPTION_ID_ICCID = "ICCID";
    public static final String SUBSCRIPTION_ID_NOT_USED = "NOT_USED";

    public static final String HPE_TEST_URL = "https://deg.hpecic.net:8182";
    /**
     * A user selection is 0 when cancelled and 1 when confirmed.
     */
    public static final int SELECTION_CANCELLED = 0;
    public static final int SELECTION_CONFIRMED = 1;

    /**
     * Protocol version used when no other is given.
     */
    public static final int DEFAULT_ES_PROTOCOL_VERSION = 1;

    /**
     * Companion configuration service support is a 0/1 flag.
     */
    public static final int COMPANION_CONFIG_SERVICE_STATUS_NOT_SUPPORTED = 0;
    public static final int COMPANION_CONFIG_SERVICE_STATUS_SUPPORTED     = 1;

    /**
     * Call forwarding status codes start at 1: 1 turns forwarding off, 2 selects unconditional
     * forwarding and 3 to 6 select the conditional modes. 0 is not a valid status.
     */
    public static final int COMPANION_CONFIG_CALL_FWD_SS_STATUS_DEACTIVATE_CALL_FWD = 1;
    public static final int COMPANION_CONFIG_CALL_FWD_SS_STATUS_UNCONDITIONAL = 2;
    public static final int COMPANION_CONFIG_CALL_FWD_SS_STATUS_CONDITIONAL_ALL = 3;
    public static final int COMPANION_CONFIG_CALL_FWD_SS_STATUS_CONDITIONAL_UNANSWERED = 4;
    public static final int COMPANION_CONFIG_CALL_FWD_SS_STATUS_CONDITIONAL_BUSY = 5;
    public static final int COMPANION_CONFIG_CALL_FWD_SS_STATUS_CONDITIONAL_NOT_REACHABLE = 6;

}
