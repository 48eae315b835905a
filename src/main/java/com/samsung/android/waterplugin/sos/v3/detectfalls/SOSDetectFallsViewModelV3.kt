/*
 * Adds a setUp step to the fall detection view model. It runs in one coroutine launched in
 * viewModelScope, refreshing the contacts first and then starting the listener for each fall
 * detection setting in a fixed order.
 */
package com.samsung.android.waterplugin.sos.v3.detectfalls

import com.samsung.android.companionservice.aidl.sos.ISOSDataChangeListener
import androidx.lifecycle.viewModelScope
import com.samsung.android.companionservice.aidl.sos.SOSConstants
import com.samsung.android.waterplugin.CompanionServiceClient
import kotlinx.coroutines.launch

// Loads the contacts and starts listening to the watch's fall detection settings
internal fun SOSDetectFallsViewModelV3.setUp() = viewModelScope.launch {
    dependencies.contacts.refresh()
    dependencies.fallDetectionUseCase.startListening()

    val sensitivity = dependencies.sensitivity
    // Registers the sensitivity listener with the service under its tag, using the sensitivity
    // status request id. The cast throws if that listener is not an ISOSDataChangeListener.
    CompanionServiceClient.addSosDataChangeListener(
        sensitivity.tag,
        SOSConstants.AddListenerReqId.SOSFDSensitivityStatus.ordinal,
        sensitivity.listener as ISOSDataChangeListener
    )
    dependencies.detectionModeUseCase.startListening()
    dependencies.settingUseCase.startListening()
    dependencies.statusUseCase.startListening()
}
