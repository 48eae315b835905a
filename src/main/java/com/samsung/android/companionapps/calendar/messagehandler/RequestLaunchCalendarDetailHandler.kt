/*
 * Parses an event message from the payload and opens the calendar detail view for the first event
 * in its list.
 */
package com.samsung.android.companionapps.calendar.messagehandler

import android.content.Context
import com.google.android.gms.wearable.MessageEvent
import com.samsung.android.companionapps.calendar.common.CalendarLauncher
import com.samsung.android.companionapps.calendar.common.JsonUtils

class RequestLaunchCalendarDetailHandler : MessageHandler {

    override suspend fun handleMessage(
        messageEvent: MessageEvent,
        context: Context,
    ) {
        val eventMessage = JsonUtils.fromJsonToEventMessage(String(messageEvent.data))
        // An empty event list launches nothing, and any events after index 0 are ignored.
        if (eventMessage.eventList.isEmpty().not()) {
            CalendarLauncher.launchCalendarDetail(context, eventMessage.eventList[0])
        }
    }
}
