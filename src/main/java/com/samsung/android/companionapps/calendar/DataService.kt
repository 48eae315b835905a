/*
 * Receives data from paired wearable nodes and hands it off on background IO coroutines. Channel
 * data is read whole, decompressed when it is gzip, parsed into an event message and passed to the
 * shared event synchronizer with the sending node's id. Plain messages are routed by path to a
 * handler from the factory. Failures in either path are only logged and are not sent back to the
 * sender.
 */
package com.samsung.android.companionapps.calendar

import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.ChannelClient
import com.google.android.gms.wearable.Wearable
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.WearableListenerService
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.calendar.common.CLogger
import com.samsung.android.companionapps.calendar.common.GZipCompression
import com.samsung.android.companionapps.calendar.common.JsonUtils
import com.samsung.android.companionapps.calendar.messagehandler.MessageHandlerFactory

import java.io.BufferedInputStream

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DataService : WearableListenerService() {
    override fun onChannelOpened(channel: ChannelClient.Channel) {
        super.onChannelOpened(channel)

        CLogger.i(TAG, "ChannelOpened : ${channel.path}")

        // Tasks.await blocks until the stream is available, so the read runs on the IO dispatcher
        // rather than the callback thread.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // readBytes loads the full channel payload into memory before parsing; use closes
                // the stream afterwards.
                val bytes = BufferedInputStream(
                    Tasks.await(
                        Wearable.getChannelClient(applicationContext)
                            .getInputStream(channel)
                    )
                ).use { input ->
                    input.readBytes()
                }

                val message = if (GZipCompression.isCompressed(bytes)) {
                    JsonUtils.fromJsonToEventMessage(GZipCompression.decompress(bytes))
                } else {
                    // String(bytes) decodes with the platform default charset.
                    JsonUtils.fromJsonToEventMessage(String(bytes))
                }

                val synchronizer = EventSynchronizer.getInstance(applicationContext)
                val nodeId = channel.nodeId
                // The true flag is passed only on this channel path.
                synchronizer.performSync(message, nodeId, true)
            } catch (e: Exception) {
                CLogger.e(TAG, "Exception on onChannelOpened : $e")
            } catch (e: Error) {
                CLogger.e(TAG, "Error on onChannelOpened : $e")
            }
        }
    }

    override fun onMessageReceived(messageEvent: MessageEvent) {
        CLogger.i(TAG, "Received Message : ${messageEvent.path}")

        CoroutineScope(Dispatchers.IO).launch {
            try {
                // The path alone selects the handler; an exception from an unrecognised path is
                // caught and logged below.
                val messageHandler = MessageHandlerFactory.getMessageHandler(messageEvent.path)
                messageHandler.handleMessage(messageEvent, baseContext)
            } catch (exception: Exception) {
                LogHelper.logWithCompanion("Exception on onMessageReceived : ", exception.message, CLogger, TAG)
            } catch (error: Error) {
                LogHelper.logWithCompanion("Error on onMessageReceived : ", error.message, CLogger, TAG)
            }
        }
    }

    companion object {
        private const val TAG = "DataService"
    }
}
