/*
 * Routes the main switch-bar toggle of one of several settings screens to that screen's handling,
 * chosen by the integer switchType fixed at construction. Cases 0, 1, 3, 4 and 5 pass the
 * fragment, switch and new state to a companion function of the screen's class. The other cases
 * run here against the screen's view model and first compare isChecked with the stored value,
 * doing nothing when they match. A toggle that only mirrors the stored state therefore causes no
 * second write or log. switchType must match the fragment's real class, because each branch casts
 * with as and a mismatch throws ClassCastException.
 */
package com.samsung.android.companionapps.bixby.ui.settings.view

import androidx.appcompat.widget.SeslSwitchBar
import androidx.appcompat.widget.SwitchCompat

import com.samsung.android.companionservice.aidl.ICompanionServiceInterface
import com.samsung.android.plugin.sharedlib.utils.GoogleRequirementUtils
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.fmw.lockwatch.FMWLockWatchFragment
import com.samsung.android.waterplugin.fmw.lockwatch.SetPinDialog
import com.samsung.android.waterplugin.pm.webstore.WebStoreActionRunnable
import com.samsung.android.waterplugin.settings.module.accessibility.installedapps.fragment.InstalledAppsDetailFragment
import com.samsung.android.waterplugin.settings.module.buttonsandgestures.doublepinch.DoublePinchFragment
import com.samsung.android.waterplugin.settings.module.buttonsandgestures.shake.ShakeFragment
import com.samsung.android.waterplugin.sos.common.dialogs.AddContactDialog
import com.samsung.android.waterplugin.sos.common.features.termsandconditions.WatchPermissionNoticeFragment
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.FallDetectionUseCase
import com.samsung.android.waterplugin.sos.v3.detectfalls.SOSDetectFallsFragmentV3
import com.samsung.android.waterplugin.sos.v3.sendsoses.SOSSendSosesFragmentV3
import com.samsung.android.waterplugin.sos.v4.detectfalls.SOSDetectFallsFragmentV4
import com.samsung.android.waterplugin.sos.v4.dfcountdown.SOSFDCountDownFragmentV4
import com.samsung.android.waterplugin.sos.v4.sscountdown.SSCountDownFragmentV4
import com.samsung.android.waterplugin.utils.SALogUtil

/**
 * Holds the screen and its switchType for the listener's whole life; every switchType other than 0
 * to 9, negatives included, takes the last branch and is cast to SSCountDownFragmentV4.
 */
