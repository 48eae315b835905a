package com.google.android.datatransport.cct.internal;

import com.samsung.android.companionservice.aidl.sos.SOSConstants.GetValueReqId;
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.FallDetectionUseCase;

/**
 * The use cases of one watch's screen, in fields a to g, picked by kind. Kind 5 is the emergency
 * SOS screen (SOSSendSosesViewModelV5): a swipe to call, b the emergency contacts, c_3 the
 * countdown, d sharing the emergency status, e the number to call, f the warning sound, g the
 * test sound.
 */
public final class k {
    public final Object a;
    public final Object b;
    public final Object c_3;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;

    public k(String watchId, int kind) {
        switch (kind) {
            case 5:
                this.a = new FallDetectionUseCase(watchId, GetValueReqId.SSRequireSwipeToCallStatus);
                this.b = new FallDetectionUseCase(watchId, FallDetectionUseCase.LIST_CONTACTS);
                this.c_3 = new FallDetectionUseCase(watchId, GetValueReqId.SSCountDownValue);
                this.d = new FallDetectionUseCase(watchId, GetValueReqId.SSShareEmergencyStatus);
                this.e = new FallDetectionUseCase(watchId, GetValueReqId.SSMakeCallToValue);
                this.f = new FallDetectionUseCase(watchId, GetValueReqId.SSWarningSoundStatus);
                this.g = new FallDetectionUseCase(watchId, GetValueReqId.SSTestSoundStatus);
                break;
            default:
                throw new IllegalArgumentException("no use cases of kind " + kind);
        }
    }
}
