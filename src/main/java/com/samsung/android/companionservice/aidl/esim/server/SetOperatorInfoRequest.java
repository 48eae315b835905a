/*
 * Holds an operator-info request and moves it between processes as a Parcelable: a slot index,
 * primary Mcc and Mnc, operator data, GM app name and version, and the secondary device's nickname
 * and model. Fields can be filled through the full constructor, through the empty constructor and
 * setters, or from a Parcel. The Parcel constructor, readFromParcel and writeToParcel all use one
 * fixed order, the int slot index first and then seven strings. Changing any one of the three
 * means changing the other two.
 */
package com.samsung.android.companionservice.aidl.esim.server;

import android.os.Parcel;
import android.os.Parcelable;

public class SetOperatorInfoRequest implements Parcelable {

    /**
     * The slot index is stored as given, and nothing here checks its range.
     */
    private int mSlotIndex;
    private String mPrimaryMcc;
    private String mPrimaryMnc;
    private String mOperatorData;
    private String mGMAppName;
    private String mGMVersion;
    private String mSecondaryDeviceNickName;
    private String mSecondaryDeviceModel;

    /**
     * Leaves every field at its default, 0 for the slot index and null for the strings, until
     * setters or readFromParcel fill it.
     */
    public SetOperatorInfoRequest() {

    }

    public SetOperatorInfoRequest(int slot_index, String primary_mcc, String primary_mnc,
            String operator_data, String GMAppName, String GMVersion, String secondary_nickname,
            String secondary_model) {
        mSlotIndex = slot_index;
        mPrimaryMcc = primary_mcc;
        mPrimaryMnc = primary_mnc;
        mOperatorData = operator_data;
        mGMAppName = GMAppName;
        mGMVersion = GMVersion;
        mSecondaryDeviceNickName = secondary_nickname;
        mSecondaryDeviceModel = secondary_model;
    }

    /**
     * Performs the same reads as readFromParcel; CREATOR uses this path to build a new instance.
     */
    public SetOperatorInfoRequest(Parcel src) {
        mSlotIndex = src.readInt();
        mPrimaryMcc = src.readString();
        mPrimaryMnc = src.readString();
        mOperatorData = src.readString();
        mGMAppName = src.readString();
        mGMVersion = src.readString();
        mSecondaryDeviceNickName = src.readString();
        mSecondaryDeviceModel = src.readString();
    }

    public static final Creator<SetOperatorInfoRequest> CREATOR =
            new Creator<SetOperatorInfoRequest>() {
                @Override
                public SetOperatorInfoRequest createFromParcel(Parcel src) {
                    return new SetOperatorInfoRequest(src);
                }

                @Override
                public SetOperatorInfoRequest[] newArray(int size) {
                    return new SetOperatorInfoRequest[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is not consulted and each field is written as is. A null string is
     * written so that readString returns null for it on the other side.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(mSlotIndex);
        parcel.writeString(mPrimaryMcc);
        parcel.writeString(mPrimaryMnc);
        parcel.writeString(mOperatorData);
        parcel.writeString(mGMAppName);
        parcel.writeString(mGMVersion);
        parcel.writeString(mSecondaryDeviceNickName);
        parcel.writeString(mSecondaryDeviceModel);
    }

    /**
     * Overwrites every field of an existing instance in place, as an alternative to building a new
     * one through CREATOR. The Parcel must be positioned at the start of data written by
     * writeToParcel.
     */
    public void readFromParcel(Parcel in) {
        mSlotIndex = in.readInt();
        mPrimaryMcc = in.readString();
        mPrimaryMnc = in.readString();
        mOperatorData = in.readString();
        mGMAppName = in.readString();
        mGMVersion = in.readString();
        mSecondaryDeviceNickName = in.readString();
        mSecondaryDeviceModel = in.readString();
    }

    /**
     * The setters and getters below store and return values unchanged, with no validation.
     */
    public void setSlotIndex(int SlotIndex) {
        mSlotIndex = SlotIndex;
    }

    public int getSlotIndex() {
        return mSlotIndex;
    }

    public void setPrimaryMcc(String primary_mcc) {
        mPrimaryMcc = primary_mcc;
    }

    public String getPrimaryMcc() {
        return mPrimaryMcc;
    }

    public void setPrimaryMnc(String primary_mnc) {
        mPrimaryMnc = primary_mnc;
    }

    public String getPrimaryMnc() {
        return mPrimaryMnc;
    }

    public void setOperatorData(String operator_data) {
        mOperatorData = operator_data;
    }

    public String getOperatorData() {
        return mOperatorData;
    }

    public void setGMAppName(String GMAppName) {
        mGMAppName = GMAppName;
    }

    public String getGMAppName() {
        return mGMAppName;
    }

    public void setGMVersion(String GMVersion) {
        mGMVersion = GMVersion;
    }

    public String getGMVersion() {
        return mGMVersion;
    }

    public void setSecondaryDeviceNickName(String secondary_nickname) {
        mSecondaryDeviceNickName = secondary_nickname;
    }

    public String getSecondaryDeviceNickName() {
        return mSecondaryDeviceNickName;
    }

    public void setSecondaryDeviceModel(String secondary_model) {
        mSecondaryDeviceModel = secondary_model;
    }

    public String getSecondaryDeviceModel() {
        return mSecondaryDeviceModel;
    }

}
