/*
 * Routes Bluetooth, package and watch-app events for known watches to the connection, HFP, unpair,
 * auto-switch and direct-message work objects, and runs the disconnect flows on one handler. The
 * broadcast callbacks that take a device first filter it through getDeviceFromIntent, then pass
 * the intent extras to the matching work object. Shared state includes the autoSwitchMode flag,
 * two delayed runnables on innerHandler (manual-connect expiry and the post-plugin-update
 * connection), and a preference holding the watch address kept across a plugin update. The
 * messenger callback registered in init feeds cloud-sync settings, manufacturer data and the final
 * disable step back into this class.
 */
package com.samsung.android.companionservice.connection.bluetooth

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.core.os.HandlerCompat
import com.fasterxml.jackson.databind.annotation.n_2
import com.google.android.libraries.wear.companion.watch.ConnectionState
import com.google.android.libraries.wear.companion.watch.Watch
import com.samsung.android.companionservice.HMApplication
import com.samsung.android.companionservice.connection.bluetooth.datalayer.ConnectionMessenger
import com.samsung.android.companionservice.connection.bluetooth.util.ConnectionUtil
import com.samsung.android.companionservice.connection.bluetooth.util.SharedPrefUtil
import com.samsung.android.companionservice.connection.bluetooth.watch.WatchData
import com.samsung.android.companionservice.connection.bluetooth.work.AutoSwitchWork
import com.samsung.android.companionservice.connection.bluetooth.work.ConnectionWork
import com.samsung.android.companionservice.connection.bluetooth.work.DirectMessageWork
import com.samsung.android.companionservice.connection.bluetooth.work.HandsFreeProfileWork
import com.samsung.android.companionservice.connection.bluetooth.work.UnpairWork
import com.samsung.android.companionservice.connection.cloud.CloudSyncManager
import com.samsung.android.companionservice.connection.database.ConnectionDbManager
import com.samsung.android.companionservice.connection.log.CMLog
import com.samsung.android.companionservice.connection.proxy.ProxyManager
import com.samsung.android.companionservice.connection.sdkwrapper.ConnectionWrapper
import com.samsung.android.companionservice.connection.sdkwrapper.RecoveryUtil
import com.samsung.android.companionservice.connection.util.TimeUtils
import com.samsung.android.companionservice.linker.ConnectionCompanionLinker
import com.samsung.android.companionservice.utils.CommonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Constructing it has side effects: it registers the messenger and network callbacks, may post a
 * delayed reconnect, and schedules an auto-switch check, so the order of steps in init matters.
 */
class ConnectionHandler(context: Context, looper: Looper) {

    companion object {
        private const val TAG = "ConnectionHandler"
        /**
         * 60 000 ms that a watch stays marked manual-connect after setTimeoutForManualConnect
         * before removeManualConnectWatchRunnable clears the flag.
         */
        private const val REMOVE_TIMER = 1000L * 60
        /**
         * 20 000 ms to wait after init for a device_id intent before falling back to the watch
         * address saved in preferences before the plugin update.
         */
        private const val CONNECT_AFTER_PLUGIN_UPDATE_TIMER = 1000L * 20

        /** 30 s after a Play services update: check the SDK (ConnectionHandlerTask action 0). */
        @JvmStatic
        fun runOnActionPackageRemoved(handler: ConnectionHandler) {
            handler.onGMSUpdated()
        }

        /** No intent came from the watch manager within 20 s of a plug-in update (action 1). */
        @JvmStatic
        fun runConnectAfterPluginUpdate(handler: ConnectionHandler) {
            CMLog.i(TAG, "If intent did not received until 20s from tUHM after plugin update, it must request connection.")
            // Passing null makes requestConnectionAfterPluginUpdate read the address from
            // preferences rather than from an intent extra.
            handler.requestConnectionAfterPluginUpdate(null)
        }

        /** Requests the connection to the watch kept from before the plug-in update (other actions). */
        @JvmStatic
        fun runRequestConnectionAfterPluginUpdate(handler: ConnectionHandler) {
            handler.requestConnectionAfterPluginUpdate(null)
        }
    }

