/*
 * Carries a push-token refresh reply between processes as a Parcelable. It holds a result string
 * and code, an error code, and request fields named method type, URL, headers, body and cookies.
 * The Parcel constructor is reached through CREATOR and reads fields in the exact order
 * writeToParcel writes them, so the two must change together.
 */
package com.samsung.android.companionservice.aidl.esim.server;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class RefreshPushTokenResponse implements Parcelable {

    private String mResult;
    private int mResultCode;
    private String mMethodType;
    private String mUrl;
    private ArrayList<WebviewDataHeaders> mHeaders;
    private String mBody;
    private ArrayList<WebviewDataCookies> mCookies;
    private String mErrCode;

    public RefreshPushTokenResponse(String result, int resultCode, String methodtype, String url,
            ArrayList<WebviewDataHeaders> headers, String body,
            ArrayList<WebviewDataCookies> cookies, String errcode) {
        mResult = result;
        mResultCode = resultCode;
        mMethodType = methodtype;
        mUrl = url;
        mHeaders = headers;
        mBody = body;
        mCookies = cookies;
        mErrCode = errcode;
    }

    /**
     * The read order here must match writeToParcel: a string, an int, two strings, the header
     * list, a string, the cookie list, then a string. Any mismatch shifts every field read after
     * it.
     */
    public RefreshPushTokenResponse(Parcel src) {
        mResult = src.readString();
        mResultCode = src.readInt();
        mMethodType = src.readString();
        mUrl = src.readString();
        mHeaders = src.createTypedArrayList(WebviewDataHeaders.CREATOR);
        mBody = src.readString();
        mCookies = src.createTypedArrayList(WebviewDataCookies.CREATOR);
        mErrCode = src.readString();
    }

    public static final Creator<RefreshPushTokenResponse> CREATOR =
            new Creator<RefreshPushTokenResponse>() {
                @Override
                public RefreshPushTokenResponse createFromParcel(Parcel in) {
                    return new RefreshPushTokenResponse(in);
                }

                @Override
                public RefreshPushTokenResponse[] newArray(int size) {
                    return new RefreshPushTokenResponse[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(mResult);
        parcel.writeInt(mResultCode);
        parcel.writeString(mMethodType);
        parcel.writeString(mUrl);
        // Each header and cookie is written by its own type's writeToParcel, so its CREATOR must
        // read back that same layout.
        parcel.writeTypedList(mHeaders);
        parcel.writeString(mBody);
        parcel.writeTypedList(mCookies);
        parcel.writeString(mErrCode);
    }

    public String getResult() {
        return mResult;
    }

    public int getResultCode() {
        return mResultCode;
    }

    public String getMethodtype() {
        return mMethodType;
    }

    public String getURL() {
        return mUrl;
    }

    /**
     * Returns the stored list itself, so edits made through it show up in this object and in any
     * later writeToParcel.
     */
    public ArrayList<WebviewDataHeaders> getHeaders() {
        return mHeaders;
    }

    public String getBody() {
        return mBody;
    }

    public ArrayList<WebviewDataCookies> getCookies() {
        return mCookies;
    }

    public String getErrCode() {
        return mErrCode;
    }

}
