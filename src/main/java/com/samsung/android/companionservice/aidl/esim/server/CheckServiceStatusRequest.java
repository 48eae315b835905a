/*
 * Carries the inputs of a service status check from one process to another as a Parcelable. These
 * are the device identity (IMEI, EID, model, software version), a list of ICCIDs, a type,
 * authorization values and a last-polling flag. The flag is stored as a string and turned into a
 * Boolean by getIsLastPolling. Instances are built with the empty constructor and setters or with
 * the twelve-argument constructor, and are restored through CREATOR. writeToParcel and the parcel
 * constructor share one field order.
 */
package com.samsung.android.companionservice.aidl.esim.server;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CheckServiceStatusRequest implements Parcelable {
    private String mSecondaryDeviceIMEI;
    /**
     * May hold several ICCIDs. It is written with writeStringList and read with
     * createStringArrayList, so a null list stays null and an empty list stays empty.
     */
    private ArrayList<String> mSecondaryICCID;
    private String mSecondaryDeviceEID;
    private String mSecondaryDeviceModel;
    private String mSecondaryDeviceSwVersion;
    private String mType;
    private String mAuthCode;
    private String mAcToken;
    private String mOpenIDState;
    private String mEsAddress;
    private String mRedirectURL;
    /**
     * Kept as text rather than a boolean; getIsLastPolling decides how the text is read.
     */
    private String mIsLastPolling;
    /**
     * Assigned only through setProfileId; none of the constructors sets it.
     */
    private String mProfileId;

    /**
     * Leaves every field null until the setters assign them.
     */
    public CheckServiceStatusRequest() {
        /* do nothing */
    }

    public CheckServiceStatusRequest(String mSecondaryDeviceIMEI, ArrayList<String> mSecondaryICCID, String mSecondaryDeviceEID, String mSecondaryDeviceModel, String mSecondaryDeviceSwVersion, String mType, String mAuthCode, String mAcToken, String mOpenIDState, String mEsAddress, String mRedirectURL, String mIsLastPolling) {
        this.mSecondaryDeviceIMEI = mSecondaryDeviceIMEI;
        this.mSecondaryICCID = mSecondaryICCID;
        this.mSecondaryDeviceEID = mSecondaryDeviceEID;
        this.mSecondaryDeviceModel = mSecondaryDeviceModel;
        this.mSecondaryDeviceSwVersion = mSecondaryDeviceSwVersion;
        this.mType = mType;
        this.mAuthCode = mAuthCode;
        this.mAcToken = mAcToken;
        this.mOpenIDState = mOpenIDState;
        this.mEsAddress = mEsAddress;
        this.mRedirectURL = mRedirectURL;
        this.mIsLastPolling = mIsLastPolling;
    }

    /**
     * Reads in writeToParcel's order. The ICCID list comes second, between the IMEI and the EID,
     * and the last-polling string comes last; any mismatch shifts later values into the wrong
     * fields.
     */
    public CheckServiceStatusRequest(Parcel in){
        this.mSecondaryDeviceIMEI = in.readString();
        this.mSecondaryICCID = in.createStringArrayList();
        this.mSecondaryDeviceEID = in.readString();
        this.mSecondaryDeviceModel = in.readString();
        this.mSecondaryDeviceSwVersion = in.readString();
        this.mType = in.readString();
        this.mAuthCode = in.readString();
        this.mAcToken = in.readString();
        this.mOpenIDState = in.readString();
        this.mEsAddress = in.readString();
        this.mRedirectURL = in.readString();
        this.mIsLastPolling = in.readString();
    }

    /**
     * Parcel finds this factory by its public static CREATOR name; createFromParcel delegates to
     * the parcel constructor.
     */
    public static final Parcelable.Creator<CheckServiceStatusRequest> CREATOR = new Parcelable.Creator<CheckServiceStatusRequest>() {
        @Override
        public CheckServiceStatusRequest createFromParcel(Parcel in) {
            return new CheckServiceStatusRequest(in);
        }

        @Override
        public CheckServiceStatusRequest[] newArray(int size) {
            return new CheckServiceStatusRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAcToken() {
        return mAcToken;
    }

    public String getAuthCode() {
        return mAuthCode;
    }

    public String getEsAddress() {
        return mEsAddress;
    }

    /**
     * Matches case-insensitively, so "true" or "TRUE" give true, while "yes", "1" or null give
     * false. Calling equalsIgnoreCase on the literal avoids a NullPointerException when the field
     * is null. The result is boxed into a Boolean.
     */
    public Boolean getIsLastPolling() {
        return "true".equalsIgnoreCase(mIsLastPolling) ? true : false;
    }

    public String getOpenIDState() {
        return mOpenIDState;
    }

    public String getProfileId() {
        return mProfileId;
    }

    public String getRedirectURL() {
        return mRedirectURL;
    }

    public String getSecondaryDeviceEID() {
        return mSecondaryDeviceEID;
    }

    public String getSecondaryDeviceIMEI() {
        return mSecondaryDeviceIMEI;
    }

    public String getSecondaryDeviceModel() {
        return mSecondaryDeviceModel;
    }

    public String getSecondaryDeviceSwVersion() {
        return mSecondaryDeviceSwVersion;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller change this
     * request.
     */
    public ArrayList<String> getSecondaryICCID() {
        return mSecondaryICCID;
    }

    public String getType() {
        return mType;
    }

    public void setAcToken(String acToken) {
        this.mAcToken = acToken;
    }

    public void setAuthCode(String authCode) {
        this.mAuthCode = authCode;
    }

    public void setEsAddress(String esAddress) {
        this.mEsAddress = esAddress;
    }

    /**
     * Stores the text as given. When it is read back, only a case-insensitive "true" counts as
     * true.
     */
    public void setIsLastPolling(String isLastPolling) {
        this.mIsLastPolling = isLastPolling;
    }

    public void setOpenIDState(String openIDState) {
        this.mOpenIDState = openIDState;
    }

    public void setProfileId(String profileId) {
        this.mProfileId = profileId;
    }

    public void setRedirectURL(String redirectURL) {
        this.mRedirectURL = redirectURL;
    }

    public void setSecondaryDeviceEID(String secondaryDeviceEID) {
        this.mSecondaryDeviceEID = secondaryDeviceEID;
    }

    public void setSecondaryDeviceIMEI(String secondaryDeviceIMEI) {
        this.mSecondaryDeviceIMEI = secondaryDeviceIMEI;
    }

    public void setSecondaryDeviceModel(String secondaryDeviceModel) {
        this.mSecondaryDeviceModel = secondaryDeviceModel;
    }

    public void setSecondaryDeviceSwVersion(String secondaryDeviceSwVersion) {
        this.mSecondaryDeviceSwVersion = secondaryDeviceSwVersion;
    }

    public void setSecondaryICCID(ArrayList<String> secondaryICCID) {
        this.mSecondaryICCID = secondaryICCID;
    }

    public void setType(String type) {
        this.mType = type;
    }

    /**
     * Twelve values go out here, with the ICCID list as a length-prefixed string list; reordering
     * any of them breaks reading on the other side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mSecondaryDeviceIMEI);
        dest.writeStringList(this.mSecondaryICCID);
        dest.writeString(this.mSecondaryDeviceEID);
        dest.writeString(this.mSecondaryDeviceModel);
        dest.writeString(this.mSecondaryDeviceSwVersion);
        dest.writeString(this.mType);
        dest.writeString(this.mAuthCode);
        dest.writeString(this.mAcToken);
        dest.writeString(this.mOpenIDState);
        dest.writeString(this.mEsAddress);
        dest.writeString(this.mRedirectURL);
        dest.writeString(this.mIsLastPolling);
    }
}
