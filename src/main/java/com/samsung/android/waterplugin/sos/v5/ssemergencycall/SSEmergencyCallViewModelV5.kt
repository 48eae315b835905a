/*
 * Holds the emergency-call screen's state: call state from a TextBuilder, plus the
 * emergency-number and custom-number LiveData from two FallDetectionUseCase dependencies. On
 * creation, one coroutine starts the TextBuilder and then loads both use cases in order. On
 * clearing, it stops the TextBuilder, releases the number use case and removes the custom-value
 * listener before the base cleanup.
 */
package com.samsung.android.waterplugin.sos.v5.ssemergencycall

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.common.reflect.x
import com.samsung.android.companionservice.aidl.sos.SOSConstants
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.settings.module.accessibility.dashboard.DashboardUtils2
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.FallDetectionUseCase
import kotlinx.coroutines.launch
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.TextBuilder

class SSEmergencyCallViewModelV5(val dependencies: x) : ViewModel() {

    val callState = (dependencies.b_3 as TextBuilder).callStateLiveData
    val emergencyNumbers = (dependencies.c_3 as FallDetectionUseCase).liveData
    val customNumber = (dependencies.d_3 as FallDetectionUseCase).liveData

    /**
     * The getter queries the companion service on every read and keeps no cached copy, so each use
     * in the fragment sees the current stored custom number.
     */
    val customNumberValue: String
        get() = DashboardUtils2.getSosStringValue(
            SOSConstants.GetValueReqId.SSMakeCallToCustomValue,
            CompanionServiceClient.instance,
            (dependencies.d_3 as FallDetectionUseCase).deviceId
        )

    init {
        viewModelScope.launch {
            (dependencies.b_3 as TextBuilder).start()
            (dependencies.c_3 as FallDetectionUseCase).load()
            (dependencies.d_3 as FallDetectionUseCase).load()
        }
    }

    override fun onCleared() {
        (dependencies.b_3 as TextBuilder).stop()
        (dependencies.c_3 as FallDetectionUseCase).release()
        // Only the custom-number use case is unregistered by tag here; the other two are shut down
        // through their own stop and release calls.
        CompanionServiceClient.instance.removeListener(
            (dependencies.d_3 as FallDetectionUseCase).tag,
            SOSConstants.RemoveListenerReqId.SSMakeCallToCustomValue.ordinal
        )
        super.onCleared()
    }
}