    private val context: Context
    /**
     * Created with HandlerCompat.createAsync, so posted messages are not held behind sync
     * barriers. The delayed runnables and each actionDisconnect body run on it in posting order on
     * the given looper.
     */
    private val innerHandler: Handler

    private val connectionWork: ConnectionWork
    private val hfpWork: HandsFreeProfileWork
    private val unpairWork: UnpairWork
    private val autoSwitchWork: AutoSwitchWork
    private val connectionMessenger: ConnectionMessenger
    private val proxyManager: ProxyManager
    /**
     * Nullable and assigned in init after the messenger callback is registered; every use checks
     * for null first.
     */
    private var cloudSyncManager: CloudSyncManager? = null

    private val directMessageWork: DirectMessageWork

    /**
     * Calls updateManualConnectWatch with no address, unlike the per-address calls in
     * onBluetoothDeviceUUIDUpdated. It is armed by setTimeoutForManualConnect and cancelled when a
     * UUID update restores the connection.
     */
    private val removeManualConnectWatchRunnable: Runnable
    /**
     * Kept as a field so requestConnectionAfterPluginUpdate can cancel the 20 s fallback with
     * removeCallbacks.
     */
    private val connectAfterPluginUpdateRunnable: Runnable

    /**
     * Read at startup by checkAutoSwitchService and changed by setAutoSwitchOffOn. It is passed to
     * autoSwitchWork on adapter state changes and gates restartAutoSwitch.
     */
    private var autoSwitchMode = false

    private val messengerCallback = object : ConnectionMessenger.BluetoothMessengerCallback {
        override fun onConnectedNode4BT(btAddress: String) {
            // update mobile network info
            proxyManager.updateMobileNetworkInfo()

            // Cloud sync
            val prefMap = SharedPrefUtil.getPrefCloudSyncMap(context)
            // The preference map is keyed by Bluetooth address. A missing entry gives null, which
            // isSync == true turns into false, so a watch with no stored value gets cloud sync
            // off.
            val isSync = prefMap[btAddress]
            CMLog.i(TAG, "onConnectedNode4BT() : set cloud sync current value - $isSync")
            if (cloudSyncManager != null) {
                cloudSyncManager?.setCloudSyncSetting(btAddress, isSync == true, false)
            }
        }

        override fun onManufacturerDataReceived(deviceId: String, data: String) {
            setManufacturerData(deviceId, data)
        }

        override fun onConnectionMessageDone(device: BluetoothDevice) {
            CMLog.i(TAG, "onConnectionMessageDone()")
            // Runs the same final disable step that handleDisconnectSwitch calls directly when the
            // watch is still connected.
            realDisconnectAfterConnCleanedUp(device.address)
        }
    }

    init {
        this.context = context
        this.innerHandler = HandlerCompat.createAsync(looper)

        this.connectionWork = ConnectionWork(context, innerHandler)
        this.hfpWork = HandsFreeProfileWork(context, this)
        this.unpairWork = UnpairWork(context, innerHandler)
        this.autoSwitchWork = AutoSwitchWork(context, looper)
        this.directMessageWork = DirectMessageWork(context, looper)
        this.connectionMessenger = ConnectionMessenger.getInstance(context)
        this.proxyManager = ProxyManager(context)

        this.removeManualConnectWatchRunnable = Runnable {
            CMLog.i(TAG, "removeManualConnectWatch")
            WatchData.updateManualConnectWatch(manualConnected = false)
        }

        this.connectAfterPluginUpdateRunnable = ConnectionHandlerTask(this, 1)

        CMLog.i(TAG, "init() : BEGIN")
        // Registering before cloudSyncManager is assigned means a connected-node callback arriving
        // in between skips the cloud sync step, because the manager is still null.
        connectionMessenger.registerCallback(messengerCallback)

        proxyManager.registerNetworkCallback()
        cloudSyncManager = CloudSyncManager.getInstance(context)

        // Armed only when a pre-update address is saved, for example by actionDisconnect type 2. A
        // device_id intent that reaches requestConnectionAfterPluginUpdate first cancels it.
        if (SharedPrefUtil.getPrefConnectedWatchBeforePluginUpdateString(context) != null) {
            innerHandler.postDelayed(
                connectAfterPluginUpdateRunnable,
                CONNECT_AFTER_PLUGIN_UPDATE_TIMER
            )
        }

        // Launched on the main dispatcher, so checkAutoSwitchService is dispatched after the
        // constructor returns instead of running inside it.
        CoroutineScope(Dispatchers.Main).launch {
            checkAutoSwitchService()
        }
    }

