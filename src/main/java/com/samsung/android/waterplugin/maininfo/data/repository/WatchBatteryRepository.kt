/*
 * Keeps the watch battery state for the whole process, fed by a companion-service listener. Each
 * incoming reading is first checked for duplicates against localData. It then goes to
 * updateBatteryInfo, which stores it in localData and hands it to HomeFlowManager for the
 * StateFlow.
 */
package com.samsung.android.waterplugin.maininfo.data.repository

import com.samsung.android.companionservice.aidl.home.IBatteryChangedListener
import com.samsung.android.companionservice.aidl.home.models.MainBatteryInfo
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.maininfo.data.model.HomeBatteryInfo
import com.samsung.android.waterplugin.maininfo.manager.HomeFlowManager
import com.samsung.android.waterplugin.maininfo.util.HomeLog
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

object WatchBatteryRepository {
    private const val TAG = "WatchBatteryRepository"

    /**
     * The last applied reading, used as the reference for the listener's duplicate check.
     */
    var localData = HomeBatteryInfo()

    private val _batteryFlow: MutableStateFlow<MainBatteryInfo> =
        MutableStateFlow(MainBatteryInfo(-1, -1, -1, -1, false, -1, false))
    val batteryFlow: StateFlow<MainBatteryInfo> get() = _batteryFlow


    private val batteryListener = object : IBatteryChangedListener.Stub() {
        override fun onBatteryLevelChanged(batteryInfo: MainBatteryInfo?) {
            batteryInfo?.let {
                // Only level and charging state are compared; e.g. with localData at 80, a reading
                // of 80 with the same charging state is dropped even if other fields differ, while
                // 79 is applied. A null reading is ignored.
                if (it.batteryLevel == localData.batteryLevel && it.chargingState == localData.chargingState) {
                    return
                }
                updateBatteryInfo(it)
            }
        }
    }

    fun registerBatteryListener(btAddress: String){
        CompanionServiceClient.instance.registerMainBatteryListener(btAddress, batteryListener)
    }

    fun unregisterBatteryListener(){
        CompanionServiceClient.instance.unregisterMainBatteryListener()
    }

    /**
     * Public and does no duplicate check, so direct callers bypass the listener's filter.
     */
    fun updateBatteryInfo(batteryInfo: MainBatteryInfo) {
        HomeLog.i(TAG, "updateBatteryInfo() : $batteryInfo")
        localData.setBatteryInfo(batteryInfo)
        HomeFlowManager.postValue(_batteryFlow, batteryInfo)
    }

}
