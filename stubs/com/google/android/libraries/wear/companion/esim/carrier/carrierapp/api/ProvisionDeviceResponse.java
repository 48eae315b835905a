/* Stand-in for the wear companion SDK's carrier eSIM provisioning API (not served): the carrier app's answer, an activation code or why there is none. */
package com.google.android.libraries.wear.companion.esim.carrier.carrierapp.api;

public final class ProvisionDeviceResponse {
    /** How the request ended. */
    public enum ResultCode {
        SUCCESS,
        UNKNOWN_FAILURE,
        UNSUPPORTED_CARRIER_APP_VERSION,
        UNSUPPORTED_WEAR_COMPANION_APP_VERSION,
        UNSUPPORTED_DEVICE_BUILD_VERSION,
        TOO_MANY_DEVICES,
        PHONE_SERVICE_NOT_ACTIVE,
        UNSUPPORTED_PLAN,
        PHONE_ALREADY_PAIRED
    }

    private final ResultCode resultCode;
    private final String activationCode;
    private final String carrierErrorCode;

    public ProvisionDeviceResponse(ResultCode resultCode, String activationCode, String carrierErrorCode) {
        this.resultCode = resultCode;
        this.activationCode = activationCode;
        this.carrierErrorCode = carrierErrorCode;
    }

    public ResultCode getResultCode() {
        return resultCode;
    }

    public String getActivationCode() {
        return activationCode;
    }

    public String getCarrierErrorCode() {
        return carrierErrorCode;
    }
}
