/*
 * Keeps one process-wide binding to a companion service and uses it to answer per-device questions
 * about kids mode and whether calendar notifications are enabled. init binds the service, and the
 * connection callbacks store or clear the binder that both query methods read. Until init has been
 * called and the connection has come up, or after a disconnect, the queries return their fallback
 * values instead of asking the service.
 */
package com.samsung.android.companionapps.calendar

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.calendar.common.CLogger
import com.samsung.android.companionservice.aidl.ICompanionServiceInterface

class CalendarCompanionServiceConnection(private val context: Context) {
    companion object {
        private const val TAG = "NotificationSettingManager"
        private const val PACKAGE_CALENDAR = "com.samsung.android.calendar"

        /**
         * Double-checked singleton: the volatile read skips the lock once an instance exists. Only
         * the context from the first call is kept, and later callers' contexts are ignored.
         */
        @Volatile
        private var instance: CalendarCompanionServiceConnection? = null
        fun getInstance(context: Context): CalendarCompanionServiceConnection = instance ?: synchronized(this) {
            instance ?: CalendarCompanionServiceConnection(context).also { instance = it }
        }
    }
    /**
     * Null before the first connection and after a disconnect. Both queries treat null as "no
     * answer" and return their fallback.
     */
    private var serviceBinder: ICompanionServiceInterface? = null

    fun init() {
        // The package is set to this app's own package, so the bind resolves only to a service
        // inside this app. BIND_AUTO_CREATE starts the service if it is not running.
        val intent = Intent("com.samsung.android.hostmanager.service.IUWRHostManager").apply { setPackage(context.packageName) }
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
    }

    fun isKidsMode(nodeId: String): Boolean {
        return serviceBinder?.let {
            // Stays false if either binder call throws, so an error reads as "not kids mode".
            var isKidsModeEnabled = false
            try {
                // The kids-mode query takes a Bluetooth address, so the node id is converted
                // first.
                val btAddress = it.getBTAddressFromNodeId(nodeId)
                isKidsModeEnabled = it.isSetupWizardKidsMode(btAddress)
            } catch (e: Exception) {
                LogHelper.logWithCompanion("Error e : ", e.message, CLogger, TAG)
            }
            CLogger.i(TAG, "isKidsModeEnabled : $isKidsModeEnabled")
            // Because let is inline, this returns from isKidsMode itself rather than from the
            // lambda.
            return isKidsModeEnabled
        } ?: false
    }

    fun isNotificationEnabled(deviceNodeId: String, defaultValue: Boolean): Boolean {
        return serviceBinder?.let {
            // The caller's default survives when the binder call throws, and is also returned when
            // no binder is held.
            var isNotificationEnabled = defaultValue
            try {
                isNotificationEnabled = it.isAppEnabled(deviceNodeId, 0, PACKAGE_CALENDAR)
            } catch (e: Exception) {
                LogHelper.logWithCompanion("Error e : ", e.message, CLogger, TAG)
            }
            CLogger.i(TAG, "NotificationEnabled : $isNotificationEnabled")
            isNotificationEnabled
        } ?: defaultValue
    }

    var serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, iBinder: IBinder) {
            CLogger.i(TAG, "onServiceConnected()")
            // asInterface turns the raw IBinder into the typed interface that the queries call.
            serviceBinder = ICompanionServiceInterface.Stub.asInterface(iBinder)
        }

        override fun onServiceDisconnected(className: ComponentName) {
            CLogger.i(TAG, "onServiceDisconnected()")
            serviceBinder = null
        }
    }
}
