/*
 * Groups a ReminderDao_SmartSwitchDatabase_Impl, a list and a variant code into a Function1.
 * invoke casts its argument to SQLiteConnection and routes the DAO, the list and the connection to
 * one of three static reminder methods on that class, returning their result as is.
 */
package com.samsung.android.companionapps.reminder.data.repository.local.room.dao;

import androidx.sqlite.SQLiteConnection;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ReminderDaoSmartSwitchLambda implements Function1 {
    public final ReminderDao_SmartSwitchDatabase_Impl dao;
    public final List list;
    // Chooses which DAO callback invoke() runs.
    public final int variant;

    public ReminderDaoSmartSwitchLambda(ReminderDao_SmartSwitchDatabase_Impl dao, List list, int variant) {
        this.variant = variant;
        this.dao = dao;
        this.list = list;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        SQLiteConnection connection = (SQLiteConnection) obj;
        // 0 calls runInsertAllReminders and 1 calls runInsertReminders, and any other value, such
        // as 2, calls runGetReminderList. In ReminderDaoReminderLambda, 0 is the single-insert
        // call and 1 the insert-all call.
        switch (this.variant) {
            case 0:
                return ReminderDao_SmartSwitchDatabase_Impl.runInsertAllReminders(this.dao, this.list, connection);
            case 1:
                return ReminderDao_SmartSwitchDatabase_Impl.runInsertReminders(this.dao, this.list, connection);
            default:
                return ReminderDao_SmartSwitchDatabase_Impl.runGetReminderList(this.dao, this.list, connection);
        }
    }
}
