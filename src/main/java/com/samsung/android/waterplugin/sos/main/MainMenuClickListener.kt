/*
 * Routes each click on the SOS main screen's rows and switches to one handler, chosen by the
 * actionId fixed when the listener is built, so a single class serves every row. Each branch reads
 * featureToggler, viewModel or binding from the owning SOSMainFragment and writes a log line. Most
 * branches then pass a log task object and the context to a_2.t. After that, a branch either opens
 * a second-level screen through Navigator or turns a feature on or off. Switch branches go by the
 * switch's current isChecked state, and any actionId outside 0 to 7 runs the last branch.
 */
package com.samsung.android.waterplugin.sos.main

import android.os.Build
import android.view.View
import com.samsung.android.companionservice.aidl.common.SafeRunner
import com.samsung.android.companionservice.log.SOSPluginLogger
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.pm.webstore.WebStoreActionRunnable
import com.samsung.android.waterplugin.sos.common.features.sosrecipient.SOSRecipientFragment
import com.samsung.android.waterplugin.sos.common.log.LogFallDetectionMenuTask
import com.samsung.android.waterplugin.sos.common.log.LogFallDetectionSwitchTask
import com.samsung.android.waterplugin.sos.common.log.LogMakeCallToDoubleTask
import com.samsung.android.waterplugin.sos.common.log.LogMakeCallToSingleTask
import com.samsung.android.waterplugin.sos.common.log.LogSendMessageDoubleTask
import com.samsung.android.waterplugin.sos.common.log.LogSendMessageSingleTask
import com.samsung.android.waterplugin.sos.common.log.LogSendSosMenuTask
import com.samsung.android.waterplugin.sos.common.log.LogSendSosSwitchTask
import com.samsung.android.waterplugin.sos.v3.detectfalls.SOSDetectFallsFragmentV3
import com.samsung.android.waterplugin.sos.v3.makecallto.SOSMakeCallToFragmentV3
import com.samsung.android.waterplugin.sos.v3.sendsoses.SOSSendSosesFragmentV3
import com.samsung.android.waterplugin.databinding.SosMainFragmentBinding

