/*
 * Holds one process-wide connection to a companion service inside the app's own package and
 * exposes its binder interface. bind starts the connection, the ServiceConnection callbacks fill
 * or clear the shared serviceBinder field, and getServiceBinder rebinds on demand whenever that
 * field is null. Callers such as isKidsMode reach the remote service only through
 * getServiceBinder, so any lookup may return null while the connection is pending or lost.
 */
package com.samsung.android.companionapps.reminder.utils

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder

import com.samsung.android.companionapps.CompanionAppsApplication
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionservice.aidl.ICompanionServiceInterface

object CompanionServiceManager {
    private const val TAG = "CompanionServiceManager"
    private var serviceBinder: ICompanionServiceInterface? = null
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            Logger.i(TAG, "onServiceConnected")
            serviceBinder = ICompanionServiceInterface.Stub.asInterface(service)
        }

        override fun onServiceDisconnected(className: ComponentName) {
            Logger.i(TAG, "onServiceDisconnected")
            serviceBinder = null
        }
    }

    fun bind() {
        Logger.i(TAG, "bind")
        // Skips binding while a binder is held, so repeated calls do not stack bindService
        // requests.
        if (serviceBinder != null) return

        // Does nothing when the application instance is not yet set.
        CompanionAppsApplication.mApplication?.let { app ->
            Logger.i(TAG, "bind new")
            try {
                val intent = Intent("com.samsung.android.hostmanager.service.IUWRHostManager")
                intent.setPackage(app.packageName)
                app.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
            } catch (e: Exception) {
                MessageLog.logReminderError("[bind] e: ", TAG, e)
            }
        }
    }

    fun getServiceBinder(): ICompanionServiceInterface? {
        if (serviceBinder == null) {
            Logger.w(TAG, "[getServiceBinder] serviceBinder is null")
            // bindService delivers the binder later through onServiceConnected, so the call that
            // starts a bind still returns null.
            bind()
        }
        return serviceBinder
    }

    fun isKidsMode(nodeId: String): Boolean? {
        val binder = getServiceBinder()
        val btAddress = binder?.getBTAddressFromNodeId(nodeId)
        // Null when no binder is available; otherwise the node id is first mapped to the Bluetooth
        // address the kids-mode query takes.
        return binder?.isSetupWizardKidsMode(btAddress)
    }

    fun unbind(context: Context) {
        Logger.i(TAG, "unbind")
        context.unbindService(serviceConnection)
        serviceBinder = null
    }
}
