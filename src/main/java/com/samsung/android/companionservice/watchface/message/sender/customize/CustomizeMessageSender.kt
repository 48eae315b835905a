/*
 * Gives every sender in this package one send route: each call sets the stored context and the
 * fixed message path, then hands the device id and bytes to sendRetryAble from
 * RetryAbleMessageSender.
 */
package com.samsung.android.companionservice.watchface.message.sender.customize

import android.content.Context
import com.samsung.android.companionservice.watchface.message.sender.RetryAbleMessageSender
import com.samsung.android.companionservice.watchface.transaction.WatchFaceMessageSender

open class CustomizeMessageSender(val context: Context, listener: WatchFaceMessageSender.OnSentListener? = null) :
    RetryAbleMessageSender(listener) {
    fun send(deviceId: String, data: ByteArray) {
        setContext(context)
        setMessagePath("/w_module_watchface/msg")
        sendRetryAble(deviceId, data)
    }
}
