/*
 * Combines a CardDataDao_SmartSwitchDatabase_Impl, a list and a variant code into a Function1 over
 * a SQLiteConnection. invoke casts the connection and dispatches the DAO, the list and the
 * connection to one of three static methods on that class, returning their result as is.
 */
package com.samsung.android.companionapps.reminder.data.repository.local.room.dao;

import androidx.sqlite.SQLiteConnection;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class CardDataSmartSwitchListLambda implements Function1 {
    public final CardDataDao_SmartSwitchDatabase_Impl dao;
    public final List list;
    // Chooses which DAO callback invoke() runs.
    public final int variant;

    public CardDataSmartSwitchListLambda(CardDataDao_SmartSwitchDatabase_Impl dao, List list, int variant) {
        this.variant = variant;
        this.dao = dao;
        this.list = list;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        SQLiteConnection connection = (SQLiteConnection) argument;
        // 0 runs deleteEntities$lambda$3 and 1 runs queryCardDataMap$lambda$4. Every other value,
        // such as 2 or 5, runs insertEntities$lambda$2.
        switch (this.variant) {
            case 0:
                return CardDataDao_SmartSwitchDatabase_Impl.deleteEntities$lambda$3(this.dao, this.list, connection);
            case 1:
                return CardDataDao_SmartSwitchDatabase_Impl.queryCardDataMap$lambda$4(this.dao, this.list, connection);
            default:
                return CardDataDao_SmartSwitchDatabase_Impl.insertEntities$lambda$2(this.dao, this.list, connection);
        }
    }
}
