/*
 * Outcome kinds of an authentication step, carried in AuthResponse's result field.
 */
package com.samsung.android.companionservice.esimmanager.subscription.auth.data;

public enum AuthResult {
    SUCCESS,
    AUTH_FAIL,
    SERVER_FAIL,
    WEB_VIEW_REQUIRED,
    MOBILE_DATA_REQUIRED,
    SMS_OTP_MSISDN_REQUIRED,
    SMS_OTP_MSISDN_ERROR,
    SMS_OTP_CODE_REQUIRED,
    SMS_OTP_CODE_ERROR,
    SMS_OTP_SUCCESS_NOTI,
    NOT_VALID_REQUEST,
    AUTH_FAIL_WITH_ERROR_WEB_DATA
}
