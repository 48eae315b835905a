/*
 * Pairs a ReminderDao_ReminderDatabase_Impl and a list with a variant code in a Function1. Invoked
 * with a SQLiteConnection, it forwards the DAO, the list and the connection to one of three static
 * reminder methods on that class and returns the outcome unchanged.
 */
package com.samsung.android.companionapps.reminder.data.repository.local.room.dao;

import androidx.sqlite.SQLiteConnection;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ReminderDaoReminderLambda implements Function1 {
    public final ReminderDao_ReminderDatabase_Impl dao;
    public final List list;
    // Chooses which DAO callback invoke() runs.
    public final int variant;

    public ReminderDaoReminderLambda(ReminderDao_ReminderDatabase_Impl dao, List list, int variant) {
        this.variant = variant;
        this.dao = dao;
        this.list = list;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        SQLiteConnection connection = (SQLiteConnection) argument;
        // 0 calls invokeInsertReminder and 1 calls invokeInsertAll. Every other value, such as 2,
        // calls invokeGetReminders. ReminderDaoSmartSwitchLambda orders its two insert codes the
        // other way round.
        switch (this.variant) {
            case 0:
                return ReminderDao_ReminderDatabase_Impl.invokeInsertReminder(this.dao, this.list, connection);
            case 1:
                return ReminderDao_ReminderDatabase_Impl.invokeInsertAll(this.dao, this.list, connection);
            default:
                return ReminderDao_ReminderDatabase_Impl.invokeGetReminders(this.dao, this.list, connection);
        }
    }
}
