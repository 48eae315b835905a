/*
 * Checks, through a bound companion service, whether the user agreed to the service access notice
 * for the watch contacts package on a given device. init() must be called first to bind the
 * service. The connection stores the binder on connect and clears it on disconnect. Every failure
 * path reports false, and one shared instance is created lazily through getInstance.
 */
package com.samsung.android.companionapps.contacts.setting

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder

import androidx.annotation.VisibleForTesting

import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil
import com.samsung.android.companionservice.aidl.ICompanionServiceInterface

/**
 * A class manages if sync permission is allowed or not.
 *
 * Using CompanionServices binder directly, this class is responsible for
 * if remote contact sync permission is allowed by user or not.
 */
class SyncPermissionStatusSetting(val context: Context){

    companion object {
        private const val TAG = "SyncPermissionStatusSetting"

        private const val INTERFACE_IUWR_HOST_MANAGER = "com.samsung.android.hostmanager.service.IUWRHostManager"

        private const val WATCH_CONTACT_APP_PKG_ID = "com.samsung.android.app.contacts"

        @Volatile private var instance: SyncPermissionStatusSetting? = null

        /**
         * Double-checked creation under the companion lock; the context from the first call is the
         * one kept.
         */
        fun getInstance(context: Context): SyncPermissionStatusSetting {
            return instance ?: synchronized(this) {
                instance ?: SyncPermissionStatusSetting(context).apply { instance = this }
            }
        }
    }

    private var serviceBinder: ICompanionServiceInterface? = null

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

    @VisibleForTesting
    fun setServiceBinder(serviceBinder: ICompanionServiceInterface?) {
        this.serviceBinder = serviceBinder
    }

    fun init() {
        val iuwrClazz = Intent(INTERFACE_IUWR_HOST_MANAGER)
        iuwrClazz.setPackage(context.packageName)
        context.bindService(iuwrClazz, serviceConnection, Context.BIND_AUTO_CREATE)
    }

    /**
     * Returns false when the service is not yet bound, when the remote call throws, or when it
     * reports no agreement, so an unbound state reads as not permitted.
     */
    fun isContactsSyncPermittedOnOOBEForChinaModel(deviceId: String): Boolean {
        if (serviceBinder == null) {
            SaContactB2LogUtil.i(TAG, "ServiceBinder is null")
            return false
        }

        // Nullable because the safe call yields null if the binder is cleared between the check
        // above and this call; that null maps to false on return.
        var isPermitted: Boolean? = false
        try {
            isPermitted = serviceBinder?.isServiceAccessNoticeAgreed(deviceId, WATCH_CONTACT_APP_PKG_ID)
        } catch (e: Exception) {
            SaContactB2LogUtil.e(TAG, "Error e : ${e.message}")
        }
        SaContactB2LogUtil.i(TAG, "isPermitted: $isPermitted")
        return isPermitted ?: false
    }
}
