/*
 * Tracks which watch is being backed up or restored: its Bluetooth address (held in memory and
 * mirrored to private shared preferences), a hashed device id, the selected Watch and the
 * connected node. setConnectedWatchBTAddress feeds getCurrentWatchBTAddress, which in turn drives
 * getWatchInitialModelName and the Ultra check. setDeviceId must run before getDeviceId returns
 * anything but null. It picks the IMEI, then the serial number, then a fixed literal, and stores
 * only the PBKDF2 hash of the choice. The masking helpers keep full addresses out of the logs.
 */
package com.samsung.android.companionservice.backuprestore.utils

import _COROUTINE.a_2
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.google.android.libraries.wear.companion.watch.ConnectionState
import com.google.android.libraries.wear.companion.watch.Watch
import com.samsung.android.companionservice.HMApplication
import com.samsung.android.companionservice.connection.sdkwrapper.ConnectionWrapper
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.BackupUtils

object BnRDeviceInfoUtils {

    private const val TAG = " [BackupRestore] [BnRDeviceInfoUtils]"

    /**
     * Null until setDeviceId runs; after that it holds the PBKDF2 hash, never the raw IMEI or
     * serial number.
     */
    private var deviceId: String? = null

    // Variable to store the BT address of the connected watch
    var currentBTMacAddress: String? = null

    /**
     * Read by getSelectedWatchUniqueKey, which returns an empty string while this is null.
     */
    var selectedWatchInfo: Watch? = null

    fun isCurrentDeviceWatch7Ultra(): Boolean {
        val watchName = getWatchInitialModelName()
        // The match is case-sensitive (ignoreCase is false), so a name like "Watch ultra" gives
        // false. The "Unknown device" and empty-string fallbacks of getWatchInitialModelName also
        // give false.
        return watchName.contains("Ultra", false)
    }

    // This method should return the node name/id of the wearable device to which the phone is
    // connected just now.
    fun getNode(context: Context): String {
        val pairedWatches = ConnectionWrapper.getPairedWatch()
        // forEach is inline, so the return inside the lambda exits getNode itself. When several
        // watches are connected, the iteration order of the paired map decides which peerId is
        // returned.
        pairedWatches.forEach { (_, watchInfo: Watch) ->
            (watchInfo.isConnected().a() as ConnectionState?)?.let {
                if (it.isConnected) {
                    return watchInfo.peerId // Returning the node of the first connected watch
                }
            }
        }
        // Reached when no paired watch reports a connected state, so callers get an empty string
        // rather than null.
        return ""
    }

    // This API returns the device id of the connected watch
    fun getDeviceId(): String? {
        Log.i(TAG, "getDeviceId() is called.")
        return deviceId
    }

    // This API sets the device id of the connected watch
    fun setDeviceId(currentWatchBTAddress: String) {
        Log.i(TAG, "setDeviceId() is called.")

        var derivedID = getWatchImei(currentWatchBTAddress)
        val watchSerialNumber = getWatchSerialNumber(currentWatchBTAddress)

        // Fallback order is IMEI, then serial number, then a fixed literal. For example, IMEI
        // "Unknown" with serial "R123" hashes "R123". IMEI "" with serial "" hashes the literal,
        // so every such watch shares one id.
        if (derivedID == "" || derivedID == "Unknown") {
            derivedID = if (watchSerialNumber != "" && watchSerialNumber != "Unknown") {
                watchSerialNumber
            } else {
                // Static fallback when the watch reports neither IMEI nor serial number
                "100134567890"
            }
        }
        // The salt is constant, so the same input always maps to the same id across calls and app
        // restarts.
        deviceId = getPBKDF2EncodedImei(derivedID)

    }
    
    // This API returns the watch imei
    private fun getWatchImei(currentWatchBTAddress: String?): String {
        Log.i(TAG, "currentWatchBTAddress = ${currentWatchBTAddress?.let { BNRLogHelper().getMaskedBTAddress(it) }}")
        // A null address skips the lookup, and so does a null result from BackupUtils; both yield
        // "", which setDeviceId treats like "Unknown".
        val watchImei = currentWatchBTAddress?.let { BackupUtils.getWatchImei(it) }
        BnRCommonUtils.printSensitiveLog(TAG, "getWatchImei", "watchImei", watchImei)
        return watchImei ?: ""
    }

    // This API returns the watch serial number
    private fun getWatchSerialNumber(currentWatchBTAddress: String?): String {
        Log.i(TAG, "currentWatchBTAddress = ${currentWatchBTAddress?.let { BNRLogHelper().getMaskedBTAddress(it) }}")
        val watchSerialNumber = currentWatchBTAddress?.let { BackupUtils.getWatchSerialNumber(it) }
        BNRLogHelper().printSensitiveLog(TAG, "getWatchSerialNumber", "watchSerialNumber", watchSerialNumber)
        return watchSerialNumber ?: ""
    }

