/*
 * Holds the state of one eSIM profile as plain fields with getters and setters. Each setter stores
 * its argument as given, except setPlmn, setEnabled(String) and setKidsProfileByES. The enabled
 * flag is kept as a boolean but is also exchanged as the ENABLED and DISABLED strings through
 * getEnabled and setEnabled(String). setPlmn overwrites mMcc and mMnc, so whichever of setPlmn and
 * setMcc/setMnc runs last decides those values. The no-argument constructor fills most fields with
 * empty strings or "UNKNOWN", while the five-argument one leaves every field it doesn't take at
 * null, false or 0.
 */
package com.samsung.android.companionservice.esim.model;

import com.samsung.android.companionservice.esim.manager.CsGMFeatureManager;
import com.samsung.android.companionservice.esim.utils.CsEsimLog;
import com.samsung.android.companionservice.esim.utils.CsEsimUtil;

public class ProfileInfo {
    // State
    public static final String DISABLED = "disabled";
    /**
     * ENABLED and DISABLED are the only strings setEnabled(String) accepts and the only ones
     * getEnabled returns. The match is case-sensitive, so "Enabled" is rejected.
     */
    public static final String ENABLED = "enabled";
    private static final String TAG = ProfileInfo.class.getSimpleName();
    private boolean mEnabled;
    private boolean mIsKidsProfile;
    private int mPpr;
    private String mCarrierName;
    private String mDisplayName;
    private String mGID;
    private String mMcc;
    private String mMnc;
    private String mNetworkActivated;
    /**
     * Compared case-insensitively against "SUPPORT" by isOneNumberSupported, so any other value,
     * including "UNKNOWN", counts as unsupported.
     */
    private String mOneNumberState;
    private String mPlmn;
    private String mPrimaryDeviceIMSI;
    private String mProfileId;
    private String mProfileName;
    private String mProfileNickname;
    private String mProvisioning;
    private String mSubscriptionState;
    private String subscriptionType;

    /**
     * Empty strings and "UNKNOWN" keep most getters from returning null. mCarrierName, mPlmn,
     * mProfileNickname and subscriptionType still start as null, and mPpr as 0.
     */
    public ProfileInfo() {
        this.mProfileId = "";
        this.mProfileName = "";
        this.mDisplayName = "";
        this.mMcc = "";
        this.mMnc = "";
        this.mEnabled = false;
        this.mOneNumberState = "UNKNOWN";
        this.mSubscriptionState = "UNKNOWN";
        this.mNetworkActivated = "UNKNOWN";
        this.mProvisioning = "";
        this.mPrimaryDeviceIMSI = "";
        this.mIsKidsProfile = false;
        this.mGID = "";
    }

    /**
     * Fields not passed here stay null, so getDisplayName, getOneNumberState and others return
     * null for a profile built this way. isOneNumberSupported still returns false, because
     * "SUPPORT".equalsIgnoreCase(null) is false.
     */
    public ProfileInfo(String profileId, String profileName, String mcc, String mnc, boolean enabled) {
        this.mProfileId = profileId;
        this.mProfileName = profileName;
        this.mMcc = mcc;
        this.mMnc = mnc;
        this.mEnabled = enabled;
    }

    public static String getTAG() {
        return TAG;
    }

    public String getCarrierName() {
        return this.mCarrierName;
    }

    public String getDisplayName() {
        return this.mDisplayName;
    }

    public String getEnabled() {
        return this.mEnabled ? ENABLED : DISABLED;
    }

    public String getGID() {
        return this.mGID;
    }

    public String getMcc() {
        return this.mMcc;
    }

    public String getMnc() {
        return this.mMnc;
    }

    public String getNetworkActivated() {
        return this.mNetworkActivated;
    }

    public String getOneNumberState() {
        return this.mOneNumberState;
    }

    public String getPlmn() {
        return this.mPlmn;
    }

    public int getPpr() {
        return this.mPpr;
    }

    public String getPrimaryDeviceIMSI() {
        return this.mPrimaryDeviceIMSI;
    }

    public String getProfileId() {
        return this.mProfileId;
    }

    public String getProfileName() {
        return this.mProfileName;
    }

    public String getProfileNickname() {
        return this.mProfileNickname;
    }

    public String getProvisioning() {
        return this.mProvisioning;
    }

    public String getSubscriptionType() {
        return this.subscriptionType;
    }

    public boolean isEnabled() {
        return this.mEnabled;
    }

