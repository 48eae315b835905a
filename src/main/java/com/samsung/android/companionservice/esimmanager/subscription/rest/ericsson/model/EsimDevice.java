/*
 * Gson model of an eSIM device. ManageServiceRequest.make builds one and attaches it to a
 * ServiceItem, and the getters also read it from responses. The constructor sets the identity
 * fields and mode. e-uicc and mgmt-token are not set by the constructor and have no setter, so
 * they carry values only in deserialized objects.
 */
package com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EsimDevice {
    @Expose
    @SerializedName("eid")
    private String eid;

    @Expose
    @SerializedName("device-type")
    private String deviceType;

    @Expose
    @SerializedName("device-name")
    private String deviceName;

    /**
     * The Java name differs from the JSON key: this field holds the value sent and read as
     * serial-number.
     */
    @Expose
    @SerializedName("serial-number")
    private String imei;

    @Expose
    @SerializedName("installed-iccids")
    private List<String> intalledIccids;

    /**
     * Boxed, so a response without mode deserializes to null; the constructor's int argument is
     * autoboxed.
     */
    @Expose
    @SerializedName("mode")
    private Integer mode;

    @Expose
    @SerializedName("e-uicc")
    private Euicc euicc;

    @Expose
    @SerializedName("mgmt-token")
    private String mgmtToken;

    /**
     * The iccid list is stored by reference, not copied, so later changes to the caller's list
     * show up here.
     */
    public EsimDevice(String eid, String deviceType, String deviceName, String imei, List<String> installedIccids, int mode) {
        this.eid = eid;
        this.deviceType = deviceType;
        this.deviceName = deviceName;
        this.imei = imei;
        this.intalledIccids = installedIccids;
        this.mode = mode;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getEid() {
        return eid;
    }

    public Euicc getEuicc() {
        return euicc;
    }

    public String getImei() {
        return imei;
    }

    public List<String> getIntalledIccids() {
        return intalledIccids;
    }

    public String getMgmtToken() {
        return mgmtToken;
    }

    public Integer getMode() {
        return mode;
    }
}
