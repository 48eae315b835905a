/*
 * Handles the buttons of the battery main screen, choosing the behaviour from the action fixed at
 * construction and working on the BatteryMainFragment it holds. Actions 0, 3 and 4 log an
 * analytics event and then open diagnostics, the power saving screen or the background usage limit
 * activity. Action 1 leaves the screen, 2 refreshes it, and any other value puts the selected
 * issue apps to sleep.
 */
package com.samsung.android.waterplugin.watchdevicecare.battery

import android.content.Intent
import android.util.Log
import android.view.View
import app.state.battery.sleep.PutAppToSleepState
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.selfdiagnostics.utils.SDUtils
import com.samsung.android.waterplugin.settings.list.SettingsListView
import com.samsung.android.waterplugin.utils.SALogUtil
import com.samsung.android.waterplugin.watchdevicecare.battery.usagelimit.view.BackgroundUsageLimitActivity

class BatteryMainClickListener(fragment: BatteryMainFragment, action: Int) : View.OnClickListener {
    val action: Int
    val fragment: BatteryMainFragment
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // The event is logged before the launch, so it is recorded even if launching then
                // throws.
                SALogUtil.insertSALog("BAT001", "BAT0010", "Diagnostics")
                SDUtils.launchDiagnostics(fragment.attachedContext)
            }

            // As a second-level screen, the settings list is opened and the hosting activity
            // finished, so back does not return here; otherwise the exit goes through
            // Navigator.dismissActivity.
            1 -> if (fragment.secondLvl) {
                Navigator.startSecondLvlFragment(
                    fragment.attachedContext,
                    SettingsListView::class.java
                )
                // activity is null once the fragment is detached; in that case only the navigation
                // happens.
                var activity = fragment.activity
                if (activity != null) {
                    activity.finish()
                }
                return
            } else {
                Navigator.dismissActivity(BatteryMainFragment::class.java)
            }

            2 -> {
                fragment.refreshStatus()
                fragment.refreshIssues()
            }

            3 -> {
                SALogUtil.insertSALog("BAT001", "BAT0002", "Power Saving Detail")
                Navigator.startSecondLvlFragment(
                    fragment.attachedContext,
                    PowerSavingModeFragment::class.java,
                    BatteryStatusIntentHandler(fragment)
                )
                return
            }

            4 -> {
                SALogUtil.insertSALog("BAT001", "BAT0013", "BackgroundUsageLimit")
                // This is the one action that starts a full activity with startActivity instead of
                // a second-level fragment through Navigator.
                fragment.startActivity(
                    Intent(
                        fragment.attachedContext,
                        BackgroundUsageLimitActivity::class.java
                    )
                )
                return
            }

            else -> {
                val batteryIssueAppsListAdapter = fragment.batteryIssueAppsListAdapter
                val selectedApps = batteryIssueAppsListAdapter.selectedApps()
                // This follows action 0 of BatteryIssueClickListener, except that the selection is
                // logged under the view model's tag and the new screen gets a
                // BatteryAppListIntentHandler; an empty selection does nothing.
                if (!selectedApps.isEmpty()) {
                    PutAppToSleepState.sleepRequested = true
                    val viewModel = fragment.batteryViewModel
                    val str = viewModel.tag
                    Log.i(str, "putAppToSleep: $selectedApps")
                    CompanionServiceClient.connector.putAppsToSleep(selectedApps)
                    Navigator.startSecondLvlFragment(
                        fragment.attachedContext,
                        PutAppToSleepFragment::class.java,
                        BatteryAppListIntentHandler(selectedApps)
                    )
                }
            }
        }
    }

    init {
        this.fragment = fragment
        this.action = action
    }
}
