/*
 * Receives screenshot files from a connected Wearable node and saves them to the phone's DCIM
 * album. File names arrive first as JSON messages on CHANNEL_PATH and are queued in arrival order.
 * When a channel on that path opens, the next file is streamed into the app-private
 * IMAGE_FILE_NAME. When the sender finishes, the file is decoded and stored under the queue's head
 * name, using MediaStore on Q and above or a direct file write below Q. After that the next fetch
 * starts, or the channel closes once the queue is empty. The queue, the busy flag, currentChannel
 * and the Context from ScreenCaptureManager are shared across these callbacks, so names must be
 * queued before a channel opens for a transfer to start.
 */
package com.samsung.android.companionservice.screencapture

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat

import com.google.android.gms.wearable.ChannelClient
import com.google.android.gms.wearable.ChannelClient.Channel
import com.google.android.gms.wearable.Wearable
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.WearableListenerService
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionservice.screencapture.utility.ScreenCaptureUtils
import com.samsung.android.companionservice.log.Log

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.Deque
import java.util.concurrent.ConcurrentLinkedDeque
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import org.json.JSONObject

class ScreenCaptureMessageReceiver : WearableListenerService() {
    /**
     * Taken from ScreenCaptureManager at construction and refreshed in each fetch; it supplies the
     * channel client, content resolver and media scanner, and stays null if the manager was never
     * given a Context.
     */
    private var context: Context? = null
    /**
     * Assigned only in onChannelOpened for a matching path; fetchScreenCapturedImageFile reads it,
     * so calling that method before any channel opened throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var currentChannel: Channel

    /**
     * Each received file takes its name from the head of this queue, so the Nth transferred file
     * is saved under the Nth queued name; ConcurrentLinkedDeque allows add and pollFirst from
     * different threads without extra locking.
     */
    internal val imageFileNameQueue: Deque<String> = ConcurrentLinkedDeque<String>()
    /**
     * Set by createFolder and read after a below-Q save; reset to false after every such save, so
     * each save must pass createFolder again.
     */
    private var isFolderCreatedSuccessfully = false
    /**
     * True from the start of a fetch until it fails early or getCapturedImage saves a file; while
     * it is true, onChannelOpened does not start a second fetch.
     */
    private var isOperationOnGoing = false
    private val numCores = Runtime.getRuntime().availableProcessors()
    /**
     * Core and maximum sizes are both numCores * 2, so 4 cores give 8 threads, and the unbounded
     * LinkedBlockingDeque queues extra tasks rather than adding threads; the pool is shut down in
     * onChannelClosed.
     */
    private val executorService: ExecutorService = ThreadPoolExecutor(
        numCores * 2, numCores * 2,
        60L, TimeUnit.SECONDS, LinkedBlockingDeque()
    )

    init {
        // If ScreenCaptureManager has not been given a Context yet, this stays null until
        // fetchScreenCapturedImageFile refreshes it.
        context = ScreenCaptureManager.getContext()
    }

    override fun onChannelOpened(channel: Channel) {
        super.onChannelOpened(channel)

        Log.i(TAG, "onChannelOpened: Channel opened with path: ${channel.path}")

        // This is a prefix test, so a path such as CHANNEL_PATH followed by "/x" passes here, but
        // fetchScreenCapturedImageFile accepts only the exact path and stops, clearing the busy
        // flag.
        if (!channel.path.startsWith(CHANNEL_PATH)) {
            MessageLog.logInfo("onChannelOpened -  desired channel not found. Found ", channel.path, TAG)
            return
        }

        // Update current channel
        currentChannel = channel

        Log.i(TAG, "onChannelOpened: current imageFileNameQueue size: ${imageFileNameQueue.size}, isOperationOnGoing: $isOperationOnGoing")

        // A channel that opens before any name message has arrived is not read here; the transfer
        // only starts when names are queued and no fetch is running.
        if (imageFileNameQueue.isNotEmpty() && !isOperationOnGoing) {
            fetchScreenCapturedImageFile()
        } else {
            Log.e(TAG, "onChannelOpened: abort fetching screen capture operation")
        }
    }

