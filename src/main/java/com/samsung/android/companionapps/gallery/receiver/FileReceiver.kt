/*
 * Receives one file over a Wearable channel into a temporary folder, then moves it into the watch
 * pictures folder and asks the media scanner to index it. startReceiverOperations must run first:
 * it fixes the expected file position, registers this object for channel events and reads the file
 * name from the data message. onChannelOpened reads the announced size and starts the transfer on
 * an IO coroutine. onInputClosed moves and scans the file, updates the shared session's count and
 * state, and closes the channel; onChannelClosed then acknowledges and unregisters. isMoveOngoing
 * and the move-completed runnable let callers wait until the move and scan have finished.
 */
package com.samsung.android.companionapps.gallery.receiver

import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.text.TextUtils
import com.google.android.gms.wearable.ChannelClient
import com.google.android.gms.wearable.ChannelClient.Channel
import com.google.android.gms.wearable.Wearable
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.gallery.utils.DataMessage
import com.samsung.android.companionapps.gallery.utils.FileUtil
import com.samsung.android.companionapps.gallery.utils.Log
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * This class receives one file per one instance of it.
 */
class FileReceiver(
    private var fileReceiverSession: FileReceiverSession,
    private var dataMessage: DataMessage,
    private var tempPath: String?
) : ChannelClient.ChannelCallback() {
    /**
     * Null whenever no callback is registered, in which case the safe calls to close and receive
     * do nothing.
     */
    private var channelClient: ChannelClient? = null
    private var context: Context = fileReceiverSession.context

    /**
     * Announced size parsed from the channel path; zero when it cannot be parsed, which makes move
     * skip its completeness check.
     */
    private var receivedFileSize: Long = 0

    private val basePath = ReceiverConst.PICTURES_WATCH_DIR
    /**
     * Set by startReceiverOperations; channel events whose path does not carry this number are
     * ignored.
     */
    private var fileIndex = 0    // number of received file.
    /**
     * Last segment of the sender's path, used as the name of both the temporary file and the
     * target file.
     */
    private var fileName: String? = null

    /**
     * True from the start of move until the scan finishes or the move fails.
     */
    var isMoveOngoing = false
        private set
    /**
     * Run by onMoveCompleted and then cleared, so a second completion signal does nothing.
     */
    private var moveCompletedRunnable: Runnable? = null

    companion object {
        var TAG = "FileReceiver"
    }

    /**
     * Check the path of message channel.
     * @param path the message channel path
     * @param number the position the file was sent
     * @return true if the path starts with the sender channel path followed by the file position.
     */
    private fun isCorrectChannelPath(path: String, number: Int): Boolean {
        // For number 3 the prefix ends in "/3/", so a path like prefix/3/1024 matches while
        // prefix/30/1024 does not.
        val str_digit_pattern =
            ReceiverConst.Events.W_GALLERY_SENDER_CHANNEL_PATH.value + "/" + number + "/"
        return !TextUtils.isEmpty(path) && path.startsWith(str_digit_pattern, false)
    }

    private fun isValidFolder(folderPath: String): Boolean {
        val targetDir = File(folderPath)
        // The result of mkdirs is ignored; the second existence check alone decides the outcome.
        if (!targetDir.exists() || !targetDir.isDirectory) {
            // folder not found - will auto create
            targetDir.mkdirs()
            if (!targetDir.exists() || !targetDir.isDirectory) {
                Log.i(TAG, "isValidFolder: false")
                return false
            }
        }

        Log.i(TAG, "isValidFolder: true")
        return true
    }

    private fun closeChannel(channel: Channel) {
        channelClient?.close(channel)
    }

    private fun receiveFile(channel: Channel) {
        LogHelper.infoLog("receiveFile mTempPath = ", tempPath, TAG)
        // Returning here leaves the session state unchanged and never starts the transfer.
        if (!isValidFolder(basePath)) {
            Log.e(TAG, "there is no target dir : mkdir error $basePath")
            return
        }
        // The transfer is written under tempPath, and move later relocates the file using the same
        // fileName.
        val uri = Uri.fromFile(File(tempPath + File.separator + fileName))
        fileReceiverSession.setState(ReceiverConst.State.RECEIVING)
        // Passing false writes the file from the start instead of appending to an existing one.
        channelClient?.receiveFile(channel, uri, false)
    }

    /**
     * Get file name from the data message
     */
    private fun initFileDetails() {
        // Keeps the text after the last slash, so "/a/b/img.jpg" gives "img.jpg"; a value without
        // a slash is kept whole because lastIndexOf returns -1.
        dataMessage.getString("receiveOneFilePath")?.let { dataMapString ->
            fileName = dataMapString.substring(dataMapString.lastIndexOf("/") + 1)
        }
        LogHelper.infoLog("initFileDetails mFileName = ", fileName, TAG)
    }

    override fun onChannelClosed(channel: Channel, closeReason: Int, errorCode: Int) {
        super.onChannelClosed(channel, closeReason, errorCode)
        Log.i(TAG, "onChannelClosed")

        // The callback is registered for all channels, so the index in the path filters out events
        // that belong to other files.
        if (!isCorrectChannelPath(channel.path, fileIndex)) {
            LogHelper.infoLog("onChannelClosed: Invalid channel path ", channel.path, TAG)
            return
        }

        // The acknowledgement is sent only in PROCESSING, which onInputClosed sets before it
        // closes the channel.
        if (fileReceiverSession.getReceivingState() == ReceiverConst.State.PROCESSING) {
            fileReceiverSession.sendAcknowledgement()
        }

        // After this, the object handles no more channel events until startReceiverOperations runs
        // again.
        unregisterChannelCallback()
    }

    override fun onChannelOpened(channel: Channel) {
        Log.i(TAG, "onChannelOpened")
        super.onChannelOpened(channel)
        val path = channel.path

        // A path ending in "/2048" gives receivedFileSize 2048; a non-numeric last segment leaves
        // the previous value in place.
        try {
            // the last path segment holds the file size
            receivedFileSize = path.substring(path.lastIndexOf("/") + 1).toLong()
        } catch (e: NumberFormatException) {
            Log.e(TAG, "file size should be a long value")
        }
        if (isCorrectChannelPath(channel.path, fileIndex)) {
            // receiveFile may create folders and starts the transfer, so it runs on the IO
            // dispatcher instead of the callback thread.
            GlobalScope.launch(Dispatchers.IO) {
                receiveFile(channel)
            }
        } else {
            LogHelper.infoLog("onChannelOpened: InValid channel path ", channel.path, TAG)
        }
    }

    override fun onInputClosed(channel: Channel, closeReason: Int, errorCode: Int) {
        super.onInputClosed(channel, closeReason, errorCode)

        Log.i(TAG, "onInputClosed")
        if (!isCorrectChannelPath(channel.path, fileIndex)) {
            LogHelper.infoLog("onInputClosed: Invalid channel path ", channel.path, TAG)
            return
        }

        // IDLE is treated as a cancelled receive: the temporary file is neither moved nor scanned,
        // and this method does not close the channel.
        if (fileReceiverSession.getReceivingState() == ReceiverConst.State.IDLE) {
            Log.i(TAG, "onInputClosed: receiving canceled")
            return
        }

        // When the move fails there is no scan to wait for, so the move is ended and the waiting
        // runnable runs at once; the received count is not increased.
        if (!move()) {
            fileReceiverSession.setState(ReceiverConst.State.PROCESSING)
            closeChannel(channel)
            isMoveOngoing = false
            onMoveCompleted()
            return
        }

        Log.i(TAG, "onInputClosed move completed")

        // isMoveOngoing stays true until the scan callback, which also runs the completion
        // runnable.
        requestScan()
        fileReceiverSession.increaseCount()
        fileReceiverSession.setState(ReceiverConst.State.PROCESSING)
        closeChannel(channel)
    }

    /**
     * Move received file from temp directory to the watch pictures directory
     * Duplicated file will be replaced with new file.
     * @return True if move is successful ,False if otherwise
     */
    private fun move(): Boolean {
        // Set first, so the early failure returns also leave it true until the caller resets it.
        isMoveOngoing = true
        val sourcePath = tempPath + File.separator + fileName
        val targetPath = basePath + File.separator + fileName
        val sourceFilePath = File(sourcePath)
        val targetFilePath = File(targetPath)

        if (!sourceFilePath.exists()) {
            Log.i(TAG, "move: source file $sourceFilePath does not exist")
            return false
        }

        if (targetFilePath.exists()) {
            Log.i(TAG, "move: target file $targetFilePath already exists, going to replace")
        }

        // If 2048 bytes were announced but the temporary file holds 1500, the move is cancelled;
        // with receivedFileSize 0 this check is skipped.
        if ((receivedFileSize != 0L) && (sourceFilePath.length() != receivedFileSize)) {
            Log.i(TAG, "move: did not receive complete file, cancel move")
            return false
        }

        val targetDir = FileUtil.getDirectoryFromPath(targetPath, false)
        FileUtil.createDirectory(targetDir)

        // The length is read before renameTo, because the file no longer exists at the source path
        // afterwards and would then report 0.
        val srcSize: Long = sourceFilePath.length()
        // renameTo reports failure through its return value instead of throwing.
        val result = sourceFilePath.renameTo(targetFilePath)
        Log.i(TAG, "move result = $result")

        val dstSize: Long = targetFilePath.length()
        // The size comparison also rejects a rename that reports success but leaves an empty or
        // different-sized target.
        return result && checkValidFileSize(sourceFilePath.path, srcSize, targetFilePath.path, dstSize)
    }

    private fun checkValidFileSize(srcPath: String, srcSize: Long, dstPath: String, dstSize: Long): Boolean {
        // A zero-length target fails even when the source file was empty too.
        if (srcSize != dstSize || dstSize == 0L) {
            Log.e(TAG, "file size check failed")
            Log.i(TAG, "srcPath=  " + Log.getEncodedString(srcPath) + " dstPath= " + Log.getEncodedString(dstPath))
            Log.i(TAG, "srcSize=  $srcSize dstSize= $dstSize")

            val file = File(dstPath)
            // Only an empty target is deleted; a non-empty target with the wrong size stays in
            // place.
            if (file.exists() && file.length() == 0L && file.delete()) {
                Log.i(TAG, " dst file is deleted because size is 0")
            }
            Log.e(TAG, "checkValidFileSize fail")
            return false
        }

        return true
    }

    private fun registerChannelCallback() {
        // A new client is obtained on every registration; startReceiverOperations unregisters
        // first, so this object is registered only once at a time.
        channelClient = Wearable.getChannelClient(context)
        channelClient?.registerChannelCallback(this)
    }

    private fun unregisterChannelCallback() {
        channelClient?.unregisterChannelCallback(this)
        channelClient = null
    }

    private fun requestScan() {
        // Must match the target path built in move, otherwise the scan would look at a different
        // file.
        val targetFilePath = basePath + File.separator + fileName
        // The client connects in its own init block, so constructing it is enough to start the
        // scan, and no reference to it is kept.
        MediaScannerClient(
            context.applicationContext, targetFilePath,
            object : MediaScannerClient.ScanCompleteListener {
                override fun onImageScanCompleted(uri: Uri?) {
                    // The notification, the completion check and the move-completed runnable all
                    // run only after the scan reports back.
                    fileReceiverSession.updateNotificationWhenReceiveImage(uri)
                    fileReceiverSession.checkIfReceiveCompleted()
                    isMoveOngoing = false
                    onMoveCompleted()
                }
            }
        )
    }

    /**
     * This only removes the listener; the channel itself is not closed here.
     */
    fun closeChannelOnDisconnect() {
        Log.i(TAG, "closeChannelOnDisconnect: called")
        unregisterChannelCallback()
    }

    fun registerMoveCompletedCallback(
        moveCompletedRunnable: Runnable
    ) {
        // Replaces any earlier runnable, which then never runs.
        this.moveCompletedRunnable = moveCompletedRunnable
    }

    fun onMoveCompleted() {
        moveCompletedRunnable?.run()
        moveCompletedRunnable = null
    }

    /**
     * Unregistering first avoids a double registration when this runs again, and fileIndex is set
     * before registering so that early events are checked against the new index.
     */
    fun startReceiverOperations(totalReceive: Int) {
        Log.i(TAG, "startReceiverOperations, mTotalReceive: $totalReceive")
        unregisterChannelCallback()
        fileIndex = totalReceive
        registerChannelCallback()
        initFileDetails()
    }

    /**
     * This class is for request scan to media scanner for media to appear on media gallery app.
     *
     * @param context the context of the activity
     * @param path  file path to scan
     */
    class MediaScannerClient(context: Context?, private val path: String,
                             private val scanCompleteListener: ScanCompleteListener
    ) : MediaScannerConnection.MediaScannerConnectionClient {
        private val mediaScannerConnection: MediaScannerConnection
        /**
         * scanFile can only be called on a connected MediaScannerConnection, so the scan request
         * waits for this callback.
         */
        override fun onMediaScannerConnected() {
            Log.i(TAG, "MediaScannerClient - onMediaScannerConnected")
            mediaScannerConnection.scanFile(path, null)
        }

        /**
         * uri may be null when the scan produced no entry; the listener is notified either way,
         * and then the connection is released.
         */
        override fun onScanCompleted(path: String, uri: Uri?) {
            Log.i(TAG, "MediaScannerClient - onScanCompleted")
            scanCompleteListener.onImageScanCompleted(uri)
            mediaScannerConnection.disconnect()
        }

        init {
            // Passing this object as the client means connect leads to onMediaScannerConnected,
            // which starts the scan.
            mediaScannerConnection = MediaScannerConnection(context, this)
            mediaScannerConnection.connect()
        }

        /**
         * Use to get notified when scan complete
         */
        interface ScanCompleteListener {
            /**
             * This method invoke when scan is complete
             *
             * @param uri Scanned file uri
             */
            fun onImageScanCompleted(uri: Uri?)
        }
    }
}
