/*
 * Turns Bluetooth system events into watch state updates in WatchData, notifications through
 * ConnectionWrapper and connection commands through ConnectionCompanionLinker. The events handled
 * are adapter on, ACL connect and disconnect, bond loss, screen on, and the start or cancel of a
 * watch software update. Enable, disable and bond removal requests are posted to innerHandler, so
 * they run later on that handler's thread instead of the caller's. ACL and disable notifications
 * go out only for watches WatchData already holds, and on Samsung phones ACL handling reacts only
 * to classic links. handleGMSDataUpdateToGalaxyWearable separately records which paired watches
 * have finished setup.
 */
package com.samsung.android.companionservice.connection.bluetooth.work

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.os.Handler

import com.google.android.libraries.wear.companion.watch.ConnectionState
import com.google.android.libraries.wear.companion.watch.Watch
import com.samsung.android.companionservice.connection.bluetooth.define.Constants
import com.samsung.android.companionservice.connection.bluetooth.util.CommonUtil
import com.samsung.android.companionservice.connection.bluetooth.watch.WatchData
import com.samsung.android.companionservice.connection.log.CMLog
import com.samsung.android.companionservice.connection.sdkwrapper.ConnectionWrapper
import com.samsung.android.companionservice.linker.ConnectionCompanionLinker
import com.samsung.android.companionservice.linker.SetupWizardCompanionLinker
import com.samsung.android.plugin.sharedlib.contentprovider.BondLossRecoveryDBHelper
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils

internal class ConnectionWork(private val context: Context, private val innerHandler: Handler) {

    companion object {
        private const val TAG = "ConnectionWork"
        /**
         * Link type treated as a classic connection; on Samsung phones, ACL events with any other
         * type are ignored as LE.
         */
        private const val LINK_TYPE_CLASSIC = 1

        /** The posted removal (StringSettingRunnable's other selectors); an exception is logged. */
        @JvmStatic
        fun runRemoveBond(address: String, reason: String) {
            try {
                ConnectionCompanionLinker.removeBond(address, reason)
            } catch (e: Exception) {
                CMLog.i(TAG, "removeBond() : Exception = $e")
            }
        }
    }

    private val bluetoothAdapter: BluetoothAdapter = BluetoothAdapter.getDefaultAdapter()

    /**
     * Runs when the adapter turns on and acts only on a watch in auto-connection mode. When the
     * process is not running as the owner user, the watch's connection is disabled instead of
     * enabled.
     */
    private fun handleBluetoothOn() {
        val activeAddress = WatchData.getActivatedDevice(context)
        if(activeAddress == null) {
            CMLog.e(TAG, "handleBluetoothOn() : activeAddress is null")
        }

        if(!WatchData.isAutoConnectionMode(activeAddress)) {
            CMLog.i(TAG, "handleBluetoothOn() : $activeAddress is not AC mode")
            return
        }

        if(!CommonUtil.isProcessRunningInOwner(context)) {
            CMLog.i(TAG, "handleBluetoothOn() : user is not owner. $activeAddress must be disableConnection")
            disableConnection(activeAddress)
        } else {
            connectDevice(activeAddress)
        }
    }

    fun handleACLConnected(device: BluetoothDevice, type: Int) {
        CMLog.m(TAG, "[ACL] handleACLConnected", device.name + "/" + device.address +" - linkType " + type)
        // Recorded before any filtering, so LE and non-Samsung connections still update the
        // watch's ACL state.
        WatchData.updateAclConnectedWatch(device.address)

        if(SharedCommonUtils.isSamsungDevice()) {
            if (type != LINK_TYPE_CLASSIC) {
                CMLog.d(TAG, "handleACLConnected", "le ignore")
                return
            }

            // A manually connected watch is marked for UUID fetch and an SDP fetch is requested. A
            // failure is logged, and the method still goes on to notify.
            if(WatchData.isManualConnectWatch(device.address)) {
                WatchData.updateFetchUUIDWatch(device.address)
                try {
                    device.fetchUuidsWithSdp()
                } catch (e: Exception) {
                    CMLog.e(TAG, "handleACLConnected() : $e")
                }
                CMLog.i(TAG, "notifyACLStateChanged", "fetchUuidsWithSdp - manual connect")
            }

            // Only watches WatchData holds are reported to applications, as "connected".
            if(WatchData.isContainsWatch(device.address)) {
                CMLog.d(TAG, "handleACLConnected", "should give callback to applications")
                if(device.address != null) {
                    ConnectionWrapper.notifyACLStateChanged(device.address, "connected")
                }
            }
        } else {
            CMLog.d(TAG, "handleACLConnected", "non-samsung ignore")
        }
    }

