/*
 * Answers a holiday sync request by asking the shared HolidaySynchronizer instance to send data
 * back.
 */
package com.samsung.android.companionapps.calendar.messagehandler

import android.content.Context
import com.google.android.gms.wearable.MessageEvent
import com.samsung.android.companionapps.calendar.HolidaySynchronizer

class RequestHolidaySyncHandler : MessageHandler {

    override suspend fun handleMessage(
        messageEvent: MessageEvent,
        context: Context,
    ) {
        val synchronizer = HolidaySynchronizer.getInstance(context)
        // The reply is addressed to the node that sent the request, and the payload is never read.
        synchronizer.sendData(messageEvent.sourceNodeId, true)
    }
}
