package com.samsung.android.sdk.smp.spsclient;

import com.samsung.android.companionservice.aidl.sos.SOSConstants.GetValueReqId;
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.FallDetectionUseCase;

/**
 * The use cases of the older "make call to" screen (MakeCallViewModel): b_3 the position of the
 * emergency contact to call, c_3 the emergency contacts.
 */
public final class b {
    public final FallDetectionUseCase b_3;
    public final FallDetectionUseCase c_3;

    public b(String watchId) {
        this.b_3 = new FallDetectionUseCase(watchId, GetValueReqId.SOSMakeCallToPersonPosition);
        this.c_3 = new FallDetectionUseCase(watchId, FallDetectionUseCase.LIST_CONTACTS);
    }
}
