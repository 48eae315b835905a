/*
 * Holds the inputs for changing a subscription on a secondary device: the change type, the
 * device's ICCID list, IMSI and EID, plus the IMEI, model, software version, auth and contact
 * fields that the constructor forwards to Request. isValidReqeust reports whether a type, a
 * non-empty IMEI and a non-empty EID are present; ICCIDs and IMSI are optional. Two getters read
 * the ICCID list: getIccidList swaps a null list for a stored empty one, while
 * getSecondaryDeviceIccid returns the field as it is.
 */
package com.samsung.android.companionservice.esimmanager.subscription.uimediator.message;

import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.ChangeSubscriptionType;
import com.samsung.android.companionservice.esimmanager.subscription.util.SubsLog;

import java.util.ArrayList;
import java.util.List;

public class ChangeSubscriptionRequest extends Request {
    private ChangeSubscriptionType mType;
    private List<String> mSecondaryDeviceIccid;
    private String mSecondaryDeviceImsi;
    private String mSecondaryDeviceEID;

    public ChangeSubscriptionRequest(ChangeSubscriptionType type,
                                     List<String> secondaryDeviceIccid,
                                     String secondaryDeviceImsi,
                                     String secondaryDeviceImei,
                                     String secondaryDeviceEID,
                                     String secondaryDeviceModel,
                                     String secondaryDeviceSwVersion,
                                     String authCode,
                                     String acToken,
                                     String openIdState,
                                     String esAddress,
                                     String redirectUrl,
                                     String msisdn,
                                     String otpCode) {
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
        this.mSecondaryDeviceIccid = secondaryDeviceIccid;
        this.mSecondaryDeviceImsi = secondaryDeviceImsi;
        this.mSecondaryDeviceEID = secondaryDeviceEID;
    }

    /**
     * Checks type, then IMEI, then EID, and stops at the first failure after logging which field
     * was wrong. For example, a null type with an empty EID logs only the type message. ICCIDs and
     * IMSI are not checked.
     */
    public boolean isValidReqeust() {
        if(mType == null) {
            SubsLog.d("incorrect subscriptionType");
            return false;
        }
        if(mSecondaryDeviceImei == null || mSecondaryDeviceImei.isEmpty()) {
            SubsLog.d("incorrect secondaryDeviceIMEI");
            return false;
        }
        if(mSecondaryDeviceEID == null || mSecondaryDeviceEID.isEmpty()) {
            SubsLog.d("incorrect secondaryDeviceEID");
            return false;
        }
        return true;
    }

    /**
     * Never returns null. A null list is replaced by a new empty list that is kept in the field,
     * so later calls to getSecondaryDeviceIccid see that same list, and items a caller adds to it
     * stay in the request.
     */
    public List<String> getIccidList() {
        if(mSecondaryDeviceIccid == null) {
            mSecondaryDeviceIccid = new ArrayList<>();
        }
        return mSecondaryDeviceIccid;
    }

    public String getSecondaryDeviceEID() {
        return mSecondaryDeviceEID;
    }

    /**
     * Unlike getIccidList, this returns null when no list was given and getIccidList has not yet
     * been called.
     */
    public List<String> getSecondaryDeviceIccid() {
        return mSecondaryDeviceIccid;
    }

    public String getSecondaryDeviceImsi() {
        return mSecondaryDeviceImsi;
    }

    public ChangeSubscriptionType getType() {
        return mType;
    }

    /**
     * Returns the same field as getType.
     */
    public ChangeSubscriptionType getmType() {
        return mType;
    }
}
