/*
 * Asks a service in another package to remove one package over a bound Messenger, and suspends
 * until that service replies with a boolean result. send() builds a ServiceConnection and passes
 * it to bindService, which records it in bindingConnection. Once connected, the connection sends
 * the request with a reply Messenger, and the reply handler unbinds and resumes with the result. A
 * 10-second timeout cancels the wait, whose cancellation handler unbinds, while a service
 * disconnect unbinds and fails the call with an exception.
 */
package com.samsung.android.companionservice.service.settings.util

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import com.samsung.android.plugin.sharedlib.settings.lib.kotlin.log.logger.Logger
import com.samsung.android.plugin.sharedlib.settings.log.SettingsTagLogger
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

private val LOG: Logger = SettingsTagLogger.of("TUhmPluginRemoveRequest")

class TUhmPluginRemoveRequest(
    val context: Context,
    val removePackageName: String
) {
    companion object {
        private const val TUHM_ACTION_PLUGIN_INFO_SERVICE: String =
            "com.samsung.uhm.action.PLUGIN_INFO_SERVICE"
        private const val TUHM_SERVICE_PACKAGE_NAME: String =
            "com.samsung.android.app.watchmanager"
        private const val TUHM_SERVICE_COMPONENT_NAME: String =
            "com.samsung.android.app.twatchmanager.plugininfoservice.PluginInfoProvideService"

        /**
         * The request uses this message id, and the reply handler accepts only messages with the
         * paired response id below.
         */
        private const val PLUGIN_REMOVE_REQUEST_ID = 1005
        private const val PLUGIN_REMOVE_RESPONSE_ID = 2005

        private const val EXTRA_KEY_REMOVE_PACKAGE_LIST = "remove_package_list"
        private const val EXTRA_KEY_RESULT = "result"
    }

    // Holds the connection passed to bindService so that unbindService can release it later; it is
    // null when nothing is recorded.
    private var bindingConnection: ServiceConnection? = null
    private fun bindService(connection: ServiceConnection) {
        LOG.d("bindService() : $connection")
        Intent(TUHM_ACTION_PLUGIN_INFO_SERVICE).apply {
            component = ComponentName(
                TUHM_SERVICE_PACKAGE_NAME,
                TUHM_SERVICE_COMPONENT_NAME
            )
        }.let {
            context.bindService(it, connection, Context.BIND_AUTO_CREATE)
            // The connection is recorded after bindService is called, whatever that call returns.
            bindingConnection = connection
        }
    }

    internal fun unbindService() {
        LOG.d("unbindService() : $bindingConnection")
        bindingConnection?.let {
            try {
                context.unbindService(it)
                // The reference is cleared only when unbinding succeeds, so after a failure it
                // stays set and a later call tries again.
                bindingConnection = null
            } catch (tr: Throwable) {
                LOG.w("unbindService() : Exception : $tr (from $bindingConnection)")
            }
        }
    }

    suspend fun send(): Boolean {
        // When 10 seconds pass without a result, withTimeout cancels the inner suspension, which
        // runs the invokeOnCancellation block and then throws TimeoutCancellationException to the
        // caller.
        return withTimeout(10.seconds) {
            LOG.d("send() : $removePackageName")
            suspendCancellableCoroutine { cont ->
                cont.invokeOnCancellation {
                    LOG.d("send() : invokeOnCancellation() : $it")
                    unbindService()
                }
                val connection = object: ServiceConnection {
                    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                        LOG.d("send() : onServiceConnected() : $name, $service")
                        val messenger = Messenger(service)
                        val msg = Message.obtain(null, PLUGIN_REMOVE_REQUEST_ID).apply {
                            data = Bundle().apply {
                                putStringArray(
                                    EXTRA_KEY_REMOVE_PACKAGE_LIST,
                                    arrayOf(removePackageName)
                                )
                            }
                            // The service replies to this Messenger, whose handler runs on the
                            // main looper.
                            replyTo = Messenger(object: Handler(Looper.getMainLooper()) {
                                override fun handleMessage(rspMsg: Message) {
                                    LOG.d("send() : handleMessage() : $rspMsg")
                                    // Replies with any other message id are ignored, so the
                                    // coroutine keeps waiting for the response id or the timeout.
                                    if (rspMsg.what == PLUGIN_REMOVE_RESPONSE_ID) {
                                        unbindService()
                                        // Bundle.getBoolean returns false when the result key is
                                        // missing, so a reply without it counts as a failed
                                        // removal.
                                        cont.resume(rspMsg.data.getBoolean(EXTRA_KEY_RESULT))
                                    }
                                }
                            })
                        }
                        messenger.send(msg)
                    }

                    override fun onServiceDisconnected(name: ComponentName?) {
                        LOG.d("send() : onServiceDisconnected() : $name")
                        context.unbindService(this)
                        // The caller of send() receives this IllegalStateException in place of a
                        // result.
                        cont.resumeWithException(IllegalStateException("onServiceDisconnected() : $name"))
                    }
                }
                bindService(connection)
            }
        }.also {
            // Logs the boolean result together with the package it was requested for.
            LOG.d("send() : $it (from $removePackageName)")
        }
    }
}
