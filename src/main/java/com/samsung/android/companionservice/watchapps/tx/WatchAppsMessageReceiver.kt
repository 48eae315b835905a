/*
 * Receives Wear OS data items, messages and channel streams from connected nodes and forwards
 * their contents to one handler that is stored process-wide in the companion object. Data items
 * are routed by exact URI path inside a coroutine. Plain messages are decoded as UTF-8 and run on
 * the handler's single-thread executor. A channel on one fixed path is read fully into memory on a
 * thread pool and then passed on as a string. Each delivery is dropped after logging when no
 * handler has been set, so setWatchAppsMessageHandler must run before events arrive.
 */
package com.samsung.android.companionservice.watchapps.tx

import android.content.Context

import com.google.android.gms.wearable.ChannelClient
import com.google.android.gms.wearable.DataEventBuffer
import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.DataItemBuffer
import com.google.android.gms.wearable.DataMapItem
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.Wearable
import com.google.android.gms.wearable.WearableListenerService
import com.samsung.android.companionservice.ExcludeJacocoCoverageGenerated
import com.samsung.android.companionservice.watchapps.common.WALog
import com.samsung.android.companionservice.watchapps.common.interfaces.WatchAppsMessageReceiverHandlerInterface

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@ExcludeJacocoCoverageGenerated
class WatchAppsMessageReceiver: WearableListenerService() {

    /**
     * This is declared before executorService so it is set when the pool is built; placed after,
     * it would still be 0 and the pool constructor would throw. Changing it later does not resize
     * the pool.
     */
    var numCores = Runtime.getRuntime().availableProcessors()
    /**
     * Holds the context fetched from the handler at the last channel open and is read only in
     * onChannelOpened.
     */
    private var mContext: Context? = null

    /**
     * Core and maximum sizes are equal and the queue is unbounded, so the pool stays at twice the
     * core count, e.g. 4 cores give 8 threads, and extra reads wait in the queue.
     */
    private val executorService: ExecutorService = ThreadPoolExecutor(
        numCores * 2,
        numCores * 2,
        60L,
        TimeUnit.SECONDS,
        LinkedBlockingDeque()
    )


    companion object {
        private const val READ_BUFFER_EOF = -1
        private const val READ_BUFFER_SIZE = 1024
        val TAG = WatchAppsMessageReceiver::class.java.simpleName
        // Shared by every instance of the service; it is only replaced by a later set, never
        // cleared here.
        private var watchAppsMessageHandler: WatchAppsMessageReceiverHandlerInterface? = null
        fun setWatchAppsMessageHandler(handler: WatchAppsMessageReceiverHandlerInterface) {
            watchAppsMessageHandler = handler
        }
    }

    /**
     * Runs only from the three catch branches of the channel read listener, so the handler learns
     * which node and path failed.
     */
    private fun handleChannelException(nodeId: String, path: String) {
        WALog.lli(TAG, "[handleChannelException]")
        watchAppsMessageHandler?.onChannelExceptionOccurred(nodeId, path)
    }

    /**
     * A null item does nothing; the handler also receives the source node as given, which may be
     * null.
     */
    internal fun processApplicationInfoMsg(dataMapItem: DataMapItem?, fromSourceNode: String?) {
        WALog.i(TAG, "processApplicationInfoMsg with  data: [$dataMapItem]")
        dataMapItem?.let { watchAppsMessageHandler?.processAppDetailInfoResponse(it, fromSourceNode) }
    }


    private fun processDataUpdateEvent(dataItem: DataItem) {
        try {
            val uri = dataItem.uri
            val path = uri.path
            val data = dataItem.data
            WALog.i(TAG, "uri: $uri,host:[${uri.host}], path: $path]")
            // Parsing errors here are caught below, but errors thrown inside the launched
            // coroutine are not, because it runs after this try has returned.
            val dataMapItem = DataMapItem.fromDataItem(dataItem)

            GlobalScope.launch {
                // Paths are compared whole, so the background_activity path does not reach the
                // application_info branch; it only logs, and unmatched paths are ignored.
                when (path) {
                    "/w_module_sec_watch_setting/info/application_info" -> {
                        WALog.i(TAG, "<<<< AppDetailInfo (Battery,Storage,Memory) data is received")
                        processApplicationInfoMsg(dataMapItem, uri.host)
                    }

                    "/w_module_sec_watch_setting/general/input/message_suggestion" -> {
                        watchAppsMessageHandler?.processQuickMessageSuggestionResponse(dataMapItem,uri.host)
                    }

                    "/w_module_sec_watch_setting/info/application_info/background_activity" -> {
                        WALog.i(TAG, "[processDataUpdateEvent] received background activity response")
                    }

                }


            }
        } catch (e: Exception) {
            WALog.lli(TAG, "error: ${e.message}")
        }

    }

    override fun onDestroy() {
        // Queued channel reads still finish, but no new listener tasks are accepted afterwards.
        executorService.shutdown()
        super.onDestroy()
    }

