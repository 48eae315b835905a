/*
 * Keeps one process-wide bind to a wallet service and sends it integer command codes through a
 * Messenger. Start and stop calls only enqueue codes. The queue drains them one at a time on the
 * main looper, and the command handler either sends the head or starts a bind and leaves the code
 * queued until onServiceConnected ticks the queue. Replies arrive at a main-looper Handler that
 * forwards them to the registered WalletOOBBinderEventCallback, and purge resets all of this
 * state.
 */
package com.samsung.android.companionservice.oobe.steps.wallet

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
import com.samsung.android.companionservice.log.Log

class WalletOOBServiceBinder private constructor(ctx: Context) {

    /**
     * Request codes sent to the service come in start/stop pairs; codes from 7000 up are replies
     * read by callbackHandler.
     */
    object Commands {
        const val START_PROVISIONING: Int = 1000
        const val STOP_PROVISIONING: Int = 1001

        const val START_ADDING_ITEMS: Int = 2000
        const val STOP_ADDING_ITEMS: Int = 2001

        const val START_ADDING_PAYMENT: Int = 3000
        const val STOP_ADDING_PAYMENT: Int = 3001

        const val PROVISIONING_COMPLETE: Int = 7000
        const val PROVISIONING_ERROR: Int = 7001

        const val ADDING_ITEMS_COMPLETE: Int = 8000
        const val ADDING_ITEMS_ERROR: Int = 8001

        const val ADDING_PAYMENT_COMPLETE: Int = 9000
        const val ADDING_PAYMENT_ERROR: Int = 9001
    }

    object ErrorConstants

    object Errors {
        const val NO_ERROR: Int = 0
        const val ERROR_UNDEFINED: Int = 100
        const val NETWORK_ERROR: Int = 101
        const val WATCH_REQUEST_RESET: Int = 102
        const val CONNECTION_FAIL: Int = 103
        const val CANCELED: Int = 104
        const val ALREADY_RUNNING: Int = 105
        const val NEED_TEMRS_AGREE: Int = 200
        const val DEVICE_COUNT_EXCEEDED: Int = 201
        const val UNACCEPTABLE_AGE: Int = 202
        const val UNKNOWN_AGE: Int = 203
        const val SAMSUNG_ACCOUNT_NOT_ALLOWED_COUNTRY: Int = 204
        const val HAS_MANDATORY_UPDATE: Int = 205
        const val NOT_SUPPORTED_COUNTRY: Int = 206
    }

    private var eventCallback: WalletOOBBinderEventCallback? = null

    val TAG: String = "OOB:" + WalletOOBServiceBinder::class.simpleName

    /**
     * The singleton outlives its caller, so it keeps the application context, not the one passed
     * in.
     */
    private val context: Context = ctx.applicationContext
    /**
     * Both are lazy because the creators read commandHandler and callbackHandler, which are
     * initialized further down; creating them eagerly here would pass those handlers while still
     * null.
     */
    private val commandQueue by lazy { createCommandQueue(this) }
    private val callbackMessenger by lazy { createCallbackMessenger(this) }

    /**
     * Set by onServiceConnected and cleared by a failed send or by purge; while it is set,
     * commands are sent directly.
     */
    private var messenger: Messenger? = null

