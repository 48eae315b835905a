/*
 * Relays calendar alarm state between the phone's calendar app and connected wearable nodes.
 * Intents from the calendar app are turned into AlarmMessage objects and sent through
 * MessageSender. An Alarm coming back from the watch becomes a broadcast to the calendar package.
 * AlarmModel supplies the alarm and event data, CalendarFocusMode adds focus-mode state, and
 * CalendarPreferenceUtils records dismissals made while no nearby node is connected. getInstance
 * keeps one shared instance in the process.
 */
package com.samsung.android.companionapps.calendar

import android.content.Context
import android.content.Intent
import com.google.android.gms.wearable.Node
import com.samsung.android.companionapps.calendar.common.CLogger
import com.samsung.android.companionapps.calendar.common.CalendarFocusMode
import com.samsung.android.companionapps.calendar.common.message.AlarmMessage
import com.samsung.android.companionapps.calendar.common.message.MessageSender
import com.samsung.android.companionapps.calendar.common.model.Alarm
import com.samsung.android.companionapps.calendar.common.model.AlarmModel
import com.samsung.android.companionapps.calendar.common.model.AlarmModelImpl
import com.samsung.android.companionapps.calendar.common.utils.CalendarPreferenceUtils

class AlarmManager(context: Context) {
    private val mContext: Context
    private val mAlarmModel: AlarmModel
    private val mMessageSender: MessageSender

    /**
     * The one context given here is shared by the model and the sender, which are created once per
     * instance.
     */
    init {
        mContext = context
        mAlarmModel = AlarmModelImpl(context)
        mMessageSender = MessageSender(mContext)
    }

    // -1 when the "isLatest" extra is absent, otherwise 1 or 0
    private fun isFSA(intent: Intent): Int {
        val extras = intent.extras
        if (extras == null) {
            return -1
        }
        // Checking containsKey first tells an absent extra (-1) apart from an explicit false (0),
        // which getBooleanExtra alone cannot do.
        return if (!extras.containsKey("isLatest")) {
            -1
        } else if (intent.getBooleanExtra("isLatest", false)) 1 else 0
    }

    // Remembers the dismissed event when no nearby node is connected
    private fun saveDismissEventIds(dismiss: Boolean, dismissEventId: Long) {
        // Nothing is stored when dismiss is false. Otherwise the id is stored only if no connected
        // node reports isNearby, including when connectedNodes is empty.
        if (dismiss && (mMessageSender.connectedNodes as Iterable<Node>)
                .filter { node: Node -> node.isNearby }
                .isEmpty()
        ) {
            CalendarPreferenceUtils.setDismissNotificationInDisconnected(mContext, dismissEventId)
        }
    }

    /**
     * Reads the alert settings with defaults (event id 0, notification id 0, isEventAlert true,
     * canByPassDnd -1), copies them onto the looked-up alarm along with the full event, and sends
     * a notification message. If isEventAlert is false, the settings are only logged.
     */
    fun sendAlarmToWatch(intent: Intent) {
        val eventId = intent.getLongExtra("eventid", 0)
        val notificationId =
            intent.getIntExtra("notificationid", 0)
        val event_alert =
            intent.getBooleanExtra("isEventAlert", true)
        val canByPassDnd = intent.getIntExtra("canByPassDnd", -1)
        val isFSA = isFSA(intent)
        val focusModeOn = CalendarFocusMode.isFocusModeOn(mContext)
        var calendarAddedOnAppList = 0
        // The exception-list state is queried only when focus mode reports 1. Otherwise 0 is sent
        // for it.
        if (focusModeOn == 1) {
            calendarAddedOnAppList =
                CalendarFocusMode.isCalendarAddedOnExceptionAppList(mContext)
        }
        CLogger.i(
            TAG,
            "AlertSetting : $eventId/$notificationId/$canByPassDnd/$isFSA/$focusModeOn/$calendarAddedOnAppList/"
        )
        if (event_alert) {
            val alarmMessage = AlarmMessage()
            alarmMessage.type = "/c_calendar/perform_alarm"
            alarmMessage.alarm = mAlarmModel.getAlarmEvent(eventId, notificationId.toLong())
            // If no alarm exists for this event and notification pair, nothing is sent.
            if (alarmMessage.alarm == null) {
                CLogger.i(
                    TAG,
                    "[SendAlarmToWatch] alarm is null."
                )
                return
            }
            // The !! assertions rely on the null check above, because alarm is not reassigned in
            // between.
            alarmMessage.alarm!!.canByPassDnd = canByPassDnd
            alarmMessage.alarm!!.isFocusModeOn = focusModeOn
            alarmMessage.alarm!!.isCalendarAddedToFocusMode = calendarAddedOnAppList
            alarmMessage.alarm!!.isFSA = isFSA
            alarmMessage.alarm!!.event = mAlarmModel.getEvent(eventId)
            mMessageSender.sendNotificationMessage(
                alarmMessage
            ) { _: String?, result: Boolean? ->
                CLogger.i(
                    TAG,
                    "Send notification : $result"
                )
            }
        }
    }

