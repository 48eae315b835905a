/*
 * Exposes the three use cases' live data to the emergency-call screen and reads the custom call
 * number from the companion service. Listener setup for all three use cases starts at construction
 * and is undone in onCleared, so these streams are live only while the view model is.
 */
package com.samsung.android.waterplugin.sos.v5.dfemergencycall

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.samsung.android.companionservice.aidl.sos.SOSConstants
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.settings.module.accessibility.dashboard.DashboardUtils2
import com.samsung.android.waterplugin.sos.v4.dfemergencycall.EmergencyCallUseCases
import kotlinx.coroutines.launch

class SOSDFEmergencyCallViewModelV5(val sources: EmergencyCallUseCases) :
    ViewModel() {

    /**
     * The casts throw at construction if a use case's liveData is not a MutableLiveData.
     */
    val statusData = sources.timerUseCase.liveData as MutableLiveData<*>
    val detailData = sources.statusUseCase.liveData as MutableLiveData<*>
    val phoneData = sources.fallUseCase.liveData as MutableLiveData<*>

    /** The number to call and the country's emergency numbers, by the names the screen reads them. */
    val dependencies = EmergencyCallDependencies(sources.fallUseCase.deviceId)

    /**
     * Registration runs in a coroutine, so it happens after the constructor returns and is
     * cancelled with the scope.
     */
    init {
        viewModelScope.launch {
            sources.timerUseCase.registerListener()
            sources.statusUseCase.registerListener()
            sources.fallUseCase.registerListener()
        }
    }

    fun getCustomNumber(): String =
        DashboardUtils2.getSosStringValue(
            SOSConstants.GetValueReqId.FDMakeCallToCustomValue,
            CompanionServiceClient.instance,
            sources.fallUseCase.deviceId as String
        )

    /**
     * The timer and status listeners are removed through their use cases. The fall use case's
     * listener is removed directly by its tag, under the custom call-to-value request ID, before
     * the base cleanup.
     */
    override fun onCleared() {
        sources.timerUseCase.unregisterListener()
        sources.statusUseCase.unregisterListener()
        val fallUseCase = sources.fallUseCase
        val tag = fallUseCase.tag as String
        CompanionServiceClient.instance.removeListener(
            tag,
            SOSConstants.RemoveListenerReqId.FDMakeCallToCustomValue.ordinal
        )
        super.onCleared()
    }

}
