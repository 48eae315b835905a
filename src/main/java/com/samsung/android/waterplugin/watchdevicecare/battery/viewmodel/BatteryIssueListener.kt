/*
 * Binder callback that posts each received battery issue list into the given BatteryViewModel's
 * combinedLiveData.
 */
package com.samsung.android.waterplugin.watchdevicecare.battery.viewmodel

import android.util.Log
import com.samsung.android.companionservice.aidl.watchdevicecare.battery.BatteryIssueReceivedListener
import com.samsung.android.companionservice.aidl.watchdevicecare.battery.models.BatteryItem

internal class BatteryIssueListener(
    val viewModel: BatteryViewModel
) : BatteryIssueReceivedListener.Stub() {
    override fun onBatteryIssueAppListReceived(batteryIssueAppsList: List<BatteryItem>) {
        Log.d("BatteryIssueViewModel", "onBatteryIssueAppListReceived:")
        // postValue is used because the call may arrive on a binder thread rather than the main
        // thread.
        viewModel.combinedLiveData.postValue(batteryIssueAppsList)
    }
}
