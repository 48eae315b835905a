/*
 * Routes taps on the send-SOS screen's rows to actions, with one listener instance per row chosen
 * by clickId. Toggle rows invert the switch's displayed state and send that new value to the watch
 * through a use case. Navigation rows open a second-level fragment only when a context exists.
 * Turning sharing on is allowed only when the contact prerequisites hold; otherwise a dialog opens
 * and the switch is left unchanged.
 */
package com.samsung.android.waterplugin.sos.v5.sendsoses

import android.os.Build
import android.view.View

import com.google.android.material.sidesheet.a_2
import com.samsung.android.companionservice.aidl.sos.SOSConstants
import com.samsung.android.companionservice.aidl.sos.SOSData
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.sos.common.dialogs.AddContactDialog
import com.samsung.android.waterplugin.sos.common.log.LogClearTask
import com.samsung.android.waterplugin.sos.common.log.LogRetryTask
import com.samsung.android.waterplugin.sos.common.log.LogFlushTask
import com.samsung.android.waterplugin.sos.common.log.LogBatchTask
import com.samsung.android.waterplugin.sos.common.log.LogStateTask
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.FallDetectionUseCase
import com.samsung.android.waterplugin.sos.v5.sscountdown.SSCountDownFragmentV5
import com.samsung.android.waterplugin.sos.v5.ssemergencycall.SSEmergencyCallFragmentV5
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.SSContactUseCase

import kotlinx.coroutines.launch

class SendSosesClickListener(
    val fragment: SOSSendSosesFragmentV5,
    val clickId: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (clickId) {
            // test sound
            0 -> fragment.apply {
                // The view model's flag, not a switch, picks the direction: false starts the sound
                // and true stops it.
                val prevStatus = viewModel.testSoundPlaying
                log("handleSSTestSoundClicked: prevStatus? [$prevStatus]")
                if (!prevStatus) {
                    // The previous job is cancelled before a new one is launched, so at most one
                    // job started here runs at a time.
                    soundJob?.cancel()
                    soundJob = scope.launch {
                        handleSSTestSoundClicked()
                    }
                    viewModel.setTestSound(true)
                } else {
                    log("stopSound invoked")
                    soundJob?.cancel()
                    viewModel.testSoundPlaying = false
                    viewModel.setTestSound(false)
                }
                // The flag is flipped after either branch, so a start leaves it true and a stop
                // leaves it false.
                viewModel.testSoundPlaying = !prevStatus
                a_2.t(context, LogClearTask.INSTANCE)
            }

            // make emergency call
            1 -> fragment.apply {
                a_2.t(context, LogStateTask.SIXTH)
                context?.let { Navigator.startSecondLvlFragment(it, SSEmergencyCallFragmentV5::class.java) }
            }

            // play warning sound
            2 -> fragment.apply {
                // The new state is the inverse of what the switch shows. For example, a checked
                // switch gives false, and that false is written to the switch, sent to the use
                // case in f and logged.
                val playSoundStatus = binding!!.ssPlayWarningSound.switch.isChecked.not()
                log("handleSSPlayWarningSoundSwitchClicked: [$playSoundStatus]")
                binding!!.ssPlayWarningSound.switch.isChecked = playSoundStatus
                (viewModel.useCases.f as FallDetectionUseCase).switchStatus(playSoundStatus)
                a_2.t(context, LogRetryTask(playSoundStatus))
            }

            // require swipe to call
            3 -> fragment.apply {
                val requireSwipeSwitchState =
                    binding!!.ssRequireSwipeToCallSwitch.switch.isChecked.not()
                log("handleRequireSwipeToCallClicked: [$requireSwipeSwitchState]")
                // The fragment's handler gets the new state first. The watch request follows with
                // the same value under the SSRequireSwipeToCallStatus ordinal.
                handleRequireSwipeToCallClicked(requireSwipeSwitchState)

                val useCase = viewModel.useCases.a as FallDetectionUseCase
                useCase.watchServiceRequest.changeSosSettings(
                    useCase.watchId,
                    SOSConstants.ChangeValueReqId.SSRequireSwipeToCallStatus.ordinal,
                    data = SOSData(boolData = requireSwipeSwitchState)
                )
                a_2.t(context, LogFlushTask(requireSwipeSwitchState))
            }

            // count down
            4 -> fragment.apply {
                a_2.t(context, LogStateTask.FIFTH)
                context?.let { Navigator.startSecondLvlFragment(it, SSCountDownFragmentV5::class.java) }
            }

            // share emergency status
            5 -> fragment.apply {
                // Without a context nothing happens, not even the switch change, because the
                // dialogs need one.
                context?.let { mContext ->
                    val prevState = binding!!.ssSharingEmergencyStatusSwitch.switch.isChecked
                    val newState = prevState.not()
                    log("handleSSSharingEmergencyStatusSwitchClicked: newState=$newState")

                    var updateStatus = true

                    // Prerequisites are checked only when turning sharing on; turning it off
                    // always updates.
                    if (prevState.not()) {
                        val contactUseCase = viewModel.useCases.b as SSContactUseCase
                        // The two conditions split on the same platform and device check, so at
                        // most one dialog opens. Above S_V2, when the SharedCommonUtils device
                        // check passes, missing terms acceptance blocks the change. Otherwise an
                        // empty contact list blocks it. Each case opens the dialog with a
                        // different listener.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2 && SharedCommonUtils.isSamsungDevice() &&
                            !contactUseCase.isTOSECAccepted()
                        ) {
                            AddContactDialog(mContext, whenToDetectFallsHelper).show()
                            updateStatus = false
                        } else if ((Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2 || !SharedCommonUtils.isSamsungDevice()) &&
                            contactUseCase.getContactList().isEmpty()
                        ) {
                            AddContactDialog(mContext, contactDialogListener).show()
                            updateStatus = false
                        }
                    }

                    // The switch, the use case in d and the log call all get the same newState,
                    // and only when no dialog was shown.
                    if (updateStatus) {
                        binding!!.ssSharingEmergencyStatusSwitch.switch.isChecked = newState
                        (viewModel.useCases.d as FallDetectionUseCase).switchStatus(newState)
                        a_2.t(context, LogBatchTask(newState))
                    }
                }
            }

            else -> fragment.apply {
                // Any id above 5 behaves like 1 and opens the emergency-call screen.
                a_2.t(context, LogStateTask.SIXTH)
                context?.let { Navigator.startSecondLvlFragment(it, SSEmergencyCallFragmentV5::class.java) }
            }
        }
    }
}
