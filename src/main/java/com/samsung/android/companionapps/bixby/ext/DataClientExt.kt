/*
 * Writes a data item through the Wearable DataClient, then suspends until a data change arrives
 * whose URI path equals path, and returns that item as a DataMapItem.
 */
package com.samsung.android.companionapps.bixby.ext

import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.DataEventBuffer
import com.google.android.gms.wearable.DataMapItem
import com.google.android.gms.wearable.PutDataRequest
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun DataClient.awaitDataItem(
    dataRequest: PutDataRequest,
    path: String
): DataMapItem {
    return suspendCancellableCoroutine { continuation ->
        val listener = object : DataClient.OnDataChangedListener {
            override fun onDataChanged(dataEvents: DataEventBuffer) {
                val dataMapItem = dataEvents.asSequence()
                    .find { event -> event.dataItem.uri.path == path }
                    ?.let {
                        DataMapItem.fromDataItem(it.dataItem)
                    }
                if (dataMapItem != null) {
                    // Events for other paths leave the listener in place. The first match resumes
                    // the caller and removes the listener, and safeResume skips any later match.
                    continuation.safeResume(dataMapItem)
                    this@awaitDataItem.removeListener(this)
                }
            }
        }
        // The listener is added before the put so that it can see the change this put causes.
        this.addListener(listener)
        this.putDataItem(dataRequest)
        // On cancellation only the listener is removed. The putDataItem task is neither awaited
        // nor cancelled.
        continuation.invokeOnCancellation {
            this.removeListener(listener)
        }
    }
}
