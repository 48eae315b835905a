/*
 * Describes an error from an API step: an API name, an error code and an error string. All three
 * are null until set through the constructor, the setters or the nested builder. It also exposes
 * two groups of public string constants: EsApi_ names with digit strings and EsErr_ names with
 * two-letter strings.
 */
package com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data;

/**
 * Has no equals or hashCode override, so two error codes holding the same strings are different
 * objects for equals().
 */
public class EsErrorCode {
    /**
     * Values are Strings, so compare them with equals(); == depends on interning and can fail for
     * strings built at run time.
     */
    public static final String EsApi_2ndRequest_CNB = "122";
    public static final String EsApi_2ndRequest_OAUTH2 = "162";
    public static final String EsApi_2ndRequest_OpenId = "142";
    public static final String EsApi_2ndRequest_SMS_OTP = "132";
    public static final String EsApi_AcquireConfiguration = "22";
    public static final String EsApi_AcquireConfiguration_2 = "25";
    public static final String EsApi_AuthDefaultApi = "100";
    public static final String EsApi_CheckEligibility = "21";
    public static final String EsApi_EAP_PAYLD_EAP_AKA = "112";
    public static final String EsApi_InitRequest_CNB = "121";
    public static final String EsApi_InitRequest_EAP_AKA = "111";
    public static final String EsApi_InitRequest_OAUTH2 = "161";
    public static final String EsApi_InitRequest_OpenID = "141";
    public static final String EsApi_InitRequest_SMS_OTP = "131";
    public static final String EsApi_ManagePushToken = "34";
    public static final String EsApi_ManageService = "24";
    public static final String EsApi_ManageService_E = "33";
    public static final String EsApi_ManageSubscription = "23";
    public static final String EsApi_RegisteredDevices = "32";
    public static final String EsApi_Request_IP_AUTH = "150";
    public static final String EsApi_ServiceEntitlementStatus = "31";
    public static final String EsErr_connectionFailure = "CF";
    public static final String EsErr_defaultError = "DE";
    public static final String EsErr_exception = "EC";
    public static final String EsErr_goNextStep = "GN";
    public static final String EsErr_invalidRequest = "IR";
    public static final String EsErr_unexpectedResponse = "UR";
    /**
     * Package-private, so code in this package can read or write them directly, bypassing the
     * setters.
     */
    String mApiName = null;
    String mErrCode = null;
    String mErrString = null;

    /**
     * Leaves all three fields null.
     */
    public EsErrorCode() {
    }

    public EsErrorCode(String apiName, String errCode, String errString) {
        this.mApiName = apiName;
        this.mErrCode = errCode;
        this.mErrString = errString;
    }

    /**
     * Returns a new builder on each call; builder fields that are never set pass null to the
     * constructor.
     */
    public static EsErrorCodeBuilder builder() {
        return new EsErrorCodeBuilder();
    }

    public String getApiName() {
        return mApiName;
    }

    public String getErrCode() {
        return mErrCode;
    }

    public String getErrString() {
        return mErrString;
    }

    public void setApiName(String apiName) {
        this.mApiName = apiName;
    }

    public void setErrCode(String errCode) {
        this.mErrCode = errCode;
    }

    public void setErrString(String errString) {
        this.mErrString = errString;
    }

    /**
     * Chained setters collect the three strings; build() hands them to the three-argument
     * constructor in apiName, errCode, errString order and can be called repeatedly.
     */
    public static class EsErrorCodeBuilder {
        String apiName;
        String errCode;
        String errString;

        public EsErrorCodeBuilder apiName(String apiName) {
            this.apiName = apiName;
            return this;
        }

        public EsErrorCode build() {
            return new EsErrorCode(apiName, errCode, errString);
        }

        public EsErrorCodeBuilder errCode(String errCode) {
            this.errCode = errCode;
            return this;
        }

        public EsErrorCodeBuilder errString(String errString) {
            this.errString = errString;
            return this;
        }

        /**
         * Wraps each value in single quotes even when it is null, which prints 'null'.
         */
        @Override
        public String toString() {
            return "EsErrorCodeBuilder{" +
                    "apiName='" + apiName + '\'' +
                    ", errCode='" + errCode + '\'' +
                    ", errString='" + errString + '\'' +
                    '}';
        }
    }
}
