/*
 * Binds to the service that answers the PLUGIN_INFO_SERVICE action and asks it, over Android
 * Messenger IPC, for a configuration reply that is parsed into a TuhmStubUrlResponse. When already
 * bound, fetchStubUrl sends request 1004 at once. Otherwise it stores the send as a pending block
 * and calls subscribe, and the connection callback runs that block once the binder arrives.
 * Replies reach a handler on tuhm_interface_thread whose messenger is sent as replyTo. A separate
 * response-check thread gives the listener a null result if reply 2004 does not arrive within 15
 * seconds. unsubscribe releases the binding and both threads and drops the listener.
 */
package com.samsung.android.companionservice.common.tuhmsubscriber

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.ServiceInfo
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import com.samsung.android.companionservice.log.Log

class TuhmSubscriber(
    private val context: Context,
    private var listener: TuhmSubscriberListener?
) : TuhmSubscriberInterface, SubscriberInternalInterface {
    private val TAG = "TuhmSubscriber"
    private var tuhmInterfaceThread: HandlerThread? = null
    private val tuhmInterfaceThreadName = "tuhm_interface_thread"
    private var infoServiceServerMessenger: Messenger? = null
    private var infoServiceClientMessenger: Messenger? = null
    private var isServiceConnected = false
    /**
     * Set to 1004 before each request; it is the what code of the outgoing message and appears in
     * the logs.
     */
    private var requestCode = 0
    private var responseCheckHandler: Handler? = null
    private var responseCheckHandlerThread: HandlerThread? = null
    /**
     * Holds at most one queued action: a second fetchStubUrl before connection replaces it, and it
     * is cleared after it runs or when no service resolves.
     */
    private var pendingActionBlockOnConnect: (() -> Unit)? = null

    private val PLUGIN_INFO_SERVICE = "com.samsung.uhm.action.PLUGIN_INFO_SERVICE"
    private val RESPONSE_BUNDLE_KEY = "result"
    private val REQUEST_ID_GW_CONFIGURATION = 1004
    private val RESPONSE_ID_GW_CONFIGURATION = 2004
    /**
     * The what code of the delayed timeout message, matched in handleResponseCheckMessage; its
     * delay is 15000 ms.
     */
    private val messageResponseTimeOut = -1
    private val responseTimeOut = 15000L

    // Reports a null result if no response arrives within responseTimeOut
    private fun initiateResponseCheckHandler() {
        // Cancels a timeout still pending from an earlier request before that thread is quit, so
        // only one timer is armed at a time.
        responseCheckHandler?.removeMessages(messageResponseTimeOut)
        stopResponseCheckHandlerThread()
        responseCheckHandlerThread = HandlerThread("responseCheckHandler")
        responseCheckHandlerThread?.start()

        responseCheckHandler =
            responseCheckHandlerThread?.looper?.let {
                Handler(it) { msg -> handleResponseCheckMessage(this, msg) }
            }
        responseCheckHandler?.sendEmptyMessageDelayed(messageResponseTimeOut, responseTimeOut)
    }

    /**
     * Resolves the implicit action to a concrete component. With several matches the first one is
     * taken; with none it returns null, which subscribe reports as a connection error.
     */
    private fun prepareExplicitIntent(context: Context, implicitIntent: Intent): Intent? {
        val packageManager = context.packageManager
        val resolveInfoList = packageManager.queryIntentServices(implicitIntent, 0)

        return if (resolveInfoList.size == 0) {
            null
        } else {
            val serviceInfo: ServiceInfo = resolveInfoList.first().serviceInfo
            val packageName: String = serviceInfo.packageName
            val className: String = serviceInfo.name
            val component =
                ComponentName(packageName, className)
            val explicitIntent =
                Intent(implicitIntent)
            explicitIntent.component = component
            explicitIntent
        }
    }

    /**
     * Does nothing when the server messenger is null, that is, before connection or after a
     * disconnect or unsubscribe.
     */
    internal fun sendStubUrlRequest() {
        requestCode = REQUEST_ID_GW_CONFIGURATION
        infoServiceServerMessenger?.let {
            val msg =
                Message.obtain(null, requestCode).apply {
                    // The service replies through this messenger, so the reply lands in
                    // ClientCallbackHandler on tuhm_interface_thread.
                    replyTo = infoServiceClientMessenger
                }
            try {
                // The timer starts before send. If send throws, the error is only logged, and the
                // listener still receives null after 15 seconds.
                initiateResponseCheckHandler()
                it.send(msg)
                Log.i(TAG, "[sendStubUrlRequest] Send $requestCode to Service")
            } catch (e: Exception) {
                Log.e(TAG, "[sendStubUrlRequest] Send $requestCode to Service failed. Error: ${e.message}")
            }
        }
    }

    private fun stopResponseCheckHandlerThread() {
        Log.i(TAG, "[stopResponseCheckHandlerThread]")
        responseCheckHandlerThread?.quitSafely()
        responseCheckHandlerThread = null

    }

    private val serviceConnection =
        object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName, service: IBinder) {
                Log.i(TAG, "onServiceConnected()")
                isServiceConnected = true
                infoServiceServerMessenger = Messenger(service)
                // The pending block runs once and is then cleared, so a later reconnection does
                // not resend the request.
                pendingActionBlockOnConnect ?: Log.i(TAG, "No pending block on connect")
                pendingActionBlockOnConnect?.invoke()
                pendingActionBlockOnConnect = null
                listener?.onServiceConnected()
            }

            override fun onServiceDisconnected(name: ComponentName) {
                Log.i(TAG, "onServiceDisconnected")
                // Only the server side is dropped; the client thread stays, and the next
                // fetchStubUrl will queue the request and call subscribe again.
                infoServiceServerMessenger = null
                isServiceConnected = false
                listener?.onServiceDisconnected()
            }
        }


    override fun fetchStubUrl() {
        Log.i(TAG, "[fetchStubUrl] isServiceConnected [$isServiceConnected]")
        if (isServiceConnected) {
            sendStubUrlRequest()
        } else {
            pendingActionBlockOnConnect = { sendStubUrlRequest() }
            subscribe()
        }
    }

    override fun isServiceConnected(): Boolean {
        return isServiceConnected
    }

    override fun onResponseReceivedFromPlugin(message: Message) {

        val resultString: String? = message.data.getString(RESPONSE_BUNDLE_KEY)
        Log.i(
            TAG,
            "[onResponseReceivedFromPlugin] message.what: [" +
                    message.what +
                    "] resultString: [" +
                    resultString +
                    "]"
        )
        // Any other what code, or a missing result, is ignored and leaves the timeout armed. On
        // success the timer is cancelled, so the listener gets this result and not a later null.
        if (message.what == RESPONSE_ID_GW_CONFIGURATION && resultString != null) {
            // The parser can return fields set to null when keys are missing or the JSON is
            // malformed.
            val response = TuhmStubUrlResponseParser().parseResponseUrl(resultString)
            listener?.onStubUrlReceived(response)
            responseCheckHandler?.removeMessages(messageResponseTimeOut)
            stopResponseCheckHandlerThread()
        }
    }

    fun setListener(tuhmSubscriberListener: TuhmSubscriberListener) {
        this.listener = tuhmSubscriberListener
    }

    override fun subscribe() {
        try {
            // The client thread and messenger are built only when the thread is null. Repeated
            // subscribe calls reuse them, and after unsubscribe resets the thread the next call
            // builds new ones.
            if (tuhmInterfaceThread == null) {
                tuhmInterfaceThread = HandlerThread(tuhmInterfaceThreadName)
                tuhmInterfaceThread?.let {
                    it.start()
                    infoServiceClientMessenger =
                        Messenger(ClientCallbackHandler(it.looper, listener = this))
                }
            }

            val implicitIntent = Intent(PLUGIN_INFO_SERVICE)

            val explicitIntent = prepareExplicitIntent(context, implicitIntent)

            explicitIntent?.let {
                // BIND_AUTO_CREATE lets the system start the service if needed; the outcome
                // arrives later in serviceConnection.
                context.bindService(it, serviceConnection, Context.BIND_AUTO_CREATE)
                Log.i(TAG, "[subscribe] : bindService done")
                return
            }

            Log.i(TAG, "[subscribe] : intent is null")
            pendingActionBlockOnConnect = null
            listener?.onConnectionError()
        } catch (e: Exception) {
            Log.e(TAG, "[subscribe] : Error: ${e.message}")
        }
    }

    override fun unsubscribe() {
        try {
            // unbindService throws when nothing is bound; the exception is logged and the cleanup
            // below still runs.
            context.unbindService(serviceConnection)
            Log.i(TAG, "[unsubscribe] : unbindService done")
        } catch (e: Exception) {
            Log.e(TAG, "[unsubscribe] : Error: ${e.message}")
        }

        tuhmInterfaceThread?.quitSafely()
        tuhmInterfaceThread = null

        isServiceConnected = false
        infoServiceServerMessenger = null
        // With the listener cleared, any reply or timeout that arrives after this point reaches no
        // one.
        listener = null

        stopResponseCheckHandlerThread()
    }

    class ClientCallbackHandler(looper: Looper, val listener: SubscriberInternalInterface) :
        Handler(looper) {
        private val TAG = "ClientCallbackHandler"

        /**
         * Every message is forwarded whatever its what code; filtering happens in
         * onResponseReceivedFromPlugin.
         */
        override fun handleMessage(message: Message) {
            Log.i(TAG, "[handleMessage]")
            listener.onResponseReceivedFromPlugin(message)
        }
    }

    companion object {
        /** A message on the response check handler (MessageDispatchHandler kind 1). */
        @JvmStatic
        fun handleResponseCheckMessage(subscriber: TuhmSubscriber, msg: Message): Boolean {
            with(subscriber) {
                Log.i(TAG, "[initiateResponseCheckHandler] msg.what [${msg.what}]")
                // Returning true marks the message as handled. Returning false lets Handler fall
                // back to handleMessage, which the base Handler leaves empty.
                return if (msg.what == messageResponseTimeOut) {
                    // A null response tells the listener that no reply came in time, as distinct
                    // from a parsed response.
                    listener?.onStubUrlReceived(null)
                    responseCheckHandler?.removeMessages(messageResponseTimeOut)
                    // This runs on the thread being quit; quitSafely lets the current message
                    // finish first.
                    stopResponseCheckHandlerThread()
                    true
                } else {
                    false
                }
            }
        }
    }
}
