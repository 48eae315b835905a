/*
 * Builds and sends Wearable data-layer items. getDataMap creates an urgent request stamped with
 * the current time, the put helpers add fields to it, and dataItemSuccessStatus submits it and
 * attaches result listeners.
 */
package com.samsung.android.companionapps.gallery.transfer

import android.content.Context
import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.PutDataMapRequest
import com.google.android.gms.wearable.Wearable
import com.samsung.android.companionapps.gallery.utils.Log
import java.util.Date

object DataMapRequest {
    /**
     * The put runs asynchronously. On success the item is logged after MSG and passed to action if
     * one was given. A failure listener that reports through reportSendError is added only when
     * isHandleError is true. context must not be null.
     */
    fun dataItemSuccessStatus(
        dataMap: PutDataMapRequest,
        context: Context?,
        MSG: String,
        tag: String,
        isHandleError: Boolean,
        action: ((DataItem) -> Unit)? = null
    ) {
        val dataItemTask = Wearable
            .getDataClient(context!!)
            .putDataItem(dataMap.asPutDataRequest())
        Log.i(tag, dataItemTask.toString())
        val onSuccess: (DataItem) -> Unit = { dataItem ->
            Log.i(tag, MSG + dataItem)
            action?.invoke(dataItem)
        }
        dataItemTask.addOnSuccessListener { onSuccess(it) }
        if (isHandleError) {
            dataItemTask.addOnFailureListener { exception -> reportSendError(exception) }
        }
    }

    /** The put failed (also DispatchingCallback 17). */
    @JvmStatic
    fun reportSendError(exception: Exception) {
        HandleSendError.handleError(exception)
    }

    /** TaskSuccessCallback's other modes: the put's result goes to the function it was made with. */
    @JvmStatic
    fun notifySuccess(function: Function1<Any?, Any?>, value: Any?) {
        function.invoke(value)
    }

    fun getDataMap(name: String): PutDataMapRequest {
        val bvcDataMap = PutDataMapRequest.create(name)
        // The timestamp makes each put differ from the last, so the data layer sees even a
        // repeated request as a change.
        bvcDataMap.dataMap.putLong("time", Date().time)
        bvcDataMap.setUrgent()
        return bvcDataMap
    }

    fun putIndexIntoDataMap(dataMap: PutDataMapRequest, index: Int) {
        dataMap.dataMap.putInt("index", index)
    }

    fun putIntoDataMapManualOrAutoRequest(
        dataMap: PutDataMapRequest,
        duplicateList: Array<String>,
        listName: String
    ) {
        val map = dataMap.dataMap
        map.putStringArray(listName, duplicateList)
        // listsize stores the array length next to it, for example 3 for a three-name list.
        map.putInt("listsize", duplicateList.size)
    }

    fun putNumFileReceive(dataMap: PutDataMapRequest, numFileCnt: Int) {
        dataMap.dataMap.putInt("numFileReceive", numFileCnt)
    }
}
