/*
 * Gson model for the registered-devices reply. It adds the device-info list to the common fields
 * in ResponseBase.
 */
package com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RegisteredDevicesResponse extends ResponseBase {
    @Expose
    @SerializedName("device-info")
    private List<DeviceInstance> deviceInfos;

    public List<DeviceInstance> getDeviceInfos() {
        return deviceInfos;
    }
}
