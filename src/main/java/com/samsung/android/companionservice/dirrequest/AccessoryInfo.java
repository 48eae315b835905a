/*
 * Holds the mutable state of one accessory for directory requests: identity and network fields,
 * the access token, the last heartbeat settings and a registration state. Every string field
 * starts empty and the heartbeat starts as null. The token, serial number and unique number
 * setters turn null or empty input into an empty string, so their getters never return null, while
 * the other plain setters store whatever they are given. AccessoryClient reads the token to sign
 * requests and writes the token, heartbeat and registered state from server replies.
 */
package com.samsung.android.companionservice.dirrequest;

import android.text.TextUtils;

public class AccessoryInfo {
    /**
     * Registration states: a new object starts at 0, registering, and the setters below switch
     * among the three.
     */
    public static final int REG_STATE_CANCELED = 2;
    public static final int REG_STATE_REGISTERED = 1;
    public static final int REG_STATE_REGISTERING = 0;
    private static final String TAG = "AccessoryInfo";
    public static final String TYPE_GEAR_WATER = "waterplugin";
    private String mAccessoryBTAddress;
    private String mAccessoryTimeStamp;
    private String mClientVersion;
    private String mCountryIso;
    private String mCustomerCode;
    private DeviceHeartBeat mDeviceHeartBeat;
    private String mDeviceHostModelID;
    private String mDeviceHostModelOS;
    private String mDeviceId;
    private String mDeviceModelName;
    private String mEulaVersion;
    private String mFingerPrint;
    private String mFwVersion;
    private String mMccByNetwork;
    private String mMccBySIM;
    private String mMncByNetwork;
    private String mMncBySIM;
    /**
     * Meant to hold a REG_STATE value, but setRegistrationStatus stores any int without a check.
     */
    private int mRegistration;
    private String mSerialNumber;
    private String mToken;
    private String mUniqueNumber;

    public AccessoryInfo() {
        this.mRegistration = 0;
        this.mDeviceModelName = "";
        this.mDeviceId = "";
        this.mCustomerCode = "";
        this.mUniqueNumber = "";
        this.mSerialNumber = "";
        this.mMccByNetwork = "";
        this.mMncByNetwork = "";
        this.mMccBySIM = "";
        this.mMncBySIM = "";
        this.mFingerPrint = "";
        this.mFwVersion = "";
        this.mClientVersion = "";
        this.mEulaVersion = "";
        this.mCountryIso = "";
        this.mDeviceHostModelID = "";
        this.mDeviceHostModelOS = "";
        this.mAccessoryBTAddress = "";
        this.mAccessoryTimeStamp = "";
        this.mToken = "";
        this.mDeviceHeartBeat = null;
    }

    public void setAccRegistered() {
        this.mRegistration = 1;
    }

    public void setAccRegistering() {
        this.mRegistration = 0;
    }

    /**
     * True only for state 0, so registered and canceled both count as no longer registering.
     */
    public boolean isAccRegistering() {
        return this.mRegistration == 0;
    }

    public void setAccCanceled() {
        this.mRegistration = 2;
    }

    public int getRegistrationStatus() {
        return this.mRegistration;
    }

    /**
     * Validity rests only on a non-empty serial number; no other field is checked.
     */
    public boolean isVaild() {
        return !TextUtils.isEmpty(this.mSerialNumber);
    }

    /**
     * Null or empty input becomes an empty string, which AccessoryClient treats as having no
     * token, so the access_token field is left out of its header.
     */
    public void setToken(String token) {
        if (TextUtils.isEmpty(token)) {
            this.mToken = "";
        } else {
            this.mToken = token;
        }
    }

    public String getToken() {
        return this.mToken;
    }

    public void setAccessorryBtAddress(String bTAddress) {
        this.mAccessoryBTAddress = bTAddress;
    }

    public String getAccessorryBtAddress() {
        return this.mAccessoryBTAddress;
    }

    public void setClientVersion(String clientVersion) {
        this.mClientVersion = clientVersion;
    }

