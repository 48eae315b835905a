/*
 * Asks the companion service for the current watch's main battery level and reports through
 * onResult whether it is high enough to continue. The listener is registered before the request,
 * answers the first reply and then unregisters itself.
 */
package com.samsung.android.waterplugin.backuprestore.smartswitchbnr.ssutils

import android.content.Context
import android.util.Log
import com.samsung.android.companionservice.aidl.home.IBatteryChangedListener
import com.samsung.android.companionservice.aidl.home.models.MainBatteryInfo
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.backuprestore.utils.BNRUtil

class WatchBatteryInfoChecker (
    private val context: Context,
    val onResult: (Boolean) -> Unit
){
    private val TAG = " [BackupRestore] [WatchBatteryInfoChecker]"
    /**
     * Read once at construction, so a later change of watch needs a new checker.
     */
    val deviceId: String? = BNRUtil.getCurrentWatchBTAddress(context)

    private val batteryInfoReceiver = object : IBatteryChangedListener.Stub() {
        override fun onBatteryLevelChanged(batteryInfo: MainBatteryInfo?) {
            Log.i(TAG, "onBatteryLevelChanged - batteryInfo: $batteryInfo")
            // A null battery info counts as not enough. A level of 90 reports false and 91 reports
            // true.
            var isEnough = false
            if (batteryInfo != null) {
                Log.i(TAG, "batteryLevel - " + batteryInfo.batteryLevel)
                // The watch battery must be above 90 to proceed
                if (batteryInfo.batteryLevel > 90) {
                    isEnough = true
                }
            }
            onResult.invoke(isEnough)
            unRegisterBatteryInfoReceivedListener()
        }
    }

    private fun unRegisterBatteryInfoReceivedListener() {
        CompanionServiceClient.getInstance().unregisterMainBatteryListener()
    }

    fun onStartBatteryInfoCheck() {
        CompanionServiceClient.getInstance().let {
            // Registered before getBatteryInfo so the reply cannot arrive with no listener
            // attached.
            it.registerMainBatteryListener(deviceId, batteryInfoReceiver)
            it.getBatteryInfo(deviceId)
        }
    }
}
