/*
 * Carries device identity and authorization values for a push token refresh across processes as a
 * Parcelable. All seven fields are set by the constructor or the parcel constructor. Only the ES
 * address can be changed afterward, through setEsAddress. writeToParcel and the parcel constructor
 * write and read the seven strings in the same order.
 */
package com.samsung.android.companionservice.aidl.esim.server;

import android.os.Parcel;
import android.os.Parcelable;

public class RefreshPushTokenRequest implements Parcelable {
    private String mSecondaryDeviceIMEI;
    private String mSecondaryDeviceModel;
    private String mSecondaryDeviceSwVersion;
    private String mAuthCode;
    private String mAcToken;
    private String mOpenIDState;
    private String mEsAddress;

    /**
     * No empty constructor exists, so every instance starts from these seven values, any of which
     * may be null.
     */
    public RefreshPushTokenRequest(String mSecondaryDeviceIMEI, String mSecondaryDeviceModel, String mSecondaryDeviceSwVersion, String mAuthCode, String mAcToken, String mOpenIDState, String mEsAddress) {
        this.mSecondaryDeviceIMEI = mSecondaryDeviceIMEI;
        this.mSecondaryDeviceModel = mSecondaryDeviceModel;
        this.mSecondaryDeviceSwVersion = mSecondaryDeviceSwVersion;
        this.mAuthCode = mAuthCode;
        this.mAcToken = mAcToken;
        this.mOpenIDState = mOpenIDState;
        this.mEsAddress = mEsAddress;
    }

    /**
     * Reads in the order that writeToParcel writes, with the ES address last.
     */
    public RefreshPushTokenRequest(Parcel in){
        this.mSecondaryDeviceIMEI = in.readString();
        this.mSecondaryDeviceModel = in.readString();
        this.mSecondaryDeviceSwVersion = in.readString();
        this.mAuthCode = in.readString();
        this.mAcToken = in.readString();
        this.mOpenIDState = in.readString();
        this.mEsAddress = in.readString();
    }

    public static final Parcelable.Creator<RefreshPushTokenRequest> CREATOR = new Parcelable.Creator<RefreshPushTokenRequest>() {
        @Override
        public RefreshPushTokenRequest createFromParcel(Parcel in) {
            return new RefreshPushTokenRequest(in);
        }

        @Override
        public RefreshPushTokenRequest[] newArray(int size) {
            return new RefreshPushTokenRequest[size];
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

    public String getOpenIDState() {
        return mOpenIDState;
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
     * This is the only field that can change after construction; it must be set before
     * writeToParcel for the new value to be sent.
     */
    public void setEsAddress(String esAddress) {
        this.mEsAddress = esAddress;
    }

    /**
     * flags is ignored. describeContents returns 0 because only strings are written.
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
    }
}
