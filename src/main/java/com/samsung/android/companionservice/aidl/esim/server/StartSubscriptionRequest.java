/*
 * Carries the inputs for starting an eSIM subscription across a process boundary: a list of ICCID
 * strings plus device, auth and address strings. It is built in one of three ways: with every
 * value at once, empty and then filled through setters, or from a Parcel. writeToParcel writes the
 * list first and then the strings in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in exactly that order.
 */
package com.samsung.android.companionservice.aidl.esim.server;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class StartSubscriptionRequest implements Parcelable {
    /**
     * The Parcelable framework looks up this static field to rebuild instances. createFromParcel
     * hands the whole stream to the Parcel constructor, and newArray only allocates an array of
     * nulls.
     */
    public static final Creator<StartSubscriptionRequest> CREATOR
            = new Creator<StartSubscriptionRequest>() {
        @Override
        public StartSubscriptionRequest createFromParcel(Parcel in) {
            return new StartSubscriptionRequest(in);
        }

        @Override
        public StartSubscriptionRequest[] newArray(int size) {
            return new StartSubscriptionRequest[size];
        }
    };

    /**
     * Sent with writeStringList and read with createStringArrayList, so a null list comes back as
     * null and an empty list comes back as empty.
     */
    private ArrayList<String> mSecondaryICCID;
    private String mSecondaryDeviceIMSI;
    private String mSecondaryDeviceIMEI;
    private String mSecondaryDeviceEID;
    private String mSecondaryDeviceSwVersion;
    private String mProfileId;
    private String mRedirectURL;
    private String mMsisdn;
    private String mAuthCode;
    private String mAcToken;
    private String mOpenIDState;
    private String mEsAddress;
    private String mSecondaryDeviceModel;
    private String mOptCode;

    /**
     * Leaves every field null. Callers fill it through the setters before writing it to a Parcel.
     */
    public StartSubscriptionRequest() {
    }

    /**
     * The parameters follow the parcel layout, not the field declaration order: model comes before
     * software version, and the es address comes before the redirect URL. Positional arguments
     * must therefore be matched against this signature. The list is stored by reference, so later
     * changes the caller makes to it show up here.
     */
    public StartSubscriptionRequest(ArrayList<String> mSecondaryICCID,
            String mSecondaryDeviceIMSI,
            String mSecondaryDeviceIMEI, String mSecondaryDeviceEID,
            String mSecondaryDeviceModel, String mSecondaryDeviceSwVersion,
            String mAuthCode, String mAcToken, String mOpenIDState, String esAddress,
            String mRedirectURL, String mMsisdn, String mOptCode) {
        this.mSecondaryICCID = mSecondaryICCID;
        this.mSecondaryDeviceIMSI = mSecondaryDeviceIMSI;
        this.mSecondaryDeviceIMEI = mSecondaryDeviceIMEI;
        this.mSecondaryDeviceEID = mSecondaryDeviceEID;
        this.mSecondaryDeviceModel = mSecondaryDeviceModel;
        this.mSecondaryDeviceSwVersion = mSecondaryDeviceSwVersion;
        this.mAuthCode = mAuthCode;
        this.mOpenIDState = mOpenIDState;
        this.mAcToken = mAcToken;
        this.mEsAddress = esAddress;
        this.mRedirectURL = mRedirectURL;
        this.mMsisdn = mMsisdn;
        this.mOptCode = mOptCode;
    }

    /**
     * The parcel is a flat stream with no field tags. Each read must match writeToParcel in
     * position and type, or every value after a mismatch lands in the wrong field.
     */
    public StartSubscriptionRequest(Parcel in) {
        mSecondaryICCID = in.createStringArrayList();
        mSecondaryDeviceIMSI = in.readString();
        mSecondaryDeviceIMEI = in.readString();
        mSecondaryDeviceEID = in.readString();
        mSecondaryDeviceModel = in.readString();
        mSecondaryDeviceSwVersion = in.readString();
        mAuthCode = in.readString();
        mAcToken = in.readString();
        mOpenIDState = in.readString();
        mEsAddress = in.readString();
        mRedirectURL = in.readString();
        mMsisdn = in.readString();
        mOptCode = in.readString();
    }

    public ArrayList<String> getSecondaryICCID() {
        return mSecondaryICCID;
    }

    public String getSecondaryDeviceIMSI() {
        return mSecondaryDeviceIMSI;
    }

    public String getSecondaryDeviceIMEI() {
        return mSecondaryDeviceIMEI;
    }

    public String getSecondaryDeviceEID() {
        return mSecondaryDeviceEID;
    }

    public String getSecondaryDeviceSwVersion() {
        return mSecondaryDeviceSwVersion;
    }

    public String getRedirectURL() {
        return mRedirectURL;
    }

    public String getAuthCode() {
        return mAuthCode;
    }

    public String getOptCode() {
        return mOptCode;
    }

    public String getAcToken() {
        return mAcToken;
    }

    public String getOpenIDState() {
        return mOpenIDState;
    }

    public String getEsAddress() {
        return mEsAddress;
    }

    public String getSecondaryDeviceModel() {
        return mSecondaryDeviceModel;
    }

    public String getMSISDN() {
        return mMsisdn;
    }

    /**
     * Assigns the same field as setmSecondaryICCID, so either name can be used.
     */
    public void setSecondaryICCID(ArrayList<String> mSecondaryICCID) {
        this.mSecondaryICCID = mSecondaryICCID;
    }

    public void setSecondaryDeviceIMSI(String mSecondaryDeviceIMSI) {
        this.mSecondaryDeviceIMSI = mSecondaryDeviceIMSI;
    }

    public void setSecondaryDeviceIMEI(String mSecondaryDeviceIMEI) {
        this.mSecondaryDeviceIMEI = mSecondaryDeviceIMEI;
    }

    public void setSecondaryDeviceEID(String mSecondaryDeviceEID) {
        this.mSecondaryDeviceEID = mSecondaryDeviceEID;
    }

    public void setSecondaryDeviceSwVersion(String mSecondaryDeviceSwVersion) {
        this.mSecondaryDeviceSwVersion = mSecondaryDeviceSwVersion;
    }

    public void setProfileId(String mProfileId) {
        this.mProfileId = mProfileId;
    }

    public void setRedirectURL(String mRedirectURL) {
        this.mRedirectURL = mRedirectURL;
    }

    /**
     * Assigns the same field as setAuthCode; the two setters are interchangeable.
     */
    public void setmAuthCode(String mAuthCode) {
        this.mAuthCode = mAuthCode;
    }

    public void setmSecondaryICCID(ArrayList<String> mSecondaryICCID) {
        this.mSecondaryICCID = mSecondaryICCID;
    }

    public void setAuthCode(String mAuthCode) {
        this.mAuthCode = mAuthCode;
    }

    public void setOptCode(String mOptCode) {
        this.mOptCode = mOptCode;
    }

    public void setAcToken(String mAcToken) {
        this.mAcToken = mAcToken;
    }

    public void setOpenIDState(String mOpenIDState) {
        this.mOpenIDState = mOpenIDState;
    }

    public void setEsAddress(String esAddress) {
        this.mEsAddress = esAddress;
    }

    public void setSecondaryDeviceModel(String mSecondaryDeviceModel) {
        this.mSecondaryDeviceModel = mSecondaryDeviceModel;
    }

    public void setMSISDN(String mMsisdn) {
        this.mMsisdn = mMsisdn;
    }

    /**
     * Returns 0 because none of the written fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is not used. Every value is written unconditionally, and null strings are
     * encoded by writeString so they round-trip as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeStringList writes the element count, or -1 for a null list, followed by each
        // string. The Parcel constructor's createStringArrayList relies on this layout.
        dest.writeStringList(mSecondaryICCID);
        dest.writeString(mSecondaryDeviceIMSI);
        dest.writeString(mSecondaryDeviceIMEI);
        dest.writeString(mSecondaryDeviceEID);
        dest.writeString(mSecondaryDeviceModel);
        dest.writeString(mSecondaryDeviceSwVersion);
        dest.writeString(mAuthCode);
        dest.writeString(mAcToken);
        dest.writeString(mOpenIDState);
        dest.writeString(mEsAddress);
        dest.writeString(mRedirectURL);
        dest.writeString(mMsisdn);
        dest.writeString(mOptCode);
    }
}
