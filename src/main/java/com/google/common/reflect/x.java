package com.google.common.reflect;

import com.samsung.android.companionservice.aidl.sos.SOSConstants.GetValueReqId;
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.FallDetectionUseCase;

/**
 * The use cases of one watch's SOS screen, in fields b_3 to d_3, picked by kind. Kind 16 is the
 * emergency contacts screen (RecipientViewModel: c_3 the contacts, and b_3, which it starts, the
 * same), kind 17 the emergency SOS
 * countdown (SSCountDownViewModel: b_3 the countdown, c_3 its custom value, d_3 whether it counts
 * down), kind 18 the emergency SOS number to call (SSEmergencyCallViewModelV5: b_3 the country's
 * emergency numbers, c_3 the number to call, d_3 a custom number). A slot whose setting the
 * screen does not name holds a use case with no setting, which reads and sends nothing.
 */
public final class x {
    public final Object b_3;
    public Object c_3;
    public Object d_3;
    /** Kind 18's number to call (c_3), under the name its dialog handler reads it by. */
    public final Object fallDetectionUseCase;

    /**
     * Kind 19 is the builder of an address group's options: c_3 the attributes, d_3 the option
     * pairs.
     */
    public x(int kind) {
        this.b_3 = null;
        this.fallDetectionUseCase = null;
    }

    /** A push message's appdata: c_3 its mid, b_3 its type, d_3 its userdata. */
    public x(String mid, String type, String userData) {
        this.b_3 = type;
        this.c_3 = mid;
        this.d_3 = userData;
        this.fallDetectionUseCase = null;
    }

    public x(String watchId, int kind) {
        switch (kind) {
            case 16:
                this.c_3 = new FallDetectionUseCase(watchId, FallDetectionUseCase.LIST_CONTACTS);
                // the contacts the screen starts following (RecipientViewModel starts b_3 and shows c_3's)
                this.b_3 = this.c_3;
                this.d_3 = new FallDetectionUseCase(watchId, null);
                this.fallDetectionUseCase = null;
                break;
            case 17:
                this.b_3 = new FallDetectionUseCase(watchId, GetValueReqId.SSCountDownValue);
                this.c_3 = new FallDetectionUseCase(watchId, GetValueReqId.SSCountDownCustomValue);
                this.d_3 = new FallDetectionUseCase(watchId, GetValueReqId.SSV4CountDownStatus);
                this.fallDetectionUseCase = null;
                break;
            case 18:
                this.b_3 = new FallDetectionUseCase(watchId, FallDetectionUseCase.LIST_COUNTRY_NUMBERS);
                this.c_3 = new FallDetectionUseCase(watchId, GetValueReqId.SSMakeCallToValue);
                this.d_3 = new FallDetectionUseCase(watchId, GetValueReqId.SSMakeCallToCustomValue);
                this.fallDetectionUseCase = this.c_3;
                break;
            default:
                throw new IllegalArgumentException("no use cases of kind " + kind);
        }
    }
}
