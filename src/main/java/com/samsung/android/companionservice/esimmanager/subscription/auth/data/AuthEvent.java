/*
 * Integer message codes and display names for the authentication flows. Each method gets its own
 * block of ten: shared token 0s, EAP-AKA 10s, OpenID 20s, OAuth2 30s, CNB 40s, SMS OTP 50s, IP
 * auth 60s, with common failures in the 70s. AuthType pairs each display name with its block's
 * start and fail codes. Handlers distinguish messages only by these values, so codes must stay
 * unique.
 */
package com.samsung.android.companionservice.esimmanager.subscription.auth.data;

public class AuthEvent {
    /**
     * START_SHARED_TOKEN and FAIL_SHARED_TOKEN are the pair used by AuthType.SHARED_TOKEN.
     */
    public static final int START_SHARED_TOKEN = 0;
    public static final int RECEIVE_SHARED_TOKEN = 1;
    public static final int RECEIVE_IMS_INTENT = 2;
    public static final int FAIL_SHARED_TOKEN = 3;

    public static final String SHARED_TOKEN_NAME = "SHARED TOKEN";

    /**
     * The EAP-AKA block uses 10 and 12 to 14, and 11 is not assigned here.
     */
    public static final int START_EAP_AKA_SERVICE = 10;
    public static final int EAP_PAYLD_WITH_USIM = 12;
    public static final int FAIL_EAP_AKA = 13;
    public static final int SUCCESS_EAP_AKA = 14;

    public static final String EAP_AKA_NAME = "EAP-AKA";

    /**
     * The OpenID block runs from 20 to 28, with START_OPEN_ID and FAIL_OPEN_ID used by AuthType.
     */
    public static final int START_OPEN_ID = 20;
    public static final int SEND_WEB_DATA_FOR_OPEN_ID = 21;
    public static final int REQUEST_OPEN_ID_ACCESS_TOKEN = 22;
    public static final int REQUEST_OPEN_ID_TOKEN = 23;
    public static final int SUCCESS_OPEN_ID = 24;
    public static final int FAIL_OPEN_ID = 25;
    public static final int REQUEST_OPEN_ID_ERROR_URL = 26;
    public static final int FAIL_WITH_ERROR_WEB_DATA = 27;
    public static final int FAIL_OPEN_ID_DELAYED = 28;

    public static final String OPEN_ID_NAME = "OpenID Connect";

    public static final int START_OAUTH2 = 30;
    public static final int SEND_WEB_DATA_FOR_OAUTH2 = 31;
    public static final int REQUEST_OAUTH2_ACCESS_TOKEN = 32;
    public static final int SUCCESS_OAUTH2 = 33;
    public static final int FAIL_OAUTH2 = 34;

    public static final String OAUTH2_ID_NAME = "OAuth2.0";

    /**
     * SamsungCnbService sends SUCCESS_CNB with a CnbResult carrying the token. START_CNB and
     * FAIL_CNB are AuthType's pair for CNB.
     */
    public static final int START_CNB = 40;
    public static final int CNB_NETWORK_READY = 41;
    public static final int SUCCESS_CNB = 42;
    public static final int FAIL_CNB = 43;
    public static final int NEED_MOBILE_DATA_ON_FOR_CNB = 44;

    public static final String CELLULAR_NETWORK_BASED_NAME = "Cellular Network Based";

    public static final int START_SMS_OTP = 50;
    public static final int REQUEST_SMS_OTP_MSISDN = 51;
    public static final int RECEIVE_SMS_OTP_MSISDN = 52;
    public static final int REQUEST_SMS_OTP_CODE = 53;
    public static final int RECEIVE_SMS_OTP_CODE = 54;
    public static final int SUCCESS_SMS_OTP = 55;
    public static final int FAIL_SMS_OTP = 56;
    
    public static final String SMS_OTP_NAME = "SMS OTP";

    /**
     * IP_AUTH_NETWORK_READY (63) follows the success and fail codes, unlike the CNB block where
     * the network-ready code comes second.
     */
    public static final int START_IP_AUTH = 60;
    public static final int SUCCESS_IP_AUTH = 61;
    public static final int FAIL_IP_AUTH = 62;
    public static final int IP_AUTH_NETWORK_READY = 63;
    public static final int NEED_MOBILE_DATA_ON_FOR_IP_AUTH = 64;

    public static final String IP_AUTH_NAME = "IP Auth";

    // authorization common message
    public static final int FAIL_AUTH = 71;
    /**
     * Shares the 70s block with FAIL_AUTH, which SamsungCnbService reports when retries run out or
     * a failure is sent directly.
     */
    public static final int FAIL_SERVER_ERROR = 72;
}
