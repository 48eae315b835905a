/*
 * Gathers secondary-device details, an api key, an eid, and an email, package name and fingerprint
 * for a request whose offer type is fixed to SPACETIME_VPS. The device IMEI, model and software
 * version go to Request, and the seven other Request arguments are passed as null. The api key and
 * eid are final, while email, package name and fingerprint can be changed through setters.
 */
package com.samsung.android.companionservice.esimmanager.subscription.uimediator.message;

import com.samsung.android.companionservice.esimmanager.subscription.rest.samsung.model.Offer_Type;

public class RedeemSpacetimeOfferRequest extends Request
{
    /**
     * Final and set at initialisation, so every instance reports the same offer type whatever the
     * constructor receives.
     */
    private final  Offer_Type mOfferType = Offer_Type.SPACETIME_VPS;    // Constant: Represents the type of offer

    private final String     mApiKey;           // Represents the api key
    private final String     mSecondDeviceEid;  // Represents the eid Number from secondary device
    private       String     mEmailAddress;
    private       String     mPackageName;
    private       String     mFingerPrint;

    public RedeemSpacetimeOfferRequest(
            String secondaryDeviceImei,
            String secondaryDeviceEID,
            String secondaryDeviceModelName,
            String secondaryDeviceSwVersion,
            String apiKey,
            String emailAddress,
            String packageName,
            String fingerPrint)
    {
        // The argument order here differs from this constructor's own parameters: model comes
        // second and software version third, while the eid is kept locally instead.
        super(secondaryDeviceImei, secondaryDeviceModelName, secondaryDeviceSwVersion,
                null,null,null, null,
                null,null,null);
        this.mApiKey = apiKey;
        this.mSecondDeviceEid = secondaryDeviceEID;
        this.mEmailAddress = emailAddress;
        this.mPackageName = packageName;
        this.mFingerPrint = fingerPrint;
    }

    public String getApikey()
    {
        return mApiKey;
    }

    public String getEmailAddress()
    {
        return mEmailAddress;
    }

    public String getFingerPrint()
    {
        return mFingerPrint;
    }

    public Offer_Type getOfferType()
    {
        return mOfferType;
    }

    public String getPackageName()
    {
        return mPackageName;
    }

    public String getSecondDeviceEid()
    {
        return mSecondDeviceEid;
    }

    /**
     * Requires a non-null inherited IMEI and a non-null, non-empty eid. Unlike the eid, an empty
     * IMEI string passes, and the api key, email, package name and fingerprint are not checked.
     */
    public boolean isValidRequest()
    {
        return (this.mSecondaryDeviceImei != null) && (this.mSecondDeviceEid != null) && (!this.mSecondDeviceEid.isEmpty());
    }

    public void setEmailAddress(String emailAddress)
    {
        this.mEmailAddress = emailAddress;
    }

    public void setFingerPrint(String fingerPrint)
    {
        this.mFingerPrint = fingerPrint;
    }

    public void setPackageName(String packageName)
    {
        this.mPackageName = packageName;
    }

}
