/*
 * Wraps the Wearable Data Layer's node, message and channel clients so the contacts code can find
 * a connected node by id, send it messages and files, and receive or close channels. Blocking
 * methods start a task, call Tasks.await and turn the outcome into a Boolean, Node, list or
 * ConnectionType. Asynchronous methods only attach listeners and report through the caller's
 * listener. Each send first queries the connected nodes afresh and sends only to a node listed at
 * that moment, and a node's isNearby flag is what counts as Bluetooth. The object keeps no mutable
 * state of its own; the @JvmStatic functions near the end exist as callback bodies and mostly only
 * log.
 */
package com.samsung.android.companionapps.contacts.utils

import android.content.Context
import android.net.Uri
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.gms.wearable.ChannelClient.Channel
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.Wearable
import com.samsung.android.companionapps.DataLayerListener
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionservice.aidl.connection.ConnectionType
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets

object DataLayerUtil {
    private const val TAG = "DataLayerUtil"
    /**
     * Messages go to this path plus a trailing slash, "/contacts_mobile/", and files go to it plus
     * "/" and the file name, so "a.vcf" opens a channel on "/contacts_mobile/a.vcf".
     */
    const val SYNC_URI_PATH_FOR_MOBILE = "/contacts_mobile"
    /**
     * Number of characters getMessageForPrint copies into the log, starting at the msgId value or
     * at the start of the message.
     */
    private const val MSG_LENGTH = 15

    // Task callbacks that the Java listener classes name.
    @JvmStatic
    fun onAllNodesAwaitCanceled() {
        SaContactB2LogUtil.e(TAG, "get node canceled!")
    }

    /**
     * These callbacks only log; none of them reaches a caller's listener or changes a result. The
     * pairs onCloseChannel… and onChannelClose… differ only in their log text.
     */
    @JvmStatic
    fun onCloseChannelCanceled() {
        SaContactB2LogUtil.e(TAG, "channel closed canceled!")
    }

    @JvmStatic
    fun onChannelCloseCanceled() {
        SaContactB2LogUtil.e(TAG, "channel close canceled")
    }

    @JvmStatic
    fun onCloseChannelFailed(e: Exception) {
        SaContactB2LogUtil.e(TAG, "channel closed failed! $e")
    }

    @JvmStatic
    fun onChannelCloseFailed(e: Exception) {
        SaContactB2LogUtil.e(TAG, "channel close failed! $e")
    }

    /**
     * Asynchronous: returns at once and gives no Boolean. With a null message the call only logs,
     * so the listener is never called.
     */
    fun sendMessage(context: Context, nodeId: String, inputMessage: String?, withCloud: Boolean, listener: OnSuccessListener<Int>) {
        if (inputMessage != null) {
            SaContactB2LogUtil.i(TAG, "sendMessage: ${getMessageForPrint(inputMessage)}")

            // The node list arrives on the main thread and is handed to DataLayerForwardListener
            // along with every argument. nodeListListener only retypes that listener for
            // getAllNodes.
            getAllNodes(context, nodeListListener(DataLayerForwardListener(context, nodeId, inputMessage, withCloud, listener)))
        } else {
            SaContactB2LogUtil.e(TAG, "message is null!")
        }
    }

    /**
     * Blocks, sending to one node after another, and returns the ids whose sendFile returned true.
     * Example: A nearby, B not nearby, C nearby but its send fails, so the result is [A]. The list
     * is empty when the node query fails.
     */
    fun sendFileToAllConnectedBTNodes(context: Context, fileName: String, uri: Uri): List<String> {
        val nodes = getAllNodesAwait()
        val sendSuccessNodes = mutableListOf<String>()
        nodes?.let {
            for(node in nodes) {
                val zmiNode = node
                if (zmiNode.isNearby) {
                    val nodeId = zmiNode.id
                    SaContactB2LogUtil.i(TAG, "sending file to Bt connected node only, nodeId $nodeId")
                    // sendFile queries the node list again for each node, so a node that drops
                    // between the two queries is skipped with false.
                    if (sendFile(context, nodeId, fileName, uri)) {
                        sendSuccessNodes.add(nodeId)
                    }
                }
            }
        }
        return sendSuccessNodes
    }

