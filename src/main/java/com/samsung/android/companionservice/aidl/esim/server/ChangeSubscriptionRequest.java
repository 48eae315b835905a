/*
 * Carries the secondary-device identifiers, a list of ICCIDs and a set of authorization strings
 * (auth code, access token, OpenID state, ES address, redirect URL) for a change-subscription call
 * across an Android Parcel. A sender fills the object through the eleven-argument constructor or
 * the setters and writes it with writeToParcel. A receiver rebuilds it through CREATOR, which
 * calls the Parcel constructor. The Parcel constructor must read fields in the same order
 * writeToParcel writes them, because a parcel stores values by position, not by name. Getters and
 * setters only read and replace fields with no checks, so any field may be null.
 */
package com.samsung.android.companionservice.aidl.esim.server;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ChangeSubscriptionRequest implements Parcelable {
    /**
     * Set only by the single-int constructor and setManageSubscriptionType. writeToParcel does not
     * write it, so an object rebuilt from a parcel reads 0 here.
     */
    private int manageSubscriptionType;
    private List<String> mSecondaryICCID;
    private String mSecondaryDeviceIMSI;
    private String mSecondaryDeviceIMEI;
    private String mSecondaryDeviceEID;
    private String mSecondaryDeviceModel;
    private String mSecondaryDeviceSwVersion;

    private String mAuthCode;
    private String mAcToken;
    private String mOpenIDState;
    private String mEsAddress;
    private String mRedirectURL;
    /**
     * Like manageSubscriptionType, msisdn and otpCode are not written by writeToParcel. They come
     * back null after a parcel round trip even if setMsisdn or setOtpCode was called before
     * sending.
     */
    private String msisdn;
    private String otpCode;

    /**
     * All other fields keep their defaults, so the ICCID list and every string stay null until
     * setters fill them.
     */
    public ChangeSubscriptionRequest(int manageSubscriptionType) {
        this.manageSubscriptionType = manageSubscriptionType;
    }

    /**
     * Stores the caller's list reference, not a copy, so later changes to pri_ICCID show up in
     * this request and in what writeToParcel sends.
     */
    public ChangeSubscriptionRequest(List<String> pri_ICCID, String pri_IMSI, String pri_IMEI,
                                     String pri_DeviceID, String pri_Model, String pri_DeviceVn, String AuthCode,
                                     String AcToken, String OpenIDState, String pri_EsAddress,
                                     String pri_RedirectURL) {
        mSecondaryICCID = pri_ICCID;
        mSecondaryDeviceIMSI = pri_IMSI;
        mSecondaryDeviceIMEI = pri_IMEI;
        mSecondaryDeviceEID = pri_DeviceID;
        mSecondaryDeviceModel = pri_Model;
        mSecondaryDeviceSwVersion = pri_DeviceVn;
        mAuthCode = AuthCode;
        mAcToken = AcToken;
        mOpenIDState = OpenIDState;
        mEsAddress = pri_EsAddress;
        mRedirectURL = pri_RedirectURL;
    }

    /**
     * Reads the string list first, then the ten strings from IMSI through redirect URL, matching
     * writeToParcel. A null list or string on the sending side comes back as null, because Parcel
     * writes a null marker in its place.
     */
    public ChangeSubscriptionRequest(Parcel in) {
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
    }

    /**
     * 0 tells the framework that the flattened object contains no file descriptors.
     */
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

    public int getManageSubscriptionType(){
        return manageSubscriptionType;
    }

    public String getMsisdn(){
        return msisdn;
    }

    public String getOpenIDState(){
        return mOpenIDState;
    }

    public String getOtpCode(){
        return otpCode;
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

    public String getSecondaryDeviceIMSI(){
        return mSecondaryDeviceIMSI;
    }

    public String getSecondaryDeviceModel(){
        return mSecondaryDeviceModel;
    }

    public String getSecondaryDeviceSwVersion(){
        return mSecondaryDeviceSwVersion;
    }

    /**
     * Returns the stored list itself, so a caller that modifies it also changes what this request
     * will parcel.
     */
    public List<String> getSecondaryICCID(){
        return mSecondaryICCID;
    }

    public void setAcToken(String acToken){
        mAcToken = acToken;
    }

    public void setAuthCode(String authCode){
        mAuthCode = authCode;
    }
    public void setEsAddress(String esAddress){
        mEsAddress = esAddress;
    }

    public void setManageSubscriptionType(int i){
        manageSubscriptionType = i;
    }

    public void setMsisdn(String msisdn){
        this.msisdn = msisdn;
    }

    public void setOpenIDState(String openIDState){
        mOpenIDState = openIDState;
    }

    public void setOtpCode(String otpCode){
        this.otpCode = otpCode;
    }

    public void setRedirectURL(String redirectURL){
        mRedirectURL = redirectURL;
    }

    public void setSecondaryDeviceEID(String secondaryDeviceEID){
        mSecondaryDeviceEID = secondaryDeviceEID;
    }

    public void setSecondaryDeviceIMEI(String secondaryDeviceIMEI){
        mSecondaryDeviceIMEI = secondaryDeviceIMEI;
    }

    public void setSecondaryDeviceIMSI(String secondaryDeviceIMSI){
        mSecondaryDeviceIMSI = secondaryDeviceIMSI;
    }

    public void setSecondaryDeviceModel(String secondaryDeviceModel){
        mSecondaryDeviceModel = secondaryDeviceModel;
    }

    public void setSecondaryDeviceSwVersion(String secondaryDeviceSwVersion){
        mSecondaryDeviceSwVersion = secondaryDeviceSwVersion;
    }

    public void setSecondaryICCID(List<String> secondaryICCID){
        mSecondaryICCID = secondaryICCID;
    }

    /**
     * Writes eleven values and ignores flags. A new field needs a write here and a read at the
     * same position in the Parcel constructor; otherwise every later value on the receiving side
     * shifts by one.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
    }

    /**
     * Parcelable requires this public static field, and the framework uses it to rebuild requests.
     * newArray returns an array of the given size filled with nulls.
     */
    public static final Creator<ChangeSubscriptionRequest> CREATOR = new Creator<ChangeSubscriptionRequest>() {
        @Override
        public ChangeSubscriptionRequest createFromParcel(Parcel in) {
            return new ChangeSubscriptionRequest(in);
        }

        @Override
        public ChangeSubscriptionRequest[] newArray(int size) {
            return new ChangeSubscriptionRequest[size];
        }
    };
}
