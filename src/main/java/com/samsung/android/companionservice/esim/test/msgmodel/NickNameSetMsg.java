package com.samsung.android.companionservice.esim.test.msgmodel;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped message for setting a nickname, carrying a message ID, device ID, the ID of the
 * profile concerned and result text. All four are strings, keyed by the annotation names.
 */
public class NickNameSetMsg implements XmlMsgModel {
    @SerializedName("msgId")
    private String msgId;

    @SerializedName("deviceId")
    private String deviceId;

    /**
     * A string, so a missing key leaves null; numeric-looking IDs keep their leading zeros.
     */
    @SerializedName("profileId")
    private String profileId;

    @SerializedName("result")
    private String result;

    public String getDeviceId() {
        return deviceId;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getProfileId() {
        return profileId;
    }

    public String getResult() {
        return result;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
