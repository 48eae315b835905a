/*
 * Carries the server's answer to a start-subscription call back across a process boundary. The
 * answer holds a result string and code, the method, URL, headers, body and cookies a webview
 * needs for its request, profile download data, error details and a polling interval. Instances
 * are built only whole, through the full constructor or from a Parcel, and expose getters alone.
 * writeToParcel and the Parcel constructor share one fixed field order, and the header and cookie
 * lists travel as typed lists of their own Parcelable types.
 */
package com.samsung.android.companionservice.aidl.esim.server;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class StartSubscriptionResponse implements Parcelable {
    /**
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array of nulls
     * for the framework to fill.
     */
    public static final Creator<StartSubscriptionResponse> CREATOR
            = new Creator<StartSubscriptionResponse>() {
        @Override
        public StartSubscriptionResponse createFromParcel(Parcel in) {
            return new StartSubscriptionResponse(in);
        }

        @Override
        public StartSubscriptionResponse[] newArray(int size) {
            return new StartSubscriptionResponse[size];
        }
    };
    private String mResult;
    private int mResultCode;
    private String mMethodType;
    private String mUrl;
    private ArrayList<WebviewDataHeaders> mHeaders;
    private String mBody;
    private ArrayList<WebviewDataCookies> mCookies;
    private String mProfileSmdpAddress;
    private String mActivationCode;
    /**
     * Parcelled as a single byte because the code writes a byte rather than a boolean.
     */
    private boolean mProvisioningRequired;
    private String mApiName;
    private String mErrCode;
    private String mErrString;
    private int mPollingInterval;

    /**
     * There is no setter, so the values given here are the only way to set a locally built
     * response. The two lists are kept by reference, not copied.
     */
    public StartSubscriptionResponse(String result, int resultcode, String methodtype,
                                     String url, ArrayList<WebviewDataHeaders> headers, String body,
                                     ArrayList<WebviewDataCookies> cookies,
                                     String profilesmdpaddress, String activationcode,
                                     boolean provisioningrequired, String apiname, String errcode,
                                     String errstring, int pollinginterval) {
        this.mResult = result;
        this.mResultCode = resultcode;
        this.mMethodType = methodtype;
        this.mUrl = url;
        this.mHeaders = headers;
        this.mBody = body;
        this.mCookies = cookies;
        this.mProfileSmdpAddress = profilesmdpaddress;
        this.mActivationCode = activationcode;
        this.mProvisioningRequired = provisioningrequired;
        this.mApiName = apiname;
        this.mErrCode = errcode;
        this.mErrString = errstring;
        this.mPollingInterval = pollinginterval;
    }

    /**
     * Reads mirror writeToParcel one for one. Inserting a field in one method but not the other
     * misaligns every later value.
     */
    public StartSubscriptionResponse(Parcel in) {
        mResult = in.readString();
        mResultCode = in.readInt();
        mMethodType = in.readString();
        mUrl = in.readString();
        // createTypedArrayList calls the CREATOR of WebviewDataHeaders for each element and
        // returns null when the writer sent a null list.
        mHeaders = in.createTypedArrayList(WebviewDataHeaders.CREATOR);
        mBody = in.readString();
        mCookies = in.createTypedArrayList(WebviewDataCookies.CREATOR);
        mProfileSmdpAddress = in.readString();
        mActivationCode = in.readString();
        // Any nonzero byte counts as true. The writer only ever sends 1 or 0.
        mProvisioningRequired = in.readByte() != 0;
        mApiName = in.readString();
        mErrCode = in.readString();
        mErrString = in.readString();
        mPollingInterval = in.readInt();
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

    public String getMethodtype() {
        return mMethodType;
    }

    public ArrayList<WebviewDataHeaders> getHeaders() {
        return mHeaders;
    }

    public String getBody() {
        return mBody;
    }

    public ArrayList<WebviewDataCookies> getCookies() {
        return mCookies;
    }

    public String getProfileSmdpAddress() {
        return mProfileSmdpAddress;
    }

    public String getActivationCode() {
        return mActivationCode;
    }

    /**
     * Autoboxes the primitive field, so the returned value is never null.
     */
    public Boolean getProvisioningRequired() {
        return mProvisioningRequired;
    }

    public String getApiName() {
        return mApiName;
    }

    public String getErrCode() {
        return mErrCode;
    }

    public String getErrString() {
        return mErrString;
    }

    public int getPollingInterval() {
        return mPollingInterval;
    }

    /**
     * Returns 0 because nothing written is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here defines the wire layout that the Parcel constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mResult);
        dest.writeInt(mResultCode);
        dest.writeString(mMethodType);
        dest.writeString(mUrl);
        // writeTypedList writes a count, or -1 for null, and then each element through its own
        // writeToParcel.
        dest.writeTypedList(mHeaders);
        dest.writeString(mBody);
        dest.writeTypedList(mCookies);
        dest.writeString(mProfileSmdpAddress);
        dest.writeString(mActivationCode);
        // A true value is encoded as 1 and false as 0, matching the readByte() != 0 test on the
        // reading side.
        dest.writeByte((byte) (mProvisioningRequired ? 1 : 0));
        dest.writeString(mApiName);
        dest.writeString(mErrCode);
        dest.writeString(mErrString);
        dest.writeInt(mPollingInterval);
    }

    @Override
    public String toString() {
        // String concatenation prints null for a missing headers or cookies list.
        return "{" +
                "Result : " + mResult + ", " +
                "ResultCode : " + mResultCode + ", " +
                "mMethodType; : " + mMethodType + ", " +
                "mUrl : " + mUrl + ", " +
                "mHeaders : " + mHeaders + ", " +
                "mBody : " + mBody + ", " +
                "mCookies : " + mCookies + ", " +
                "mProfileSmdpAddress : " + mProfileSmdpAddress + ", " +
                "mActivationCode : " + mActivationCode + " , " +
                "mProvisioningRequired : " + mProvisioningRequired + ", " +
                "mApiName : " + mApiName + " " +
                "mErrCode : " + mErrCode + ", " +
                "mErrString : " + mErrString + ", " +
                "mPollingInterval : " + mPollingInterval +
                '}';
    }
}
