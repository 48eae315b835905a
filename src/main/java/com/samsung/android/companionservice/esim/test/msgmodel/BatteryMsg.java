/*
 * Gson-mapped message carrying a message ID, a device ID and an integer battery level, each read
 * and written under the JSON key named in its annotation.
 */
package com.samsung.android.companionservice.esim.test.msgmodel;

import com.google.gson.annotations.SerializedName;

public class BatteryMsg implements XmlMsgModel {

    @SerializedName("msgId")
    private String msgId;

    @SerializedName("deviceId")
    private String deviceId;

    /**
     * Held as an int, so a missing key leaves it 0.
     */
    @SerializedName("battery_level")
    private int battery_level;

    public int getBattery_level() {
        return battery_level;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setBattery_level(int battery_level) {
        this.battery_level = battery_level;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }
}
