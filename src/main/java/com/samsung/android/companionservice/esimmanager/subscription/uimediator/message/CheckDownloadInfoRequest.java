/*
 * Request for the download information of a secondary device; it adds a replaceable EID to the
 * common fields that the constructor forwards to Request.
 */
package com.samsung.android.companionservice.esimmanager.subscription.uimediator.message;

public class CheckDownloadInfoRequest extends Request {

    private String mSecondaryDeviceEID;

    public CheckDownloadInfoRequest(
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

        // The EID is kept here rather than in Request, and setSecondaryDeviceEID can replace it
        // after construction.
        this.mSecondaryDeviceEID = secondaryDeviceEID;
    }

    public String getSecondaryDeviceEID() {
        return mSecondaryDeviceEID;
    }

    public void setSecondaryDeviceEID(String secondaryDeviceEID) {
        this.mSecondaryDeviceEID = secondaryDeviceEID;
    }
}
