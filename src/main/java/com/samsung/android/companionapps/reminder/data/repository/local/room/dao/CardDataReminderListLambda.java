package com.samsung.android.companionapps.reminder.data.repository.local.room.dao;

import androidx.sqlite.SQLiteConnection;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * List form of the reminder-database card DAO operations. The one list is passed as given to
 * whichever operation the variant selects.
 */
public final class CardDataReminderListLambda implements Function1 {
    public final CardDataDao_ReminderDatabase_Impl dao;
    public final List list;
    // Chooses which DAO callback invoke() runs.
    public final int variant;

    public CardDataReminderListLambda(CardDataDao_ReminderDatabase_Impl cardDataDao_ReminderDatabase_Impl, List list, int i) {
        this.variant = i;
        this.dao = cardDataDao_ReminderDatabase_Impl;
        this.list = list;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        SQLiteConnection connection = (SQLiteConnection) obj;
        // 0 inserts and 1 deletes. Every other value runs queryCardDataMap, so an out-of-range
        // variant reads instead of throwing.
        switch (this.variant) {
            case 0:
                Object objInsertCardDataList = CardDataDao_ReminderDatabase_Impl.insertCardDataList(this.dao, this.list, connection);
                return objInsertCardDataList;
            case 1:
                Object objDeleteCardDataList = CardDataDao_ReminderDatabase_Impl.deleteCardDataList(this.dao, this.list, connection);
                return objDeleteCardDataList;
            default:
                Object objQueryCardDataMap = CardDataDao_ReminderDatabase_Impl.queryCardDataMap(this.dao, this.list, connection);
                return objQueryCardDataMap;
        }
    }
}
