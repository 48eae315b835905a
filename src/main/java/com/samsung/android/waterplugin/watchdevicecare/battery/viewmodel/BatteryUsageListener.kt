/*
 * Binder callback that posts each BatteryUsage the companion service reports into the LiveData
 * that BatteryLiveDataFactory made for BatteryViewModel2.usageLiveData.
 */
package com.samsung.android.waterplugin.watchdevicecare.battery.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.samsung.android.companionservice.aidl.watchdevicecare.battery.IBatteryUsageChangeListener
import com.samsung.android.companionservice.aidl.watchdevicecare.battery.models.BatteryUsage

class BatteryUsageListener(
    private val viewModel: BatteryViewModel2,
    private val liveData: MutableLiveData<BatteryUsage>
) : IBatteryUsageChangeListener.Stub() {
    override fun onBatteryUsageChange(batteryUsage: BatteryUsage) {
        Log.d(
            viewModel.TAG,
            "onBatteryUsageChange: Data posted to live data inside BatteryViewModel"
        )
        // postValue is used because the callback may come on a binder thread; only the latest
        // pending value reaches observers.
        liveData.postValue(batteryUsage)
    }
}
