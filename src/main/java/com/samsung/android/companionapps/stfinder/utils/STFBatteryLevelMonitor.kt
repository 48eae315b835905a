/*
 * Keeps at most one battery-level listener per BatteryRequestOperations key, calls all of them
 * once with the next reported level, then clears the map, so each registration fires at most once.
 * Callers register under a key, can use checkIfListenerExists to avoid replacing an entry, and can
 * unregister before a level arrives. The map is created on first registration.
 */
package com.samsung.android.companionapps.stfinder.utils

import com.samsung.android.companionapps.stfinder.utils.STFConstant.BatteryRequestOperations

import java.util.HashMap

object STFBatteryLevelMonitor {

    private const val TAG = "STFinderBatteryLevelMon"
    @Volatile
    private var batteryListeners: HashMap<BatteryRequestOperations, STFBatteryLevelListener>? = null

    fun registerBatteryLevelChangeListener(key: BatteryRequestOperations, listener: STFBatteryLevelListener) {
        if (batteryListeners == null) {
            batteryListeners = HashMap()
        }
        // Registering under a key that is already present replaces the earlier listener.
        batteryListeners?.put(key,listener)
    }

    fun unregisterBatteryLevelChangeListener(key: BatteryRequestOperations) {
        if (batteryListeners != null) {
            if (batteryListeners!!.containsKey(key)) {
                batteryListeners!!.remove(key)
            }
        }
    }

    /**
     * With an empty map nothing is called or logged, while a null map (nothing ever registered)
     * only logs an error.
     */
    fun callAndRemoveBatteryListener(batteryLevel: Int) {
        STFLog.i(TAG, "callAndRemoveBatteryListener going to call all the battery listeners registered with battery level: $batteryLevel")
        if (batteryListeners != null) {
            if (batteryListeners!!.size > 0) {
                for (key in batteryListeners!!.keys) {
                    val listener = batteryListeners!!.get(key)
                    listener?.onBatteryLevelChange(batteryLevel)
                }
                // The map is cleared after the loop rather than during it, because removing
                // HashMap entries while iterating its keys throws ConcurrentModificationException.
                batteryListeners!!.clear()
            }
        } else {
            STFLog.e(TAG, "callAndRemoveBatteryListener listeners are null so why there is a callback?")
        }
    }

    fun checkIfListenerExists(key: BatteryRequestOperations): Boolean {
        return (batteryListeners != null && batteryListeners!!.containsKey(key))
    }
}
