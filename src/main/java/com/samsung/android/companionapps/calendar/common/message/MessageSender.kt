/*
 * Sends Message objects to connected wearable nodes through the Wearable Data Layer, either as one
 * JSON message or as a channel stream that may be gzip-compressed. Each send method blocks on
 * Tasks.await to list connected nodes, keeps nearby nodes that CalendarCompanionServiceConnection
 * does not report in kids mode, and sends to each in turn. Errors are logged, not thrown, so
 * callers learn results only through callbacks, which may never fire.
 */
package com.samsung.android.companionapps.calendar.common.message

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.ChannelClient
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.Wearable
import com.samsung.android.companionapps.calendar.CalendarCompanionServiceConnection
import com.samsung.android.companionapps.calendar.common.CLogger
import com.samsung.android.companionapps.calendar.common.GZipCompression
import com.samsung.android.companionapps.calendar.common.JsonUtils
import com.samsung.android.companionapps.calendar.common.database.SQLiteManager
import com.samsung.android.companionapps.calendar.common.database.SQLiteManagerV2
import java.nio.charset.StandardCharsets

class MessageSender(private val context: Context) {

    /**
     * Targets only the node with this id; the callback runs once if that node is nearby and not in
     * kids mode, otherwise never.
     */
    fun sendMessage(nodeId: String, message: Message,
                    callback: (Boolean?) -> Unit ) {
        try {
            // Tasks.await blocks and throws on the main thread, so callers need a background
            // thread; the catch would only log that failure.
            val connectedNodes = Wearable.getNodeClient(context).connectedNodes

            Tasks.await(connectedNodes).filter {
                it.isNearby
            }.filter {
                it.id.equals(nodeId)
            }.filter {
                !CalendarCompanionServiceConnection.getInstance(context).isKidsMode(it.id)
            }.forEach { node ->
                val isSendFinished = send(node.id, message)
                // Gets true or false from send, never null.
                callback(isSendFinished)
            }
        } catch (e: Exception) {
            CLogger.e(TAG, "Task failed: $e")
        }
    }

    /**
     * Broadcast form: one callback per eligible node with its id and result, and none if no node
     * qualifies.
     */
    fun sendMessage(message: Message,
                    callback: (String?, Boolean?) -> Unit ) {
        try {
            val connectedNodes = Wearable.getNodeClient(context).connectedNodes

            Tasks.await(connectedNodes).filter {
                it.isNearby
            }.filter {
                !CalendarCompanionServiceConnection.getInstance(context).isKidsMode(it.id)
            }.forEach { node ->
                val isSendFinished = send(node.id, message)
                callback(node.id, isSendFinished)
            }
        } catch (e: Exception) {
            CLogger.e(TAG, "Task failed: $e")
        }
    }


    /**
     * Also drops nodes for which isNotificationEnabled returns false.
     */
    fun sendNotificationMessage(message: Message,
                                callback: (String?, Boolean?) -> Unit) {
        try {
            val connectedNodes = Wearable.getNodeClient(context).connectedNodes

            Tasks.await(connectedNodes).filter {
                it.isNearby
            }.filter {
                !CalendarCompanionServiceConnection.getInstance(context).isKidsMode(it.id)
            }.filter {
                CalendarCompanionServiceConnection.getInstance(context).isNotificationEnabled(it.id, true)
            }.forEach { node ->
                val isSendFinished = send(node.id, message)
                callback(node.id, isSendFinished)
            }
        } catch (e: Exception) {
            CLogger.e(TAG, "Task failed: $e")
        }
    }

    /**
     * Sends the message's JSON as UTF-8 bytes with message.type as the path and waits for the
     * task; any exception, serialization included, returns false.
     */
    private fun send(nodeId: String, message: Message): Boolean {
        try {
            CLogger.i(TAG, "S] Send Message  : ${message.type}")
            val sendTask: Task<*> = Wearable.getMessageClient(context)
                .sendMessage(nodeId, message.type, JsonUtils.toJson(message).toByteArray(
                    StandardCharsets.UTF_8))
            Tasks.await(sendTask)
            CLogger.i(TAG, "F] Send Message completed :${sendTask.result}")
        } catch (e: Exception) {
            CLogger.i(TAG, "Message send failed.")
            return false
        }
        return true
    }

    /**
     * Blocks on each read and is unfiltered, so it includes far and kids-mode nodes.
     */
    val connectedNodes: List<Node>
        get() = Tasks.await(Wearable.getNodeClient(context).connectedNodes)

    /**
     * Streams to the given node over a channel whose path is message.type; messageSent fires only
     * after the write and the close succeed.
     */
    fun sendMessageChannel(nodeId: String, canCompress: Boolean, message: Message,
                           messageSent: () -> Unit ) {
        try {
            val connectedNodes = Wearable.getNodeClient(context).connectedNodes

            val nodes = Tasks.await(connectedNodes).filter {
                it.isNearby
            }.filter {
                it.id.equals(nodeId)
            }.filter {
                !CalendarCompanionServiceConnection.getInstance(context).isKidsMode(it.id)
            }

            nodes.forEach { node ->
                try {
                    CLogger.i(TAG, "S] Channel stream write : ${message.type}, compress : $canCompress")

                    // canCompress selects gzip output of the JSON text over its plain UTF-8 bytes;
                    // the final log reports the chosen size.
                    val bytes: ByteArray = if (canCompress) {
                        GZipCompression.compress(JsonUtils.toJson(message))
                    } else {
                        JsonUtils.toJson(message).toByteArray(StandardCharsets.UTF_8)
                    }

                    val channel: ChannelClient.Channel = Tasks.await(Wearable.getChannelClient(context).openChannel(node.id, message.type))
                    val outputStream = Tasks.await(Wearable.getChannelClient(context).getOutputStream(channel))
                    // use closes the stream even if write throws, and closing ends the channel
                    // output.
                    outputStream.use { outStream ->
                        outStream.write(bytes)
                    }
                    messageSent()
                    CLogger.i(TAG, "F] Channel stream write completed. ${bytes.size}")
                } catch (e: java.lang.Exception) {
                    // An exception only skips this node; the loop goes on.
                    CLogger.e(TAG, "Node failed: $e")
                } catch (e: java.lang.Error) {
                    // A fatal error while streaming leaves the sync state unreliable, so start over
                    CLogger.e(TAG, "Error occurred : $e")
                    // Both store versions are reset before the loop continues with the next node.
                    SQLiteManager.getInstance(context).resetSyncData()
                    SQLiteManagerV2.getInstance(context).resetSyncData()
                }
            }
        } catch (e: Exception) {
            // Reached only when listing or filtering nodes fails.
            CLogger.e(TAG, "Nodes failed: $e")
        }
    }

    companion object {
        private const val TAG = "MessageSender"
    }
}
