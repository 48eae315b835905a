/*
 * Wraps a TargetDeviceInfo so that Gson writes it as a JSON object of the form
 * {"targetDeviceInfo": {...}}. The constructor and the setter replace the same single field.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.vo.common;

import com.google.gson.annotations.SerializedName;

public class DeviceFetchRequestBody {
    @SerializedName("targetDeviceInfo")
    private TargetDeviceInfo mTargetDeviceInfo;

    public DeviceFetchRequestBody(TargetDeviceInfo targetDeviceInfo) {
        mTargetDeviceInfo = targetDeviceInfo;
    }

    public TargetDeviceInfo getTargetDeviceInfo() {
        return mTargetDeviceInfo;
    }

    public void setTargetDeviceInfo(TargetDeviceInfo targetDeviceInfo) {
        mTargetDeviceInfo = targetDeviceInfo;
    }
}
