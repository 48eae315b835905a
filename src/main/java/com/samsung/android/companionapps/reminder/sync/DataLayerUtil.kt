/*
 * Moves reminder data between this device and Wear OS nodes through the Wearable Data Layer's
 * channel, message and node clients. A channel exchange opens a channel on "/c_reminder/<name>",
 * writes a gzip payload on a worker thread, can read a gzip reply on the same channel, then closes
 * it; the calling thread waits on a FutureTask used as a latch, which the worker releases after
 * storing its outcome in an AtomicReference. The multi-node senders first build a target list of
 * nearby nodes that are not in kids mode, narrowed to any requested IDs, and return a count of
 * nodes reached or -1. The object keeps no state between calls.
 */
package com.samsung.android.companionapps.reminder.sync

import android.content.Context
import android.text.TextUtils
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.ChannelClient.Channel
import com.google.android.gms.wearable.Wearable
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.reminder.utils.CompanionServiceManager
import com.samsung.android.companionapps.reminder.utils.GZipCompression
import com.samsung.android.companionapps.reminder.utils.Logger
import com.samsung.android.companionapps.reminder.utils.NotificationUtils
import java.io.BufferedInputStream
import java.io.OutputStream
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import java.util.stream.Collectors

object DataLayerUtil {
    // The bridges of the Java dispatchers (a Rx or Task callback made from a function object):
    // each hands the value to the function it was made with.
    // The latches' reads under the names DataLayerCallable calls them by: the value set when the
    // send or the request finished.
    @JvmStatic
    fun readSendResult(sendResult: AtomicReference<Boolean?>): Boolean? = sendResult.get()

    /**
     * Returns whatever the reader stored before releasing the latch, so null stands for a missing
     * or empty reply.
     */
    @JvmStatic
    fun readResultValue(result: AtomicReference<String?>): String? = result.get()

    // The node lists' steps under the names MultiTargetFunction calls them by.
    @JvmStatic
    fun extractNodeId(node: Node): String = node.id

    @JvmStatic
    fun extractPeerNodeId(node: Node): String = extractNodeId(node)

    /**
     * Only an explicit false from isKidsMode lets the node through, so any other answer keeps it
     * out of the target list.
     */
    @JvmStatic
    fun isNotInKidsMode(nodeId: String): Boolean = CompanionServiceManager.isKidsMode(nodeId) == false

    /**
     * The cast throws ClassCastException if the function returns anything other than a Boolean.
     */
    @JvmStatic
    fun selectDataItem(function: Function1<Any?, Any?>, value: Any?): Boolean = function.invoke(value) as Boolean

    @JvmStatic
    fun filterDataItem(function: Function1<Any?, Any?>, value: Any?): Boolean = function.invoke(value) as Boolean

    const val TAG = "DataLayerUtil"
    /**
     * Milliseconds; used wherever a caller passes a timeout of zero or less.
     */
    const val DEFAULT_TIME_OUT = 5_000L

    /**
     * Outcome of a channel exchange; resultString holds the decompressed reply and is set only on
     * a successful request.
     */
    data class ChannelResult(val result: Int, val resultString: String?) {
        companion object {
            const val RESULT_SUCCESS = 0
            const val RESULT_FAIL = 1
            /**
             * The retry loops repeat on any code above RESULT_SUCCESS, so this counts as a failure
             * there.
             */
            const val RESULT_FAIL_CONNECTED = 2
        }
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    private fun sendData(
        context: Context,
        channel: Channel,
        sendData: String,
        timeOut: Long
    ): Boolean {
        val sendResult = AtomicReference<Boolean?>()
        // The FutureTask is a one-shot latch: get() blocks until the worker calls run(), which
        // then reads sendResult.
        val latch = FutureTask(Callable { readSendResult(sendResult) })
        val executeThread = Thread { writeSendData(context, channel, timeOut, sendResult, latch, sendData) }
        executeThread.start()

        var isSend: Boolean? = null
        try {
            // Waits one second longer than the worker's own stream timeout so the worker can
            // report first; timeOut 0 gives 5000 + 1000 = 6000 ms.
            isSend = latch[(if (timeOut <= 0) DEFAULT_TIME_OUT else timeOut) + 1000L, TimeUnit.MILLISECONDS]
        } catch (e: TimeoutException) {
            Logger.i(TAG, "sendData timeout")
        }
        // A timed-out wait leaves isSend null, which is reported as a failed send.
        isSend = isSend ?: false
        Logger.i(TAG, "sendData done")
        return isSend
    }

