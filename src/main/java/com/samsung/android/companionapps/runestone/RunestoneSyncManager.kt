/*
 * Keeps the phone's Runestone state in sync with a connected watch and forwards watch reports to
 * the phone's Runestone provider. A single instance owns a low-priority HandlerThread, and every
 * send to the watch and every provider call is posted to it, so jobs run one at a time in post
 * order, and delayed ones run once their delay passes. init either starts syncing or waits for a
 * package update. The on... methods update cached fields and queue "config", "analytics" or
 * "context" jobs, which run ConfigTask, AnalyticsTask or TpoContextTask.
 */
package com.samsung.android.companionapps.runestone

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.text.TextUtils

import com.google.gson.Gson
import com.samsung.android.companionapps.runestone.common.RSLog
import com.samsung.android.companionapps.runestone.common.RunestoneSharedPreference
import com.samsung.android.companionapps.runestone.common.constants.Constants
import com.samsung.android.companionapps.runestone.common.utils.DataLayerUtils
import com.samsung.android.companionapps.runestone.common.utils.PermissionUtils
import com.samsung.android.companionapps.runestone.common.utils.PolicyUtils
import com.samsung.android.companionapps.runestone.common.utils.RunestoneStateUtils
import com.samsung.android.companionapps.runestone.common.utils.SensitiveDataUtils
import com.samsung.android.companionapps.runestone.model.ConfigDataModel
import com.samsung.android.companionapps.runestone.receiver.dynamic.MccReceiver
import com.samsung.android.companionapps.runestone.receiver.dynamic.PackageUpdateReceiver
import com.samsung.android.companionapps.runestone.receiver.dynamic.RunestoneEventReceiver
import com.samsung.android.companionapps.runestone.receiver.dynamic.RunestoneStateObserver
import com.samsung.android.companionapps.runestone.receiver.dynamic.WearableConnectionReceiver
import com.samsung.android.companionapps.runestone.sync.AnalyticsTask
import com.samsung.android.companionapps.runestone.sync.ConfigTask
import com.samsung.android.companionapps.runestone.sync.TpoContextTask
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus
import com.samsung.android.companionservice.aidl.connection.ConnectionType

import java.util.HashMap
import java.util.concurrent.TimeUnit

class RunestoneSyncManager(private val context: Context) {
    /**
     * Holds the watch's Bluetooth node id. It is set on a Bluetooth connect or by
     * setConnectedNodeIdByBluetooth and reread by setConfigInfo, and a disconnect clears it only
     * when the event is for this same node.
     */
    private var connectedNodeIdByBluetooth: String = ""
    /**
     * These phone-side values are gathered by setConfigInfo and passed to ConfigTask. Callbacks
     * may overwrite the status and MCC, but each config job rereads all of them before it builds
     * the task.
     */
    private var mobileRunestoneStatus: RunestoneStateUtils.RunestoneStatus = RunestoneStateUtils.RunestoneStatus(-1, false, false)
    private var mobilePermissions: HashMap<String, Boolean> = HashMap()
    private var mobileSensitiveData: HashMap<String, Boolean> = HashMap()
    private var mobileMcc: String = ""

    /**
     * All of these are created in the init block; the observers and receivers, except
     * PackageUpdateReceiver, are built with this one handler.
     */
    private lateinit var runestoneHandler: Handler
    private lateinit var runestoneStateObserver: RunestoneStateObserver
    private lateinit var mccReceiver: MccReceiver
    private lateinit var runestoneEventReceiver: RunestoneEventReceiver
    private lateinit var packageUpdateReceiver: PackageUpdateReceiver
    private lateinit var wearableConnectionReceiver: WearableConnectionReceiver

