/*
 * Exposes the fall-detection countdown to the UI. Three FallDetectionUseCase objects taken from a
 * SharedVariableStore are started together when the model is created, and two of them supply the
 * LiveData that views observe. Clearing the model tears all three down.
 */
package com.samsung.android.waterplugin.sos.v4.dfcountdown

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.samsung.android.companionservice.aidl.sos.SOSConstants
import com.samsung.android.sdk.smp.common.sharedvariable.SharedVariableStore
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.FallDetectionUseCase
import kotlinx.coroutines.launch

class CountDownViewModel internal constructor(
    val sharedStore: SharedVariableStore,
) : ViewModel() {
    /**
     * Both LiveData fields come from the store's first and third entries; the second entry is
     * started but exposes nothing here.
     */
    val countDownValue: MutableLiveData<Any?> = (sharedStore.first as FallDetectionUseCase).liveData
    val countDownStatus: MutableLiveData<Any?> = (sharedStore.third as FallDetectionUseCase).liveData

    init {
        viewModelScope.launch {
            (sharedStore.first as FallDetectionUseCase).start()
            (sharedStore.second as FallDetectionUseCase).start()
            (sharedStore.third as FallDetectionUseCase).start()
        }
    }

    /**
     * Only the first entry is stopped; the other two are detached by removing their service
     * listeners under their own tags.
     */
    override fun onCleared() {
        (sharedStore.first as FallDetectionUseCase).stop()

        CompanionServiceClient.instance.removeSosDataChangeListener(
            (sharedStore.second as FallDetectionUseCase).tag,
            SOSConstants.RemoveListenerReqId.FDCountDownCustomValue.ordinal
        )
        CompanionServiceClient.instance.removeSosDataChangeListener(
            (sharedStore.third as FallDetectionUseCase).tag,
            SOSConstants.RemoveListenerReqId.FDV4CountDownStatus.ordinal
        )
        super.onCleared()
    }
}
