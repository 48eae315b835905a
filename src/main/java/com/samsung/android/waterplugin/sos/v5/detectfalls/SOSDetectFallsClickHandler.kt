/*
 * Turns taps on the fall-detection settings screen into actions on SOSDetectFallsFragmentV5. Each
 * instance is built with a type code, and onClick dispatches on that code to toggle a switch,
 * start or stop a test sound, or open a second-level settings fragment. A toggle reads the
 * switch's current checked state, negates it, and pushes the new value either into the fragment's
 * view model holder or to CompanionServiceClient. The handler keeps no state of its own: it reads
 * and writes the fragment's binding, view model, sound job and coroutine scope. Because every
 * switch access uses binding!!, the fragment's binding must be non-null whenever a click arrives.
 */
package com.samsung.android.waterplugin.sos.v5.detectfalls

import android.os.Build
import android.view.View
import com.google.android.material.sidesheet.a_2
import com.samsung.android.companionservice.aidl.sos.SOSConstants
import com.samsung.android.companionservice.aidl.sos.SOSData
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.sos.common.dialogs.AddContactDialog
import com.samsung.android.waterplugin.sos.common.dialogs.CancelDialogListener
import com.samsung.android.waterplugin.sos.common.dialogs.ContactDialogListener
import com.samsung.android.waterplugin.sos.common.log.LogDebugTask
import com.samsung.android.waterplugin.sos.common.log.LogStateTask
import com.samsung.android.waterplugin.sos.common.log.LogTraceTask
import com.samsung.android.waterplugin.sos.common.log.LogVerboseTask
import com.samsung.android.waterplugin.sos.common.log.LogWarningTask
import com.samsung.android.waterplugin.sos.v5.dfemergencycall.SOSDFEmergencyCallFragmentV5
import com.samsung.android.waterplugin.sos.v5.fdcountdown.SOSFDCountDownFragmentV5
import com.samsung.android.waterplugin.sos.v5.whentodetectfalls.SOSDFWhenToDetectFallsFragmentV5
import kotlinx.coroutines.launch

