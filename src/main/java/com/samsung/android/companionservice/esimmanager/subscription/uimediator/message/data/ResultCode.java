/*
 * Integer result codes, grouped by the block comments into internal, UI hand-over, provisioning
 * service, service config, provisioning, subscription flow and query sender results. They are
 * plain int constants rather than an enum, so nothing checks that an int passed around is one of
 * them. Every value is distinct across all groups, so a single int can carry a code from any group
 * without ambiguity.
 */
package com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data;

public class ResultCode {
    /*uimediator internal ResultCode*/
    public static final int SMS_OTP_MSISDN = 1008;
    public static final int SMS_OTP_CODE = 1009;
    public static final int SMS_OTP_SUCCESS = 1010;

    /*UI hand over ResultCode*/
    public static final int SUCCESS = 1000;
    public static final int OPENID_REQUIRED = 1001;
    public static final int SECONDARY_DEVICE_ICCID_DEACTIVATED = 1002;
    public static final int OPEN_SUBSCRIPTION_WEBVIEW = 1003;
    public static final int SUBSCRIPTION_ALREADY_DONE = 1004;
    public static final int SECONDARY_DEVICE_ICCID_ACTIVATED = 1005;
    public static final int TC_REQUIRED = 1006;
    public static final int SECONDARY_DEVICE_ICCID_ACTIVATING = 1007;
    public static final int PROFILE_IS_NOT_READY = 1011;
    public static final int PROFILE_IS_READY_TO_DOWNLOAD = 1012;
    public static final int NOT_SUBSCRIBED = 1013;
    public static final int AUTH_FAIL = 3001;
    public static final int MOBILE_DATA_REQUIRED = 3002;
    /*provisioning service ResultCode*/
    public static final int SERVER_FAIL = 4001;
    public static final int MVS_NOT_UP_TO_DATE = 4002;
    public static final int PROFILE_INACTIVE = 4020;
    /**
     * The eligibility codes sit under the provisioning service heading but use 3010 and 3011, next
     * to AUTH_FAIL's 3001. The group of a code therefore cannot be read from its leading digit.
     */
    public static final int ELIGIBILITY_FAIL = 3010;
    public static final int ELIGIBILITY_SUCCESS = 3011;
    /*service config ResultCode*/
    /*service config -> response*/
    public static final int RETRY_ON_NEXT = 2001;
    public static final int RETRY_AFTER_TIME = 2002;
    public static final int RETRY_SERVICE_CONFIG = 2003;

    /*provisioning ResultCode*/
    public static final int PROVISIONING_FAIL = 4010;

    /*subscription flow result*/
    public static final int BUSY = 7000;
    /**
     * PREV_PROFILE_ACTIVE (6000) and BUSY (7000) are the only codes in their thousands, so keep
     * new codes clear of every existing value.
     */
    public static final int PREV_PROFILE_ACTIVE = 6000;

    /*query sender result*/
    public static final int NOT_VALID_REQUEST = 5000;
    public static final int NO_RECORD = 5001;
}
