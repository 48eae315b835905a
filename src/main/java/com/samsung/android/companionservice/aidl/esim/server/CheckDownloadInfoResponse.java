/*
 * Holds the reply to a download-information check: a result string and code, a method, URL, body
 * and lists of WebviewDataHeaders and WebviewDataCookies, a profile SM-DP address and activation
 * code, an API name, an error code and text, and an integer polling interval. Each object is built
 * once through the thirteen-argument constructor and exposes only getters. It crosses processes
 * through writeToParcel and is rebuilt by the CREATOR-driven Parcel constructor, which uses the
 * same field order. toString lists every field by name in one string.
 */
package com.samsung.android.companionservice.aidl.esim.server;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import unnamed.StringFormatter;

public class CheckDownloadInfoResponse implements Parcelable {
    private String mResult;
    private int mResultCode;
    private String mMethodType;
    private String mUrl;
    private ArrayList<WebviewDataHeaders> mHeaders;
    private String mBody;
    private ArrayList<WebviewDataCookies> mCookies;
    private String mProfileSmdpAddress;
    private String mActivationCode;
    private String mApiName;

    private String mErrCode;
    private String mErrString;
    /**
     * Copied from the constructor or the parcel with no range or unit check, so zero or negative
     * values pass through unchanged.
     */
    private int mPollingInterval;

    public CheckDownloadInfoResponse(String result, int resultCode, String methodType, String url,
                                     ArrayList<WebviewDataHeaders> headers, String body,
                                     ArrayList<WebviewDataCookies> cookies, String profileSmdpAddress,
                                     String activationCode, String apiName, String errCode,
                                     String errString, int pollingInterval) {
        mResult = result;
        mResultCode = resultCode;
        mMethodType = methodType;
        mUrl = url;
        mHeaders = headers;
        mBody = body;
        mCookies = cookies;
        mProfileSmdpAddress = profileSmdpAddress;
        mActivationCode = activationCode;
        mApiName = apiName;
        mErrCode = errCode;
        mErrString = errString;
        mPollingInterval = pollingInterval;
    }

    /**
     * Reads two ints around eleven strings and two typed lists: the result code comes second and
     * the polling interval last. These positions must match writeToParcel exactly. A null header
     * or cookie list on the sending side comes back as null rather than as an empty list.
     */
    public CheckDownloadInfoResponse(Parcel in) {
        mResult = in.readString();
        mResultCode = in.readInt();
        mMethodType = in.readString();
        mUrl = in.readString();
        mHeaders = in.createTypedArrayList(WebviewDataHeaders.CREATOR);
        mBody = in.readString();
        mCookies = in.createTypedArrayList(WebviewDataCookies.CREATOR);
        mProfileSmdpAddress = in.readString();
        mActivationCode = in.readString();
        mApiName = in.readString();
        mErrCode = in.readString();
        mErrString = in.readString();
        mPollingInterval = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getActivationCode(){
        return mActivationCode;
    }

    public String getApiName(){
        return mApiName;
    }

    public String getBody(){
        return mBody;
    }

    /**
     * Returns the stored list, not a copy, so changes made by a caller also change what this
     * response parcels.
     */
    public ArrayList<WebviewDataCookies> getCookies(){
        return mCookies;
    }

    public String getErrCode(){
        return mErrCode;
    }

    public String getErrString(){
        return mErrString;
    }

    public ArrayList<WebviewDataHeaders> getHeaders(){
        return mHeaders;
    }

    public String getMethodtype(){
        return mMethodType;
    }

    public int getPollingInterval(){
        return mPollingInterval;
    }

    public String getProfileSmdpAddress(){
        return mProfileSmdpAddress;
    }

    public String getResult(){
        return mResult;
    }

    public int getResultCode(){
        return mResultCode;
    }

    public String getURL(){
        return mUrl;
    }

    /**
     * Appends mHeaders and mCookies as objects, so a response built or parceled with a null list
     * shows that list as "null". The closing brace and polling
     * interval are passed to StringFormatter.build instead of being appended.
     */
    @Override
    public String toString() {
        // StringBuilder.append writes the text null for any null string field instead of throwing,
        // so a response with missing fields can still be printed.
        return StringFormatter.build(new StringBuilder("{Result : ").append(mResult).append(", ResultCode : ")
                .append(mResultCode).append(", mMethodType; : ").append(mMethodType).append(", mUrl : ").append(mUrl)
                .append(", mHeaders : ").append(mHeaders).append(", mBody : ").append(mBody)
                .append(", mCookies : ").append(mCookies).append(", mProfileSmdpAddress : ")
                .append(mProfileSmdpAddress).append(", mActivationCode : ").append(mActivationCode)
                .append(", mApiName : ").append(mApiName).append(" mErrCode : ").append(mErrCode)
                .append(", mErrString : ").append(mErrString).append(", mPollingInterval : "), "}", mPollingInterval);
    }

    /**
     * Ignores flags. writeTypedList calls each header's and cookie's own writeToParcel, so those
     * element types decide their part of the byte layout, and their CREATORs must read it back in
     * the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mResult);
        dest.writeInt(mResultCode);
        dest.writeString(mMethodType);
        dest.writeString(mUrl);
        dest.writeTypedList(mHeaders);
        dest.writeString(mBody);
        dest.writeTypedList(mCookies);
        dest.writeString(mProfileSmdpAddress);
        dest.writeString(mActivationCode);
        dest.writeString(mApiName);
        dest.writeString(mErrCode);
        dest.writeString(mErrString);
        dest.writeInt(mPollingInterval);
    }

    /**
     * createFromParcel passes all the work to the Parcel constructor. newArray returns an array of
     * the given size filled with nulls.
     */
    public static final Creator<CheckDownloadInfoResponse> CREATOR = new Creator<CheckDownloadInfoResponse>() {
        @Override
        public CheckDownloadInfoResponse createFromParcel(Parcel in) {
            return new CheckDownloadInfoResponse(in);
        }

        @Override
        public CheckDownloadInfoResponse[] newArray(int size) {
            return new CheckDownloadInfoResponse[size];
        }
    };
}
