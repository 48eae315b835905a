/*
 * Handles messages for the capability exchange handler. When msg.what equals the
 * CAPABILITY_EXCHANGE_DONE code, the String in msg.obj goes to the listener's
 * onCapabilityExchangeDone. Every message then passes to the base handler.
 */
package com.samsung.android.companionservice.capability

import android.os.Message

import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.wreventhandler.base.BaseEventHandler
import com.samsung.android.wreventhandler.base.EventHandlerListener

class CapabilityEventHandler : BaseEventHandler() {
    private var TAG = "CapabilityEventHandler"

    init {
        this.id = CapabilityExchageConst.CAPABILITY_EXCHANGE_EVENT_HANDLER_ID
    }

    override fun handleMessage(msg: Message) {
        HMLog.i(TAG, "handleMessage() listener : " + listener + ", msg.what : " + msg.what)
        // The cast runs for every message code, so a listener that does not implement
        // CapabilityEventHandlerListener makes it throw even for other events.
        val listener = listener as CapabilityEventHandlerListener
        if (msg.what == CapabilityExchageConst.Event.CAPABILITY_EXCHANGE_DONE.message) {
            val btAddress = msg.obj as String
            HMLog.i(TAG, "handleMessage() btAddress : $btAddress")
            listener.onCapabilityExchangeDone(btAddress)
        }
        super.handleMessage(msg)
    }

    interface CapabilityEventHandlerListener : EventHandlerListener {
        fun onCapabilityExchangeDone(btAddress: String)
    }
}