    /**
     * restartAutoSwitch checks the flag again, so the work restarts only when the stored setting
     * is on.
     */
    private fun checkAutoSwitchService() {
        autoSwitchMode = CommonUtils.isAutoSwitchOn(context)
        if (autoSwitchMode) {
            CMLog.i(TAG, "checkAutoSwitchService() : restart auto switch after process init")
            restartAutoSwitch()
        }
    }

    fun resetWatchAndAddAgain(deviceId: String?) {
        unpairWork.resetWatchAndAddAgain(deviceId)
    }

    /**
     * Checks the address on the calling thread, then runs the type-specific handling on
     * innerHandler. Whatever the type, HFP is disconnected afterwards through
     * disconnectAllProfilesWithoutGMSProfiles. Codes other than 0–3 are treated as a manual
     * disconnect.
     */
    fun actionDisconnect(device: BluetoothDevice, type: Int) {
        if (device.address == null) {
            CMLog.e(TAG, "actionDisconnect() : address is null")
            return
        }

        innerHandler.post {
            when (type) {
                // manual
                0 -> {
                    handleDisconnectManually(device)
                }

                // switch
                1 -> {
                    handleDisconnectSwitch(device, type)
                }

                // switch
                3 -> {
                    handleDisconnectSwitch(device, type)
                }

                // plugin update
                2 -> {
                    CMLog.i(TAG, "actionDisconnect() : it should reconnect after plugin update")
                    // The address is saved before disconnecting, so that the next init or
                    // requestConnectionAfterPluginUpdate(null) can reconnect to it.
                    SharedPrefUtil.updatePrefConnectedWatchBeforePluginUpdateString(
                        HMApplication.getAppContext(), device.address
                    )
                    handleDisconnectManually(device)
                }

                else -> {
                    CMLog.i(TAG, "actionDisconnect() : - UNKNOWN - disconnect manually")
                    handleDisconnectManually(device)
                }
            }
            disconnectAllProfilesWithoutGMSProfiles(device.address)
        }

    }

    /**
     * Only the HFP profile is disconnected here; requestDisconnectHFP hands the address to
     * hfpWork.
     */
    private fun disconnectAllProfilesWithoutGMSProfiles(address: String) {
        CMLog.i(TAG, "disconnectAllProfilesWithoutGMSProfiles")

        // Disconnect HFP Profile
        requestDisconnectHFP(address)
    }

    fun connectDevice(address: String?) {
        connectionWork.connectDevice(address)
    }

