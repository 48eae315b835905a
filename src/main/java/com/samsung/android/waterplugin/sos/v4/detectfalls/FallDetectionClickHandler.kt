/*
 * Turns taps on the fall-detection settings screen into actions on SOSDetectFallsFragmentV4, using
 * one click-listener class whose kind chooses the action. Switch kinds flip a control through the
 * fragment's binding, write the new value into a store on the fragment's view model and log it
 * with SALogUtil. Row kinds open a second-level fragment through Navigator instead. Every action
 * reads the fragment's binding, view model or context at click time. Each binding use is forced
 * with !!, so a switch kind must only fire while the fragment still holds a binding.
 */
package com.samsung.android.waterplugin.sos.v4.detectfalls

import android.os.Build
import android.util.Log
import android.view.View
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.sos.common.dialogs.AddContactDialog
import com.samsung.android.waterplugin.sos.v4.dfcountdown.SOSFDCountDownFragmentV4
import com.samsung.android.waterplugin.sos.v4.whentodetectfalls.SOSDFWhenToDetectFallsFragmentV4
import com.samsung.android.waterplugin.utils.SALogUtil

/**
 * Each instance serves one row: kinds 0 and 1 only refresh the fragment's UI, kinds 2 to 5 handle
 * switches and rows, and any other kind opens the count-down screen.
 */
class FallDetectionClickHandler(
    val fragment: SOSDetectFallsFragmentV4,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                fragment.refreshUi()
            }

            1 -> {
                fragment.refreshUi()
            }

            2 -> {
                // The new state is the inverse of the switch as it stands, so the handler sets the
                // switch itself before storing it. For example, a checked switch yields false, is
                // unchecked and stores false.
                val newStatus =
                    !(fragment.binding!!.fdPlayWarningSound.switch.isChecked)
                fragment.log("handleFDPlayWarningSoundSwitchClicked: [" + newStatus + "]")
                fragment.binding!!.fdPlayWarningSound.switch.isChecked =
                    newStatus
                fragment.viewModel.dependencies.warningSoundStore.value =
                    newStatus
                SALogUtil.insertSALog(
                    "SOS003",
                    "SOS0305",
                    "Play warning sound",
                    if (newStatus) "On" else "Off"
                )

                // update pref status sa log
                SALogUtil.registerPrefDetailSALog(
                    fragment.context, "SOS0305",
                    if (newStatus) "On" else "Off"
                )
            }

            3 -> {
                // When the fragment has no context, the tap does nothing; the same holds for kind
                // 4 and the fallback kind.
                fragment.context?.let {
                    Log.i(fragment.logTag, "handleFDWhentoDetectFall")
                    SALogUtil.insertSALog(
                        "SOS003",
                        "SOS0307",
                        "When to detect falls"
                    )
                    Navigator.startSecondLvlFragment(
                        it,
                        SOSDFWhenToDetectFallsFragmentV4::class.java
                    )
                }
            }

            4 -> {
                fragment.context?.let {
                    val isChecked =
                        fragment.binding!!.fdSharingEmergencyStatusSwitch.switch.isChecked
                    val newStatus = !isChecked
                    fragment.log("handleFDSharingEmergencyStatusSwitchClicked: newState=" + newStatus)
                    // The dialog checks apply only when switching on; turning sharing off skips
                    // both checks and stores false.
                    if (!isChecked) {
                        // check if sharing contacts
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2
                            && SharedCommonUtils.isSamsungDevice()
                            && !fragment.viewModel.dependencies.addedContactsStore.isSharingAllowed()
                        ) {
                            // display dialog
                            val sharingContactDialog =
                                AddContactDialog(it, fragment.sharingContactDialogListener)
                            // Returning leaves the switch, the store and the sharing UI as they
                            // were; what follows is up to sharingContactDialogListener.
                            sharingContactDialog.show()
                            return
                        } else if (!(Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2
                                    && SharedCommonUtils.isSamsungDevice())
                            && (fragment.viewModel.dependencies.addedContactsStore.getContacts()).isEmpty()
                        ) {
                            // Reached only when the device check fails (SDK at or below S_V2, or
                            // isSamsungDevice() false) and no contacts are stored. On such a
                            // device with an empty list, a tap opens this dialog and the switch
                            // stays off.
                            val dialog = AddContactDialog(it, fragment.contactDialogListener)
                            dialog.show()
                            return
                        }
                    }
                    fragment.binding!!.fdSharingEmergencyStatusSwitch.switch.isChecked = newStatus
                    fragment.viewModel.dependencies.shareEmergencyStore.value =
                        newStatus
                    fragment.setSharingEmergencyStatusUi(newStatus)
                }
            }

            5 -> {
                // Unlike kind 2, the switch's checked state is taken as is, not inverted.
                val newStatus =
                    fragment.binding!!.fdCountDownItem.switch.isChecked
                // Compares against the count-down store's LiveData value, so a state equal to the
                // stored one writes and logs nothing. A null stored value never equals the
                // Boolean, so it always writes.
                if (fragment.viewModel.countDownValue.value != newStatus) {
                    fragment.log("handleFDCountDownSwitchClicked: newStatus=" + newStatus)
                    fragment.viewModel.dependencies.countDownStore.value =
                        newStatus
                    SALogUtil.insertSALog(
                        "SOS003",
                        "SOS0303",
                        "Set countdown",
                        if (newStatus) "On" else "Off"
                    )

                    // update pref status sa log
                    SALogUtil.registerPrefDetailSALog(
                        fragment.context, "SOS0303",
                        if (newStatus) "On" else "Off"
                    )
                }
            }

            else -> {
                fragment.context?.let {
                    Log.i(
                        fragment.logTag,
                        "handleFallDetectionCountDownDoubleItemClicked"
                    )
                    SALogUtil.insertSALog(
                        "SOS003",
                        "SOS0302",
                        "Count down"
                    )
                    Navigator.startSecondLvlFragment(
                        it,
                        SOSFDCountDownFragmentV4::class.java
                    )
                }
            }
        }
    }
}
