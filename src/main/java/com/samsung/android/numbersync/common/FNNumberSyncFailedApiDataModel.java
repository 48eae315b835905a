/*
 * Mutable Parcelable bean describing a failed API call, with nine fields, each with a getter and
 * setter. writeToParcel flattens the fields into a Parcel, and CREATOR rebuilds an object from one
 * through the Parcel constructor. A Parcel holds values by position only, so both sides must use
 * the same field order.
 */
package com.samsung.android.numbersync.common;

import android.os.Parcel;
import android.os.Parcelable;

public class FNNumberSyncFailedApiDataModel implements Parcelable {

    private String errorID;
    private String errorCode;
    private boolean isConnectionTimeoutError;
    private String restApiType;
    private String fragmentFrom;
    private String twinningRelationId;
    private String ctnID;
    private String twinningRelationStatus;
    private String previousTacCode;

    /**
     * Reads fields in exactly the order writeToParcel writes them. A new field must go at the same
     * position in both methods; otherwise every later value lands in the wrong field.
     */
    public FNNumberSyncFailedApiDataModel(Parcel in) {
        errorID = in.readString();
        errorCode = in.readString();
        // The flag travels as one byte; any nonzero byte reads as true, and writeToParcel writes
        // only 1 or 0.
        isConnectionTimeoutError = in.readByte() != 0;
        restApiType = in.readString();
        fragmentFrom = in.readString();
        twinningRelationId = in.readString();
        ctnID = in.readString();
        twinningRelationStatus = in.readString();
        previousTacCode = in.readString();
    }

    /**
     * Leaves every String null and the timeout flag false, for building an instance through the
     * setters.
     */
    public FNNumberSyncFailedApiDataModel() {
    }

    /**
     * Android unparcels this type by looking up this public static field named CREATOR; newArray
     * lets it build typed arrays of the model.
     */
    public static final Creator<FNNumberSyncFailedApiDataModel> CREATOR = new Creator<FNNumberSyncFailedApiDataModel>() {
        @Override
        public FNNumberSyncFailedApiDataModel createFromParcel(Parcel in) {
            return new FNNumberSyncFailedApiDataModel(in);
        }

        @Override
        public FNNumberSyncFailedApiDataModel[] newArray(int size) {
            return new FNNumberSyncFailedApiDataModel[size];
        }
    };

    public String getCtnID() {
        return ctnID;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorID() {
        return errorID;
    }

    public String getFragmentFrom() {
        return fragmentFrom;
    }

    public String getPreviousTacCode() {
        return previousTacCode;
    }

    public String getRestApiType() {
        return restApiType;
    }

    public String getTwinningRelationId() {
        return twinningRelationId;
    }

    public String getTwinningRelationStatus() {
        return twinningRelationStatus;
    }

    public boolean isConnectionTimeoutError() {
        return isConnectionTimeoutError;
    }

    public void setConnectionTimeoutError(boolean connectionTimeoutError) {
        isConnectionTimeoutError = connectionTimeoutError;
    }

    public void setCtnID(String ctnID) {
        this.ctnID = ctnID;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorID(String errorID) {
        this.errorID = errorID;
    }

    public void setFragmentFrom(String fragmentFrom) {
        this.fragmentFrom = fragmentFrom;
    }

    public void setPreviousTacCode(String previousTacCode) {
        this.previousTacCode = previousTacCode;
    }

    public void setRestApiType(String restApiType) {
        this.restApiType = restApiType;
    }

    public void setTwinningRelationId(String twinningRelationId) {
        this.twinningRelationId = twinningRelationId;
    }

    public void setTwinningRelationStatus(String twinningRelationStatus) {
        this.twinningRelationStatus = twinningRelationStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(errorID);
        parcel.writeString(errorCode);
        parcel.writeByte((byte) (isConnectionTimeoutError ? 1 : 0));
        parcel.writeString(restApiType);
        parcel.writeString(fragmentFrom);
        parcel.writeString(twinningRelationId);
        parcel.writeString(ctnID);
        parcel.writeString(twinningRelationStatus);
        parcel.writeString(previousTacCode);
    }

}