    /**
     * Builds a byte array that starts with the two fixed bytes 14 and 0xFF, followed by one byte
     * per pair of hex characters. Example: "0A1B" gives length 2 and a 4-byte array 14, -1, 10,
     * 27. An odd trailing character is dropped, so "ABC" yields 3 bytes. A pair that fails to
     * parse has its stack trace printed, and its slot stays 0.
     */
    private fun parseManufacturerDataStringToByteArray(hexString: String?): ByteArray? {
        if (hexString == null) {
            CMLog.i(TAG, "parseManufacturerDataStringToByteArray() : manufacturer data is null")
            return null
        }
        val length = hexString.length / 2
        val result = ByteArray(length + 2)
        result[0] = 14
        result[1] = 0xFF.toByte()
        for (i in 0 until length) {
            val index = i * 2
            try {
                val radix = 16
                // toInt(16) followed by toByte keeps the low 8 bits, so "FF" becomes -1.
                result[i + 2] = hexString.substring(index, index + 2).toInt(radix).toByte()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        CMLog.i(
            TAG, "parseManufacturerDataStringToByteArray(): "
                    + "length = " + result.size + ", result = " + ConnectionUtil.byteArrayToHex(result)
        )
        return result
    }

    fun requestConnectHFP(deviceId: String) {
        hfpWork.hfpConnect(deviceId)
        CMLog.i(
            TAG,
            "requestConnectHFP() : do not action about auto switch during OOBE connection"
        )
        // Auto switch is stopped after the HFP request; nothing in this method restarts it, which
        // is left to restartAutoSwitch or setAutoSwitchOffOn.
        stopAutoSwitch()
    }

    /**
     * Devices not known to WatchData are ignored. The int extra, defaulting to 0, reaches
     * handleACLConnected as the connection state.
     */
    fun onACLConnected(intent: Intent) {
        val device = getDeviceFromIntent(intent)
        if (device != null) {
            val connState = intent.getIntExtra(n_2.g().v(), 0)
            connectionWork.handleACLConnected(device, connState)
        }
    }

    /**
     * Uses the same device filter; both int extras default to 0 and are passed as reason and
     * transport.
     */
    fun onACLDisconnected(intent: Intent) {
        val device = getDeviceFromIntent(intent) ?: return
        val reason = intent.getIntExtra(n_2.g().v(), 0)
        val transport = intent.getIntExtra(n_2.g().a(), 0)
        connectionWork.handleACLDisconnected(device, reason, transport)
    }

    fun onActionDisabledSuccessfully(intent: Intent) {
        val disabledAddress = intent.getStringExtra("device_address")
        // The broadcast is ignored when device_address is missing.
        if (disabledAddress != null) {
            connectionWork.handleDisabledSuccessfully(disabledAddress)
        }
    }

    fun onActionOOBEFinished(intent: Intent) {
        intent.getStringExtra("oobe_finish_device_address")?.let {
            CMLog.i(TAG, "onActionOOBEFinished() : send activation message once again in case of message loss")
            // Resends activation for the address in the extra. The update handling below runs
            // whether or not the extra was present.
            connectionMessenger.requestSetDeviceActivation(it, true)
        }
        onActionSDKWearableDeviceUpdated()
    }

    fun onActionSDKWearableDeviceUpdated() {
        connectionWork.handleGMSDataUpdateToGalaxyWearable()
    }

    /**
     * Runs from the task posted in onActionPackageRemoved. Recovery through RecoveryUtil starts
     * only when ConnectionWrapper reports the SDK as not initialized.
     */
    private fun onGMSUpdated() {
        if (ConnectionWrapper.isSDKInitialized) {
            CMLog.w(TAG, "onGMSUpdated() : already initialized")
        } else {
            CMLog.e(TAG, "onGMSUpdated() : SDK was not initialized")
            RecoveryUtil.recoveryProcesses(context)
        }
    }

    fun onBluetoothDeviceUUIDUpdated(intent: Intent) {
        getDeviceFromIntent(intent)?.let {
            CMLog.i(TAG, "onBluetoothDeviceUUIDUpdated() : BEGIN")
            // Acts only for watches flagged as waiting for a UUID fetch; other devices are only
            // logged.
            if (WatchData.isFetchUUIDWatch(it.address)) {
                var setupModeUUID = false
                try {
                    // Reading uuids can throw SecurityException. Any exception leaves
                    // setupModeUUID false, so the device takes the non-setup path.
                    setupModeUUID = ConnectionUtil.isSetupModeUUIDStatus(it.uuids)
                } catch (se: SecurityException) {
                    CMLog.e(TAG, "onBluetoothDeviceUUIDUpdated", se.toString())
                } catch (e: Exception) {
                    CMLog.e(TAG, "onBluetoothDeviceUUIDUpdated", e.toString())
                }

                // Setup-mode UUIDs: manual-connect watches go to unpairWork, while others lose
                // auto connection mode and are disabled.
                if (setupModeUUID) {
                    if (WatchData.isManualConnectWatch(it.address)) {
                        unpairWork.onSetupModeDeviceFound(it)
                    } else {
                        // Just disable connection
                        WatchData.removeAutoConnectionMode(it.address)
                        connectionWork.disableConnection(it.address)
                    }
                } else if (WatchData.isManualConnectWatch(it.address)) {
                    CMLog.i(TAG, "onBluetoothDeviceUUIDUpdated() : restore connection requested")
                    // The watch came back in normal mode, so the manual-connect expiry is
                    // cancelled before reconnecting.
                    innerHandler.removeCallbacks(removeManualConnectWatchRunnable)
                    connectionWork.connectDevice(it.address)
                }
                // Both flags are cleared on every branch, so a later UUID broadcast for this
                // address is ignored until the fetch flag is set again.
                WatchData.updateManualConnectWatch(it.address, false)
                WatchData.updateFetchUUIDWatch(it.address, false)
            } else {
                CMLog.i(TAG, "onBluetoothDeviceUUIDUpdated() : not requested")
            }
        }
    }

    fun onBondStateChanged(intent: Intent) {
        getDeviceFromIntent(intent)?.let { device ->
            val bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, Int.MIN_VALUE)
            // Bonding-in-progress states are not logged but are still forwarded. A missing extra
            // is forwarded as Int.MIN_VALUE.
            if (bondState != BluetoothDevice.BOND_BONDING) {
                try {
                    // Reading device.name can throw SecurityException; it is caught so that the
                    // forward below still runs.
                    CMLog.m("onBondStateChanged", "${device.name} - bond state : $bondState")
                } catch (e: SecurityException) {
                    e.stackTrace
                }
            }
            connectionWork.handleBondStateChanged(device, bondState)
        }
    }

    /**
     * [android.bluetooth.BluetoothAdapter.ACTION_STATE_CHANGED]
     */
    fun onBluetoothAdapterStateChanged(intent: Intent) {
        // A missing extra yields BluetoothAdapter.ERROR. All three work objects receive the same
        // state, and autoSwitchWork also gets the current mode.
        val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
        CMLog.i(TAG, "onBluetoothAdapterStateChanged() : state - $state")

        connectionWork.handleBluetoothAdapterStateChanged(state)
        autoSwitchWork.handleBluetoothAdapterStateChanged(autoSwitchMode, state)
        directMessageWork.handleBluetoothAdapterStateChanged(state)
    }

    fun onHeadsetConnectionStateChanged(intent: Intent) {
        getDeviceFromIntent(intent)?.let {
            // Both states default to STATE_DISCONNECTED. Only connected and disconnected states
            // are logged, but every change is forwarded along with the optional calling-package
            // extra.
            val prevState = intent.getIntExtra(BluetoothProfile.EXTRA_PREVIOUS_STATE, BluetoothProfile.STATE_DISCONNECTED)
            val state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED)
            val disconnectCallingPackageName = intent.getStringExtra("com.samsung.bt.hfp.intent.extra.DISCONNECT_CALLING_PACKAGE_NAME")

            if (state == BluetoothProfile.STATE_DISCONNECTED || state == BluetoothProfile.STATE_CONNECTED) {
                try {
                    CMLog.m("ConnectionHandler", "onHeadsetConnectionStateChanged", "${it.name} : ${ConnectionUtil.getConnectionState(state)}")
                } catch (e: SecurityException) {
                    e.stackTrace
                }
            }

            hfpWork.handleHeadsetConnectionStateChanged(it, prevState, state, disconnectCallingPackageName)
        }
    }

