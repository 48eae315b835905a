/*
 * Keeps a started, unbound service alive that listens for the device-plugin start broadcast and
 * clears this app's activities and task history when a different package is being started.
 * onCreate registers one receiver; the nullable field guards against registering twice. onDestroy
 * finishes all activities, unregisters the receiver and clears the field. Removing the task from
 * recents calls stopSelf, which leads into that same onDestroy path.
 */
package com.samsung.android.waterplugin.maininfo.manager

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder

import com.samsung.android.waterplugin.activity.ActivityStackManager
import com.samsung.android.waterplugin.maininfo.util.HomeLog

class RemoveTaskMonitor : Service() {

    private val TAG: String = RemoveTaskMonitor::class.java.simpleName

    // Self terminate settings
    private var selfTerminateAppReceiver: BroadcastReceiver? = null
    private fun getRemoveTaskReceiver(): BroadcastReceiver {
        return object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                val action = intent?.action
                HomeLog.d(TAG, "RemoveTaskReceiver(): action = $action")
                // Only this action is handled, matching the filter registered in onCreate.
                if (action == "com.samsung.android.app.watchmanager.ACTION_START_DEVICE_PLUGIN") {
                    val startTargetApp = intent?.getStringExtra("package_name")
                    // applicationContext is passed, so the package compared below is this app's
                    // own package name.
                    selfTerminateApplication(applicationContext, startTargetApp!!)
                }
            }
        }
    }

    private fun selfTerminateApplication(activity: Context, startTargetApp: String) {
        // A broadcast naming this app itself changes nothing; only another package_name triggers
        // the teardown.
        if (startTargetApp != activity.packageName) {
            val activityStackManager = ActivityStackManager.getInstance()
            activityStackManager.popActivityFromStack(activity.javaClass.kotlin.simpleName.orEmpty())
            activityStackManager.removeTaskHistory(activity, activity.packageName)
            HomeLog.w(TAG, "selfTerminateApplication() :: startTargetApp >> ${activity.packageName}")
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        if (selfTerminateAppReceiver != null) {
            return
        }
        HomeLog.d(TAG, "start service :: ${RemoveTaskMonitor::class.java.simpleName}")
        selfTerminateAppReceiver = getRemoveTaskReceiver()
        // From Android 13, a runtime-registered receiver must declare whether it is exported; both
        // branches require senders to hold the same permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(selfTerminateAppReceiver, IntentFilter("com.samsung.android.app.watchmanager.ACTION_START_DEVICE_PLUGIN"), "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER", null, Context.RECEIVER_EXPORTED)
        } else {
            registerReceiver(selfTerminateAppReceiver, IntentFilter("com.samsung.android.app.watchmanager.ACTION_START_DEVICE_PLUGIN"), "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER", null)
        }
    }

    override fun onDestroy() {
        if (selfTerminateAppReceiver == null) {
            return
        }
        HomeLog.e(TAG, "stop service :: ${RemoveTaskMonitor::class.java.simpleName}")
        // Activities are finished before the receiver is released, so stopping the service also
        // closes the app's screens.
        ActivityStackManager.getInstance().finishAllActivity()
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; here that is only printed.
            unregisterReceiver(selfTerminateAppReceiver)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
        selfTerminateAppReceiver = null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onCreate and registers again.
        return START_STICKY
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        HomeLog.e(TAG, "This task removed from task list!")
        stopSelf()
    }
}