    /**
     * Blocks until the message task ends. Tasks.await throws when called on the main thread, so
     * the catch turns that case into false as well. The three listeners run on the main thread and
     * only log; they do not affect the return value.
     */
    private fun sendMessageInternal(context: Context, nodeId: String, message: ByteArray): Boolean {
        SaContactB2LogUtil.i(TAG, "sendMessage: ${getMessageForPrint(message)}")

        val messageTask = Wearable.getMessageClient(context).sendMessage(nodeId, "$SYNC_URI_PATH_FOR_MOBILE/", message)
        messageTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD) { onSendMessageSucceeded(it) }
        messageTask.addOnFailureListener(TaskExecutors.MAIN_THREAD) { e -> SaContactB2LogUtil.e(TAG, "send message failed! $e") }
        messageTask.addOnCanceledListener(TaskExecutors.MAIN_THREAD) { SaContactB2LogUtil.e(TAG, "send message canceled!") }

        val result: Int?
        try {
            // The awaited value is only logged. The return value comes from
            // messageTask.isSuccessful, and
            // any exception from the await gives false.
            result = com.google.android.gms.tasks.Tasks.await(messageTask)
            SaContactB2LogUtil.i(TAG, "send msg task ret: $result")
        } catch (e: Exception) {
            LogHelper.logExceptionError("msg task await failed! ", TAG, e)
            return false
        }
        SaContactB2LogUtil.i(TAG, "msg task await result:${messageTask.isSuccessful}")
        return messageTask.isSuccessful
    }

    /**
     * Non-blocking. The caller's listener hears only success. Failure and cancellation are logged
     * and never reported to it.
     */
    fun closeChannelAsync(channel: Channel, context: Context, listener: OnSuccessListener<Void>) {
        val closeChannelTask = Wearable.getChannelClient(context).close(channel)
        closeChannelTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener)
        closeChannelTask.addOnFailureListener(TaskExecutors.MAIN_THREAD) { e -> SaContactB2LogUtil.e(TAG, "channel closed failed! $e") }
            .addOnCanceledListener { SaContactB2LogUtil.e(TAG, "channel closed canceled!") }
    }

    /**
     * hasConnectionAsync and hasBTConnectionAsync differ only in the last argument given to
     * DataLayerResultListener. The answer arrives later through that listener, and if the node
     * query fails or is canceled it is only logged, so the listener is not called from here.
     */
    fun hasConnectionAsync(context: Context, nodeId: String, listener: DataLayerListener) {
        getAllNodes(context, nodeListListener(DataLayerResultListener(nodeId, listener, 0)))
    }

    fun hasBTConnectionAsync(context: Context, nodeId: String, listener: DataLayerListener) {
        getAllNodes(context, nodeListListener(DataLayerResultListener(nodeId, listener, 1)))
    }

    /**
     * Blocking. NONE when the node isn't in the connected list or the query fails, BLUETOOTH when
     * it is nearby, CLOUD otherwise.
     */
    fun getConnectionType(context: Context, nodeId: String): ConnectionType {
        return getNodeConnectionType(context, nodeId)
    }

    /**
     * Blocking. True as soon as any connected node is nearby. False when none is nearby, when the
     * list is empty or when the query failed and gave null.
     */
    fun hasAnyBTConnectionAwait(): Boolean {
        var hasConnection = false
        val nodes = getAllNodesAwait()
        nodes?.let {
            for (node in nodes) {
                if (node.isNearby) {
                    hasConnection = true
                    break
                }
            }
        }
        return hasConnection
    }

    /**
     * Blocking versions of hasBTConnectionAsync and hasConnectionAsync. A failed node query counts
     * as no connection.
     */
    fun hasBTConnection(context: Context, nodeId: String): Boolean {
        return getNode(context, nodeId, true) != null
    }

    fun hasConnection(context: Context, nodeId: String): Boolean {
        return getNode(context, nodeId, false) != null
    }

    fun sendMessage(context: Context, nodeId: String, message: String): Boolean {
        SaContactB2LogUtil.secI(TAG, "send msg start! nodeId: $nodeId")
        // The node is looked up first, so nothing is sent to an id that is not in the current
        // connected list. The method returns false without any send task.
        val node = getNodeById(context, nodeId) ?: return false
        SaContactB2LogUtil.i(TAG, "send msg end")
        // Strings are encoded as UTF-8 here before sending.
        return sendMessageInternal(context, node.id, message.toByteArray(StandardCharsets.UTF_8))
    }

    fun sendMessage(context: Context, nodeId: String, message: ByteArray): Boolean {
        SaContactB2LogUtil.secI(TAG, "send msg start! nodeId: $nodeId")
        val node = getNodeById(context, nodeId) ?: return false
        SaContactB2LogUtil.i(TAG, "send msg end")
        return sendMessageInternal(context, node.id, message)
    }

    /**
     * Blocking, in two waits: open the channel, then send the file over it. Either wait failing
     * gives false. Only a failed send closes the channel, asynchronously and after the return
     * value is already fixed.
     */
    fun sendFile(context: Context, nodeId: String, fileName: String, uri: Uri): Boolean {
        SaContactB2LogUtil.secI(TAG, "send file start! nodeId: $nodeId")
        val node = getNodeById(context, nodeId) ?: return false
        val channelClient = Wearable.getChannelClient(context)
        val channelTask = channelClient.openChannel(node.id, "$SYNC_URI_PATH_FOR_MOBILE/$fileName")
        channelTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD) { onChannelOpenSucceeded(it) }
        channelTask.addOnFailureListener(TaskExecutors.MAIN_THREAD) { e -> SaContactB2LogUtil.e(TAG, "channel open failed! $e") }
        channelTask.addOnCanceledListener(TaskExecutors.MAIN_THREAD) { SaContactB2LogUtil.e(TAG, "channel open canceled!") }

        val channel: Channel
        try {
            // The cast takes the awaited result to Channel; any exception here, including a cast
            // failure, ends the method with false.
            channel = com.google.android.gms.tasks.Tasks.await(channelTask) as Channel
        } catch (e: Exception) {
            LogHelper.logExceptionError("channel task await failed!", TAG, e)
            return false
        }
        SaContactB2LogUtil.i(TAG, "channel task await result:${channelTask.isSuccessful}")

        Thread.currentThread()
        val sendFileTask = channelClient.sendFile(channel, uri)
        sendFileTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD) { onSendFileSucceeded(it) }
        sendFileTask.addOnFailureListener(TaskExecutors.MAIN_THREAD) { e -> SaContactB2LogUtil.e(TAG, "send file failed! $e") }
        sendFileTask.addOnCanceledListener(TaskExecutors.MAIN_THREAD) { SaContactB2LogUtil.e(TAG, "send file canceled!") }
        try {
            com.google.android.gms.tasks.Tasks.await(sendFileTask)
        } catch (e: Exception) {
            SaContactB2LogUtil.e(TAG, "channel send file task await failed! close channel!$e")
            // The close is fire-and-forget. Its outcome goes only to onChannelTaskComplete and the
            // log, never to the caller.
            channelClient.close(channel).addOnSuccessListener(TaskExecutors.MAIN_THREAD) { onChannelTaskComplete(channel, it) }
                .addOnFailureListener(TaskExecutors.MAIN_THREAD) { error -> SaContactB2LogUtil.e(TAG, "channel close failed! $error") }
                .addOnCanceledListener { SaContactB2LogUtil.e(TAG, "channel close canceled") }
            return false
        }
        SaContactB2LogUtil.i(TAG, "send file task await result:${sendFileTask.isSuccessful}")
        SaContactB2LogUtil.i(TAG, "send file end")
        return sendFileTask.isSuccessful
    }

    /**
     * The listener is only called when task.isSuccessful is true. Other outcomes are only logged.
     */
    fun receiveFileByChannelAsync(channel: Channel, context: Context, uri: Uri, listener: OnCompleteListener<Void>) {
        // The third argument is the API's append flag; false means the received data does not
        // append to what is already at uri. A failed receive is logged twice: once by
        // onReceiveChannelCloseComplete and once by the failure listener.
        Wearable.getChannelClient(context).receiveFile(channel, uri, false)
            .addOnCompleteListener { task -> onReceiveChannelCloseComplete(listener, task) }
            .addOnFailureListener(TaskExecutors.MAIN_THREAD) { error -> SaContactB2LogUtil.e(TAG, "channel close failed! $error") }
            .addOnCanceledListener { SaContactB2LogUtil.e(TAG, "channel close canceled") }
    }

    /**
     * Blocking. When isBluetoothNodeOnly is true a node must also be nearby. Example: target "x"
     * connected but not nearby gives null with true and the node with false. Await failure also
     * gives null.
     */
    private fun getNode(context: Context, targetNodeId: String, isBluetoothNodeOnly: Boolean): Node? {
        var targetMessageNode: Node? = null
        val getAllNodesTask = Wearable.getNodeClient(context).connectedNodes
        getAllNodesTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD) { onGetNodeSucceeded(it) }
        getAllNodesTask.addOnFailureListener(TaskExecutors.MAIN_THREAD) { e -> SaContactB2LogUtil.e(TAG, "get node failed! $e") }
        getAllNodesTask.addOnCanceledListener(TaskExecutors.MAIN_THREAD) { SaContactB2LogUtil.e(TAG, "get node canceled!") }

        val nodes: List<Node>?
        try {
            nodes = com.google.android.gms.tasks.Tasks.await(getAllNodesTask)
            SaContactB2LogUtil.i(TAG, "node task await result:${getAllNodesTask.isSuccessful}")
        } catch (e: Exception) {
            LogHelper.logExceptionError("node task await failed! ", TAG, e)
            return null
        }

        // The first node that meets the condition is returned, so if an id were listed twice the
        // later entries are never looked at.
        for (node in nodes!!) {
            if (isBluetoothNodeOnly && node.isNearby && node.id == targetNodeId) {
                return node
            }
            if (!isBluetoothNodeOnly && node.id == targetNodeId) {
                return node
            }
        }

        SaContactB2LogUtil.secI(TAG, "no connection with $targetNodeId")
        return targetMessageNode
    }

    /**
     * Returns the first connected node with that id. It returns null when the query fails, the
     * list is null or empty, or no id matches, and it does not check isNearby.
     */
    private fun getNodeById(context: Context, nodeId: String): Node? {
        var node: Node? = null
        val getNodeTask = Wearable.getNodeClient(context).connectedNodes
        getNodeTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD) { onGetNodeByIdSucceeded(it) }
        getNodeTask.addOnFailureListener(TaskExecutors.MAIN_THREAD) { e -> SaContactB2LogUtil.e(TAG, "get node failed! $e") }
        getNodeTask.addOnCanceledListener(TaskExecutors.MAIN_THREAD) { SaContactB2LogUtil.e(TAG, "get node canceled!") }

        val nodes: List<Node>?
        try {
            nodes = com.google.android.gms.tasks.Tasks.await(getNodeTask)
            SaContactB2LogUtil.i(TAG, "node task await result:${getNodeTask.isSuccessful}")
        } catch (e: Exception) {
            LogHelper.logExceptionError("node task await failed!", TAG, e)
            return null
        }

        // The safe call with "== true" sends a null list and an empty list alike to the "no node
        // found" branch.
        if (nodes?.isNotEmpty() == true) {
            for (n in nodes) {
                if (n.id == nodeId) {
                    node = n
                    break
                }
            }
        } else {
            SaContactB2LogUtil.i(TAG, "no node found!")
        }
        return node
    }

    private fun getNodeConnectionType(context: Context, targetNodeId: String): ConnectionType {
        val targetMessageNode = getNodeById(context, targetNodeId) ?: return ConnectionType.NONE

        return if (targetMessageNode.isNearby) ConnectionType.BLUETOOTH else ConnectionType.CLOUD
    }

    /**
     * Uses the application context from ApplicationUtil instead of a caller's context. A failed
     * await gives null rather than an exception, and callers treat null as no nodes.
     */
    private fun getAllNodesAwait(): List<Node>? {
        val getAllNodesTask = Wearable.getNodeClient(ApplicationUtil.getAppContext()).connectedNodes
        getAllNodesTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD) { onGetAllNodesSucceeded(it) }
        getAllNodesTask.addOnFailureListener(TaskExecutors.MAIN_THREAD) { e -> SaContactB2LogUtil.e(TAG, "get node failed! $e") }
        getAllNodesTask.addOnCanceledListener(TaskExecutors.MAIN_THREAD) { SaContactB2LogUtil.e(TAG, "get node canceled!") }

        var nodes: List<Node>?
        try {
            nodes = com.google.android.gms.tasks.Tasks.await(getAllNodesTask)
        } catch (e: Exception) {
            LogHelper.logExceptionError("node task await failed! ", TAG, e)
            nodes = null
        }
        // Logged after the catch too, so a failed query logs isSuccessful false here as well.
        SaContactB2LogUtil.i(TAG, "node task await result:${getAllNodesTask.isSuccessful}")
        return nodes
    }

    /**
     * Non-blocking counterpart of getAllNodesAwait. Only success reaches the listener, and it does
     * so on the main thread.
     */
    private fun getAllNodes(context: Context, listener: OnSuccessListener<List<Node>>) {
        val getAllNodesTask = Wearable.getNodeClient(context).connectedNodes
        getAllNodesTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener)
        getAllNodesTask.addOnFailureListener(TaskExecutors.MAIN_THREAD) { e -> SaContactB2LogUtil.e(TAG, "get node failed! $e") }
        getAllNodesTask.addOnCanceledListener { SaContactB2LogUtil.e(TAG, "get node canceled!") }
    }

    /** The Java node-list listeners are raw OnSuccessListeners; they take the list as it comes. */
    @Suppress("UNCHECKED_CAST")
    private fun nodeListListener(listener: OnSuccessListener<*>): OnSuccessListener<List<Node>> =
        listener as OnSuccessListener<List<Node>>

    private fun getMessageForPrint(message: ByteArray): String {
        return getMessageForPrint(String(message, StandardCharsets.UTF_8))
    }

    /**
     * Example: with msgId":" starting at index 10, index becomes 18 and characters 18 to 32 are
     * printed. Without that marker the first 15 characters are printed. A message shorter than
     * index plus 15, such as "hello", throws and gives "print message error".
     */
    private fun getMessageForPrint(message: String): String {
        return try {
            val index = message.indexOf("msgId\":\"").let {
                if (-1 == it) {
                    return@let 0
                } else {
                    // Eight is the length of the marker msgId":", so the copy starts right after
                    // its closing quote.
                    return@let it + 8
                }
            }
            message.substring(index, index + MSG_LENGTH)
        } catch (e: IndexOutOfBoundsException) {
            SaContactB2LogUtil.e(TAG, "create message failed: $e")
            "print message error"
        }
    }

    /**
     * sendMessage's step once the node list arrives: the message goes to the node of that id, if
     * it is nearby or withCloud is set.
     */
    @JvmStatic
    fun dispatchMessageToNodes(context: Context, nodeId: String, inputMessage: String, listener: OnSuccessListener<Int>, withCloud: Boolean, nodes: List<Node>) {
        SaContactB2LogUtil.i(TAG, "get node successfully!")
        // An empty list returns without calling the listener, so the caller hears nothing.
        if (nodes.isEmpty()) {
            SaContactB2LogUtil.i(TAG, "no nodes")
            return
        }
        for (node in nodes) {
            // Nodes that are not nearby are only used when withCloud is set
            if (node.id == nodeId && (withCloud || node.isNearby)) {
                // This path encodes with the platform default charset, while the blocking String
                // overload uses UTF-8. The listener receives the task's Int result on the main
                // thread.
                val messageTask = Wearable.getMessageClient(context).sendMessage(nodeId, "$SYNC_URI_PATH_FOR_MOBILE/", inputMessage.toByteArray(Charset.defaultCharset()))
                messageTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener)
                messageTask.addOnFailureListener(TaskExecutors.MAIN_THREAD) { e -> onSendMessageFailed(e) }
                messageTask.addOnCanceledListener { onSendMessageCanceled() }
                // Only the first matching node is sent to. Example: withCloud false and the node
                // is present but not nearby gives no send and no listener call.
                return
            }
        }
        SaContactB2LogUtil.i(TAG, "node is not valid connection!")
    }

    /** hasConnectionAsync's answer: true for the first node of that id, false otherwise. */
    @JvmStatic
    fun notifyConnectionResult(nodeId: String, listener: DataLayerListener, nodes: List<Node>) {
        SaContactB2LogUtil.i(TAG, "get node successfully!")
        // The listener is called exactly once with either result, which also holds for an empty
        // list.
        if (nodes.any { it.id == nodeId }) {
            listener.onResult(true)
            return
        }
        SaContactB2LogUtil.i(TAG, "no connection!")
        listener.onResult(false)
    }

    /** hasBTConnectionAsync's answer: the node must also be nearby. */
    @JvmStatic
    fun notifyBtConnectionResult(nodeId: String, listener: DataLayerListener, nodes: List<Node>) {
        SaContactB2LogUtil.i(TAG, "get node successfully!")
        // Example: the node is listed but not nearby, so the answer is false.
        if (nodes.any { it.isNearby && it.id == nodeId }) {
            listener.onResult(true)
            return
        }
        SaContactB2LogUtil.i(TAG, "no bt connection!")
        listener.onResult(false)
    }

    // The tasks' success outcomes, only logged (BixbyCallDispatcher 16 to 21).
    @JvmStatic fun onSendMessageSucceeded(requestId: Int?): Any = SaContactB2LogUtil.i(TAG, "send message successfully!")
    /**
     * Each of these returns whatever the log call returns, typed as Any; callers can ignore it.
     */
    @JvmStatic fun onChannelOpenSucceeded(channel: Channel?): Any = SaContactB2LogUtil.i(TAG, "channel open successfully!")
    @JvmStatic fun onSendFileSucceeded(result: Void?): Any = SaContactB2LogUtil.i(TAG, "send file successfully!")
    @JvmStatic fun onGetNodeByIdSucceeded(nodes: List<*>?): Any = SaContactB2LogUtil.i(TAG, "get node successfully!")
    @JvmStatic fun onGetNodeSucceeded(nodes: List<*>?): Any = SaContactB2LogUtil.i(TAG, "get node successfully!")
    /**
     * The channel is written into the log line so a close started by sendFile's failure path can
     * be matched to its channel.
     */
    @JvmStatic fun onChannelTaskComplete(channel: Channel, result: Void?): Any = SaContactB2LogUtil.i(TAG, "channel close successfully: $channel")
    @JvmStatic fun onGetAllNodesSucceeded(nodes: List<*>?): Any = SaContactB2LogUtil.i(TAG, "get node successfully!")

    // The receive's completion (DispatchingListener's onComplete): the caller's listener hears only
    // a successful task.
    @JvmStatic
    fun onReceiveChannelCloseComplete(listener: OnCompleteListener<Void>, task: Task<Void>) {
        // A canceled task also takes the else branch, so the listener never hears of it.
        if (task.isSuccessful) {
            listener.onComplete(task)
        } else {
            SaContactB2LogUtil.e(TAG, "channel close completed not successfully")
        }
    }

    // DispatchingListener's success listeners (kinds 9 to 16) hand the task's result to the
    // BixbyCallDispatcher or ResultDispatcher function they were made with.
    @JvmStatic fun invokeOpenChannelCallback(function: Function1<Any?, Any?>, result: Any?) { function.invoke(result) }
    @JvmStatic fun invokeSendMessageCallback(function: Function1<Any?, Any?>, result: Any?) { function.invoke(result) }
    @JvmStatic fun invokeSendFileCallback(function: Function1<Any?, Any?>, result: Any?) { function.invoke(result) }
    @JvmStatic fun invokeChannelCloseCallback(function: Function1<Any?, Any?>, result: Any?) { function.invoke(result) }
    @JvmStatic fun invokeGetNodeByIdCallback(function: Function1<Any?, Any?>, result: Any?) { function.invoke(result) }
    @JvmStatic fun invokeGetNodeCallback(function: Function1<Any?, Any?>, result: Any?) { function.invoke(result) }
    @JvmStatic fun invokeAllNodesAwaitCallback(function: Function1<Any?, Any?>, result: Any?) { function.invoke(result) }

    // The tasks' failure and cancel outcomes, only logged (DispatchingCallback's variants).
    @JvmStatic fun onChannelOpenFailed(e: Exception) = SaContactB2LogUtil.e(TAG, "channel open failed! $e")
    /**
     * Like the failure and cancel callbacks above, these only write a log line; nothing is
     * rethrown or passed on to a caller.
     */
    @JvmStatic fun onChannelOpenCanceled() = SaContactB2LogUtil.e(TAG, "channel open canceled!")
    @JvmStatic fun onSendFileFailed(e: Exception) = SaContactB2LogUtil.e(TAG, "send file failed! $e")
    @JvmStatic fun onSendFileCanceled() = SaContactB2LogUtil.e(TAG, "send file canceled!")
    @JvmStatic fun onSendMessageFailed(e: Exception) = SaContactB2LogUtil.e(TAG, "send message failed! $e")
    @JvmStatic fun onSendMessageCanceled() = SaContactB2LogUtil.e(TAG, "send message canceled!")
    @JvmStatic fun onGetNodeByIdFailed(e: Exception) = SaContactB2LogUtil.e(TAG, "get node failed! $e")
    @JvmStatic fun onGetNodeByIdCanceled() = SaContactB2LogUtil.e(TAG, "get node canceled!")
    @JvmStatic fun onGetAllNodesFailed(e: Exception) = SaContactB2LogUtil.e(TAG, "get node failed! $e")
    @JvmStatic fun onGetAllNodesCanceled() = SaContactB2LogUtil.e(TAG, "get node canceled!")
    @JvmStatic fun onGetNodeFailed(e: Exception) = SaContactB2LogUtil.e(TAG, "get node failed! $e")
    @JvmStatic fun onGetNodeCanceled() = SaContactB2LogUtil.e(TAG, "get node canceled!")
    @JvmStatic fun onDispatchMessageFailed(e: Exception) = SaContactB2LogUtil.e(TAG, "send message failed! $e")
    @JvmStatic fun onDispatchMessageCanceled() = SaContactB2LogUtil.e(TAG, "send message canceled!")
    @JvmStatic fun onReceiveFileChannelCloseFailed(e: Exception) = SaContactB2LogUtil.e(TAG, "channel close failed! $e")
    @JvmStatic fun onReceiveChannelCloseCanceled() = SaContactB2LogUtil.e(TAG, "channel close canceled")
    @JvmStatic fun onAllNodesAwaitFailed(e: Exception) = SaContactB2LogUtil.e(TAG, "get node failed! $e")
}
