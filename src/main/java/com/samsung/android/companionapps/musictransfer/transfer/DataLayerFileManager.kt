/*
 * Sends a queue of music tracks to a watch over the Wearable ChannelClient, one channel per track.
 * sendTracks or continueSendTracks fills the queue on the main thread and starts the head track.
 * sendTrackInternal opens a channel whose path carries the file path, and the companion helpers
 * then fetch the channel's output stream and copy the file into it on an IO coroutine, reporting
 * progress and counts through the constructor callbacks. onOutputClosed turns a close reason into
 * a transfer status, closes the channel with it and records it; onChannelClosed removes the
 * finished track and starts the next one or reports the overall result. The queue,
 * currentTrackInfo, the counters, the open stream and sendJob are shared by these steps across
 * main and IO threads.
 */
package com.samsung.android.companionapps.musictransfer.transfer

import android.content.Context

import com.google.android.gms.wearable.ChannelClient
import com.google.android.gms.wearable.Wearable
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.musictransfer.basics.debug.Logger
import com.samsung.android.companionapps.musictransfer.basics.debug.toCallStackString
import com.samsung.android.companionapps.musictransfer.basics.ktx.prependIndent
import com.samsung.android.companionapps.musictransfer.basics.ktx.simpleTag
import com.samsung.android.companionapps.musictransfer.transfer.message.TrackInfo
import com.samsung.android.companionapps.musictransfer.transfer.message.TransferResult
import com.samsung.android.companionapps.musictransfer.transfer.util.TransferUtil

import java.io.InputStream
import java.io.OutputStream
import java.io.FileInputStream
import java.util.ArrayDeque
import java.util.Queue

import kotlin.LazyThreadSafetyMode

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * updateProgress gets the track, bytes written so far, sentCount and totalCount;
 * transferCompleteAction gets a node id (null on user cancel), the result, and -1 at every call
 * here.
 */
