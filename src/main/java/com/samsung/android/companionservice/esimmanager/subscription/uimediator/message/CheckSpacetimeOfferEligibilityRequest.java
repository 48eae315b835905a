/*
 * Request for checking eligibility for one fixed offer type on a secondary device. Only the IMEI,
 * model and software version reach Request; the seven auth and contact fields are passed as null.
 * The EID, API key and offer type are fixed once constructed, while the package name and
 * fingerprint have setters.
 */
package com.samsung.android.companionservice.esimmanager.subscription.uimediator.message;

import com.samsung.android.companionservice.esimmanager.subscription.rest.samsung.model.Offer_Type;

public class CheckSpacetimeOfferEligibilityRequest extends Request {

    private final String mSecondDeviceEid;
    private String mPackageName;
    private String mFingerPrint;
    private final String mApiKey;
    /**
     * Always SPACETIME_VPS, since it is final and initialized here.
     */
    private final Offer_Type mOfferType = Offer_Type.SPACETIME_VPS;

    public CheckSpacetimeOfferEligibilityRequest(
            String secondaryDeviceImei,
            String secondaryDeviceEID,
            String secondaryDeviceModel,
            String secondaryDeviceSwVersion,
            String apiKey,
            String pkgName,
            String fingerPrint) {
        // Auth code, token, state, address, redirect URL, MSISDN and OTP are all null for this
        // request.
        super(secondaryDeviceImei,
                secondaryDeviceModel,
                secondaryDeviceSwVersion,
                null,
                null,
                null,
                null,
                null,
                null,
                null);
        this.mApiKey = apiKey;
        this.mSecondDeviceEid = secondaryDeviceEID;
        this.mPackageName = pkgName;
        this.mFingerPrint = fingerPrint;
    }

    public String getApikey() {
        return mApiKey;
    }

    public String getFingerPrint() {
        return mFingerPrint;
    }

    public Offer_Type getOfferType() {
        return mOfferType;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public String getSecondDeviceEid() {
        return mSecondDeviceEid;
    }

    /**
     * The IMEI must be non-null and the EID non-null and non-empty; an empty IMEI passes.
     */
    public boolean isValidRequest() {
        // For example, an IMEI of "" with an EID of "X" returns true, while a null IMEI fails
        // whatever the EID is.
        if ((this.mSecondaryDeviceImei == null)
                || this.mSecondDeviceEid == null
                || this.mSecondDeviceEid.isEmpty()) {
            return false;
        }
        return true;
    }

    public void setPackageName(String pkgName) {
        this.mPackageName = pkgName;
    }

    public void setFingerPrint(String fingerPrint) {
        this.mFingerPrint = fingerPrint;
    }

}
