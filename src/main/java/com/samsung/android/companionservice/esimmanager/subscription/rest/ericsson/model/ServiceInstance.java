/*
 * Gson model for one provisioned service instance as returned by the server. It appears in
 * ManageServiceResponse. It holds the identity and ownership of the service, the number and eSIM
 * device bound to it, its configuration, and its timing. Every field is read-only from outside.
 */
package com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServiceInstance {
    @Expose
    @SerializedName("service-name")
    private String serviceName;
    @Expose
    @SerializedName("service-instance-id")
    private String serviceInstanceId;
    @Expose
    @SerializedName("msisdn")
    private String msisdn;
    /**
     * This is a nested object that Gson parses into an EsimDevice.
     */
    @Expose
    @SerializedName("esim-device")
    private EsimDevice esimDevice;
    /**
     * configParameters is kept as one raw string and is not parsed here.
     */
    @Expose
    @SerializedName("config-parameters")
    private String configParameters;
    @Expose
    @SerializedName("end-time")
    private String endTime;
    @Expose
    @SerializedName("service-owner-id")
    private String serviceOwnerId;
    /**
     * A missing "is-owner" key reads as false.
     */
    @Expose
    @SerializedName("is-owner")
    private boolean isOwner;
    /**
     * This is a JSON int, while endTime is kept as a string. A missing key gives 0.
     */
    @Expose
    @SerializedName("expiration-time")
    private int expirationTime;
    @Expose
    @SerializedName("friendly-name")
    private String friendlyName;

    /**
     * A no-argument constructor, so Gson can create the object and set the fields by reflection.
     */
    public ServiceInstance() {

    }

    public String getConfigParameters() {
        return configParameters;
    }

    public String getEndTime() {
        return endTime;
    }

    public EsimDevice getEsimDevice() {
        return esimDevice;
    }

    public int getExpirationTime() {
        return expirationTime;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public String getServiceInstanceId() {
        return serviceInstanceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getServiceOwnerId() {
        return serviceOwnerId;
    }

    public boolean isOwner() {
        return isOwner;
    }
}
