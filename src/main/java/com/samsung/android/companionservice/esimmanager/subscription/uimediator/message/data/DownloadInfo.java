/*
 * Mutable holder for a profile's activation code, ICCID and SM-DP address, all null until set. It
 * has no equals override, so comparing two instances, as StartSubscriptionResponse.equals does,
 * matches only the same object.
 */
package com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data;

public class DownloadInfo {
    String mActivationCode;
    String mProfileIccid;
    String mProfileSmdpAddress;

    public String getActivationCode() {
        return mActivationCode;
    }

    public String getProfileIccid() {
        return mProfileIccid;
    }

    public String getProfileSmdpAddress() {
        return mProfileSmdpAddress;
    }

    public void setActivationCode(String activationCode) {
        this.mActivationCode = activationCode;
    }

    public void setProfileIccid(String profileIccid) {
        this.mProfileIccid = profileIccid;
    }

    public void setProfileSmdpAddress(String profileSmdpAddress) {
        this.mProfileSmdpAddress = profileSmdpAddress;
    }
}
