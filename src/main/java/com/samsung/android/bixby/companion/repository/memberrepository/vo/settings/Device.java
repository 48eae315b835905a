/*
 * Device is one device record that Gson reads from JSON and Room stores as a table row, and each
 * field maps a JSON key to a column. Blank strings, false, zero and fixed order constants are the
 * field defaults. Two getters derive values instead of returning a field: getCapabilities turns a
 * null list into an empty one, and getPushToken chooses between two token fields. equals and
 * hashCode cover the same group of fields and read those two values through the getters. Favorites
 * order, the new-device flag and the preferred-capsule flag are left out of both.
 */
package com.samsung.android.bixby.companion.repository.memberrepository.vo.settings;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.google.gson.annotations.SerializedName;
import com.samsung.android.bixby.companion.repository.common.utils.StringTypeConverter;
import com.samsung.android.bixby.companion.utils.ListUtils;

import java.util.List;
import java.util.Objects;

/**
 * Room builds rows with the no-arg constructor and the setters, so any field not read from a
 * column keeps its initializer value.
 */
@Entity
public class Device {
    /**
     * Initial favoritesOrder of every new instance.
     */
    public static final int NON_FAVORITE_ORDER = 0;
    /**
     * Initial settingOrder of every new instance.
     */
    public static final int DEFAULT_SETTING_ORDER = 100;

    /**
     * Room cannot store a List column directly, so StringTypeConverter converts it. The field
     * itself may stay null.
     */
    @SerializedName("capabilities")
    @ColumnInfo(name = "capabilities")
    @TypeConverters(StringTypeConverter.class)
    private List<String> mCapabilities;

    /**
     * Unlike the other strings, this one has no "" default and stays null unless it is set or
     * parsed.
     */
    @SerializedName("iotDeviceId")
    @ColumnInfo(name = "iotDeviceId")
    private String mIotDeviceId;

    @SerializedName("deviceId")
    @ColumnInfo(name = "deviceId")
    private String mDeviceId = "";

    /**
     * Room primary key, declared non-null. It starts as "" rather than null.
     */
    @SerializedName("serviceId")
    @ColumnInfo(name = "serviceId")
    @PrimaryKey
    @NonNull
    private String mServiceId = "";

    /**
     * The JSON key bixbyDeviceType and the column deviceType have different names. The subtype
     * field below works the same way.
     */
    @SerializedName("bixbyDeviceType")
    @ColumnInfo(name = "deviceType")
    private String mDeviceType = "";

    @SerializedName("bixbyDeviceSubtype")
    @ColumnInfo(name = "deviceSubtype")
    private String mDeviceSubtype = "";

    @SerializedName("bixbyLocale")
    @ColumnInfo(name = "bixbyLocale")
    private String mBixbyLocale = "";

    @SerializedName("deviceModel")
    @ColumnInfo(name = "deviceModel")
    private String mDeviceModel = "";

    @SerializedName("deviceName")
    @ColumnInfo(name = "deviceName")
    private String mDeviceName = "";

    @SerializedName("deviceLocation")
    @ColumnInfo(name = "deviceLocation")
    private String mDeviceLocation = "";

    @SerializedName("deviceIcon")
    @ColumnInfo(name = "deviceIcon")
    private String mDeviceIcon = "";

    @SerializedName("deviceSubtypeIcon")
    @ColumnInfo(name = "deviceSubtypeIcon")
    private String mDeviceSubtypeIcon = "";

    @SerializedName("deviceSubtypeDarkIcon")
    @ColumnInfo(name = "deviceSubtypeDarkIcon")
    private String mDeviceSubtypeDarkIcon = "";

    @SerializedName("deviceSubtypeLightIcon")
    @ColumnInfo(name = "deviceSubtypeLightIcon")
    private String mDeviceSubtypeLightIcon = "";

    @SerializedName("bixbyVersion")
    @ColumnInfo(name = "bixbyVersion")
    private String mBixbyVersion = "";

    @SerializedName("countryCode")
    @ColumnInfo(name = "countryCode")
    private String mCountryCode = "";

