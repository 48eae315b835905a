/*
 * Parses an event message from the payload and opens the main calendar view at the first event's
 * begin value.
 */
package com.samsung.android.companionapps.calendar.messagehandler

import android.content.Context
import com.google.android.gms.wearable.MessageEvent
import com.samsung.android.companionapps.calendar.common.CalendarLauncher
import com.samsung.android.companionapps.calendar.common.JsonUtils

class RequestLaunchCalendarMainHandler : MessageHandler {

    override suspend fun handleMessage(
        messageEvent: MessageEvent,
        context: Context,
    ) {
        val eventMessage = JsonUtils.fromJsonToEventMessage(String(messageEvent.data))
        // Only the begin value of the first event is passed on, and the rest of the message is
        // unused.
        CalendarLauncher.launchCalendarMain(context, eventMessage.eventList[0].begin)
    }
}