// Click listener shared by the fragment's views; type selects which view this instance handles.
class SOSDetectFallsClickHandler(

        val fragment: SOSDetectFallsFragmentV5, val type: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Codes 0 to 7 each have a branch, with 4 and 5 sharing one, and any other code, 8
        // included, falls through to the phone warning-sound toggle in else.
        when (type) {
            0 -> handleTestSoundClicked()

            1 -> {
                a_2.t(fragment.context, LogStateTask.FOURTH)
                // Navigation is skipped when the fragment has no context, but the log task on the
                // line above still runs.
                fragment.context?.let {
                    Navigator.startSecondLvlFragment(it, SOSDFWhenToDetectFallsFragmentV5::class.java)
                }
            }

            2 -> {
                fragment.context?.apply {
                    // The switch is read before anything changes it, so isChecked being false
                    // means the user is turning sharing on.
                    val isChecked = fragment.binding!!.fdSharingEmergencyStatusSwitch.getSwitch().isChecked
                    val newEmergencyShareLogState = !isChecked
                    fragment.log("handleFDSharingEmergencyStatusSwitchClicked: newState=${newEmergencyShareLogState}")
                    // Only turning sharing on needs contacts, so turning it off skips both checks
                    // and goes straight to the update below.
                    if (!isChecked) {
                        // The two checks split devices. On API levels above S_V2 with the vendor
                        // check true, the code tests hasContacts() and reports to
                        // noContactCbForDetectFallForTos, and every other device tests
                        // contacts().isEmpty() and reports to networkHandler. For example, SDK 33
                        // on a vendor device with no contacts shows the first dialog and returns.
                        val sdkInt = Build.VERSION.SDK_INT
                        if (sdkInt > Build.VERSION_CODES.S_V2 && SharedCommonUtils.isSamsungDevice() &&
                            !fragment.viewModel.holder.contactsSetting.hasContacts()
                        ) {
                            val addContactDialog = AddContactDialog(
                                this, fragment.noContactCbForDetectFallForTos as CancelDialogListener
                            )
                            addContactDialog.show()
                            // Returning here leaves the switch, the holder status and the log task
                            // untouched.
                            return
                        }
                        if ((sdkInt <= Build.VERSION_CODES.S_V2 || !SharedCommonUtils.isSamsungDevice()) &&
                            fragment.viewModel.holder.contactsSetting.contacts().isEmpty()
                        ) {
                            val addContactDialog = AddContactDialog(
                                this, fragment.networkHandler as ContactDialogListener
                            )
                            addContactDialog.show()
                            return
                        }
                    }
                    // This is reached when turning sharing off, or when turning it on with
                    // contacts present, and the switch, the holder status and the log task all
                    // receive the same new value.
                    fragment.binding!!.fdSharingEmergencyStatusSwitch.getSwitch().isChecked = newEmergencyShareLogState
                    fragment.viewModel.holder.sharingEmergencyStatus.updateStatus(newEmergencyShareLogState)
                    a_2.t(fragment.context, LogWarningTask(newEmergencyShareLogState))
                }
            }

            3 -> {
                a_2.t(fragment.context, LogStateTask.FIRST)
                fragment.context?.let {
                    Navigator.startSecondLvlFragment(it, SOSFDCountDownFragmentV5::class.java)
                }
            }

            4, 5 -> {
                a_2.t(fragment.context, LogStateTask.SECOND)
                fragment.context?.let {
                    Navigator.startSecondLvlFragment(it, SOSDFEmergencyCallFragmentV5::class.java)
                }
            }

            6 -> {
                val newLogState = !fragment.binding!!.fdPlayWarningSound.getSwitch().isChecked
                fragment.log("handleFDPlayWarningSoundSwitchClicked: [$newLogState]")
                fragment.binding!!.fdPlayWarningSound.getSwitch().isChecked = newLogState
                // The phone warning-sound row is shown only while the warning-sound switch is on,
                // matching what SOSDetectFallsViewUpdater type 1 does for incoming values.
                if (!newLogState) fragment.binding!!.fdPlayWarningSoundWithPhone.visibility = View.GONE
                else fragment.binding!!.fdPlayWarningSoundWithPhone.visibility = View.VISIBLE
                fragment.viewModel.holder.playWarningSound.updateStatus(newLogState)
                a_2.t(fragment.context, LogDebugTask(newLogState))
            }

            7 -> {
                val newLogState = !fragment.binding!!.fdRequireSwipeToCallSwitch.getSwitch().isChecked
                fragment.log("handleFDRequireSwipeToCallClicked: [$newLogState]")
                // Unlike case 6, the switch is set through bindingHelper, and the value is sent to
                // the companion service, keyed by the holder's deviceId and the request id's
                // ordinal, instead of being written to the holder.
                fragment.bindingHelper.setRequireSwipeToCall(newLogState)
                CompanionServiceClient.instance.changeSosSettings(
                    fragment.viewModel.holder.requireSwipeToCall.deviceId,
                    SOSConstants.ChangeValueReqId.FDRequireSwipeToCallStatus.ordinal,
                    SOSData(boolData = newLogState)
                )
                a_2.t(fragment.context, LogVerboseTask(newLogState))
            }

            else -> {
                // The switch is not flipped here; only the request is sent, and
                // SOSDetectFallsViewUpdater type 3 sets this switch when a value comes in.
                val newLogState = !fragment.binding!!.fdPlayWarningSoundWithPhone.getSwitch().isChecked
                fragment.log("handleFDPlayWarningSoundWithPhoneClicked: [$newLogState]")
                CompanionServiceClient.instance.changeSosSettings(
                    fragment.viewModel.holder.playWarningSoundOnPhone.deviceId,
                    SOSConstants.ChangeValueReqId.FDPlayWarningSoundOnPhoneStatus.ordinal,
                    SOSData(boolData = newLogState)
                )
                a_2.t(fragment.context, LogTraceTask(newLogState))
            }
        }
    }

    private fun handleTestSoundClicked() {
        // initialized acts as the playing flag, so false starts the test sound and true stops it.
        val prevValue = fragment.viewModel.initialized
        fragment.log("handleTestSoundClicked: prevStatus? [${prevValue}]")
        if (!prevValue) {
            // Any earlier job is cancelled before a new one is launched, so a quick second tap
            // cannot leave an older sound job running beside the new one.
            fragment.soundJob?.cancel()
            fragment.soundJob = fragment.coroutineScope.launch { fragment.handleTestSoundClicked() }
            fragment.viewModel.setTestSoundEnabled(true)
        } else {
            fragment.log("stopSound invoked")
            fragment.soundJob?.cancel()
            fragment.viewModel.initialized = false
            fragment.viewModel.setTestSoundEnabled(false)
        }
        // This flips the flag so the next tap takes the other branch, leaving it true after a
        // start and false after a stop.
        fragment.viewModel.initialized = !prevValue
        a_2.t(fragment.context, LogStateTask.THIRD)
    }
}
