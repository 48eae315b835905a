/*
 * Handles taps on the fall detection screen. Each control gets its own listener, told apart by an
 * index the fragment passes in. Every tap reads and writes the fragment's binding and view model,
 * so it must only fire while the fragment's view exists. Index 0 and any unmatched index move the
 * slide pager, 1 toggles hard fall sensitivity, and 2 to 4 pick the detection mode.
 */
package com.samsung.android.waterplugin.sos.v3.detectfalls

import android.view.View
import com.samsung.android.companionservice.aidl.sos.SOSConstants
import com.samsung.android.companionservice.aidl.sos.SOSData
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.utils.SALogUtil

class DetectFallsClickListener(
    val fragment: SOSDetectFallsFragmentV3,
    val index: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        with(fragment) {
            // Index 0 is the first slide indicator and 5, handled by else, is the second. For
            // example, a tap on the second indicator lands in else and shows page 1.
            when(index) {
                0 -> {
                    binding.imageSlider.currentItem = 0
                }
                1 -> {
                    // The switch has not flipped yet, so the new value is the inverse of its
                    // current state, and both logs record that new value.
                    val enabled = !binding.fallDetectionSensitivityMenu.getSwitch().isChecked
                    SALogUtil.insertSALog(
                        "SOS003",
                        "SOS0302",
                        "Hard fall detection sensitivity",
                        if (enabled) { "On" } else { "Off" }
                    )
                    context?.let {
                        SALogUtil.registerPrefDetailSALog(
                            it,
                            "SOS0302",
                            if (!binding.fallDetectionSensitivityMenu.getSwitch().isChecked) { "On" } else { "Off" }
                        )
                    }
                    val enableOnGoingSwitch = !binding.fallDetectionSensitivityMenu.getSwitch().isChecked
                    // The switch is flipped here by hand, and the same value is sent as SOSData
                    // using the ordinal of the sensitivity request id.
                    binding.fallDetectionSensitivityMenu.getSwitch().isChecked = enableOnGoingSwitch
                    val deviceId = viewModel.dependencies.sensitivity.deviceId
                    CompanionServiceClient.changeSosSettings(
                        deviceId,
                        SOSConstants.ChangeValueReqId.SOSFDSensitivityStatus.ordinal,
                        SOSData(0, enableOnGoingSwitch)
                    )
                }
                2 -> {
                    // A mode that is already checked is skipped, so tapping it again neither
                    // writes the mode nor logs. Indexes 2, 3 and 4 map to modes 0, 1 and 2.
                    if (!binding.fdSettingsOnAlways.isChecked) {
                        viewModel.dependencies.detectionModeUseCase.setDetectionMode(0)
                        logDetectionMode("Always")
                    }
                }
                3 -> {
                    if (!binding.fdSettingsOnDuringPhysicalActivities.isChecked) {
                        viewModel.dependencies.detectionModeUseCase.setDetectionMode(1)
                        logDetectionMode("During physical activity")
                    }
                }
                4 -> {
                    if (!binding.fdSettingsOnDuringWorkouts.isChecked) {
                        viewModel.dependencies.detectionModeUseCase.setDetectionMode(2)
                        logDetectionMode("Only during workouts")
                    }
                }
                else -> {
                    binding.imageSlider.currentItem = 1
                }
            }
        }
    }
}
