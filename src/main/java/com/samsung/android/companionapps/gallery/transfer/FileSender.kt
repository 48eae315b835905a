/*
 * Sends one local file over Wearable channels to one or more nodes. startSendingFile opens one
 * channel per node on an IO coroutine. When a channel opens, onChannelReady registers this object
 * for close events and asks for the channel's output stream. onOutputStreamOpened then copies the
 * file into that stream on its own IO job. All opened streams and started jobs are kept in two
 * lists, so cancelTransfer can close every stream and stop every copy, while onChannelClosed
 * cancels the most recent job and reports completion to the session.
 */
package com.samsung.android.companionapps.gallery.transfer

import android.text.TextUtils
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.gms.wearable.ChannelClient
import com.google.android.gms.wearable.Wearable
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.gallery.utils.Log
import com.samsung.android.companionapps.gallery.utils.SAGalleryAppFeatures
import com.samsung.android.companionapps.musictransfer.basics.debug.toCallStackString
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.FileInputStream
import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.CopyOnWriteArrayList

class FileSender constructor(
    private val iFileSenderSession: IFileSenderSession,
    val mIndex: Int,
    private val mPath: String,
    var mFileSize: Long
) : ChannelClient.ChannelCallback() {

    companion object {
        /**
         * Chunk size in bytes for each read and write; a 120000-byte file whose reads fill the
         * buffer goes as 51200, 51200 and 17600, reporting progress 51200, 102400 and 120000.
         */
        private const val BUFFER_SIZE = 51200
        private const val TAG = "FileSender"

        // The steps under the names SendFileCallback and TaskSuccessCallback call them by.
        @JvmStatic
        fun onChannelReady(sender: FileSender, channel: ChannelClient.Channel): Any = sender.onChannelReady(channel)

        @JvmStatic
        fun onOutputStreamOpened(sender: FileSender, outputStream: OutputStream?): Any =
            sender.onOutputStreamOpened(outputStream)

        /** A task's success hands its result to the SendFileCallback step it was made with. */
        @JvmStatic
        fun invokeCallback(function: Function1<Any?, Any?>, value: Any?) {
            function.invoke(value)
        }
    }

    private val mChannelClient: ChannelClient = Wearable.getChannelClient(SAGalleryAppFeatures.getApplicationContext())
    private var sendJob: Job? = null
    // filled on the main thread, walked by cancelTransfer from the message thread
    private val sendJobs = CopyOnWriteArrayList<Job>()
    /**
     * Every stream handed to onOutputStreamOpened that isn't null, so cancelTransfer can close it
     * from outside the copy job.
     */
    private val outputStreams = CopyOnWriteArrayList<OutputStream>()

    private suspend fun copyStream(inputStream: InputStream, outputStream: OutputStream) {
        // Both streams are closed by use when the copy ends, whether it finishes, returns early or
        // throws.
        withContext(Dispatchers.IO) {
            inputStream.use { input ->
                outputStream.use { output ->
                    val buffer = ByteArray(BUFFER_SIZE)
                    var readSize: Int
                    var totalReadSize = 0L
                    // The loop ends when read returns 0 or -1.
                    while ((input.read(buffer).also { readSize = it }) > 0) {
                        output.write(buffer, 0, readSize)
                        totalReadSize += readSize
                        FileSenderSession.notifyProgress(mFileSize, totalReadSize)
                        // Cancellation is checked only after a chunk is written, so a cancelled
                        // job stops after at most one more chunk and then skips the flush.
                        if (!isActive) {
                            return@withContext
                        }
                    }
                    output.flush()
                }
            }
        }
    }

    private fun checkChannelPath(path: String): Boolean {
        // The sender's index and file size identify its channels; index 3 and size 1024 give
        // "/c_gallery/sender/channel_path/3/1024". Any channel with this path matches, including
        // those opened to other nodes for the same file.
        return path == "/c_gallery/sender/channel_path/$mIndex/$mFileSize"
    }

    private suspend fun openChannelAndSendFile(nodeId: String): Task<ChannelClient.Channel> = withContext(Dispatchers.IO) {
        LogHelper.infoLog("openChannel node = ", Log.getEncodedString(nodeId), TAG)
        val path = "/c_gallery/sender/channel_path/$mIndex/$mFileSize"
        val openChannelTask = mChannelClient.openChannel(nodeId, path)
        // The listener runs on the main thread, so onChannelReady and the callback registration
        // happen there; the returned task is not used for the result.
        openChannelTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD) { channel -> onChannelReady(channel) }
        openChannelTask
    }

    /** The channel has opened: the close callback is registered and its output stream asked for. */
    private fun onChannelReady(channel: ChannelClient.Channel): Any {
        registerChannelCallback()
        mChannelClient
            .getOutputStream(channel)
            .addOnSuccessListener { outputStream -> onOutputStreamOpened(outputStream) }
        return Unit
    }

    /** The channel's output stream is open: the file is copied into it on an IO coroutine. */
    private fun onOutputStreamOpened(outputStream: OutputStream?): Any {
        // A null stream is not stored. The copy below then throws on outputStream!!, and the catch
        // logs it.
        outputStream?.let { outputStreams.add(it) }
        // With several nodes, this holds only the most recently started job.
        sendJob = CoroutineScope(Dispatchers.IO).launch {
            if (!isActive) {
                return@launch
            }
            try {
                Log.i(TAG, "sendFile outputStream $outputStream")
                FileInputStream(mPath).use { inputStream ->
                    copyStream(inputStream, outputStream!!)
                }
            } catch (e: Exception) {
                Log.e(TAG, "error ${e.toCallStackString()}")
                // Closes the stream after a failed copy; any failure of the close itself is
                // ignored.
                runCatching { outputStream?.close() }
            }
        }
        sendJob?.let { sendJobs.add(it) }
        return Unit
    }

    private fun sendOneFileToNodeId(nodeId: String) {
        // The work switches straight to IO, and openChannelAndSendFile switches to IO again. Each
        // node gets its own coroutine, so channels open independently.
        CoroutineScope(Dispatchers.Main).launch(Dispatchers.IO) {
            openChannelAndSendFile(nodeId)
        }
    }

    private fun unregisterChannelCallback() {
        mChannelClient.unregisterChannelCallback(this)
    }

    private fun registerChannelCallback() {
        mChannelClient.registerChannelCallback(this)
    }

    override fun onChannelClosed(channel: ChannelClient.Channel, closeReason: Int, appErrorCode: Int) {
        super.onChannelClosed(channel, closeReason, appErrorCode)
        LogHelper.infoLog("onChannelClosed channel.path = ", channel.path, TAG)
        // This callback gets close events for the client's channels, so the path check keeps it to
        // channels of this sender.
        if (checkChannelPath(channel.path)) {
            // cancel the send job so that it doesn't write into closed stream
            sendJob?.cancel()
            unregisterChannelCallback()
            iFileSenderSession.onSendCompleted(channel)
        }
    }

    fun cancelTransfer() {
        Log.i(TAG, "cancelTransfer")
        // Copies each list first, so the loop walks a fixed snapshot while the main thread may
        // still be adding to it.
        outputStreams.toList().forEach {
            it.apply {
                flush()
                close()
            }
        }
        // cancel the sendJob so that the file copy is terminated.
        sendJobs.toList().forEach { it.cancel() }
    }

    fun startSendingFile(mNodeId: String?, nodes: Collection<String>) {
        Log.i(TAG, "startSendingFile: mIndex : $mIndex node id : ${Log.getEncodedString(mNodeId)}")
        // A node id that is blank after trimming characters up to space counts as missing. If
        // nodes is also empty, nothing is sent.
        if (mNodeId != null && !TextUtils.isEmpty(mNodeId.trim { it <= ' ' })) {
            // if a node id is specified, just send file to that node
            sendOneFileToNodeId(mNodeId)
        } else {
            // else send file to the given nodes
            nodes.forEach { nodeId ->
                sendOneFileToNodeId(nodeId)
            }
        }
    }
}