    override fun onChannelClosed(channel: Channel, closeReason: Int, appSpecificErrorCode: Int) {
        super.onChannelClosed(channel, closeReason, appSpecificErrorCode)
        Log.i(
            TAG,
            "onChannelClosed: channel closed with path: ${channel.path} close reason: $closeReason errorCode: $appSpecificErrorCode"
        )
        // After shutdown the executor rejects new tasks for the rest of this service instance.
        executorService.shutdown()
    }

    /**
     * Every transfer lands in the same private file, so each file must be saved before the next
     * receiveFile overwrites it; this is ordered by starting the next fetch only from
     * onInputClosed, after getCapturedImage has run.
     */
    internal fun fetchScreenCapturedImageFile() {
        context = ScreenCaptureManager.getContext()
        if (context == null) {
            Log.i(TAG, "fetchScreenCapturedImageFile: context is null, return")
        }
        // Set before any early return, and each return path below clears it again so a later
        // channel can still start a fetch.
        isOperationOnGoing = true
        Log.i(
            TAG,
            "fetchScreenCapturedImageFile: imageFileNameQueue size: ${imageFileNameQueue.size}, channel path name: ${currentChannel.path}"
        )

        if (imageFileNameQueue.isNotEmpty()) {

            var fileUri: Uri? = null
            try {
                // getFileStreamPath resolves IMAGE_FILE_NAME inside the app's files directory; the
                // catches below turn any failure here into a logged early return.
                fileUri = Uri.fromFile(context?.getFileStreamPath(IMAGE_FILE_NAME))
            } catch (e: IOException) {
                Log.i(TAG, "fetchScreenCapturedImageFile: Error: $e")
                isOperationOnGoing = false
                return
            } catch (e: IllegalArgumentException) {
                Log.i(TAG, "fetchScreenCapturedImageFile: Error: $e")
                isOperationOnGoing = false
                return
            } catch (e: NullPointerException) {
                Log.i(TAG, "fetchScreenCapturedImageFile: Error: $e")
                isOperationOnGoing = false
                return
            }

            if (fileUri != null && currentChannel.path.isNotEmpty()) {

                if (currentChannel.path == CHANNEL_PATH) {
                    context?.let {
                        // With append set to false, each transfer replaces the previous contents
                        // of the private file instead of adding to them.
                        Wearable.getChannelClient(it).receiveFile(currentChannel, fileUri, false)
                    }
                } else {
                    Log.i(TAG, "fetchScreenCapturedImageFile: invalid channel path or empty channel path")
                    isOperationOnGoing = false
                    return
                }
            } else if (fileUri == null) {// If fileUri is null
                Log.i(TAG, "fetchScreenCapturedImageFile: File Uri is null")
                isOperationOnGoing = false
                return
            } else {
                Log.i(TAG, "fetchScreenCapturedImageFile: invalid channel path or empty channel path")
                isOperationOnGoing = false
                return
            }

            // The callback is registered after receiveFile is requested and unregisters itself
            // before the next fetch registers a new one.
            context?.let {
                Wearable.getChannelClient(it).registerChannelCallback(object : ChannelClient.ChannelCallback() {

                    // Fires when the sender has finished writing, so the private file is complete
                    // when getCapturedImage decodes it.
                    override fun onInputClosed(channel: Channel, closeReason: Int, appSpecificErrorCode: Int) {
                        super.onInputClosed(channel, closeReason, appSpecificErrorCode)
                        Log.i(TAG, "onInputClosed: image is received in channel path: ${channel.path}, URI path: ${fileUri?.path}, current file name queue size: ${imageFileNameQueue.size}")

                        // Get the image and save it with the name taken from the fileName Queue
                        fileUri?.let { getCapturedImage(it, channel) } ?: Log.i(
                            TAG,
                            "onInputClosed -- abort operation as fileUri is null"
                        )

                        // Worked case: with the queue holding a.png and b.png, the first close
                        // saves a.png, leaving b.png, so this branch fetches again on
                        // currentChannel; the following close saves b.png, empties the queue and
                        // takes the branch below.
                        if (imageFileNameQueue.isNotEmpty()) {
                            MessageLog.logInfoWithInt(imageFileNameQueue.size, "onInputClosed -- image fileName queue has more data, so fetch remaining images, queue size: ", TAG)
                            Wearable.getChannelClient(it).unregisterChannelCallback(this)
                            fetchScreenCapturedImageFile()
                        } else if (channel.path == CHANNEL_PATH) {
                            Log.i(TAG, "onInputClosed -- image file name queue has no more data, so close the channel")
                            Wearable.getChannelClient(it).close(channel)
                            Wearable.getChannelClient(it).unregisterChannelCallback(this)
                        }
                    }
                })
            }
        }
    }

