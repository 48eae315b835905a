/*
 * Receives file-list results from a paired wearable over the Wearable channel API and passes them
 * to the current storage-usage listener. Once registerStorageInfoListener installs the callback, a
 * channel opened on the file-list path is read fully on an IO coroutine by getMessageFromChannel.
 * The text is parsed into DataInfoChannel, and its names are wrapped into DataMaps by
 * convertToDataMap before being handed to the StorageUsage held in StorageUtils. The client and
 * callback are single instances, so destroyChannelCallback unregisters the same object that was
 * registered.
 */
package com.samsung.android.companionservice.watchstatus.storage

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.gms.wearable.ChannelClient
import com.google.android.gms.wearable.ChannelClient.Channel
import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.Wearable
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionservice.log.Log
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.TimeoutException
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

internal class ChannelManager(private val context: Context) {

    companion object {
        private const val TAG = "ChannelManager"
        private const val FILE_LIST_RESULT_PATH: String = "/w_storage/file_list"
        private const val KEY_FILE_INFO = "fileInfo"
    }

    /**
     * Client used for registering, unregistering and closing channels, while getMessageFromChannel
     * fetches a client from its context argument to open the stream.
     */
    private val channelClient: ChannelClient = Wearable.getChannelClient(context)

    /**
     * Held in one field so the same object can be registered and later unregistered. Only channel
     * opening does any work; the close callbacks just call the base class.
     */
    private val storageChannelCallback = object : ChannelClient.ChannelCallback() {
        override fun onChannelOpened(channel: Channel) {
            super.onChannelOpened(channel)
            Log.d(TAG, "[StorageInfo] onChannelOpened() - path: ${channel.path}")
            // Reading blocks, so the work runs on a new IO scope instead of the callback thread,
            // and nothing cancels that scope from outside.
            CoroutineScope(Dispatchers.IO).launch {
                when {
                    // This is a prefix match, so a path that extends the file-list path is handled
                    // too, and any other path is ignored.
                    channel.path.startsWith(FILE_LIST_RESULT_PATH) -> {
                        val content = getMessageFromChannel(context, channel)
                        val dataInfo = LogHelper.gsonFromJson(DataInfoChannel::class.java, content)
                        // A null read or content that does not parse to an object is dropped
                        // without notifying the listener.
                        if (dataInfo != null) {
                            val fileList: ArrayList<String> = dataInfo.fileList
                            val contentType: Int = dataInfo.contentType
                            Log.d(TAG, "[StorageInfo] onChannelOpened() - file list size: ${fileList.size}")
                            // If StorageUtils has no StorageUsage set, the null-checked call skips
                            // the notification.
                            StorageUtils.getStorageUsage()?.notifyFileListReceived(
                                dataInfo.isSuccess,
                                contentType,
                                convertToDataMap(fileList),
                                true
                            )
                        }
                    }
                }
            }
        }

        override fun onChannelClosed(channel: Channel, closeReason: Int, appSpecificErrorCode: Int) {
            super.onChannelClosed(channel, closeReason, appSpecificErrorCode)
        }

        override fun onOutputClosed(channel: Channel, closeReason: Int, appSpecificErrorCode: Int) {
            super.onOutputClosed(channel, closeReason, appSpecificErrorCode)
        }

        override fun onInputClosed(channel: Channel, closeReason: Int, appSpecificErrorCode: Int) {
            super.onInputClosed(channel, closeReason, appSpecificErrorCode)
        }
    }

    // Reads the channel's input stream into a UTF-8 string, or null on failure.
    private suspend fun getMessageFromChannel(context: Context, channel: Channel): String? {
        // Bounds the whole read to 10 seconds. On expiry, withTimeout cancels the wait and throws
        // to the caller instead of returning null, and the cancellation hook closes the stream so
        // the blocking read ends.
        return withTimeout(10000L) {
            suspendCancellableCoroutine<String?> { continuation ->
                try {
                    val getInputStreamTask: Task<InputStream> = Wearable.getChannelClient(context).getInputStream(channel)
                    // Both listeners run on the main thread. The channel is closed here because
                    // the finally block on the read path never runs when the stream cannot be
                    // obtained.
                    getInputStreamTask.addOnFailureListener(
                        TaskExecutors.MAIN_THREAD
                    ) { e: Exception ->
                        Log.d(TAG, "[StorageInfo] getMessageFromChannel: getInputStream failed: ${e.message}")
                        channelClient.close(channel)
                        continuation.resume(null)
                    }
                    getInputStreamTask.addOnSuccessListener(
                        TaskExecutors.MAIN_THREAD
                    ) { inputStream: InputStream ->
                        continuation.invokeOnCancellation { runCatching { inputStream.close() } }
                        CoroutineScope(Dispatchers.IO).launch {
                            ByteArrayOutputStream().use { outputStream ->
                                try {
                                    Log.d(TAG, "[StorageInfo] getMessageFromChannel wait message data for Timeout: 10000")
                                    val buf = ByteArray(1024)
                                    try {
                                        // Reads 1024-byte chunks until read returns -1 at end of
                                        // stream; for example, a 2500-byte message takes reads of
                                        // 1024, 1024 and 452 bytes.
                                        var len: Int = inputStream.read(buf, 0, buf.size)
                                        while (len != -1) {
                                            outputStream.write(buf, 0, len)
                                            outputStream.flush()
                                            len = inputStream.read(buf, 0, buf.size)
                                        }
                                    } catch (e: TimeoutException) {
                                        Log.d(TAG, "[StorageInfo] getMessageFromChannel: TimeoutException: ${e.message}")
                                        continuation.resume(null)
                                    }
                                    // Decodes all collected bytes with the platform default
                                    // charset and resumes the caller with that text.
                                    return@launch continuation.resume(String(outputStream.toByteArray()))
                                } catch (e2: IOException) {
                                    Log.d(TAG, "[StorageInfo] getMessageFromChannel: IOException: ${e2.message}")
                                    continuation.resume(null)
                                } finally {
                                    // Runs after success and after an IOException alike, so the
                                    // stream and the channel are released after each read attempt.
                                    runCatching { inputStream.close() }
                                    channelClient.close(channel)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    Log.d(TAG, "[StorageInfo] getMessageFromChannel: Exception: ${e.message}")
                    continuation.resume(null)
                }
            }
        }
    }

    /**
     * Wraps each name in its own DataMap under the fileInfo key and keeps the order; for example,
     * [a.jpg, b.mp3] gives two DataMaps, and an empty list gives an empty result.
     */
    fun convertToDataMap(dataList: ArrayList<String>): ArrayList<DataMap> {
        val resultDataMapList = ArrayList<DataMap>()
        for (it in dataList) {
            resultDataMapList.add(DataMap().apply {
                putString(KEY_FILE_INFO, it)
            })
        }
        return resultDataMapList
    }

    fun destroyChannelCallback() {
        channelClient.unregisterChannelCallback(storageChannelCallback)
    }

    fun registerStorageInfoListener() {
        channelClient.registerChannelCallback(storageChannelCallback)
    }
}