class SettingsSwitchListener // 스위치바 이벤트
    (
    val fragment: androidx.fragment.app.Fragment,
    val switchType: Int
) : SeslSwitchBar.OnSwitchChangeListener {
    // The switch bar calls this after a toggle, and isChecked is the switch's new position, not
    // the stored setting.
    override fun onSwitchChanged(switchBar: SwitchCompat, isChecked: Boolean) {
        // switchType selects which fragment's main switch this listener serves
        when (switchType) {
            0 -> BixbyOnDeviceFragment.onSwitchBarChanged(
                fragment as BixbyOnDeviceFragment,
                switchBar,
                isChecked
            )

            1 -> BixbyWakeUpFragment.onSwitchChanged(
                fragment as BixbyWakeUpFragment,
                switchBar,
                isChecked
            )

            2 -> {
                with(fragment as FMWLockWatchFragment) {
                    // If watchLockState holds no value yet, that null compares unequal to
                    // isChecked, so the toggle is still handled.
                    val previousState = viewModel.watchLockState.value
                    if (previousState != isChecked) {
                        logInfo("handleLockWatchMainSwitchItemClicked: nextState=$isChecked")
                        // Both analytics calls record "1" or "0" here, while the SOS branches
                        // below record "On" or "Off".
                        SALogUtil.insertSALog("FMW003", "FMW0005", "Lock watch", if (isChecked) "1" else "0")
                        SALogUtil.registerPrefDetailSALog(
                            context,
                            "FMW0005",
                            if (isChecked) "1" else "0"
                        )
                        // Turning the lock on does not change state here. It only opens the PIN
                        // dialog, and the screen's callback holder (fragmentCallback) receives
                        // what follows. Turning it off goes straight to the companion service.
                        if (isChecked) {
                            // When the fragment has no context, no dialog opens and nothing else
                            // happens; the switch is not moved back here.
                            context?.let {
                                SetPinDialog(it, fragmentCallback).show()
                            }
                        } else {
                            val lockWatchViewModel = viewModel
                            val companionService: ICompanionServiceInterface? =
                                CompanionServiceClient.hostManagerConnector.companionService
                            // With no connected companion service the call is skipped silently;
                            // this branch never writes the new state into the view model itself.
                            companionService?.changeWatchLockState(lockWatchViewModel.deviceId, false, "")
                        }
                    }
                }
            }

            3 -> InstalledAppsDetailFragment.onMainSwitchChanged(
                fragment as InstalledAppsDetailFragment,
                switchBar,
                isChecked
            )

            4 -> DoublePinchFragment.onMainSwitchChanged(
                fragment as DoublePinchFragment,
                switchBar,
                isChecked
            )

            5 -> ShakeFragment.onSwitchBarChanged(
                fragment as ShakeFragment,
                switchBar,
                isChecked
            )

            6 -> with(fragment as SOSDetectFallsFragmentV3) {
                // The screen's own switch handling: turning on goes through its contact checks
                // (tryTurnOnFallDetection); turning off is applied and logged at once.
                if (viewModel.getFallDetectionEnabled.value != isChecked) {
                    if (isChecked) {
                        tryTurnOnFallDetection()
                    } else {
                        viewModel.setFallDetectionEnabled(false)
                        logFallDetectionSetting(false)
                    }
                }
            }

            // Unlike the other inline cases, this one calls the fragment's
            // updateSendSosesState(isChecked) before any check, for both on and off.
            7 -> with(fragment as SOSSendSosesFragmentV3) {
                if (viewModel.sendSosesState.value != isChecked) {
                    updateSendSosesState(isChecked)
                    if (isChecked) {
                        // Turning on takes exactly one of three paths: open the permission notice,
                        // show the sharing agreement dialog, or enable sending at once.
                        context?.let { context ->
                            if (!(viewModel.deps.tosecChecker as FallDetectionUseCase).isAccepted()) {
                                // The notice screen is opened for a result with request code
                                // 10101, so what follows is handled where the fragment receives
                                // that result; sending is not enabled on this path.
                                startActivityForResult(
                                    Navigator.getSecondLvlIntent(
                                        context,
                                        WatchPermissionNoticeFragment::class.java,
                                        null
                                    ),
                                    10101
                                )
                            } else if (GoogleRequirementUtils.isChinaPhoneByGoogleLogic(context) && !(viewModel.deps.tosecChecker as FallDetectionUseCase).isSharingAllowed()) {
                                // Reached only when the terms are accepted but the phone is judged
                                // a China phone and sharing is not allowed; chinaAgreementDialogDF
                                // gets the dialog's outcome.
                                AddContactDialog(context, chinaAgreementDialogDF).show()
                            } else {
                                enableSendSoses()
                            }
                        }
                    } else {
                        // Turning off writes false to the view model and logs it right away, after
                        // the fragment's own updateSendSosesState(false) above.
                        viewModel.updateSendSosesState(false)
                        logSendSosesSetting(false)
                    }
                }
            }

            8 -> with(fragment as SOSDetectFallsFragmentV4) {
                if (viewModel.fallDetectionState.value != isChecked) {
                    SALogUtil.insertSALog(
                        "SOS003",
                        "SOS0301", "Set Hard fall detection",
                        if (isChecked) "On" else "Off"
                    )
                    SALogUtil.registerPrefDetailSALog(
                        context,
                        "SOS0301",
                        if (isChecked) "On" else "Off"
                    )
                    logInfo("handleMainSwitchItemClicked: newState=$isChecked")
                    // In this version both on and off go through the same setEnabled call, with no
                    // extra checks before turning on.
                    viewModel.dependencies.fallDetectionUseCase.setEnabled(isChecked)
                }
            }

            9 -> with(fragment as SOSFDCountDownFragmentV4) {
                if (viewModel.countDownStatus.value != isChecked) {
                    SALogUtil.insertSALog(
                        "SOS007",
                        "SOS0701", "Countdown",
                        if (isChecked) "On" else "Off"
                    )
                    SALogUtil.registerPrefDetailSALog(
                        context,
                        "SOS0701",
                        if (isChecked) "On" else "Off"
                    )
                    // Same order as the fall detection case: log the event, log the preference
                    // detail with context, write an info line, then set the state through the use
                    // case.
                    logInfo("handleFDCountDownMainSwitchClicked: newStatus=$isChecked")
                    // The view model's third setting is the countdown's status.
                    (viewModel.sharedStore.third as FallDetectionUseCase).setEnabled(isChecked)
                }
            }

            else -> with(fragment as SSCountDownFragmentV4) {
                // Compares with statusLiveData; as in the other cases, a matching value means no
                // log and no write.
                if (viewModel.statusLiveData.value != isChecked) {
                    SALogUtil.insertSALog(
                        "SOS006",
                        "SOS0601", "Countdown",
                        if (isChecked) "On" else "Off"
                    )
                    SALogUtil.registerPrefDetailSALog(
                        context,
                        "SOS0601",
                        if (isChecked) "On" else "Off"
                    )
                    // Only this call reaches the stored setting; the three log calls before it do
                    // not change it.
                    logInfo("forceSetSSCountDownStatus: newStatus=$isChecked")
                    // d_3 is the screen's countdown status.
                    (viewModel.dependencies.d_3 as FallDetectionUseCase).setEnabled(isChecked)
                }
            }
        }
    }
}
