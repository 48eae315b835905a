/*
 * Holds the emergency call screen's state for one watch. The three helpers from
 * EmergencyCallUseCases start in the view model's scope and their LiveData is exposed to the UI.
 * The custom number is read from the companion service on every call.
 */
package com.samsung.android.waterplugin.sos.v4.dfemergencycall

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.samsung.android.companionservice.aidl.sos.SOSConstants
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.settings.module.accessibility.dashboard.DashboardUtils2
import kotlinx.coroutines.launch

class EmergencyCallViewModel internal constructor(val useCases: EmergencyCallUseCases) : ViewModel() {
    val timerValue = useCases.timerUseCase.liveData
    val statusValue = useCases.statusUseCase.liveData
    val fallStatus = useCases.fallUseCase.liveData

    init {
        viewModelScope.launch {
            useCases.timerUseCase.start()
            useCases.statusUseCase.start()
            useCases.fallUseCase.start()
        }
    }

    /**
     * Nothing is cached, so each call returns the value stored at that moment; the fragment treats
     * an empty result as no custom number.
     */
    fun getCustomNumber(): String {
        val deviceId = useCases.fallUseCase.deviceId
        val service = CompanionServiceClient.instance
        return deviceId.let {
            DashboardUtils2.getSosStringValue(
                SOSConstants.GetValueReqId.FDMakeCallToCustomValue,
                service,
                it
            )
        }
    }

    /**
     * The fall helper is not stopped; its service listener is removed under its tag instead.
     */
    override fun onCleared() {
        useCases.timerUseCase.stop()
        useCases.statusUseCase.stop()

        CompanionServiceClient.instance.removeSosDataChangeListener(
            useCases.fallUseCase.tag,
            SOSConstants.RemoveListenerReqId.FDMakeCallToCustomValue.ordinal
        )
        super.onCleared()
    }
}
