/*
 * Holds the three String fields of a profile-reset reply, each mapped to a JSON key by
 * @SerializedName; RootXmlModel returns it for "mgr_esim2ProfileReset_res", and its getters and
 * setters only read and replace the fields.
 */
package com.samsung.android.companionservice.esim.test.msgmodel;

import com.google.gson.annotations.SerializedName;

public class ProfileResetMsg implements XmlMsgModel {

    @SerializedName("deviceId")
    private String deviceId;

    @SerializedName("msgId")
    private String msgId;

    @SerializedName("result")
    private String result;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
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
}
