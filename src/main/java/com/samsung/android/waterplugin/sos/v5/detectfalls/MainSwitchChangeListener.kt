/*
 * Handles the fall detection main switch. A change equal to the value already in the view model's
 * primary LiveData is ignored. Otherwise the change is logged, written through the primary use
 * case, and recorded as a SwitchStateLogEvent.
 */
package com.samsung.android.waterplugin.sos.v5.detectfalls

import androidx.appcompat.widget.SeslSwitchBar
import androidx.appcompat.widget.SwitchCompat

import com.samsung.android.waterplugin.sos.common.log.SwitchStateLogEvent
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.FallDetectionUseCase

class MainSwitchChangeListener(
    val fragment: SOSDetectFallsFragmentV5
) : SeslSwitchBar.OnSwitchChangeListener {
    override fun onSwitchChanged(switchCompat: SwitchCompat?, newState: Boolean) {
        val fragment = fragment
        // A null LiveData value never equals newState, so it always passes this check.
        if (fragment.viewModel.primaryLiveData.value == newState) {
            return
        }
        fragment.log("handleMainSwitchItemClicked: newState=$newState")
        (fragment.viewModel.dependencyProvider.primaryUseCase as FallDetectionUseCase).setEnabled(newState)
        com.google.android.material.sidesheet.a_2.t(fragment.context, SwitchStateLogEvent(newState))
    }
}
