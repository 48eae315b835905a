package com.samsung.android.watch.watchface.data;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.icu.util.Calendar;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.hadoopz.MyDroidLib.orm.core.AppLog;

import java.util.ArrayList;

/**
 * kind selects the model and record type: 0 is AlarmModel2 with AlarmData, 1 is
 * NotificationUnreadSource with MoonPhaseFlags, and any other is ReminderModel with
 * ReminderResult.
 */
public final class ModelLoader implements RecordStore
{
    public final int kind;
    public final DataModel2 model;

    public ModelLoader(DataModel2 dataModel2, int n) {
        this.kind = n;
        this.model = dataModel2;
    }

    @Override
    public final void store(Record record) {
        switch (this.kind) {
        default: {
            ReminderModel reminderModel = (ReminderModel)this.model;
            // Records of another type are ignored.
            if (!(record instanceof ReminderResult)) return;
            com.fasterxml.jackson.databind.util.b data = ((ReminderResult)record).value;
            reminderModel.count = data.c_3;
            ArrayList events = (ArrayList)data.d;
            ArrayList allDayEvents = (ArrayList)data.b;
            AppLog.info("ModelReminders", "events = " + events.size() + ", allday = " + allDayEvents.size());
            // nextReminder is the model's own object, so fields are copied into it instead of
            // replacing it.
            ReminderItem nextReminder = reminderModel.item;
            nextReminder.text = null;
            nextReminder.startTime = 0L;
            nextReminder.allDay = 0;
            nextReminder.tag = null;
            // Both lists are emptied and nextReminder cleared before the old alarm is cancelled, then
            // the lists are refilled from the record.
            reminderModel.queued.clear();
            reminderModel.scheduled.clear();
            reminderModel.cancelAlarm();
            reminderModel.queued.addAll(events);
            reminderModel.scheduled.addAll(allDayEvents);
            // A timed event wins over an all-day one; with neither, nextReminder stays cleared.
            if (reminderModel.queued.size() > 0) {
                ReminderItem first = (ReminderItem)reminderModel.queued.get(0);
                nextReminder.text = first.text;
                nextReminder.startTime = first.startTime;
                nextReminder.allDay = first.allDay;
                nextReminder.tag = first.tag;
            } else if (reminderModel.scheduled.size() > 0) {
                ReminderItem first = (ReminderItem)reminderModel.scheduled.get(0);
                nextReminder.text = first.text;
                nextReminder.startTime = first.startTime;
                nextReminder.allDay = first.allDay;
                nextReminder.tag = first.tag;
            }
            // The alarm goes to a timed reminder's alert time, otherwise to the next local
            // midnight; e.g. at 15:20 it is today's 00:00 plus 24 hours.
            if (nextReminder.startTime > 0L && nextReminder.allDay == 0) {
                reminderModel.nextTime = nextReminder.startTime;
            } else {
                // No timed reminder: wake up at the next midnight
                Calendar calendar = Calendar.getInstance();
                calendar.set(calendar.get(1), calendar.get(2), calendar.get(5), 0, 0, 0);
                calendar.set(14, 0);
                reminderModel.nextTime = calendar.getTimeInMillis() + 86400000L;
            }
            Log.i("ModelReminders", "setStartTimeAlarm");
            if (!reminderModel.alarmSet) {
                reminderModel.alarmSet = true;
                ContextCompat.registerReceiver(reminderModel.context, reminderModel.receiver,
                        new IntentFilter("com.samsung.android.watch.watchface.watchfacelpd.ACTION_NEXT_REMINDER_ALARM_FIRED"),
                        ContextCompat.RECEIVER_NOT_EXPORTED);
            }
            Intent intent = new Intent("com.samsung.android.watch.watchface.watchfacelpd.ACTION_NEXT_REMINDER_ALARM_FIRED");
            Context context = reminderModel.context;
            // Same action and request code on every call, so setAlarmClock replaces any alarm set
            // earlier with this intent.
            reminderModel.pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
            AlarmManager.AlarmClockInfo info = new AlarmManager.AlarmClockInfo(reminderModel.nextTime, reminderModel.pendingIntent);
            ((AlarmManager)context.getSystemService("alarm")).setAlarmClock(info, reminderModel.pendingIntent);
            // Values are null; listeners read the new state from the model.
            reminderModel.dispatch(new DataSourceKey(DataSourceType.REMINDERS), null);
            reminderModel.dispatch(new DataSourceKey(DataSourceType.REMINDER_LIST), null);
            return;
        }
        case 1: {
            NotificationUnreadSource source = (NotificationUnreadSource)this.model;
            if (!(record instanceof MoonPhaseFlags)) return;
            boolean previous = source.unreadState;
            source.unreadState = ((MoonPhaseFlags)record).enabled;
            // Dispatches only on a change; while not started it sets notifyPending instead.
            if (previous == ((MoonPhaseFlags)record).enabled) return;
            if (source.started) {
                boolean unread = source.unreadState;
                source.dispatch(new DataSourceKey(DataSourceType.NOTIFICATION_UNREAD_NOTIFICATION), new DataValue(unread));
                return;
            }
            source.notifyPending = true;
            return;
        }
        case 0: 
        }
        // Kind 0 falls out of the switch to here.
        AlarmModel2 alarm2 = (AlarmModel2)this.model;
        if (!(record instanceof AlarmData)) return;
        if (alarm2.alarmId != ((AlarmData)record).alarmId) {
            AppLog.debug("ModelAlarm", "update alarmId");
            alarm2.alarmId = ((AlarmData)record).alarmId;
        }
        if (alarm2.widgetLaunchMode != ((AlarmData)record).widgetLaunchMode) {
            AppLog.debug("ModelAlarm", "update alarmWidgetLaunchMode");
            alarm2.widgetLaunchMode = ((AlarmData)record).widgetLaunchMode;
        }
        if (alarm2.isPhoneAlarm != ((AlarmData)record).isPhoneAlarm) {
            AppLog.debug("ModelAlarm", "update isPhoneAlarm");
            alarm2.isPhoneAlarm = ((AlarmData)record).isPhoneAlarm;
        }
        // Id, launch mode and phone flag update silently; only an alarmTime change dispatches, or
        // sets pending before start.
        if (alarm2.triggerTime == ((AlarmData)record).alarmTime) return;
        AppLog.debug("ModelAlarm", "update targetAlarmTime");
        alarm2.triggerTime = ((AlarmData)record).alarmTime;
        if (alarm2.started) {
            alarm2.dispatch(new DataSourceKey(DataSourceType.ALARM_TARGET), new DataValue(alarm2.triggerTime));
            return;
        }
        alarm2.pending = true;
    }

