/*
 * Carries one eSIM profile's identifiers, names, network codes, enabled state, PPR type, GID and
 * kids flag as a mutable object. The enabled state also travels as the text "enabled" or
 * "disabled", which setEnabled(String) and getEnabled convert in both directions. setPlmn splits a
 * numeric PLMN into MCC and MNC, and setPprType maps integer codes to PprType.
 */
package com.samsung.android.waterplugin.esim.model;

import com.samsung.android.watchfaces.premiumanalog.LogUtils;
import com.samsung.android.waterplugin.esim.log.EsimLog;

public class ProfileInfo {
    private static final String TAG = "ProfileInfo";
    public static final String DISABLED = "disabled";
    public static final String ENABLED = "enabled";
    public static final String PROFILE_ID = "profile_id";
    private String mCarrierName;
    private String mDisplayName;
    private String mProfileId;
    private String mProfileName;
    private String mMcc;
    private String mMnc;
    private String mPlmn;
    private boolean mEnabled;
    private PprType mPprType;
    private String mGID;
    private boolean mIsKidsProfile;

    public void setEnabled(boolean enabled) {
        this.mEnabled = enabled;
    }

    /**
     * Exact, case-sensitive match. Any other text, including null or "Enabled", leaves the state
     * unchanged and returns false so the caller can tell.
     */
    public boolean setEnabled(String enabled) {
        if (ENABLED.equals(enabled)) {
            this.mEnabled = true;
        } else if (DISABLED.equals(enabled)) {
            this.mEnabled = false;
        } else {
            return false;
        }
        return true;
    }

    /**
     * Strings default to empty and the PPR type to NONE; carrier and display names stay null.
     */
    public ProfileInfo() {
        this.mProfileId = "";
        this.mProfileName = "";
        this.mMcc = "";
        this.mMnc = "";
        this.mEnabled = false;
        this.mPprType = PprType.NONE;
        this.mPlmn = "";
        this.mGID = "";
    }

    /**
     * Stores the arguments unchecked and leaves GID, carrier name and display name null. MCC and
     * MNC are taken as given, not derived from plmn.
     */
    public ProfileInfo(String profileId, String profileName, String mcc, String mnc, boolean enabled, PprType pprType, String plmn) {
        this.mProfileId = profileId;
        this.mProfileName = profileName;
        this.mMcc = mcc;
        this.mMnc = mnc;
        this.mEnabled = enabled;
        this.mPprType = pprType;
        this.mPlmn = plmn;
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

    public String getPlmn() {
        return this.mPlmn;
    }

    public PprType getPprType() {
        return this.mPprType;
    }

    public String getProfileId() {
        return this.mProfileId;
    }

    public String getProfileName() {
        return this.mProfileName;
    }

    public boolean isEnabled() {
        return this.mEnabled;
    }

    public boolean isKidsProfile() {
        return this.mIsKidsProfile;
    }

    public void setCarrierName(String carrierName) {
        this.mCarrierName = carrierName;
    }

    public void setDisplayName(String displayName) {
        this.mDisplayName = displayName;
    }

    public void setGID(String gid) {
        this.mGID = gid;
    }

    public void setKidsProfile(boolean isKidsProfile) {
        this.mIsKidsProfile = isKidsProfile;
    }

    /**
     * The raw value is kept even when it cannot be split. A numeric value longer than three
     * characters is split after the third: "45005" gives MCC "450" and MNC "05", keeping leading
     * zeros.
     */
    public void setPlmn(String plmn) {
        this.mPlmn = plmn;
        try {
            // Used only to reject non-numeric text. Null, "abc" or a value too large for an int,
            // such as eleven digits, throws NumberFormatException, and both codes become null.
            Integer.parseInt(plmn);
            if (plmn.length() > 3) {
                this.mMcc = plmn.substring(0, 3);
                this.mMnc = plmn.substring(3, plmn.length());
                return;
            }
            // Three characters or fewer fill only the MCC; the MNC keeps its previous value.
            this.mMcc = plmn;
            EsimLog.dw(TAG, "setPlmn() - plmn value is not correct : " + plmn);
        } catch (NumberFormatException e) {
            LogUtils.esimWarnString("setPlmn() - plmn value is not Integer : ", plmn, TAG);
            this.mMnc = null;
            this.mMcc = null;
        }
    }

    /**
     * 1, 2 and 3 select PPR1_ONLY, PPR2_ONLY and BOTH; any other value, such as 0 or 4, resets the
     * type to NONE.
     */
    public void setPprType(int ppr) {
        if (ppr == 1) {
            this.mPprType = PprType.PPR1_ONLY;
        } else if (ppr == 2) {
            this.mPprType = PprType.PPR2_ONLY;
        } else if (ppr == 3) {
            this.mPprType = PprType.BOTH;
        } else {
            this.mPprType = PprType.NONE;
        }
    }

    public void setProfileId(String profileId) {
        this.mProfileId = profileId;
    }

    public void setProfileName(String profileName) {
        this.mProfileName = profileName;
    }

    /**
     * PLMN, GID and the kids flag are left out of this text.
     */
    @Override
    public String toString() {
        return "{ ProfileId : " + this.mProfileId + ", ProfileName : " + this.mProfileName + ", CarrierName : " + this.mCarrierName + ", DisplayName : " + this.mDisplayName + ", Mcc : " + this.mMcc + ", Mnc : " + this.mMnc + ", Enabled : " + this.mEnabled + ", PprType : " + this.mPprType + "}";
    }
}
