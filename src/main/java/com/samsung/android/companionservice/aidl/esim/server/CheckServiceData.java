/*
 * Bundles the status values reported for one secondary device ICCID as a Parcelable: subscription,
 * service, call fork, message sync and log sync. Because it is a Parcelable, lists of it can
 * travel inside a response. Instances come from the setters, the six-argument constructor or the
 * parcel constructor. toString renders all six fields as one line of text.
 */
package com.samsung.android.companionservice.aidl.esim.server;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckServiceData implements Parcelable {
    /**
     * Six nullable strings. The read and write sequences fix the parcel format, not this
     * declaration order.
     */
    private String secondaryDeviceIccid;
    private String subscriptionStatus;
    private String serviceStatus;
    private String callForkStatus;
    private String msgSyncStatus;
    private String logSyncStatus;

    public CheckServiceData() {
        /* do nothing */
    }

    public CheckServiceData(String secondaryDeviceIccid, String subscriptionStatus, String serviceStatus, String callForkStatus, String msgSyncStatus, String logSyncStatus) {
        this.secondaryDeviceIccid = secondaryDeviceIccid;
        this.subscriptionStatus = subscriptionStatus;
        this.serviceStatus = serviceStatus;
        this.callForkStatus = callForkStatus;
        this.msgSyncStatus = msgSyncStatus;
        this.logSyncStatus = logSyncStatus;
    }

    /**
     * Reads the six strings in the same order writeToParcel writes them.
     */
    public CheckServiceData(Parcel in){
        this.secondaryDeviceIccid = in.readString();
        this.subscriptionStatus = in.readString();
        this.serviceStatus = in.readString();
        this.callForkStatus = in.readString();
        this.msgSyncStatus = in.readString();
        this.logSyncStatus = in.readString();
    }

    public static final Parcelable.Creator<CheckServiceData> CREATOR = new Parcelable.Creator<CheckServiceData>() {
        @Override
        public CheckServiceData createFromParcel(Parcel in) {
            return new CheckServiceData(in);
        }

        @Override
        public CheckServiceData[] newArray(int size) {
            return new CheckServiceData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCallForkStatus() {
        return callForkStatus;
    }

    public String getSecondaryDeviceIccid() {
        return secondaryDeviceIccid;
    }

    public String getServiceStatus() {
        return serviceStatus;
    }

    public String getSubscriptionStatus() {
        return subscriptionStatus;
    }

    public void setCallForkStatus(String callForkStatus) {
        this.callForkStatus = callForkStatus;
    }

    public void setLogSyncStatus(String logSyncStatus) {
        this.logSyncStatus = logSyncStatus;
    }

    public void setMsgSyncStatus(String msgSyncStatus) {
        this.msgSyncStatus = msgSyncStatus;
    }

    public void setSecondaryDeviceIccid(String secondaryDeviceIccid) {
        this.secondaryDeviceIccid = secondaryDeviceIccid;
    }

    public void setServiceStatus(String serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    public void setSubscriptionStatus(String subscriptionStatus) {
        this.subscriptionStatus = subscriptionStatus;
    }

    /**
     * Builds text such as {iccid : X, SubscriptionStatus : Y, ... , LogSync : Z}. A null field
     * prints as the word null, because string concatenation turns null into "null".
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{iccid : " + secondaryDeviceIccid);
        sb.append(", SubscriptionStatus : " + subscriptionStatus);
        sb.append(", Service : " + serviceStatus);
        sb.append(", Callfork : " + callForkStatus);
        sb.append(", MsgSync : " + msgSyncStatus);
        sb.append(", LogSync : " + logSyncStatus + "}");
        return sb.toString();
    }

    /**
     * This order must match the parcel constructor. Inside a response list, each CheckServiceData
     * element writes these six strings in turn.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.secondaryDeviceIccid);
        dest.writeString(this.subscriptionStatus);
        dest.writeString(this.serviceStatus);
        dest.writeString(this.callForkStatus);
        dest.writeString(this.msgSyncStatus);
        dest.writeString(this.logSyncStatus);
    }
}
