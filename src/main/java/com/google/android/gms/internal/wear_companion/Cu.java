package com.google.android.gms.internal.wear_companion;

import com.samsung.android.companionservice.aidl.sos.SOSConstants.GetValueReqId;
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.FallDetectionUseCase;

/**
 * The use cases of one watch's SOS screen, picked by kind. Kind 1 is the SOS main screen
 * (SOSMainViewModel): a send SOS, b fall detection (the switch it sets and the Boolean update the
 * screen observes on it), d the emergency contacts, g the person to call (the Int position the
 * screen observes on it), i the "send message to" text. Kind 2 is the older emergency SOS screen
 * (SendSosesViewModelV3): a send SOS, b the countdown, c_3 the home key presses, e the emergency
 * contacts. A slot whose setting the screen does not name holds a use case with no setting, which
 * reads and sends nothing.
 */
public final class Cu {
    public final Object a;
    public final Object b;
    public final Object c_3;
    public final Object d;
    public final Object e;
    public final Object g;
    public final Object h;
    public final Object i;
    /** Whether the emergency contacts' terms are accepted. */
    public final Object tosecChecker;

    public Cu(String watchId, int kind) {
        this.tosecChecker = new FallDetectionUseCase(watchId, null);
        switch (kind) {
            case 1:
                this.a = new FallDetectionUseCase(watchId, GetValueReqId.SOSSendSOSStatus);
                this.b = new FallDetectionUseCase(watchId, GetValueReqId.SOSFDDetectFallState);
                this.c_3 = new FallDetectionUseCase(watchId, null);
                this.d = new FallDetectionUseCase(watchId, FallDetectionUseCase.LIST_CONTACTS);
                this.e = null;
                this.g = new FallDetectionUseCase(watchId, GetValueReqId.SOSMakeCallToPersonPosition);
                this.h = null;
                this.i = new FallDetectionUseCase(watchId, GetValueReqId.SOSSendMessageToText);
                break;
            case 2:
                this.a = new FallDetectionUseCase(watchId, GetValueReqId.SOSSendSOSStatus);
                this.b = new FallDetectionUseCase(watchId, GetValueReqId.SOSSendSosesCountDownState);
                this.c_3 = new FallDetectionUseCase(watchId, GetValueReqId.SOSHomeKeyPressCount);
                this.d = new FallDetectionUseCase(watchId, null);
                this.e = new FallDetectionUseCase(watchId, FallDetectionUseCase.LIST_CONTACTS);
                this.g = null;
                this.h = new FallDetectionUseCase(watchId, null);
                this.i = null;
                break;
            default:
                throw new IllegalArgumentException("no use cases of kind " + kind);
        }
    }
}
