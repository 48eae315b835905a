/*
 * Holds the outcome of a change-subscription call: a result string and integer code, a change
 * type, a method, URL, body and lists of WebviewDataHeaders and WebviewDataCookies, an API name,
 * and an error code and text. Each object is built once through the eleven-argument constructor.
 * It has no setters, so values change only by constructing a new object. It crosses processes
 * through writeToParcel and is rebuilt through CREATOR and the Parcel constructor, which handle
 * the fields in the same order.
 */
package com.samsung.android.companionservice.aidl.esim.server;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ChangeSubscriptionResponse implements Parcelable {
    private String mResult;
    private int mResultCode;
    private String mChangeSubscriptionType;
    private String mMethodType;
    private String mUrl;
    private ArrayList<WebviewDataHeaders> mHeaders;
    private String mBody;
    private ArrayList<WebviewDataCookies> mCookies;
    private String mApiName;

    private String mErrCode;
    private String mErrString;

    public ChangeSubscriptionResponse(String result, int resultCode, String changeSubscriptionType,
                                      String methodType, String url, ArrayList<WebviewDataHeaders> headers,
                                      String body, ArrayList<WebviewDataCookies> cookies,
                                      String apiName, String errCode, String errString) {
        mResult = result;
        mResultCode = resultCode;
        mChangeSubscriptionType = changeSubscriptionType;
        mMethodType = methodType;
        mUrl = url;
        mHeaders = headers;
        mBody = body;
        mCookies = cookies;
        mApiName = apiName;
        mErrCode = errCode;
        mErrString = errString;
    }

    /**
     * Rebuilds the header and cookie lists element by element through each element type's CREATOR.
     * A null list written by the sender comes back as null rather than empty.
     */
    public ChangeSubscriptionResponse(Parcel in) {
        mResult = in.readString();
        mResultCode = in.readInt();
        mChangeSubscriptionType = in.readString();
        mMethodType = in.readString();
        mUrl = in.readString();
        mHeaders = in.createTypedArrayList(WebviewDataHeaders.CREATOR);
        mBody = in.readString();
        mCookies = in.createTypedArrayList(WebviewDataCookies.CREATOR);
        mApiName = in.readString();
        mErrCode = in.readString();
        mErrString = in.readString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    public String getApiName(){
        return mApiName;
    }

    public String getBody(){
        return mBody;
    }

    public String getChangeSubscriptionType(){
        return mChangeSubscriptionType;
    }

    /**
     * Returns the stored list, not a copy, so caller changes affect any later parceling of this
     * response.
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

    public String getResult() {
        return mResult;
    }

    public int getResultCode(){
        return mResultCode;
    }

    public String getURL(){
        return mUrl;
    }

    /**
     * The int result code sits second, between two strings. writeInt here and readInt in the
     * Parcel constructor must keep that position, or every following read lands on the wrong
     * bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mResult);
        dest.writeInt(mResultCode);
        dest.writeString(mChangeSubscriptionType);
        dest.writeString(mMethodType);
        dest.writeString(mUrl);
        dest.writeTypedList(mHeaders);
        dest.writeString(mBody);
        dest.writeTypedList(mCookies);
        dest.writeString(mApiName);
        dest.writeString(mErrCode);
        dest.writeString(mErrString);
    }

    /**
     * The framework uses this field to rebuild responses. newArray returns an array of the given
     * size filled with nulls.
     */
    public static final Creator<ChangeSubscriptionResponse> CREATOR = new Creator<ChangeSubscriptionResponse>() {
        @Override
        public ChangeSubscriptionResponse createFromParcel(Parcel in) {
            return new ChangeSubscriptionResponse(in);
        }

        @Override
        public ChangeSubscriptionResponse[] newArray(int size) {
            return new ChangeSubscriptionResponse[size];
        }
    };
}
