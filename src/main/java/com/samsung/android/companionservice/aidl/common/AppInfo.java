/*
 * Holds the descriptive fields of one app as strings, plus a two-level feature map, and moves them
 * across Binder as a Parcelable. writeToParcel and readFromParcel must visit the fields in the
 * same order, because the Parcel carries no field names. The Parcel constructor used by CREATOR
 * simply runs readFromParcel. The setters and setStatus store the references they are given
 * without copying them.
 */
package com.samsung.android.companionservice.aidl.common;

import android.R;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class AppInfo implements Parcelable {
    /**
     * Used by the framework, for example by readParcelable in DeviceInfo, to rebuild instances;
     * newArray supplies typed arrays when arrays are unmarshalled.
     */
    public static final Parcelable.Creator<AppInfo> CREATOR = new Parcelable.Creator<AppInfo>() {
        @Override
        public AppInfo createFromParcel(Parcel in) {
            return new AppInfo(in);
        }

        @Override
        public AppInfo[] newArray(int size) {
            return new AppInfo[size];
        }
    };
    private String mAppFeatureFileName;
    private String mClassName;
    private String mIsAppWidget;
    private String mName;
    private String mPackageName;
    private String mPreloaded;
    private String mRole;
    private String mVersion;
    /**
     * Starts empty, so an instance made with the no-arg constructor has a non-null map to parcel;
     * readFromParcel and the setters replace it outright.
     */
    private HashMap<String, HashMap<String, String>> mFeatures = new HashMap<>();
    
    public AppInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Layout: name, package, class, preloaded, version, role, feature map, widget flag, feature
     * file name. This differs from the field declaration order, so a new field must go in at the
     * same position in readFromParcel. Null strings are allowed and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mName);
        dest.writeString(this.mPackageName);
        dest.writeString(this.mClassName);
        dest.writeString(this.mPreloaded);
        dest.writeString(this.mVersion);
        dest.writeString(this.mRole);
        dest.writeMap(this.mFeatures);
        dest.writeString(this.mIsAppWidget);
        dest.writeString(this.mAppFeatureFileName);
    }

    public AppInfo(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        this.mName = in.readString();
        this.mPackageName = in.readString();
        this.mClassName = in.readString();
        this.mPreloaded = in.readString();
        this.mVersion = in.readString();
        this.mRole = in.readString();
        // readHashMap builds a new map that replaces the one created at construction; the given
        // class loader is used to resolve the stored values.
        this.mFeatures = in.readHashMap(R.string.class.getClassLoader());
        this.mIsAppWidget = in.readString();
        this.mAppFeatureFileName = in.readString();
    }

    public String getAppFeatureFileName() {
        return this.mAppFeatureFileName;
    }

    public String getClassName() {
        return this.mClassName;
    }

    /**
     * Returns the live map, so a caller's changes show up in this object and in the next parcel
     * written from it.
     */
    public HashMap<String, HashMap<String, String>> getFeatures() {
        return this.mFeatures;
    }

    public String getIsAppWidget() {
        return this.mIsAppWidget;
    }

    public String getName() {
        return this.mName;
    }

    public String getPackageName() {
        return this.mPackageName;
    }

    public String getPreloaded() {
        return this.mPreloaded;
    }

    public String getRole() {
        return this.mRole;
    }

    public String getVersion() {
        return this.mVersion;
    }

    public void setAppFeatureFileName(String mAppFeatureFileName) {
        this.mAppFeatureFileName = mAppFeatureFileName;
    }

    public void setClassName(String mClassName) {
        this.mClassName = mClassName;
    }

    public void setFeatures(HashMap<String, HashMap<String, String>> mFeatures) {
        this.mFeatures = mFeatures;
    }

    public void setIsAppWidget(String mIsAppWidget) {
        this.mIsAppWidget = mIsAppWidget;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public void setPackageName(String mPackageName) {
        this.mPackageName = mPackageName;
    }

    public void setPreloaded(String mPreloaded) {
        this.mPreloaded = mPreloaded;
    }

    public void setRole(String mRole) {
        this.mRole = mRole;
    }

    /**
     * Overwrites every field at once and takes the features map by reference.
     */
    public void setStatus(String name, String packageName, String className, String preloaded, String version, String role, HashMap<String, HashMap<String, String>> features, String isAppWidget, String appFeatureFileName) {
        this.mName = name;
        this.mPackageName = packageName;
        this.mClassName = className;
        this.mPreloaded = preloaded;
        this.mVersion = version;
        this.mRole = role;
        this.mFeatures = features;
        this.mIsAppWidget = isAppWidget;
        this.mAppFeatureFileName = appFeatureFileName;
    }

    public void setVersion(String mVersion) {
        this.mVersion = mVersion;
    }
}
