/*
 * Gson-mapped message for finishing network setup, carrying a message ID, device ID, result text
 * and integer reason under the JSON keys in the annotations.
 */
package com.samsung.android.companionservice.esim.test.msgmodel;

import com.google.gson.annotations.SerializedName;

public class FinishNetworkSetupMsg implements XmlMsgModel {

    @SerializedName("msgId")
    private String msgId;

    @SerializedName("deviceId")
    private String deviceId;

    @SerializedName("result")
    private String result;

    /**
     * An int, so a reply without this key reads as 0, the same as an explicit 0.
     */
    @SerializedName("reason")
    private int reason;

    public String getDeviceId() {
        return deviceId;
    }

    public String getMsgId() {
        return msgId;
    }

    public int getReason() {
        return reason;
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

    public void setReason(int reason) {
        this.reason = reason;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
