/*
 * Binds a CardDataDao_ReminderDatabase_Impl, a single CardData and a variant code as a Function1.
 * Given a SQLiteConnection, it passes all three to a static method on that DAO class and returns
 * the callee's result as an untyped Object.
 */
package com.samsung.android.companionapps.reminder.data.repository.local.room.dao;

import androidx.sqlite.SQLiteConnection;

import com.samsung.android.companionapps.reminder.data.model.CardData;

import kotlin.jvm.functions.Function1;

public final class CardDataReminderLambda implements Function1 {
    public final CardDataDao_ReminderDatabase_Impl dao;
    public final CardData cardData;
    // Chooses which DAO callback invoke() runs.
    public final int variant;

    public CardDataReminderLambda(CardDataDao_ReminderDatabase_Impl dao, CardData cardData, int variant) {
        this.variant = variant;
        this.dao = dao;
        this.cardData = cardData;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // An argument that is not a SQLiteConnection fails here with ClassCastException, before
        // any DAO method runs.
        SQLiteConnection connection = (SQLiteConnection) obj;
        // 0 calls insertCardDataAndReturnId, and every other value, such as 1, calls
        // deleteCardData.
        switch (this.variant) {
            case 0:
                return CardDataDao_ReminderDatabase_Impl.insertCardDataAndReturnId(this.dao, this.cardData, connection);
            default:
                return CardDataDao_ReminderDatabase_Impl.deleteCardData(this.dao, this.cardData, connection);
        }
    }
}
