package com.samsung.android.sdk.smp.common.sharedvariable;

import com.samsung.android.companionservice.aidl.sos.SOSConstants.GetValueReqId;
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.FallDetectionUseCase;

/**
 * The use cases of one watch's screen, picked by kind. Kind 17 is the emergency SOS number to call
 * (SSEmergencyCallViewModelV4): b_3 the country's emergency numbers, c_3 the number to call, d_3 a
 * custom number.
 */
public final class a_2 {
    public final Object b_3;
    public final Object c_3;
    public final Object d_3;

    public a_2(String watchId, int kind) {
        if (kind != 17) {
            throw new IllegalArgumentException("no use cases of kind " + kind);
        }
        this.b_3 = new FallDetectionUseCase(watchId, FallDetectionUseCase.LIST_COUNTRY_NUMBERS);
        this.c_3 = new FallDetectionUseCase(watchId, GetValueReqId.SSMakeCallToValue);
        this.d_3 = new FallDetectionUseCase(watchId, GetValueReqId.SSMakeCallToCustomValue);
    }

    /** A number picked from the list becomes the number to call (not a custom one). */
    public void j(String number) {
        ((FallDetectionUseCase) c_3).setCallNumber(number, false);
    }
}