    // This API sets the connected watch BT address
    fun setConnectedWatchBTAddress(btAddress: String?) {
        // The in-memory value is overwritten even with null or empty, but only a non-empty address
        // is persisted. After clearing, getCurrentWatchBTAddress falls back to the last address
        // saved in preferences.
        currentBTMacAddress = btAddress
        if (btAddress.isNullOrEmpty()) {
            Log.i(TAG, "setConnectedWatchBTAddress - btAddress is null")
        } else {
            Log.i(TAG, "setConnectedWatchBTAddress - ${getMaskingBTAddress(btAddress)}")
            val editor = getEditor()
            editor?.putString("bnr_watch_bt_address", btAddress)
            editor?.apply()
        }
    }

    // This API returns the connected watch BT address
    fun getCurrentWatchBTAddress(): String? {
        // The in-memory address wins; preferences are read only while it is null.
        currentBTMacAddress?.let {
            Log.i(TAG, "getCurrentWatchBTAddress - currentBTMacAddress: ${getMaskingBTAddress(it)}")
            return currentBTMacAddress
        }

        val sharedPreferences = getSharedPref()

        // The default is empty when no address has been saved.
        val btAddressFromPref = sharedPreferences?.getString("bnr_watch_bt_address", "") as String

        Log.i(TAG, "getCurrentWatchBTAddress - btAddressFromPref: ${getMaskingBTAddress(btAddressFromPref)}")
        return btAddressFromPref
    }

    // This API returns the Bluetooth name of the current watch
    fun getWatchInitialModelName(): String {
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        if (bluetoothAdapter == null) {
            Log.i(TAG, "getWatchInitialModelName - BluetoothAdapter is null")
            return "Unknown device"
        }
        val address = getCurrentWatchBTAddress()
        val modelName = try {
            // checkBluetoothAddress rejects the empty preference default and any malformed string
            // before getRemoteDevice is called.
            if (address == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
                Log.i(TAG, "getWatchInitialModelName - address is not correctly")
                return "Unknown device"
            }
            val device = bluetoothAdapter.getRemoteDevice(address)
            if (device == null) {
                Log.i(TAG, "getWatchInitialModelName - BluetoothDevice is null")
                return "Unknown device"
            }
            device.name
        } catch (e: Exception) {
            // Any exception yields an empty name rather than "Unknown device", so callers can see
            // either value for an unresolved watch.
            Log.e(TAG, "getWatchInitialModelName Exception $e")
            e.printStackTrace()
            ""
        }
        Log.i(TAG, "getWatchInitialModelName returning the value- $modelName")
        return modelName
    }

    private fun getEditor(): SharedPreferences.Editor? {
        return getSharedPref()?.edit()
    }

    private fun getSharedPref(): SharedPreferences? {
        return a_2.r(HMApplication.getAppContext())?.getSharedPreferences("bnr_common_shared_preference", Context.MODE_PRIVATE)
    }

    // This API returns the encoded IMEI value
    private fun getPBKDF2EncodedImei(watchUniqueInfo: String?): String {
        return if (watchUniqueInfo != null) {
            val currentDeviceId = HashUtil.PBKDF2Encode(watchUniqueInfo.toCharArray(), "LINDOR".toByteArray())
            Log.i(TAG, "getPBKDF2EncodedImei - currentDeviceId $currentDeviceId")
            currentDeviceId
        } else {
            ""
        }
    }

    // this api return the selected watch key which is the mac address
    fun getSelectedWatchUniqueKey(): String {
        val watch = selectedWatchInfo
        if (watch != null) {
            // macAddress is optional. An absent value becomes an empty key, the same result as
            // having no selected watch.
            val macAddress = watch.macAddress.orNull()
            Log.d(TAG, "Mac Address: ${watch.macAddress} : ${macAddress ?: "Null"} ")
            return macAddress ?: ""
        }
        return ""
    }

    fun mask(value: String): String {
        if (value.isEmpty()) return ""
        val lengthToMask = value.length - 4
        // Keeps only the last four characters. For example, "AA:BB:CC:DD:EE:FF" (17 chars) becomes
        // 13 '#' followed by "E:FF", and "123456" becomes "##3456".
        return value.replaceRange(0 until lengthToMask, "#".repeat(lengthToMask))
    }

    fun getMaskingBTAddress(message: String?): String {
        if (message != null && message.isNotEmpty()) {
            // Values shorter than four characters are returned unmasked; null or empty input
            // returns an empty string.
            if (message.length < 4) {
                return message
            }
            return mask(message)
        } else {
            return ""
        }
    }
}
