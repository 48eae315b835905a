/*
 * Request for checking the service status of a secondary device: a check type, the EID and an
 * ICCID list, plus the common fields forwarded to Request. Setters can change the type, EID and
 * ICCID list after construction. isValidRequest looks only at the IMEI, so a request that passes
 * may still have a null type, EID or ICCID list.
 */
package com.samsung.android.companionservice.esimmanager.subscription.uimediator.message;

import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.CheckServiceType;
import com.samsung.android.companionservice.esimmanager.subscription.util.SubsLog;

import java.util.List;

public class CheckServiceStatusRequest extends Request {

    private CheckServiceType mType;
    private String mSecondaryDeviceEID;
    private List<String> mSecondaryDeviceIccid;

    public CheckServiceStatusRequest(
            CheckServiceType type,
            String secondaryDeviceImei,
            String secondaryDeviceEID,
            List<String> secondaryDeviceIccid,
            String secondaryDeviceModel,
            String secondaryDeviceSwVersion,
            String authCode,
            String acToken,
            String openIdState,
            String esAddress,
            String redirectUrl,
            String msisdn,
            String otpCode,
            Boolean lastPolling
    ) {
        super(secondaryDeviceImei,
                secondaryDeviceModel,
                secondaryDeviceSwVersion,
                authCode,
                acToken,
                openIdState,
                esAddress,
                redirectUrl,
                msisdn,
                otpCode);

        this.mType = type;
        this.mSecondaryDeviceEID = secondaryDeviceEID;
        this.mSecondaryDeviceIccid = secondaryDeviceIccid;
    }

    public String getSecondaryDeviceEID() {
        return mSecondaryDeviceEID;
    }

    /**
     * Returns the list as given, which may be null; there is no empty-list fallback like the one
     * in ChangeSubscriptionRequest.
     */
    public List<String> getSecondaryDeviceIccid() {
        return mSecondaryDeviceIccid;
    }

    public CheckServiceType getType() {
        return mType;
    }

    /**
     * A null or empty IMEI fails and is logged. Type, EID and ICCIDs are not examined.
     */
    public boolean isValidRequest() {
        if(mSecondaryDeviceImei == null || mSecondaryDeviceImei.isEmpty()) {
            SubsLog.d("incorrect secondaryDeviceImei");
            return false;
        }
        return true;
    }

    public void setSecondaryDeviceEID(String secondaryDeviceEID) {
        this.mSecondaryDeviceEID = secondaryDeviceEID;
    }

    public void setSecondaryDeviceIccid(List<String> secondaryDeviceIccid) {
        this.mSecondaryDeviceIccid = secondaryDeviceIccid;
    }

    public void setType(CheckServiceType type) {
        this.mType = type;
    }
}
