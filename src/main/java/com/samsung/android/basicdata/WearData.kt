/*
 * Creates a new WatchData for the given Bluetooth address on every call.
 */
package com.samsung.android.basicdata

class WearData {
    fun getWatchData(btAddr: String): WatchData {
        return WatchData(btAddr)
    }
}
