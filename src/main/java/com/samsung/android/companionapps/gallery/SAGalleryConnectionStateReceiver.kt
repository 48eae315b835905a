/*
 * Reacts to two broadcasts about a paired watch: a connection-state change and the end of
 * out-of-box setup. A connection change is recorded in SAGalleryConnectionState and stops sending
 * and receiving work when the device is no longer connected. It also refreshes feature flags from
 * the stored Wear OS version and, on a Bluetooth connect, sends an auto-sync message. Setup
 * completion resets the device's settings, then binds the companion service on an IO coroutine to
 * read the watch's Wear OS version and kids-mode flag into SAGalleryPreferenceRepository, and
 * unbinds afterwards. The fields serviceConnection, serviceBinder and processObserver carry that
 * binding between onReceive, the coroutine and a process-lifecycle observer that unbinds if the
 * process is destroyed first.
 */
package com.samsung.android.companionapps.gallery

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.text.TextUtils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import com.samsung.android.companionapps.gallery.data.SAGallerySettings
import com.samsung.android.companionapps.gallery.service.SAGalleryReceiveService
import com.samsung.android.companionapps.gallery.service.SAGalleryTransferService
import com.samsung.android.companionapps.gallery.transfer.FileSenderSession
import com.samsung.android.companionapps.gallery.transfer.SenderConst
import com.samsung.android.companionapps.gallery.utils.Log
import com.samsung.android.companionapps.gallery.utils.SAGalleryAppFeatures
import com.samsung.android.companionapps.gallery.utils.SAGalleryConnectionState
import com.samsung.android.companionapps.gallery.utils.SAGallerySendMessages
import com.samsung.android.companionapps.gallery.utils.SAGallerySharePref
import com.samsung.android.companionservice.aidl.ICompanionServiceInterface
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus
import com.samsung.android.companionservice.aidl.connection.ConnectionType