    /**
     * True while a bind is pending, so queue ticks do not issue a second bindService.
     */
    private var isConnecting: Boolean = false

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            Log.i(TAG, "onServiceConnected name : $name")
            isConnecting = false
            messenger = Messenger(service)
            // Commands queued while unbound are still at the head; this tick resumes draining
            // them.
            commandQueue.tick()
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            Log.i(TAG, "onServiceDisconnected name : $name")
            commandQueue.clear()
            isConnecting = false
        }
    }

    companion object {
        /** The lazy callback messenger (WalletBinderSupplier kind 0). */
        @JvmStatic
        fun createCallbackMessenger(binder: WalletOOBServiceBinder): Messenger = Messenger(binder.callbackHandler)

        /** The lazy command queue (WalletBinderSupplier's other kinds). */
        @JvmStatic
        fun createCommandQueue(binder: WalletOOBServiceBinder): SimpleQueue = SimpleQueue(binder.commandHandler)

        /**
         * Double-checked locking over the volatile instance; the contexts of later callers are
         * ignored.
         */
        fun getInstance(ctx: Context): WalletOOBServiceBinder {
            return instance ?: synchronized(this) {
                instance ?: WalletOOBServiceBinder(ctx).also { instance = it }
            }
        }

        @Volatile
        private var instance: WalletOOBServiceBinder? = null
    }

    /**
     * True lets the queue pop the head; false leaves the command at the head, where it waits for
     * the tick that onServiceConnected posts.
     */
    private val commandHandler = object : SimpleQueue.QHandler {
        override fun run(command: Int): Boolean {
            val messenger = messenger
            if (messenger != null) {
                val msg = Message.obtain()
                msg.what = command
                msg.replyTo = callbackMessenger
                try {
                    messenger.send(msg)
                    return true
                } catch (e: Exception) {
                    // The remote service is gone; rebind and keep the command queued
                    this@WalletOOBServiceBinder.messenger = null
                    bindService()
                    return false
                }
            }
            bindService()
            return false
        }
    }

    private fun bindService() {
        Log.i(TAG, "bindService isConnecting : $isConnecting, messenger : $messenger")
        // Allows at most one bind at a time, and none while a Messenger is live.
        if (!isConnecting && messenger == null) {
            val intent = Intent("wallet.oobe.service.COMMAND")
            intent.setPackage("com.samsung.android.spay")

            Log.i(TAG, "bindService intent : $intent")
            var result = false
            try {
                result = context.bindService(intent, connection, Context.BIND_AUTO_CREATE)
                // Only a true result marks the bind pending; a false result or an exception leaves
                // the flag clear, so the next command retries binding.
                isConnecting = result
            } catch (e: Exception) {
                Log.e(TAG, "bindService exception : ${e.message}")
                e.printStackTrace()
            } finally {
                Log.i(TAG, "bindService result : $result")
            }
        }
    }

    private val callbackHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            Log.i(TAG, "handleMessage msg : $msg")
            // Codes not listed here, including the payment replies, fall to the default Handler
            // and reach no callback.
            when (msg.what) {
                Commands.PROVISIONING_COMPLETE -> onProvisioningComplete()
                Commands.PROVISIONING_ERROR -> onProvisioningError(msg.data)
                Commands.ADDING_ITEMS_COMPLETE -> onAddingItemsComplete()
                Commands.ADDING_ITEMS_ERROR -> onAddingItemsError(msg.data)
                else -> super.handleMessage(msg)
            }
        }
    }

    private fun onProvisioningComplete() {
        Log.i(TAG, "onProvisioningComplete")
        eventCallback?.onProvisioningCompleted()
    }

    private fun onProvisioningError(errorReason: Bundle) {
        // Bundle.getInt yields 0, equal to NO_ERROR, when the reply has no "reason" entry.
        val reason = errorReason.getInt("reason")
        Log.i(TAG, "onProvisioningError errorReason : $reason")
        // ALREADY_RUNNING is not reported to the callback
        if (reason != Errors.ALREADY_RUNNING) {
            eventCallback?.onProvisioningError(reason)
        }
    }

    private fun onAddingItemsComplete() {
        Log.i(TAG, "onAddingItemsComplete")
        eventCallback?.onAddingItemsCompleted()
    }

    private fun onAddingItemsError(errorReason: Bundle) {
        val reason = errorReason.getInt("reason")
        Log.i(TAG, "onAddingItemsError errorReason : $reason")
        eventCallback?.onAddingItemsError(reason)
    }

    /**
     * FIFO of command codes run one at a time, where the head is removed only on success. For
     * example, put(1000) then put(1001) while unbound: 1000 fails and triggers a bind, and both
     * codes stay queued; after connection the tick sends 1000, removes it and ticks again to send
     * 1001.
     */
    class SimpleQueue(private val handler: QHandler) {

        private val mainHandler = Handler(Looper.getMainLooper())

        fun interface QHandler {
            fun run(command: Int): Boolean
        }

        private val items: MutableList<Int> = ArrayList()

        fun clear() {
            items.clear()
        }

        fun put(command: Int) {
            items.add(command)
            tick()
        }

        @Synchronized
        private fun work() {
            if (!items.isEmpty()) {
                val data = items[0]
                if (handler.run(data)) {
                    // remove takes the Int as an element and drops its first occurrence, which is
                    // the head just run.
                    items.remove(data)
                    tick()
                }
            }
        }

        fun tick() {
            // Work always runs on the main looper, even when put is called from another thread.
            mainHandler.post {
                work()
            }
        }
    }

    fun startProvisioning() {
        Log.i(TAG, "startProvisioning")
        commandQueue.put(Commands.START_PROVISIONING)
    }

    fun stopProvisioning() {
        commandQueue.put(Commands.STOP_PROVISIONING)
    }

    fun startAddingItems() {
        Log.i(TAG, "startAddingItems")
        commandQueue.put(Commands.START_ADDING_ITEMS)
    }

    fun stopAddingItems() {
        commandQueue.put(Commands.STOP_ADDING_ITEMS)
    }

    fun setEventCallback(callback: WalletOOBBinderEventCallback?) {
        this.eventCallback = callback
    }

    /**
     * Leaves the singleton as if new, so the next command binds afresh; unbindService throws when
     * the connection is not bound, hence the empty catch.
     */
    fun purge() {
        commandQueue.clear()
        this.messenger = null
        this.isConnecting = false
        this.eventCallback = null
        try {
            context.unbindService(connection)
        } catch (e: Exception) {
        }
    }
}
