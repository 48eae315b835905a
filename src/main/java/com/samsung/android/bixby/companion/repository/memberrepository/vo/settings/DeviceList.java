package com.samsung.android.bixby.companion.repository.memberrepository.vo.settings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The user's devices in the detail of a device API response.
 */
public class DeviceList {
    @SerializedName("deviceList")
    @Expose
    private List<Device> deviceList;

    public List<Device> getDeviceList() {
        return deviceList;
    }

    public void setDeviceList(List<Device> deviceList) {
        this.deviceList = deviceList;
    }

}