    @Override
    public final Record read(Cursor cursor) {
        switch (this.kind) {
        default: {
            ReminderResult reminderResult = new ReminderResult();
            reminderResult.value = null;
            Calendar calendar = Calendar.getInstance();
            calendar.set(calendar.get(1), calendar.get(2), calendar.get(5), 0, 0, 0);
            int count = 0;
            calendar.set(14, 0);
            // Only reminders before the next midnight are kept
            long l = calendar.getTimeInMillis() + 86400000L;
            ArrayList arrayList = new ArrayList();
            ArrayList arrayList2 = new ArrayList();
            // A null or empty cursor yields empty lists and count 0.
            if (cursor != null && cursor.getCount() != 0) {
                // A missing column throws IllegalArgumentException; rows read before it are kept.
                try {
                    while (cursor.moveToNext()) {
                        ReminderItem item = new ReminderItem();
                        item.text = cursor.getString(cursor.getColumnIndexOrThrow("text"));
                        item.startTime = cursor.getLong(cursor.getColumnIndexOrThrow("alert_time"));
                        item.allDay = cursor.getInt(cursor.getColumnIndexOrThrow("all_day"));
                        item.tag = cursor.getString(cursor.getColumnIndexOrThrow("intent"));
                        // There is no lower bound, so past reminders are kept; all_day values
                        // other than 0 or 1 are dropped.
                        if (item.allDay == 0 && item.startTime < l) {
                            arrayList.add(item);
                        } else if (item.allDay == 1 && item.startTime < l) {
                            arrayList2.add(item);
                        }
                        // Read on every row, so the last row's value is the one kept.
                        count = cursor.getInt(cursor.getColumnIndexOrThrow("count"));
                    }
                }
                catch (IllegalArgumentException illegalArgumentException) {
                    AppLog.error("ModelReminders", "failed to get reminder data!!");
                }
            } else {
                AppLog.warn("ModelReminders", "update data : " + (cursor == null ? "null" : Integer.valueOf(cursor.getCount())));
            }
            reminderResult.value = new com.fasterxml.jackson.databind.util.b(arrayList, arrayList2, count, 7);
            return reminderResult;
        }
        case 1: {
            MoonPhaseFlags flags = new MoonPhaseFlags();
            flags.enabled = false;
            // Stays false when the cursor is null or empty, or the value is null.
            if (cursor == null) {
                AppLog.debug("ModelNotification", "cursor is null!!");
                return flags;
            } else {
                if (cursor.moveToFirst()) {
                    String string = cursor.getString(cursor.getColumnIndex("settings"));
                    if (string != null) {
                        // Only the exact string "true" enables it.
                        flags.enabled = string.equals("true");
                    } else {
                        flags.enabled = false;
                    }
                    AppLog.info("ModelNotification", "unreadNotification:" + flags.enabled);
                    return flags;
                }
                AppLog.error("ModelNotification", "cursor.moveToFirst failed!!");
                return flags;
            }
        }
        case 0: 
        }
        // These defaults stand for no alarm; only the first row is read.
        AlarmData alarmData = new AlarmData();
        alarmData.alarmTime = 0L;
        alarmData.alarmId = -1;
        alarmData.widgetLaunchMode = -1;
        alarmData.isPhoneAlarm = false;
        if (cursor == null) {
            AppLog.debug("ModelAlarm", "cursor is null!!");
            return alarmData;
        } else {
            if (cursor.moveToFirst()) {
                alarmData.alarmTime = cursor.getLong(cursor.getColumnIndex("alarm_time"));
                // The other columns are optional and keep their defaults when absent.
                int n = cursor.getColumnIndex("alarm_id");
                if (n > -1) {
                    alarmData.alarmId = cursor.getInt(n);
                }
                if ((n = cursor.getColumnIndex("alarm_widget_lunch_mode")) > -1) {
                    alarmData.widgetLaunchMode = cursor.getInt(n);
                }
                if ((n = cursor.getColumnIndex("is_phone_alarm")) > -1) {
                    // parseBoolean accepts "true" in any case; anything else gives false.
                    alarmData.isPhoneAlarm = Boolean.parseBoolean(cursor.getString(n));
                }
            }
            return alarmData;
        }
    }
}
