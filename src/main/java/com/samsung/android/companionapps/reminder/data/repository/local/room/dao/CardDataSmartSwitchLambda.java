/*
 * Holds a CardDataDao_SmartSwitchDatabase_Impl, one CardData and a variant code as a Function1.
 * When it is invoked with a SQLiteConnection, it hands all three to a static entity method on that
 * DAO class and passes back whatever that method returns.
 */
package com.samsung.android.companionapps.reminder.data.repository.local.room.dao;

import androidx.sqlite.SQLiteConnection;

import com.samsung.android.companionapps.reminder.data.model.CardData;

import kotlin.jvm.functions.Function1;

public final class CardDataSmartSwitchLambda implements Function1 {
    public final CardDataDao_SmartSwitchDatabase_Impl dao;
    public final CardData cardData;
    // Chooses which DAO callback invoke() runs.
    public final int variant;

    public CardDataSmartSwitchLambda(CardDataDao_SmartSwitchDatabase_Impl dao, CardData cardData, int variant) {
        this.variant = variant;
        this.dao = dao;
        this.cardData = cardData;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        // The cast throws ClassCastException for any other argument type, so no DAO call is made.
        SQLiteConnection connection = (SQLiteConnection) argument;
        // 0 routes to deleteEntity$lambda$1, and any other value, such as 1, routes to
        // insertEntity$lambda$0.
        switch (this.variant) {
            case 0:
                return CardDataDao_SmartSwitchDatabase_Impl.deleteEntity$lambda$1(this.dao, this.cardData, connection);
            default:
                return CardDataDao_SmartSwitchDatabase_Impl.insertEntity$lambda$0(this.dao, this.cardData, connection);
        }
    }
}