    companion object {
        private const val TAG = "RunestoneSyncManager"

        /** The cached state reload that startSync posts (also the Java runnable dispatcher's kind 16). */
        @JvmStatic
        fun refreshSyncState(manager: RunestoneSyncManager) {
            manager.setConfigInfo()
        }

        /**
         * Double-checked locking: the volatile read skips the lock once the instance is set, and
         * the second check inside synchronized stops two threads from each building one.
         */
        @Volatile
        private var INSTANCE: RunestoneSyncManager? = null

        private const val SETUPWIZARD_PREF_NAME = "setupwizard_pref_name"
        private const val SETUPWIZARD_PREF_COMPLETE_PREFIX = "setupwizard_complete_"
        /**
         * Equals 10000 ms, the wait before the post-setup config and analytics jobs run.
         */
        private val OOBE_SEND_DELAY_MS = TimeUnit.SECONDS.toMillis(10L)
        /**
         * Only the application context is kept, so the singleton holds no Activity context; the
         * context passed on later calls is ignored once an instance exists.
         */
        fun getInstance(context: Context): RunestoneSyncManager {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: RunestoneSyncManager(context.applicationContext).also { INSTANCE = it }
            }
        }
    }

    /**
     * Returns true only when the setup-wizard preferences hold true under the prefix followed by
     * this address. A null or empty address, or a missing key, gives false.
     */
    private fun isOOBECompleted(context: Context, deviceAddress: String?): Boolean {
        if (TextUtils.isEmpty(deviceAddress)) {
            RSLog.i(TAG, "Device address is empty.")
            return false
        }
        val pref =
            context.getSharedPreferences(SETUPWIZARD_PREF_NAME, Context.MODE_PRIVATE)
        val key = SETUPWIZARD_PREF_COMPLETE_PREFIX + deviceAddress
        val isCompleted = pref.getBoolean(key, false)
        return isCompleted
    }

    /**
     * Rereads every cached phone value from its source. It runs on the handler thread, both from
     * the refresh posted in startSync and at the start of each config job.
     */
    private fun setConfigInfo() {
        mobileRunestoneStatus = RunestoneStateUtils.getRunestoneStatus(context)
        mobileMcc = mccReceiver.getMcc(context)
        connectedNodeIdByBluetooth = DataLayerUtils.getSingleConnectedNodeIdByBluetooth(context)
        mobilePermissions = PermissionUtils.getMobilePermissions(context)
        mobileSensitiveData = SensitiveDataUtils.getMobileSensitiveData(context)
    }

    init {
        // The thread is started before its looper is read, because Handler needs the looper of a
        // running thread.
        val callbackThread = HandlerThread("RunestoneHandlerThread", Thread.MIN_PRIORITY)
        callbackThread.start()
        runestoneHandler = Handler(callbackThread.looper)
        runestoneStateObserver = RunestoneStateObserver(runestoneHandler)
        mccReceiver = MccReceiver(runestoneHandler)
        runestoneEventReceiver = RunestoneEventReceiver(runestoneHandler)
        packageUpdateReceiver = PackageUpdateReceiver()
        wearableConnectionReceiver = WearableConnectionReceiver(runestoneHandler)
    }

    /**
     * Posts one job of the given type after delayMillis and returns at once. Only "analytics" uses
     * path, and any type other than the three below does nothing when it runs.
     */
    private fun sendDataToWatchRunestone(
        type: String,
        delayMillis: Long = 0L,
        path: String? = null
    ) {
        RSLog.i(TAG, "sendDataToWatchRunestone : $type")
        runestoneHandler.postDelayed({
            when (type) {
                "config" -> {
                    // Refreshing here means ConfigTask gets values read at send time, not at the
                    // time the job was queued.
                    setConfigInfo()
                    ConfigTask(
                        context,
                        mobileRunestoneStatus,
                        mobileMcc,
                        mobilePermissions,
                        mobileSensitiveData
                    ).execute()
                }

                "analytics" -> {
                    AnalyticsTask(context, path).execute()
                }

                "context" -> {
                    TpoContextTask(context).execute()
                }
            }
        }, delayMillis)
    }

    /**
     * Called from RunestoneCompanion.init, whose flag keeps this from running twice through that
     * path.
     */
    fun init() {
        RSLog.i(TAG, "init")
        // Without Runestone Companion support, wait for a package update before syncing.
        if (PolicyUtils.isSupportRunestoneCompanion(context)) {
            startSync()
        } else {
            packageUpdateReceiver.registerReceiver(context)
        }
    }

    /**
     * On the handler thread, the refresh posted here runs before the config job queued at the end.
     * The registrations run on the caller's thread in between.
     */
    private fun startSync() {
        RSLog.i(TAG, "startSync")
        runestoneHandler.post(Runnable {
            refreshSyncState(this)
        })
        runestoneStateObserver.registerObserver(context)
        mccReceiver.registerReceiver(context)
        runestoneEventReceiver.registerReceiver(context)
        wearableConnectionReceiver.registerReceiver(context)
        sendDataToWatchRunestone("config")
    }

    /************************************************************** Sync to Mobile ************************************************************
     *******************************************************************************************************************************************/
    fun sendDataToMobileRunestone(bundle: Bundle) {
        RSLog.d(TAG, "sendDataToMobileRunestone : $bundle")
        // Runs on the handler thread and checks both policies at that moment. If either check
        // fails, the bundle is dropped. Any exception from the provider call is printed and
        // swallowed.
        runestoneHandler.post {
            try {
                if (PolicyUtils.isSupportRunestonePackage(context) && PolicyUtils.isSupportRunestoneCompanion(
                        context
                    )
                ) {
                    // The provider method is "sync_from_watch" with a null arg; the bundle is the
                    // one built by onWatchStatusReceived.
                    context.contentResolver.call(
                        Constants.CompanionInterface.CONTENT_URI,
                        "sync_from_watch",
                        null,
                        bundle
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /***************************************************** Observe Receivers/UI/Bluetooth state *************************************************
     ***********************************************************************************************************************************************/
    fun onRunestoneAppUpdateReceived() {
        RSLog.i(TAG, "onRunestoneAppUpdateReceived")
        // While companion support is absent, the receiver stays registered and later updates
        // return here. Once support is present, sync starts and the receiver is removed.
        if (PolicyUtils.isSupportRunestoneCompanion(context)) {
            startSync()
            packageUpdateReceiver.unregisterReceiver(context)
        }
    }

    fun onRunestoneStatusReceived(status: RunestoneStateUtils.RunestoneStatus) {
        RSLog.i(TAG, "onRunestoneStatusReceived")
        mobileRunestoneStatus = status
        sendDataToWatchRunestone("config")
    }

    fun onMccReceived(mcc: String) {
        RSLog.i(TAG, "onMccReceived")
        mobileMcc = mcc
        sendDataToWatchRunestone("config")
    }

    fun onWatchConnectionStateChanged(
        nodeId: String,
        deviceAddress: String,
        connectionStatus: ConnectionStatus?
    ) {
        RSLog.i(TAG, "onWatchConnectionStateChanged")
        // A null status ends the call after the log, with no change of state.
        val connectionStatus = connectionStatus ?: return

        // Only a connected Bluetooth link counts. A connected link of another type takes the else
        // branch, just like a disconnect.
        if (connectionStatus.isConnected && connectionStatus.connectionType == ConnectionType.BLUETOOTH) {
            connectedNodeIdByBluetooth = nodeId
            RSLog.d(
                TAG,
                "[$nodeId] is connected by BT. Update connectedNodeIdByBluetooth."
            )
            // The full sync (config, analytics and context, each with no delay) runs only once
            // setup has finished for this device address; otherwise only the node id is recorded.
            if (isOOBECompleted(context, deviceAddress)) {
                sendDataToWatchRunestone("config")
                sendDataToWatchRunestone("analytics")
                sendDataToWatchRunestone("context")
            }
        } else {
            // A disconnect from another node leaves the current id alone. For example, with "A"
            // stored, a disconnect event for "B" keeps "A".
            if (connectedNodeIdByBluetooth == nodeId) {
                connectedNodeIdByBluetooth = ""
                RSLog.d(
                    TAG,
                    "[$nodeId] is not connected by BT. Update connectedNodeIdByBluetooth to empty."
                )
            } else {
                RSLog.d(
                    TAG,
                    "[$nodeId] is not connected by BT. " +
                            "Current connectedNodeIdByBluetooth is [$connectedNodeIdByBluetooth]. Ignore it"
                )
            }
        }
    }

    fun onWatchStatusReceived(
        nodeId: String,
        configDataModel: ConfigDataModel,
    ) {
        RSLog.i(TAG, "onWatchStatusReceived")
        // This is read before the write below so the check sees the previous status; it is -1 when
        // nothing is stored for the node.
        val watchConfigServiceStatus =
            RunestoneSharedPreference.getInstance()
                .getWatchConfigServiceStatus(context, nodeId, -1)
        RunestoneSharedPreference.getInstance().setWatchConfigServiceStatus(
            context, nodeId, configDataModel.data.runestoneStatus
        )
        // Context is sent only when the status changes to 1 from 0 or from nothing stored: stored
        // 0 and new 1 sends; stored 1 and new 1 does not; stored 1 and new 0 does not.
        if ((watchConfigServiceStatus == -1 || watchConfigServiceStatus == 0)
            && configDataModel.data.runestoneStatus == 1
        ) {
            // Runestone became enabled on the watch, so send the context data
            sendDataToWatchRunestone("context")
        }

        // Forwards the watch report to the phone with data serialized to JSON by Gson; the handler
        // post happens inside sendDataToMobileRunestone.
        val bundle = Bundle()
        bundle.putString("path", "config")
        bundle.putString("device_id", configDataModel.device_id)
        bundle.putLong("timestamp", configDataModel.timestamp)
        bundle.putString("data", Gson().toJson(configDataModel.data))
        sendDataToMobileRunestone(bundle)
    }

    fun onRunestoneEventReceived(uri: Uri) {
        RSLog.i(TAG, "onRunestoneEventReceived")
        // A null authority fails the match and goes to analytics, which gets the URI path
        // (possibly null) with no delay.
        if ("com.samsung.android.rubin.context.tpocontext".equals(uri.encodedAuthority)) {
            sendDataToWatchRunestone("context")
        } else {
            sendDataToWatchRunestone("analytics", 0, uri.path)
        }
    }

    fun onOOBEFinished() {
        // Both jobs wait 10 s on the handler, so jobs posted without delay in the meantime run
        // before them.
        sendDataToWatchRunestone("config", OOBE_SEND_DELAY_MS)
        sendDataToWatchRunestone("analytics", OOBE_SEND_DELAY_MS)
    }

    /**
     * Sets the id directly; unlike onWatchConnectionStateChanged, it queues no sync.
     */
    fun setConnectedNodeIdByBluetooth(nodeId: String) {
        RSLog.d(TAG, "Set connectedNodeIdByBluetooth to [$nodeId]")
        connectedNodeIdByBluetooth = nodeId
    }

    fun getConnectedNodeIdByBluetooth() :String{
        return connectedNodeIdByBluetooth;
    }
}