    /**
     * Consumes one queued name per received file, and only for the exact channel path; the busy
     * flag is cleared only after a non-empty name has gone to storage.
     */
    internal fun getCapturedImage(fileUri: Uri, channel: Channel) {
        if (channel.path == CHANNEL_PATH) {
            var fileName: String?
            if (imageFileNameQueue.size > 0) {
                // pollFirst returns null when the queue was emptied after the size check; that
                // case is handled by the null test below.
                fileName = imageFileNameQueue.pollFirst() // Remove top element from queue and return it
                if (fileName != null && fileName.isNotEmpty()) {
                    storeScreenshotImageInDcimScreenshotDirectory(fileUri, fileName)
                    isOperationOnGoing = false
                } else {
                    Log.i(TAG, "getCapturedImage -- Can not save as fileName is empty")
                }
            } else {
                Log.i(TAG, "getCapturedImage -- Can not save as there is no file name in queue")
            }
        } else {
            Log.i(TAG, "getCapturedImage -- Do not save as it is wrong channel path")
        }
    }

    override fun onMessageReceived(messageEvent: MessageEvent) {

        Log.i(TAG, "onMessageReceived: Event: $messageEvent")
        if (messageEvent.path == CHANNEL_PATH) {
            // Kotlin's String(ByteArray) decodes the payload as UTF-8 before JSON parsing.
            val message = String(messageEvent.data)
            processReceivedMessage(message)
        } else {
            Log.e(TAG, "onMessageReceived: Screen Capture File name Message is not proper")
        }
    }

    /**
     * Expects JSON such as {"msgId":"1","fileName":"a.png"}, which appends a.png to the queue.
     * msgId is only logged. A malformed payload or a missing key throws JSONException out of this
     * method. Empty names are dropped, and duplicates are kept.
     */
    fun processReceivedMessage(receivedString: String) {
        val data = JSONObject(receivedString)

        val msgId = data.getString("msgId")
        val fileName = data.getString("fileName")

        Log.i(TAG, "processReceivedMessage: msgID: $msgId, received image file name: $fileName, current imageFileNameQueue size: ${imageFileNameQueue.size}")
        if (fileName.isNotEmpty()) {
            imageFileNameQueue.add(fileName) // Add element to tail of the queue
            MessageLog.logInfoWithInt(imageFileNameQueue.size, "processReceivedMessage: after adding -- imageFileNameQueue size: ", TAG)
        }
    }

