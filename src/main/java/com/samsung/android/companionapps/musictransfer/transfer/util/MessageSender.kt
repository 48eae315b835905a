/*
 * Sends SendMessage objects to a paired wearable node through the Wearable Data Layer, either as a
 * one-shot message through MessageClient or as bytes written over a ChannelClient channel. Each
 * message is turned into JSON with toStr and sent on a path that ends in its msgId. The overloads
 * that take no node id look it up through DeviceConnectionManager. The channel route is a chain of
 * task success listeners: opening the channel leads to onChannelOpened, which asks for the output
 * stream, and that leads to onOutputStreamReady, which tells the consumer and writes the bytes on
 * an IO coroutine.
 */
package com.samsung.android.companionapps.musictransfer.transfer.util

import android.content.Context
import android.util.Log
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.ChannelClient
import com.google.android.gms.wearable.Wearable
import com.google.gson.Gson
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.musictransfer.basics.debug.DEV
import com.samsung.android.companionapps.musictransfer.basics.debug.Logger
import com.samsung.android.companionapps.musictransfer.basics.debug.appLogLevel
import com.samsung.android.companionapps.musictransfer.basics.debug.toCallStackString
import com.samsung.android.companionapps.musictransfer.basics.debug.toPrivacy
import com.samsung.android.companionapps.musictransfer.basics.ktx.prependIndent
import com.samsung.android.companionapps.musictransfer.basics.ktx.toStr
import com.samsung.android.companionapps.musictransfer.device.DeviceConnectionManager
import com.samsung.android.companionapps.musictransfer.transfer.message.SendMessage
import io.reactivex.functions.Consumer
import java.io.OutputStream
import java.util.concurrent.ExecutionException
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal object MessageSender {

    private const val TAG = "MessageSender"
    /**
     * Built on first use through getSharedLogger, without locking, and read only by the channel
     * callbacks.
     */
    private val logger by lazy(LazyThreadSafetyMode.NONE) { getSharedLogger() }

    @JvmStatic
    fun getSharedLogger(): Logger = MessageLog.createLogger("FT-MessageSender")

    // Opens a channel to the node; the message is written once its output stream is available
    suspend fun sendChannelMessage(
        context: Context,
        nodeId: String,
        msg: SendMessage,
        consumer: Consumer<String>? = null,
    ) = withContext(Dispatchers.IO) {
        val jsonData = msg.toStr()
        // Channel paths carry an extra message segment that the MessageClient path in sendMessage
        // lacks, so the two routes never share a path for the same msgId.
        val path: String = "/w_apps_music_transfer/message/${msg.msgId}"
        val data: ByteArray = jsonData.toByteArray()
        // Runs before the channel is opened, so a JSON string that Gson cannot parse throws here
        // and nothing is sent.
        debugSendData(nodeId, path, jsonData)

        val channelClient = Wearable.getChannelClient(context)
        val openTask = channelClient.openChannel(nodeId, path)
        // Returns as soon as the listener is attached, without waiting for the channel. If opening
        // fails, no listener runs, and the consumer is never called.
        openTask.addOnSuccessListener(ChannelSendFunction(channelClient, consumer, nodeId, data))
    }

    suspend fun sendMessage(context: Context, msg: SendMessage) = withContext(Dispatchers.IO) {
        val deviceConnectionManager = DeviceConnectionManager.get(context)
        val nodeId = deviceConnectionManager.getNodeId()
        // The id is logged even when it is null.
        if (DEV || appLogLevel <= 3) {
            Log.i(Logger.buildTag(TAG), "sendMessage: nodeId : [$nodeId]".toPrivacy().prependIndent(0))
        }
        // With no known node, nothing is sent and the caller gets no signal.
        if (nodeId != null) {
            sendMessage(nodeId = nodeId, context = context, msg = msg)
        }
    }

    suspend fun sendChannelMessage(context: Context, msg: SendMessage) = withContext(Dispatchers.IO) {
        val deviceConnectionManager = DeviceConnectionManager.get(context)
        val nodeId = deviceConnectionManager.getNodeId()
        if (DEV || appLogLevel <= 3) {
            Log.i(Logger.buildTag(TAG), "sendChannelMessage: nodeId : [$nodeId]".toPrivacy().prependIndent(0))
        }
        if (nodeId != null) {
            // Passes no consumer, so the default null applies and no one hears when the stream
            // opens.
            sendChannelMessage(nodeId = nodeId, context = context, msg = msg)
        }
    }

    suspend fun sendMessage(context: Context, nodeId: String, msg: SendMessage) = withContext(Dispatchers.IO) {
        val jsonData = msg.toStr()
        val path: String = "/w_apps_music_transfer/${msg.msgId}"

        // Starts the send right away; the task is only awaited further down.
        val messageResult = Wearable.getMessageClient(context)
            .sendMessage(nodeId, path, jsonData.toByteArray())
        debugSendData(nodeId, path, jsonData)

        // Tasks.await blocks this IO thread until the send task ends. Failures are logged and not
        // rethrown, so callers cannot tell whether delivery worked.
        try {
            val result = Tasks.await(messageResult)
            if (DEV || appLogLevel <= 3) {
                Log.i(Logger.buildTag(TAG), "Message sent: $result".toPrivacy().prependIndent(0))
            }
        } catch (exception: ExecutionException) {
            if (DEV || appLogLevel <= 3) {
                Log.i(Logger.buildTag(TAG), "Task failed: $exception".toPrivacy().prependIndent(0))
            }
        } catch (exception: InterruptedException) {
            if (DEV || appLogLevel <= 3) {
                Log.i(Logger.buildTag(TAG), "Interrupt occurred: $exception".toPrivacy().prependIndent(0))
            }
        }
    }

    /**
     * Packs the consumer, node id and bytes into a closure, so they reach the next step once the
     * channel exists.
     */
    private fun ChannelSendFunction(
        channelClient: ChannelClient,
        consumer: Consumer<String>?,
        nodeId: String,
        data: ByteArray,
    ): (ChannelClient.Channel) -> Unit = { channel -> onChannelOpened(channelClient, consumer, nodeId, data, channel) }

    /** The channel is open: its output stream is asked for (ChannelSendFunction). */
    @JvmStatic
    fun onChannelOpened(
        channelClient: ChannelClient,
        consumer: Consumer<String>?,
        nodeId: String,
        data: ByteArray,
        channel: ChannelClient.Channel,
    ): Unit? {
        // Read only for the log line below.
        val path = channel.path
        if (DEV || logger.logLevel <= 3 || logger.forceLog) {
            Log.i(
                logger.tagInfo,
                logger.preLog + "sendChannelMessage: node[${channel.nodeId}], path[$path]".toPrivacy().prependIndent(0)
            )
        }
        val outputStreamTask = channelClient.getOutputStream(channel)
        val writeFunction = StreamWriteFunction(consumer, nodeId, data)
        // Moves the chain on: the write happens only once the stream task succeeds.
        outputStreamTask.addOnSuccessListener(writeFunction)
        return Unit
    }

    /** A channel step's result goes to its function (ChannelSendSuccessListener). */
    @JvmStatic
    fun invokeCallback(function: Function1<Any?, Any?>, value: Any?) {
        // Returns nothing; whatever the function returns is dropped.
        function.invoke(value)
    }

    @JvmStatic
    fun forwardToCallback(function: Function1<Any?, Any?>, value: Any?) {
        // Does the same as invokeCallback.
        function.invoke(value)
    }

    /**
     * Closure for the last step, carrying the payload until the stream arrives.
     */
    private fun StreamWriteFunction(
        consumer: Consumer<String>?,
        nodeId: String,
        data: ByteArray,
    ): (OutputStream) -> Unit = { outputStream -> onOutputStreamReady(consumer, nodeId, data, outputStream) }

    /** The channel's output stream is ready: the consumer hears of it and the data is written (StreamWriteFunction). */
    @JvmStatic
    fun onOutputStreamReady(
        consumer: Consumer<String>?,
        nodeId: String,
        data: ByteArray,
        outputStream: OutputStream,
    ): Unit? {
        if (DEV || logger.logLevel <= 3 || logger.forceLog) {
            Log.i(
                logger.tagInfo,
                logger.preLog + "sendChannelMessage:: outputStream success".toPrivacy().prependIndent(0)
            )
        }

        // Called before any byte is written, so acceptance means the stream opened, not that the
        // data arrived.
        consumer?.accept(nodeId)

        // A new scope not tied to any caller, so the write runs on its own and outlives
        // sendChannelMessage, which has long since returned.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                if (DEV || logger.logLevel <= 3 || logger.forceLog) {
                    Log.i(
                        logger.tagInfo,
                        logger.preLog + "sendChannelMessage:: outputStream write $data".toPrivacy().prependIndent(0)
                    )
                }
                outputStream.write(data)
                outputStream.flush()
            } catch (e: Exception) {
                if (DEV || logger.logLevel <= 3 || logger.forceLog) {
                    Log.i(
                        logger.tagInfo,
                        logger.preLog + "sendChannelMessage error ${e.toCallStackString()}".toPrivacy().prependIndent(0)
                    )
                }
            } finally {
                // Runs after success or failure, so the stream is always closed once the write is
                // tried.
                outputStream.close()
            }
        }
        return Unit
    }

    fun debugSendData(nodeId: String, path: String, jsonData: String) {
        // Parses the JSON back into a SendMessage on every call, even when logging is off, so that
        // the log shows the object's toString.
        val data = Gson().fromJson(jsonData, SendMessage::class.java)
        if (DEV || appLogLevel <= 3) {
            Log.i(
                Logger.buildTag(TAG),
                "debugSendData: node[$nodeId], path[$path], data:$data".toPrivacy().prependIndent(0)
            )
        }
    }
}
