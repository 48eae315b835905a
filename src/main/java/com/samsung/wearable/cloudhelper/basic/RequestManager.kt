package com.samsung.wearable.cloudhelper.basic

import android.util.Log

object RequestManager {
    private val TAG = "CloudHelper_" + RequestManager::class.simpleName

    fun execute(request: Request) {
        // If request.execute() throws, that thread ends and the end log is skipped.
        val task = CloudTask {
            Log.d(TAG, "execute() -- start (" + Thread.currentThread())
            request.execute()
            Log.d(TAG, "execute() -- end (" + Thread.currentThread())
        }
        task.start()
    }
}
