/*
 * Forwards each app list the companion service sends to the owning view model's
 * usageLimitAppsLiveData.
 */
package com.samsung.android.waterplugin.watchdevicecare.battery.usagelimit.viewmodel

import com.samsung.android.companionservice.aidl.watchdevicecare.battery.BatteryUsageLimitAppReceivedListener
import com.samsung.android.companionservice.aidl.watchdevicecare.battery.models.BatteryItem

class UsageLimitAppListener(private val batteryUsageLimitViewModel: BatteryUsageLimitViewModel) : BatteryUsageLimitAppReceivedListener.Stub() {
    override fun onBatteryIssueAppListReceived(
        batteryUsage: List<BatteryItem>
    ) {
        // postValue works from binder threads, and lists posted before dispatch collapse to the
        // last one.
        batteryUsageLimitViewModel.usageLimitAppsLiveData.postValue(
            batteryUsage
        )
    }
}
