/*
 * Constants for passing push-token registration results and received push messages between
 * components as intent actions and extras, plus string error types and two integer registration
 * codes.
 */
package com.samsung.android.companionservice.esimmanager.subscription.push.esfcm;

public class EsFcmData {
    /**
     * INITIAL_REGISTRATION and FORCE_REFRESH_TOKEN are distinct int codes, 0 and 1, so code that
     * compares against them can tell a first registration from a forced token refresh.
     */
    public static final int INITIAL_REGISTRATION = 0;
    public static final int FORCE_REFRESH_TOKEN = 1;

    public static class Action {
        public static final String ACTION_ESFCM_TOKEN_READY = "com.samsung.android.companionservice.esimmanager.subscription.push.ESFCM_TOKEN_READY";
        public static final String ACTION_ESFCM_TOKEN_NOT_READY = "com.samsung.android.companionservice.esimmanager.subscription.push.ESFCM_TOKEN_NOT_READY";
        /**
         * The two token actions above carry the full package prefix, but this action is a bare
         * string, so a receiver must match exactly "MESSAGE_RECEIVED".
         */
        public static final String ACTION_RECEIVED_PUSH_MESSAGE = "MESSAGE_RECEIVED";
    }

    public static class IntentExtra {
        /**
         * The sender id and message keys are bare upper-case strings, while the token, error and
         * registration-type keys use the lower-case esfcm_ prefix, so both sides must use these
         * constants to match.
         */
        public static final String ESFCM_SENDERID = "SENDERID_EXTRA";
        public static final String ESFCM_PUSH_MESSAGE = "DATA_EXTRA";
        public static final String ESFCM_TOKEN = "esfcm_token";
        public static final String ESFCM_ERROR = "esfcm_error";
        public static final String ESFCM_REGISTRATION_TYPE = "esfcm_registration_type";
    }

    public static class FCMErrorType {
        public static final String ACCOUNT_MISSING = "ACCOUNT_MISSING";
        public static final String AUTHENTICATION_FAILED = "AUTHENTICATION_FAILED";
        public static final String INVALID_SENDER = "INVALID_SENDER";
        public static final String PHONE_REGISTRATION_ERROR = "PHONE_REGISTRATION_ERROR";
        public static final String INVALID_PARAMETERS = "INVALID_PARAMETERS";
        public static final String SERVICE_NOT_AVAILABLE = "SERVICE_NOT_AVAILABLE";
        public static final String PLAY_SERVICE_ERROR = "PLAY_SERVICE_ERROR";
        public static final String TIMEOUT = "TIMEOUT";
        public static final String SERVICE_AVAILABLE = "SERVICE_AVAILABLE";
    }
}
