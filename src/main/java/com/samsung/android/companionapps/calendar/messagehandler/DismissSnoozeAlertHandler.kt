/*
 * Parses an alarm message from the payload and, when it carries an alarm, hands that alarm to the
 * shared AlarmManager instance, which sends a dismiss or snooze to the phone.
 */
package com.samsung.android.companionapps.calendar.messagehandler

import android.content.Context
import com.google.android.gms.wearable.MessageEvent
import com.samsung.android.companionapps.calendar.AlarmManager
import com.samsung.android.companionapps.calendar.common.JsonUtils

class DismissSnoozeAlertHandler : MessageHandler {

    override suspend fun handleMessage(
        messageEvent: MessageEvent,
        context: Context,
    ) {
        val alarmMessage = JsonUtils.fromJsonToAlarmMessage(String(messageEvent.data))

        // Send DISMISS, SNOOZE intent to phone
        val alarmManager = AlarmManager.getInstance(context)
        val alarm = alarmMessage.alarm
        // A message with no alarm is dropped silently, so nothing is sent and no error is raised.
        if (alarm != null) {
            alarmManager.sendDismissOrSnoozeToPhone(alarm)
        }
    }
}
