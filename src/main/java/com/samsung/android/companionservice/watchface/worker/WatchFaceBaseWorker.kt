/*
 * Base coroutine worker for the watch face workers: its own doWork simply succeeds, and subclasses
 * override it. mContext starts as the constructor's context and can be swapped with setContext.
 * setOutPutData packs a reason code and the watch face identity into Data under the key constants
 * declared in the companion, which subclasses also use to read their input.
 */
package com.samsung.android.companionservice.watchface.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.samsung.android.companionservice.ExcludeJacocoCoverageGenerated

open class WatchFaceBaseWorker(cont: Context, param: WorkerParameters) : CoroutineWorker(cont, param) {
    var mContext: Context? = cont

    @ExcludeJacocoCoverageGenerated
    override suspend fun doWork(): Result {
        return Result.success()
    }

    fun setContext(cont: Context) {
        mContext = cont
    }

    open fun setOutPutData(reason: Int, pn: String, cn: String, fid: Int): Data {
        return workDataOf(
                OUT_REASON to reason,
                WF_PACKAGE to pn,
                WF_CLASS to cn,
                WF_FAVORITE_ID to fid
        )
    }

    companion object {
        const val TAG = "WfWorkerBase"
        const val OUT_REASON = "out_reason"
        const val OUT_UUID = "out_uuid"
        const val OUT_KEY = "out_key"
        const val OUT_WATCHFACE = "out_watchface"
        const val WF_PACKAGE = "packageName"
        const val WF_CLASS = "className"
        const val WF_FAVORITE_ID = "favoriteId"
        const val WF_DEVICE_ID = "deviceId"
    }
}
