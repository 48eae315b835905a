/*
 * Carries one subscription's companion configuration: a vendor code, an ICCID and six integer
 * status values. The constructor sets every field and the class offers only getters, so an
 * instance never changes after it is built.
 */
package com.samsung.android.companionservice.esimmanager.subscription.flow.data;

public class CompanionConfiguration {
    private int mCallForStatus;
    private int mCallFwdSupplStatus;
    private int mEntitlementServerVendor;
    private String mIccid;

    private int mLogSyncStatus;
    private int mMSgSyncStatus;

    private int mServiceStatus;

    /**
     * Parameters go in this order: vendor, iccid, service, call-forward, message sync, log sync,
     * supplementary call-forward. This differs from the field and getter listing, and all but
     * iccid are ints, so a swapped argument still compiles and goes unnoticed.
     */
    public CompanionConfiguration(int entitlementServerVendor, String iccid, int serviceStatus, int callForStatus,
            int MSgSyncStatus, int logSyncStatus, int callFwdSupplStatus) {
        this.mEntitlementServerVendor = entitlementServerVendor;
        this.mIccid = iccid;
        this.mServiceStatus = serviceStatus;
        this.mCallForStatus = callForStatus;
        this.mMSgSyncStatus = MSgSyncStatus;
        this.mLogSyncStatus = logSyncStatus;
        this.mCallFwdSupplStatus = callFwdSupplStatus;
    }

    public int getCallForStatus() {
        return mCallForStatus;
    }

    public int getCallFwdSupplStatus() {
        return mCallFwdSupplStatus;
    }

    public int getEntitlementServerVendor() {
        return mEntitlementServerVendor;
    }

    /**
     * Returned exactly as passed in, which can be null because the constructor does no checks.
     */
    public String getIccid() {
        return mIccid;
    }

    public int getLogSyncStatus() {
        return mLogSyncStatus;
    }

    public int getMSgSyncStatus() {
        return mMSgSyncStatus;
    }

    public int getServiceStatus() {
        return mServiceStatus;
    }
}
