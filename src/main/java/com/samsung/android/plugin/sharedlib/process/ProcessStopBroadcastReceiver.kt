/*
 * Lets a process end itself on request. Registration stores the process name and attaches one
 * shared receiver for a single stop action, and the sender must hold the permission passed here.
 * Any broadcast that reaches the receiver kills the current process.
 */
package com.samsung.android.plugin.sharedlib.process

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Process
import android.util.Log

object ProcessStopBroadcastReceiver {
    private const val TAG = "ProcessUtil"
    /**
     * Used only in log lines, and each registration overwrites it.
     */
    private var processName = ""
    fun registerBroadcastReceiver(context: Context, processName: String) {
        try {
            Log.d(TAG, "registerBroadcastReceiver() - $processName")
            this.processName = processName
            val filter = IntentFilter()
            filter.addAction("com.samsung.android.companionservice.connection.ACTION_STOP_PROCESS_FOR_ENABLE_DISABLE")
            // The overload that takes flags is available from API 33. RECEIVER_EXPORTED lets
            // broadcasts from other apps arrive, and the permission argument still limits who may
            // send.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(
                    stopBroadcastReceiver,
                    filter,
                    "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER",
                    null,
                    Context.RECEIVER_EXPORTED
                )
            }else {
                context.registerReceiver(
                    stopBroadcastReceiver,
                    filter,
                    "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER",
                    null
                )
            }
        } catch (e: Exception) {
            // Registration failures are only logged, so the caller gets no signal that the
            // receiver is missing.
            Log.e(TAG, "registerBroadcastReceiver() : $e")
            e.printStackTrace()
        }
    }
    /**
     * Object properties are set when the object is first loaded, before any of its methods run, so
     * this is ready when registerBroadcastReceiver passes it.
     */
    private val stopBroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                val action = intent?.action
                Log.w(
                    TAG,
                    "onReceive - ${action} : $processName - ${Process.myPid()}"
                )
                // Kills the current process without checking the action or any extras.
                Process.killProcess(Process.myPid())
            }
        }
}
