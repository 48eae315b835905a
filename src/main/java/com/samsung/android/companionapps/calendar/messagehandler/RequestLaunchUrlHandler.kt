/*
 * Parses a URI message from the payload and hands its uri to CalendarLauncher.launchUri.
 */
package com.samsung.android.companionapps.calendar.messagehandler

import android.content.Context
import com.google.android.gms.wearable.MessageEvent
import com.samsung.android.companionapps.calendar.common.CalendarLauncher
import com.samsung.android.companionapps.calendar.common.JsonUtils

class RequestLaunchUrlHandler : MessageHandler {

    override suspend fun handleMessage(
        messageEvent: MessageEvent,
        context: Context,
    ) {
        val uriMessage = JsonUtils.fromJsonToUriMessage(String(messageEvent.data))
        // The uri is passed on as parsed, and the sender node is not used.
        CalendarLauncher.launchUri(context, uriMessage.uri)
    }
}
