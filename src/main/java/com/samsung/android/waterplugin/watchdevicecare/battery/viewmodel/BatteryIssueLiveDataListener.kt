/*
 * Binder callback that posts each battery issue list into the LiveData it was built with, which
 * BatteryLiveDataFactory creates for BatteryViewModel2.
 */
package com.samsung.android.waterplugin.watchdevicecare.battery.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.samsung.android.companionservice.aidl.watchdevicecare.battery.BatteryIssueReceivedListener
import com.samsung.android.companionservice.aidl.watchdevicecare.battery.models.BatteryItem

class BatteryIssueLiveDataListener(
    private val viewModel: BatteryViewModel2,
    private val liveData: MutableLiveData<List<BatteryItem>>
) : BatteryIssueReceivedListener.Stub() {
    override fun onBatteryIssueAppListReceived(batteryIssueAppsList: List<BatteryItem>) {
        // Logs the whole list through its toString, under the view model's tag, on every callback.
        Log.i(viewModel.TAG, "onBatteryIssueAppListReceived: $batteryIssueAppsList")
        liveData.postValue(batteryIssueAppsList)
    }
}
