package com.samsung.android.companionservice.esim.test.msgmodel;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped message for enabling a profile, with message ID, device ID, profile ID and result
 * text as strings. With package-private access, it is reachable only from the msgmodel package.
 */
class ProfileEnableMsg implements XmlMsgModel {
    @SerializedName("msgId")
    private String msgId;

    @SerializedName("deviceId")
    private String deviceId;

    @SerializedName("profileId")
    private String profileId;

    @SerializedName("result")
    private String result;

    /**
     * Explicit public no-argument constructor; all four fields start null until a setter or Gson
     * fills them.
     */
    public ProfileEnableMsg() {}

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
