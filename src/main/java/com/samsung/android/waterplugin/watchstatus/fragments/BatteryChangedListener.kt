/*
 * Receives watch battery callbacks through a binder stub and forwards real changes to a
 * BatteryInformationFragment. Level and charging state are compared with the fragment's cached
 * previous values. Only when either differs are they logged and cached, and a redraw is posted to
 * the fragment's main-thread handler.
 */
package com.samsung.android.waterplugin.watchstatus.fragments

import com.samsung.android.companionservice.aidl.home.IBatteryChangedListener
import com.samsung.android.companionservice.aidl.home.models.MainBatteryInfo
import com.samsung.android.companionservice.watchstatus.WSTSLog

class BatteryChangedListener(private val fragment: BatteryInformationFragment) : IBatteryChangedListener.Stub() {
    override fun onBatteryLevelChanged(batteryInfo: MainBatteryInfo?) {
        // A null info is dropped without touching the cache.
        if (batteryInfo != null) {
            val CurrentBatteryLevel = batteryInfo.batteryLevel
            val CurrentBatteryStatus = fragment.getChargingStatus(batteryInfo.chargingState)
            // Example: with 80% and not charging cached, a callback with 80% and state 2 differs
            // in status, so the cache updates and a redraw is posted.
            if (fragment.mPrevBatteryLevel != CurrentBatteryLevel || fragment.mPrevChargingStatus != CurrentBatteryStatus) {
                WSTSLog.I(
                    fragment.TAG, "onBatteryLevelChanged()", "PrevBatteryLevel " + fragment.mPrevBatteryLevel + " CurrentBatteryLevel " + CurrentBatteryLevel
                )
                WSTSLog.I(
                    fragment.TAG, "onBatteryLevelChanged()", "PrevBatteryStatus " + fragment.mPrevChargingStatus + " CurrentBatteryStatus " + CurrentBatteryStatus
                )
                fragment.mPrevBatteryLevel = CurrentBatteryLevel
                fragment.mPrevChargingStatus = CurrentBatteryStatus
                // the listener is called off the main thread, so the UI update is posted
                fragment.handler.post(BatteryInformationRunnable(fragment, 2))
            }
        }
    }

    companion object {
        /** The new level is shown (BatteryInformationRunnable 2, on the main thread). */
        @JvmStatic
        fun runOnFragment(fragment: BatteryInformationFragment) {
            fragment.updateBatteryInfoUI()
        }
    }
}
