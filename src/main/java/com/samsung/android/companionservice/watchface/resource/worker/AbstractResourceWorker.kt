/*
 * Base for workers that each handle one incoming watch-face resource message: a worker holds the
 * message's DataMap and an id, and subclasses put their handling in run. Callers invoke work,
 * which logs the package name read from the DataMap and then calls run on a coroutine, so by
 * default run executes on an IO thread.
 */
package com.samsung.android.companionservice.watchface.resource.worker

import android.content.Context
import com.google.android.gms.wearable.DataMap
import com.samsung.android.companionservice.watchface.manager.datamanager.util.WatchFaceDataMapExtension
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.companionservice.watchface.util.WatchFaceDumpUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class AbstractResourceWorker(
    private val workerId: String,
    val context: Context,
    val dataMap: DataMap
) {
    abstract fun run(deviceId: String)

    fun setHistoryDump(fileName: String, key: String, data: String) {
        WatchFaceDumpUtil.setHistoryDump(context, fileName, key, data)
    }

    val id: String
        get() = workerId

    /**
     * Each call without a scope builds a fresh IO scope that this class does not keep; pass a
     * scope to tie the work to a lifecycle.
     */
    fun work(deviceId: String, scope: CoroutineScope = CoroutineScope(Dispatchers.IO)) {
        scope.launch {
            WFLog.w(TAG, WatchFaceDataMapExtension.getPackageName(dataMap) + " run")
            run(deviceId)
        }
    }

    companion object {
        private const val TAG = "AbstractResourceWorker"
        val MESSAGE_PATH: String= "messagePath"
    }
}
