/*
 * Fallback handler that ignores the message, so unrecognised paths are consumed without any effect
 * or exception.
 */
package com.samsung.android.companionapps.calendar.messagehandler

import android.content.Context
import com.google.android.gms.wearable.MessageEvent

class EmptyHandler : MessageHandler {
    override suspend fun handleMessage(
        messageEvent: MessageEvent,
        context: Context,
    ) {
        // Do nothing
    }
}
