/*
 * Sends a byte payload to one device on a caller-chosen message path by setting the context and
 * path first, then running the inherited retry loop, whose outcome reaches the listener.
 */
package com.samsung.android.companionservice.watchface.message.sender

import android.content.Context
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.watchface.transaction.WatchFaceMessageSender
import com.samsung.android.companionservice.watchface.util.TAG

class RetryByteMessageSender(
    val context: Context,
    listener: WatchFaceMessageSender.OnSentListener? = null
) : RetryAbleMessageSender(listener) {
    fun sendBytes(deviceId: String, data: ByteArray, path: String) {
        LogHelper.logConcat("send ", deviceId, ", ", path, TAG)
        setContext(context)
        // This must come before sendRetryAble, because send reads MESSAGE_PATH once, when it is
        // called, and uses that path for every attempt.
        setMessagePath(path)
        this.sendRetryAble(deviceId, data)
    }
}
