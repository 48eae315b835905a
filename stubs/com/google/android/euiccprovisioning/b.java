/* Stand-in for Google's eSIM provisioning client library (not served): told how an activation code request ended. */
package com.google.android.euiccprovisioning;

import com.google.android.libraries.wear.companion.esim.carrier.carrierapp.api.ProvisionDeviceResponse;

public interface b {
    void onSuccess(String activationCode);

    void onFailure(ProvisionDeviceResponse.ResultCode errorCode, String carrierErrorCode);
}
