/*
 * Decides whether missed-call notifications are on for a device node by checking the default
 * dialer locally and then querying a companion service over a bound binder. init() binds the
 * service. The connection stores the binder when the service connects and clears it when it
 * disconnects, so any query made while unbound sees no binder. One shared instance is created
 * lazily through getInstance.
 */
package com.samsung.android.companionapps.contacts.setting

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.telecom.TelecomManager

import androidx.annotation.VisibleForTesting

import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil
import com.samsung.android.companionservice.aidl.ICompanionServiceInterface

/**
 * A class manages call log notification setting.
 *
 * Using CompanionServices binder directly, this class is responsible for
 * if call log notification setting is enabled.
 */
class CallLogNotificationSetting(private val context: Context){

    companion object {
        private const val TAG = "CalllogNotificationSetting"

        private const val INTERFACE_IUWR_HOST_MANAGER = "com.samsung.android.hostmanager.service.IUWRHostManager"

        private const val VIRTUAL_PACKAGE_NAME_CALL = "call"
        private const val MISSED_CALL_VIRTUAL_NAME = "missed_call"
        private const val PACKAGE_SAMSUNG_DIALER = "com.samsung.android.dialer"

        /**
         * Volatile so that a write made inside the synchronized block is seen by threads that read
         * it without the lock.
         */
        @Volatile private var instance: CallLogNotificationSetting? = null

        /**
         * Double-checked creation: the first caller's context is kept for the life of the
         * instance, and contexts passed later are ignored.
         */
        fun getInstance(context: Context): CallLogNotificationSetting {
            return instance ?: synchronized(this) {
                instance ?: CallLogNotificationSetting(context).apply { instance = this }
            }
        }
    }

    private var serviceBinder: ICompanionServiceInterface? = null

    /**
     * Returns defaultValue when no binder is bound or when either service call throws. Returns
     * false when the call virtual app is disabled, and otherwise the missed-call entry's own flag.
     * For example, with the call app enabled and missed_call disabled, the result is false even
     * when defaultValue is true.
     */
    private fun isMissedCallNotificationEnabled(deviceNodeId: String, defaultValue: Boolean): Boolean {
        if (serviceBinder == null) {
            SaContactB2LogUtil.i(TAG, "ServiceBinder is null")
            return defaultValue
        }

        var notificationEnabled: Boolean = defaultValue
        try {
            if (serviceBinder!!.isAppEnabled(deviceNodeId, 0, VIRTUAL_PACKAGE_NAME_CALL)) {
                notificationEnabled = serviceBinder!!.isCallVirtualAppEnabled(deviceNodeId, MISSED_CALL_VIRTUAL_NAME)
            } else{
                notificationEnabled = false
            }
        } catch (e: Exception) {
            SaContactB2LogUtil.e(TAG, "Error e : ${e.message}")
        }
        SaContactB2LogUtil.i(TAG, "Missed Call notificationEnabled() : $notificationEnabled")
        return notificationEnabled
    }

    @VisibleForTesting
    fun setServiceBinder(serviceBinder: ICompanionServiceInterface?) {
        this.serviceBinder = serviceBinder
    }

    /**
     * Binding completes asynchronously, so serviceBinder stays null until onServiceConnected runs,
     * and queries made just after init fall back to their defaults.
     */
    fun init() {
        val iuwrClazz = Intent(INTERFACE_IUWR_HOST_MANAGER)
        iuwrClazz.setPackage(context.packageName)
        context.bindService(iuwrClazz, serviceConnection, Context.BIND_AUTO_CREATE)
    }

    /**
     * True only when the telecom service reports exactly PACKAGE_SAMSUNG_DIALER as the default
     * dialer. A missing service, a null or different package, or an exception all give false.
     */
    private fun isSamsungDefaultCallPackage(): Boolean {
        var isSamsungDefaultCall = false
        try {
            val telecomManager = context.getSystemService(Context.TELECOM_SERVICE) as TelecomManager?
            telecomManager?.run {
                val dialerPackage = defaultDialerPackage
                isSamsungDefaultCall = !dialerPackage.isNullOrEmpty()
                        && dialerPackage == PACKAGE_SAMSUNG_DIALER
            }
        } catch (e: Exception) {
            SaContactB2LogUtil.i(TAG, "isSamsungDefaultCallPackage failed ${e.message}")
        }
        SaContactB2LogUtil.i(TAG, "isSamsungDefaultCallPackage : $isSamsungDefaultCall")
        return isSamsungDefaultCall
    }

    /**
     * The && short-circuits: if another app is the default dialer, the result is false and the
     * service is never queried, so a defaultValue of true cannot turn it on.
     */
    fun getMissedCallNotificationEnabled(deviceNodeId: String, defaultValue: Boolean): Boolean {
        return isSamsungDefaultCallPackage() && isMissedCallNotificationEnabled(deviceNodeId, defaultValue)
    }

    private var serviceConnection = object: ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            SaContactB2LogUtil.i(TAG, "onServiceConnected()")
            serviceBinder = ICompanionServiceInterface.Stub.asInterface(service)
        }

        override fun onServiceDisconnected(className: ComponentName) {
            SaContactB2LogUtil.i(TAG, "onServiceDisconnected()")
            serviceBinder = null
        }
    }
}
