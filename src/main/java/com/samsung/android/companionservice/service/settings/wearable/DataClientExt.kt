/*
 * Extension helpers that read and write Wearable data items, either asynchronously with a callback
 * or by blocking for a bounded time. The async variants attach listeners to the returned Task, and
 * the callback runs only on success. Failure and cancellation are only logged. The sync variants
 * hand the work to DataItemCallable through runOnNotMainThread, wrap everything in runCatching and
 * return null on any exception.
 */
package com.samsung.android.companionservice.service.settings.wearable

import android.net.Uri
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.PutDataRequest
import com.samsung.android.plugin.sharedlib.settings.log.getLog
import com.samsung.android.plugin.sharedlib.settings.util.android.thread.runOnNotMainThread
import java.util.concurrent.TimeUnit

/**
 * Timeout in milliseconds that both sync calls use when none is passed.
 */
private const val DEFAULT_TIMEOUT: Long = 500L

fun DataClient.getDataItemAsync(
    uri: Uri,
    callback: (resultDataItem: DataItem?) -> Unit
) {
    val task = getDataItem(uri)
    // The success listener runs on the main-thread executor, so callback always runs on the main
    // thread.
    task.addOnSuccessListener(TaskExecutors.MAIN_THREAD) { invokeGetDataItemCallback(callback, it) }
    task.addOnFailureListener(TaskExecutors.MAIN_THREAD) { logGetDataItemAsyncException(it) }
    // No executor is passed here, so the Tasks default listener executor runs it, and callback is
    // never invoked.
    task.addOnCanceledListener { logGetDataItemCancelled() }
}

fun invokeGetDataItemCallback(callback: (resultDataItem: DataItem?) -> Unit, result: Any?) {
    // The nullable cast lets a null result reach callback as null.
    callback(result as DataItem?)
}

fun logGetDataItemAsyncException(e: Exception) {
    printErr("getDataItemAsync() : Exception : $e")
}

fun logGetDataItemCancelled() {
    printErr("getDataItemAsync() : Cancelled")
}

fun DataClient.getDataItemSync(
    uri: Uri,
    timeout: Long = DEFAULT_TIMEOUT
): DataItem? {
    // A timeout, an interruption or a failed cast is logged and turned into null, so a caller
    // cannot tell a missing item from a failure.
    return kotlin.runCatching {
        // Blocking wait for the task, kept off the main thread
        val result = runOnNotMainThread(DataItemCallable(this, uri, timeout, 0))
        result as DataItem?
    }.onFailure { printErr("getDataItemSync() : Exception : $it") }.getOrNull()
}

fun DataClient.putDataItemAsync(
    request: PutDataRequest,
    callback: (resultDataItem: DataItem?) -> Unit
) {
    val task = putDataItem(request)
    task.addOnSuccessListener(TaskExecutors.MAIN_THREAD) { invokePutDataItemCallback(callback, it) }
    task.addOnFailureListener(TaskExecutors.MAIN_THREAD) { logPutDataItemException(it) }
    task.addOnCanceledListener { logPutDataItemCancelled() }
}

fun invokePutDataItemCallback(callback: (resultDataItem: DataItem?) -> Unit, result: Any?) {
    // Unlike the get path, the cast is to non-null DataItem, so a null result throws here instead
    // of reaching callback.
    callback(result as DataItem)
}

fun logPutDataItemException(e: Exception) {
    printErr("putDataItemAsync() : Exception : $e")
}

fun logPutDataItemCancelled() {
    printErr("putDataItemAsync() : Cancelled")
}

fun DataClient.putDataItemSync(
    request: PutDataRequest,
    timeout: Long = DEFAULT_TIMEOUT
): DataItem? {
    return kotlin.runCatching {
        // Blocking wait for the task, kept off the main thread
        val result = runOnNotMainThread(DataItemCallable(this, request, timeout, 1))
        result as DataItem?
    }.onFailure { printErr("putDataItemSync() : Exception : $it") }.getOrNull()
}

/** Waits up to timeout ms for the data item at uri; DataItemCallable runs it off the main thread. */
fun awaitDataItem(client: DataClient, uri: Uri, timeout: Long): DataItem? =
    Tasks.await(client.getDataItem(uri), timeout, TimeUnit.MILLISECONDS)

/** Waits up to timeout ms for request to be written; DataItemCallable runs it off the main thread. */
fun awaitPutDataItem(client: DataClient, request: PutDataRequest, timeout: Long): DataItem? =
    Tasks.await(client.putDataItem(request), timeout, TimeUnit.MILLISECONDS)

/**
 * Every error from this file is logged under the tag "DataClientExt".
 */
private fun printErr(str: Any?) {
    getLog().e("DataClientExt", str.toString())
}
