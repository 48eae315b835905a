/*
 * Carries device identity and authorization values for an eligibility check between processes as
 * an Android Parcelable. An instance is built either with the empty constructor and the setters or
 * with the eight-argument constructor. On the receiving side, the parcel constructor rebuilds it
 * through CREATOR. writeToParcel and the parcel constructor share one fixed field order, and that
 * order is the wire format: the eight strings are written and read back in exactly the same
 * sequence.
 */
package com.samsung.android.companionservice.aidl.esim.server;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckEligibleOnlyRequest implements Parcelable {
    /**
     * Every field is a String that may be null; Parcel.writeString and readString carry a null
     * through unchanged, so a null set here is null on the other side.
     */
    private String mSecondaryDeviceIMEI;
    private String mSecondaryDeviceModel;
    private String mSecondaryDeviceSwVersion;
    private String mAuthCode;
    private String mAcToken;
    private String mOpenIDState;
    private String mEsAddress;
    private String mRedirectURL;

    /**
     * Leaves all eight fields null until the setters assign them.
     */
    public CheckEligibleOnlyRequest() {
        /* do nothing */
    }

    public CheckEligibleOnlyRequest(String mSecondaryDeviceIMEI, String mSecondaryDeviceModel, String mSecondaryDeviceSwVersion, String mAuthCode, String mAcToken, String mOpenIDState, String mEsAddress, String mRedirectURL) {
        this.mSecondaryDeviceIMEI = mSecondaryDeviceIMEI;
        this.mSecondaryDeviceModel = mSecondaryDeviceModel;
        this.mSecondaryDeviceSwVersion = mSecondaryDeviceSwVersion;
        this.mAuthCode = mAuthCode;
        this.mAcToken = mAcToken;
        this.mOpenIDState = mOpenIDState;
        this.mEsAddress = mEsAddress;
        this.mRedirectURL = mRedirectURL;
    }

    /**
     * Reads the strings in the exact order writeToParcel writes them, because Parcel carries no
     * field names. If one side alone is reordered, for example by swapping the auth code and token
     * reads, each value lands in the other field.
     */
    public CheckEligibleOnlyRequest(Parcel in){
        this.mSecondaryDeviceIMEI = in.readString();
        this.mSecondaryDeviceModel = in.readString();
        this.mSecondaryDeviceSwVersion = in.readString();
        this.mAuthCode = in.readString();
        this.mAcToken = in.readString();
        this.mOpenIDState = in.readString();
        this.mEsAddress = in.readString();
        this.mRedirectURL = in.readString();
    }

    /**
     * Parcel finds this factory only because it is public, static and named CREATOR;
     * createFromParcel hands the parcel straight to the parcel constructor.
     */
    public static final Parcelable.Creator<CheckEligibleOnlyRequest> CREATOR = new Parcelable.Creator<CheckEligibleOnlyRequest>() {
        @Override
        public CheckEligibleOnlyRequest createFromParcel(Parcel in) {
            return new CheckEligibleOnlyRequest(in);
        }

        @Override
        public CheckEligibleOnlyRequest[] newArray(int size) {
            return new CheckEligibleOnlyRequest[size];
        }
    };

    /**
     * Returns 0 because only strings are written and no file descriptors travel in the parcel.
     */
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

    public String getOpenIDState() {
        return mOpenIDState;
    }

    public String getRedirectURL() {
        return mRedirectURL;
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

    public void setAcToken(String acToken) {
        this.mAcToken = acToken;
    }

    public void setAuthCode(String authCode) {
        this.mAuthCode = authCode;
    }

    public void setEsAddress(String esAddress) {
        this.mEsAddress = esAddress;
    }

    public void setOpenIDState(String openIDState) {
        this.mOpenIDState = openIDState;
    }

    public void setRedirectURL(String redirectURL) {
        this.mRedirectURL = redirectURL;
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

    /**
     * flags is ignored. The order of these eight writes defines the format that the parcel
     * constructor must read back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mSecondaryDeviceIMEI);
        dest.writeString(this.mSecondaryDeviceModel);
        dest.writeString(this.mSecondaryDeviceSwVersion);
        dest.writeString(this.mAuthCode);
        dest.writeString(this.mAcToken);
        dest.writeString(this.mOpenIDState);
        dest.writeString(this.mEsAddress);
        dest.writeString(this.mRedirectURL);
    }
}
