/*
 * Gson model of one device entry in a server response, holding its id, name, type, owner and
 * service instances. Only the service-instance list is exposed, and it is null when the JSON omits
 * that key.
 */
package com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeviceInstance {
    @Expose
    @SerializedName("device-id")
    private String deviceId;

    @Expose
    @SerializedName("device-name")
    private String deviceName;

    @Expose
    @SerializedName("device-type")
    private int deviceType;

    @Expose
    @SerializedName("device-owner-id")
    private String deviceOwnerId;

    @Expose
    @SerializedName("service-instances")
    private List<ServiceInstance> serviceInstances;

    public List<ServiceInstance> getServiceInstances() {
        return this.serviceInstances;
    }
}
