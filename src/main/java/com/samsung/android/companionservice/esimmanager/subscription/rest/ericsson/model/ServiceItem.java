/*
 * Names one service in a message. It may carry a terms-acknowledgement flag and an attached eSIM
 * device, which is the only field that can change after construction.
 */
package com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServiceItem {
    @Expose
    @SerializedName("service-name")
    private String serviceName;
    /**
     * A boxed Boolean, so the one-argument constructor leaves it null, and Gson's default settings
     * then leave the key out.
     */
    @Expose
    @SerializedName("t-c-user-ack")
    private Boolean tCAcked;
    @Expose
    @SerializedName("esim-device")
    private EsimDevice esimDevice;

    public ServiceItem(String serviceName) {
        this.serviceName = serviceName;
    }

    public ServiceItem(String serviceName, boolean tCAcked) {
        this.serviceName = serviceName;
        this.tCAcked = tCAcked;
    }

    public EsimDevice getEsimDevice() {
        return esimDevice;
    }

    public String getServiceName() {
        return serviceName;
    }

    /**
     * Unboxes the field, so it must only be called when the flag was set. If it is null, this
     * throws a NullPointerException.
     */
    public boolean getTCAcked() {
        return this.tCAcked;
    }

    public void setEsimDevice(EsimDevice esimDevice) {
        this.esimDevice = esimDevice;
    }
}
