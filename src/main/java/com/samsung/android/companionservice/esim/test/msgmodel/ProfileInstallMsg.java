/*
 * Holds the fields of one profile-install reply as a plain data object that Gson can fill from
 * JSON, or write to JSON, under the key named in each @SerializedName. RootXmlModel returns it,
 * typed as the XmlMsgModel marker, when getMsgModel is asked for "mgr_esim2ProfileInstall_res". It
 * has no logic of its own: every getter returns its field and every setter replaces it without
 * checks.
 */
package com.samsung.android.companionservice.esim.test.msgmodel;

import com.google.gson.annotations.SerializedName;

public class ProfileInstallMsg implements XmlMsgModel {
    @SerializedName("deviceId")
    private String deviceId;

    @SerializedName("carrier")
    private String carrier;

    @SerializedName("msgId")
    private String msgId;

    @SerializedName("result")
    private String result;

    /**
     * reason is a primitive int, so a reply without this key leaves it at 0, and a stored 0 can't
     * be told apart from a missing one.
     */
    @SerializedName("reason")
    private int reason;

    @SerializedName("profileName")
    private String profileName;

    @SerializedName("profileOwner")
    private String profileOwner;

    @SerializedName("iconType")
    private String iconType;

    /**
     * Like reason, this int stays 0 when its key is absent, while the String fields stay null
     * instead.
     */
    @SerializedName("extraRequestType")
    private int extraRequestType;

    @SerializedName("imageData")
    private String imageData;

    /**
     * profileId is declared last, but its accessors sit after getReason; Gson matches keys by the
     * annotated name, so field order does not change the mapping.
     */
    @SerializedName("profileId")
    private String profileId;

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
