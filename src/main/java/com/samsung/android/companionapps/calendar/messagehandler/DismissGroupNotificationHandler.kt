/*
 * Decodes a group-calendar message from the watch payload and forwards it to the phone as a
 * request to dismiss the group notification.
 */
package com.samsung.android.companionapps.calendar.messagehandler

import android.content.Context
import com.google.android.gms.wearable.MessageEvent
import com.samsung.android.companionapps.calendar.GroupCalendarManager
import com.samsung.android.companionapps.calendar.common.JsonUtils

class DismissGroupNotificationHandler : MessageHandler {

    override suspend fun handleMessage(
        messageEvent: MessageEvent,
        context: Context,
    ) {
        // Payload bytes are decoded as UTF-8 text before JSON parsing, and the sender node is not
        // used.
        val groupMessage = JsonUtils.fromJsonToGroupCalendarMessage(
            String(messageEvent.data)
        )
        // Send dismiss message to Phone
        GroupCalendarManager.sendDismissGroupNotificationToPhone(context, groupMessage)
    }
}