    fun onActionPackageRemoved(intent: Intent?) {
        if (intent == null) {
            CMLog.w(TAG, "onActionPackageRemoved() : intent is null")
            return
        }
        val intentData = intent.data
        if (intentData == null) {
            CMLog.w(TAG, "onActionPackageRemoved() : intentData is null")
            return
        }
        // Package broadcasts carry a package: URI, so the scheme-specific part is the package
        // name.
        val packageName = intentData.schemeSpecificPart
        // isAppUpdating returns true when extras are absent, so a broadcast without extras counts
        // as an update.
        val isUpdating = isAppUpdating(intent)
        CMLog.d2(TAG, "onActionPackageRemoved() : package is ${packageName} - updated : ${isUpdating}")
        // For the watch manager package, a real removal triggers unpair cleanup, while a
        // replacement only refreshes the connection database.
        if (packageName == "com.samsung.android.app.watchmanager") {
            if (!isUpdating) {
                unpairWork.onGalaxyWearableRemoved()
            } else {
                ConnectionWrapper.refreshGWConnectionDB()
            }
        } else if (packageName == "com.google.android.gms") {
            if (isUpdating) {
                CMLog.i(TAG, "onActionPackageRemoved() : will check SDK initialized state")
                // Checks SDK initialization 30 000 ms later. Removals of this package that are not
                // updates are ignored.
                innerHandler.postDelayed(ConnectionHandlerTask(this, 0), 30000)
            }
        }
    }

