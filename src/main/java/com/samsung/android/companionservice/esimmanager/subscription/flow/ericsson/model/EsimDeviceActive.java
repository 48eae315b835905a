/*
 * Gson model for a device record. Expose and SerializedName write each field under a hyphenated
 * JSON key. The constructor fixes the device type to a constant wearable label instead of taking
 * it from the caller.
 */
package com.samsung.android.companionservice.esimmanager.subscription.flow.ericsson.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EsimDeviceActive {
    @Expose
    @SerializedName("eid")
    private String eid;

    @Expose
    @SerializedName("device-type")
    private String deviceType;

    /**
     * The Java field is named imei but is serialized under serial-number, so the two names differ
     * in the JSON.
     */
    @Expose
    @SerializedName("serial-number")
    private String imei;

    @Expose
    @SerializedName("installed-iccids")
    private List<String> installedIccids;

    @Expose
    @SerializedName("device-name")
    private String deviceName;

    /**
     * The list is stored as passed, not copied, so later changes the caller makes to it show up
     * when the object is serialized.
     */
    public EsimDeviceActive(String eid, String imei, List<String> installedIccids, String deviceName) {
        this.eid = eid;
        this.deviceType = "Wearable Device";
        this.imei = imei;
        this.installedIccids = installedIccids;
        this.deviceName = deviceName;
    }
}
