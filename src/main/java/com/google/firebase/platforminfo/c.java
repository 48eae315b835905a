package com.google.firebase.platforminfo;

import com.samsung.android.companionservice.aidl.sos.SOSConstants.GetValueReqId;
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.FallDetectionUseCase;

/**
 * The use case of the "when to detect falls" screen (WhenToDetectFallsV5ViewModel): b_3 the fall
 * detection setting (always, during physical activity, during workouts) of the watch.
 */
public final class c {
    public final FallDetectionUseCase b_3;

    public c(String watchId) {
        this.b_3 = new FallDetectionUseCase(watchId, GetValueReqId.SOSFDSettingsStatus);
    }
}
