package com.samsung.android.companionapps.reminder.data.repository.local.room.dao;

import androidx.sqlite.SQLiteConnection;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * List operations of the reminder-database text DAO, bound to one DAO instance and one list.
 */
public final class TextReminderDaoLambda implements Function1 {
    public final TextDao_ReminderDatabase_Impl dao;
    public final List list;
    // Chooses which DAO callback invoke() runs.
    public final int variant;

    public TextReminderDaoLambda(TextDao_ReminderDatabase_Impl textDao_ReminderDatabase_Impl, List list, int i) {
        this.variant = i;
        this.dao = textDao_ReminderDatabase_Impl;
        this.list = list;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        SQLiteConnection connection = (SQLiteConnection) obj;
        // 0 inserts, 1 deletes and any other value queries by uuids. TextSmartSwitchDaoLambda uses
        // 0 for the query instead.
        switch (this.variant) {
            case 0:
                Object objInsertTexts = TextDao_ReminderDatabase_Impl.insertTexts(this.dao, this.list, connection);
                return objInsertTexts;
            case 1:
                Object objDeleteTexts = TextDao_ReminderDatabase_Impl.deleteTexts(this.dao, this.list, connection);
                return objDeleteTexts;
            default:
                Object objQueryTextListByUuids = TextDao_ReminderDatabase_Impl.queryTextListByUuids(this.dao, this.list, connection);
                return objQueryTextListByUuids;
        }
    }
}
