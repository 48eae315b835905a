// Stand-in for the vendor platform's audio and Bluetooth members (semGetCurrentDeviceType,
// semSetDeviceForced, semConnect, semGetActiveStreamDevice, semGetManufacturerData, semGetMetadata,
// semGetHeadsetSetting, semGetInternalType, semGetAddress, semDoesClassMatch: framework members
// that no registry serves), in the package of their caller. Each hands on to the platform's own
// member that does the same work; where the plain platform has none, it answers as a device
// without that feature.
package com.samsung.android.companionapps.mediacontrol.util

import android.annotation.SuppressLint
import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHeadset
import android.media.AudioAttributes
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build

/** The type of the device that media plays on now. */
fun AudioManager.semGetCurrentDeviceType(): Int {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        val media = AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).build()
        getAudioDevicesForAttributes(media).firstOrNull()?.let { return it.type }
    }
    return AudioDeviceInfo.TYPE_BUILTIN_SPEAKER
}

/** The plain platform lets no app force the media route, so the route stays the system's. */
@Suppress("UNUSED_PARAMETER")
fun AudioManager.semSetDeviceForced(type: Int, address: String) {
}

@SuppressLint("MissingPermission")
fun BluetoothA2dp.semConnect(device: BluetoothDevice): Boolean = connect(device)

@SuppressLint("MissingPermission")
fun BluetoothA2dp.semGetActiveStreamDevice(): BluetoothDevice? = activeDevice

/** The plain platform keeps no advertised manufacturer data for a bonded device. */
fun BluetoothDevice.semGetManufacturerData(): ByteArray? = null

/** The plain platform keeps no vendor metadata under a named key. */
@Suppress("UNUSED_PARAMETER")
fun BluetoothDevice.semGetMetadata(key: String): ByteArray? = null

/** Setting 2 is the headset's battery level, which the platform keeps on the device. */
@SuppressLint("MissingPermission")
fun BluetoothHeadset.semGetHeadsetSetting(device: BluetoothDevice, setting: Int): Int =
    if (setting == 2) device.batteryLevel else -1

fun AudioDeviceInfo.semGetInternalType(): Int = internalType

fun AudioDeviceInfo.semGetAddress(): String = address

fun BluetoothClass.semDoesClassMatch(profile: Int): Boolean = doesClassMatch(profile)
