/*
 * Turns a power-saving-mode message from a watch node into a local broadcast that carries a
 * low-power value and the node id. processData hands the stored message event to onHandleRequest.
 * That method uses isOverWatchR on the source node to choose how to read the value, then calls one
 * of two sendBroadcastForPSM overloads, which send the same intent. onDataChange is empty, so this
 * command's only output is the broadcast.
 */
package com.samsung.android.companionservice.watchstatus.devicecare.common.command

import android.content.Context
import android.content.Intent
import android.os.IInterface
import android.util.Log
import com.google.android.gms.wearable.MessageEvent
import com.samsung.android.companionservice.watchstatus.devicecare.common.command.base.MessageTypeCmd
import com.samsung.android.companionservice.watchstatus.devicecare.common.message.Message
import com.samsung.android.companionservice.watchstatus.devicecare.common.message.MessageFactory
import com.samsung.android.companionservice.watchstatus.devicecare.common.message.PsmMessage
import com.samsung.android.companionservice.watchstatus.devicecare.common.util.DeviceCareCompanionUtils
import java.util.concurrent.ConcurrentHashMap

class PsmMessageResponseCmd constructor(
    context: Context,
    message: Message,
    messageEvent: MessageEvent,
    callbackList: ConcurrentHashMap<String, IInterface>
) : MessageTypeCmd(context, message, messageEvent, callbackList) {

    override var TAG = "DC.Cmd.PsmMessageResponseCmd"
    /**
     * Reads the payload bytes as text and parses them as a decimal integer, so the bytes of "1"
     * give 1; a non-numeric payload makes toInt throw NumberFormatException, which is not caught
     * here.
     */
    private fun sendBroadcastForPSM(messageEvent: MessageEvent) {
        val data = String(messageEvent.data).toInt()
        Log.d(TAG, "data : $data")
        // With a null mContext no broadcast is sent, yet the info log below still reports one.
        mContext?.sendBroadcast(Intent("com.samsung.android.wear.settings.action.WATCH_PSM_CHANGED").apply {
            putExtra("isLowPower", data)
            putExtra("nodeId", messageEvent.sourceNodeId)
        })
        Log.i(
            TAG,
            "sendBroadcast com.samsung.android.wear.settings.action.WATCH_PSM_CHANGED isLowPower : $data"
        )
    }

    /**
     * Sends the same broadcast as the other overload, but here the value arrives already parsed
     * and the node id arrives as a plain string.
     */
    private fun sendBroadcastForPSM(data: Int, messageEvent: String) {
        Log.d(TAG, "data : $data")
        mContext?.sendBroadcast(Intent("com.samsung.android.wear.settings.action.WATCH_PSM_CHANGED").apply {
            putExtra("isLowPower", data)
            putExtra("nodeId", messageEvent)
        })
        Log.i(
            TAG,
            "sendBroadcast com.samsung.android.wear.settings.action.WATCH_PSM_CHANGED isLowPower : $data"
        )
    }

    override fun onDataChange(item: IInterface) {
    }

    private fun onHandleRequest(messageEvent: MessageEvent) {
        // The source node id alone decides whether the payload is read through MessageFactory or
        // parsed directly as text.
        if(DeviceCareCompanionUtils.isOverWatchR(messageEvent.sourceNodeId)){
            // The cast throws ClassCastException if the factory returns another Message type for
            // this message id.
            val message = MessageFactory.createMessageByMsgId(
                MessageFactory.getMsgId(messageEvent),
                messageEvent
            ) as PsmMessage
            sendBroadcastForPSM(message.extraData, messageEvent.sourceNodeId)
        }
        else{
            sendBroadcastForPSM(messageEvent)
        }
    }

    override fun processData() {
        // With no message event, nothing is broadcast.
        mMessageEvent?.let {
            onHandleRequest(it)
        }
    }
}
