/*
 * Bundles what is needed to set operator information for one slot: the slot index, the primary MCC
 * and MNC, operator data, descriptive strings and two mode flags. Instances are built only through
 * the ten-argument constructor, and setters can change any field afterwards. isValidRequest checks
 * just the slot index and the three required strings, so the remaining fields may be null or empty
 * and still pass.
 */
package com.samsung.android.companionservice.esimmanager.subscription.uimediator.message;

import com.samsung.android.companionservice.esimmanager.subscription.util.SubsLog;

public class SetOperatorInfoRequest {

    private int mSlotIndex;
    private String mPrimaryMcc;
    private String mPrimaryMnc;
    private String mOperatorData;
    private String mGmAppName;
    private String mGmVersion;
    private String mSecondaryDeviceNickName;
    private String mSecondaryDeviceModel;
    private boolean bB2bMode;
    private boolean bKidsMode;

    /**
     * Stores each argument as given. Validity is checked only when isValidRequest is called, so an
     * instance built with bad values exists until then.
     */
    public SetOperatorInfoRequest(int slotIndex, String primaryMcc, String primaryMnc,
            String operatorData, String gmAppname, String gmVersion,
            String secondaryDeviceNickName, String secondaryDeviceModel, boolean isB2b, boolean isKidsMode) {
        mSlotIndex = slotIndex;
        mPrimaryMcc = primaryMcc;
        mPrimaryMnc = primaryMnc;
        mOperatorData = operatorData;
        mGmAppName = gmAppname;
        mGmVersion = gmVersion;
        mSecondaryDeviceNickName = secondaryDeviceNickName;
        mSecondaryDeviceModel = secondaryDeviceModel;
        bB2bMode = isB2b;
        bKidsMode = isKidsMode;
    }

    public String getGmAppName() {
        return mGmAppName;
    }

    public String getGmVersion() {
        return mGmVersion;
    }

    public String getOperatorData() {
        return mOperatorData;
    }

    public String getPrimaryMcc() {
        return mPrimaryMcc;
    }

    public String getPrimaryMnc() {
        return mPrimaryMnc;
    }

    public String getSecondaryDeviceModel() {
        return mSecondaryDeviceModel;
    }

    public String getSecondaryDeviceNickName() {
        return mSecondaryDeviceNickName;
    }

    public int getSlotIndex() {
        return mSlotIndex;
    }

    public boolean isB2B() {
        return bB2bMode;
    }

    public boolean isKidsMode() {
        return bKidsMode;
    }

    /**
     * Checks run in order and stop at the first failure, which is logged. For example, slot 1 with
     * MCC and MNC set but operator data empty passes the first three checks, fails only the last
     * and returns false.
     */
    public boolean isValidRequest() {
        // Only slot indexes 0 and 1 are accepted; -1 or 2 fail here.
        if (mSlotIndex != 0 && mSlotIndex != 1) {
            SubsLog.d("incorrect slotIndex : " + mSlotIndex);
            return false;
        }

        // Null and the empty string both fail. A whitespace value such as a single space passes
        // because only length is tested.
        if (mPrimaryMcc == null || mPrimaryMcc.isEmpty()) {
            SubsLog.d("incorrect primaryMcc");
            return false;
        }

        if (mPrimaryMnc == null || mPrimaryMnc.isEmpty()) {
            SubsLog.d("incorrect primaryMnc");
            return false;
        }

        if (mOperatorData == null || mOperatorData.isEmpty()) {
            SubsLog.d("incorrect operatorData");
            return false;
        }

        return true;
    }

    public void setB2B(boolean mode) {
        bB2bMode = mode;
    }

    public void setGmAppName(String gmAppName) {
        mGmAppName = gmAppName;
    }

    public void setGmVersion(String gmVersion) {
        mGmVersion = gmVersion;
    }

    public void setKidsMode(boolean mode) {
        bKidsMode = mode;
    }

    public void setOperatorData(String operatorData) {
        mOperatorData = operatorData;
    }

    public void setPrimaryMcc(String primaryMcc) {
        mPrimaryMcc = primaryMcc;
    }

    public void setPrimaryMnc(String primaryMnc) {
        mPrimaryMnc = primaryMnc;
    }

    public void setSecondaryDeviceModel(String secondaryDeviceModel) {
        mSecondaryDeviceModel = secondaryDeviceModel;
    }

    public void setSecondaryDeviceNickName(String secondaryDeviceNickName) {
        mSecondaryDeviceNickName = secondaryDeviceNickName;
    }

    public void setSlotIndex(int slotIndex) {
        mSlotIndex = slotIndex;
    }
}
