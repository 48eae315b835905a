// Stand-in for the vendor platform's battery report of the phone or a companion device (buds,
// ring): the platform fills it; the stand-in BatteryManager members below report the phone's own
// battery only, as a stock phone knows no companion device batteries.
package com.samsung.android.os;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries one device's battery report across a Parcel: writeToParcel writes the address, type,
 * name, level, status and the left, right and cradle pairs in the order the Parcel constructor
 * reads them back, so the two must change together. The left, right and cradle values have no
 * setters and stay -1 unless they arrive in a parcel.
 */
public class SemCompanionDeviceBatteryInfo implements Parcelable {
    private String address;
    private int deviceType;
    private String deviceName;
    private int batteryLevel = -1;
    private int batteryStatus = -1;
    private int extraBatteryLevelLeft = -1;
    private int extraBatteryStatusLeft = -1;
    private int extraBatteryLevelRight = -1;
    private int extraBatteryStatusRight = -1;
    private int extraBatteryLevelCradle = -1;
    private int extraBatteryStatusCradle = -1;

    public SemCompanionDeviceBatteryInfo(String address, int deviceType, String deviceName, int batteryLevel, int batteryStatus) {
        this.address = address;
        this.deviceType = deviceType;
        this.deviceName = deviceName;
        this.batteryLevel = batteryLevel;
        this.batteryStatus = batteryStatus;
    }

    protected SemCompanionDeviceBatteryInfo(Parcel in) {
        address = in.readString();
        deviceType = in.readInt();
        deviceName = in.readString();
        batteryLevel = in.readInt();
        batteryStatus = in.readInt();
        extraBatteryLevelLeft = in.readInt();
        extraBatteryStatusLeft = in.readInt();
        extraBatteryLevelRight = in.readInt();
        extraBatteryStatusRight = in.readInt();
        extraBatteryLevelCradle = in.readInt();
        extraBatteryStatusCradle = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeInt(deviceType);
        dest.writeString(deviceName);
        dest.writeInt(batteryLevel);
        dest.writeInt(batteryStatus);
        dest.writeInt(extraBatteryLevelLeft);
        dest.writeInt(extraBatteryStatusLeft);
        dest.writeInt(extraBatteryLevelRight);
        dest.writeInt(extraBatteryStatusRight);
        dest.writeInt(extraBatteryLevelCradle);
        dest.writeInt(extraBatteryStatusCradle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SemCompanionDeviceBatteryInfo> CREATOR = new Creator<SemCompanionDeviceBatteryInfo>() {
        @Override
        public SemCompanionDeviceBatteryInfo createFromParcel(Parcel in) {
            return new SemCompanionDeviceBatteryInfo(in);
        }

        @Override
        public SemCompanionDeviceBatteryInfo[] newArray(int size) {
            return new SemCompanionDeviceBatteryInfo[size];
        }
    };

    public void setAddress(String address) { this.address = address; }
    public void setDeviceType(int deviceType) { this.deviceType = deviceType; }
    public void setDeviceName(String deviceName) { this.deviceName = deviceName; }
    public void setBatteryLevel(int batteryLevel) { this.batteryLevel = batteryLevel; }
    public void setBatteryStatus(int batteryStatus) { this.batteryStatus = batteryStatus; }

    public String getAddress() { return address; }
    public int getDeviceType() { return deviceType; }
    public String getDeviceName() { return deviceName; }
    public int getBatteryLevel() { return batteryLevel; }
    public int getBatteryStatus() { return batteryStatus; }
    public int getExtraBatteryLevelLeft() { return extraBatteryLevelLeft; }
    public int getExtraBatteryStatusLeft() { return extraBatteryStatusLeft; }
    public int getExtraBatteryLevelRight() { return extraBatteryLevelRight; }
    public int getExtraBatteryStatusRight() { return extraBatteryStatusRight; }
    public int getExtraBatteryLevelCradle() { return extraBatteryLevelCradle; }
    public int getExtraBatteryStatusCradle() { return extraBatteryStatusCradle; }
}