    @SerializedName("csc")
    @ColumnInfo(name = "csc")
    private String mCsc = "";

    @SerializedName("mcc")
    @ColumnInfo(name = "mcc")
    private String mMcc = "";

    /**
     * Boxed Boolean and Long fields can hold null after a setter call or a JSON null. equals
     * compares them with Objects.equals, so a null needs no special case.
     */
    @SerializedName("isCompanion")
    @ColumnInfo(name = "isCompanion")
    private Boolean mCompanion = false;

    @SerializedName("companionRegistrationTime")
    @ColumnInfo(name = "companionRegistrationTime")
    private Long mCompanionRegistrationTime = 0L;

    @SerializedName("bixbyRegistrationTime")
    @ColumnInfo(name = "bixbyRegistrationTime")
    private Long mBixbyRegistrationTime = 0L;

    @SerializedName("companionDeviceStatus")
    @ColumnInfo(name = "companionDeviceStatus")
    private String mCompanionDeviceStatus = "";

    /**
     * getPushToken combines this field with mSppRegId. equals and hashCode only see that combined
     * value.
     */
    @SerializedName("fcmToken")
    @ColumnInfo(name = "fcmToken")
    private String mFcmToken = "";

    @SerializedName("sppRegId")
    @ColumnInfo(name = "sppRegId")
    private String mSppRegId = "";

    @ColumnInfo(name = "settingOrder")
    private Integer mSettingOrder = DEFAULT_SETTING_ORDER;

    /**
     * Not part of equals or hashCode, so changing favorites order leaves two devices equal.
     */
    @ColumnInfo(name = "favoritesOrder")
    private Integer mFavoritesOrder = NON_FAVORITE_ORDER;

    /**
     * Also not part of equals or hashCode.
     */
    @ColumnInfo(name = "isNewDevice")
    private Boolean mIsNewDevice = false;

    @Ignore
    @ColumnInfo(name = "isPreferredCapsuleSupported")
    private boolean mIsPreferredCapsuleSupported = false;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // instanceof is false for null, so a null argument returns false here.
        if (!(obj instanceof Device)) {
            return false;
        }

