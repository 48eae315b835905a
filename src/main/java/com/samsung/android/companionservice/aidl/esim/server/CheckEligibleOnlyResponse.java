/*
 * Holds the result of an eligibility check, with its result text and code, together with a method
 * type, URL, header list, body and cookie list, carried across processes as a Parcelable. It is
 * built whole by the seven-argument constructor or restored from a parcel, and after that it
 * exposes only getters. The header and cookie lists hold nested Parcelables, written with
 * writeTypedList and rebuilt through each element type's CREATOR.
 */
package com.samsung.android.companionservice.aidl.esim.server;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CheckEligibleOnlyResponse implements Parcelable {
    private String mResult;
    private int mResultCode;
    private String mMethodType;
    private String mUrl;
    private ArrayList<WebviewDataHeaders> mHeaders;
    private String mBody;
    private ArrayList<WebviewDataCookies> mCookies;

    public CheckEligibleOnlyResponse(String mResult, int mResultCode, String mMethodType, String mUrl, ArrayList<WebviewDataHeaders> mHeaders, String mBody, ArrayList<WebviewDataCookies> mCookies) {
        this.mResult = mResult;
        this.mResultCode = mResultCode;
        this.mMethodType = mMethodType;
        this.mUrl = mUrl;
        this.mHeaders = mHeaders;
        this.mBody = mBody;
        this.mCookies = mCookies;
    }
    /**
     * Reads an int for the result code between strings, and reads the typed lists through the
     * element CREATORs, in writeToParcel's order. A list that was written as null comes back null,
     * not empty.
     */
    public CheckEligibleOnlyResponse(Parcel in){
        this.mResult = in.readString();
        this.mResultCode = in.readInt();
        this.mMethodType = in.readString();
        this.mUrl = in.readString();
        this.mHeaders = in.createTypedArrayList(WebviewDataHeaders.CREATOR);
        this.mBody = in.readString();
        this.mCookies = in.createTypedArrayList(WebviewDataCookies.CREATOR);
    }

    public static final Parcelable.Creator<CheckEligibleOnlyResponse> CREATOR = new Parcelable.Creator<CheckEligibleOnlyResponse>() {
        @Override
        public CheckEligibleOnlyResponse createFromParcel(Parcel in) {
            return new CheckEligibleOnlyResponse(in);
        }

        @Override
        public CheckEligibleOnlyResponse[] newArray(int size) {
            return new CheckEligibleOnlyResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getBody() {
        return mBody;
    }

    /**
     * Returns the stored list itself, so changes made by the caller change this object.
     */
    public ArrayList<WebviewDataCookies> getCookies() {
        return mCookies;
    }

    public ArrayList<WebviewDataHeaders> getHeaders() {
        return mHeaders;
    }

    public String getMethodtype() {
        return mMethodType;
    }

    public String getResult() {
        return mResult;
    }

    public int getResultCode() {
        return mResultCode;
    }

    public String getURL() {
        return mUrl;
    }

    /**
     * writeTypedList records the element count before the elements, which tells the reader how
     * many to rebuild; a null list is recorded as -1.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mResult);
        dest.writeInt(this.mResultCode);
        dest.writeString(this.mMethodType);
        dest.writeString(this.mUrl);
        dest.writeTypedList(mHeaders);
        dest.writeString(this.mBody);
        dest.writeTypedList(mCookies);
    }
}