    fun onActionPackageDataCleared(intent: Intent?) {
        intent?.extras ?: return
        intent?.data ?: return
        // Returns early without extras or data. EXTRA_PACKAGE_NAME takes precedence over the data
        // URI.
        val extraPackageName = intent.getStringExtra(Intent.EXTRA_PACKAGE_NAME)
        val intentPackageName = intent.data!!.schemeSpecificPart
        val packageName = extraPackageName ?: intentPackageName ?: return
        // Clearing this package's data clears the wrapper's paired watch, stores the clear time as
        // a date string, and records a gms_data_cleared row for the activated device.
        if (packageName == "com.google.android.gms") {
            ConnectionWrapper.clearPairedWatch()
            val deviceAddress = WatchData.getActivatedDevice(context)
            val time = TimeUtils.getCurrentTime()
            SharedPrefUtil.updatePrefGMSDataClearedTime(context, TimeUtils.getDateStringFromTime(time))
            ConnectionDbManager.insertConnectionDb(deviceAddress, "gms_data_cleared", "phone")
        }
    }

    /**
     * EXTRA_REPLACING true means the removal is part of an update. Without extras the result
     * defaults to true.
     */
    private fun isAppUpdating(intent: Intent): Boolean {
        val extras = intent.extras
        return if (extras != null) {
            intent.extras!!.getBoolean(Intent.EXTRA_REPLACING, false)
        } else true
    }

    fun startGMSUpdateCheckService() {
        directMessageWork.start()
    }

    /**
     * For the tracked package, tells the watch that installation started. If the activated device
     * is connected according to ConnectionWrapper, it also reports the state change with false and
     * "started". A null or blank device id skips the connection check.
     */
    fun onPackageInstallStarted(packageName: String?) {
        if (packageName == "com.google.android.gms") {
            CMLog.w(TAG, "onPackageInstallStarted() : $packageName")
            directMessageWork.sendToWatchGMSInstall("started")
            val deviceId = WatchData.getActivatedDevice(context)
            if (!deviceId.isNullOrBlank()) {
                val state = ConnectionWrapper.getConnectionState(deviceId)
                CMLog.d2(
                    TAG, "onPackageInstallStarted() : $deviceId - ${state?.name}"
                )
                if (state != null && state.isConnected) {
                    directMessageWork.onGMSUpdateStateChange(false, "started", deviceId)
                }
            }
        } else {
            CMLog.d2(TAG, "onPackageInstallStarted() : $packageName")
        }
    }

    /**
     * Only the "finished" message is sent; onGMSUpdateStateChange is not called here.
     */
    fun onPackageInstallFinished(packageName: String?) {
        if (packageName == "com.google.android.gms") {
            CMLog.w(TAG, "onPackageInstallFinished() : $packageName")
            directMessageWork.sendToWatchGMSInstall("finished")
        } else {
            CMLog.d2(TAG, "onPackageInstallFinished() : $packageName")
        }
    }

