package com.samsung.android.companionapps.gallery.datamodel

import android.content.Context
import com.google.android.gms.wearable.PutDataMapRequest
import com.google.android.gms.wearable.Wearable
import com.samsung.android.companionapps.gallery.utils.Log
import java.util.Date

object DataMapRequest {

    fun dataItemSuccessStatus(
        dataMap: PutDataMapRequest, context: Context?,
        MSG: String, tag: String
    ) {
        // Throws NullPointerException when context is null, so callers must always pass one.
        val putDataTask = Wearable.getDataClient(context!!).putDataItem(dataMap.asPutDataRequest())
        Log.i(tag, putDataTask.toString())
        putDataTask.addOnSuccessListener { dataItem -> handleRequestResult(tag, MSG, dataItem) }
    }

    /** The put succeeded: the message and the stored item are logged (DelegatingInvoker 5). */
    @JvmStatic
    fun handleRequestResult(tag: String, message: String, dataItem: Any?): Any {
        Log.i(tag, message + dataItem)
        return Unit
    }

    /** DispatchingListener's kind 17: the put's result goes to the DelegatingInvoker it was made with. */
    @JvmStatic
    fun invokeCallback(function: Function1<Any?, Any?>, result: Any?) {
        function.invoke(result)
    }

    /****   Create a urgent data map request on the given path, stamped with the current time  ****/
    fun getDataMap(name: String): PutDataMapRequest {
        val dataMap = PutDataMapRequest.create(name)
        // A fresh timestamp makes each put differ, so the item counts as changed even when other
        // values repeat.
        dataMap.dataMap.putLong("time", Date().time)
        dataMap.setUrgent()
        return dataMap
    }
}
