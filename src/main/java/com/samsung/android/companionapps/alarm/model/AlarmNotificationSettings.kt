/*
 * Provides a process-wide singleton that binds to a service inside the app's own package and uses
 * its binder to ask whether the clock app is enabled on a node, to map a node id to a Bluetooth
 * address and to read whether the watch is worn. The binder is set only after onServiceConnected
 * runs, so init must come first. Until the connection is made, or after it drops, each query
 * returns its caller-supplied default. getAppEnableNodesMap combines the Wearable node list with
 * the per-node enable query.
 */
package com.samsung.android.companionapps.alarm.model

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.util.Log

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.Wearable
import com.samsung.android.companionapps.alarm.AlarmCompanion
import com.samsung.android.companionservice.aidl.ICompanionServiceInterface
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils

/**
 * The constructor is private, so the only instance comes from getInstance.
 */
class AlarmNotificationSettings private constructor() {
    private var mServiceBinder: ICompanionServiceInterface? = null
    private var mIsServiceConnected = false

    companion object {
        private const val TAG = "AlarmNotificationSet"
        private const val INTERFACE_IUWRHOSTMANAGER = "com.samsung.android.hostmanager.service.IUWRHostManager"
        private var mInstance: AlarmNotificationSettings? = null
        /**
         * Because the method is synchronized, concurrent first calls create only one instance.
         */
        @Synchronized
        fun getInstance(): AlarmNotificationSettings {
            if (mInstance == null)
                mInstance = AlarmNotificationSettings()
            return mInstance!!
        }
    }

    /**
     * Binding is asynchronous. mServiceBinder stays null until the connection callback fires, so
     * queries made right after init still get their defaults.
     */
    fun init() {
        val i = Intent(INTERFACE_IUWRHOSTMANAGER)
        i.setPackage(AlarmCompanion.getContext().packageName)
        AlarmCompanion.getContext().bindService(i, mServiceConn, Context.BIND_AUTO_CREATE)
    }

    /**
     * Returns the default when the service isn't bound, and also when the remote call throws,
     * because the catch leaves alarmAppEnable at its initial value.
     */
    fun getAlarmAppEnable(deviceNodeId: String?, defaultAlarmEnable: Boolean): Boolean {
        if (mServiceBinder == null) {
            Log.i(TAG, "getAlarmAppEnable mServiceBinder is null")
            return defaultAlarmEnable
        }

        var alarmAppEnable: Boolean = defaultAlarmEnable
        try {
            alarmAppEnable = mServiceBinder!!.isAppEnabled(deviceNodeId,
                0, "com.sec.android.app.clockpackage")
        } catch (e: Exception) {
            Log.i(TAG, "Error e : ${e.message}")
        }
        Log.i(TAG, "getAlarmAppEnable() : $alarmAppEnable")
        return alarmAppEnable
    }

    /**
     * Tasks.await blocks until the connected-node list arrives, and it throws if called on the
     * main thread, so this method must run on a worker thread. Each node defaults to true when the
     * binder is missing. If an exception stops the loop, only the nodes already added are
     * returned, and an await failure gives an empty map.
     */
    fun getAppEnableNodesMap(context: Context): HashMap<String, Boolean> {

        var nodes = HashMap<String, Boolean>()

        val checklist: Task<List<Node>> = Wearable.getNodeClient(context)
            .connectedNodes
        try {
            Tasks.await(checklist)
            val result = checklist.result
            for (node in result) {
                nodes[node.id]  =  getInstance()
                    .getAlarmAppEnable(node.id, true)
            }
        } catch (e: Exception) {
            Log.i(TAG, "Exception: $e")
        }
        Log.i(TAG, "getAppEnableNodesMap nodes cnt ${nodes.size}")
        return nodes
    }

    /**
     * Resolves the node id to a Bluetooth address and then asks for the wearing state of that
     * address. If either call throws, the default is kept.
     */
    fun getWatchWearingState(deviceNodeId: String?, defuatWearingState: Boolean): Boolean {
        if (mServiceBinder == null) {
            Log.i(TAG, "getWatchWearingState mServiceBinder is null")
            return defuatWearingState
        }
        var wearingState: Boolean = defuatWearingState
        try {
            val btAddress: String? = mServiceBinder!!.getBTAddressFromNodeId(deviceNodeId)
            wearingState = mServiceBinder!!.getWatchWearingState(btAddress)
        } catch (e: Exception) {
            Log.i(TAG, "getWatchWearingState exception=${e.message}")
        }
        Log.i(TAG, "getWatchWearingState() : $wearingState")
        return wearingState
    }

    /**
     * The binder is checked only as a gate. The record itself is sent through SharedCommonUtils
     * with the context, not through the bound service.
     */
    fun insertNotificationRecord(sentTime: Long, reason: String, context: Context) {
        if (mServiceBinder == null) {
            Log.i(TAG, "insertNotificationRecord mServiceBinder is null")
            return
        }
        try {
            SharedCommonUtils.sendNotificationHistory(
                context,
                0,
                "com.sec.android.app.clockpackage",
                sentTime,
                reason,
                ""
            )
        } catch (e: Exception) {
            Log.i(TAG, "insertNotificationRecord exception=${e.message}")
        }
    }

    /**
     * This method doesn't check for null. When unbound, the `!!` throws a NullPointerException,
     * which the catch handles, so the result is null, and it is also null on any remote failure.
     */
    fun getBTAddress(nodeId: String?): String? {
        var address: String? = null
        try {
            address = mServiceBinder!!.getBTAddressFromNodeId(nodeId)
        } catch (e: Exception) {
            Log.i(TAG, "getBTAddress exception $e")
        }
        return address
    }

    /**
     * Stores the binder when connected and clears it on disconnect, so every query falls back to
     * its default while the service is gone.
     */
    private var mServiceConn: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            Log.i(TAG, "onServiceConnected()")
            mServiceBinder = ICompanionServiceInterface.Stub.asInterface(service)
            mIsServiceConnected = true
        }

        override fun onServiceDisconnected(className: ComponentName) {
            Log.i(TAG, "onServiceDisconnected()")
            mServiceBinder = null
            mIsServiceConnected = false
        }
    }

}