    /**
     * Cancels the 20 s fallback first, so it cannot issue a second connection. With an intent,
     * only its device_id extra is used, even if preferences hold an address; with null, the saved
     * pre-update address is used. On success the preference is removed before connecting, so a
     * later init does not arm the fallback again. On failure the cause is logged and the
     * preference is kept.
     */
    fun requestConnectionAfterPluginUpdate(intent: Intent?) {
        // Stop checking timer
        innerHandler.removeCallbacks(connectAfterPluginUpdateRunnable)

        // If intent is valid, get device_id extra from tUHM, and set it.
        // In else, it will use address that kept in pref before the plugin update.
        var address: String? = null
        var cause = "UNKNOWN"
        if (intent != null) {
            intent.getStringExtra("device_id")?.let {
                address = it
            } ?: run {
                cause = "device_id from tUHM is null"
            }
        } else {
            SharedPrefUtil.getPrefConnectedWatchBeforePluginUpdateString(context)?.let {
                address = it
            } ?: run {
                cause = "address before update is null"
            }
        }

        // If address is valid, request connection.
        address?.let {
            CMLog.m(TAG, "[HM] request enableConnection() after plugin update finish")
            SharedPrefUtil.removePrefConnectedWatchBeforePluginUpdateString(context)
            connectionWork.connectDevice(it)
        } ?: run {
            CMLog.w(TAG, "requestConnectionAfterPluginUpdate() : connection FAIL - $cause")
        }
    }

    fun onWatchSoftwareUpdateInProgress(intent: Intent) {
        // A missing shows extra is treated as false.
        val shows = intent.getBooleanExtra("shows", false)

        connectionWork.handleWatchSoftwareUpdateInProgress(shows)
    }

    fun requestManufacturerData(deviceId: String) {
        connectionMessenger.requestManufacturerData(deviceId)
    }

    fun onScreenOn() {
         connectionWork.handleScreenOn()
    }

    /**
     * Removes auto connection mode and marks the manual disconnect in ConnectionWrapper before
     * turning cloud sync off and sending activation OFF. Unlike handleDisconnectSwitch, it does
     * not call connectionWork.disableConnection itself.
     */
    private fun handleDisconnectManually(device: BluetoothDevice) {
        CMLog.i(TAG, "handleDisconnectManually() : request device activation OFF and cloud sync OFF")

        WatchData.removeAutoConnectionMode(device.address)
        setManualDisconnectDevice(device.address)

        // Cloud Sync OFF
        setCloudSyncOffOn(device.address, false, false)
        connectionMessenger.requestSetDeviceActivation(
            device.address, false
        )
    }

    fun restartAutoSwitch() {
        // Does nothing while autoSwitchMode is false.
        if (autoSwitchMode) autoSwitchWork.restart()
    }

    private fun stopAutoSwitch() {
        autoSwitchWork.stop()
    }

    /**
     * Handles disconnect types 1 and 3. If the linker reports the watch already disconnected, the
     * connection is disabled directly, the cloud check runs with the type, and the disconnection
     * is announced. Otherwise every profile is asked to disconnect, cloud sync is turned off, the
     * cloud check runs, and then the final disable step follows.
     */
    private fun handleDisconnectSwitch(device: BluetoothDevice, disconnectType: Int) {
        val state = ConnectionCompanionLinker.isConnected(device.address)
        if (!state.isConnected) {
            CMLog.w(TAG, "handleDisconnectSwitch : device was already disconnected.")
            connectionWork.disableConnection(device.address) // Do not request deactivation messages to tUHM.
            ConnectionUtil.checkCloudNeedToDisable(
                HMApplication.getAppContext(), disconnectType
            )
            ConnectionUtil.notifyDisconnectedForGW(device.address)
        } else {
            CMLog.i(TAG, "handleDisconnectSwitch", "only request cloud sync OFF before disableConnection")
            directMessageWork.requestSetDisconnectProfilesAll()
            setCloudSyncOffOn(device.address, false, false)
            ConnectionUtil.checkCloudNeedToDisable(context, disconnectType)
            realDisconnectAfterConnCleanedUp(device.address)
        }
    }

