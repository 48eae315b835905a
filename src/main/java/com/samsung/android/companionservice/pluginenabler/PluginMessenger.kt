/*
 * Binds to a service in another package through a fixed action and exchanges Messenger messages
 * with it. bindToSwitchService starts the connection, and serviceConnection stores the remote
 * Messenger and the bound flag. enablePackageComponents and disablePackageComponents check that
 * flag before sending a request. Each request carries a replyTo Messenger for mHandler, which runs
 * on its own HandlerThread and turns replies into PluginMessengerCallback calls.
 */
package com.samsung.android.companionservice.pluginenabler

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.os.RemoteException

import com.samsung.android.companionservice.pluginenabler.log.PLog

class PluginMessenger {
    private var context: Context? = null

    companion object {
        private const val TAG = "PluginMessenger"
        private var INSTANCE: PluginMessenger? = null
        private const val PLUGIN_SWITCH_SERVICE =
            "com.samsung.android.app.watchmanager.PLUGIN_SWITCH_SERVICE"
        /**
         * Builds the shared instance from the first context given; later contexts are ignored
         * while INSTANCE exists.
         */
        fun getInstance(context: Context): PluginMessenger {
            if (INSTANCE == null) INSTANCE = PluginMessenger(context)
            return INSTANCE!!
        }
    }

    /**
     * Starts a new HandlerThread on each call; it is called once per instance, while mHandler is
     * initialised.
     */
    private fun getPMLooper(): Looper {
        val thread = HandlerThread("GW::PluginMessenger")
        thread.start()
        val looper = thread.looper
        return looper
    }

    /**
     * Reply codes map to callbacks; arg1 and arg2 are only logged, and every callback gets an
     * empty package name and true. Other codes go to the default Handler, and exceptions from
     * callbacks are printed and swallowed.
     */
    private val mHandler = object : Handler(getPMLooper()) {
        private val TAG = "PluginMessenger:I"

        @Suppress("DEPRECATION")
        override fun handleMessage(msg: Message) {
            PLog.d(TAG, "handleMessage - $msg")
            try {
                when (msg.what) {
                    PluginMessage.STATUS_RESP -> {
                        PLog.d(TAG, "STATUS_RESP - ${msg.arg1} | ${msg.arg2}")
                        mCallback?.onStatus("", true)
                    }

                    PluginMessage.ENABLE_RESP -> {
                        PLog.d(TAG, "ENABLE_RESP - ${msg.arg1} | ${msg.arg2}")
                        mCallback?.onCompleteEnable("", true)
                    }

                    PluginMessage.DISABLE_RESP -> {
                        PLog.d(TAG, "DISABLE_RESP - ${msg.arg1} | ${msg.arg2}")
                        mCallback?.onCompleteDisable("", true)
                    }

                    else -> {
                        super.handleMessage(msg)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private var sender: Messenger? = null
    private var isBound = false
    /**
     * Unlike the reply path, onStatus here receives the real package name, with true on connect
     * and false on disconnect.
     */
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName, service: IBinder) {
            PLog.d(TAG, "onServiceConnected : ${componentName.packageName}")

            sender = Messenger(service)
            isBound = true
            mCallback?.onStatus(componentName.packageName, true)
        }

        override fun onServiceDisconnected(componentName: ComponentName) {
            isBound = false
            sender = null
            PLog.d(TAG, "onServiceDisconnected : ${componentName.packageName}")
            mCallback?.onStatus(componentName.packageName, false)
        }
    }

    /**
     * packageName is used only for logging; the message goes to whichever service is currently
     * bound, and with no sender only an error is logged.
     */
    private fun sendMessageToPackage(
        packageName: String,
        type: Int,
        arg1: Int = 0,
        arg2: Int = 0
    ) {
        val msg = Message.obtain(null, type, arg1, arg2)
        if (sender != null) {
            try {
                // Points replies at mHandler, so responses are handled on the HandlerThread rather
                // than the caller's thread.
                msg.replyTo = Messenger(mHandler)
                sender!!.send(msg)
                PLog.d(TAG, "sendMessageToPackage - $packageName -> $type")
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
        } else {
            PLog.e(TAG, "sendMessageToPackage", "sender is null")
        }
    }

    private var mCallback: PluginMessengerCallback? = null

    fun setPluginMessengerCallback(callback: PluginMessengerCallback) {
        mCallback = callback
    }

    fun isServiceBound() = isBound

    constructor(context: Context) {
        this.context = context
    }

    /**
     * Leaves context null, so bindToSwitchService on such an instance issues no bind.
     */
    constructor()

    fun bindToSwitchService(packageName: String) {
        PLog.d(TAG, "bindToSwitchService : $packageName")

        // isBound turns true only in onServiceConnected, so each call made before the connection
        // completes requests bindService again.
        if (!isBound) {
            PLog.d(TAG, "bindToSwitchService : $packageName - request bind")
            val intent = Intent(PLUGIN_SWITCH_SERVICE)
            intent.setPackage(packageName)
            context?.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
        }
    }

    /**
     * Sends only while bound; otherwise an error is logged and no callback fires.
     */
    fun enablePackageComponents(packageName: String) {
        PLog.d(TAG, "enablePackageComponents: $packageName")
        if (isBound) {
            sendMessageToPackage(packageName, PluginMessage.ENABLE_REQ)
        } else {
            PLog.e(
                TAG,
                "enablePackageComponents",
                "$packageName is not bound"
            )
        }
    }

    fun disablePackageComponents(packageName: String) {
        PLog.d(TAG, "disablePackageComponents: $packageName")
        if (isBound) {
            sendMessageToPackage(packageName, PluginMessage.DISABLE_REQ)
        } else {
            PLog.e(
                TAG,
                "enablePackageComponents",
                "$packageName is not bound"
            )
        }
    }
}
