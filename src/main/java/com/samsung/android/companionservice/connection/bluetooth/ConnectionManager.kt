/*
 * Sets up the phone-side connection logic once per process. It creates a dedicated HandlerThread
 * looper, a ConnectionHandler bound to that looper, and the receivers and event handlers, and then
 * records a process restart in the connection database. Most public methods only pass their
 * arguments on to the ConnectionHandler. On SDK levels above TIRAMISU it counts the
 * process_restart rows from the last RESTART_TIME_RANGE_IN_MIN minutes, and at
 * MAIN_PROCESS_RESTART_MAX_COUNT or more it clears those rows and turns on error protection mode.
 */
package com.samsung.android.companionservice.connection.bluetooth

import android.content.Context
import android.os.Build
import android.os.HandlerThread
import android.os.Looper

import com.google.android.libraries.wear.companion.watch.Watch
import com.samsung.android.companionservice.connection.bluetooth.eventhandler.BluetoothEventHandler
import com.samsung.android.companionservice.connection.bluetooth.eventhandler.PackageEventHandler
import com.samsung.android.companionservice.connection.bluetooth.eventhandler.PluginEventHandler
import com.samsung.android.companionservice.connection.bluetooth.eventhandler.WatchEventHandler
import com.samsung.android.companionservice.connection.bluetooth.receiver.ConnectionReceiver
import com.samsung.android.companionservice.connection.bluetooth.receiver.PackageReceiver
import com.samsung.android.companionservice.connection.bluetooth.receiver.PluginEventReceiver
import com.samsung.android.companionservice.connection.bluetooth.receiver.WatchReceiver
import com.samsung.android.companionservice.connection.bluetooth.util.ConnectionUtil
import com.samsung.android.companionservice.connection.bluetooth.watch.WatchData
import com.samsung.android.companionservice.connection.database.ConnectionDbManager
import com.samsung.android.companionservice.connection.database.IConnectionDBListener
import com.samsung.android.companionservice.connection.database.RecoveryTable
import com.samsung.android.companionservice.connection.log.CMLog
import com.samsung.android.companionservice.connection.log.ConnectionDebugInfo
import com.samsung.android.companionservice.pluginenabler.PackageController
import com.samsung.android.companionservice.utils.CommonUtils
import com.samsung.android.plugin.sharedlib.recovery.ErrorProtectionUtil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ConnectionManager(private val context: Context) {
    /**
     * Property initializers run in declaration order, so this looper exists before
     * connectionHandler is built with it.
     */
    private var innerLooper: Looper = getCMLooper()
    private val connectionHandler = ConnectionHandler(context, innerLooper)

    /**
     * Receivers and event handlers are created without keeping references, and asyncInit is called
     * directly on the constructing thread.
     */
    init {
        CMLog.enter(TAG, "init")
        ConnectionReceiver(context)
        PackageReceiver(context)
        PluginEventReceiver(context)
        WatchReceiver(context)

        BluetoothEventHandler(connectionHandler)
        PackageEventHandler(connectionHandler)
        PluginEventHandler(connectionHandler)
        WatchEventHandler()

        asyncInit()
    }

    /**
     * getLooper waits until the newly started thread has prepared its looper, so the value
     * returned here is ready for use.
     */
    private fun getCMLooper(): Looper {
        val handlerThread = HandlerThread("THR::ConnectionManager")
        handlerThread.start()
        return handlerThread.looper
    }

    /**
     * setDatabase runs before checkConnectionInfoDb, whose insert, delete and query all go through
     * ConnectionDbManager.
     */
    private fun asyncInit() {
        connectionHandler.startGMSUpdateCheckService()
        ConnectionDbManager.setDatabase(context)

        checkConnectionInfoDb()
    }

    private fun checkConnectionInfoDb() {
        try {
            // insert
            val activatedDevice = WatchData.getActivatedDevice(context)
            // Each process start adds one process_restart row holding the activated device and the
            // plugin version code, which is turned into a string by concatenation.
            ConnectionDbManager.insertConnectionDb(activatedDevice,
                    "process_restart",
                    "" + ConnectionDebugInfo.getPluginVersionCode(context))

            // delete
            ConnectionDbManager.deleteOldest()

            // Any exception from these steps is logged and swallowed, so the constructor still
            // completes.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                checkProcessRestartAbnormalStatus()
            }
        } catch (e: Exception) {
            CMLog.e(TAG, "checkConnectionInfoDb() : $e")
        }
    }

    /**
     * The argument is the number of process_restart rows found in the window. For example, 5 rows
     * against a maximum of 5 deletes the rows and sets error protection mode, while 4 rows changes
     * nothing.
     */
    internal fun verifyProcessRestartAbnormalCaseFromDB(restartCount: Int) {
        CMLog.i(TAG, "restartCount: $restartCount in last $RESTART_TIME_RANGE_IN_MIN mins")
        if (restartCount >= MAIN_PROCESS_RESTART_MAX_COUNT) {
            CMLog.e(TAG, "checkProcessRestartAbnormalCase", "but MAX_COUNT($MAIN_PROCESS_RESTART_MAX_COUNT) reached")
            ConnectionDbManager.deleteRecoveryTableAllType("process_restart")
            ErrorProtectionUtil.setErrorProtectionMode(context, true)
        }
    }

    private fun disableApplication() {
        CMLog.i(TAG, "disableApplication() in ${Thread.currentThread().name}")
        PackageController.getInstance(context).disableApplication(context.packageName)
    }

    /**
     * The address is marked in WatchData before the lookup, so the mark is set even when no
     * BluetoothDevice is found. fetchUuidsWithSdp only starts an SDP query, and its result arrives
     * later.
     */
    private fun discoveryUUID(address: String) {
        CMLog.i(TAG, "discoveryUUID() : $address")
        WatchData.updateFetchUUIDWatch(address)
        val device = ConnectionUtil.getBluetoothDevice(address) ?: return
        try {
            device.fetchUuidsWithSdp()
        } catch (e: SecurityException) {
            CMLog.w(TAG, "discoveryUUID() : $e")
        } catch (e: Exception) {
            CMLog.e(TAG, "discoveryUUID() : $e")
        }
    }

    fun actionDisconnect(address: String?, type: Int) {
        val device = ConnectionUtil.getBluetoothDevice(address)
        if (device == null)
        {
            CMLog.e(TAG, "actionDisconnect() : device is null")
            return
        }
        connectionHandler.actionDisconnect(device, type)
    }

    /**
     * With a non-null address, a manual-connect timeout is set first. If the watch is already
     * ACL-connected or isNotContains is true, only UUID discovery is started. In every other case,
     * including a null address, connectDevice is called.
     */
    fun connectAfterWatchReset(address: String?, isNotContains: Boolean = false) {
        CMLog.i(TAG, "connectAfterWatchReset() : It should be checked watch reset scenario")
        if (address != null) {
            connectionHandler.setTimeoutForManualConnect(address)
            if (WatchData.isAclConnectedWatch(address) || isNotContains) {
                CMLog.w(TAG, "connectAfterWatchReset() : do discoveryUUID")
                discoveryUUID(address)
                return
            }
        }
        connectionHandler.connectDevice(address)
    }

    fun connectDeviceAtGalaxyWearable(deviceId: String) {
        CMLog.i(TAG, "connectDeviceAtGalaxyWearable() : already unpaired")
        CommonUtils.startGalaxyWearableAfterWatchReset(context, deviceId, 1)
    }

    fun connectHFP(deviceId: String) {
        connectionHandler.requestConnectHFP(deviceId)
    }

    fun getContext(): Context {
        return context
    }

    fun requestManufacturerData(deviceId: String) {
        connectionHandler.requestManufacturerData(deviceId)
    }

    fun resetWatchAndAddAgain(deviceId: String?) {
        connectionHandler.resetWatchAndAddAgain(deviceId)
    }

    fun restartAutoSwitch() {
        connectionHandler.restartAutoSwitch()
    }

    fun setAutoSwitchOffOn(isAutoSwitch: Boolean, isManually: Boolean) {
        connectionHandler.setAutoSwitchOffOn(isAutoSwitch, isManually)
    }

    fun setCloudSyncOffOn(btAddress: String?, isSync: Boolean, isFromSettingMenu: Boolean) {
        connectionHandler.setCloudSyncOffOn(btAddress, isSync, isFromSettingMenu)
    }

    fun setupMessenger(watch: Watch?) {
        connectionHandler.setupMessenger(watch)
    }

    private fun checkProcessRestartAbnormalStatus() {
        CMLog.i(TAG, "checkMainProcessAbnormalStatus")
        try {
            // The listener's list size alone decides whether the restart limit is reached.
            ConnectionDbManager.getProcessRestartWithInTime(RESTART_TIME_RANGE_IN_MIN, object : IConnectionDBListener() {
                override fun onRecoveryTableList(list: List<RecoveryTable>) {
                    CMLog.i(TAG, "onRecoveryTableList() : size = ${list.size}")
                    list.forEach {
                        CMLog.d2(TAG, "onRecoveryTableList() : $it")
                    }
                    // The check runs on the IO dispatcher in a new CoroutineScope that is not
                    // stored anywhere.
                    CoroutineScope(Dispatchers.IO).launch {
                        verifyProcessRestartAbnormalCaseFromDB(list.size)
                    }
                }
            })
        } catch (e: Exception) {
            CMLog.e(TAG, "checkConnectionRestartWithinMin() : $e")
        }
    }

    companion object {
        private const val TAG = "ConnectionManager"

        /**
         * Look-back window, in minutes, for counting process_restart rows.
         */
        private const val RESTART_TIME_RANGE_IN_MIN = 1
        /**
         * Restart count at or above which error protection mode is switched on.
         */
        private const val MAIN_PROCESS_RESTART_MAX_COUNT = 5

        private var instance: ConnectionManager? = null

        /**
         * Creates the instance on the first call and keeps it, so later calls return the same
         * object and ignore their context.
         */
        fun getInstance(context: Context): ConnectionManager {
            if (instance == null) {
                instance = ConnectionManager(context)
            }
            return instance!!
        }
    }
}