class MainMenuClickListener(
    val fragment: SOSMainFragment,
    // Selects which menu item or switch this listener handles
    val actionId: Int
): View.OnClickListener {
    override fun onClick(view: View?) {
        // actionId is checked once per click. Values 0 to 7 each have their own branch, and every
        // other value, including negatives, falls to the else branch for the double make-call
        // item.
        when (actionId) {
            0 -> {
                val featureToggler = fragment.featureToggler
                featureToggler.logMessage("SOSMainFragment handleMedicalInfoMenuItemClicked: called")
                // The runnable gets the fragment, its featureToggler and the value 17, and
                // SafeRunner pairs it with a logger tagged SOSMainFragment. This branch neither
                // passes an event to a_2.t nor navigates.
                SafeRunner(SOSPluginLogger("SOSMainFragment"), WebStoreActionRunnable(fragment, featureToggler, 17))
            }
            1 -> {
                val featureToggler = fragment.featureToggler
                featureToggler.logMessage("SOSMainFragment handleSendSosMenuItemClicked: called")
                val event = LogSendSosMenuTask
                val context = featureToggler.context
                // a_2.t receives the context even when it is null, because only the navigation
                // step below is guarded by the null check.
                com.google.android.material.sidesheet.a_2.t(context, event)
                if (context != null) {
                    SOSSendSosesFragmentV3()
                    // When featureToggler.context is null, the click is logged and its event
                    // passed on, but no screen opens.
                    Navigator.startSecondLvlFragment(context, SOSSendSosesFragmentV3::class.java)
                }
            }
            2 -> {
                val featureToggler = fragment.featureToggler
                featureToggler.logMessage("SOSMainFragment handleFallDetectionMenuItemClicked: called")
                val event = LogFallDetectionMenuTask
                val context = featureToggler.context
                com.google.android.material.sidesheet.a_2.t(context, event)
                if (context != null) {
                    SOSDetectFallsFragmentV3()
                    // Same flow as branch 1, with LogFallDetectionMenuTask and the fall-detection
                    // screen.
                    Navigator.startSecondLvlFragment(context, SOSDetectFallsFragmentV3::class.java)
                }
            }
            3 -> {
                fragment.logMessage(fragment.logTag + " handleSendSosMenuItemSwitchClicked: called")
                // The !! throws NullPointerException if the fragment's binding is null, so this
                // branch must only run while binding is set.
                val binding: SosMainFragmentBinding = fragment.binding!!
                // Checked hands off to the fragment's tryToTurnOnSendSoses. Unchecked turns
                // send-SOS off directly through the view model, with no further check, and then
                // passes LogSendSosSwitchTask(false) on.
                if (binding.sendSosMenuItem.switch.isChecked) {
                    fragment.tryToTurnOnSendSoses()
                } else {
                    val viewModel = fragment.viewModel
                    val featureToggler = fragment.featureToggler
                    featureToggler.logMessage("SOSMainFragment tryToTurnOffSendSoses: called")
                    viewModel.setSendSosEnabled(false)
                    val event = LogSendSosSwitchTask(false)
                    com.google.android.material.sidesheet.a_2.t(featureToggler.context, event)
                }
            }
            4 -> {
                fragment.logMessage(fragment.logTag + " handleFallDetectionMenuSwitchClicked: called")
                val binding: SosMainFragmentBinding = fragment.binding!!
                // Mirrors branch 3 for fall detection. The off path sets the view model flag to
                // false before passing LogFallDetectionSwitchTask(false) on, and writes no extra
                // log line of its own.
                if (binding.fallDetectMenuItem.switch.isChecked) {
                    fragment.tryToTurnOnDetectFall()
                } else {
                    val viewModel = fragment.viewModel
                    val featureToggler = fragment.featureToggler
                    viewModel.setFallDetectionEnabled(false)
                    val event = LogFallDetectionSwitchTask(false)
                    com.google.android.material.sidesheet.a_2.t(featureToggler.context, event)
                }
            }
            5 -> {
                val featureToggler = fragment.featureToggler
                val viewModel = fragment.viewModel
                featureToggler.logMessage("SOSMainFragment handleSendMessageToDoubleItemClicked: called")
                val context = featureToggler.context
                if (context != null) {
                    // The contact count is passed into the event as a string, so three stored
                    // contacts give "3". It is read only when context is non-null, before the
                    // screen is chosen.
                    val contactCount = viewModel.getContacts().size.toString()
                    com.google.android.material.sidesheet.a_2.t(context, LogSendMessageDoubleTask(contactCount))
                    // SDK_INT > S_V2 means API level 33 or newer. Only when that holds and the
                    // device check also passes does it hand f_2 the two name strings plus
                    // profileinstaller.c(context, 8). Otherwise it opens SOSRecipientFragment.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2 && SharedCommonUtils.isSamsungDevice()) {
                        com.google.android.material.shape.f_2(
                            "SOSLauncherUtils",
                            "startEmergencyContactActivity",
                            androidx.profileinstaller.c(context, 8)
                        )
                    } else {
                        Navigator.startSecondLvlFragment(context, SOSRecipientFragment::class.java)
                    }
                }
            }
            6 -> {
                val featureToggler = fragment.featureToggler
                val viewModel = fragment.viewModel
                featureToggler.logMessage("SOSMainFragment handleSendMsgToSingleItemClicked: called")
                val context = featureToggler.context
                if (context != null) {
                    // Same steps as the double item above; only the log task class differs.
                    val contactCount = viewModel.getContacts().size.toString()
                    com.google.android.material.sidesheet.a_2.t(context, LogSendMessageSingleTask(contactCount))
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2 && SharedCommonUtils.isSamsungDevice()) {
                        com.google.android.material.shape.f_2(
                            "SOSLauncherUtils",
                            "startEmergencyContactActivity",
                            androidx.profileinstaller.c(context, 8)
                        )
                    } else {
                        Navigator.startSecondLvlFragment(context, SOSRecipientFragment::class.java)
                    }
                }
            }
            7 -> {
                val featureToggler = fragment.featureToggler
                featureToggler.logMessage("SOSMainFragment handleMakeCallToSingleItemClicked: called")
                val event = LogMakeCallToSingleTask
                val context = featureToggler.context
                com.google.android.material.sidesheet.a_2.t(context, event)
                if (context != null) {
                    // Branch 7 and the else branch open the same SOSMakeCallToFragmentV3 screen
                    // and differ only in the log task object they pass on.
                    Navigator.startSecondLvlFragment(context, SOSMakeCallToFragmentV3::class.java)
                }
            }
            else -> {
                val featureToggler = fragment.featureToggler
                featureToggler.logMessage("SOSMainFragment handleMakeCallToDoubleItemClicked: called")
                val event = LogMakeCallToDoubleTask
                val context = featureToggler.context
                com.google.android.material.sidesheet.a_2.t(context, event)
                if (context != null) {
                    Navigator.startSecondLvlFragment(context, SOSMakeCallToFragmentV3::class.java)
                }
            }
        }
    }
}
