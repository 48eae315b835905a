// Stand-in for the vendor platform's BatteryManager and BluetoothDevice members (framework
// members no registry serves), in the package of their callers. A stock phone reports only its
// own battery (device type 2) and sends no companion battery broadcasts, so registering for them
// changes nothing; it keeps no SMEP metadata for a Bluetooth device.
@file:JvmName("SemBatteryManager")

package com.samsung.android.companionservice.batteryprovider.providers

import android.bluetooth.BluetoothDevice
import android.os.BatteryManager
import com.samsung.android.os.SemCompanionDeviceBatteryInfo

private const val DEVICE_TYPE_PHONE = 2

fun BatteryManager.semGetDeviceBatteryInfos(): List<SemCompanionDeviceBatteryInfo> = listOf(
    SemCompanionDeviceBatteryInfo(
        "",
        DEVICE_TYPE_PHONE,
        "",
        getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY),
        getIntProperty(BatteryManager.BATTERY_PROPERTY_STATUS)
    )
)

@Suppress("UnusedReceiverParameter", "UNUSED_PARAMETER")
fun BatteryManager.semRegisterDeviceBatteryInfoChanged(packageName: String) {
}

@Suppress("UnusedReceiverParameter", "UNUSED_PARAMETER")
fun BatteryManager.semUnRegisterDeviceBatteryInfoChanged(packageName: String) {
}

@Suppress("UnusedReceiverParameter", "UNUSED_PARAMETER")
fun BluetoothDevice.semGetMetadata(tag: ByteArray): ByteArray? = null
