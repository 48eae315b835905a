// Stand-in for the vendor platform's BatteryManager members that publish a companion device's
// battery to the phone's battery widget (framework members no registry serves), in the package of
// their callers. A stock phone has no such widget: the reports are kept here, by address, until
// they are withdrawn.
@file:JvmName("SemBatteryWidgetManager")

package com.samsung.android.companionservice.watchstatus.devicecare.battery.wiget

import android.os.BatteryManager
import com.samsung.android.os.SemCompanionDeviceBatteryInfo
import java.util.concurrent.ConcurrentHashMap

private val publishedBatteries = ConcurrentHashMap<String, SemCompanionDeviceBatteryInfo>()

@Suppress("UnusedReceiverParameter")
fun BatteryManager.semSetDeviceBatteryInfo(address: String, info: SemCompanionDeviceBatteryInfo) {
    publishedBatteries[address] = info
}

@Suppress("UnusedReceiverParameter")
fun BatteryManager.semUnsetDeviceBatteryInfo(address: String) {
    publishedBatteries.remove(address)
}

/** The battery published for the address, or null. */
@Suppress("UnusedReceiverParameter")
fun BatteryManager.semGetPublishedDeviceBatteryInfo(address: String): SemCompanionDeviceBatteryInfo? =
    publishedBatteries[address]
