/*
 * Describes one device type a quick command can target: its type, display name and four icon
 * variants. Gson maps it to and from JSON, and QuickCommand.mDeviceTypeList holds a list of these.
 * Two constructors set all six fields and differ only in whether deviceIcon is supplied. Setters
 * allow each value to change afterwards.
 */
package com.samsung.android.bixby.companion.repository.quickcommandrepository.vo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuickCommandDeviceType {
    /**
     * With no no-argument constructor, Gson creates instances without running either constructor.
     * A missing deviceIcon key then stays null rather than "".
     */
    @Expose
    @SerializedName("deviceType")
    private String mDeviceType;
    @Expose
    @SerializedName("deviceTypeName")
    private String mDeviceTypeName;
    @Expose
    @SerializedName("deviceIcon")
    private String mDeviceIcon;
    @Expose
    @SerializedName("deviceIconV2")
    private String mDeviceIconV2;
    @Expose
    @SerializedName("deviceDarkIcon")
    private String mDeviceDarkIcon;
    @Expose
    @SerializedName("deviceLightIcon")
    private String mDeviceLightIcon;

    /**
     * Arguments follow field order. All six are Strings, so swapped arguments still compile and
     * land in the wrong fields.
     */
    public QuickCommandDeviceType(String deviceType, String deviceTypeName, String deviceIcon, String deviceIconV2, String deviceDarkIcon, String deviceLightIcon) {
        this.mDeviceType = deviceType;
        this.mDeviceTypeName = deviceTypeName;
        this.mDeviceIcon = deviceIcon;
        this.mDeviceIconV2 = deviceIconV2;
        this.mDeviceDarkIcon = deviceDarkIcon;
        this.mDeviceLightIcon = deviceLightIcon;
    }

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

    /**
     * Five-argument form that sets deviceIcon to "" instead of taking it. The other strings map in
     * order to type, name, V2, dark and light icons.
     */
    public QuickCommandDeviceType(String deviceType, String deviceTypeName, String deviceIconV2, String deviceDarkIcon, String deviceLightIcon) {
        this.mDeviceType = deviceType;
        this.mDeviceTypeName = deviceTypeName;
        this.mDeviceIcon = "";
        this.mDeviceIconV2 = deviceIconV2;
        this.mDeviceDarkIcon = deviceDarkIcon;
        this.mDeviceLightIcon = deviceLightIcon;
    }
}
