/*
 * Serializes a MsgHeader to JSON and delivers it to a Wear OS node, either as one MessageClient
 * message or by writing to a ChannelClient output stream. sendMessage resolves the destination
 * node, builds the path from a base prefix plus the message id, and hands off to send, which picks
 * the transport. Each transport wraps the Play services Task callbacks in a cancellable coroutine
 * bounded by withTimeout, one second by default. Failures inside the transports, including
 * timeouts, are caught and logged in send rather than passed to the caller.
 */
package com.samsung.android.companionapps.musicsettings.message

import android.content.Context
import com.google.android.gms.wearable.ChannelClient
import com.google.android.gms.wearable.Wearable
import com.google.gson.Gson
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.musicsettings.debug.DEV
import com.samsung.android.companionapps.musicsettings.debug.Logger
import com.samsung.android.companionapps.musicsettings.debug.toPrivacy
import com.samsung.android.companionapps.musicsettings.message.data.MsgHeader
import com.samsung.android.companionapps.musicsettings.util.MessageUtil
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

object SendMessage {

    @JvmStatic
    fun createSenderLogger(): Logger {
        return Logger().apply { tag = "Sender" }
    }

    private val logger: Logger by lazy(LazyThreadSafetyMode.NONE) {
        createSenderLogger()
    }

    /**
     * Any exception from the chosen transport ends here and is only logged. This includes the
     * TimeoutCancellationException that withTimeout throws when no callback settles the coroutine
     * in time, so the calling coroutine carries on.
     */
    private suspend fun send(context: Context, to: String, data: String, path: String, useChannel: Boolean = false) {

        try {
            if (useChannel) {
                sendByChannel(context, to, data, path)
            } else {
                sendByMessage(context, to, data, path)
            }

        } catch (e:Exception) {
            // Info output is gated at level 4 and warnings at level 5 throughout this object.
            // Because the string is built inside the if, privacy masking only runs when something
            // will actually be logged.
            if(DEV || logger.logLevel <= 4 || logger.forceLog) {
                MessageLog.logInfo(logger.preLog, "send: Exception - $e".toPrivacy(), logger.tagInfo)
            }
        }
    }

    /**
     * Control goes from openChannel to getOutputStream to the write, each step starting from the
     * previous success listener. Either failure listener settles the coroutine with that step's
     * exception. The default path is not used by send, which always passes one.
     */
    private suspend fun sendByChannel(context: Context, to: String, data: String, path: String = "/w_apps_music_setting/message/", timeout: Long = 1_000L) = withTimeout(timeout) {
        suspendCancellableCoroutine<Unit> { cont ->

            var channel: ChannelClient.Channel? = null
            val channelClient = Wearable.getChannelClient(context)

            try {
                channelClient.openChannel(to, path)
                    .addOnSuccessListener { ch ->
                        if(DEV || logger.logLevel <= 4 || logger.forceLog) {
                            MessageLog.logInfo(
                                logger.preLog,
                                "sendChannelMessage: node[${ch.nodeId}], path[${ch.path}]".toPrivacy(),
                                logger.tagInfo
                            )
                        }
                        // The channel is kept so the catch block and the cancellation handler can
                        // close it if the coroutine ends before the write finishes.
                        channel = ch
                        channelClient.getOutputStream(ch)
                            .addOnSuccessListener { outputStream ->
                                if(DEV || logger.logLevel <= 4 || logger.forceLog) {
                                    MessageLog.logInfo(logger.preLog, "sendChannelMessage:: outputStream success".toPrivacy(), logger.tagInfo)
                                }
                                // use closes the stream once the UTF-8 bytes are flushed, and the
                                // channel is closed afterwards.
                                outputStream.use {
                                    it.write(data.toByteArray())
                                    it.flush()
                                }
                                channelClient.close(ch)

                                // The timeout may already have cancelled the continuation. This
                                // check keeps a late callback from trying to settle it a second
                                // time.
                                if (cont.isActive) {
                                    if(DEV || logger.logLevel <= 4 || logger.forceLog) {
                                        MessageLog.logInfo(logger.preLog, "send to[${to}], path[${path}]".toPrivacy(), logger.tagInfo)
                                    }
                                    cont.resume(Unit)
                                }
                            }
                            .addOnFailureListener { e ->
                                if(DEV || logger.logLevel <= 5 || logger.forceLog) MessageLog.logWarn(logger.preLog, "getOutputStream fail".toPrivacy(), logger.tagInfo)
                                if (cont.isActive) cont.resumeWithException(e)
                            }
                    }
                    .addOnFailureListener { e ->
                        if(DEV || logger.logLevel <= 5 || logger.forceLog) MessageLog.logWarn(logger.preLog, "open channel fail".toPrivacy(), logger.tagInfo)
                        if (cont.isActive) cont.resumeWithException(e)
                    }

            } catch (e: Exception) {
                if(DEV || logger.logLevel <= 4 || logger.forceLog) {
                    MessageLog.logInfo(logger.preLog, "send: Exception - $e".toPrivacy(), logger.tagInfo)
                }
                if (cont.isActive) cont.resumeWithException(e)
                channel?.let { channelClient.close(it) }
            }

            // If the timeout fires, this closes whatever channel the success listener recorded. If
            // the channel never opened, there is nothing to close.
            cont.invokeOnCancellation {
                if(DEV || logger.logLevel <= 5 || logger.forceLog) MessageLog.logWarn(logger.preLog, "sendMyChannel coroutine canceled".toPrivacy(), logger.tagInfo)
                channel?.let { channelClient.close(it) }
            }

        }
    }