    /**
     * After disabling, a watch that ConnectionWrapper still reports in CLOUD state is pushed to
     * DISCONNECTED. Nothing is pushed if WatchData has no Watch for the address.
     */
    private fun realDisconnectAfterConnCleanedUp(address: String) {
        CMLog.i(TAG, "realDisconnectAfterConnCleanedUp() : target $address")
        connectionWork.disableConnection(address)

        if (ConnectionWrapper.getConnectionState(address) == ConnectionState.CLOUD) {
            WatchData.getWatch(address)?.let {
                ConnectionWrapper.notifyConnectionStateChangedFromCloudMessage(it, ConnectionState.DISCONNECTED)
            }
        }
    }

    private fun requestDisconnectHFP(address: String) {
        CMLog.i(TAG, "requestDisconnectHFP", "api called only manual disconnection")
        hfpWork.hfpDisconnect(address)
    }

    private fun setManualDisconnectDevice(btAddress: String) {
        ConnectionWrapper.setManualDisconnectDevice(btAddress)
    }

    /**
     * Marks the address as manual-connect and restarts the 60 s expiry. Removing the runnable
     * before posting keeps only one pending, so repeated calls extend the window.
     */
    fun setTimeoutForManualConnect(address: String) {
        CMLog.i(TAG, "setTimeoutForManualConnect")
        WatchData.updateManualConnectWatch(address)
        innerHandler.removeCallbacks(removeManualConnectWatchRunnable)
        innerHandler.postDelayed(
            removeManualConnectWatchRunnable,
            REMOVE_TIMER
        )
    }

    /**
     * When turning on, isManually chooses start over restart; turning off always stops, whatever
     * isManually is.
     */
    fun setAutoSwitchOffOn(isAutoSwitch: Boolean, isManually: Boolean) {
        autoSwitchMode = isAutoSwitch
        if (isAutoSwitch) {
            if (isManually) autoSwitchWork.start()
            else autoSwitchWork.restart()
        } else {
            autoSwitchWork.stop()
        }
    }

    fun setCloudSyncOffOn(btAddress: String?, isSync: Boolean, isFromSettingMenu: Boolean) {
        // This is a silent no-op while the manager is null.
        if (cloudSyncManager != null) {
            cloudSyncManager!!.setCloudSyncSetting(btAddress, isSync, isFromSettingMenu)
        }
    }

    private fun setManufacturerData(deviceId: String, manufacturerData: String) {
        // getRemoteDevice throws IllegalArgumentException for a string that is not a valid
        // Bluetooth address.
        val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(deviceId)
        CMLog.i(TAG, "setManufacturerData() : $manufacturerData")
        ConnectionUtil.fillManufacturerData(
            device,
            parseManufacturerDataStringToByteArray(manufacturerData)
        )
    }

    fun setupMessenger(watch: Watch?) {
        // Points the messenger client at the given watch with BLUETOOTH as its connection state.
        connectionMessenger.updateMessageClient(watch, ConnectionState.BLUETOOTH)
    }

    /**
     * Returns null when EXTRA_DEVICE is missing, or when WatchData neither contains the address
     * nor marks it manual-connect. Every caller then ignores the event. The manual-connect check
     * lets a watch armed through setTimeoutForManualConnect still deliver UUID updates.
     */
    private fun getDeviceFromIntent(intent: Intent): BluetoothDevice? {
        val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)

        if (device == null) {
            CMLog.d2(TAG, "getDeviceFromIntent() : device is null")
            return null
        }

        if (!WatchData.isContainsWatch(device.address) && !WatchData.isManualConnectWatch(device.address)) {
            CMLog.i(TAG, "getDeviceFromIntent() : non contain watch - ${device.address}")
            return null
        }

        return device
    }
}
