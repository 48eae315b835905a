package com.google.android.gms.internal.measurement;

import com.samsung.android.companionservice.aidl.sos.SOSConstants.GetValueReqId;
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.FallDetectionUseCase;

/**
 * Minified helper. Made with a watch id, it holds the use cases of that watch's emergency SOS
 * countdown screen (SSCountDownViewModelV5): b the countdown in seconds, c_3 its custom value.
 */
public final class e1 {
    public final Object b;
    public final Object c_3;

    public e1(String watchId) {
        this.b = new FallDetectionUseCase(watchId, GetValueReqId.SSCountDownValue);
        this.c_3 = new FallDetectionUseCase(watchId, GetValueReqId.SSCountDownCustomValue);
    }
}
