/*
 * Handles clicks on the settings screen of SOSSendSosesFragmentV4. The clickAction value, fixed at
 * construction, decides what one listener instance does. Values 0, 3 and 4 log an event and open a
 * second-level fragment. Value 1, value 2 and every other value change a setting by calling
 * updateEnabled on a use case from the view model's dependencies. Value 1 and the default branch
 * also log the new On/Off state. Switch states are read from and written to the fragment's
 * binding.
 */
package com.samsung.android.waterplugin.sos.v4.sendsoses

import android.os.Build
import android.view.View
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.sos.common.dialogs.AddContactDialog
import com.samsung.android.waterplugin.sos.common.dialogs.CancelDialogListener
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.FallDetectionUseCase
import com.samsung.android.waterplugin.sos.v4.sscountdown.SSCountDownFragmentV4
import com.samsung.android.waterplugin.sos.v4.ssemergencycall.SSEmergencyCallFragmentV4
import com.samsung.android.waterplugin.utils.SALogUtil
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.EmergencyContactsStore

class SendSosesClickListener(
    private val fragment: SOSSendSosesFragmentV4,
    private val clickAction: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (clickAction) {
            0 -> {
                // When the fragment is detached and has no context, nothing happens, not even the
                // log.
                fragment.context?.let {
                    SALogUtil.insertSALog("SOS002", "SOS0202", "Count down")
                    Navigator.startSecondLvlFragment(
                        it,
                        SSCountDownFragmentV4::class.java
                    )
                }
            }
            1 -> {
                with(fragment) {
                    // Reads the switch as it is after the click and acts only when that differs
                    // from the LiveData value. A click that leaves the state unchanged therefore
                    // sends no update and no log event.
                    val newStatus = binding.ssCountDownItem.getSwitch().isChecked
                    if (viewModel.countDownStatus.value != newStatus) {
                        log("handleSSCountDownSwitchClicked: newStatus=$newStatus")
                        (viewModel.dependencies.a as FallDetectionUseCase).updateEnabled(newStatus)
                        SALogUtil.insertSALog(
                            "SOS002",
                            "SOS0203",
                            "Set countdown",
                            if (newStatus) {
                                "On"
                            } else {
                                "Off"
                            }
                        )
                        // The same event id and the same On/Off value also go to
                        // registerPrefDetailSALog.
                        SALogUtil.registerPrefDetailSALog(
                            context,
                            "SOS0203",
                            if (newStatus) {
                                "On"
                            } else {
                                "Off"
                            }
                        )
                    }
                }
            }
            2 -> {
                with(fragment) {
                    context?.let {
                        // This branch inverts the switch rather than reading it as the new state,
                        // and sets it only further down. Returning early therefore leaves the
                        // switch as it was.
                        val newStatus = !binding.ssSharingEmergencyStatusSwitch.getSwitch().isChecked
                        log("handleSSSharingEmergencyStatusSwitchClicked: newState=$newStatus")
                        if (newStatus) {
                            // S_V2 is API 32. On API 32 or lower, or on a non-Samsung device,
                            // turning sharing on needs at least one stored contact. On newer
                            // Samsung devices it needs the store's hasPermission check to pass
                            // instead. Either failure shows AddContactDialog and returns before
                            // anything changes. Turning sharing off skips both checks.
                            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2 || !SharedCommonUtils.isSamsungDevice()) {
                                if ((viewModel.dependencies.f as EmergencyContactsStore).getContacts().isEmpty()) {
                                    AddContactDialog(
                                        it,
                                        contactDialogListener
                                    ).show()
                                    return
                                }
                            } else {
                                if (!(viewModel.dependencies.f as EmergencyContactsStore).hasPermission()) {
                                    AddContactDialog(
                                        it,
                                        cancelDialogListener as CancelDialogListener
                                    ).show()
                                    return
                                }
                            }
                        }
                        // The switch, the use case and updateSharingStatus change together, and
                        // only after the checks above pass.
                        binding.ssSharingEmergencyStatusSwitch.getSwitch().isChecked = newStatus
                        (viewModel.dependencies.e as FallDetectionUseCase).updateEnabled(newStatus)
                        updateSharingStatus(newStatus)
                    }
                }
            }
            // Both values open the same emergency call fragment and log the same event.
            3, 4 -> {
                fragment.context?.let {
                    SALogUtil.insertSALog(
                        "SOS002",
                        "SOS0204",
                        "Emergency number to call"
                    )
                    Navigator.startSecondLvlFragment(
                        it,
                        SSEmergencyCallFragmentV4::class.java
                    )
                }
            }
            else -> {
                // Any clickAction other than 0 to 4 lands here, including negative values. Unlike
                // case 1, it inverts the switch itself and sends the update without comparing
                // against the view model's current value.
                with(fragment) {
                    val targetStatus = !binding.ssPlayWarningSound.getSwitch().isChecked
                    log("handleSSPlayWarningSoundSwitchClicked: [$targetStatus]")
                    binding.ssPlayWarningSound.getSwitch().isChecked = targetStatus
                    (viewModel.dependencies.g as FallDetectionUseCase).updateEnabled(targetStatus)
                    SALogUtil.insertSALog(
                        "SOS002",
                        "SOS0205",
                        "Play warning sound",
                        if (targetStatus) {
                            "On"
                        } else {
                            "Off"
                        }
                    )
                    SALogUtil.registerPrefDetailSALog(
                        context,
                        "SOS0205",
                        if (targetStatus) {
                            "On"
                        } else {
                            "Off"
                        }
                    )
                }
            }
        }
    }


}
