package com.samsung.android.companionapps.reminder.data.repository.local.room.dao;

import androidx.sqlite.SQLiteConnection;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * List form of the SmartSwitch-database card DAO operations, bound to one DAO instance and one
 * list.
 */
public final class CardDataSmartSwitchListLambda implements Function1 {
    public final CardDataDao_SmartSwitchDatabase_Impl dao;
    public final List list;
    // Chooses which DAO callback invoke() runs.
    public final int variant;

    public CardDataSmartSwitchListLambda(CardDataDao_SmartSwitchDatabase_Impl cardDataDao_SmartSwitchDatabase_Impl, List list, int i) {
        this.variant = i;
        this.dao = cardDataDao_SmartSwitchDatabase_Impl;
        this.list = list;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        SQLiteConnection connection = (SQLiteConnection) obj;
        // 0 deletes, 1 queries the card data map and any other value inserts. This differs from
        // CardDataReminderListLambda, where 0 inserts and the default queries.
        switch (this.variant) {
            case 0:
                Object objDeleteEntities$lambda$3 = CardDataDao_SmartSwitchDatabase_Impl.deleteEntities$lambda$3(this.dao, this.list, connection);
                return objDeleteEntities$lambda$3;
            case 1:
                Object objQueryCardDataMap$lambda$4 = CardDataDao_SmartSwitchDatabase_Impl.queryCardDataMap$lambda$4(this.dao, this.list, connection);
                return objQueryCardDataMap$lambda$4;
            default:
                Object objInsertEntities$lambda$2 = CardDataDao_SmartSwitchDatabase_Impl.insertEntities$lambda$2(this.dao, this.list, connection);
                return objInsertEntities$lambda$2;
        }
    }
}
