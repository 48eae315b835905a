/*
 * Tracks which paired watch the phone is working with and reaches a bound companion service for
 * device details. One process-wide instance, built from the application context, caches the device
 * id, node id and connection status. getDeviceId fills its cache from the service's last selected
 * device, and getNodeId fills its cache from the connected Wearable nodes. setDeviceInfo and
 * onOOBEFinished both end in handleWatchInfo, which stores the current device id, passes the
 * service binder to WatchDeviceInfo and decides on auto sync. The binder comes from
 * getCompanionServiceInterface, which suspends until the service connects, disconnects or fails to
 * bind; a process lifecycle observer unbinds the most recent connection on destroy.
 */
package com.samsung.android.companionapps.musictransfer.device

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.widget.Toast
import androidx.annotation.WorkerThread
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.Wearable
import com.samsung.android.companionapps.musictransfer.basics.debug.DEV
import com.samsung.android.companionapps.musictransfer.basics.debug.Logger
import com.samsung.android.companionapps.musictransfer.basics.debug.toPrivacy
import com.samsung.android.companionapps.musictransfer.basics.ktx.toStr
import com.samsung.android.companionapps.musictransfer.preference.PreferenceRepository
import com.samsung.android.companionapps.musictransfer.transfer.ConnectionInfo
import com.samsung.android.companionapps.musictransfer.transfer.TransferManager
import com.samsung.android.companionapps.musictransfer.transfer.message.MESSAGE_PATH
import com.samsung.android.companionapps.musictransfer.transfer.message.WifiTrackMessage
import com.samsung.android.companionapps.musictransfer.watchspace.WatchDataManager
import com.samsung.android.companionservice.aidl.ICompanionServiceInterface
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus
import com.samsung.android.companionservice.aidl.connection.ConnectionType
import java.util.concurrent.ExecutionException
import kotlin.LazyThreadSafetyMode
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * The constructor is private; the only way in is the companion's get, which keeps one shared
 * instance.
 */
