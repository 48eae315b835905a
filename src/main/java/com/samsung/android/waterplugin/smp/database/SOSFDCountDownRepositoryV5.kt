package com.samsung.android.waterplugin.smp.database

import com.samsung.android.companionservice.aidl.sos.SOSConstants.GetValueReqId
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.FallDetectionUseCase

/**
 * The fall detection countdown of one watch (SOS version 5): the countdown in seconds and the
 * custom value the user typed in, each read from the watch and followed while the screen is open.
 */
class SOSFDCountDownRepositoryV5(val watchId: String) {
    val countDownTimeHolder: Any = FallDetectionUseCase(watchId, GetValueReqId.FDCountDownValue)
    val countDownStateHolder: Any = FallDetectionUseCase(watchId, GetValueReqId.FDCountDownCustomValue)

    /** Reads both values and follows their changes. */
    fun countDownTask() {
        (countDownTimeHolder as FallDetectionUseCase).start()
        (countDownStateHolder as FallDetectionUseCase).start()
    }
}
