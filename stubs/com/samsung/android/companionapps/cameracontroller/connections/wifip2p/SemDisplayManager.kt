// Stand-in for the vendor platform's Wi-Fi Display members of DisplayManager and the wake-up member
// of PowerManager (framework members that no registry serves), in the package of their caller.
// Each hands on to the platform's own hidden member that does the same work.
package com.samsung.android.companionapps.cameracontroller.connections.wifip2p

import android.hardware.display.DisplayManager
import android.hardware.display.SemWifiDisplayConfig
import android.hardware.display.SemWifiDisplayStatus
import android.os.PowerManager

fun DisplayManager.semGetWifiDisplayStatus(): SemWifiDisplayStatus = SemWifiDisplayStatus(wifiDisplayStatus)

@Suppress("UNUSED_PARAMETER")
fun DisplayManager.semConnectWifiDisplay(config: SemWifiDisplayConfig, listener: Any?, extra: Any?) {
    config.p2pAddress?.let { connectWifiDisplay(it) }
}

fun DisplayManager.semDisconnectWifiDisplay() = disconnectWifiDisplay()

@Suppress("UNUSED_PARAMETER")
fun DisplayManager.semStartScanWifiDisplays(type: Int) = startWifiDisplayScan()

fun DisplayManager.semStopScanWifiDisplays() = stopWifiDisplayScan()

fun PowerManager.semWakeUp(time: Long, reason: Int, details: String) = wakeUp(time, reason, details)
