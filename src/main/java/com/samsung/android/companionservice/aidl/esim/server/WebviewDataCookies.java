/*
 * Wraps one cookie string so a list of cookies can travel inside a start-subscription response as
 * a typed Parcelable list. Its parcel form is just that one string, written by writeToParcel and
 * read back by the Parcel constructor through CREATOR.
 */
package com.samsung.android.companionservice.aidl.esim.server;

import android.os.Parcel;
import android.os.Parcelable;

public class WebviewDataCookies implements Parcelable {
    public static final Creator<WebviewDataCookies> CREATOR = new Creator<WebviewDataCookies>() {
        @Override
        public WebviewDataCookies createFromParcel(Parcel in) {
            return new WebviewDataCookies(in);
        }

        @Override
        public WebviewDataCookies[] newArray(int size) {
            return new WebviewDataCookies[size];
        }
    };
    /**
     * Written with writeString, so a null value round-trips as null.
     */
    private String mValue;

    public WebviewDataCookies(String value) {
        this.mValue = value;
    }

    public WebviewDataCookies(Parcel in) {
        mValue = in.readString();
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
        dest.writeString(mValue);
    }
}
