/*
 * Handles taps on the send-SOS screen. The branch is fixed by the type value given when the
 * listener is built. Type 0 flips the countdown switch, logs the new state and sends it to the
 * companion service. Types 1 and 2 move the image slider to its first or second page. Type 3 and
 * every other value pick a home-key press count of 3 or 4 through the view model. All work goes
 * through the fragment's binding and view model, so the binding must exist before a click arrives.
 */
package com.samsung.android.waterplugin.sos.v3.sendsoses

import android.view.View

import com.samsung.android.companionservice.aidl.sos.SOSConstants
import com.samsung.android.companionservice.aidl.sos.SOSData
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.FallDetectionUseCase
import com.samsung.android.waterplugin.utils.SALogUtil

/**
 * Used for listening all the OnClickListener events in Send Soses Fragment
 */
class SendSosesClickListener(val fragment: SOSSendSosesFragmentV3, val type: Int): View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                // This is the negation of the current checked state, so it is the state after the
                // toggle below: with the switch on, it is false and "Off" is logged.
                val countDownEnabled = !fragment.binding.sendSosesCountDownSwitch.switch.isChecked
                SALogUtil.insertSALog(
                    "SOS002",
                    "SOS0203",
                    "Count down before sending",
                    if (countDownEnabled) "On" else "Off")
                // When the fragment has no context, the preference log is skipped but the event
                // above is still inserted.
                fragment.context?.let { SALogUtil.registerPrefDetailSALog(it, "SOS0203",
                    if (!fragment.binding.sendSosesCountDownSwitch.switch.isChecked) "On" else "Off") }
                // This is read again before the switch changes, so it equals countDownEnabled.
                val enabled = !fragment.binding.sendSosesCountDownSwitch.switch.isChecked
                fragment.binding.sendSosesCountDownSwitch.switch.isChecked = enabled // Toggle the switch
                // Send value to the backend
                val countDownUseCase = fragment.viewModel.deps.b as FallDetectionUseCase
                // This cast throws ClassCastException if deviceId is not a String, and then no
                // change is sent.
                val deviceId = countDownUseCase.deviceId as String
                // The enum ordinal is the request id, so reordering ChangeValueReqId changes the
                // id sent.
                CompanionServiceClient.instance.changeValue(
                    deviceId,
                    SOSConstants.ChangeValueReqId.SOSSendSosesCountDownState.ordinal,
                    SOSData(boolData = enabled))
            }
            1 -> {
                fragment.binding.sendSosImageSlider.currentItem = 0 // Show the first slide
            }
            2 -> {
                fragment.binding.sendSosImageSlider.currentItem = 1 // Show the second slide
            }
            3 -> {
                // This only acts when the 3-press item is not already selected, so a repeated tap
                // sends and logs nothing. This listener never changes the selection itself.
                if (fragment.binding.homeKeyPress3.isItemSelected.not()) {
                    fragment.viewModel.setHomeKeyPressCount(3)
                    SALogUtil.insertSALog("SOS002",
                        "SOS0202",
                        "Set Press the Home key",
                        "3 times")
                    fragment.context?.let { SALogUtil.registerPrefDetailSALog(it, "SOS0202", "3 times") }
                }
            }
            else -> {
                // Any type other than 0 to 3 lands here, so type 7 also sets a count of 4.
                if (fragment.binding.homeKeyPress4.isItemSelected.not()) {
                    fragment.viewModel.setHomeKeyPressCount(4)
                    SALogUtil.insertSALog("SOS002",
                        "SOS0202",
                        "Set Press the Home key",
                        "4 times")
                    fragment.context?.let { SALogUtil.registerPrefDetailSALog(it, "SOS0202", "4 times") }
                }
            }
        }
    }
}
