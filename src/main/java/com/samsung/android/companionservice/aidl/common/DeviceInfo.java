/*
 * Carries a description of a device (identifiers, versions, carrier codes, several string maps and
 * a list of AppInfo entries) and marshals it as a Parcelable. writeToParcel fixes the Parcel
 * layout, and readFromParcel mirrors it field for field. The app list is sent as a count followed
 * by that many AppInfo parcelables. The copy constructor and setStatus(DeviceInfo) copy field
 * values from another instance, but they share the list and maps rather than duplicating them, so
 * later edits made through either object are visible to both.
 */
package com.samsung.android.companionservice.aidl.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class DeviceInfo implements Parcelable {
    /**
     * Rebuilds instances through the Parcel constructor when a DeviceInfo is unmarshalled;
     * newArray supplies typed arrays.
     */
    public static final Parcelable.Creator<DeviceInfo> CREATOR = new Parcelable.Creator<DeviceInfo>() {
        @Override
        public DeviceInfo createFromParcel(Parcel in) {
            return new DeviceInfo(in);
        }

        @Override
        public DeviceInfo[] newArray(int size) {
            return new DeviceInfo[size];
        }
    };
    /**
     * The no-arg and Parcel constructors create this list. writeToParcel calls size() on it, so it
     * must be non-null whenever the object is parcelled.
     */
    private ArrayList<AppInfo> mAppInfoList;
    /**
     * This and the other string-to-string maps start null and stay null until they are set or read
     * from a Parcel; writeMap accepts null and readHashMap gives null back.
     */
    private HashMap<String, String> mConnectivity;
    private String mCountryCode;
    private String mDeviceID;
    private String mDeviceName;
    private String mDevicePlatform;
    private String mDevicePlatformVersion;
    private String mDeviceType;
    private HashMap<String, String> mDeviceFeature;
    private String mModelNumber;
    private String mSwVersion;
    private String mSalesCode;
    private String mMCC;
    private String mMNC;
    private String mSerialNumber;
    private String mResolution;
    private String mSDKVersion;
    private String mHostManagerVersion;
    private HashMap<String, String> mSecurity;
    private HashMap<String, String> mNotification;
    private HashMap<String, String> mSettings;
    
    /**
     * Only the app list is created; every string and map starts null.
     */
    public DeviceInfo() {
        this.mAppInfoList = new ArrayList<>();
    }

    /**
     * Copies every field from source through its getters. The empty list created first is replaced
     * by the source's own list, so both objects then hold the same ArrayList and the same maps,
     * and adding an AppInfo to one adds it to the other.
     */
    public DeviceInfo(DeviceInfo source) {
        this.mAppInfoList = new ArrayList<>();
        this.mDeviceID = source.getDeviceID();
        this.mDeviceName = source.getDeviceName();
        this.mDevicePlatform = source.getDevicePlatform();
        this.mDevicePlatformVersion = source.getDevicePlatformVersion();
        this.mDeviceType = source.getDeviceType();
        this.mModelNumber = source.getModelNumber();
        this.mSwVersion = source.getSwVersion();
        this.mSalesCode = source.getSalesCode();
        this.mCountryCode = source.getCountryCode();
        this.mSerialNumber = source.getSerialNumber();
        this.mMCC = source.getMCC();
        this.mMNC = source.getMNC();
        this.mHostManagerVersion = source.getHostManagerVersion();
        this.mSDKVersion = source.getSDKVersion();
        this.mResolution = source.getResolution();
        this.mConnectivity = source.getConnectivity();
        this.mAppInfoList = source.getAppInfoList();
        this.mDeviceFeature = source.getDeviceFeature();
        this.mSecurity = source.getSecurity();
        this.mNotification = source.getNotification();
        this.mSettings = source.getSettings();
    }

    /**
     * Creates the list before reading, because readFromParcel fills an existing list rather than
     * making a new one.
     */
    public DeviceInfo(Parcel in) {
        this.mAppInfoList = new ArrayList<>();
        readFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order: fifteen strings (device ID through resolution), the connectivity map, the app count,
     * each app via writeParcelable, then the feature, security, notification and settings maps.
     * For example, a device with two apps writes the int 2 and then two AppInfo parcelables before
     * the feature map.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mDeviceID);
        dest.writeString(this.mDeviceName);
        dest.writeString(this.mDevicePlatform);
        dest.writeString(this.mDevicePlatformVersion);
        dest.writeString(this.mDeviceType);
        dest.writeString(this.mModelNumber);
        dest.writeString(this.mSwVersion);
        dest.writeString(this.mSalesCode);
        dest.writeString(this.mCountryCode);
        dest.writeString(this.mSerialNumber);
        dest.writeString(this.mMCC);
        dest.writeString(this.mMNC);
        dest.writeString(this.mHostManagerVersion);
        dest.writeString(this.mSDKVersion);
        dest.writeString(this.mResolution);
        dest.writeMap(this.mConnectivity);
        // The count tells the reader how many parcelables to read before the remaining maps begin.
        dest.writeInt(this.mAppInfoList.size());
        Iterator<AppInfo> it = this.mAppInfoList.iterator();
        while (it.hasNext()) {
            AppInfo appInfo = it.next();
            // writeParcelable also records the class name, which readParcelable uses with the
            // supplied class loader to find AppInfo.CREATOR.
            dest.writeParcelable(appInfo, flags);
        }
        dest.writeMap(this.mDeviceFeature);
        dest.writeMap(this.mSecurity);
        dest.writeMap(this.mNotification);
        dest.writeMap(this.mSettings);
    }

    /**
     * Must read in exactly the order writeToParcel wrote, or every later value lands in the wrong
     * field.
     */
    public void readFromParcel(Parcel in) {
        this.mDeviceID = in.readString();
        this.mDeviceName = in.readString();
        this.mDevicePlatform = in.readString();
        this.mDevicePlatformVersion = in.readString();
        this.mDeviceType = in.readString();
        this.mModelNumber = in.readString();
        this.mSwVersion = in.readString();
        this.mSalesCode = in.readString();
        this.mCountryCode = in.readString();
        this.mSerialNumber = in.readString();
        this.mMCC = in.readString();
        this.mMNC = in.readString();
        this.mHostManagerVersion = in.readString();
        this.mSDKVersion = in.readString();
        this.mResolution = in.readString();
        // Each map is read with the String class loader, which matches the string values the maps
        // are declared to hold.
        this.mConnectivity = in.readHashMap(String.class.getClassLoader());
        int size = in.readInt();
        // The existing list is cleared and refilled in place, so a reference taken earlier from
        // getAppInfoList sees the new contents; with a count of 0 the list ends up empty.
        if (this.mAppInfoList != null) {
            this.mAppInfoList.clear();
            for (int i = 0; i < size; i++) {
                AppInfo appInfo = in.readParcelable(AppInfo.class.getClassLoader());
                this.mAppInfoList.add(appInfo);
            }
        }
        // The last four maps follow the apps, matching the write order.
        this.mDeviceFeature = in.readHashMap(String.class.getClassLoader());
        this.mSecurity = in.readHashMap(String.class.getClassLoader());
        this.mNotification = in.readHashMap(String.class.getClassLoader());
        this.mSettings = in.readHashMap(String.class.getClassLoader());
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<AppInfo> getAppInfoList() {
        return this.mAppInfoList;
    }

    public HashMap<String, String> getConnectivity() {
        return this.mConnectivity;
    }

    public String getCountryCode() {
        return this.mCountryCode;
    }

    public HashMap<String, String> getDeviceFeature() {
        return this.mDeviceFeature;
    }

    public String getDeviceID() {
        return this.mDeviceID;
    }

    public String getDeviceName() {
        return this.mDeviceName;
    }

    public String getDevicePlatform() {
        return this.mDevicePlatform;
    }

    public String getDevicePlatformVersion() {
        return this.mDevicePlatformVersion;
    }

    public String getDeviceType() {
        return this.mDeviceType;
    }

    public String getHostManagerVersion() {
        return this.mHostManagerVersion;
    }

    public String getMCC() {
        return this.mMCC;
    }

    public String getMNC() {
        return this.mMNC;
    }

    public String getModelNumber() {
        return this.mModelNumber;
    }

    public HashMap<String, String> getNotification() {
        return this.mNotification;
    }

    public String getResolution() {
        return this.mResolution;
    }

    public String getSDKVersion() {
        return this.mSDKVersion;
    }

    public String getSalesCode() {
        return this.mSalesCode;
    }

    public HashMap<String, String> getSecurity() {
        return this.mSecurity;
    }

    public String getSerialNumber() {
        return this.mSerialNumber;
    }

    public HashMap<String, String> getSettings() {
        return this.mSettings;
    }

    public String getSwVersion() {
        return this.mSwVersion;
    }

    /**
     * Stores the given reference as it is; the list must be non-null before the next
     * writeToParcel, which reads its size.
     */
    public void setAppInfoList(ArrayList<AppInfo> mAppInfoList) {
        this.mAppInfoList = mAppInfoList;
    }

    public void setConnectivity(HashMap<String, String> mConnectivity) {
        this.mConnectivity = mConnectivity;
    }

    public void setCountryCode(String mCountryCode) {
        this.mCountryCode = mCountryCode;
    }

    public void setDeviceFeature(HashMap<String, String> mDeviceFeature) {
        this.mDeviceFeature = mDeviceFeature;
    }

    public void setDeviceID(String mDeviceID) {
        this.mDeviceID = mDeviceID;
    }

    public void setDeviceName(String mDeviceName) {
        this.mDeviceName = mDeviceName;
    }

    public void setDevicePlatform(String mDevicePlatform) {
        this.mDevicePlatform = mDevicePlatform;
    }

    public void setDevicePlatformVersion(String mDevicePlatformVersion) {
        this.mDevicePlatformVersion = mDevicePlatformVersion;
    }

    public void setDeviceType(String mDeviceType) {
        this.mDeviceType = mDeviceType;
    }

    public void setHostManagerVersion(String mHostManagerVersion) {
        this.mHostManagerVersion = mHostManagerVersion;
    }

    public void setMCC(String mMCC) {
        this.mMCC = mMCC;
    }

    public void setMNC(String mMNC) {
        this.mMNC = mMNC;
    }

    public void setModelNumber(String mModelNumber) {
        this.mModelNumber = mModelNumber;
    }

    public void setNotification(HashMap<String, String> mNotification) {
        this.mNotification = mNotification;
    }

    public void setResolution(String mResolution) {
        this.mResolution = mResolution;
    }

    public void setSDKVersion(String mSDKVersion) {
        this.mSDKVersion = mSDKVersion;
    }

    public void setSalesCode(String mSalesCode) {
        this.mSalesCode = mSalesCode;
    }

    public void setSecurity(HashMap<String, String> mSecurity) {
        this.mSecurity = mSecurity;
    }

    public void setSerialNumber(String mSerialNumber) {
        this.mSerialNumber = mSerialNumber;
    }

    public void setSettings(HashMap<String, String> mSettings) {
        this.mSettings = mSettings;
    }

    public void setSwVersion(String mSwVersion) {
        this.mSwVersion = mSwVersion;
    }

    /**
     * Replaces all twenty-one fields in one call, storing the list and maps by reference; the last
     * parameter fills mSettings.
     */
    public void setStatus(String deviceID, String deviceName, String devicePlatform, String devicePlatformVersion, String deviceType, String modelNumber, String swVersion, String salesCode, String countryCode, String serialNumber, String MCC, String MNC, String hostManagerVersion, String SDKVersion, String resolution, HashMap<String, String> connectivity, ArrayList<AppInfo> appInfoList, HashMap<String, String> deviceFeature, HashMap<String, String> security, HashMap<String, String> notification, HashMap<String, String> setting) {
        this.mDeviceID = deviceID;
        this.mDeviceName = deviceName;
        this.mDevicePlatform = devicePlatform;
        this.mDevicePlatformVersion = devicePlatformVersion;
        this.mDeviceType = deviceType;
        this.mModelNumber = modelNumber;
        this.mSwVersion = swVersion;
        this.mSalesCode = salesCode;
        this.mCountryCode = countryCode;
        this.mSerialNumber = serialNumber;
        this.mMCC = MCC;
        this.mMNC = MNC;
        this.mHostManagerVersion = hostManagerVersion;
        this.mSDKVersion = SDKVersion;
        this.mResolution = resolution;
        this.mConnectivity = connectivity;
        this.mAppInfoList = appInfoList;
        this.mDeviceFeature = deviceFeature;
        this.mSecurity = security;
        this.mNotification = notification;
        this.mSettings = setting;
    }

    /**
     * Copies the same way as the copy constructor but into an existing object, so afterwards this
     * object and info share the app list and every map.
     */
    public void setStatus(DeviceInfo info) {
        this.mDeviceID = info.getDeviceID();
        this.mDeviceName = info.getDeviceName();
        this.mDevicePlatform = info.getDevicePlatform();
        this.mDevicePlatformVersion = info.getDevicePlatformVersion();
        this.mDeviceType = info.getDeviceType();
        this.mModelNumber = info.getModelNumber();
        this.mSwVersion = info.getSwVersion();
        this.mSalesCode = info.getSalesCode();
        this.mCountryCode = info.getCountryCode();
        this.mSerialNumber = info.getSerialNumber();
        this.mMCC = info.getMCC();
        this.mMNC = info.getMNC();
        this.mHostManagerVersion = info.getHostManagerVersion();
        this.mSDKVersion = info.getSDKVersion();
        this.mResolution = info.getResolution();
        this.mConnectivity = info.getConnectivity();
        this.mAppInfoList = info.getAppInfoList();
        this.mDeviceFeature = info.getDeviceFeature();
        this.mSecurity = info.getSecurity();
        this.mNotification = info.getNotification();
        this.mSettings = info.getSettings();
    }
}
