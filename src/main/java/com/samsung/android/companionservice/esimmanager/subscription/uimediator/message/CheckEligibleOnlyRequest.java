/*
 * Eligibility-check request that adds no fields of its own and forwards all ten common values to
 * Request unchanged.
 */
package com.samsung.android.companionservice.esimmanager.subscription.uimediator.message;

public class CheckEligibleOnlyRequest extends Request {

    public CheckEligibleOnlyRequest(String secondaryDeviceImei,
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
    }

    /**
     * Only the IMEI is checked: null or empty fails, and any other value passes. Nothing is
     * logged.
     */
    public boolean isValidRequest() {
        if(mSecondaryDeviceImei == null || mSecondaryDeviceImei.isEmpty()) {
            return false;
        }
        return true;
    }
}
