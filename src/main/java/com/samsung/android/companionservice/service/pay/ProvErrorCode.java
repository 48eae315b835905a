/*
 * Shared string constants for provisioning error codes, declared in an interface so that classes
 * implementing it can use them without qualification. Some values are opaque codes and others
 * repeat a readable name.
 */
package com.samsung.android.companionservice.service.pay;

public interface ProvErrorCode {
    /**
     * Values such as this one are opaque codes kept exactly as given; in this code the constant
     * name is the only label they carry.
     */
    public static final String AGREEMENT_IS_NEEDED = "CMN2N3002";
    public static final String BLOCKLIST_BY_GDPR = "CMN1N4004";
    public static final String DEVICE_CHANGED = "CMN2N3001";
    public static final String DMID_IS_CHANGED = "DMID_IS_CHANGED";
    public static final String EMPTY_AGE = "CMN2N4006";
    public static final String INVALID_SA_ACCESS_TOKEN = "CMN2N2001";
    public static final String INVALID_VO_OBJECT = "INVALID_VO_OBJECT";
    public static final String NOT_EXIST_CONTENTS = "CMN2N3004";
    public static final String PUSH_REGID_ERROR = "PUSH_REGID_ERROR";
    public static final String SA_ACCESSTOKEN_IS_FAILED = "SA_ACCESSTOKEN_IS_FAILED";
    public static final String SA_LOGIN_REQUIRED = "SA_LOGIN_REQUIRED";
    public static final String SA_NETWORK_FAILED = "SA_NETWORK_FAILED";
    /**
     * The value's spelling differs from the constant name, so code that matches on this string
     * must use the constant or the exact value.
     */
    public static final String SA_REFRESH_TOKEN_EXPIRED = "SA_REFRESH_TOKN_EXPIRED";
    public static final String SA_SESSION_EXPIRED = "SA_SESSION_EXPIRED";
    public static final String SA_SESSION_EXPIRED_FAIL = "SA_SESSION_EXPIRED_FAIL";
    public static final String SA_USER_VERIFICATION_IS_FAILED = "SA_USER_VERIFICATION_IS_FAILED";
    public static final String SIGNUP_IS_NEEDED = "CMN2N2002";
    public static final String TIMEOUT = "TIMEOUT";
    public static final String UNACCEPTABLE_AGE = "CMN1N4005";
}
