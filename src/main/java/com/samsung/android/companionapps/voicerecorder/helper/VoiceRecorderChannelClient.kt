/*
 * Wraps the Wearable ChannelClient and NodeClient in blocking calls that send strings to connected
 * nodes and receive strings or files from channels. Each call waits on its Task with Tasks.await,
 * which throws when run on the main thread, so callers must use a background thread. The shared
 * mInstance holds one Context set through setContext, which has to be called before any method
 * that reads mContext, since those dereference it with !!. Sending opens a channel per node,
 * writes the string's bytes to that channel's output stream, then closes the channel.
 */
package com.samsung.android.companionapps.voicerecorder.helper

import android.content.Context
import android.net.Uri
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.ChannelClient
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.Wearable
import com.samsung.android.companionapps.voicerecorder.util.Log
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.ExecutionException

class VoiceRecorderChannelClient {
    private val mTAG: String = "ChannelClient"
    /**
     * Shared by every call made on the singleton; it stays null until setContext runs.
     */
    private var mContext: Context? = null

    init {
        Log.i(mTAG, "ChannelClient creator !!")
    }

    companion object {
        /**
         * Created eagerly, so all callers share this one instance and its mContext.
         */
        val mInstance = VoiceRecorderChannelClient()
    }

    fun setContext(context: Context?) {
        mContext = context
    }

    /**
     * Broadcasts data to each connected node. Because the loop sits inside one try, an exception
     * escaping sendByteToOutStream skips the remaining channels, but closeChannels still runs for
     * every channel opened.
     */
    fun sendData(data: String, channelName: String) {
        // Open Channels
        val channelList = connectChannels(channelName)

        try {
            // write data to all client(android wear) nodes
            for (channel in channelList) {
                sendByteToOutStream(mContext, channel, data)
            }
        } catch (e: Exception) {
            Log.e(mTAG, "Error : " + e.message)
        }
        // close channels
        closeChannels(channelList)
    }

    /**
     * If openChannel returns null, nothing is written, but closeChannel is still called and only
     * logs the failure.
     */
    fun sendDataToNode(nodeId: String, data: String, channelName: String) {
        // Open Channel
        val channel = openChannel(mContext, nodeId, channelName)
        if (channel != null) {
            // write data to android wear node
            sendByteToOutStream(mContext, channel, data)
        }
        // close channel
        closeChannel(channel)
    }

    /**
     * Blocks until the channel's incoming data is written to filePath; append is false, so an
     * existing file is overwritten. The File is returned even when receiving fails, so callers
     * must check its length or existence.
     */
    fun receiveFt(channel: ChannelClient.Channel?, filePath: String): File {
        val saveFile = File(filePath)
        val savedFileUri = Uri.fromFile(saveFile)
        Log.i(mTAG, "savedFileUri : $savedFileUri")

        try {
            val channelTask = Wearable.getChannelClient(mContext!!)
                .receiveFile(channel!!, savedFileUri, false)
            Tasks.await(channelTask)
        } catch (e: Exception) {
            Log.e(mTAG, "Error : " + e.message)
        }
        // length() returns 0 for a missing file, so a failed receive logs a size of 0.
        val size = saveFile.length()
        Log.i(mTAG, "$saveFile is downloaded : $size")
        return saveFile
    }

    /**
     * Reads the channel input stream to its end and decodes it with the platform default charset
     * (UTF-8 on Android). It returns "" on I/O, interruption or task failure, but a null mContext
     * raises an exception these catches do not cover.
     */
    fun receiveByteStream(channel: ChannelClient.Channel): String {
        return try {
            Log.i(mTAG, "read byte :( " + channel.path + ")")
            val channelTask = Wearable.getChannelClient(mContext!!).getInputStream(channel)
            (Tasks.await(channelTask) as InputStream).use { inputStream ->
                ByteArrayOutputStream().use { outStream ->
                    val buffer = ByteArray(1024)
                    // read returns -1 only at end of stream; 2500 bytes, for example, arrive as
                    // reads of 1024, 1024 and 452, then -1.
                    var len: Int = inputStream.read(buffer, 0, buffer.size)
                    while (len != -1) {
                        outStream.write(buffer, 0, len)
                        outStream.flush()
                        len = inputStream.read(buffer, 0, buffer.size)
                    }
                    Log.i(mTAG, "END of inputStream.read")
                    val data = outStream.toByteArray()
                    val result = String(data)
                    Log.i(mTAG, "read Text: ($result)")
                    result
                }
            }
        } catch (e: IOException) {
            Log.e(mTAG, "Error : " + e.message)
            ""
        } catch (e: InterruptedException) {
            Log.e(mTAG, "Error : " + e.message)
            ""
        } catch (e: ExecutionException) {
            Log.e(mTAG, "Error : " + e.message)
            ""
        }
    }