    public boolean isKidsProfile() {
        return this.mIsKidsProfile;
    }

    public boolean isOneNumberSupported() {
        return "SUPPORT".equalsIgnoreCase(this.mOneNumberState);
    }

    public void setCarrierName(String carrierName) {
        this.mCarrierName = carrierName;
    }

    public void setDisplayName(String displayName) {
        this.mDisplayName = displayName;
    }

    // Returns false when the state is neither enabled nor disabled
    public boolean setEnabled(String state) {
        // When state matches neither constant, mEnabled keeps its previous value.
        if (ENABLED.equals(state)) {
            this.mEnabled = true;
        } else if (DISABLED.equals(state)) {
            this.mEnabled = false;
        } else {
            return false;
        }
        return true;
    }

    public void setEnabled(boolean enabled) {
        this.mEnabled = enabled;
    }

    public void setGID(String GID) {
        this.mGID = GID;
    }

    public void setKidsProfile(boolean isProfile) {
        this.mIsKidsProfile = isProfile;
    }

    public void setKidsProfileByES(String deviceId, String status) {
        // Only the exact, case-sensitive status "FAMILYNUMBER" marks the profile as a kids profile
        // directly. Any other status, including null, defers to CsGMFeatureManager for this
        // device.
        this.mIsKidsProfile = "FAMILYNUMBER".equals(status) ? true : CsGMFeatureManager.INSTANCE.isFamilyNumberFromSGC(deviceId);
    }

    public void setMcc(String mcc) {
        this.mMcc = mcc;
    }

    public void setMnc(String mnc) {
        this.mMnc = mnc;
    }

    public void setNetworkActivated(String networkActivated) {
        this.mNetworkActivated = networkActivated;
    }

    public void setOneNumberState(String oneNumberState) {
        this.mOneNumberState = oneNumberState;
    }

    public void setPlmn(String plmn) {
        this.mPlmn = plmn;
        try {
            // Integer.parseInt throws NumberFormatException for null, non-digit text or values
            // above Integer.MAX_VALUE, and the catch then sets both codes to null.
            Integer.parseInt(plmn);
            // A value longer than three characters splits into a three-character MCC and the rest
            // as MNC: "12345" gives mcc "123" and mnc "45".
            if (plmn.length() > 3) {
                this.mMcc = plmn.substring(0, 3);
                this.mMnc = plmn.substring(3);
                return;
            }
            // A value of three characters or fewer is kept whole as the MCC, and mMnc keeps
            // whatever it held before.
            this.mMcc = plmn;
            CsEsimLog.e(TAG, "setPlmn() - plmn value is not correct : " + plmn);
        } catch (NumberFormatException e) {
            CsEsimLog.e(TAG, "setPlmn() - plmn value is not Integer : " + plmn);
            this.mMcc = null;
            this.mMnc = null;
        }
    }

    public void setPpr(int ppr) {
        this.mPpr = ppr;
    }

    public void setPrimaryDeviceIMSI(String primaryDeviceIMSI) {
        this.mPrimaryDeviceIMSI = primaryDeviceIMSI;
    }

    public void setProfileId(String profileId) {
        this.mProfileId = profileId;
    }

    public void setProfileName(String profileName) {
        this.mProfileName = profileName;
    }

    public void setProfileNickname(String profileNickname) {
        this.mProfileNickname = profileNickname;
    }

    public void setProvisioning(String provisioning) {
        this.mProvisioning = provisioning;
    }

    public void setSubscriptionState(String subscriptionState) {
        this.mSubscriptionState = subscriptionState;
    }

    public void setSubscriptionType(String type) {
        this.subscriptionType = type;
    }

    @Override
    public String toString() {
        // The profile id goes through CsEsimUtil.convertLog, while other fields print as stored.
        // GID, PLMN, IMSI, provisioning, nickname and the subscription fields are left out.
        return "{ ProfileId : " + CsEsimUtil.convertLog(this.mProfileId) + ", ProfileName : " + this.mProfileName + ", CarrierName : " + this.mCarrierName + ", DisplayName : " + this.mDisplayName + ", Mcc : " + this.mMcc + ", Mnc : " + this.mMnc + ", Enabled : " + this.mEnabled + ", mOneNumberState : " + this.mOneNumberState + ", Ppr : " + this.mPpr + ", NetworkActivated : " + this.mNetworkActivated + ", mIsKidsProfile : " + this.mIsKidsProfile + "}";
    }
}
