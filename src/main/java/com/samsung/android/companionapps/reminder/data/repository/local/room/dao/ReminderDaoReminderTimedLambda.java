/*
 * Holds a ReminderDao_ReminderDatabase_Impl, a list, a long time value and a variant code as a
 * Function1. When it is given a SQLiteConnection, it passes all of them to one of two static
 * delete methods on that DAO class and returns that method's result.
 */
package com.samsung.android.companionapps.reminder.data.repository.local.room.dao;

import androidx.sqlite.SQLiteConnection;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ReminderDaoReminderTimedLambda implements Function1 {
    public final ReminderDao_ReminderDatabase_Impl dao;
    public final List list;
    public final long time;
    // Chooses which DAO callback invoke() runs.
    public final int variant;

    /**
     * An int passed for time widens to long without a cast.
     */
    public ReminderDaoReminderTimedLambda(ReminderDao_ReminderDatabase_Impl dao, List list, long time, int variant) {
        this.variant = variant;
        this.dao = dao;
        this.list = list;
        this.time = time;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        SQLiteConnection connection = (SQLiteConnection) obj;
        // 0 selects invokeDeleteFromWatchReminder, and any other value selects
        // invokeDeleteFromPhoneReminder. ReminderDaoSmartSwitchTimedLambda maps 0 to its phone
        // method instead, so a code can't be reused across the two classes.
        switch (this.variant) {
            case 0:
                return ReminderDao_ReminderDatabase_Impl.invokeDeleteFromWatchReminder(this.dao, this.list, this.time, connection);
            default:
                return ReminderDao_ReminderDatabase_Impl.invokeDeleteFromPhoneReminder(this.dao, this.list, this.time, connection);
        }
    }
}
