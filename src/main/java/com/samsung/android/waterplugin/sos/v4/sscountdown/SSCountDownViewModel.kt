/*
 * Holds the countdown screen's state for one watch. It exposes the LiveData of the b_3 and d_3 use
 * cases, starts all three use cases when it is created, and detaches them when it is cleared.
 */
package com.samsung.android.waterplugin.sos.v4.sscountdown

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.common.reflect.x
import com.samsung.android.companionservice.aidl.sos.SOSConstants
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.FallDetectionUseCase
import kotlinx.coroutines.launch

@Suppress("UNCHECKED_CAST")
class SSCountDownViewModel(val dependencies: x) : ViewModel() {
    /**
     * Generic element types are not checked at runtime, so these casts assume b_3 carries Int
     * values and d_3 carries Boolean values. A mismatch would only surface in the observer.
     */
    val countDownLiveData: MutableLiveData<Int> = (dependencies.b_3 as FallDetectionUseCase).liveData as MutableLiveData<Int>
    val statusLiveData: MutableLiveData<Boolean> = (dependencies.d_3 as FallDetectionUseCase).liveData as MutableLiveData<Boolean>

    init {
        // The starts run in the order b_3, c_3, d_3 inside viewModelScope, which is cancelled when
        // the view model is cleared.
        viewModelScope.launch {
            (dependencies.b_3 as FallDetectionUseCase).start()
            (dependencies.c_3 as FallDetectionUseCase).start()
            (dependencies.d_3 as FallDetectionUseCase).start()
        }
    }

    /**
     * b_3 is stopped, while c_3 and d_3 have their listeners removed from the companion client by
     * their tags and request ids.
     */
    override fun onCleared() {
        (dependencies.b_3 as FallDetectionUseCase).stop()
        val customValueUseCase = dependencies.c_3 as FallDetectionUseCase
        val client = CompanionServiceClient.instance
        client.removeListener(
            customValueUseCase.tag,
            SOSConstants.RemoveListenerReqId.SSCountDownCustomValue.ordinal
        )
        val statusUseCase = dependencies.d_3 as FallDetectionUseCase
        client.removeListener(
            statusUseCase.tag,
            SOSConstants.RemoveListenerReqId.SSV4CountDownStatus.ordinal
        )
        super.onCleared()
    }
}
