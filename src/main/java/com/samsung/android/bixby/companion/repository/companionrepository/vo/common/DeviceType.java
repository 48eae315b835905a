/*
 * Holds two SupportedDeviceType lists read from JSON under deviceTypeList and deviceSubtypeList,
 * the same element type that CapsuleDetail and CapsuleSimple use for supported types and subtypes.
 * Neither list has an initializer, so each is null when its key is absent, and the setters replace
 * a list wholesale.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.vo.common;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeviceType {
    @SerializedName("deviceTypeList")
    private List<SupportedDeviceType> mDeviceTypeList;

    @SerializedName("deviceSubtypeList")
    private List<SupportedDeviceType> mDeviceSubtypeList;

    public List<SupportedDeviceType> getDeviceSubtypeList() {
        return mDeviceSubtypeList;
    }

    public List<SupportedDeviceType> getDeviceTypeList() {
        return mDeviceTypeList;
    }

    public void setDeviceSubtypeList(List<SupportedDeviceType> deviceSubtypeList) {
        mDeviceSubtypeList = deviceSubtypeList;
    }

    public void setDeviceTypeList(List<SupportedDeviceType> deviceTypeList) {
        mDeviceTypeList = deviceTypeList;
    }
}