    /** The send's worker (also ClientDispatchRunnable's default kind). */
    @JvmStatic
    fun writeSendData(
        context: Context,
        channel: Channel,
        timeOut: Long,
        sendResult: AtomicReference<Boolean?>,
        latch: FutureTask<*>,
        sendData: String
    ) {
        try {
            val fd = Wearable.getChannelClient(context).getOutputStream(channel)
            val to = if (timeOut <= 0) DEFAULT_TIME_OUT else timeOut
            // Blocks this worker, not the caller, for up to the timeout while the output stream is
            // opened.
            val stream = Tasks.await(fd, to, TimeUnit.MILLISECONDS)
            // use closes the output stream once the compressed bytes are written, which ends the
            // payload for the receiving side.
            stream.use {
                val compressed = GZipCompression.compress(sendData)
                if (compressed != null) {
                    it.write(compressed)
                }
            }
            // Set only after the stream has been written and closed without an exception.
            sendResult.set(true)
        } catch (e: Exception) {
            Logger.i(TAG, "sendData failed ${e.message}")
            sendResult.set(false)
        }
        // Wakes up the thread waiting on the result.
        latch.run()
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    private fun getResult(
        context: Context,
        channel: Channel,
        timeOut: Long
    ): String? {
        Logger.i(TAG, "getResult start")
        val result = AtomicReference<String?>()
        // Same latch scheme as sendData, but the stored value is the decompressed reply text.
        val latch = FutureTask(Callable { readResultValue(result) })
        val executeThread = Thread { readResultStream(context, channel, timeOut, result, latch) }
        executeThread.start()

        var data: String? = null
        try {
            // As in sendData, the extra 1000 ms lets readResultStream time out and release the
            // latch before this wait gives up; a timeout here returns null.
            data = latch[(if (timeOut <= 0) DEFAULT_TIME_OUT else timeOut) + 1000L, TimeUnit.MILLISECONDS]
        } catch (e: TimeoutException) {
            Logger.i(TAG, "getResult timeout")
        }
        Logger.i(TAG, "getResult done")
        // User builds log only the reply length, other builds log the full text.
        if (Logger.isUserBuildType) Logger.i(TAG, "[getResult] ${data?.length}")
        else Logger.i(TAG, "[getResult] $data")
        return data
    }

    /** The reply's reader (also RetryDispatchRunnable's default kind). */
    @JvmStatic
    fun readResultStream(
        context: Context,
        channel: Channel,
        timeOut: Long,
        result: AtomicReference<String?>,
        latch: FutureTask<*>
    ) {
        try {
            val fd = Wearable.getChannelClient(context).getInputStream(channel)
            val to = if (timeOut <= 0) DEFAULT_TIME_OUT else timeOut
            val stream = Tasks.await(fd, to, TimeUnit.MILLISECONDS)
            // readBytes reads until the peer closes its side, so the reply is complete only once
            // the sender has closed its stream.
            val bytesBS = BufferedInputStream(stream).use { it.readBytes() }
            val resultData = GZipCompression.decompress(bytesBS)
            // An empty decompressed reply is treated the same as a failure and stored as null.
            if (TextUtils.isEmpty(resultData)) {
                result.set(null)
            } else {
                result.set(resultData)
            }
        } catch (e: Exception) {
            Logger.i(TAG, "getResult failed ${e.message}")
            result.set(null)
        }
        // Wakes up the thread waiting on the result.
        latch.run()
    }

    /**
     * Makes at most two attempts and returns the last result; a first success ends the loop at
     * once.
     */
    fun sendDataByChannelWithRetry(
        context: Context,
        nodeId: String,
        name: String,
        sendData: String,
        timeout: Long
    ): ChannelResult {
        var result: ChannelResult
        var count = 0

        do {
            count++
            result = sendDataByChannel(context, nodeId, name, sendData, timeout)
            Logger.i(TAG, "requestDataByChannelWithRetry: $count")
        } while (result.result > ChannelResult.RESULT_SUCCESS && count < 2)

        return result
    }

    private fun sendDataByChannel(
        context: Context,
        nodeId: String,
        name: String,
        sendData: String,
        timeout: Long
    ): ChannelResult {
        var result: ChannelResult
        // For example, name "sync" gives the path "/c_reminder/sync".
        val channelPath = "/c_reminder/$name"
        Logger.i(
            TAG,
            "sendDataByChannel: " + name +
                    if (Logger.isUserBuildType) "" else ": $sendData"
        )
        try {
            val channelClient = Wearable.getChannelClient(context)
            Logger.i(TAG, "sendByChannel($nodeId)")
            val fd = channelClient.openChannel(nodeId, channelPath)
            // A timeout of zero or less falls back to 5000 ms here and in every await below.
            val to = if (timeout > 0) timeout else DEFAULT_TIME_OUT
            val channel = Tasks.await(fd, to, TimeUnit.MILLISECONDS)

            // send data
            val isSend = sendData(context, channel, sendData, timeout)
            // Only the write is checked here; no reply is read on this path.
            if (!isSend) {
                Logger.i(TAG, "send failed")
                result = ChannelResult(ChannelResult.RESULT_FAIL, null)
            } else {
                result = ChannelResult(ChannelResult.RESULT_SUCCESS, null)
            }

            // close channel
            val toClose = if (timeout <= 0) DEFAULT_TIME_OUT else timeout
            val closeTask = channelClient.close(channel)
            // Waits for the close so the channel is released before returning; a failed close
            // lands in the catch and turns the result into RESULT_FAIL.
            Tasks.await(closeTask, toClose, TimeUnit.MILLISECONDS)
        } catch (e: Exception) {
            Logger.i(TAG, "sendDataByChannel failed: $e")
            // Every failure in this method yields RESULT_FAIL; RESULT_FAIL_CONNECTED is never
            // produced here.
            result = ChannelResult(ChannelResult.RESULT_FAIL, null)
        }
        return result
    }

    /**
     * Same two-attempt loop as sendDataByChannelWithRetry, wrapped around a send followed by a
     * read of the reply.
     */
    fun requestDataByChannelWithRetry(
        context: Context,
        nodeId: String,
        name: String,
        sendData: String,
        timeout: Long
    ): ChannelResult {
        var result: ChannelResult
        var count = 0

        do {
            count++
            result = requestDataByChannel(context, nodeId, name, sendData, timeout)
            Logger.i(TAG, "requestDataByChannelWithRetry: $count")
        } while (result.result > ChannelResult.RESULT_SUCCESS && count < 2)

        return result
    }

    fun requestDataByChannel(
        context: Context,
        nodeId: String,
        name: String,
        sendData: String,
        timeout: Long
    ): ChannelResult {
        // Starts as a failure and changes only when both the send and the reply succeed.
        var result = ChannelResult(ChannelResult.RESULT_FAIL, null)
        val channelPath = "/c_reminder/$name"
        Logger.i(
            TAG,
            "requestData: " + name +
                    if (Logger.isUserBuildType) "" else ": $sendData"
        )
        try {
            val channelClient = Wearable.getChannelClient(context)
            Logger.i(TAG, "sendByChannel($nodeId)")
            val fd = channelClient.openChannel(nodeId, channelPath)
            val to = if (timeout > 0) timeout else DEFAULT_TIME_OUT
            val channel = Tasks.await(fd, to, TimeUnit.MILLISECONDS)

            // send data
            val isSend = sendData(context, channel, sendData, timeout)
            if (!isSend) {
                Logger.i(TAG, "send failed")
            } else {
                // request & get result data
                val resultData = getResult(
                    context,
                    channel,
                    timeout
                )

                // A null reply means timeout, read error or empty data, and leaves the result as
                // RESULT_FAIL.
                if (resultData != null) {
                    result = ChannelResult(ChannelResult.RESULT_SUCCESS, resultData)
                } else {
                    Logger.i(TAG, "get Result failed")
                }
            }

            // close channel
            val closeTask = channelClient.close(channel)
            val toClose = if (timeout <= 0) DEFAULT_TIME_OUT else timeout
            Tasks.await(closeTask, toClose, TimeUnit.MILLISECONDS)
        } catch (e: Exception) {
            Logger.i(TAG, "requestDataByChannel failed: $e")
        }
        return result
    }

    /**
     * result
     *  - < 0 : error
     *  - = 0 : failed sending to all nodes
     *  - > 0 : sent to the number of the result
     */
    fun sendByChannel(
        context: Context,
        path: String,
        nodeIdList: List<String>?,
        data: String
    ): Int {
        Logger.i(
            TAG,
            "sendByChannel: " + path +
                    if (Logger.isUserBuildType) "" else ": $data"
        )
        val numberOfNode: List<String>
        val sentNodeCount = AtomicInteger()
        try {
            // An empty target list skips the loop and returns 0.
            numberOfNode = getNeedToSendList(context, nodeIdList)
        } catch (e: Exception) {
            MessageLog.logReminderError("sendByChannel e: ", TAG, e)
            return -1
        }

        for (targetNode in numberOfNode) {
            var os: OutputStream
            var channel: Channel? = null
            try {
                Logger.i(TAG, "sendByChannel($targetNode): $path")
                val channelTask = Wearable.getChannelClient(context).openChannel(targetNode, path)
                // Tasks.await without a timeout blocks until the channel opens or the task fails.
                val openedChannel: Channel = Tasks.await(channelTask)
                channel = openedChannel
                val openOutputStreamTask = Wearable.getChannelClient(context).getOutputStream(openedChannel)
                os = Tasks.await(openOutputStreamTask)
            } catch (e: Exception) {
                MessageLog.logReminderError("sendByChannel e: ", TAG, e)
                channel?.let { Wearable.getChannelClient(context).close(it) }
                // Any open failure ends the whole call with -1, even when earlier nodes were
                // already sent to.
                return -1
            }

            try {
                os.use { stream ->
                    val resultData = data.toByteArray(kotlin.text.Charsets.UTF_8)
                    stream.write(resultData)
                    stream.flush()
                    Logger.i(TAG, "sendByChannel($targetNode): Write completed")
                    // Counted only after the write and flush finish for this node.
                    sentNodeCount.getAndAdd(1)
                }
            } catch (e: Exception) {
                MessageLog.logReminderError("sendByChannel e: ", TAG, e)
                return -1
            } finally {
                // Runs after each node's write, whether it succeeded or returned -1.
                channel?.let { Wearable.getChannelClient(context).close(it) }
            }
        }
        // For example, requested IDs ["a", "b"] with eligible nodes ["b", "c"] send only to "b"
        // and return 1.
        return sentNodeCount.get()
    }

    /**
     * result
     *  - < 0 : error
     *  - = 0 : failed sending to all nodes
     *  - > 0 : sent to the number of the result
     */
    fun sendMessage(
        context: Context,
        path: String,
        nodeIdList: List<String>?,
        data: String
    ): Int {
        Logger.i(
            TAG,
            "sendMessage: " + path +
                    if (Logger.isUserBuildType) "" else ": $data"
        )
        val numberOfNode: List<String>
        val sentNodeCount = AtomicInteger()
        try {
            // The target list is built exactly as in sendByChannel; a null or empty nodeIdList
            // means every eligible node.
            numberOfNode = getNeedToSendList(context, nodeIdList)
            for (targetNode in numberOfNode) {
                val fd = Wearable.getMessageClient(context).sendMessage(
                    targetNode,
                    path,
                    data.toByteArray(kotlin.text.Charsets.UTF_8)
                )
                // Blocks until the message is delivered to the node or fails; a failure jumps to
                // the catch and returns -1 even if earlier nodes were counted.
                val result = Tasks.await(fd)
                Logger.i(TAG, "sendMessage($targetNode): result: $result")
                // increase count
                sentNodeCount.getAndAdd(1)
            }
        } catch (e: Exception) {
            MessageLog.logReminderError("sendMessage e: ", TAG, e)
            return -1
        }
        return sentNodeCount.get()
    }

    /**
     * result
     *  - < 0 : error
     *  - = 0 : failed sending to all nodes
     *  - > 0 : sent to the number of the result
     */
    fun sendNotification(
        context: Context,
        path: String,
        data: String
    ): Int {
        Logger.i(
            TAG,
            "sendNotification: " + path +
                    if (Logger.isUserBuildType) "" else ": $data"
        )
        val numberOfNode: List<String>
        val sentNodeCount = AtomicInteger()
        try {
            // Passing null targets every nearby node that is not in kids mode.
            numberOfNode = getNeedToSendList(context, null)
            for (targetNode in numberOfNode) {
                // Nodes whose reminder notifications are off are skipped and not counted, so a
                // return of 0 can mean every node was blocked by its setting.
                if (NotificationUtils.isReminderNotificationEnabled(targetNode, true)) {
                    val fd = Wearable.getMessageClient(context).sendMessage(
                        targetNode,
                        path,
                        data.toByteArray(kotlin.text.Charsets.UTF_8)
                    )
                    val res = Tasks.await(fd)
                    Logger.i(TAG, "sendNotification($targetNode): result: $res")
                    // increase count
                    sentNodeCount.getAndAdd(1)
                } else {
                    Logger.w(TAG, "sendNotification($targetNode): Blocked by setting")
                }
            }
        } catch (e: Exception) {
            MessageLog.logReminderError("sendNotification e: ", TAG, e)
            return -1
        }
        return sentNodeCount.get()
    }

    fun getConnectedNodes(context: Context): List<String> {
        var nodesList: List<String> = emptyList()
        try {
            val nodesTask = Wearable.getNodeClient(context).connectedNodes
            // A null node list returns the empty list; a timeout after DEFAULT_TIME_OUT lands in
            // the catch and also gives an empty list.
            val nodes = Tasks.await(nodesTask, DEFAULT_TIME_OUT, TimeUnit.MILLISECONDS) ?: return nodesList
            // Only nearby nodes are kept, and their IDs are returned in the order the node client
            // lists them.
            nodesList = nodes.stream()
                .filter { node -> node.isNearby }
                .map { node -> extractNodeId(node) }
                .collect(Collectors.toList())
        } catch (e: Exception) {
            MessageLog.logReminderError("getConnectedNodes: Exception ", TAG, e)
        }
        return nodesList
    }

    fun isConnectedNode(context: Context, nodeId: String): Boolean {
        try {
            val nodesFuture = Wearable.getNodeClient(context).connectedNodes
            val nodes = Tasks.await(nodesFuture, DEFAULT_TIME_OUT, TimeUnit.MILLISECONDS)
            // True only when a node with this ID is both connected and nearby.
            return if (nodes.stream().filter { node: Node -> node.isNearby && node.id == nodeId }
                    .findFirst().isPresent) {
                true
            } else {
                Logger.i(TAG, "$nodeId is not a nearby device.")
                false
            }
        } catch (e: Exception) {
            MessageLog.logReminderError("isConnectedNode: Exception ", TAG, e)
        }
        // Reached after an exception, so timeouts and client errors read as not connected.
        return false
    }

    private fun getNeedToSendList(
        context: Context,
        nodeIdList: List<String>?
    ): List<String> {
        val needToSendList = mutableListOf<String>()

        try {
            // Send to all by default: nearby nodes that are not in kids mode.
            val nodesList = Tasks.await(Wearable.getNodeClient(context).connectedNodes).stream()
                .filter { node -> node.isNearby }
                .map { node -> extractPeerNodeId(node) }
                .filter { nodeId -> isNotInKidsMode(nodeId) }
                .collect(Collectors.toList())

            if (nodeIdList == null || nodeIdList.isEmpty()) { // Send to all.
                needToSendList.addAll(nodesList)
            } else { // Filter the target id.
                // Keeps the caller's order and duplicates, so an ID listed twice is targeted
                // twice, and drops IDs that are not eligible.
                needToSendList.addAll(nodeIdList.stream().filter { o: String ->
                    nodesList.contains(
                        o
                    )
                }.collect(Collectors.toList()))
            }
        } catch (e: Exception) {
            // Errors are logged and swallowed, so callers get an empty list rather than an
            // exception.
            MessageLog.logReminderError("[getNeedToSendList] e: ", TAG, e)
        }
        Logger.i(TAG, "[getNeedToSendList] target sendList.size: " + needToSendList.size)
        return needToSendList
    }
}
