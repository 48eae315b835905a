package com.samsung.android.companionservice.budscontroller.util

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import java.util.concurrent.Executor

/**
 * A Handler on a background thread of its own, named for its user: work posted to it runs there
 * in order. It is also the Executor that task listeners are delivered on.
 */
class WorkerHandler private constructor(looper: Looper) : Handler(looper), Executor {

    /** The main thread's handler, for work that must leave the worker. */
    val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    override fun execute(command: Runnable) {
        post(command)
    }

    /** Runs the block now when called on the worker thread, else posts it there. */
    fun runOnWorker(block: Runnable) {
        if (Looper.myLooper() == looper) block.run() else post(block)
    }

    companion object {
        @JvmStatic
        fun createWorkerHandler(name: String): WorkerHandler {
            val thread = HandlerThread(name).apply { start() }
            return WorkerHandler(thread.looper)
        }
    }
}
