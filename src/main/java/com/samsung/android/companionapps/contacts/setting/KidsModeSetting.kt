/*
 * Reports whether the device named by deviceId is in setup-wizard kids mode, and delivers the
 * answer through a callback instead of a return value. requestGetKidsMode stores the callback and
 * binds the companion service. Once the service connects, the callback receives the current flag,
 * and dispose unbinds.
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
 * A class manages kids mode setting.
 *
 * Using CompanionServices binder directly, this class is responsible for
 * if remote kids mode is on or off
 */
class KidsModeSetting(val context: Context,
                      val deviceId: String) {

    companion object {
        private const val TAG = "KidsModeSetting"

        private const val INTERFACE_IUWR_HOST_MANAGER = "com.samsung.android.hostmanager.service.IUWRHostManager"
    }

    private var serviceBinder: ICompanionServiceInterface? = null

    /**
     * Must be assigned before a connection arrives. requestGetKidsMode sets it before calling
     * bind, and the callback runs again on every later reconnect.
     */
    private lateinit var onCreateContactProvider: (isKidsMode: Boolean) -> Unit

    /**
     * Skips binding when a binder is already held, so a second requestGetKidsMode only replaces
     * the callback, which is not invoked until the next connection.
     */
    private fun bind() {
        if (serviceBinder == null) {
            val iuwrClazz = Intent(INTERFACE_IUWR_HOST_MANAGER)
            iuwrClazz.setPackage(context.packageName)
            context.bindService(iuwrClazz, serviceConnection, Context.BIND_AUTO_CREATE)
        }
    }

    fun dispose() {
        context.unbindService(serviceConnection)
    }

    @VisibleForTesting
    fun isKidsMode() = serviceBinder?.isSetupWizardKidsMode(deviceId) ?: false

    @VisibleForTesting
    fun setServiceBinder(serviceBinder: ICompanionServiceInterface) {
        this.serviceBinder = serviceBinder
    }

    fun requestGetKidsMode(onCreateContactProvider: (Boolean) -> Unit) {
        this.onCreateContactProvider = onCreateContactProvider
        bind()
    }

    private var serviceConnection = object: ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            SaContactB2LogUtil.i(TAG, "onServiceConnected()")
            serviceBinder = ICompanionServiceInterface.Stub.asInterface(service)
            this@KidsModeSetting.onCreateContactProvider(isKidsMode())
        }

        override fun onServiceDisconnected(className: ComponentName) {
            SaContactB2LogUtil.i(TAG, "onServiceDisconnected()")
            serviceBinder = null
        }
    }
}
