/*
 * Wraps a TextDao_ReminderDatabase_Impl and a list with a variant code as a Function1. On invoke
 * it casts the argument to SQLiteConnection and forwards the DAO, the list and the connection to
 * one of three static text methods, returning that method's result as an untyped Object.
 */
package com.samsung.android.companionapps.reminder.data.repository.local.room.dao;

import androidx.sqlite.SQLiteConnection;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class TextReminderDaoLambda implements Function1 {
    public final TextDao_ReminderDatabase_Impl dao;
    public final List list;
    // Chooses which DAO callback invoke() runs.
    public final int variant;

    public TextReminderDaoLambda(TextDao_ReminderDatabase_Impl dao, List list, int variant) {
        this.variant = variant;
        this.dao = dao;
        this.list = list;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        SQLiteConnection connection = (SQLiteConnection) argument;
        // 0 selects insertTexts and 1 selects deleteTexts. Every other code, such as 2 or -1,
        // selects queryTextListByUuids.
        switch (this.variant) {
            case 0:
                return TextDao_ReminderDatabase_Impl.insertTexts(this.dao, this.list, connection);
            case 1:
                return TextDao_ReminderDatabase_Impl.deleteTexts(this.dao, this.list, connection);
            default:
                return TextDao_ReminderDatabase_Impl.queryTextListByUuids(this.dao, this.list, connection);
        }
    }
}
