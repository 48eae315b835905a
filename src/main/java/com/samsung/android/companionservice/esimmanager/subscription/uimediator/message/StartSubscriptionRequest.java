/*
 * Request for starting a subscription for a secondary device, adding a scenario type, ICCID list,
 * IMSI and EID to the device and authorization values passed up to Request. isValidReqeust checks
 * only the scenario, IMEI and EID, so IMSI and ICCIDs may be absent in a valid request.
 */
package com.samsung.android.companionservice.esimmanager.subscription.uimediator.message;

import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.ScenarioType;
import com.samsung.android.companionservice.esimmanager.subscription.util.SubsLog;

import java.util.ArrayList;
import java.util.List;

public class StartSubscriptionRequest extends Request {
    private ScenarioType mScenarioType;
    private String mSecondaryDeviceEID;
    private List<String> mSecondaryDeviceIccid;
    private String mSecondaryDeviceImsi;

    public StartSubscriptionRequest(ScenarioType scenarioType, List<String> secondaryDeviceIccid, String secondaryDeviceImsi, String secondaryDeviceImei, String secondaryDeviceEID, String secondaryDeviceModel, String secondaryDeviceSwVersion, String authCode, String acToken, String openIdState, String esAddress, String redirectUrl, String msisdn, String otpCode) {
        super(secondaryDeviceImei, secondaryDeviceModel, secondaryDeviceSwVersion, authCode, acToken, openIdState, esAddress, redirectUrl, msisdn, otpCode);
        this.mScenarioType = scenarioType;
        this.mSecondaryDeviceIccid = secondaryDeviceIccid;
        this.mSecondaryDeviceImsi = secondaryDeviceImsi;
        this.mSecondaryDeviceEID = secondaryDeviceEID;
    }

    /**
     * Swaps a null ICCID list for a new empty list and keeps it, so after this call
     * getSecondaryDeviceIccid returns that same list instead of null. Before it,
     * getSecondaryDeviceIccid may still return null.
     */
    public List<String> getIccidList() {
        if (this.mSecondaryDeviceIccid == null) {
            this.mSecondaryDeviceIccid = new ArrayList();
        }
        return this.mSecondaryDeviceIccid;
    }

    public ScenarioType getScenarioType() {
        return this.mScenarioType;
    }

    public String getSecondaryDeviceEID() {
        return this.mSecondaryDeviceEID;
    }

    public List<String> getSecondaryDeviceIccid() {
        return this.mSecondaryDeviceIccid;
    }

    public String getSecondaryDeviceImsi() {
        return this.mSecondaryDeviceImsi;
    }

    /**
     * Checks run in order and stop at the first failure, logging which value was wrong. For
     * example, a set scenario, an IMEI of "" and a set EID return false and log the IMEI message.
     */
    public boolean isValidReqeust() {
        if (this.mScenarioType == null) {
            SubsLog.d("incorrect scenarioType");
            return false;
        }
        String imei = this.mSecondaryDeviceImei;
        if (imei == null || imei.isEmpty()) {
            SubsLog.d("incorrect secondaryDeviceIMEI");
            return false;
        }
        String eid = this.mSecondaryDeviceEID;
        // The EID must be non-null and non-empty; this is the last check, so passing it makes the
        // request valid.
        if (eid != null && !eid.isEmpty()) {
            return true;
        }
        SubsLog.d("incorrect secondaryDeviceEID");
        return false;
    }
}
