/*
 * Describes one permission a service asks for: its identifiers, label, detail and justification
 * text, whether it is granted, an optional Payload holding typed Args, and the device types it
 * supports. Instances are listed under account or device permissions in a Permissions entry.
 */
package com.samsung.android.bixby.companion.repository.common.vo.permission.service;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServicePermission {

    @SerializedName("canTypeId")
    private String mCanTypeId;
    @SerializedName("detail")
    private String mDetail;
    /**
     * Primitive boolean, so an absent "granted" key reads as false, the same as an explicit false.
     */
    @SerializedName("granted")
    private boolean mGranted;
    @SerializedName("justification")
    private String mJustification;
    @SerializedName("label")
    private String mLabel;
    @SerializedName("payload")
    private Payload mPayload;
    @SerializedName("serviceId")
    private String mServiceId;
    /**
     * Null when the key is absent; otherwise the list of device type strings exactly as the JSON
     * gives them.
     */
    @SerializedName("supportedDeviceTypes")
    private List<String> mSupportedDeviceTypes;

    public String getCanTypeId() {
        return mCanTypeId;
    }

    public String getDetail() {
        return mDetail;
    }

    public String getJustification() {
        return mJustification;
    }

    public String getLabel() {
        return mLabel;
    }

    public Payload getPayload() {
        return mPayload;
    }

    public String getServiceId() {
        return mServiceId;
    }

    public List<String> getSupportedDeviceTypes() {
        return mSupportedDeviceTypes;
    }

    public boolean isGranted() {
        return mGranted;
    }

    public void setCanTypeId(String canTypeId) {
        mCanTypeId = canTypeId;
    }

    public void setDetail(String detail) {
        mDetail = detail;
    }

    public void setGranted(boolean granted) {
        mGranted = granted;
    }

    public void setJustification(String justification) {
        mJustification = justification;
    }

    public void setLabel(String label) {
        mLabel = label;
    }

    public void setPayload(Payload payload) {
        mPayload = payload;
    }

    public void setServiceId(String serviceId) {
        mServiceId = serviceId;
    }

    public void setSupportedDeviceTypes(List<String> supportedDeviceTypes) {
        mSupportedDeviceTypes = supportedDeviceTypes;
    }
}
