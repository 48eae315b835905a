/*
 * Routes each incoming message by its id to the one WatchFaceDataManagerResponse registered for it
 * in ResponseList. The id-to-handler map is built on the first handle call. A handler that is a
 * WatchFaceDataManagerResponseWithPostProcess also gets the optional onResponseProcessed callback,
 * and other handlers get only the context, the data and the device id. handle returns whether any
 * handler took the message.
 */
package com.samsung.android.companionservice.watchface.manager.datamanager

import com.google.android.gms.wearable.DataMap
import com.samsung.android.companionservice.ExcludeJacocoCoverageGenerated
import com.samsung.android.companionservice.watchface.manager.datamanager.constants.ResponseList
import com.samsung.android.companionservice.watchface.util.WFLog

@ExcludeJacocoCoverageGenerated
class WatchFaceDataManagerResponseHandler {

    private val tag = "WatchFaceDataManagerResponseHandler"

    /**
     * Built lazily, so a duplicate id in ResponseList is only found, and thrown, on the first
     * handle call.
     */
    private val mapResponseHandlers: Map<String, WatchFaceDataManagerResponse> by lazy { createResponseHandlerMap() }

    fun handle(context: WatchFaceDataManagerContext, msgId: String,
               dataMap: DataMap, deviceID: String,
               onResponseProcessed: ((String, Boolean, Any?) -> Unit)? = null): Boolean {
        // An unknown msgId gives null here, so handle returns false without logging or calling
        // anything.
        val res = mapResponseHandlers[msgId]
        return res?.let {
            WFLog.d(tag, "handle() : msgId=$msgId")
            when (it) {
                is WatchFaceDataManagerResponseWithPostProcess -> {
                    it.handleResponse(context, dataMap, deviceID, onResponseProcessed)
                }
                else -> {
                    it.handleResponse(context, dataMap, deviceID)
                }
            }
            true
        } ?: run {
            false
        }
    }

    companion object {
        /** The response handlers by message id, made on first use (StaticCallDispatcher's default id). */
        @JvmStatic
        fun createResponseHandlerMap(): Map<String, WatchFaceDataManagerResponse> {
            val tempMap: MutableMap<String, WatchFaceDataManagerResponse> = mutableMapOf()
            for (resp in ResponseList.get()) {
                // check throws IllegalStateException on a repeated msgID, so each id maps to
                // exactly one handler.
                check(!tempMap.containsKey(resp.msgID)) //check msgID
                tempMap[resp.msgID] = resp
            }
            return tempMap
        }
    }
}
