/*
 * Carries a request's string inputs as one mutable object, filled all at once by the ten-argument
 * constructor or field by field through setters after the empty constructor. Each has* method
 * tells whether its field is non-null and non-empty, so callers can branch on which inputs were
 * supplied. Nothing is validated: any value, null included, is stored and returned unchanged.
 */
package com.samsung.android.companionservice.esimmanager.subscription.uimediator.message;

import android.text.TextUtils;

public class Request {

    /**
     * Protected rather than private, so subclasses and classes in this package can read and write
     * these fields directly, bypassing the setters.
     */
    protected String mSecondaryDeviceImei;
    protected String mSecondaryDeviceModel;
    protected String mSecondaryDeviceSwVersion;
    protected String mAuthCode;
    protected String mAcToken;
    protected String mOpenIdState;
    protected String mEsAddress;
    protected String mRedirectUrl;
    protected String mMsisdn;
    protected String mOtpCode;

    /**
     * Leaves all ten fields null, so every has* method returns false until the matching setter
     * stores a non-empty value.
     */
    public Request() {
    }

    /**
     * All ten parameters are Strings bound by position, so swapping two arguments at a call site
     * still compiles. Each one is stored into the field of the same name without checks.
     */
    public Request(String secondaryDeviceImei, String secondaryDeviceModel,
            String secondaryDeviceSwVersion, String authCode, String acToken, String openIdState,
            String esAddress, String redirectUrl, String msisdn, String otpCode) {
        mSecondaryDeviceImei = secondaryDeviceImei;
        mSecondaryDeviceModel = secondaryDeviceModel;
        mSecondaryDeviceSwVersion = secondaryDeviceSwVersion;
        mAuthCode = authCode;
        mAcToken = acToken;
        mOpenIdState = openIdState;
        mEsAddress = esAddress;
        mRedirectUrl = redirectUrl;
        mMsisdn = msisdn;
        mOtpCode = otpCode;
    }

    public String getAcToken() {
        return mAcToken;
    }

    public String getAuthCode() {
        return mAuthCode;
    }

    public String getEsAddress() {
        return mEsAddress;
    }

    public String getMsisdn() {
        return mMsisdn;
    }

    public String getOpenIdState() {
        return mOpenIdState;
    }

    public String getOtpCode() {
        return mOtpCode;
    }

    public String getRedirectUrl() {
        return mRedirectUrl;
    }

    public String getSecondaryDeviceImei() {
        return mSecondaryDeviceImei;
    }

    public String getSecondaryDeviceModel() {
        return mSecondaryDeviceModel;
    }

    public String getSecondaryDeviceSwVersion() {
        return mSecondaryDeviceSwVersion;
    }

    /**
     * Counts only null and the empty string as absent. A value of a single space has length one
     * and so returns true.
     */
    public boolean hasAcToken() {
        return mAcToken != null && !mAcToken.isEmpty();
    }

    public boolean hasAuthCode() {
        return mAuthCode != null && !mAuthCode.isEmpty();
    }

    public boolean hasEsAddress() {
        return mEsAddress != null && !mEsAddress.isEmpty();
    }

    public boolean hasMsisdn() {
        return mMsisdn != null && !mMsisdn.isEmpty();
    }

    public boolean hasOpenIdState() {
        return mOpenIdState != null && !mOpenIdState.isEmpty();
    }

    /**
     * TextUtils.isEmpty is true for null or a zero-length value, which gives the same result as
     * the explicit checks in the other has* methods.
     */
    public boolean hasOtpCode() {
        return !TextUtils.isEmpty(mOtpCode);
    }

    public boolean hasRedirectUrl() {
        return mRedirectUrl != null && !mRedirectUrl.isEmpty();
    }

    public void setAcToken(String acToken) {
        mAcToken = acToken;
    }

    public void setAuthCode(String authCode) {
        mAuthCode = authCode;
    }

    public void setEsAddress(String esAddress) {
        mEsAddress = esAddress;
    }

    public void setMsisdn(String msisdn) {
        mMsisdn = msisdn;
    }

    public void setOpenIdState(String openIdState) {
        mOpenIdState = openIdState;
    }

    public void setOtpCode(String otpCode) {
        mOtpCode = otpCode;
    }

    public void setRedirectUrl(String redirectUrl) {
        mRedirectUrl = redirectUrl;
    }

    public void setSecondaryDeviceImei(String secondaryDeviceImei) {
        mSecondaryDeviceImei = secondaryDeviceImei;
    }

    public void setSecondaryDeviceModel(String secondaryDeviceModel) {
        mSecondaryDeviceModel = secondaryDeviceModel;
    }

    public void setSecondaryDeviceSwVersion(String secondaryDeviceSwVersion) {
        mSecondaryDeviceSwVersion = secondaryDeviceSwVersion;
    }
}
