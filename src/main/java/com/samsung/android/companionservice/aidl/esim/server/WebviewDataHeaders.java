package com.samsung.android.companionservice.aidl.esim.server;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holding one web view request header: its name and value, written in that order. A
 * null name or value comes back as null.
 */
public class WebviewDataHeaders implements Parcelable {
    public static final Creator<WebviewDataHeaders> CREATOR = new Creator<WebviewDataHeaders>() {
        @Override
        public WebviewDataHeaders createFromParcel(Parcel in) {
            return new WebviewDataHeaders(in);
        }

        @Override
        public WebviewDataHeaders[] newArray(int size) {
            return new WebviewDataHeaders[size];
        }
    };
    private String mKey;
    private String mValue;

    public WebviewDataHeaders(String key, String value) {
        this.mKey = key;
        this.mValue = value;
    }

    public WebviewDataHeaders(Parcel in) {
        mKey = in.readString();
        mValue = in.readString();
    }

    public String getKey() {
        return mKey;
    }

    public String getValue() {
        return mValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mKey);
        dest.writeString(mValue);
    }
}