class DataLayerFileManager(
    val context: Context,
    private val updateProgress: (TrackInfo, Long, Int, Int) -> Unit,
    private val countUpdater: (Int, Int) -> Unit,
    val transferCompleteAction: (String?, TransferResult, Int) -> Unit,
) {
    /**
     * Built on first use by createLogger, so every line is prefixed with this instance's
     * simpleTag.
     */
    private val logger by lazy(LazyThreadSafetyMode.NONE) { createLogger(this) }
    private val transferInfo = TransferInfo.get()
    /**
     * Set by cancelTransfer only when a stream was open, then read and reset by the next
     * onOutputClosed, which reports status 6 instead of mapping the close reason.
     */
    private var userCancel = false
    /**
     * Raised at the start of each copyStream, so during a copy it is the 1-based position of the
     * track in progress, not the number already finished.
     */
    private var sentCount = 0
    private var totalCount = 0
    /**
     * The head is the track sendTrackInternal is called with; onChannelClosed removes a track only
     * after its channel closes with code 3.
     */
    val queueItems: Queue<TrackInfo> = ArrayDeque()
    /**
     * Passed to updateSendComplete by onOutputClosed; sendInit and replaceSendQueue set it to the
     * queue head, and onChannelClosed sets it to the next track.
     */
    private var currentTrackInfo: TrackInfo? = null
    /**
     * Kept so cancelTransfer can flush and close the stream of the copy in progress.
     */
    var currentOutputStream: OutputStream? = null
    var sendJob: Job? = null

    companion object {
        /**
         * 51200 bytes per read, so a 120000-byte file needs at least three reads, with progress
         * reported after each.
         */
        private const val BUFFER_SIZE = 50 * 1024 // 50k

        // The logger and the two queue set-ups under the names FileManagerSupplier and
        // FileManagerResultHandler call them by.
        @JvmStatic
        fun createLogger(manager: DataLayerFileManager): Logger = MessageLog.createLogger("FT").apply {
            preLog = manager.simpleTag()
        }

        /** A new transfer: queue and counters start over. */
        @JvmStatic
        fun initSendQueue(manager: DataLayerFileManager, queue: ArrayDeque<TrackInfo>): Unit? {
            // Goes through sendInit, which also resets sentCount to 0 and sets totalCount to the
            // queue size.
            manager.sendInit(queue)
            return Unit
        }

        /** A resumed transfer: keep the given counts, only refill the queue. */
        @JvmStatic
        fun replaceSendQueue(manager: DataLayerFileManager, queue: ArrayDeque<TrackInfo>): Unit? {
            // Unlike initSendQueue, the counters stay as continueSendTracks set them; userCancel
            // is still reset, so an old cancel does not mark the next close.
            manager.queueItems.clear()
            manager.queueItems.addAll(queue)
            manager.currentTrackInfo = manager.queueItems.peek()
            manager.userCancel = false
            return Unit
        }

        // sendTrackInternal's steps under the names SendTrackFunction and SendTrackSuccessListener
        // call them by.

        /** The channel to the watch is open: its output stream is asked for. */
        @JvmStatic
        fun sendFileWhenChannelReady(manager: DataLayerFileManager, client: ChannelClient, track: TrackInfo, channel: ChannelClient.Channel): Any {
            with(manager) {
                // With no current command id, the channel is closed right away and no stream is
                // requested, so the file is never sent.
                val cmdId = TransferManager.currentCmdId.get()
                if (cmdId == null) {
                    logger.e(prependIndent("sendTrackInternal:addOnSuccessListener cmdId is null"))
                    client.close(channel)
                    return Unit
                }
                // channel path은 /w_apps_something/path 와 같이 가기 때문에
                // 실제 절대파일 경로는 따로 계산해야 한다.
                val filePath = getFilePathFromChannelPath(channel.path)
                logger.iConcat(prependIndent("sendTrackInternal:: sendFile: node[${channel.nodeId}], filePath[$filePath], $track"))
                client.getOutputStream(channel).addOnSuccessListener { outputStream ->
                    startFileCopy(manager, track, filePath, outputStream)
                }
            }
            return Unit
        }

        /** The stream to the watch is there: the track's file is copied into it. */
        @JvmStatic
        fun startFileCopy(manager: DataLayerFileManager, track: TrackInfo, filePath: String, outputStream: OutputStream?): Any {
            with(manager) {
                val currentCmdId = TransferManager.currentCmdId.get()
                // Checked again when the stream arrives; with no command id, the stream is closed
                // unused and no job starts.
                if (currentCmdId == null) {
                    logger.e(prependIndent("sendTrackInternal:addOnSuccessListener cmdId is null"))
                    outputStream?.close()
                    return Unit
                }
                // Stored before the job launches, so cancelTransfer can close the stream and
                // cancel sendJob while the copy runs.
                currentOutputStream = outputStream
                logger.iConcat(prependIndent("sendTrackInternal:: outputStream success : $currentOutputStream"))
                sendJob = CoroutineScope(Dispatchers.IO).launch {
                    // A job cancelled before its first step returns without touching the track or
                    // the file.
                    if (!isActive) {
                        logger.e(prependIndent("sendTrackInternal : !isActive.. do someThing... do close output"))
                        return@launch
                    }
                    TransferUtil.updateSendingStatus(context, track)
                    try {
                        // A missing or unreadable file, or a null stream hitting the !! below,
                        // throws into the catch, which logs and closes the stream if there is one.
                        val inputStream = FileInputStream(filePath)
                        inputStream.use {
                            copyStream(it, outputStream!!, track)
                        }
                    } catch (e: Exception) {
                        logger.e(prependIndent("sendTracks error ${e.toCallStackString()}"))
                        outputStream?.close()
                    }
                }
            }
            return Unit
        }

        /**
         * Calls function with value and drops its return value; forwardResult does the same.
         */
        @JvmStatic
        fun forwardValue(function: Function1<Any?, Any?>, value: Any?) {
            function.invoke(value)
        }

        @JvmStatic
        fun forwardResult(function: Function1<Any?, Any?>, value: Any?) {
            function.invoke(value)
        }
    }

    //region send functions
    /**
     * sendInit
     */
    private fun sendInit(queue: Queue<TrackInfo>) {
        // Replaces the whole queue, so tracks left from an earlier transfer are dropped; for
        // example, 5 ready tracks give totalCount 5 and sentCount 0.
        queueItems.clear()
        queueItems.addAll(queue)
        currentTrackInfo = queueItems.peek()
        totalCount = queueItems.size
        sentCount = 0
        userCancel = false
    }

    /**
     * continueSendTracks
     */
    fun continueSendTracks(
        nodeId: String,
        readyTracks: List<TrackInfo>,
        sentCount: Int,
        totalCount: Int,
    ) {
        // Set before the refill so progress carries on from them: with sentCount 2 and totalCount
        // 5, the next copy reports 3 of 5.
        this.sentCount = sentCount
        this.totalCount = totalCount
        // keep the given counts, only refill the queue
        doSendTracks(nodeId, readyTracks) { queue -> replaceSendQueue(this, queue) }
    }

    /**
     * sendTracks
     */
    fun sendTracks(nodeId: String, readyTracks: List<TrackInfo>) {
        // State 2 is what doSendTracks sets, so a second sendTracks while one is running is
        // refused; continueSendTracks makes no such check.
        if (transferInfo.getState() == 2) {
            logger.e(prependIndent("sendTracks: transferInfo.isTransferring() [${transferInfo.isTransferring}]"))
            return
        }
        doSendTracks(nodeId, readyTracks) { initSendQueue(this, it) }
    }

    /**
     * doSendTracks common
     */
    private fun doSendTracks(
        nodeId: String,
        readyTracks: List<TrackInfo>,
        doInit: (ArrayDeque<TrackInfo>) -> Unit,
    ) {
        // Set before the coroutine starts, so the state is already 2 even when the list turns out
        // to be empty.
        transferInfo.setState(2)
        CoroutineScope(Dispatchers.IO).launch {
            // The list is copied, so later changes to readyTracks do not reach the queue.
            val queue = ArrayDeque(readyTracks)
            if (queue.isEmpty()) {
                logger.e(prependIndent("sendTracks : no queue items"))
                transferCompleteAction(nodeId, TransferResult.FAILED, -1)
                return@launch
            }
            // This coroutine waits for the main-thread queue set-up before it reads the head.
            withContext(Dispatchers.Main) {
                doInit(queue)
            }
            // apply returns the head, so the elvis lambda, invoked by the trailing (), runs only
            // when the queue is empty.
            queueItems.peek()?.apply {
                sendTrackInternal(nodeId, this)
            } ?: {
                logger.iConcat(prependIndent("getNextTrack return null"))
                transferCompleteAction(nodeId, TransferResult.FAILED, -1)
            }()
        }
    }

    /**
     * sendTrackInternal
     */
    private suspend fun sendTrackInternal(nodeId: String, track: TrackInfo) {
        withContext(Dispatchers.IO) {
            // getFilePathFromChannelPath strips this fixed prefix again when the callbacks get the
            // channel back.
            val channelPath = makeChannelPath(track.data)
            logger.iConcat(prependIndent("sendTrackInternal:node[$nodeId], path[$channelPath]"))
            val readyResult = TransferUtil.readyToSend(context, track)
            // A rejected track ends the whole transfer through cancelTransfer, which reports
            // USER_CANCEL, not FAILED.
            if (!readyResult) {
                logger.e(prependIndent("something went wrong, the track is not in ready tracks "))
                cancelTransfer()
                return@withContext
            }

            val client = Wearable.getChannelClient(context)
            // Opening the channel is asynchronous, so the rest of the send runs in these Task
            // listeners after this block returns.
            client
                .openChannel(nodeId, channelPath)
                .addOnSuccessListener { channel -> sendFileWhenChannelReady(this@DataLayerFileManager, client, track, channel) }
                .addOnFailureListener { e ->
                    logger.e(prependIndent("sendTrackInternal: openChannel failed ${e.toCallStackString()}"))
                    // The failure is reported, but the queue and currentTrackInfo are left as they
                    // are.
                    transferCompleteAction(nodeId, TransferResult.FAILED, -1)
                }
        }
    }

    /**
     * copyStream
     */
    suspend fun copyStream(inputStream: InputStream, outputStream: OutputStream, track: TrackInfo) {
        withContext(Dispatchers.IO) {
            // Raised before any byte is written, so notifyProgress reports this track's position
            // out of totalCount.
            sentCount++
            inputStream.use { input ->
                outputStream.use { output ->
                    val buffer = ByteArray(BUFFER_SIZE)
                    var byteWritten = 0L
                    while (true) {
                        // read returns -1 at end of file; a 0 is also taken as the end.
                        val byte: Int = input.read(buffer)
                        if (byte <= 0) {
                            break
                        }
                        output.write(buffer, 0, byte)
                        byteWritten += byte
                        // The count is cumulative: reads of 51200, 51200 and 17600 bytes report
                        // 51200, 102400 and 120000.
                        notifyProgress(track, byteWritten)
                        // On cancellation, the method returns without flush or countUpdater, while
                        // use still closes both streams.
                        if (!isActive) {
                            logger.e(prependIndent("copyStream - !isActive, 6"))
                            return@withContext
                        }
                    }
                    output.flush()
                }
            }
            // Reached only after a full copy, for example (1, 5) after the first of five tracks.
            countUpdater.invoke(sentCount, totalCount)
        }
    }

    /**
     * notifyProgress
     */
    private fun notifyProgress(track: TrackInfo, writeSize: Long) {
        updateProgress(track, writeSize, sentCount, totalCount)
    }
    //endregion

    //region receive functions
    /**
     * onChannelClosed
     */
    fun onChannelClosed(channel: ChannelClient.Channel, closeReason: Int, appSpecificErrorCode: Int) {
        logger.iConcat(
            prependIndent(
                "onChannelClosed: closeReason[$closeReason], errorCode[$appSpecificErrorCode], $channel",
            ),
        )
        // 3 is the status onOutputClosed derives from close reason 0 when no cancel is pending;
        // any other code empties the queue and reports FAILED.
        when (appSpecificErrorCode) {
            3 -> {
                // sent complete.
                val channelPath = channel.path
                val sentFilePath = getFilePathFromChannelPath(channelPath)
                val itr = queueItems.iterator()
                var sentTrack: TrackInfo? = null
                while (itr.hasNext()) {
                    val track = itr.next()
                    if (track.data == sentFilePath) {
                        queueItems.remove(track)
                        sentTrack = track
                    }
                }
                // With no matching track, the queue is emptied, so the peek below finds nothing
                // and SUCCESS is reported.
                if (sentTrack == null) {
                    // something went wrong.. check channelPath
                    queueItems.clear()
                    logger.e(prependIndent("onChannelClosed: invalid channel Path : $channelPath"))
                }

                // get next one.
                queueItems.peek()?.apply {
                    // The next head becomes currentTrackInfo before its send starts, and it goes
                    // to the node of the channel that just closed.
                    currentTrackInfo = this
                    CoroutineScope(Dispatchers.IO).launch {
                        sendTrackInternal(channel.nodeId, currentTrackInfo!!)
                    }
                } ?: {
                    logger.iConcat(prependIndent("onChannelClosed: no more track to send"))
                    // close all (send complete)
                    transferCompleteAction(channel.nodeId, TransferResult.SUCCESS, -1)
                }()
            }
            else -> {
                // failed.
                queueItems.clear()
                transferCompleteAction(channel.nodeId, TransferResult.FAILED, -1)
            }
        }
    }

    /**
     * onOutputClosed
     */
    fun onOutputClosed(channel: ChannelClient.Channel, closeReason: Int, appSpecificErrorCode: Int) {
        logger.iConcat(
            prependIndent(
                "onOutputClosed: closeReason[$closeReason], errorCode[$appSpecificErrorCode], $channel",
            ),
        )
        // map the close reason to the transfer status of the track
        val transferStatus = if (userCancel) {
            // Reset here so a cancel affects only one close.
            userCancel = false
            6
        } else {
            // Close reason 0 gives 3, the code onChannelClosed treats as sent; 1 and 2 give 4, 3
            // gives 5, and any other reason also gives 4.
            when (closeReason) {
                0 -> 3
                1, 2 -> 4
                3 -> 5
                else -> 4
            }
        }

        // the transfer status is passed on as the app specific error code
        Wearable.getChannelClient(context).close(channel, transferStatus)

        // Runs after the close call above, and reads currentTrackInfo only when the coroutine
        // runs; a result other than 1 is only logged.
        CoroutineScope(Dispatchers.IO).launch {
            val channelPath = channel.path
            val sentFilePath = getFilePathFromChannelPath(channelPath)

            val result = TransferUtil.updateSendComplete(
                context,
                currentTrackInfo,
                sentFilePath,
                transferStatus,
            )

            if (result != 1) {
                logger.e(prependIndent("onOutputClosed: updateSendComplete failed result $result"))
            }
        }
    }
    //endregion

    //region cancel functions
    /**
     * cancelTransfer
     */
    fun cancelTransfer() {
        logger.iConcat(prependIndent("cancelTransfer() close - sendJob[$sendJob], currentCmdId[${TransferManager.currentCmdId}], currentOutputStream $currentOutputStream"))
        // With the queue emptied first, there is no next track for a later onChannelClosed to
        // start.
        queueItems.clear()
        // With no open stream, userCancel stays false and the next onOutputClosed maps its close
        // reason normally.
        currentOutputStream?.apply {
            flush()
            currentOutputStream!!.close()
            userCancel = true
        }

        // Reported with a null node id, before the copy job is cancelled.
        transferCompleteAction(null, TransferResult.USER_CANCEL, -1)
        sendJob?.cancel()
    }

    /**
     * clear
     */
    fun clear() {
        logger.iConcat(prependIndent("clear() on cancel"))
        // Unlike cancelTransfer, this reports no result, leaves the open stream alone and leaves
        // userCancel as it is.
        queueItems.clear()
        currentTrackInfo = null
        sendJob?.cancel()
    }
    //endregion

    //region util functions
    private fun makeChannelPath(data: String) = "/w_apps_music_transfer/path/$data"
    /**
     * 28 is the length of /w_apps_music_transfer/path/, the prefix makeChannelPath adds:
     * /sdcard/a.mp3 travels as /w_apps_music_transfer/path//sdcard/a.mp3 and comes back as
     * /sdcard/a.mp3. A path shorter than 28 characters throws StringIndexOutOfBoundsException.
     */
    fun getFilePathFromChannelPath(channelPath: String) = channelPath.substring(28) // filePath
    //endregion
}