    override fun onChannelClosed(channel: ChannelClient.Channel, closeReason: Int, appSpecificErrorCode: Int) {
        super.onChannelClosed(channel, closeReason, appSpecificErrorCode)
        WALog.lli(TAG, "channel closed with path: ${channel.path} close reason: ${closeReason} errorCode: ${appSpecificErrorCode}")
    }

    override fun onChannelOpened(channel: ChannelClient.Channel) {
        super.onChannelOpened(channel)
        WALog.lli(TAG, "Channel opened with path: [${channel.path}] nodeId: [${channel.nodeId}]")
        // The match ignores case but must include the trailing slash; on any other path the input
        // stream is never requested.
        if(!"/wcs_extension/internal/channel/packages/".equals(channel.path, true)) {
            WALog.i(TAG, "onChannelOpened -  desired channel not found")
            return
        }

        mContext = watchAppsMessageHandler?.getContext()
        // Without a handler there is no context, so the channel is left unread.
        val context = mContext ?: run {
            WALog.i(TAG, "context is null, return")
            return
        }

        try {
            val inputStreamTask = Wearable.getChannelClient(context).getInputStream(channel)
            // The listener runs on the pool, which lets Tasks.await and the blocking read below
            // run off the main thread.
            inputStreamTask.addOnCompleteListener(executorService) {
                try {
                    WALog.i(TAG, "[OnCompleteListener] Task on complete")
                    // Read the whole channel stream into memory before handing it over
                    (com.google.android.gms.tasks.Tasks.await(it) as InputStream).use { inputStream ->
                        ByteArrayOutputStream().use { out ->
                            val buffer = ByteArray(READ_BUFFER_SIZE)
                            var bytesRead: Int
                            // Reads up to 1024 bytes per call until read returns -1, e.g. 2500
                            // bytes arrive as 1024, 1024 and 452. The whole payload stays in
                            // memory and is decoded once, so multi-byte UTF-8 characters split
                            // across chunks still decode correctly.
                            while (inputStream.read(buffer, 0, READ_BUFFER_SIZE).also { bytesRead = it } != READ_BUFFER_EOF) {
                                out.write(buffer, 0, bytesRead)
                                out.flush()
                            }

                            val byteArray = out.toByteArray()
                            val messageString = String(byteArray, Charsets.UTF_8)
                            WALog.lli(TAG, "[OnCompleteListener] file content size: ${byteArray.size}")
                            WALog.lli(TAG, "[OnCompleteListener] file content in string: [$messageString]")
                            watchAppsMessageHandler?.processReceivedMessage(
                                receivedString = messageString,
                                sourceNodeId = channel.nodeId,
                                path = channel.path
                            )
                        }
                    }
                } catch (exception: IOException) {
                    WALog.lli(TAG, "[OnCompleteListener] IOException : ${exception.message}")
                    handleChannelException(channel.nodeId, channel.path)
                } catch (exception: InterruptedException) {
                    WALog.lli(TAG, "[OnCompleteListener] InterruptedException : ${exception.message}")
                    handleChannelException(channel.nodeId, channel.path)
                } catch (exception: ExecutionException) {
                    WALog.lli(TAG, "[OnCompleteListener] ExecutionException : ${exception.message}")
                    handleChannelException(channel.nodeId, channel.path)
                }
            }
        } catch (e: Exception) {
            WALog.lli(TAG, "exception occurred while processing input stream, ${e.message}")
        }
    }

    /**
     * Every event is routed by its data item's path, with no check of the event type.
     */
    override fun onDataChanged(dataEvents: DataEventBuffer) {
        super.onDataChanged(dataEvents)
        WALog.i(TAG, "onDataChanged() is called with dataEvents.size: ${dataEvents.count}")

        val iterator = dataEvents.iterator()
        while (iterator.hasNext()) {
            val event = iterator.next()
            val dataItem = event.dataItem
            processDataUpdateEvent(dataItem)
        }

    }

    override fun onMessageReceived(messageEvent: MessageEvent) {
        super.onMessageReceived(messageEvent)

        val msg = String(messageEvent.data, Charsets.UTF_8)
        WALog.i(
            TAG,
            "Watch apps Message received, path: [${messageEvent.path}]\nsourceNodeId: [${messageEvent.sourceNodeId}]\n message: $msg"
        )

        // The handler is read once to get its executor and again when the task runs, so the task
        // uses whichever handler is set at that time.
        watchAppsMessageHandler?.let {
            it.getSingleThreadExecutor().execute {
                watchAppsMessageHandler?.processReceivedMessage(
                    receivedString = msg,
                    sourceNodeId = messageEvent.sourceNodeId,
                    path = messageEvent.path
                )
            }
        }

    }

    /**
     * Items carried over from the migrated node go through the same path routing as changed data
     * items.
     */
    override fun onNodeMigrated(nodeId: String, dataItemBuffer: DataItemBuffer) {
        super.onNodeMigrated(nodeId, dataItemBuffer)
        WALog.lli(TAG, "onNodeMigrated() is called with dataItemBuffer.size: ${dataItemBuffer.count}")

        val iterator = dataItemBuffer.iterator()
        while (iterator.hasNext()) {
            val dataItem = iterator.next()
            processDataUpdateEvent(dataItem)
        }
    }

}
