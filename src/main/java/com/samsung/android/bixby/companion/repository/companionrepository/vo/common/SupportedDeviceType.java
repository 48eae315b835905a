/*
 * Describes one device type and subtype pair that Gson reads from JSON and Room stores in its own
 * table. The type and subtype strings form the key, and the remaining fields are descriptive and
 * may stay null. The built-in flag is read from JSON but is never written to the database.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.vo.common;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.google.gson.annotations.SerializedName;

/**
 * The version is not part of the key, so a pair has one row whatever version it carries.
 */
@Entity(primaryKeys = {"deviceType", "deviceSubtype"} )
public class SupportedDeviceType {

    @SerializedName("deviceType")
    @NonNull
    @ColumnInfo(name ="deviceType")
    private String mDeviceType = "";

    @SerializedName("deviceSubtype")
    @NonNull
    @ColumnInfo(name ="deviceSubtype")
    private String mDeviceSubtype = "";

    @SerializedName("version")
    @ColumnInfo(name ="version")
    private String mVersion;

    @SerializedName("displayName")
    @ColumnInfo(name ="displayName")
    private String mDisplayName;

    @SerializedName("iconUrl")
    @ColumnInfo(name ="iconUrl")
    private String mIconUrl;

    @SerializedName("subtypeDisplayName")
    @ColumnInfo(name ="subtypeDisplayName")
    private String mSubtypeDisplayName;

    @SerializedName("subtypeIconUrl")
    @ColumnInfo(name ="subtypeIconUrl")
    private String mSubtypeIconUrl;

    // This is a boxed Boolean, so it stays null when the JSON omits the key. isDefaultSubtype then
    // returns null, and unboxing that into a primitive boolean throws.
    @SerializedName("isDefaultSubtype")
    @ColumnInfo(name ="isDefaultSubtype")
    private Boolean mIsDefaultSubtype;

    // @Ignore keeps this out of the table, so an instance loaded from Room reads false here until
    // setIsBuiltIn is called.
    @SerializedName("isBuiltIn")
    @Ignore
    private boolean mIsBuiltIn;


    public String getDeviceSubtype() {
        return mDeviceSubtype;
    }

    public String getDeviceType() {
        return mDeviceType;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public String getSubtypeDisplayName() {
        return mSubtypeDisplayName;
    }

    public String getSubtypeIconUrl() {
        return mSubtypeIconUrl;
    }

    public String getVersion() {
        return mVersion;
    }

    public boolean isBuiltIn() {
        return mIsBuiltIn;
    }

    public Boolean isDefaultSubtype() {
        return mIsDefaultSubtype;
    }

    public void setDeviceSubtype(String deviceSubtype) {
        mDeviceSubtype = deviceSubtype;
    }

    public void setDeviceType(String deviceType) {
        mDeviceType = deviceType;
    }

    public void setDisplayName(String displayName) {
        mDisplayName = displayName;
    }

    public void setIconUrl(String iconUrl) {
        mIconUrl = iconUrl;
    }

    public void setIsBuiltIn(boolean builtIn) {
        mIsBuiltIn = builtIn;
    }

    public void setIsDefaultSubtype(Boolean isDefaultSubtype) {
        mIsDefaultSubtype = isDefaultSubtype;
    }

    public void setSubtypeDisplayName(String subtypeDisplayName) {
        mSubtypeDisplayName = subtypeDisplayName;
    }

    public void setSubtypeIconUrl(String subtypeIconUrl) {
        mSubtypeIconUrl = subtypeIconUrl;
    }

    public void setVersion(String version) {
        mVersion = version;
    }
}
