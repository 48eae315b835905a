/*
 * Holds the fields of one profile-search reply as a Gson-mapped data object, which
 * RootXmlModel.getMsgModel returns for "mgr_esim2ProfileSearch_res". It carries the same eleven
 * keys as ProfileInstallMsg, only declared in another order, so both map the same JSON shape. The
 * two classes share no supertype beyond the XmlMsgModel marker, so a value of one can't be
 * assigned to the other. Each getter returns its field and each setter overwrites it without
 * checks.
 */
package com.samsung.android.companionservice.esim.test.msgmodel;

import com.google.gson.annotations.SerializedName;

public class ProfileSearchMsg implements XmlMsgModel {

    @SerializedName("deviceId")
    private String deviceId;

    @SerializedName("carrier")
    private String carrier;

    @SerializedName("msgId")
    private String msgId;

    @SerializedName("result")
    private String result;

    /**
     * This is an int rather than a String, so a missing "reason" key leaves 0, the int default,
     * while absent String keys stay null.
     */
    @SerializedName("reason")
    private int reason;

    @SerializedName("profileId")
    private String profileId;

    @SerializedName("profileName")
    private String profileName;

    @SerializedName("profileOwner")
    private String profileOwner;

    @SerializedName("iconType")
    private String iconType;

    /**
     * The same default-0 rule as reason applies here when the key is absent.
     */
    @SerializedName("extraRequestType")
    private int extraRequestType;

    /**
     * imageData is kept as a String, so any image payload arrives already in text form and is not
     * decoded here.
     */
    @SerializedName("imageData")
    private String imageData;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getCarrier() {
        return carrier;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public int getReason() {
        return reason;
    }

    public void setReason(int reason) {
        this.reason = reason;
    }

    public String getProfileId() {
        return profileId;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public String getProfileName() {
        return profileName;
    }

    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    public String getProfileOwner() {
        return profileOwner;
    }

    public void setProfileOwner(String profileOwner) {
        this.profileOwner = profileOwner;
    }

    public String getIconType() {
        return iconType;
    }

    public void setIconType(String iconType) {
        this.iconType = iconType;
    }

    public int getExtraRequestType() {
        return extraRequestType;
    }

    public void setExtraRequestType(int extraRequestType) {
        this.extraRequestType = extraRequestType;
    }

    public String getImageData() {
        return imageData;
    }

    public void setImageData(String imageData) {
        this.imageData = imageData;
    }
}
