/*
 * Carries the outcome of a service status check as a Parcelable. It holds result text and code, a
 * type, a list of per-ICCID CheckServiceData entries, a method type, URL, headers, body and
 * cookies, an API name, an error code and text, and a polling interval. It is built whole by the
 * thirteen-argument constructor or restored from a parcel, and is then only read through getters.
 * Its three nested lists are written with writeTypedList and rebuilt through each element type's
 * CREATOR, so the element classes must keep their own parcel formats in step as well.
 */
package com.samsung.android.companionservice.aidl.esim.server;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CheckServiceStatusResponse implements Parcelable {
    private String mResult;
    private int mResultCode;
    private String mType;
    /**
     * Each element parcels its own six strings; a null list stays null after the round trip.
     */
    private ArrayList<CheckServiceData> mCheckServiceDataList;
    private String mMethodType;
    private String mUrl;
    private ArrayList<WebviewDataHeaders> mHeaders;
    private String mBody;
    private ArrayList<WebviewDataCookies> mCookies;
    private String mApiName;
    private String mErrCode;
    private String mErrString;
    /**
     * Written and read as the last int in the parcel.
     */
    private int mPollingInterval;

    public CheckServiceStatusResponse(String mResult, int mResultCode, String mType, ArrayList<CheckServiceData> mCheckServiceDataList, String mMethodType, String mUrl, ArrayList<WebviewDataHeaders> mHeaders, String mBody, ArrayList<WebviewDataCookies> mCookies, String mApiName, String mErrCode, String mErrString, int mPollingInterval) {
        this.mResult = mResult;
        this.mResultCode = mResultCode;
        this.mType = mType;
        this.mCheckServiceDataList = mCheckServiceDataList;
        this.mMethodType = mMethodType;
        this.mUrl = mUrl;
        this.mHeaders = mHeaders;
        this.mBody = mBody;
        this.mCookies = mCookies;
        this.mApiName = mApiName;
        this.mErrCode = mErrCode;
        this.mErrString = mErrString;
        this.mPollingInterval = mPollingInterval;
    }

    /**
     * Reads two ints, the result code second and the polling interval last, plus three typed lists
     * placed between strings. The sequence must match writeToParcel one for one, since Parcel
     * carries no field names.
     */
    public CheckServiceStatusResponse(Parcel in){
        this.mResult = in.readString();
        this.mResultCode = in.readInt();
        this.mType = in.readString();
        this.mCheckServiceDataList = in.createTypedArrayList(CheckServiceData.CREATOR);
        this.mMethodType = in.readString();
        this.mUrl = in.readString();
        this.mHeaders = in.createTypedArrayList(WebviewDataHeaders.CREATOR);
        this.mBody = in.readString();
        this.mCookies = in.createTypedArrayList(WebviewDataCookies.CREATOR);
        this.mApiName = in.readString();
        this.mErrCode = in.readString();
        this.mErrString = in.readString();
        this.mPollingInterval = in.readInt();
    }

    public static final Parcelable.Creator<CheckServiceStatusResponse> CREATOR = new Parcelable.Creator<CheckServiceStatusResponse>() {
        @Override
        public CheckServiceStatusResponse createFromParcel(Parcel in) {
            return new CheckServiceStatusResponse(in);
        }

        @Override
        public CheckServiceStatusResponse[] newArray(int size) {
            return new CheckServiceStatusResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getApiName() {
        return mApiName;
    }

    public String getBody() {
        return mBody;
    }

    /**
     * Returns the stored list without copying it.
     */
    public ArrayList<CheckServiceData> getCheckServiceDataList() {
        return mCheckServiceDataList;
    }

    public ArrayList<WebviewDataCookies> getCookies() {
        return mCookies;
    }

    public String getErrCode() {
        return mErrCode;
    }

    public String getErrString() {
        return mErrString;
    }

    public ArrayList<WebviewDataHeaders> getHeaders() {
        return mHeaders;
    }

    public String getMethodtype() {
        return mMethodType;
    }

    public int getPollingInterval() {
        return mPollingInterval;
    }

    public String getResult() {
        return mResult;
    }

    public int getResultCode() {
        return mResultCode;
    }

    public String getType() {
        return mType;
    }

    public String getURL() {
        return mUrl;
    }

    /**
     * Each writeTypedList call writes a count and then each element's own writeToParcel output, or
     * -1 for a null list; flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mResult);
        dest.writeInt(this.mResultCode);
        dest.writeString(this.mType);
        dest.writeTypedList(mCheckServiceDataList);
        dest.writeString(this.mMethodType);
        dest.writeString(this.mUrl);
        dest.writeTypedList(mHeaders);
        dest.writeString(this.mBody);
        dest.writeTypedList(mCookies);
        dest.writeString(this.mApiName);
        dest.writeString(this.mErrCode);
        dest.writeString(this.mErrString);
        dest.writeInt(this.mPollingInterval);
    }
}
