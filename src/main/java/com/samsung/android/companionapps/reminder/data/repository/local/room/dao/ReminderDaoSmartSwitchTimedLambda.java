/*
 * Keeps a ReminderDao_SmartSwitchDatabase_Impl, a list, a long time and a variant code together as
 * a Function1. Once given a SQLiteConnection, it hands them to one of two static delete methods on
 * that DAO class and returns the callee's result unchanged.
 */
package com.samsung.android.companionapps.reminder.data.repository.local.room.dao;

import androidx.sqlite.SQLiteConnection;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ReminderDaoSmartSwitchTimedLambda implements Function1 {
    public final ReminderDao_SmartSwitchDatabase_Impl dao;
    public final List list;
    public final long time;
    // Chooses which DAO callback invoke() runs.
    public final int variant;

    public ReminderDaoSmartSwitchTimedLambda(ReminderDao_SmartSwitchDatabase_Impl dao, List list, long time, int variant) {
        this.variant = variant;
        this.dao = dao;
        this.list = list;
        this.time = time;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        SQLiteConnection connection = (SQLiteConnection) obj;
        // 0 runs runDeleteFromPhoneReminder, and every other value runs
        // runDeleteFromWatchReminder. This is the reverse of ReminderDaoReminderTimedLambda, where
        // 0 is the watch-side call.
        switch (this.variant) {
            case 0:
                return ReminderDao_SmartSwitchDatabase_Impl.runDeleteFromPhoneReminder(this.dao, this.list, this.time, connection);
            default:
                return ReminderDao_SmartSwitchDatabase_Impl.runDeleteFromWatchReminder(this.dao, this.list, this.time, connection);
        }
    }
}
