/*
 * Carries the identity of a target device: language code, service id, version, sales code, model,
 * subtype, type and mobile country code. Gson serializes these under the listed keys. Instances
 * come from the explicit constructors, from a registered Device record, or from
 * getCurrentTargetDeviceInfo for the running device. The seven-argument constructor and
 * getCurrentTargetDeviceInfo leave mcc null. All fields can still be changed through the setters
 * afterwards.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.vo.common;

import com.google.gson.annotations.SerializedName;
import com.samsung.android.bixby.companion.BixbyCompanionContext;
import com.samsung.android.bixby.companion.repository.memberrepository.vo.settings.Device;

public class TargetDeviceInfo {
    @SerializedName("bixbyLanguageCode")
    private String mBixbyLanguageCode;

    @SerializedName("bixbyServiceId")
    private String mBixbyServiceId;

    @SerializedName("bixbyVersion")
    private String mBixbyVersion;

    @SerializedName("csc")
    private String mCsc;

    @SerializedName("deviceModelName")
    private String mDeviceModelName;

    @SerializedName("deviceSubtype")
    private String mDeviceSubtype;

    @SerializedName("deviceType")
    private String mDeviceType;

    @SerializedName("mcc")
    private String mMcc;

    /**
     * Delegates to the full constructor with a null mcc, so callers without a country code get a
     * null mcc value.
     */
    public TargetDeviceInfo(String bixbyLanguageCode, String bixbyServiceId, String bixbyVersion,
                            String csc, String deviceModelName, String deviceSubtype, String deviceType) {
        this(bixbyLanguageCode, bixbyServiceId, bixbyVersion, csc, deviceModelName, deviceSubtype, deviceType, null);
    }

    /**
     * Assigns each argument as given, with no null checks or defaults.
     */
    public TargetDeviceInfo(String bixbyLanguageCode, String bixbyServiceId, String bixbyVersion,
                            String csc, String deviceModelName, String deviceSubtype, String deviceType, String mcc) {
        mBixbyLanguageCode = bixbyLanguageCode;
        mBixbyServiceId = bixbyServiceId;
        mBixbyVersion = bixbyVersion;
        mCsc = csc;
        mDeviceModelName = deviceModelName;
        mDeviceSubtype = deviceSubtype;
        mDeviceType = deviceType;
        mMcc = mcc;
    }

    /**
     * Copies a stored Device field by field. The Device's locale becomes bixbyLanguageCode and its
     * model becomes deviceModelName. This is the only constructor path that fills mcc from data. A
     * null registeredDevice throws NullPointerException on the first getter call.
     */
    public TargetDeviceInfo(Device registeredDevice) {
        this(registeredDevice.getBixbyLocale(),
                registeredDevice.getServiceId(),
                registeredDevice.getBixbyVersion(),
                registeredDevice.getCsc(),
                registeredDevice.getDeviceModel(),
                registeredDevice.getDeviceSubtype(),
                registeredDevice.getDeviceType(),
                registeredDevice.getMcc());
    }

    /**
     * Reads each value from BixbyCompanionContext at call time and uses the seven-argument
     * constructor, so the result always has a null mcc. It is a new object on each call, so later
     * context changes do not affect earlier results.
     */
    public static TargetDeviceInfo getCurrentTargetDeviceInfo() {
        return new TargetDeviceInfo(BixbyCompanionContext.getBixbyLanguage(),
                BixbyCompanionContext.getServiceId(),
                BixbyCompanionContext.getVersionName(),
                BixbyCompanionContext.getSalesCode(),
                BixbyCompanionContext.getModelName(),
                BixbyCompanionContext.getDeviceSubType(),
                BixbyCompanionContext.getDeviceType());
    }

    public String getBixbyLanguageCode() {
        return mBixbyLanguageCode;
    }

    public String getBixbyServiceId() {
        return mBixbyServiceId;
    }

    public String getBixbyVersion() {
        return mBixbyVersion;
    }

    public String getCsc() {
        return mCsc;
    }

    public String getDeviceModelName() {
        return mDeviceModelName;
    }

    public String getDeviceSubtype() {
        return mDeviceSubtype;
    }

    public String getDeviceType() {
        return mDeviceType;
    }

    public String getMcc() {
        return mMcc;
    }

    public void setBixbyLanguageCode(String bixbyLanguageCode) {
        mBixbyLanguageCode = bixbyLanguageCode;
    }

    public void setBixbyServiceId(String bixbyServiceId) {
        mBixbyServiceId = bixbyServiceId;
    }

    public void setBixbyVersion(String bixbyVersion) {
        mBixbyVersion = bixbyVersion;
    }

    public void setCsc(String csc) {
        mCsc = csc;
    }

    public void setDeviceModelName(String deviceModelName) {
        mDeviceModelName = deviceModelName;
    }

    public void setDeviceSubtype(String deviceSubtype) {
        mDeviceSubtype = deviceSubtype;
    }

    public void setDeviceType(String deviceType) {
        mDeviceType = deviceType;
    }

    public void setMcc(String mcc) {
        mMcc = mcc;
    }

    /**
     * Prints only five of the eight fields; service id, version and subtype are left out. For
     * example: TargetDeviceInfo[bixbyLanguageCode: en-US, deviceModelName: M, deviceType: phone,
     * csc: XAA, mcc: null].
     */
    @Override
    public String toString() {
        return "TargetDeviceInfo[bixbyLanguageCode: " + getBixbyLanguageCode() + ", " +
                "deviceModelName: " + getDeviceModelName() + ", " +
                "deviceType: " + getDeviceType() + ", " +
                "csc: " + getCsc() + ", " +
                "mcc: " + getMcc() + "]";
    }
}
