/* Stand-in for Google's eSIM provisioning client library (not served): hands the provisioning service's answer to the request's callback. */
package com.google.android.euiccprovisioning;

import com.google.android.libraries.wear.companion.esim.carrier.carrierapp.api.ProvisionDeviceResponse;

import io.grpc.stub.StreamObserver;

public final class a_2 implements StreamObserver<ProvisionDeviceResponse> {
    private final b callback;

    public a_2(b callback) {
        this.callback = callback;
    }

    @Override
    public void onNext(ProvisionDeviceResponse response) {
        if (response.getResultCode() == ProvisionDeviceResponse.ResultCode.SUCCESS) {
            callback.onSuccess(response.getActivationCode());
        } else {
            callback.onFailure(response.getResultCode(), response.getCarrierErrorCode());
        }
    }

    /** A call that fails on the channel (the app is gone, refused, or unreachable). */
    @Override
    public void onError(Throwable t) {
        callback.onFailure(ProvisionDeviceResponse.ResultCode.UNKNOWN_FAILURE, "");
    }

    @Override
    public void onCompleted() {
    }
}
