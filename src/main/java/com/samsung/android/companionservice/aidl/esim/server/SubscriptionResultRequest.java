/*
 * Carries a report of how a subscription attempt ended across a process boundary. The report
 * includes phone and watch model names, the plugin version, carrier id, lookup category, a report
 * result code, an error code and string, B2B and kids mode flags, and a scenario type. It is built
 * whole through the constructor or from a Parcel and exposes only getters. The two enum fields
 * travel as their ordinal ints, so both sides must share the same EsimConstants definitions with
 * constants in the same order.
 */
package com.samsung.android.companionservice.aidl.esim.server;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.samsung.android.companionservice.aidl.esim.constant.EsimConstants;

public class SubscriptionResultRequest implements Parcelable {
    public static final Creator<SubscriptionResultRequest> CREATOR
            = new Creator<SubscriptionResultRequest>() {
        @Override
        public SubscriptionResultRequest createFromParcel(Parcel in) {
            return new SubscriptionResultRequest(in);
        }

        @Override
        public SubscriptionResultRequest[] newArray(int size) {
            return new SubscriptionResultRequest[size];
        }
    };
    private String mPhoneModelName;
    private String mWatchModelName;
    private String mWatchPluginSwVersion;
    private int mCarrierId;
    private String mLookupCategory;
    /**
     * This field and mScenarioType must be non-null before writeToParcel runs, because that method
     * calls ordinal() on both.
     */
    private EsimConstants.ReportResultCode mReportResultCode;
    private int mResultCode;
    private String mApiName;
    private String mErrCode;
    private String mErrString;
    private boolean mB2bMode;
    private boolean mKidsMode;
    /**
     * The constructor sets this to 0, and nothing in this class changes it, so the getter returns
     * 0 on this side.
     */
    private int mWebviewErrorCode;
    private EsimConstants.ScenarioType mScenarioType;
    private String mGetOperationResult;

    /**
     * The constructor argument order differs from the parcel order: the operation result comes
     * before the report result code here. Arguments must be matched against this signature.
     */
    public SubscriptionResultRequest(String mPhoneModelName, String mWatchModelName,
                                     String mWatchPluginSwVersion,
                                     int mCarrierId, String mLookupCategory,
                                     String mGetOperationResult,
                                     EsimConstants.ReportResultCode mReportResultCode,
                                     int resultcode, String apiname, String errcode,
                                     String errstring, boolean b2bMode,
                                     boolean kidsMode, EsimConstants.ScenarioType scenarioType) {
        this.mPhoneModelName = mPhoneModelName;
        this.mWatchModelName = mWatchModelName;
        this.mWatchPluginSwVersion = mWatchPluginSwVersion;
        this.mCarrierId = mCarrierId;
        this.mLookupCategory = mLookupCategory;
        this.mGetOperationResult = mGetOperationResult;
        this.mReportResultCode = mReportResultCode;
        this.mResultCode = resultcode;
        this.mApiName = apiname;
        this.mErrCode = errcode;
        this.mErrString = errstring;
        this.mB2bMode = b2bMode;
        this.mKidsMode = kidsMode;
        this.mScenarioType = scenarioType;
        this.mWebviewErrorCode = 0;
    }

    /**
     * Reads follow writeToParcel one for one. The ints at the report result code and scenario type
     * positions are treated as enum ordinals.
     */
    public SubscriptionResultRequest(Parcel in) {
        mPhoneModelName = in.readString();
        mWatchModelName = in.readString();
        mWatchPluginSwVersion = in.readString();
        mCarrierId = in.readInt();
        mLookupCategory = in.readString();
        // Uses the stored int as an index into values(). For example, an ordinal of 2 maps to the
        // third constant in declaration order. Adding, removing or reordering constants on only
        // one side maps the value to a different constant, or throws
        // ArrayIndexOutOfBoundsException if the index exceeds the array.
        mReportResultCode = EsimConstants.ReportResultCode.values()[in.readInt()];
        mResultCode = in.readInt();
        mApiName = in.readString();
        mErrCode = in.readString();
        mErrString = in.readString();
        // readBoolean must pair with the writeBoolean calls in writeToParcel, not with a byte or
        // int encoding.
        mB2bMode = in.readBoolean();
        mKidsMode = in.readBoolean();
        mScenarioType = EsimConstants.ScenarioType.values()[in.readInt()];
    }

    public String getPhoneModelName() {
        return mPhoneModelName;
    }

    public String getWatchModelName() {
        return mWatchModelName;
    }

    public String getWatchPluginSwVersion() {
        return mWatchPluginSwVersion;
    }

    public int getCarrierId() {
        return mCarrierId;
    }

    public String getLookupCategory() {
        return mLookupCategory;
    }

    /**
     * Calls toString on the enum, so callers check isEmptyReportResultCode first when the value
     * may be null.
     */
    public String getReportResultCode() {
        return mReportResultCode.toString();
    }

    /**
     * Lets callers test for a missing code without triggering the toString call in
     * getReportResultCode.
     */
    public boolean isEmptyReportResultCode() {
        return mReportResultCode == null;
    }

    public boolean isEmptyScenarioType() {
        return mScenarioType == null;
    }

    public int getResultCode() {
        return mResultCode;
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

    public boolean getB2bMode() {
        return mB2bMode;
    }

    public boolean getKidsMode() {
        return mKidsMode;
    }

    /**
     * Like getReportResultCode, this calls toString on the field, so isEmptyScenarioType is the
     * check to make before calling it.
     */
    public String getScenarioType() {
        return mScenarioType.toString();
    }

    public String getOperationResult() {
        return mGetOperationResult;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getWebviewErrorCode() {
        return mWebviewErrorCode;
    }

    /**
     * Fixes the wire layout that the Parcel constructor reads: three strings, an int, a string,
     * the report code ordinal, an int, three strings, two booleans and the scenario ordinal.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(mPhoneModelName);
        dest.writeString(mWatchModelName);
        dest.writeString(mWatchPluginSwVersion);
        dest.writeInt(mCarrierId);
        dest.writeString(mLookupCategory);
        // Sends the enum as its declaration position, not its name. The reader's values() array
        // must list the constants in the same order.
        dest.writeInt(mReportResultCode.ordinal());
        dest.writeInt(mResultCode);
        dest.writeString(mApiName);
        dest.writeString(mErrCode);
        dest.writeString(mErrString);
        dest.writeBoolean(mB2bMode);
        dest.writeBoolean(mKidsMode);
        dest.writeInt(mScenarioType.ordinal());
    }
}
