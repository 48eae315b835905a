/*
 * Runs tasks on a shared pool of five worker threads and delivers their results on the main
 * thread. run() submits a Task and returns a Future at once. The worker then passes the task's
 * value to done(), which waits up to 100 ms for a Result registered through then() before posting
 * onDone to the main-looper handler. waitFor() instead parks a worker until release() is called or
 * the time runs out, then reports whether it timed out. Callers should call then() promptly, since
 * a Result registered after done() has checked mResult never receives the value.
 */
package com.samsung.android.companionservice.service.pay.service

import android.os.Handler
import android.os.Looper
import com.samsung.android.companionservice.log.Log
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit

object AsyncExecutor {
    private const val TAG = "AsyncExecutor"

    /**
     * The pool is fixed at five threads, so at most five tasks or waitFor() waits run at once and
     * the rest queue.
     */
    private var mExecutorService: ExecutorService = Executors.newFixedThreadPool(5)
    /**
     * Posting through this main-looper handler means every onDone callback runs on the UI thread.
     */
    var mHandler = Handler(Looper.getMainLooper())


    abstract class Task<T> {
        abstract fun run(): T
    }

    abstract class Result<T> {
        abstract fun onDone(`object`: T)
    }

    class Future internal constructor() {
        /**
         * Starts with no permits; then() releases one so that done() can stop waiting early.
         */
        private val mInitWaitSema = Semaphore(0)
        private var mResult: Result<in Any>? = null
        fun then(result: Result<in Any>): Future {
            mResult = result
            mInitWaitSema.release()
            return this
        }

        private val mSyncObj = Any()
        /**
         * Set by release() under mSyncObj. If it is still false after waitFor's wait, no release
         * came in time.
         */
        private var mIsRelease = false
        fun isTimeout(): Boolean {
            synchronized(mSyncObj) { return !mIsRelease }
        }

        private val mWaitForSema = Semaphore(0)
        fun waitFor(ms: Long) {
            try {
                // The return value is ignored, so this returns on a permit or after ms
                // milliseconds, whichever comes first.
                mWaitForSema.tryAcquire(1, ms, TimeUnit.MILLISECONDS)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }

        fun release() {
            synchronized(mSyncObj) { mIsRelease = true }
            mWaitForSema.release()
        }

        // Gives the caller a short moment to register a result callback via then()
        private fun waitForResultCallbackIfNecessary() {
            try {
                mInitWaitSema.tryAcquire(1, 100, TimeUnit.MILLISECONDS)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }

        fun done(`object`: Any?) {
            Log.d(TAG, "done " + `object`)
            // Lets a then() call that comes shortly after run() still get the value, for example a
            // task done in 10 ms and then() called at 50 ms.
            waitForResultCallbackIfNecessary()
            if (mResult != null) {
                Log.d(TAG, "done1 " + `object`)
                mHandler.post {
                    // A null task value is dropped inside the posted block, so onDone never
                    // receives null.
                    if (`object` != null) {
                        mResult!!.onDone(`object`)
                    }
                }
            }
        }
    }

    fun run(task: Task<Any?>): Future {
        Log.d(TAG, "run $task")
        val future = Future()
        mExecutorService.execute {
            Log.d(TAG, "wrapperRunnable $task")
            future.done(task.run())
        }
        return future
    }

    fun waitFor(ms: Long): Future {
        val future = Future()
        mExecutorService.execute {
            future.waitFor(ms)
            // Passes true when release() did not come within ms, otherwise false.
            future.done(future.isTimeout())
        }
        return future
    }
}
