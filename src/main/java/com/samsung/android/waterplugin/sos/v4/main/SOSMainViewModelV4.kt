/*
 * Holds the SOS main screen's state, exposing the live data of the fall-detection use case and of
 * both builders. It starts state collection when created, and releases the use cases and both SOS
 * data-change listeners when cleared.
 */
package com.samsung.android.waterplugin.sos.v4.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.samsung.android.companionservice.aidl.sos.SOSConstants
import com.samsung.android.companionservice.watchface.manager.datamanager.constants.IndexedValueProvider
import com.samsung.android.waterplugin.CompanionServiceClient
import kotlinx.coroutines.launch
import unnamed.FallDetectionDependencies

class SOSMainViewModelV4(
    val sources: FallDetectionDependencies
) : ViewModel() {

    /** The same use cases, under the name the extensions and the fragment read them by. */
    val dependencies: FallDetectionDependencies
        get() = sources

    val fallDetectState = sources.fallDetectionUseCase.fallDetectState
    val sendSosesState = sources.sendSosesBuilder.liveData
    val detectFallsState = sources.detectFallsBuilder.liveData
    val lazyState = lazy(IndexedValueProvider(17))

    init {
        // Runs in viewModelScope, so collection is cancelled automatically once the model is
        // cleared.
        viewModelScope.launch {
            collectStates(model = this@SOSMainViewModelV4)
        }
    }

    /**
     * Releases the five use cases, then removes two listeners. The send-message one is registered
     * under sendSosesBuilder's tag, and the kids send-message one under detectFallsBuilder's tag.
     * super.onCleared runs last.
     */
    override fun onCleared() {
        val uc = sources
        uc.sosUseCase.release()
        uc.fallDetectionUseCase.release()
        uc.sendSosesUseCase.release()
        uc.lazyBuilder.release()
        uc.detectFallsUseCase.release()
        val sendSosesBuilder = uc.sendSosesBuilder
        CompanionServiceClient.instance.removeSosDataChangeListener(
            sendSosesBuilder.tag,
            SOSConstants.RemoveListenerReqId.SOSSendMessageToText.ordinal
        )
        val detectFallsBuilder = uc.detectFallsBuilder
        CompanionServiceClient.instance.removeSosDataChangeListener(
            detectFallsBuilder.tag,
            SOSConstants.RemoveListenerReqId.SOSKidsSendMessageToText.ordinal
        )
        super.onCleared()
    }
}
