/*
 * Runs work on a fixed pool of five background threads and hands each result back on the main
 * thread through a Future. run() executes a Task and passes its non-null return value to
 * Future.done; waitFor() blocks a pool thread until release() or the timeout, then reports whether
 * it timed out. The caller attaches a Result with then() right after getting the Future. done()
 * waits up to 100 ms for that registration and, if a callback is set, posts onDone to the main
 * looper.
 */
package com.samsung.android.companionservice.service.pay.server

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit

object AsyncExecutor {
    var mHandler: Handler = Handler(Looper.getMainLooper())
    var mExecutorService: ExecutorService = Executors.newFixedThreadPool(5)
    abstract class Task<T> {
        abstract fun run(): T
    }

    abstract class Result<T> {
        abstract fun onDone(result: T)
    }

    class Future {
        private val mSyncObj = Any()
        /**
         * Released once by release(); waitFor(millis) acquires it, so the call returns early after
         * a release and otherwise after millis.
         */
        private val mWaitForSema = Semaphore(0)
        private val mInitWaitSema = Semaphore(0)
        var mResult: Result<Any>? = null
        var mIsRelease = false

        fun waitFor(millis: Long) {
            try {
                mWaitForSema.tryAcquire(1, millis, TimeUnit.MILLISECONDS)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }

        fun release() {
            // The flag is set under the lock before the semaphore is released, so isTimeout() read
            // after waking sees true.
            synchronized(mSyncObj) { mIsRelease = true }
            mWaitForSema.release()
        }

        fun isTimeout() : Boolean {
            synchronized(mSyncObj) {
                return !mIsRelease
            }
        }

        fun then(result: Result<Any>): Future {
            mResult = result
            mInitWaitSema.release()
            return this
        }

        private fun waitForResultCallbackIfNecessary() {
            try {
                // Wait briefly for then() to register the result callback
                mInitWaitSema.tryAcquire(1, 100, TimeUnit.MILLISECONDS)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }

        fun done(result: Any) {
            waitForResultCallbackIfNecessary()
            if (mResult != null) {
                // If then() was not called within the 100 ms wait, mResult is null and the result
                // is not delivered.
                mHandler.post { mResult!!.onDone(result) }
            }
        }
    }

    fun waitFor(millis: Long): Future {
        val future = Future()
        mExecutorService.execute {
            future.waitFor(millis)
            // Passes true when the wait ended without release(), that is, on timeout.
            future.done(future.isTimeout())
        }
        return future
    }

    fun run(task: Task<*>): Future {
        val future = Future()
        mExecutorService.execute {
            future.done(task.run()!!)
        }
        return future
    }
}
