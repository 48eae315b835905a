/*
 * Holds a last-launched device id that is always empty, and a setter that stores nothing.
 */
package com.samsung.android.basicdata

class LastLaunchedData {

    val lastLaunchedDeviceId: String
        get() = ""

    fun setLastLaunchedPlugin(btAddr: String) {
    }
}
