/*
 * Parses an email message from the payload and hands its address to CalendarLauncher.launchEmail.
 */
package com.samsung.android.companionapps.calendar.messagehandler

import android.content.Context
import com.google.android.gms.wearable.MessageEvent
import com.samsung.android.companionapps.calendar.common.CalendarLauncher
import com.samsung.android.companionapps.calendar.common.JsonUtils

class RequestLaunchEmailHandler : MessageHandler {

    override suspend fun handleMessage(
        messageEvent: MessageEvent,
        context: Context,
    ) {
        val emailMessage = JsonUtils.fromJsonToEmailMessage(String(messageEvent.data))
        // The address is passed on as parsed, and the sender node is not used.
        CalendarLauncher.launchEmail(context, emailMessage.emailAddress)
    }
}
