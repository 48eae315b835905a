/*
 * Gives the SOS countdown screen the LiveData of two FallDetectionUseCase dependencies. Both load
 * in one coroutine when the view model is created. When it is cleared, the first is released, the
 * second's listener is removed from the companion service, and then the base cleanup runs.
 */
package com.samsung.android.waterplugin.sos.v5.sscountdown

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.internal.measurement.e1
import com.samsung.android.companionservice.aidl.sos.SOSConstants
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.FallDetectionUseCase
import kotlinx.coroutines.launch

class SSCountDownViewModelV5(val dependencies: e1) : ViewModel() {

    val countDown = (dependencies.b as FallDetectionUseCase).liveData
    val countDownFinished = (dependencies.c_3 as FallDetectionUseCase).liveData

    init {
        // The loads run one after the other in this coroutine, so the second starts only after the
        // first returns.
        viewModelScope.launch {
            (dependencies.b as FallDetectionUseCase).load()
            (dependencies.c_3 as FallDetectionUseCase).load()
        }
    }

    override fun onCleared() {
        (dependencies.b as FallDetectionUseCase).release()
        // The enum's ordinal is passed as the request id that names which listener to remove for
        // this tag.
        CompanionServiceClient.instance.removeListener(
            (dependencies.c_3 as FallDetectionUseCase).tag,
            SOSConstants.RemoveListenerReqId.SSCountDownCustomValue.ordinal
        )
        super.onCleared()
    }
}
