/*
 * Exposes a Messenger to bound clients so they can ask for this package's components to be set
 * back to their default enabled state or to disabled, or send a status request. onBind wraps an
 * IncomingHandler, which holds the service context, in a Messenger. Each incoming Message is
 * dispatched by its what code. Any component change through PackageUtil is applied first, and only
 * then is a reply sent to the client's replyTo, using code what+100 (100 gives 200, 101 gives 201,
 * 102 gives 202) with both args zero.
 */
package com.samsung.android.companionservice.pluginenabler

import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.DeadObjectException
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import android.util.Log

import com.samsung.android.companionservice.pluginenabler.log.PLog

/**
 * Service to enable/disable the plugin's components on request.
 */
class PluginMessengerService : Service() {
    companion object {
        private const val TAG = "PluginMessengerService"
        private const val BUNDLE_KEY_PAIRED_WATCHES = "pairedWatches"
        private const val BUNDLE_KEY_PACKAGE_NAME = "packageName"
    }

    private lateinit var messenger: Messenger

    class IncomingHandler(private val context: Context) : Handler() {
        companion object {
            private const val TAG = "IncomingHandler:I"
        }

        override fun handleMessage(msg: Message) {
            Log.d(TAG, "handleMessage - $msg")
            try {
                when (msg.what) {
                    100 -> {
                        PLog.d(TAG, "STATUS_REQ - ${msg.arg1} | ${msg.arg2}")
                        // A status request changes nothing. If the caller set no replyTo, the
                        // request passes without any reply.
                        msg.replyTo?.send(Message.obtain(null, 200, 0, 0))
                    }
                    101 -> {
                        PLog.d(TAG, "ENABLE_REQ - ${msg.arg1} | ${msg.arg2}")
                        // Enabling writes COMPONENT_ENABLED_STATE_DEFAULT rather than forcing the
                        // enabled state, so each component returns to whatever its manifest
                        // declares.
                        PackageUtil.setComponentAll(context, context.packageName, PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, false)
                        msg.replyTo?.send(Message.obtain(null, 201, 0, 0))
                        PLog.d(TAG, "ENABLE_RESP")
                    }
                    102 -> {
                        PLog.d(TAG, "DISABLE_REQ - ${msg.arg1} | ${msg.arg2}")
                        PackageUtil.setComponentAll(context, context.packageName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, false)
                        msg.replyTo?.send(Message.obtain(null, 202, 0, 0))
                        PLog.d(TAG, "DISABLE_RESP")
                    }
                    else -> {
                        // Unknown codes get no reply and cause no component change.
                        super.handleMessage(msg)
                    }
                }
            } catch (e: DeadObjectException) {
                // This is reached when the client process died before the reply was sent. The
                // component change above has already been applied, and the handler keeps serving
                // later messages.
                PLog.e(TAG, "handleMessage:GW process disappear", e.toString())
                e.printStackTrace()
            } catch (e: Exception) {
                PLog.e(TAG, "handleMessage:Exception", e.toString())
                e.printStackTrace()
            }
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        // Each onBind call builds a fresh handler and Messenger and overwrites the field, so the
        // binder returned is always the newest one.
        messenger = Messenger(IncomingHandler(this))
        PLog.d(TAG, "onBind")
        return messenger.binder
    }
}
