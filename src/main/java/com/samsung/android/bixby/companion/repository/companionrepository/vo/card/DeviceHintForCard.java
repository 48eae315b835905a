/*
 * Pairs a device type with a hint string, both mapped by Gson from the 'deviceType' and 'hint'
 * JSON keys; CapsuleForCard holds a list of these.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.vo.card;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceHintForCard {
    @Expose
    @SerializedName("deviceType")
    private String mDeviceType;

    @Expose
    @SerializedName("hint")
    private String mHint;

    public String getDeviceType() {
        return mDeviceType;
    }

    public String getHint() {
        return mHint;
    }

    public void setDeviceType(String deviceType) {
        this.mDeviceType = deviceType;
    }

    public void setHint(String hint) {
        this.mHint = hint;
    }
}