import kotlin.coroutines.resume

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class SAGalleryConnectionStateReceiver : BroadcastReceiver() {
    companion object {
        private const val TAG = "ConnectionStateReceiver"

        private const val ACTION_DEVICE_CONNECTION_STATE_CHANGED = "com.samsung.android.wearable.action.DEVICE_CONNECTION_STATE_CHANGED"
        private const val ACTION_OOBE_FINISHED = "com.samsung.android.wearable.action.ACTION_OOBE_FINISHED"
        private const val KEY_OOBE_DEVICE_ADDRESS = "oobe_finish_device_address"
        private const val KEY_PHONE_SWITCHING = "phone_switching"
    }

    /**
     * Set by getCompanionServiceInterface and cleared in oobeFinished's finally block; the process
     * observer reads it to unbind on destroy, so null here means there is nothing to unbind.
     */
    var serviceConnection: ServiceConnection? = null
    private var serviceBinder: ICompanionServiceInterface? = null
    private var processObserver: DefaultLifecycleObserver? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        // addObserver must run on the main thread, hence Dispatchers.Main. Each OOBE-finished
        // broadcast adds an observer that unbinds the service connection when the process lifecycle
        // is destroyed; it is removed once the service calls finish.
        if (intent?.action == ACTION_OOBE_FINISHED) GlobalScope.launch(Dispatchers.Main) {
            val observer = object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    serviceConnection?.let { context?.unbindService(it) }
                    super.onDestroy(owner)
                }
            }
            processObserver = observer
            ProcessLifecycleOwner.get().lifecycle.addObserver(observer)
        }
        // An OOBE broadcast both registers the observer above (asynchronously, on Main) and runs
        // oobeFinished; a null context skips the work, but the observer is still added.
        intent?.let {
            when (it.action) {
                ACTION_OOBE_FINISHED -> {
                    if (context != null) {
                        oobeFinished(context, it)
                    }
                }
                ACTION_DEVICE_CONNECTION_STATE_CHANGED -> {
                    if (context != null) {
                        connectionStateChanged(context, it)
                    }
                }
            }
        }
    }

    private fun connectionStateChanged(context: Context, intent: Intent) {
        Log.i(TAG, "connectionStateChanged called")
        val deviceAddress = intent.getStringExtra("device_address")
        val nodeId = intent.getStringExtra("nodeId")

        val connectionStatus: ConnectionStatus? = intent.getParcelableExtra("connection_status")
        // Only a Bluetooth status counts; a missing extra or any other connection type is treated
        // as disconnected.
        val isBTConnected = if (connectionStatus != null && connectionStatus.connectionType == ConnectionType.BLUETOOTH) {
            connectionStatus.isConnected
        } else {
            false
        }

        // wearOSVersion info
        val wearOSVersion = SAGallerySharePref.getWearOSVersion(context)
        val strDeviceID: String? = Log.getDeviceId(deviceAddress)
        val strNodeId: String = Log.getEncodedString(nodeId)

        val message = ("connectionStateChanged Info: Status: " + isBTConnected + " | DeviceId: " + strDeviceID + " | Node: " + strNodeId + " | wearOSVer : " + wearOSVersion)
        Log.i(TAG, message)

        // Both the address and the node id must be non-empty for the state to be recorded, and the
        // tracker is queried after add, so stopActivities runs only when the tracker, including
        // this update, reports the address as not connected.
        if (!TextUtils.isEmpty(deviceAddress) && !TextUtils.isEmpty(nodeId)) {
            SAGalleryConnectionState.getInstance().add(deviceAddress, nodeId, isBTConnected)
            if (!SAGalleryConnectionState.getInstance().isConnectedForDeviceId(deviceAddress)) {
                stopActivities(context, deviceAddress)
            }
        }
        // With no address in the intent, the stored Bluetooth address is used instead; if neither
        // exists, repo is null and updatePreference does nothing.
        val btDeviceId = if (deviceAddress.isNullOrEmpty()) SAGallerySharePref.getBTAddress(context) else deviceAddress
        val repo = btDeviceId?.let { SAGalleryPreferenceRepository(context, it) }

        updatePreference(repo, wearOSVersion)
        if (isBTConnected) {
            SAGallerySendMessages.sendFakeAutoSyncMessage(context)
        }
    }

    private fun oobeFinished(context: Context, intent: Intent) {
        Log.i(TAG, "oobeFinished")

        val deviceAddress = intent.getStringExtra(KEY_OOBE_DEVICE_ADDRESS)
        val phoneSwitching = intent.getBooleanExtra(KEY_PHONE_SWITCHING, false)
        Log.i(
            TAG, "oobeFinished phoneSwitching = ${phoneSwitching}"
                + " | deviceId= ${Log.getDeviceId(deviceAddress)}"
        )
        // The reset runs synchronously before the async service query, so the flags read from the
        // service are written over settings that have already been cleared.
        deviceAddress?.let { clearAllPreferences(context, it) }
        val repo = deviceAddress?.let { SAGalleryPreferenceRepository(context, it) }

        // Runs off the main thread because the suspending bind waits on service callbacks;
        // onReceive returns before this finishes, and the welcome message below is sent without
        // waiting for it.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                serviceBinder = getCompanionServiceInterface(context)
                serviceBinder?.let { service ->
                    updatePreference(repo, service.getWearOsVersion(deviceAddress))
                    repo?.setIsKidWatch(service.isSetupWizardKidsMode(deviceAddress))
                }
            } finally {
                // Whether the query succeeded, returned null or threw, this block unbinds and
                // clears the shared fields, then removes the lifecycle observer on Main, where
                // lifecycle observers have to be added and removed.
                serviceConnection?.let { context.applicationContext.unbindService(it) }
                serviceConnection = null
                serviceBinder = null
                GlobalScope.launch(Dispatchers.Main) {
                    processObserver?.let { ProcessLifecycleOwner.get().lifecycle.removeObserver(it) }
                    processObserver = null
                }
            }
        }
        SAGallerySendMessages.sendWelcomeMessage(context, phoneSwitching)
    }

    private fun clearAllPreferences(context: Context, deviceId: String) {
        Log.i(TAG, "clearAllPreferences")
        SAGallerySettings.getSettings(
            context.getSharedPreferences(SAGallerySettings.getPreferenceName(deviceId), Context.MODE_PRIVATE)).resetAllPreferences()
    }

    private fun stopActivities(context: Context, deviceId: String?) {
        val strDeviceID: String? = Log.getDeviceId(deviceId)
        Log.i(TAG, "stopActivities called. context : $context | DeviceId: $strDeviceID")
        stopTransferActivities(context, deviceId)
        stopReceiverActivities()
    }

    // Stop relevant activity (if running in progress for selected device ID)
    private fun stopTransferActivities(context: Context, deviceId: String?) {
        //Stop the Send activities/service
        val transferServiceInstance = SAGalleryTransferService.instance
        // The transfer is cancelled and the service stopped only when a service instance exists
        // and its state is not NOT_RUNNING; auto-sync for the device is stopped in every case.
        if (transferServiceInstance != null
            && transferServiceInstance.serviceState != SenderConst.ServiceState.NOT_RUNNING.serviceState) {
            FileSenderSession.cancelFileTransfer(true)
            context.stopService(Intent(context, SAGalleryTransferService::class.java))
        }
        SAGalleryAppFeatures.stopAutoSync(context, true, deviceId)
    }

    private fun stopReceiverActivities() {
        SAGalleryReceiveService.cancelNotificationOnDisconnect()
        SAGalleryReceiveService.instance?.stopService()
    }

    /**
     * Turns bindService's callbacks into a suspend call: it resumes with the binder on connect,
     * with null on disconnect, or with null at once if bindService returns false. The isActive
     * checks prevent a second resume, since the callbacks and the failure path can each try to
     * resume the same continuation.
     */
    private suspend fun getCompanionServiceInterface(context: Context) = suspendCancellableCoroutine<ICompanionServiceInterface?> { cont ->
        val intent = Intent().apply {
            action = "com.samsung.android.hostmanager.service.IUWRHostManager"
            `package` = context.applicationContext.packageName
        }
        serviceConnection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName, binder: IBinder) {
                Log.i(TAG, "ICompanionServiceInterface onServiceConnected")
                serviceBinder = ICompanionServiceInterface.Stub.asInterface(binder)
                if (cont.isActive) {
                    cont.resume(serviceBinder)
                }
            }

            override fun onServiceDisconnected(name: ComponentName?) {
                Log.i(TAG, "ICompanionServiceInterface onServiceConnected")
                serviceBinder = null
                if (cont.isActive) cont.resume(null)
            }
        }
        // The connection is stored in serviceConnection before binding so that oobeFinished's
        // finally block and the lifecycle observer can unbind it.
        val ret = context.applicationContext.bindService(intent, serviceConnection!!, Context.BIND_AUTO_CREATE)
        if (!ret) {
            Log.i(TAG, "bindService to CompanionService is failed")
            if (cont.isActive) {
                cont.resume(null)
            }
        }
    }

    private fun updatePreference(repo: SAGalleryPreferenceRepository?, wearOSVersion: String?) {
        Log.i(TAG,"updatePreference preferenceRepository not null: " + (repo != null) + " | wearOSVer: " + wearOSVersion)
        // Nothing changes when repo is null or the version string is empty; a non-numeric version
        // throws NumberFormatException from toFloat.
        if (repo != null && !TextUtils.isEmpty(wearOSVersion)) {
            // The parsed version picks a tier: "5.0" or higher turns on story, image-on-watch and
            // message-client support; "4.5" turns on only story support and leaves the other two
            // as they were; "3.0" turns all three off.
            if (wearOSVersion!!.toFloat() >= 5.0f) {
                repo.setIsWatchSupportStoryConcept(true)
                repo.setIsWatchSupportImageOnWatch(true)
                repo.setIsWatchSupportMsgClient(true)

            } else if (wearOSVersion.toFloat() >= 4.0f) {
                repo.setIsWatchSupportStoryConcept(true)
            } else if (wearOSVersion.toFloat() < 4.0f) {
                repo.setIsWatchSupportStoryConcept(false)
                repo.setIsWatchSupportImageOnWatch(false)
                repo.setIsWatchSupportMsgClient(false)
            }
        }
    }
}
