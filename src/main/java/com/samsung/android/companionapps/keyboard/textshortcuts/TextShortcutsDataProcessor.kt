/*
 * Handles wearable events on the text-shortcuts path by passing each received message to the
 * shared synchronizer; data-item changes and deletions are ignored.
 */
package com.samsung.android.companionapps.keyboard.textshortcuts

import android.content.Context
import com.google.android.gms.wearable.DataEvent
import com.google.android.gms.wearable.MessageEvent
import com.samsung.android.companionapps.keyboard.common.IHoneyBoardDataProcessor
import com.samsung.android.companionapps.keyboard.logger.Logger

internal class TextShortcutsDataProcessor(val context: Context) : IHoneyBoardDataProcessor {
    private val log = Logger.getLogger(TextShortcutsDataProcessor::class.java)
    override val messagePrefix = WEAR_TEXT_SHORTCUTS_CONTENT_PATH
    override val dataItemPrefix = WEAR_TEXT_SHORTCUTS_CONTENT_PATH

    override fun onDataChanged(dataEvent: DataEvent) {
    }

    override fun onDataDeleted(dataEvent: DataEvent) {
    }

    override fun onMessageReceived(messageEvent: MessageEvent) {
        // The payload is decoded with the platform default charset, and the resulting text is
        // matched against MSG_REQUEST_ALL inside sync.
        val msg = String(messageEvent.data)
        log.debug("onMessageReceived : $msg")

        // Returns at once, because sync does its work in a launched coroutine.
        TextShortcutsSynchronizer.getInstance(context).sync(msg)
    }
}
