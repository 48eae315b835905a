package com.samsung.android.companionservice.connection.bluetooth.work

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.os.Handler
import com.samsung.android.companionservice.connection.bluetooth.util.ConnectionUtil
import com.samsung.android.companionservice.connection.log.CMLog
import com.samsung.android.companionservice.connection.sdkwrapper.ConnectionWrapper
import com.samsung.android.companionservice.utils.CommonUtils

/**
 * Unpairs a watch so it can be added again: a watch that was reset (it shows up in setup mode
 * while the user asked to connect it), or one the user asks to reset and add again. The watch is
 * removed from the SDK and its bond dropped; once the bond is gone (checked every
 * BOND_NONE_CHECK_INTERVAL, for at most BOND_NONE_TIMEOUT) the watch manager is opened to pair it
 * again. When the watch manager itself is removed, every paired watch is unpaired.
 */
class UnpairWork(private val context: Context, private val handler: Handler) {
    companion object {
        private const val TAG = "UnpairWork"
        private const val BOND_NONE_CHECK_INTERVAL = 1000L
        private const val BOND_NONE_TIMEOUT = 10 * 1000L
        /** The reset type the watch manager is told: the watch was reset. */
        private const val RESET_TYPE_WATCH_RESET = 1

        /** Posted by UnpairWorkTask action 0: checks the bond again, or gives up waiting. */
        @JvmStatic
        fun runBondNoneTimeout(unpairWork: UnpairWork) {
            unpairWork.checkBondNone()
        }

        /** Posted by UnpairWorkTask action 1: opens the watch manager to add the watch again. */
        @JvmStatic
        fun runStartConnect(unpairWork: UnpairWork) {
            unpairWork.startConnect()
        }
    }

    private var targetAddress: String? = null
    private var waitedMillis = 0L
    private val checkBondTask = UnpairWorkTask(this, 0)
    private val startConnectTask = UnpairWorkTask(this, 1)

    fun resetWatchAndAddAgain(deviceId: String?) {
        if (deviceId.isNullOrEmpty()) {
            CMLog.e(TAG, "resetWatchAndAddAgain() : deviceId is null or empty")
            return
        }
        CMLog.i(TAG, "resetWatchAndAddAgain() : $deviceId")
        handler.removeCallbacks(checkBondTask)
        handler.removeCallbacks(startConnectTask)
        targetAddress = deviceId
        waitedMillis = 0L
        ConnectionWrapper.removeBond(deviceId, "RESET_WATCH_AND_ADD_AGAIN")
        handler.postDelayed(checkBondTask, BOND_NONE_CHECK_INTERVAL)
    }

    fun onSetupModeDeviceFound(device: BluetoothDevice) {
        CMLog.i(TAG, "onSetupModeDeviceFound() : ${device.address} was reset")
        resetWatchAndAddAgain(device.address)
    }

    fun onGalaxyWearableRemoved() {
        val addresses = ConnectionWrapper.getPairedWatches()
        CMLog.i(TAG, "onGalaxyWearableRemoved() : unpair ${addresses.size} watches")
        addresses.forEach { ConnectionWrapper.removeBond(it, "GALAXY_WEARABLE_REMOVED") }
    }

    @SuppressLint("MissingPermission")
    private fun checkBondNone() {
        val address = targetAddress ?: return
        val bondState = ConnectionUtil.getBluetoothDevice(address)?.bondState ?: BluetoothDevice.BOND_NONE
        waitedMillis += BOND_NONE_CHECK_INTERVAL
        if (bondState == BluetoothDevice.BOND_NONE || waitedMillis >= BOND_NONE_TIMEOUT) {
            CMLog.i(TAG, "checkBondNone() : $address bond $bondState after $waitedMillis ms")
            handler.post(startConnectTask)
        } else {
            handler.postDelayed(checkBondTask, BOND_NONE_CHECK_INTERVAL)
        }
    }

    private fun startConnect() {
        val address = targetAddress ?: return
        targetAddress = null
        CMLog.i(TAG, "startConnect() : add $address again")
        CommonUtils.startGalaxyWearableAfterWatchReset(context, address, RESET_TYPE_WATCH_RESET)
    }
}
