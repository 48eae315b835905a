/*
 * Keeps one process-wide binding to a companion service and answers per-watch questions through
 * it: whether the clock app is enabled on a node, the node's Bluetooth address, and whether the
 * watch is worn. init must run first to start the bind. Until onServiceConnected sets the binder,
 * and after a disconnect clears it, each query returns its default or null. getAppEnableNodesMap
 * pairs the node list from the Wearable API with those enable flags.
 */
package com.samsung.android.companionapps.timer.model

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.util.Log
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.Wearable
import com.samsung.android.companionapps.timer.TimerCompanion
import com.samsung.android.companionservice.aidl.ICompanionServiceInterface
import java.util.HashMap

class TimerNotificationSettings private constructor() {

    /**
     * This is set only by the connection callbacks below. It is null before binding completes and
     * after the service disconnects.
     */
    private var mServiceBinder: ICompanionServiceInterface? = null
    private var mIsServiceConnected = false

    /**
     * Tasks.await blocks until the node list arrives, so this must not run on the main thread. Any
     * exception is logged and ends the loop, and the entries gathered so far are returned,
     * possibly none. Each node maps to its enable flag, which is true when no binder is bound.
     */
    fun getAppEnableNodesMap(context: Context): HashMap<String, Boolean> {
        val mConnectedNodesList: HashMap<String, Boolean> = HashMap<String, Boolean>()
        val nodeClient = Wearable.getNodeClient(context)
        val nodeListTask = nodeClient.connectedNodes
        try {
            val nodes = Tasks.await(nodeListTask)
            for (node in nodes) {
                mConnectedNodesList.put(
                    node.id, getInstance()
                        .getTimerAppEnable(node.id, true)
                )
            }
        } catch (e: Exception) {
            Log.d(TAG, "Exception: $e")
        }
        Log.i(TAG, "getAppEnableNodesMap nodes cnt " + mConnectedNodesList.size)
        return mConnectedNodesList
    }

    /**
     * Returns null when the lookup throws. That includes an unbound binder, because the !! then
     * throws inside the try.
     */
    fun getBTAddress(nodeId: String?): String? {
        var btAddress: String? = null
        try {
            btAddress = mServiceBinder!!.getBTAddressFromNodeId(nodeId)
        } catch (e: Exception) {
            Log.e(TAG, "getBTAddress exception $e")
        }
        return btAddress
    }

    fun getTimerAppEnable(deviceNodeId: String?, default: Boolean): Boolean {
        if (mServiceBinder == null) {
            Log.d(TAG, "getTimerAppEnable mServiceBinder is null")
            return default
        }
        var isAlarmEnabled: Boolean
        isAlarmEnabled = default
        try {
            // If the call throws, isAlarmEnabled keeps the caller's default.
            isAlarmEnabled = mServiceBinder!!.isAppEnabled(
                deviceNodeId,
                0,
                "com.sec.android.app.clockpackage"
            )
        } catch (e: Exception) {
            Log.i(TAG, "Error e : " + e.message)
        }
        Log.i(TAG, "getTimerAppEnable() : $isAlarmEnabled")
        return isAlarmEnabled
    }

    fun getWatchWearingState(deviceNodeId: String?, default: Boolean): Boolean {
        if (mServiceBinder == null) {
            Log.i(TAG, "getWatchWearingState mServiceBinder is null")
            return default
        }
        var bIsWornOn: Boolean
        bIsWornOn = default
        try {
            // This takes two service calls: node id to Bluetooth address, then wearing state for
            // that address. A failure in either keeps the default.
            val mac = mServiceBinder!!.getBTAddressFromNodeId(deviceNodeId)
            bIsWornOn = mServiceBinder!!.getWatchWearingState(mac)
        } catch (e: Exception) {
            Log.i(TAG, "getWatchWearingState exception=" + e.message)
        }
        Log.i(TAG, "getWatchWearingState() : $bIsWornOn")
        return bIsWornOn
    }

    private val mServiceConn: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            Log.i(TAG, "onServiceConnected()")
            mServiceBinder = ICompanionServiceInterface.Stub.asInterface(service)
            mIsServiceConnected = true
        }

        override fun onServiceDisconnected(name: ComponentName) {
            Log.i(TAG, "onServiceDisconnected()")
            mServiceBinder = null
            mIsServiceConnected = false
        }
    }

    companion object {
        private var mInstance: TimerNotificationSettings? = null
        private const val INTERFACE_IUWRHOSTMANAGER = "com.samsung.android.hostmanager.service.IUWRHostManager"
        private const val TAG = "TimerNotificationSet"

        @Synchronized
        fun getInstance(): TimerNotificationSettings {
            if (mInstance == null) {
                mInstance = TimerNotificationSettings()
            }
            return mInstance!!
        }
    }

    /**
     * Binds by an intent action equal to the interface name, limited to this app's own package.
     * BIND_AUTO_CREATE starts the service if needed, and the binder arrives later through
     * mServiceConn.
     */
    fun init() {
        val intent = Intent(INTERFACE_IUWRHOSTMANAGER)
        intent.setPackage(TimerCompanion.context.getPackageName())
        TimerCompanion.context.bindService(intent, mServiceConn, Context.BIND_AUTO_CREATE)
    }
}