class DeviceConnectionManager private constructor(
    val context: Context
) {
    private val logger by lazy(LazyThreadSafetyMode.NONE) { getDefaultLogger() }
    private val preferenceRepository by lazy { PreferenceRepository.get(context) }

    /**
     * Holds the connection from the most recent bind and is replaced on every call to
     * getCompanionServiceInterface. Both the destroy observer and the connected callback compare
     * against this latest value.
     */
    internal var serviceConnection: ServiceConnection? = null
    /**
     * Set when the service connects and cleared when it disconnects. Every caller that finds it
     * null binds again before using it.
     */
    private var serviceBinder: ICompanionServiceInterface? = null

    /**
     * These caches are overwritten by setDeviceInfo, even with nulls. The getters refill deviceId
     * and nodeId only while they are null.
     */
    private var deviceId: String? = null
    private var nodeId: String? = null
    internal var deviceMacAddress: String? = null
    private var status: ConnectionStatus? = null

    init {
        // Unbind the companion service when the process lifecycle is destroyed
        GlobalScope.launch(Dispatchers.Main) {
            ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    serviceConnection?.let { connection ->
                        context.unbindService(connection)
                    }
                    super.onDestroy(owner)
                }
            })
        }
    }

    /**
     * Tasks.await blocks the calling thread, so this must run off the main thread. If the task
     * fails or the wait is interrupted, only the log records it and an empty set is returned.
     */
    @WorkerThread
    private fun getNodes(): Set<Node> {
        val results = HashSet<Node>()
        val tasks = Wearable.getNodeClient(context).getConnectedNodes()
        try {
            val nodes = Tasks.await(tasks)
            for (node in nodes) {
                results.add(node)
            }
        } catch (e: ExecutionException) {
            logger.e("Task failed: $e".toPrivacy())
        } catch (e: InterruptedException) {
            logger.e("Interrupt occurred: $e".toPrivacy())
        }
        return results
    }

    /**
     * Runs on IO because getNodes blocks. The result is null when no node is connected, and in DEV
     * builds a toast on the main thread also reports this.
     */
    private suspend fun getBestNodeId(): String? = withContext(Dispatchers.IO) {
        val nodes = getNodes()
        for (node in nodes) {
            logger.d("findNearByNode: $node".toPrivacy())
        }

        val resultId = pickBestNodeId(nodes)
        if (resultId == null) {
            logger.e("findNearByNode failed...".toPrivacy())
            if (DEV) {
                withContext(Dispatchers.Main) {
                    Toast.makeText(context, "findNearByNode failed", Toast.LENGTH_SHORT).show()
                }
            }
        }

        return@withContext resultId
    }

    /**
     * A null answer from the service is not cached, so the next call asks the service again.
     */
    suspend fun getDeviceId(): String? = withContext(Dispatchers.IO) {
        if (deviceId == null) {
            deviceId = getUserLastSelectedDevice()
        }
        return@withContext deviceId
    }

    /**
     * This id comes from the Wearable node list, unlike getPluginNodeId, which asks the bound
     * service and never caches.
     */
    suspend fun getNodeId(): String? = withContext(Dispatchers.IO) {
        if (nodeId == null) {
            logger.d("getNodeId: nodeId is null. findBestNodeId".toPrivacy())
            nodeId = getBestNodeId()
        }
        return@withContext nodeId
    }

    suspend fun getPluginNodeId(): String? = withContext(Dispatchers.IO) {
        if (serviceBinder == null) {
            serviceBinder = getCompanionServiceInterface()
        }
        val pluginNodeId = serviceBinder?.pluginNodeId
        logger.d("getPluginNodeId: serviceBinder?.pluginNodeId [$pluginNodeId]".toPrivacy())
        return@withContext pluginNodeId
    }

    suspend fun getUserLastSelectedDevice(): String? = withContext(Dispatchers.IO) {
        if (serviceBinder == null) {
            serviceBinder = getCompanionServiceInterface()
        }
        val deviceId = serviceBinder?.userLastSelectedDevice
        logger.d("getUserLastSelectedDevice: serviceBinder?.userLastSelectedDevice [$deviceId]".toPrivacy())
        return@withContext deviceId
    }

    /**
     * Example: the status is connected, deviceId is "B" and the stored current id is "A", so the
     * watch info, the current id and the watch data are all reset before handleWatchInfo runs.
     * With a null deviceId no reset happens, but handleWatchInfo still stores null as the current
     * id.
     */
    fun setDeviceInfo(deviceId: String?, nodeId: String?, status: ConnectionStatus?) {
        this.deviceId = deviceId
        this.nodeId = nodeId
        this.status = status

        val connectionInfo = ConnectionInfo.get()
        // A null status maps to ConnectionType.NONE.
        connectionInfo.setType(status?.connectionType ?: ConnectionType.NONE)
        if (status?.isConnected == true) {
            if (deviceId != null && preferenceRepository.getCurrentDeviceId() != deviceId) {
                // Connected to new device, reset all info
                logger.d("Connected to new device - reset all data".toPrivacy())
                WatchDeviceInfo.reset(context)
                // The current id is cleared here; the new id is written back later by the
                // coroutine that handleWatchInfo launches.
                PreferenceRepository.get(context).setCurrentDeviceId(null)
                val watchDataManager = WatchDataManager.getInstance(context)
                watchDataManager.clearData()
                watchDataManager.initSync(false)
            }
            handleWatchInfo(context, deviceId, false)
        }
    }

    fun setDeviceMacAddress(macAddress: String?) {
        logger.d("setDeviceMacAddress: $macAddress")
        deviceMacAddress = macAddress
    }

    fun getDeviceMacAddress(): String? {
        logger.d("getDeviceMacAddress: $deviceMacAddress")
        return deviceMacAddress
    }

    /**
     * Unlike setDeviceInfo, this clears the watch data without comparing device ids.
     * isPhoneSwitching is passed on so that auto sync gets turned off.
     */
    fun onOOBEFinished(context: Context, deviceId: String?, isPhoneSwitching: Boolean = false) {
        logger.d("OOBE Finished - reset all data".toPrivacy())
        val watchDataManager = WatchDataManager.getInstance(context)
        watchDataManager.clearData()
        TransferManager.sendOOBFinish(context)
        handleWatchInfo(context, deviceId, isPhoneSwitching)
    }

    /**
     * Fire-and-forget: the method returns before binding ends, and the binder lands in
     * serviceBinder whenever the coroutine resumes.
     */
    fun initService() {
        CoroutineScope(Dispatchers.IO).launch {
            serviceBinder = getCompanionServiceInterface()
        }
    }

    /**
     * Each call builds a new connection and overwrites serviceConnection. Each resume is guarded
     * by isActive, so only the first outcome (connected, disconnected or bind failure) resumes the
     * caller, and nothing resumes it after cancellation.
     */
    private suspend fun getCompanionServiceInterface(): ICompanionServiceInterface? =
        suspendCancellableCoroutine { cont ->
        val intent = Intent()
        intent.action = INTERFACE_IUWRHOSTMANAGER
        intent.setPackage(context.applicationContext.packageName)

        serviceConnection = object : ServiceConnection {
            override fun onServiceConnected(className: ComponentName, service: IBinder) {
                logger.d("ICompanionServiceInterface onServiceConnected".toPrivacy())
                serviceBinder = ICompanionServiceInterface.Stub.asInterface(service)
                if (cont.isActive)
                    cont.resume(serviceBinder)
                // A connection replaced by a later bind is released once it has delivered.
                if (serviceConnection !== this)
                    context.applicationContext.unbindService(this)
            }

            override fun onServiceDisconnected(className: ComponentName) {
                logger.d("ICompanionServiceInterface onServiceDisconnected".toPrivacy())
                // A later disconnect only clears the binder, because the continuation has already
                // resumed.
                serviceBinder = null
                if (cont.isActive)
                    cont.resume(null)
            }

        }
        // BIND_AUTO_CREATE starts the service if needed. A false return means no callback will
        // come, so the caller is resumed with null here.
        if (!context.applicationContext.bindService(intent, serviceConnection!!, Context.BIND_AUTO_CREATE)) {
            logger.e("bindService to CompanionService is failed".toPrivacy())
            if (cont.isActive)
                cont.resume(null)
        }
    }

    /**
     * Returns at once; the work runs on IO in this order: store the id, bind if needed, init the
     * watch info, then ask about kids mode.
     */
    private fun handleWatchInfo(context: Context, deviceId: String?, isPhoneSwitching: Boolean = false) {
        CoroutineScope(Dispatchers.IO).launch {
            preferenceRepository.setCurrentDeviceId(deviceId)
            val musicTransferVersion = preferenceRepository.getMusicTransferVersion()
            logger.d("watch music transfer version: $musicTransferVersion".toPrivacy())

            if (serviceBinder == null)
                serviceBinder = getCompanionServiceInterface()
            serviceBinder?.also {
                WatchDeviceInfo.initWatchInfo(context, deviceId, it)
            } ?: run {
                logger.e("service is null !!".toPrivacy())
            }

            // With no binder, kids mode counts as false, so support for auto sync is set to true.
            val isKidMode = serviceBinder?.isSetupWizardKidsMode(deviceId) ?: false

            logger.d("handleWatchInfo_isKidMode: $isKidMode")
            // Example: phone switching with kids mode off turns auto sync off locally and on the
            // watch, yet support for auto sync stays true.
            if (isPhoneSwitching || isKidMode) {
                logger.d("isPhoneSwitching or kidMode is enable - turn off auto sync".toPrivacy())
                preferenceRepository.setAutoSync(false)
                TransferManager.sendAutoEnabled(context, false)
            }
            preferenceRepository.setSupportAutoSync(!isKidMode)
        }
    }

    /**
     * Sends the message as JSON to the node on the path named by its msgId, as the transfer's
     * other messages go, without waiting for the send: a failure is only logged.
     */
    fun sendMessageAsync(nodeId: String, msg: WifiTrackMessage) {
        // A msgId of "x" gives MESSAGE_PATH followed by "/x".
        val path = "$MESSAGE_PATH/${msg.msgId}"
        Wearable.getMessageClient(context).sendMessage(nodeId, path, msg.toStr().toByteArray())
            .addOnFailureListener { e -> logger.e("sendMessageAsync: $path failed: $e".toPrivacy()) }
    }

    /**
     * Example: with node A not nearby and node B nearby, this returns B's id. With no nearby node
     * it returns whichever node the HashSet yields first, and with an empty set it returns null.
     */
    private fun pickBestNodeId(nodes: Set<Node>): String? {
        // Find a nearby node or pick one arbitrarily
        return nodes.firstOrNull { it.isNearby }?.id ?: nodes.firstOrNull()?.id
    }

    companion object {
        private const val TAG = "DeviceConnectionManager"
        private const val INTERFACE_IUWRHOSTMANAGER = "com.samsung.android.hostmanager.service.IUWRHostManager"

        @JvmStatic
        fun getDefaultLogger(): Logger = Logger("FT-DeviceConnectionManager")

        /**
         * Volatile, so a reference set inside the lock is visible to the unlocked first check in
         * get.
         */
        @Volatile
        private var instance: DeviceConnectionManager? = null

        @JvmStatic
        operator fun get(context: Context): DeviceConnectionManager {
            // Double-checked locking creates one instance. The application context is kept, so the
            // first caller's context never ties an activity to this instance.
            return instance ?: synchronized(DeviceConnectionManager::class.java) {
                instance ?: DeviceConnectionManager(
                    context.applicationContext
                ).also { instance = it }
            }
        }
    }
}
