package com.samsung.android.companionservice.watchface.message.sender

import com.samsung.android.companionservice.watchface.message.RequestType
import com.samsung.android.companionservice.watchface.transaction.WatchFaceMessageSender
import com.samsung.android.companionservice.watchface.util.TAG
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.plugin.sharedlib.settings.lib.kotlin.coroutines.easycoroutine.toBackground
import com.samsung.android.plugin.sharedlib.settings.lib.kotlin.coroutines.easycoroutine.toHandler
import com.samsung.android.plugin.sharedlib.settings.lib.kotlin.coroutines.handler.CoroutineHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.newSingleThreadContext
import kotlinx.coroutines.withTimeout

/**
 * One shared thread runs every send from every instance, so their retry loops run one after
 * another.
 */
private val dispatcher = newSingleThreadContext("MessageSenderDispatcher")
@Suppress("EXPERIMENTAL_API_USAGE")
internal val SenderCoroutineHandler = CoroutineHandler(CoroutineScope(dispatcher))

open class RetryAbleMessageSender(
    val listener: WatchFaceMessageSender.OnSentListener? = null
) : WatchFaceMessageSender() {

    private fun send(
        deviceId: String,
        data: ByteArray,
        maxRetryCount: Int = 3,
        retryDelayMS: Long = 3000L,
        timeoutMS: Long = 3000L,
        onResult: (Boolean) -> Unit
    ) {
        WFLog.d(TAG, "send $deviceId, $maxRetryCount")
        // Every attempt goes on the path set when the send was asked for, not a later one.
        val path = MESSAGE_PATH
        toHandler(SenderCoroutineHandler) {
            var sent = false
            val channel = Channel<Boolean>()
            var retryCount = 0
            // maxRetryCount counts total attempts, not retries after the first. With zero, nothing
            // is sent and onResult gets false.
            while (!sent && retryCount < maxRetryCount) {
                sendOnMessage(
                    deviceId,
                    data,
                    object : OnSentListener {
                        override fun onResult(result: Boolean) {
                            WFLog.d(TAG, "onResult $result, $retryCount")
                            // The callback hands its result over in the background instead of
                            // suspending the calling thread until the loop receives it, on its own
                            // job: a result that comes after the loop gave up and closed the channel
                            // fails alone instead of cancelling the shared sender's loop.
                            toBackground { channel.send(result) }
                        }
                    },
                    path
                )
                // A timeout or any other exception counts as a failed attempt. With the defaults,
                // giving up takes up to 3 × (3000 + 3000) ms = 18 s.
                sent = try {
                    withTimeout(timeoutMS) { channel.receive() }
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
                WFLog.d(TAG, "sent $sent, $retryCount")
                if (!sent) delay(retryDelayMS)
                retryCount++
            }
            channel.close()
            onResult(sent)
        }
    }

    fun sendRequest(request: RequestType, onResult: (Boolean) -> Unit) =
        send(request.to, request.payload, onResult = onResult)

    fun sendRetryAble(
        deviceId: String,
        data: ByteArray
    ) =
        send(deviceId = deviceId, data = data, onResult = { notifyListener(this, it) })

    companion object {
        /** The retry loop's outcome goes to the sender's listener, if it has one. */
        @JvmStatic
        fun notifyListener(sender: RetryAbleMessageSender, result: Boolean) {
            sender.listener?.onResult(result)
        }
    }
}