    fun handleACLDisconnected(device: BluetoothDevice, type: Int, reason: Int) {
        // Cleared first, for every link type and device maker, mirroring handleACLConnected.
        WatchData.updateAclConnectedWatch(device.address, false)

        CMLog.m(TAG, "[ACL] handleACLDisconnected", " ${device.address} reason is $reason - linkType $type")
        if(SharedCommonUtils.isSamsungDevice()) {
            if (type != LINK_TYPE_CLASSIC) {
                CMLog.d(TAG, "handleACLDisconnected", "le ignore")
                return
            }

            if(WatchData.isContainsWatch(device.address)) {
                CMLog.d(TAG, "handleACLDisconnected", "should give callback to applications")
                if(device.address != null) {
                    ConnectionWrapper.notifyACLStateChanged(device.address, "disconnected")
                }
            }
        } else {
            CMLog.d(TAG, "handleACLDisconnected", "non-samsung ignore")
            // On non-Samsung phones, a disconnect is passed to checkPluginResetScenario instead.
            ConnectionWrapper.checkPluginResetScenario(device.address)
        }
    }

    /**
     * Only STATE_ON is handled; turning on, turning off and off are ignored.
     */
    fun handleBluetoothAdapterStateChanged(state: Int) {
        if(state == BluetoothAdapter.STATE_ON) {
            handleBluetoothOn()
        }
    }

    /**
     * Only bond loss (BOND_NONE) is handled. Auto-connection mode is removed first, then the
     * connection is disabled directly (not posted to innerHandler), and cloud sync is set with all
     * three flags false. Bonding and bonded states are ignored.
     */
    fun handleBondStateChanged(device: BluetoothDevice, state: Int) {
        if(state == BluetoothDevice.BOND_NONE) {
            CMLog.w(TAG, "handleBondStateChanged() : BOND_NONE - disable connection only")
            WatchData.removeAutoConnectionMode(device.address)
            ConnectionCompanionLinker.disableConnection(device.address)
            ConnectionCompanionLinker.setCloudSyncOffOn(device.address, false, false, false)
        }
    }

    /**
     * Reports DISCONNECTED for a known watch once disabling succeeds. Nothing is sent when
     * WatchData has no Watch object for the address or ConnectionWrapper marks it as a manual
     * disconnect.
     */
    fun handleDisabledSuccessfully(address: String) {
        CMLog.m(TAG, "[SDK] handleDisabledSuccessfully")
        if(WatchData.isContainsWatch(address)) {
            CMLog.d(TAG, "handleDisabledSuccessfully", "should give callback to applications")
            val watch: Watch? = WatchData.getWatch(address)
            if(watch == null) {
                CMLog.e(TAG, "handleDisabledSuccessfully", "watch is never been connected")
                return
            }

            if(ConnectionWrapper.isManualDisconnectDevice(address)) {
                CMLog.w(TAG, "handleDisabledSuccessfully", "manual disconnect case")
                return
            }

            ConnectionWrapper.notifyConnectionStateChangedWithCorrection(watch, ConnectionState.DISCONNECTED)
        }
    }