        final Device other = (Device) obj;
        // a missing location is stored as empty before comparing
        if (mDeviceLocation == null) {
            // This changes this object's own field, and the object keeps the "" afterwards.
            // other's location is still read raw, so this(null) against other(null) compares ""
            // with null and gives false. hashCode does not change, because null and "" both hash
            // to 0.
            mDeviceLocation = "";
        }
        // The negated chain returns true only when every comparison matches. The raw mFcmToken and
        // mSppRegId are not compared. Only the token that getPushToken picks counts, so fcm ""/spp
        // "a" and fcm "a"/spp "b" match on this field.
        return !(!Objects.equals(mDeviceName, other.getDeviceName()) ||
                !Objects.equals(mDeviceId, other.getDeviceId()) ||
                !Objects.equals(mDeviceIcon, other.getDeviceIcon()) ||
                !Objects.equals(mDeviceSubtypeIcon, other.getDeviceSubtypeIcon()) ||
                !Objects.equals(mDeviceSubtypeDarkIcon, other.getDeviceSubtypeDarkIcon()) ||
                !Objects.equals(mDeviceSubtypeLightIcon, other.getDeviceSubtypeLightIcon()) ||
                !Objects.equals(mBixbyVersion, other.getBixbyVersion()) ||
                !Objects.equals(mDeviceLocation, other.getDeviceLocation()) ||
                !Objects.equals(mBixbyLocale, other.getBixbyLocale()) ||
                !Objects.equals(mCountryCode, other.getCountryCode()) ||
                !Objects.equals(mCsc, other.getCsc()) ||
                !Objects.equals(mMcc, other.getMcc()) ||
                !Objects.equals(mCompanion, other.isCompanion()) ||
                !Objects.equals(mCompanionRegistrationTime, other.getCompanionRegistrationTime()) ||
                !Objects.equals(mBixbyRegistrationTime, other.getBixbyRegistrationTime()) ||
                !Objects.equals(mCompanionDeviceStatus, other.getCompanionDeviceStatus()) ||
                !Objects.equals(mSettingOrder, other.getSettingOrder()) ||
                !Objects.equals(mDeviceType, other.getDeviceType()) ||
                !Objects.equals(mDeviceSubtype, other.getDeviceSubtype()) ||
                !Objects.equals(mIotDeviceId, other.getIotDeviceId()) ||
                !Objects.equals(mServiceId, other.getServiceId()) ||
                !Objects.equals(mDeviceModel, other.getDeviceModel()) ||
                !Objects.equals(getCapabilities(), other.getCapabilities()) ||
                !Objects.equals(getPushToken(), other.getPushToken())
        );
    }

    public String getBixbyLocale() {
        return mBixbyLocale;
    }

    public Long getBixbyRegistrationTime() {
        return mBixbyRegistrationTime;
    }

    public String getBixbyVersion() {
        return mBixbyVersion;
    }

    /**
     * Returns an empty list when no capabilities are set, so callers can iterate without a null
     * check. equals and hashCode use this getter for both objects.
     */
    public List<String> getCapabilities() {
        // A null list and an empty list are therefore equal and hash the same.
        return ListUtils.emptyIfNull(mCapabilities);
    }

    public String getCompanionDeviceStatus() {
        return mCompanionDeviceStatus;
    }

    public Long getCompanionRegistrationTime() {
        return mCompanionRegistrationTime;
    }

    public String getCountryCode() {
        return mCountryCode;
    }

    public String getCsc() {
        return mCsc;
    }

    public String getDeviceIcon() {
        return mDeviceIcon;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public String getDeviceLocation() {
        return mDeviceLocation;
    }

    public String getDeviceModel() {
        return mDeviceModel;
    }

    public String getDeviceName() {
        return mDeviceName;
    }

    public String getDeviceSubtype() {
        return mDeviceSubtype;
    }

    public String getDeviceSubtypeDarkIcon() {
        return mDeviceSubtypeDarkIcon;
    }

    public String getDeviceSubtypeIcon() {
        return mDeviceSubtypeIcon;
    }

    public String getDeviceSubtypeLightIcon() {
        return mDeviceSubtypeLightIcon;
    }

    public String getDeviceType() {
        return mDeviceType;
    }

    public Integer getFavoritesOrder() {
        return mFavoritesOrder;
    }

    public String getFcmToken() {
        return mFcmToken;
    }

    public String getIotDeviceId() {
        return mIotDeviceId;
    }

    public String getMcc() {
        return mMcc;
    }

    public String getPushToken() {
        // TextUtils.isEmpty is true for both null and "". For example, fcm null with spp "x" gives
        // "x", fcm "y" with any spp gives "y", and both empty gives the SPP value, which may be
        // null.
        return !TextUtils.isEmpty(mFcmToken) ? mFcmToken : mSppRegId;
    }

    public String getServiceId() {
        return mServiceId;
    }

    public Integer getSettingOrder() {
        return mSettingOrder;
    }

    public String getSppRegId() {
        return mSppRegId;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields equals compares, including the two getter-derived values, so
        // equal devices get equal hash codes. If equals gains or drops a field, change this list
        // to match.
        return Objects.hash(
                mDeviceName,
                mDeviceId,
                mDeviceIcon,
                mDeviceSubtypeIcon,
                mDeviceSubtypeDarkIcon,
                mDeviceSubtypeLightIcon,
                mBixbyVersion,
                mDeviceLocation,
                mBixbyLocale,
                mCountryCode,
                mCsc,
                mMcc,
                mCompanion,
                mCompanionRegistrationTime,
                mBixbyRegistrationTime,
                mCompanionDeviceStatus,
                mSettingOrder,
                mDeviceType,
                mDeviceSubtype,
                mIotDeviceId,
                mServiceId,
                mDeviceModel,
                getCapabilities(),
                getPushToken()
        );
    }

    /**
     * Returns null if setCompanion(null) was called. Unboxing that value in a caller would throw.
     */
    public Boolean isCompanion() {
        return mCompanion;
    }

    public Boolean isNewDevice() {
        return mIsNewDevice;
    }

    public boolean isPreferredCapsuleSupported() {
        return mIsPreferredCapsuleSupported;
    }

    public void setBixbyLocale(String bixbyLocale) {
        mBixbyLocale = bixbyLocale;
    }

    public void setBixbyRegistrationTime(Long bixbyRegistrationTime) {
        mBixbyRegistrationTime = bixbyRegistrationTime;
    }

    public void setBixbyVersion(String bixbyVersion) {
        mBixbyVersion = bixbyVersion;
    }

    /**
     * Stores the caller's list reference, not a copy. Later changes to that list show up here and
     * in equals.
     */
    public void setCapabilities(List<String> capabilities) {
        mCapabilities = capabilities;
    }

    public void setCompanion(Boolean companion) {
        mCompanion = companion;
    }

    public void setCompanionDeviceStatus(String companionDeviceStatus) {
        mCompanionDeviceStatus = companionDeviceStatus;
    }

    public void setCompanionRegistrationTime(Long companionRegistrationTime) {
        mCompanionRegistrationTime = companionRegistrationTime;
    }

    public void setCountryCode(String countryCode) {
        mCountryCode = countryCode;
    }

    public void setCsc(String csc) {
        mCsc = csc;
    }

    public void setDeviceIcon(String deviceIcon) {
        mDeviceIcon = deviceIcon;
    }

    public void setDeviceId(String deviceId) {
        mDeviceId = deviceId;
    }

    public void setDeviceLocation(String deviceLocation) {
        mDeviceLocation = deviceLocation;
    }

    public void setDeviceModel(String deviceModel) {
        mDeviceModel = deviceModel;
    }

    public void setDeviceName(String deviceName) {
        mDeviceName = deviceName;
    }

    public void setDeviceSubtype(String deviceSubtype) {
        mDeviceSubtype = deviceSubtype;
    }

    public void setDeviceSubtypeDarkIcon(String deviceSubtypeDarkIcon) {
        mDeviceSubtypeDarkIcon = deviceSubtypeDarkIcon;
    }

    public void setDeviceSubtypeIcon(String deviceSubtypeIcon) {
        mDeviceSubtypeIcon = deviceSubtypeIcon;
    }

    public void setDeviceSubtypeLightIcon(String deviceSubtypeLightIcon) {
        mDeviceSubtypeLightIcon = deviceSubtypeLightIcon;
    }

    public void setDeviceType(String deviceType) {
        mDeviceType = deviceType;
    }

    public void setFavoritesOrder(Integer newOrder) {
        mFavoritesOrder = newOrder;
    }

    public void setFcmToken(String fcmToken) {
        mFcmToken = fcmToken;
    }

    public void setIotDeviceId(String iotDeviceId) {
        mIotDeviceId = iotDeviceId;
    }

    public void setIsNewDevice(Boolean newDevice) {
        this.mIsNewDevice = newDevice;
    }

    public void setMcc(String mcc) {
        mMcc = mcc;
    }

    public void setPreferredCapsuleSupported(boolean preferredCapsuleSupported) {
        mIsPreferredCapsuleSupported = preferredCapsuleSupported;
    }

    /**
     * Changing the primary key of a device that is already stored makes a later Room update or
     * delete match the row with the new key, not the old one.
     */
    public void setServiceId(String serviceId) {
        mServiceId = serviceId;
    }

    public void setSettingOrder(Integer settingOrder) {
        mSettingOrder = settingOrder;
    }

    public void setSppRegId(String sppRegId) {
        mSppRegId = sppRegId;
    }

    @Override
    public String toString() {
        // Prints only type, subtype and name, and ends with a newline. Because of that newline,
        // concatenated output puts each device on its own line.
        return "deviceType:" + mDeviceType + " deviceSubtype:" + mDeviceSubtype + " " +
                "deviceName:" + mDeviceName + "\n";
    }
}
