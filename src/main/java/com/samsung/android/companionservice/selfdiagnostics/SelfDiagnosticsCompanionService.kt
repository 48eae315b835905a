/*
 * Bound Android service that gives clients a Messenger backed by an SDClientMessageHandler running
 * on a HandlerThread started on first use. onBind builds the wearable message sender, the handler
 * and the Messenger, seeds the handler with the current watch connection state and registers it
 * with SDMessageReceiverService. Watch connection changes reported through ConnectionWrapper are
 * folded into BLUETOOTH or DISCONNECTED and passed to the handler. onUnbind tells the watch to
 * stop and drops the handler set; onDestroy also stops the thread.
 */
package com.samsung.android.companionservice.selfdiagnostics

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.HandlerThread
import android.os.IBinder
import android.os.Looper
import android.os.Messenger
import com.google.android.gms.wearable.Wearable
import com.google.android.libraries.wear.companion.watch.ConnectionState
import com.google.android.libraries.wear.companion.watch.Watch
import com.samsung.android.companionservice.HMApplication
import com.samsung.android.companionservice.connection.sdkwrapper.ConnectionWrapper
import com.samsung.android.companionservice.connection.sdkwrapper.PluginConnectionCallback
import com.samsung.android.companionservice.selfdiagnostics.utils.SDLog
import com.samsung.android.companionservice.selfdiagnostics.utils.SelfDiagnosticsUtil
import com.samsung.android.companionservice.selfdiagnostics.wearable.SDMessageReceiverService
import com.samsung.android.companionservice.selfdiagnostics.wearable.SDMessageSender

/**
 * Self Diagnostics companion service that runs on companion device.
 */
class SelfDiagnosticsCompanionService : Service() {
    /**
     * Set in onBind, and null before the first bind and after unbind or destroy; connection
     * changes that arrive while it is null are not passed on.
     */
    private var clientMsgHandler: SDClientMessageHandler? = null
    private var mSDHandlerThread: HandlerThread? = null
    private var messenger: Messenger? = null
    private var wearableMsgSender: SDMessageSender? = null

    private val wearableConnStateCallback: PluginConnectionCallback = object : PluginConnectionCallback {
        override fun onConnectionChanged(watch: Watch?, status: ConnectionState) {
            onConnectionStateChanged(status)
        }
    }

    /**
     * Registration happens when the instance is constructed, before onCreate or any bind, so a
     * state change can arrive before a handler exists.
     */
    init {
        SDLog.enter(TAG, "init")
        ConnectionWrapper.registerCallback(TAG, wearableConnStateCallback)
    }

    private fun getAppContext(): Context = HMApplication.getAppContext()

    /**
     * Only BLUETOOTH passes through; a null state or any other value becomes DISCONNECTED, so the
     * handler only ever sees these two states.
     */
    private fun getConnectionState(): ConnectionState {
        SDLog.enter(TAG, "getConnectionState")
        // The state is looked up by the stored Bluetooth address of the watch, which can be null.
        val watchDeviceId: String? =
                SelfDiagnosticsUtil.getWatchBTAddress(getAppContext())
        SDLog.i(TAG, "getConnectionState", "lastConnectedDeviceBTAddress ${watchDeviceId}")
        val connectionState = ConnectionWrapper.getConnectionState(watchDeviceId)
        if (connectionState != null) {
            SDLog.i(TAG, "getConnectionState", "ConnectionState: $connectionState")
            if (connectionState == ConnectionState.BLUETOOTH) {
                return connectionState
            }
        } else {
            SDLog.i(TAG, "getConnectionState", "connectionState is Null.")
        }
        return ConnectionState.DISCONNECTED
    }

    /**
     * The order is needed: the sender is passed into the handler, the handler gets its starting
     * state before it is registered as a listener, and the Messenger wraps the finished handler.
     */
    private fun initializeMessageHandlers() {
        wearableMsgSender = SDMessageSender(getAppContext(), Wearable.getMessageClient(getAppContext()))
        clientMsgHandler = SDClientMessageHandler(
                this, sDThreadLooper, wearableMsgSender!!
        )
        // Seeds the current state so the handler does not have to wait for a later connection
        // callback.
        clientMsgHandler!!.wearableConnectionState = getConnectionState()
        SDMessageReceiverService.addListener(clientMsgHandler!!)
        messenger = Messenger(clientMsgHandler)
    }

    /**
     * Uses the same folding as getConnectionState, so any state other than BLUETOOTH reaches the
     * handler as DISCONNECTED.
     */
    private fun onConnectionStateChanged(status: ConnectionState) {
        SDLog.i(TAG, "onConnectionStateChanged", "status $status")
        if (status === ConnectionState.BLUETOOTH) {
            if (clientMsgHandler != null) {
                clientMsgHandler!!.handleWearableConnectionState(status)
            }
        } else {
            clientMsgHandler?.handleWearableConnectionState(ConnectionState.DISCONNECTED)
        }
    }

    /**
     * Clears the pending phone and watch requests before removing the listener and dropping all
     * three references, so the next bind starts without old request state.
     */
    private fun resetMessageHandlers() {
        SDLog.enter(TAG, "resetMessageHandlers")
        clientMsgHandler?.setLastRequestMessage(null)
        clientMsgHandler?.setLastRequestWatchMessage(null)
        clientMsgHandler?.let { SDMessageReceiverService.removeListener(it) }
        wearableMsgSender = null
        clientMsgHandler = null
        messenger = null
    }

    private fun startSDHandlerThread() {
        mSDHandlerThread = HandlerThread("SDHandlerThread")
        mSDHandlerThread!!.start()
    }

    /**
     * Starts the thread on first access; because onDestroy sets the field to null, a later access
     * starts a new thread.
     */
    val sDThreadLooper: Looper
        get() {
            if (mSDHandlerThread == null) {
                startSDHandlerThread()
            }
            return mSDHandlerThread!!.looper
        }

    /**
     * Clients send through this binder, so their messages are handled on SDHandlerThread.
     */
    override fun onBind(intent: Intent?): IBinder? {
        SDLog.enter(TAG, "onBind")
        initializeMessageHandlers()
        return messenger?.binder
    }

    /**
     * Stores API version "1.0" for the last known watch address, and is skipped when no address is
     * stored.
     */
    override fun onCreate() {
        SDLog.enter(TAG, "onCreate")
        val deviceId = SelfDiagnosticsUtil.getWatchBTAddress(getAppContext())
        if (deviceId != null) {
            SelfDiagnosticsUtil.saveSDApiVersion(
                HMApplication.getAppContext(), deviceId,
                "1.0"
            )
        } else {
            SDLog.i(TAG, "onCreate", "deviceId null, apiVersion was not set")
        }
        super.onCreate()
    }

    /**
     * The handlers are reset before the thread quits; quitSafely lets messages that are already
     * due run before the looper ends.
     */
    override fun onDestroy() {
        SDLog.enter(TAG, "onDestroy")
        resetMessageHandlers()
        if (mSDHandlerThread != null) {
            mSDHandlerThread!!.quitSafely()
        }
        mSDHandlerThread = null
        super.onDestroy()
    }

    override fun onUnbind(intent: Intent?): Boolean {
        SDLog.enter(TAG, "onUnbind")
        // Must come before the reset, because the reset drops the handler that sends the stop
        // message.
        clientMsgHandler?.sendStopMessageToWatch()
        resetMessageHandlers()
        return super.onUnbind(intent)
    }

    companion object {
        private const val TAG = "[SelfDiagnosticsCompanionService]"
    }
}
