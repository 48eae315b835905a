/*
 * Gson mapping for one entry of a quick command list reply. It holds the server id under key id,
 * the nested command under quickCmd, and the device type with its display name and four icon
 * variants. QuickCommandRemoteRepository hands lists of these to callers straight from
 * QuickCommandList without conversion. Every field is @Expose with a plain getter and setter, so
 * Gson fills it from JSON and callers may overwrite any value.
 */
package com.samsung.android.bixby.companion.repository.quickcommandrepository.vo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuickCommandDetail {
    /**
     * Server-assigned id from JSON key id; QuickCommand's local_id is assigned separately by Room.
     */
    @Expose
    @SerializedName("id")
    private String mServerId;
    /**
     * Nested command parsed as QuickCommandSimpleWithOldFormat. It stays null when the quickCmd
     * key is absent.
     */
    @Expose
    @SerializedName("quickCmd")
    private QuickCommandSimpleWithOldFormat mQuickCommandSimple;
    @Expose
    @SerializedName("deviceType")
    private String mDeviceType;
    @Expose
    @SerializedName("deviceTypeName")
    private String mDeviceTypeName;
    @Expose
    @SerializedName("deviceIcon")
    private String mDeviceIcon;
    /**
     * The four icon fields are read side by side and none is filled from another, so a missing key
     * leaves just that field null.
     */
    @Expose
    @SerializedName("deviceIconV2")
    private String mDeviceIconV2;
    @Expose
    @SerializedName("deviceDarkIcon")
    private String mDeviceDarkIcon;
    @Expose
    @SerializedName("deviceLightIcon")
    private String mDeviceLightIcon;

    public String getDeviceDarkIcon() {
        return mDeviceDarkIcon;
    }

    public String getDeviceIcon() {
        return mDeviceIcon;
    }

    public String getDeviceIconV2() {
        return mDeviceIconV2;
    }

    public String getDeviceLightIcon() {
        return mDeviceLightIcon;
    }

    public String getDeviceType() {
        return mDeviceType;
    }

    public String getDeviceTypeName() {
        return mDeviceTypeName;
    }

    public QuickCommandSimpleWithOldFormat getQuickCommandSimple() {
        return mQuickCommandSimple;
    }

    public String getServerId() {
        return mServerId;
    }

    public void setDeviceDarkIcon(String deviceDarkIcon) {
        this.mDeviceDarkIcon = deviceDarkIcon;
    }

    public void setDeviceIcon(String deviceIcon) {
        this.mDeviceIcon = deviceIcon;
    }

    public void setDeviceIconV2(String deviceIconV2) {
        mDeviceIconV2 = deviceIconV2;
    }

    public void setDeviceLightIcon(String deviceLightIcon) {
        this.mDeviceLightIcon = deviceLightIcon;
    }

    public void setDeviceType(String deviceType) {
        this.mDeviceType = deviceType;
    }

    public void setDeviceTypeName(String deviceTypeName) {
        this.mDeviceTypeName = deviceTypeName;
    }

    public void setQuickCommandSimple(QuickCommandSimpleWithOldFormat quickCommandSimple) {
        this.mQuickCommandSimple = quickCommandSimple;
    }

    public void setServerId(String serverId) {
        this.mServerId = serverId;
    }
}