    /**
     * Sends the whole payload as the UTF-8 bytes of a single message. The coroutine is cancelled
     * if neither listener settles it within the timeout.
     */
    private suspend fun sendByMessage(context: Context, to: String, data: String, path: String = "/w_apps_music_setting/", timeout: Long = 1_000L) = withTimeout(timeout) {
        suspendCancellableCoroutine<Unit> { cont ->

            cont.invokeOnCancellation {
                if(DEV || logger.logLevel <= 5 || logger.forceLog) MessageLog.logWarn(logger.preLog, "sendByMessage coroutine canceled".toPrivacy(), logger.tagInfo)
            }

            try {
                // The complete listener settles only a successful send; a failed send is settled
                // by the failure listener.
                Wearable.getMessageClient(context)
                    .sendMessage(to, path, data.toByteArray())
                    .addOnCompleteListener { task ->
                        if (cont.isActive && task.isSuccessful) {
                            if(DEV || logger.logLevel <= 4 || logger.forceLog) {
                                MessageLog.logInfo(logger.preLog, "send to[${to}], path[${path}]".toPrivacy(), logger.tagInfo)
                            }
                            cont.resume(Unit)
                        }
                    }
                    .addOnFailureListener { e ->
                        if(DEV || logger.logLevel <= 4 || logger.forceLog) {
                            MessageLog.logInfo(logger.preLog, "Fail to send exception[$e]".toPrivacy(), logger.tagInfo)
                        }
                        if (cont.isActive) {
                            // The error is rewrapped as a plain Exception that carries only the
                            // message, so the original type is lost by the time send logs it.
                            cont.resumeWithException(Exception(e.message))
                        }
                    }
            } catch (e: Exception) {
                if(DEV || logger.logLevel <= 4 || logger.forceLog) {
                    MessageLog.logInfo(logger.preLog, "send: Exception - $e".toPrivacy(), logger.tagInfo)
                }
                if (cont.isActive) cont.resumeWithException(Exception(e.message))
            }

        }
    }

    /**
     * A non-empty target is used as given. A null or empty target falls back to this device's own
     * node when toLocal is set, and to the connected node otherwise. For example, target null with
     * toLocal false resolves through getConnectedNodeId.
     */
    private suspend fun getTargetNode(context: Context, target: String?, toLocal: Boolean): String? {
        return if(target.isNullOrEmpty()) {
            if (toLocal) {
                MessageUtil.getMyNodeId(context)
            } else {
                MessageUtil.getConnectedNodeId(context)
            }
        } else {
            target
        }
    }

    /**
     * This is the only public way to send. It runs on Dispatchers.Default, so callers may start it
     * from the main thread.
     */
    suspend fun sendMessage(context: Context, data: MsgHeader, useChannel: Boolean = false, targetNode: String? = null, toLocal: Boolean = false) {
        withContext(Dispatchers.Default) {
            val nodeId = getTargetNode(context, targetNode, toLocal)
            val dataArray = Gson().toJson(data)
            // The base prefix depends on the transport. The msgId is then appended: with
            // useChannel false and a msgId of 7, the path becomes /w_apps_music_setting/7.
            val path = if(useChannel) "/w_apps_music_setting/message/" else "/w_apps_music_setting/"

            // When no node is found, the message is dropped with only a warning, and the caller
            // gets no exception.
            if (nodeId.isNullOrEmpty()) {
                if(DEV || logger.logLevel <= 5 || logger.forceLog) MessageLog.logWarn(logger.preLog, "can not find connected node id".toPrivacy(), logger.tagInfo)
            } else {
                val senderPath = path + data.msgId

                send(context, nodeId, dataArray, senderPath, useChannel)
            }
        }
    }
}
