/*
 * Delivers watch-face event requests to the listener on the looper's thread, optionally after a
 * delay. request posts a message carrying the request, handleMessage unwraps it for the listener,
 * and destroy discards anything still queued.
 */
package com.samsung.android.companionservice.watchface.queue

import android.os.Handler
import android.os.Looper
import android.os.Message

import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.watchface.model.WatchFaceEventRequest

class EventRequestQueueHandler(looper: Looper, val listener: (WatchFaceEventRequest) -> Unit) :
    Handler(looper) {

    private val TAG = "EventRequestQueueHandler"

    fun request(request: WatchFaceEventRequest, timePeriod: Long = 0) {
        val message = Message.obtain()
        // what carries the event's ordinal, which handleMessage only logs; the listener gets its
        // request through obj.
        message.what = request.eventId.ordinal
        message.obj = request
        sendMessageDelayed(message, timePeriod)
    }

    fun destroy() {
        removeCallbacksAndMessages(null)
    }

    override fun handleMessage(msg: Message) {
        LogHelper.logIntWithPrefix(msg.what, "handleMessage() : ", TAG)
        listener.invoke(msg.obj as WatchFaceEventRequest)
    }

}