    public String getClientVersion() {
        return this.mClientVersion;
    }

    /**
     * Normalised like the token, so isVaild treats null and empty input the same way.
     */
    public void setSerialNumber(String sn) {
        if (TextUtils.isEmpty(sn)) {
            this.mSerialNumber = "";
        } else {
            this.mSerialNumber = sn;
        }
    }

    public void setFwVersion(String fwVersion) {
        this.mFwVersion = fwVersion;
    }

    public String getFwVersion() {
        return this.mFwVersion;
    }

    public String getSerialNumber() {
        return this.mSerialNumber;
    }

    public void setUniqueNumber(String un) {
        if (TextUtils.isEmpty(un)) {
            this.mUniqueNumber = "";
        } else {
            this.mUniqueNumber = un;
        }
    }

    public String getUniqueNumber() {
        return this.mUniqueNumber;
    }

    public void setDeviceModelName(String modelName) {
        this.mDeviceModelName = modelName;
    }

    public String getDeviceModelName() {
        return this.mDeviceModelName;
    }

    public void setMccByNetwork(String mcc) {
        this.mMccByNetwork = mcc;
    }

    public String getMccByNetwork() {
        return this.mMccByNetwork;
    }

    public void setMccBySim(String mcc) {
        this.mMccBySIM = mcc;
    }

    public String getMccBySim() {
        return this.mMccBySIM;
    }

    public void setMncByNetwork(String mnc) {
        this.mMncByNetwork = mnc;
    }

    public String getMncByNetwork() {
        return this.mMncByNetwork;
    }

    public void setMncBySim(String mnc) {
        this.mMncBySIM = mnc;
    }

    public String getMncBySim() {
        return this.mMncBySIM;
    }

    public void setDeviceId(String deviceId) {
        this.mDeviceId = deviceId;
    }

    public String getDeviceId() {
        return this.mDeviceId;
    }

    public void setFingerPrint(String fingerPrint) {
        this.mFingerPrint = fingerPrint;
    }

    public String getFingerPrint() {
        return this.mFingerPrint;
    }

    public void setEulaVersion(String eulaVersion) {
        this.mEulaVersion = eulaVersion;
    }

    public String getEulaVersion() {
        return this.mEulaVersion;
    }

    public void setCountryIso(String countryIso) {
        this.mCountryIso = countryIso;
    }

    public String getCountryIso() {
        return this.mCountryIso;
    }

    public void setDeviceHostModelId(String deviceHostModelID) {
        this.mDeviceHostModelID = deviceHostModelID;
    }

    public String getDeviceHostModelId() {
        return this.mDeviceHostModelID;
    }

    public void setDeviceHostModelOS(String deviceHostModelOS) {
        this.mDeviceHostModelOS = deviceHostModelOS;
    }

    public String getDeviceHostModelOS() {
        return this.mDeviceHostModelOS;
    }

    public void setAccessoryWearingTimeStamp(String timeStamp) {
        this.mAccessoryTimeStamp = timeStamp;
    }

    public String getAccessoryWearingTimeStamp() {
        return this.mAccessoryTimeStamp;
    }

    /**
     * Set by AccessoryClient once a heartbeat reply is parsed up to its closing tag; null before
     * that.
     */
    public void setDeviceHeartBeat(DeviceHeartBeat deviceHEartBeat) {
        this.mDeviceHeartBeat = deviceHEartBeat;
    }

    public DeviceHeartBeat getDeviceHeartBeat() {
        return this.mDeviceHeartBeat;
    }

    /**
     * Null or empty input is ignored and the previous code kept, so a code, once set, can never be
     * cleared here.
     */
    public void setCustomerCode(String customerCode) {
        if (!TextUtils.isEmpty(customerCode)) {
            this.mCustomerCode = customerCode;
        }
    }

    public String getCustomerCode() {
        return this.mCustomerCode;
    }

    public void setRegistrationStatus(int state) {
        this.mRegistration = state;
    }
}