    /**
     * Collects the paired watches whose setup wizard is completed and writes them as one string
     * via the list's toString. For example, two addresses give "[A, B]" and none gives "[]". An
     * exception in the loop or the write is logged, and nothing more is written.
     */
    fun handleGMSDataUpdateToGalaxyWearable() {
        val checkedDevices = ArrayList<String>()

        try {
            val devices = ConnectionWrapper.getPairedWatches()
            for(d in devices) {
                if(SetupWizardCompanionLinker.isSetupWizardCompleted(d)) {
                    checkedDevices.add(d)
                    CMLog.w(TAG, "handleGMSDataUpdateToGalaxyWearable", "added - $d")
                } else {
                    CMLog.e(TAG, "handleGMSDataUpdateToGalaxyWearable", "no setup completed data - $d")
                }
            }

            BondLossRecoveryDBHelper.writeGMSDataExistDevices("com.samsung.android.heartplugin", checkedDevices.toString(), context)
        } catch (e: Exception) {
            CMLog.i(TAG, "handleGMSDataUpdateToGalaxyWearable", "Exception = $e")
        }
    }

    /**
     * A null address is dropped with a log; otherwise runRemoveBond is posted, so the bond is
     * removed asynchronously on the handler thread.
     */
    fun removeBond(address: String?, reason: String) {
        if(address == null) {
            CMLog.e(TAG, "removeBond() : btAddress is null")
            return
        }
        innerHandler.post { runRemoveBond(address, reason) }
    }

    /**
     * Posts enableConnection for the address, so this returns before the connection is attempted.
     */
    fun connectDevice(address: String?) {
        if(address == null) {
            CMLog.e(TAG, "connectDevice() : address is null")
            return
        }
        innerHandler.post {
            ConnectionCompanionLinker.enableConnection(address)
        }
    }

    fun disableConnection(address: String?) {
        if(address == null) {
            CMLog.e(TAG, "disableConnection() : btAddress is null")
            return
        }
        innerHandler.post {
            // Caught inside the runnable because an exception escaping a posted runnable would
            // propagate out of the handler's Looper.
            try {
                ConnectionCompanionLinker.disableConnection(address)
            } catch (e: Exception) {
                CMLog.i(TAG,"disableConnection() : Exception = $e")
            }
        }
    }

    fun handleScreenOn() {
        // Only STATE_OFF stops here, so a reconnect can still be attempted while the adapter is
        // turning on or off.
        if (bluetoothAdapter.state == BluetoothAdapter.STATE_OFF) {
            CMLog.e(TAG, "handleScreenOn() : BluetoothAdapter state is off")
            return
        }

        val activeAddress = WatchData.getActivatedDevice(context) ?: return
        // Nothing is done when no device is activated.
        if (!ConnectionCompanionLinker.isConnected(activeAddress).isConnected) {
            if(WatchData.isAutoConnectionMode(activeAddress)) {
                CMLog.i(TAG, "handleScreenOn", " watch is $activeAddress reconnect state. should reset interval")
                connectDevice(activeAddress)
            }
        }
    }

    /**
     * Marks the active watch's software update as started when isStart is true, or as not started
     * otherwise, and broadcasts START or CANCEL to match. Nothing happens when WatchData does not
     * hold the active device.
     */
    fun handleWatchSoftwareUpdateInProgress(isStart: Boolean) {
        val activeDevice = WatchData.getActivatedDevice(context)
        try {
            if (WatchData.isContainsWatch(activeDevice)) {
                CMLog.m(TAG, "[FOTA] handleWatchSoftwareUpdateInProgress() : isStart? $isStart")
                activeDevice?.let {
                    if (isStart) {
                        WatchData.updateWatchSoftwareUpdateStart(activeDevice, true)
                        ConnectionWrapper.sendBroadcastSoftwareUpdatePreNotification(
                            activeDevice,
                            Constants.SoftwareUpdate.START.value
                        )
                    } else {
                        WatchData.updateWatchSoftwareUpdateStart(activeDevice, false)
                        ConnectionWrapper.sendBroadcastSoftwareUpdatePreNotification(
                            activeDevice, Constants.SoftwareUpdate.CANCEL.value
                        )
                    }
                }

            } else {
                CMLog.i(
                    TAG,
                    "handleWatchSoftwareUpdateInProgress",
                    "$activeDevice is not contains"
                )
            }
        } catch (e: Exception) {
            CMLog.e(TAG, "handleWatchSoftwareUpdateStart() : Exception - $e")
            // Any exception resets the update flag to false, so a failed start is not left
            // recorded as in progress.
            WatchData.updateWatchSoftwareUpdateStart(activeDevice, false)
        }
    }
}
