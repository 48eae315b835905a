/*
 * Wraps a CardDataDao_ReminderDatabase_Impl and a list together with a variant code as a
 * Function1. invoke takes a SQLiteConnection and routes the DAO, the list and the connection to
 * one of three static methods on that class, returning the result untouched.
 */
package com.samsung.android.companionapps.reminder.data.repository.local.room.dao;

import androidx.sqlite.SQLiteConnection;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class CardDataReminderListLambda implements Function1 {
    public final CardDataDao_ReminderDatabase_Impl dao;
    public final List list;
    // Chooses which DAO callback invoke() runs.
    public final int variant;

    public CardDataReminderListLambda(CardDataDao_ReminderDatabase_Impl dao, List list, int variant) {
        this.variant = variant;
        this.dao = dao;
        this.list = list;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        SQLiteConnection connection = (SQLiteConnection) obj;
        // 0 selects insertCardDataList and 1 selects deleteCardDataList. Any other code, such as
        // 2, falls to queryCardDataMap.
        switch (this.variant) {
            case 0:
                return CardDataDao_ReminderDatabase_Impl.insertCardDataList(this.dao, this.list, connection);
            case 1:
                return CardDataDao_ReminderDatabase_Impl.deleteCardDataList(this.dao, this.list, connection);
            default:
                return CardDataDao_ReminderDatabase_Impl.queryCardDataMap(this.dao, this.list, connection);
        }
    }
}
