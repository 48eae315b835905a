package com.samsung.android.companionapps.bixby

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.bixby.util.BLog
import com.samsung.android.companionservice.aidl.ICompanionServiceInterface

/**
 * Singleton class that manages connection to the OS Companion service interface.
 * Expose device-level info such as kid's mode.
 *
 * @param context Application context for binding to system service.
 */
class BixbyCompanionServiceConnection(private val context: Context) {
    companion object {
        private const val TAG = "BixbyCompanionServiceConnection"

        @Volatile
        private var instance: BixbyCompanionServiceConnection? = null

        /**
         * Thread-safe singleton accessor.
         */
        fun getInstance(context: Context): BixbyCompanionServiceConnection =
            instance ?: synchronized(this) {
                // The second null check inside the lock stops two racing callers from each
                // building an instance. Only the first caller's context is kept; later contexts
                // are ignored.
                instance ?: BixbyCompanionServiceConnection(context).also { instance = it }
            }
    }

    /**
     * This stays null until onServiceConnected runs and becomes null again after a disconnect.
     * isKidsMode reads that state as not Kids Mode.
     */
    private var serviceBinder: ICompanionServiceInterface? = null

    /**
     * ServiceConnection implementation to receive binding callbacks.
     */
    var serviceConnection: ServiceConnection =
        object : ServiceConnection {
            override fun onServiceConnected(
                className: ComponentName,
                service: IBinder
            ) {
                BLog.i(TAG, "onServiceConnected()")
                serviceBinder = ICompanionServiceInterface.Stub.asInterface(service)
            }

            override fun onServiceDisconnected(className: ComponentName) {
                BLog.i(TAG, "onServiceDisconnected()")
                serviceBinder = null
            }
        }

    /**
     * Binds to the Companion OS host manager service.
     */
    fun init() {
        val intent =
            Intent("com.samsung.android.hostmanager.service.IUWRHostManager").apply {
                // Limiting the intent to this app's own package makes it explicit. Android rejects
                // bindService calls that use a fully implicit intent.
                setPackage(context.packageName)
            }
        // Binding is asynchronous and the returned flag is ignored. Until the connection callback
        // arrives, isKidsMode returns false.
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
    }

    /**
     * Returns true if the device associated with the [nodeId] is in Kids Mode.
     *
     * @param nodeId The target device's node ID.
     * @return true if in Kids Mode, false otherwise (default).
     */
    fun isKidsMode(nodeId: String): Boolean {
        // The result stays false when there is no binder or when either remote call throws.
        var isKidsMode = false
        serviceBinder?.let {
            try {
                // Kids Mode is looked up by Bluetooth address, so the node ID is translated first
                // through the same binder.
                val btAddress = it.getBTAddressFromNodeId(nodeId)
                isKidsMode = it.isSetupWizardKidsMode(btAddress)
                BLog.i(TAG, "isKidsMode: $isKidsMode")
            } catch (e: Exception) {
                LogHelper.errorBLog("isKidsMode Error: ", e.message, TAG)
            }
        }
        return isKidsMode
    }
}
