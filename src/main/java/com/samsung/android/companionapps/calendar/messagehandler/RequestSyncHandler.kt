/*
 * Handles a sync request from the watch. The payload may arrive GZip-compressed or as plain JSON
 * text, and it is decoded into an event message. That message and the sender's node id are then
 * given to the shared EventSynchronizer for performSync.
 */
package com.samsung.android.companionapps.calendar.messagehandler

import android.content.Context
import com.google.android.gms.wearable.MessageEvent
import com.samsung.android.companionapps.calendar.EventSynchronizer
import com.samsung.android.companionapps.calendar.common.CLogger
import com.samsung.android.companionapps.calendar.common.GZipCompression
import com.samsung.android.companionapps.calendar.common.JsonUtils
import java.io.IOException

class RequestSyncHandler : MessageHandler {

    @Throws(IOException::class)
    override suspend fun handleMessage(
        messageEvent: MessageEvent,
        context: Context,
    ) {
        // The compression check must come first, because compressed bytes would not parse as JSON.
        // Decompressed output goes straight to the parser, while plain bytes are decoded as UTF-8
        // text.
        val eventMessage =
            if (GZipCompression.isCompressed(messageEvent.data)) {
                CLogger.i(TAG, "Received compressed message.")
                JsonUtils.fromJsonToEventMessage(
                    GZipCompression.decompress(
                        messageEvent.data,
                    ),
                )
            } else {
                JsonUtils.fromJsonToEventMessage(String(messageEvent.data))
            }
        // The sync uses the sender's node id, so the result can go back to that node. The last
        // argument is false here, whereas the holiday handler passes true to its own synchronizer.
        EventSynchronizer.getInstance(context).performSync(
            eventMessage,
            messageEvent.sourceNodeId,
            false,
        )
    }

    companion object {
        private const val TAG = "RequestSyncHandler"
    }
}
