/*
 * Defers work until the companion service is connected. connect runs an initializer at once when
 * the connector reports itself available; otherwise it queues the initializer and starts a
 * connection, and the connection callback runs the queue in FIFO order once onConnected fires.
 * disconnect runs its initializer only while connected and drops it otherwise.
 */
package com.samsung.android.waterplugin.cmc.util

import com.hadoopz.MyDroidLib.orm.core.e_2
import com.samsung.android.companionservice.oobe.steps.watchupdate.DispatchingRunnable
import com.samsung.android.uhm.framework.ConnectionListener
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.cmc.log.Logger

object CompanionServiceConnectionHelper {
    private val TAG: String = "CompanionServiceConnectionHelper"

    // Initializers waiting until the companion service is connected
    private val dequeue = ArrayDeque<Runnable>()

    private fun connectCompanionService() {
        val mConnMgr = CompanionServiceClient.connector
        if (!mConnMgr.isAvailable) {
            Logger.w(TAG, "try connect to CompanionService")
            mConnMgr.addConnCallback(companionServiceConnectionCallback)
            mConnMgr.init2(e_2.s())
        }
    }

    // Runs the initializer now if the service is available, otherwise once it connects.
    fun connect(initializer: () -> Unit) {
        val mConnMgr = CompanionServiceClient.connector
        if (mConnMgr.isAvailable) {
            initializer()
        } else {
            // The initializer is wrapped in DispatchingRunnable with the value 20 and queued
            // before the connection attempt, so it is already in the queue when the queue is
            // drained.
            dequeue.addLast(DispatchingRunnable(initializer, 20))
            connectCompanionService()
        }
    }

    /** Runs a queued initializer, as the dispatcher queued by connect calls it. */
    @JvmStatic
    fun invokeCallback(initializer: () -> Unit) {
        initializer()
    }

    fun disconnect(initializer: () -> Unit) {
        val mConnMgr = CompanionServiceClient.connector
        if (mConnMgr.isAvailable) {
            initializer()
        }
    }

    private val companionServiceConnectionCallback =
        object : ConnectionListener {
            override fun onConnected() {
                Logger.w(TAG, "")
                // Runs queued work in insertion order until the queue is empty, so work that a run
                // adds to the queue during the loop is also run.
                while (!dequeue.isEmpty()) {
                    val r = dequeue.removeFirst()
                    r.run()
                }
            }

        }

}