    /**
     * Uses the context argument rather than mContext, and a null context throws before the try. On
     * task failure or interruption the returned set is empty.
     */
    fun getConnectedNodes(context: Context?): Set<Node> {
        val results: MutableSet<Node> = HashSet()

        val capabilityClient = Wearable
            .getNodeClient(context!!).getConnectedNodes()
        try {
            @Suppress("UNCHECKED_CAST")
            val connectedNodes =
                Tasks
                    .await(capabilityClient) as List<Node>
            results.addAll(connectedNodes)
        } catch (e: ExecutionException) {
            Log.e(mTAG, "Task failed: " + e)
        } catch (e: InterruptedException) {
            Log.e(mTAG, "Interrupt occurred: " + e)
        }
        Log.i(mTAG, "nodes size: " + results.size)
        return results
    }

    /**
     * use closes the stream after writing, which marks the end of data for a reader that reads to
     * end of stream, as receiveByteStream does. Write failures are logged, not rethrown.
     */
    private fun sendByteToOutStream(
        context: Context?,
        channel: ChannelClient.Channel,
        text: String
    ) {
        val openTask = Wearable.getChannelClient(context!!).getOutputStream(channel)
        try {
            (Tasks.await(openTask) as OutputStream).use { outputStream ->
                outputStream.write(text.toByteArray())
                outputStream.flush()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(mTAG, "Task failed: $e")
        }
    }

    /**
     * Nodes whose channel fails to open are skipped, so the list may be shorter than the node set,
     * or empty.
     */
    private fun connectChannels(channelName: String): List<ChannelClient.Channel> {
        val activeChannelList: MutableList<ChannelClient.Channel> = ArrayList()
        try {
            val connectedNodes = getConnectedNodes(mContext)
            for (node in connectedNodes) {
                val nodeId: String = node.id

                val channel = openChannel(mContext, nodeId, channelName)
                if (channel != null) {
                    activeChannelList.add(channel)
                    Log.i(mTAG, "opened channel($channel)")
                } else {
                    Log.i(mTAG, "opened fail")
                }
            }
        } catch (e: Exception) {
            Log.e(mTAG, "connectChannels : " + e.message)
        }
        return activeChannelList
    }

    /**
     * Returns null on any failure, including a null context, because the !! sits inside the try.
     */
    private fun openChannel(
        context: Context?,
        node: String,
        channelName: String
    ): ChannelClient.Channel? {
        try {
            val channelTask = Wearable.getChannelClient(context!!)
                .openChannel(node, channelName)
            val channelTaskResult =
                Tasks.await(channelTask)
            return channelTaskResult as ChannelClient.Channel
        } catch (e: Exception) {
            Log.e(mTAG, "Error : " + e.message)
        }
        return null
    }

    /**
     * One try wraps the whole loop, so a failed close stops the later channels from being closed.
     */
    private fun closeChannels(openedChannels: List<ChannelClient.Channel>) {
        try {
            for (channel in openedChannels) {
                val task = Wearable.getChannelClient(mContext!!).close(channel)
                Tasks.await(task)
            }
        } catch (e: Exception) {
            Log.e(mTAG, "Error : " + e.message)
        }
    }

    /**
     * Public so callers can close channels they hold, such as one passed to receiveFt; a null
     * channel only logs an error.
     */
    fun closeChannel(openedChannel: ChannelClient.Channel?) {
        try {
            val task = Wearable.getChannelClient(mContext!!).close(
                openedChannel!!
            )
            Tasks.await(task)
        } catch (e: Exception) {
            Log.e(mTAG, "Error : " + e.message)
        }
    }
}
