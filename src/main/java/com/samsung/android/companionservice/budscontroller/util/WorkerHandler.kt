package com.samsung.android.companionservice.budscontroller.util

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference

/**
 * A Handler on a background thread of its own, named for its user: work posted to it runs there
 * in order. It is also the Executor that task listeners are delivered on.
 */
class WorkerHandler private constructor(looper: Looper) : Handler(looper), Executor {

    /** The main thread's handler, for work that must leave the worker. */
    val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /** Tasks handed to execute, run in order by WorkerHandlerTask (kind 1). */
    private val queuedTasks = ConcurrentLinkedQueue<Runnable>()

    /** The task given to schedule and not yet run (WorkerHandlerTask kind 0); a newer one replaces it. */
    private val scheduledTask = AtomicReference<Runnable?>()

    override fun execute(command: Runnable) {
        queuedTasks.add(command)
        post(WorkerHandlerTask(this, 1))
    }

    /** Runs block on the worker after delayMs; a block scheduled before and not yet run is dropped. */
    fun schedule(block: Runnable, delayMs: Long) {
        scheduledTask.set(block)
        postDelayed(WorkerHandlerTask(this, 0), delayMs)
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

        @JvmStatic
        fun runScheduledTask(handler: WorkerHandler) {
            handler.scheduledTask.getAndSet(null)?.run()
        }

        @JvmStatic
        fun runQueuedTask(handler: WorkerHandler) {
            handler.queuedTasks.poll()?.run()
        }
    }
}