    fun storeScreenshotImageInDcimScreenshotDirectory(fileUri: Uri, imageFileName: String) {
        Log.i(TAG, "storeImageInDcimScreenshotDirectory: ${fileUri.path} imageFileName: $imageFileName")
        // decodeFile returns null for a missing or undecodable file; the name already popped by
        // getCapturedImage is then dropped without saving anything.
        if (BitmapFactory.decodeFile(fileUri.path) == null) {
            return
        }
        val bitmap = BitmapFactory.decodeFile(fileUri.path)
        if (bitmap == null) {
            Log.e(TAG, "storeImageInDcimScreenshotDirectory: Bitmap is null, so return")
            return
        }
        // On Q and above the image goes through MediaStore with a relative path; below Q it is
        // written directly, which needs WRITE_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            storeImageInAndroidVersionQAndAbove(bitmap, imageFileName)
        } else {
            storeScreenshotImageInAndroidVersionBelowQ(bitmap, imageFileName)
        }
    }

    /**
     * mkdirs returns false both when the folder already exists and when creation fails, so the
     * false branch checks isDirectory to tell these apart; isFolderCreatedSuccessfully ends up
     * true whenever the folder exists afterwards.
     */
    private fun createFolder() {

        Log.i(TAG, "createFolder")
        // Without this permission the flag stays false, so the below-Q save writes nothing visible
        // to the gallery and shows no notification.
        val permissionFlag = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)

        if (permissionFlag == PackageManager.PERMISSION_GRANTED) {
            Log.i(TAG, "createFolder: Permission is allowed")

            val appSpecificFolderName = ScreenCaptureUtils.getAlbumNameBasedOnKidsMode()

            val screenShots = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), appSpecificFolderName)

            // Create the folder if its not already created
            if (!screenShots.mkdirs()) {
                screenShots.mkdirs()
                if (screenShots.isDirectory) {
                    isFolderCreatedSuccessfully = true
                    Log.i(TAG, "Directory is created!!!")
                } else {
                    Log.i(TAG, "Unable to create directory")
                }
            } else {
                isFolderCreatedSuccessfully = true
                Log.i(TAG, "Directory is already created!!!")
            }
        } else {
            Log.i(TAG, "Permission is not allowed")
        }
    }

    /**
     * Inserts a MediaStore row, opens its output stream and writes a PNG; PNG is lossless, so the
     * quality argument of 100 has no effect on the output.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    private fun storeImageInAndroidVersionQAndAbove(receivedImage: Bitmap, screenShotImageFileName: String) {
        MessageLog.logInfo("storeImageInAndroidVersionQandAbove: screenShotImageFileName: ", screenShotImageFileName, TAG)
        var imageOutputStream: OutputStream? = null
        var isImageStored = false
        val contentValues: ContentValues
        val resolver = context?.contentResolver

        contentValues = ContentValues()
        val appSpecificFolderName = ScreenCaptureUtils.getAlbumNameBasedOnKidsMode()
        contentValues.apply {
            put(MediaStore.Images.Media.TITLE, screenShotImageFileName)
            put(MediaStore.Images.Media.DISPLAY_NAME, screenShotImageFileName)
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            // DATE_ADDED is stored in seconds while DATE_TAKEN stays in milliseconds; for example
            // 5000 ms gives DATE_ADDED 5.
            put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000)
            put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
            // No separator is added here, so the resulting folder depends on how the album name
            // string begins.
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + appSpecificFolderName)
        }
        try {
            if (resolver != null) {
                val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                // If insert returns null, no stream is opened, isImageStored stays false and no
                // notification is shown.
                if (uri != null) {
                    imageOutputStream = resolver.openOutputStream(uri)
                }
                imageOutputStream?.let {
                    isImageStored = receivedImage.compress(Bitmap.CompressFormat.PNG, 100, it)
                }
                imageOutputStream?.flush()
                imageOutputStream?.close()
            }
        } catch (e: Exception) {
            isImageStored = false
            Log.e(TAG, "storeImageInAndroidVersionQandAbove: exception: ${e.message}")
            e.printStackTrace()
        } finally {
            imageOutputStream?.flush()
            imageOutputStream?.close()
            // A notification is shown only when compress reported success; any exception above
            // forces isImageStored to false.
            if (isImageStored) {
                Log.i(TAG, "Screenshot is stored successfully!")
                showNotification(screenShotImageFileName)
            }
        }
    }

    private fun storeScreenshotImageInAndroidVersionBelowQ(receivedImage: Bitmap, screenShotImageFileName: String) {
        MessageLog.logInfo("storeImageInAndroidVersionBelowQ: screenShotImageFileName: ", screenShotImageFileName, TAG)
        // Called first because the finally block below depends on the flag that createFolder sets.
        createFolder()

        lateinit var filePath: String
        //  Setup the folder with appSpecific Name
        val appSpecificFolderName = ScreenCaptureUtils.getAlbumNameBasedOnKidsMode()
        val screenShots = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), appSpecificFolderName)

        // The image file will be stored in this folder.
        val imageFile = File(screenShots, screenShotImageFileName)
        // Rejects names that resolve outside the album folder; for example "../x.png" resolves to
        // DCIM/x.png and fails the prefix test, so the method returns with the flag reset.
        if (!isInsideFolder(screenShots, imageFile)) {
            Log.e(TAG, "storeImageInAndroidVersionBelowQ: image file name does not resolve inside the album folder")
            isFolderCreatedSuccessfully = false
            return
        }
        filePath = imageFile.absolutePath
        var imageOutputStream: OutputStream? = null
        var isImageWritten = false
        try {
            // FileOutputStream creates the file, or truncates an existing file of the same name.
            imageOutputStream = FileOutputStream(filePath)
            isImageWritten = receivedImage.compress(Bitmap.CompressFormat.PNG, 100, imageOutputStream)
        } catch (e: IOException) {
            e.printStackTrace()
            Log.e(TAG, "IOException:" + e.localizedMessage)
        } finally {
            imageOutputStream?.flush()
            imageOutputStream?.close()
            MessageLog.logInfoFlag("finally isFolderCreatedSuccessfully: ", TAG, isFolderCreatedSuccessfully)
            // Both conditions must hold: the folder existed after createFolder and compress
            // succeeded; only then is the file announced and scanned.
            if (isFolderCreatedSuccessfully && isImageWritten) {
                Log.i(TAG, "Screenshot is stored successfully!")
                showNotification(screenShotImageFileName)
                scanImageFileToRefreshGallery(filePath)
            }
            isFolderCreatedSuccessfully = false
        }
    }

    /**
     * Appending the separator stops sibling folders from matching: with folder /a/Shots, the file
     * /a/Shots2/x.png starts with "/a/Shots" but not "/a/Shots/", so it is rejected. A
     * canonicalization IOException also yields false.
     */
    private fun isInsideFolder(folder: File, file: File): Boolean {
        return try {
            file.canonicalPath.startsWith(folder.canonicalPath + File.separator)
        } catch (e: IOException) {
            false
        }
    }

    /**
     * Asks the media scanner to index the written file so gallery apps can list it; the completion
     * callback only logs.
     */
    private fun scanImageFileToRefreshGallery(imagePath: String) {
        MessageLog.logInfo("scanFile imagePath: ", imagePath, TAG)

        MediaScannerConnection.scanFile(
            context,
            arrayOf(imagePath),
            null,
            object : MediaScannerConnection.OnScanCompletedListener {
                override fun onScanCompleted(path: String, uri: Uri?) {
                    Log.i(TAG, "scanFile completed path: $path")
                }
            })
    }

    private fun showNotification(imageFileName: String) {
        Log.i(TAG, "showNotification and image file name: $imageFileName")
        // Creates a new ScreenCaptureNotification for each saved image and passes it the display
        // name.
        val screenCaptureNotification = ScreenCaptureNotification()
        screenCaptureNotification.showScreenCaptureReceivedNotification(imageFileName)
    }

    companion object {
        val TAG = "ScreenCaptureMessageReceiver"
        const val IMAGE_FILE_NAME = "screenshot.png"
        /**
         * Used both as the message path for file names and as the channel path for file data;
         * IMAGE_FILE_NAME is the private landing file reused for every transfer.
         */
        const val CHANNEL_PATH = "/w_apps_screen_capture"
    }
}
