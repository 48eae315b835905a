/*
 * Keeps one companion service interface and a queue of connection listeners waiting for it.
 * Callers queue listeners with addConnCallback and then call init2. init2 binds the service when
 * none is held, or posts message 0 at once when one is. CompanionServiceConnection stores the
 * interface in companionService and also posts message 0. On message 0, handleMessage drains the
 * queue and calls onConnected on each listener.
 */
package com.samsung.android.uhm.framework

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.util.Pair
import com.google.android.gms.internal.smartdevice.q
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionservice.aidl.ICompanionServiceInterface
import java.util.ArrayDeque

abstract class HostManagerConnector : Handler.Callback {
    val tag = HostManagerConnector::class.java.simpleName
    val connCallbackQueue = ArrayDeque<Pair<ConnectionListener, Int>>()
    val callbackHandler = q(this, Looper.getMainLooper(), 7)
    val serviceConnection = CompanionServiceConnection(this)

    @JvmField
    var companionService: ICompanionServiceInterface? = null
    /**
     * Read-only alias of companionService, so both names always see the same interface.
     */
    val mICompanionService: ICompanionServiceInterface?
        get() = companionService

    /** isAvailable() for the callers that read it as a property. */
    val isAvailable: Boolean
        /**
         * Renames the getter on the JVM so it does not clash with the isAvailable() function,
         * which has the same JVM signature.
         */
        @JvmName("isAvailableValue")
        get() = isAvailable()

    fun isAvailable(): Boolean {
        Log.d(tag, MessageLog.concatWithBoolean("IsAvailable() : ", companionService != null))
        return companionService != null
    }

    /**
     * Message 0 (posted on the main looper once the service is bound): each queued callback runs
     * once, in queue order.
     */
    override fun handleMessage(msg: Message): Boolean {
        // Any other what value is ignored but is still reported as handled by returning true.
        if (msg.what == 0) {
            while (true) {
                // poll returns null on an empty deque, which ends the loop. A listener queued from
                // inside onConnected is run in this same drain, while one queued later waits for
                // the next message 0.
                val entry = connCallbackQueue.poll() ?: break
                entry.first.onConnected()
            }
        }
        return true
    }

    fun addConnCallback(cb: ConnectionListener) {
        // addLast inserts at the tail of the deque; each entry starts with 0 as its Int value.
        connCallbackQueue.addLast(Pair(cb, 0))
        Log.d(tag, "addConnCallbackToQ() mConnCallbackQ = $connCallbackQueue")
    }

    @Synchronized
    fun init2(context: Context?) {
        Log.d(tag, "iu::init()::mIUHostManager = $companionService context : $context")
        context?.let {
            // With no interface held, only the bind starts here. Queued listeners run later, when
            // onServiceConnected posts message 0.
            if (companionService == null) {
                val intent = Intent("com.samsung.android.hostmanager.service.IUWRHostManager")
                // setPackage limits the intent to a service in the caller's own package.
                intent.setPackage(it.packageName)
                it.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
            } else {
                Log.e(tag, "init():: hostmanager is already bound, pop the callback Q...")
                Log.d(tag, "startCallingListener() starts..")
                Message.obtain(callbackHandler, 0).sendToTarget()
            }
        } ?: let { Log.e(tag, "init()::context is null") }
    }

}
