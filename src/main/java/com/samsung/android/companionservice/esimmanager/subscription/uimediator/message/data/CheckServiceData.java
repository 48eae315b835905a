/*
 * Describes the service state of a secondary device: its ICCID, its subscription and service
 * status, and three service-support values for call forking, message sync and log sync. It is
 * built either through the six-argument constructor or through the nested builder, and it stays
 * mutable through setters afterwards. equals, hashCode and toString all cover the same six fields,
 * so two instances with matching values compare equal and hash alike.
 */
package com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data;

import java.util.Objects;

public class CheckServiceData {
    private String mSecondaryDeviceIccid;
    private SubscriptionStatus mSubscriptionStatus;
    private ServiceStatus mServiceStatus;
    private ServiceSupport mCallForkStatus;
    private ServiceSupport mMsgSyncStatus;
    private ServiceSupport mLogSyncStatus;

    /**
     * Parameters follow the field order; call fork, message sync and log sync share the
     * ServiceSupport type, so swapping them compiles silently.
     */
    public CheckServiceData(String secondaryDeviceIccid, SubscriptionStatus subscriptionStatus,
                            ServiceStatus serviceStatus, ServiceSupport callForkStatus,
                            ServiceSupport msgSyncStatus, ServiceSupport logSyncStatus) {
        this.mSecondaryDeviceIccid = secondaryDeviceIccid;
        this.mSubscriptionStatus = subscriptionStatus;
        this.mServiceStatus = serviceStatus;
        this.mCallForkStatus = callForkStatus;
        this.mMsgSyncStatus = msgSyncStatus;
        this.mLogSyncStatus = logSyncStatus;
    }

    public static CheckServiceDataBuilder builder() {
        return new CheckServiceDataBuilder();
    }

    /**
     * Only the ICCID goes through Objects.equals, so two null ICCIDs match. The other five fields
     * are compared with ==, which holds only when both sides refer to the same instance or are
     * both null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CheckServiceData that = (CheckServiceData) o;
        return Objects.equals(mSecondaryDeviceIccid, that.mSecondaryDeviceIccid) && mSubscriptionStatus == that.mSubscriptionStatus && mServiceStatus == that.mServiceStatus && mCallForkStatus == that.mCallForkStatus && mMsgSyncStatus == that.mMsgSyncStatus && mLogSyncStatus == that.mLogSyncStatus;
    }

    public ServiceSupport getCallForkStatus() {
        return mCallForkStatus;
    }

    public ServiceSupport getLogSyncStatus() {
        return mLogSyncStatus;
    }

    public ServiceSupport getMsgSyncStatus() {
        return mMsgSyncStatus;
    }

    public String getSecondaryDeviceIccid() {
        return mSecondaryDeviceIccid;
    }

    public ServiceStatus getServiceStatus() {
        return mServiceStatus;
    }

    public SubscriptionStatus getSubscriptionStatus() {
        return mSubscriptionStatus;
    }

    /**
     * Uses the six fields that equals() checks. Because setters can change them, an instance used
     * as a key in a hash-based collection gives a different hash after any setter call.
     */
    @Override
    public int hashCode() {
        return Objects.hash(mSecondaryDeviceIccid, mSubscriptionStatus, mServiceStatus, mCallForkStatus, mMsgSyncStatus, mLogSyncStatus);
    }

    public void setCallForkStatus(ServiceSupport callForkStatus) {
        this.mCallForkStatus = callForkStatus;
    }

    public void setLogSyncStatus(ServiceSupport logSyncStatus) {
        this.mLogSyncStatus = logSyncStatus;
    }

    public void setMsgSyncStatus(ServiceSupport msgSyncStatus) {
        this.mMsgSyncStatus = msgSyncStatus;
    }

    public void setSecondaryDeviceIccid(String secondaryDeviceIccid) {
        this.mSecondaryDeviceIccid = secondaryDeviceIccid;
    }

    public void setServiceStatus(ServiceStatus serviceStatus) {
        this.mServiceStatus = serviceStatus;
    }

    public void setSubscriptionStatus(SubscriptionStatus subscriptionStatus) {
        this.mSubscriptionStatus = subscriptionStatus;
    }

    /**
     * Quotes the ICCID and prints the other fields through their own toString; a null field
     * appears as null.
     */
    @Override
    public String toString() {
        return "CheckServiceData{" + "mSecondaryDeviceIccid='" + mSecondaryDeviceIccid + '\'' + ", mSubscriptionStatus=" + mSubscriptionStatus + ", mServiceStatus=" + mServiceStatus + ", mCallForkStatus=" + mCallForkStatus + ", mMsgSyncStatus=" + mMsgSyncStatus + ", mLogSyncStatus=" + mLogSyncStatus + '}';
    }

    /**
     * Starts with every field null; build() may be called at any time and passes whatever has been
     * set.
     */
    public static class CheckServiceDataBuilder {
        private ServiceSupport callForkStatus;
        private ServiceSupport logSyncStatus;
        private ServiceSupport msgSyncStatus;
        private String secondaryDeviceIccid;
        private ServiceStatus serviceStatus;
        private SubscriptionStatus subscriptionStatus;

        /**
         * Reorders the builder's alphabetically listed fields into the constructor's parameter
         * order; each call yields a new object from the current values.
         */
        public CheckServiceData build() {
            return new CheckServiceData(secondaryDeviceIccid, subscriptionStatus, serviceStatus,
                    callForkStatus, msgSyncStatus, logSyncStatus);
        }

        /**
         * Each setter returns this so calls chain, e.g.
         * builder().serviceStatus(s).callForkStatus(c).build(); setting a field twice keeps the
         * last value.
         */
        public CheckServiceDataBuilder callForkStatus(ServiceSupport callForkStatus) {
            this.callForkStatus = callForkStatus;
            return this;
        }

        public CheckServiceDataBuilder logSyncStatus(ServiceSupport logSyncStatus) {
            this.logSyncStatus = logSyncStatus;
            return this;
        }

        public CheckServiceDataBuilder msgSyncStatus(ServiceSupport msgSyncStatus) {
            this.msgSyncStatus = msgSyncStatus;
            return this;
        }

        public CheckServiceDataBuilder secondaryDeviceIccid(String secondaryDeviceIccid) {
            this.secondaryDeviceIccid = secondaryDeviceIccid;
            return this;
        }

        public CheckServiceDataBuilder serviceStatus(ServiceStatus serviceStatus) {
            this.serviceStatus = serviceStatus;
            return this;
        }

        public CheckServiceDataBuilder subscriptionStatus(SubscriptionStatus subscriptionStatus) {
            this.subscriptionStatus = subscriptionStatus;
            return this;
        }
    }
}
