/*
 * Carries a secondary device's IMEI, EID, model, software version and ICCID list, together with
 * the same authorization strings as the change-subscription request, an MSISDN, an OTP code and a
 * boolean polling flag. Callers build it through the thirteen-argument constructor and may adjust
 * it through the three setters before writing it with writeToParcel. The receiver rebuilds it
 * through CREATOR and the Parcel constructor. Unlike ChangeSubscriptionRequest, every field here,
 * including the MSISDN, OTP code and flag, crosses the parcel.
 */
package com.samsung.android.companionservice.aidl.esim.server;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CheckDownloadInfoRequest implements Parcelable {
    private String mSecondaryDeviceIMEI;
    private ArrayList<String> mSecondaryICCID;
    private String mSecondaryDeviceEID;
    private String mSecondaryDeviceModel;
    private String mSecondaryDeviceSwVersion;

    private String mAuthCode;
    private String mAcToken;
    private String mOpenIDState;
    private String mEsAddress;
    private String mRedirectURL;

    private String mMsisdn;
    private String mOtpCode;

    private boolean mIsLastPolling;

    /**
     * Stores the ICCID list reference as given, so the caller and this request share one list.
     */
    public CheckDownloadInfoRequest(String IMEI, ArrayList<String> ICCID, String DeviceID,
                                    String DeviceModel, String DeviceSwVersion, String AuthCode,
                                    String AcToken, String OpenIDState, String EsAddress,
                                    String RedirectURL, String Msisdn, String OtpCode, boolean isLastPolling) {
        mSecondaryDeviceIMEI = IMEI;
        mSecondaryICCID = ICCID;
        mSecondaryDeviceEID = DeviceID;
        mSecondaryDeviceModel = DeviceModel;
        mSecondaryDeviceSwVersion = DeviceSwVersion;
        mAuthCode = AuthCode;
        mAcToken = AcToken;
        mOpenIDState = OpenIDState;
        mEsAddress = EsAddress;
        mRedirectURL = RedirectURL;
        mMsisdn = Msisdn;
        mOtpCode = OtpCode;
        mIsLastPolling = isLastPolling;
    }

    /**
     * Reads values in writeToParcel's order. Here the IMEI comes before the ICCID list, the
     * reverse of ChangeSubscriptionRequest, so the two parcel layouts cannot be read with each
     * other's constructors.
     */
    public CheckDownloadInfoRequest(Parcel in) {
        mSecondaryDeviceIMEI = in.readString();
        mSecondaryICCID = in.createStringArrayList();
        mSecondaryDeviceEID = in.readString();
        mSecondaryDeviceModel = in.readString();
        mSecondaryDeviceSwVersion = in.readString();
        mAuthCode = in.readString();
        mAcToken = in.readString();
        mOpenIDState = in.readString();
        mEsAddress = in.readString();
        mRedirectURL = in.readString();
        mMsisdn = in.readString();
        mOtpCode = in.readString();
        // Any nonzero byte reads as true. writeToParcel writes 1 for true and 0 for false, so true
        // goes out as 1 and comes back as true.
        mIsLastPolling = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAcToken(){
        return mAcToken;
    }

    public String getAuthCode(){
        return mAuthCode;
    }

    public String getEsAddress(){
        return mEsAddress;
    }

    public boolean getIsLastPolling(){
        return mIsLastPolling;
    }

    public String getMsisdn(){
        return mMsisdn;
    }

    public String getOpenIDState(){
        return mOpenIDState;
    }

    public String getOtpCode(){
        return mOtpCode;
    }

    public String getRedirectURL(){
        return mRedirectURL;
    }

    public String getSecondaryDeviceEID(){
        return mSecondaryDeviceEID;
    }

    public String getSecondaryDeviceIMEI(){
        return mSecondaryDeviceIMEI;
    }

    public String getSecondaryDeviceModel(){
        return mSecondaryDeviceModel;
    }

    public String getSecondaryDeviceSwVersion(){
        return mSecondaryDeviceSwVersion;
    }

    /**
     * Returns the stored list itself. setSecondaryICCID likewise keeps the caller's list without
     * copying it.
     */
    public ArrayList<String> getSecondaryICCID(){
        return mSecondaryICCID;
    }

    public void setAuthCode(String authCode){
        mAuthCode = authCode;
    }

    public void setEsAddress(String EsAddress){
        mEsAddress = EsAddress;
    }

    public void setSecondaryICCID(ArrayList<String> ICCID){
        mSecondaryICCID = ICCID;
    }

    /**
     * Writes thirteen values with the boolean last and ignores flags. A new field must be inserted
     * at the same position here and in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mSecondaryDeviceIMEI);
        dest.writeStringList(mSecondaryICCID);
        dest.writeString(mSecondaryDeviceEID);
        dest.writeString(mSecondaryDeviceModel);
        dest.writeString(mSecondaryDeviceSwVersion);
        dest.writeString(mAuthCode);
        dest.writeString(mAcToken);
        dest.writeString(mOpenIDState);
        dest.writeString(mEsAddress);
        dest.writeString(mRedirectURL);
        dest.writeString(mMsisdn);
        dest.writeString(mOtpCode);
        dest.writeByte((byte) (mIsLastPolling ? 1 : 0));
    }

    /**
     * The framework uses this field to rebuild requests. newArray returns an array of the given
     * size filled with nulls.
     */
    public static final Creator<CheckDownloadInfoRequest> CREATOR = new Creator<CheckDownloadInfoRequest>() {
        @Override
        public CheckDownloadInfoRequest createFromParcel(Parcel in) {
            return new CheckDownloadInfoRequest(in);
        }

        @Override
        public CheckDownloadInfoRequest[] newArray(int size) {
            return new CheckDownloadInfoRequest[size];
        }
    };
}
