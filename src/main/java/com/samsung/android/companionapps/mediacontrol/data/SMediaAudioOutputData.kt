/*
 * Builds the message payload that reports audio outputs as an "audioOutputs" JSON array. Each
 * audio device gets an entry marked connected. Each Bluetooth device whose address matches no
 * audio device then gets an entry marked inactive and disconnected. The internalType and
 * semAddress fields are added only when semAvailable is true, and that value is computed once on
 * first use. Because toJSON decrements the mutable id for each Bluetooth entry, repeated calls on
 * one instance produce different ids.
 */
package com.samsung.android.companionapps.mediacontrol.data

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.media.AudioDeviceInfo
import android.util.Log
import com.samsung.android.companionapps.mediacontrol.util.AudioDeviceData
import com.samsung.android.companionapps.runestone.common.utils.AndroidUtils
import org.json.JSONArray
import org.json.JSONObject

private const val TAG = "smedia"

private const val logHeader = "SMediaAudioOutputData."

data class SMediaAudioOutputData (
    val context: Context,
    val audioDevices: List<AudioDeviceData>,
    val bluetoothDevices: List<BluetoothDevice>?,
    val activeAudioDevice: Pair<Int, String>,
    var id: Int = 100
) : SMediaMessageData {

    private val semAvailable: Boolean by lazy {
        AndroidUtils.isSemDevice(context)
    }

    /**
     * Returns true when any audio device already carries this address, so the same output is not
     * reported twice; this is a linear scan for each Bluetooth device.
     */
    private fun isRedundantBluetoothDevice(address: String): Boolean {
        return audioDevices.any { it.address == address }
    }

    override fun toJSON(): JSONObject? {
        try {
            val message = JSONObject()
            val devices = JSONArray()
            audioDevices.forEach {
                val item = JSONObject()
                Log.i(TAG, "${logHeader} audio device = $it")
                item.put("id", it.id)
                item.put("type", it.type)
                item.put("address", it.address)
                item.put("isActive", it.isActive)
                item.put("productName", it.productName)
                // Every entry from audioDevices is reported as connected, whatever its isActive
                // value.
                item.put("isAudioOutputConnected", true)
                item.put("bluetoothDeviceBatteryLevel", it.battery)
                if (semAvailable) {
                    item.put("internalType", it.semInternalType)
                    item.put("semAddress", it.semAddress)
                }
                devices.put(item)
            }

            // Paired bluetooth devices not already listed as audio devices are reported as disconnected outputs
            bluetoothDevices?.filter {
                val address = it.address
                !isRedundantBluetoothDevice(address)
            }?.forEach {
                val item = JSONObject()
                Log.i(TAG, "${logHeader} bluetooth device = $it & address = ${it.address}")
                // Post-decrement hands out the current value and then lowers it. With the default
                // of 100 and two extra Bluetooth devices, they get 100 and 99, and id ends at 98,
                // so a later toJSON call continues from 98.
                item.put("id", id--)
                item.put("type", AudioDeviceInfo.TYPE_BLUETOOTH_A2DP)
                item.put("address", it.address)
                item.put("isActive", false)
                item.put("productName", if (semAvailable) it.semGetAliasName() else it.name)
                item.put("isAudioOutputConnected", false)
                // A battery level of -1 is written for every Bluetooth-only entry.
                item.put("bluetoothDeviceBatteryLevel", -1)
                if (semAvailable) {
                    item.put("internalType", AudioDeviceInfo.TYPE_BLUETOOTH_A2DP)
                    item.put("semAddress", it.address)
                }
                devices.put(item)
            }

            message.put("audioOutputs", devices)

            return message
        } catch (e: Exception) {
            Log.w(TAG, "${logHeader}toJSON(): ", e)
        }

        return null
    }

    override fun toJSONStringForDebug(): String {
        val stringBuffer = StringBuffer()
        stringBuffer.append("[")
        audioDevices.forEach {
            stringBuffer.apply {
                // A length greater than 1 means an entry already follows the opening bracket, so a
                // separating comma is written; the first entry gets none.
                if (length > 1) append(",")
                append("{")
                // Each value, including the numeric id and type, is written as a quoted string,
                // and Bluetooth-only devices are left out of this debug form.
                append("\"id\":\"${it.id}\"")
                append(",\"productName\":\"${it.productName}\"")
                append(",\"type\":\"${it.type}\"")
                append(",\"address\":\"${it.address}\"")

                if (semAvailable) {
                    append(",\"internalType\":\"${it.semInternalType}\"")
                    append(",\"semAddress\":\"${it.semAddress}\"")
                }
                append("}")
            }
        }
        return stringBuffer.append("]").toString()
    }
}
