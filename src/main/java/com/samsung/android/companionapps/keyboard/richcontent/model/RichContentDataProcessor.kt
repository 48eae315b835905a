/*
 * Handles the rich content messages from the wearable side by decoding each payload as UTF-8 and
 * handing it to the shared synchronizer as a request message. That message selects which sync
 * runs. Data item changes and deletions under the same path are received and ignored.
 */
package com.samsung.android.companionapps.keyboard.richcontent.model

import android.content.Context
import com.google.android.gms.wearable.DataEvent
import com.google.android.gms.wearable.MessageEvent
import com.samsung.android.companionapps.keyboard.common.IHoneyBoardDataProcessor
import com.samsung.android.companionapps.keyboard.logger.Logger
import com.samsung.android.companionapps.keyboard.richcontent.constant.WEAR_RICH_CONTENT_PATH

class RichContentDataProcessor(val context: Context) : IHoneyBoardDataProcessor {
    private val log = Logger.getLogger(RichContentDataProcessor::class.java)

    override val messagePrefix: String = WEAR_RICH_CONTENT_PATH
    override val dataItemPrefix: String = WEAR_RICH_CONTENT_PATH

    override fun onDataChanged(dataEvent: DataEvent) {
    }

    override fun onDataDeleted(dataEvent: DataEvent) {
    }

    override fun onMessageReceived(messageEvent: MessageEvent) {
        // The payload is the request string itself, such as msg_request_gif. sync returns at once
        // and does its work on an IO coroutine.
        val message = String(messageEvent.data, Charsets.UTF_8)
        log.debug("onMessageReceived : $message")
        RichContentSynchronizer.getInstance(context).sync(message)
    }
}
