/*
 * Exposes LiveData from three objects in sharedVariables, cast to TextBuilder and
 * FallDetectionUseCase. It starts their retrieval on creation and releases them in onCleared.
 * stateData and selectionData are both a selectionData property, of d_3 and c_3.
 */
package com.samsung.android.waterplugin.sos.v4.ssemergencycall

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.samsung.android.companionservice.aidl.sos.SOSConstants
import com.samsung.android.sdk.smp.common.sharedvariable.a_2
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.settings.module.accessibility.dashboard.DashboardUtils2
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.FallDetectionUseCase
import kotlinx.coroutines.launch
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.TextBuilder

class SSEmergencyCallViewModelV4(
    val sharedVariables: a_2
) : ViewModel() {

    val numbersData = (sharedVariables.b_3 as TextBuilder).numbersData
    val selectionData = (sharedVariables.c_3 as FallDetectionUseCase).selectionData
    val stateData = (sharedVariables.d_3 as FallDetectionUseCase).selectionData

    /**
     * The property initializers above run first. The three retrieve calls then run one after
     * another, in this order, in one coroutine that viewModelScope cancels on clear.
     */
    init {
        viewModelScope.launch {
            (sharedVariables.b_3 as TextBuilder).retrieve()
            (sharedVariables.c_3 as FallDetectionUseCase).retrieve()
            (sharedVariables.d_3 as FallDetectionUseCase).retrieve()
        }
    }

    fun getCustomNumber(): String {
        // Reads the custom value from the companion service on every call, without caching.
        val watchId = (sharedVariables.d_3 as FallDetectionUseCase).deviceId
        val companionClient = CompanionServiceClient.getInstance()
        return  DashboardUtils2.getSosStringValue(
            SOSConstants.GetValueReqId.SSMakeCallToCustomValue,
            companionClient,
            watchId
            )
    }

    override fun onCleared() {
        (sharedVariables.b_3 as TextBuilder).release()
        (sharedVariables.c_3 as FallDetectionUseCase).release()
        // d_3 is not released like the others. Instead, its companion listener for the custom
        // value is removed by its tag.
        val customNumberUseCase = sharedVariables.d_3 as FallDetectionUseCase
        CompanionServiceClient.getInstance().removeSosListener(
            customNumberUseCase.tag,
            SOSConstants.RemoveListenerReqId.SSMakeCallToCustomValue.ordinal
        )
        super.onCleared()
    }
}
