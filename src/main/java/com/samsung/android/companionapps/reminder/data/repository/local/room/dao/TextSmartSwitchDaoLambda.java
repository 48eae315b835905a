/*
 * Bundles a TextDao_SmartSwitchDatabase_Impl, a list and a variant code into a Function1 over a
 * SQLiteConnection. invoke casts the connection and dispatches the DAO, the list and the
 * connection to one of three static text methods on that class, passing their return value
 * straight back.
 */
package com.samsung.android.companionapps.reminder.data.repository.local.room.dao;

import androidx.sqlite.SQLiteConnection;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class TextSmartSwitchDaoLambda implements Function1 {
    public final TextDao_SmartSwitchDatabase_Impl dao;
    public final List list;
    // Chooses which DAO callback invoke() runs.
    public final int variant;

    public TextSmartSwitchDaoLambda(TextDao_SmartSwitchDatabase_Impl dao, List list, int variant) {
        this.variant = variant;
        this.dao = dao;
        this.list = list;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        SQLiteConnection connection = (SQLiteConnection) argument;
        // 0 queries, 1 inserts, and all other values delete. The order differs from
        // TextReminderDaoLambda, where 0 calls insertTexts and the default branch queries.
        switch (this.variant) {
            case 0:
                return TextDao_SmartSwitchDatabase_Impl.queryTextListByUuids(this.dao, this.list, connection);
            case 1:
                return TextDao_SmartSwitchDatabase_Impl.insertTexts(this.dao, this.list, connection);
            default:
                return TextDao_SmartSwitchDatabase_Impl.deleteTexts(this.dao, this.list, connection);
        }
    }
}
