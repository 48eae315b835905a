/*
 * Runs each request on a new CloudTask thread, so execute returns at once. executeInBackground
 * calls request.execute on that thread, logging the thread at start and end.
 */
package com.samsung.wearable.cloudhelper.basic

import android.util.Log

object RequestManager {
    private val TAG = "CloudHelper_" + RequestManager::class.simpleName

    fun execute(request: Request) {
        val task = CloudTask { executeInBackground(request) }
        task.start()
    }

    /** The request's run on the task's thread. */
    @JvmStatic
    fun executeInBackground(request: Request) {
        Log.d(TAG, "execute() -- start (" + Thread.currentThread())
        request.execute()
        Log.d(TAG, "execute() -- end (" + Thread.currentThread())
    }
}