    /**
     * Sends only the notification id, defaulting to 0, as dismissEventId on the alert-escape path.
     */
    fun sendAlertEscape(intent: Intent) {
        val notificationId =
            intent.getLongExtra("notificationid", 0)
        val alarmMessage = AlarmMessage()
        alarmMessage.type = "/c_calendar/alert_escape"
        alarmMessage.dismissEventId = notificationId
        mMessageSender.sendMessage(alarmMessage) { _: String?, result: Boolean? ->
            CLogger.i(
                TAG,
                "Sent alert escape : $result"
            )
        }
    }

    /**
     * Turns a dismiss or snooze from the watch into a broadcast aimed only at the calendar
     * package. notifyId is narrowed to Int, and isEventAlert is always true.
     */
    fun sendDismissOrSnoozeToPhone(alarm: Alarm) {
        val intent = Intent()
        intent.action = "com.samsung.accessory.saproviders.sacalendar.DISMISS_SNOOZE"
        intent.setPackage("com.samsung.android.calendar")
        intent.putExtra("eventid", alarm.eventId)
        intent.putExtra("isEventAlert", true)
        intent.putExtra("notificationid", alarm.notifyId.toInt())
        intent.putExtra("bDismiss", alarm.isDismiss)
        intent.putExtra("isDismissedFromSnoozedNoti", alarm.isDismissedFromSnoozedNoti)
        intent.putExtra("eventstart", alarm.begin)
        intent.putExtra("eventend", alarm.end)
        mContext.sendBroadcast(intent)
        CLogger.i(TAG, "Send DismissOrSnooze to SamsungCalendar")
    }

    /**
     * dismiss defaults to true when the extra is missing. saveDismissEventIds runs before the
     * send, so the id is stored whenever no nearby node is connected at this moment.
     */
    fun sendDismissOrSnoozeToWatch(intent: Intent) {
        val dismissEventId = intent.getLongExtra("notificationid", 0)
        val dismiss =
            intent.getBooleanExtra("dismiss_notification", true)
        val alarmMessage = AlarmMessage()
        alarmMessage.type = "/c_calendar/dismiss_alarm"
        alarmMessage.dismissEventId = dismissEventId
        alarmMessage.isDismiss = dismiss
        saveDismissEventIds(dismiss, dismissEventId)
        mMessageSender.sendMessage(alarmMessage) { _: String?, result: Boolean? ->
            CLogger.i(
                TAG,
                "Sent dismiss : $result"
            )
        }
    }

    /**
     * Sends one dismiss message per id. Each entry is trimmed and parsed with toLong, so a
     * non-numeric entry throws NumberFormatException and ends the loop early.
     */
    fun sendDismissToWatch(idList: List<String>): Boolean {
        var isSent = false
        for (item in idList) {
            val alarmMessage = AlarmMessage()
            alarmMessage.type = "/c_calendar/dismiss_alarm"
            alarmMessage.dismissEventId = item.trim().toLong()
            alarmMessage.isDismiss = true
            mMessageSender.sendMessage(alarmMessage) { _: String?, result: Boolean? ->
                CLogger.i(
                    TAG,
                    "Sent dismiss : $result"
                )
                isSent = true
            }
        }
        // True only if at least one send callback has already run when the loop ends. An empty
        // list returns false.
        return isSent
    }

    companion object {
        private const val TAG = "AlarmManager"

        @Volatile
        private var instance: AlarmManager? = null
        fun getInstance(context: Context): AlarmManager {
            return instance ?: synchronized(this) {
                instance ?: AlarmManager(
                    context
                ).also { instance = it }
            }
        }
    }
}
