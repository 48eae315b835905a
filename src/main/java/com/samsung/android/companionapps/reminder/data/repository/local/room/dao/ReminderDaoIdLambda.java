/*
 * Captures an id, a limit and a variant code as a Function1. Given a SQLiteConnection, it calls a
 * static pure-reminder-with-limit method on one of two reminder DAO classes and returns that
 * method's result; no DAO instance is held.
 */
package com.samsung.android.companionapps.reminder.data.repository.local.room.dao;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

public final class ReminderDaoIdLambda implements Function1 {
    public final long id;
    public final int limit;
    // Chooses which DAO callback invoke() runs.
    public final int variant;

    /**
     * The arguments are (limit, variant, id). Limit and variant are both int, so swapping them
     * still compiles but selects a different branch.
     */
    public ReminderDaoIdLambda(int limit, int variant, long id) {
        this.variant = variant;
        this.id = id;
        this.limit = limit;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        SQLiteConnection connection = (SQLiteConnection) obj;
        // 0 uses the ReminderDatabase method, and any other value, such as 1, uses the
        // SmartSwitchDatabase one.
        switch (this.variant) {
            case 0:
                return ReminderDao_ReminderDatabase_Impl.invokeGetPureRemindersWithLimit(this.id, this.limit, connection);
            default:
                return ReminderDao_SmartSwitchDatabase_Impl.runGetPureReminderWithLimit(this.id, this.limit, connection);
        }
    }
}
