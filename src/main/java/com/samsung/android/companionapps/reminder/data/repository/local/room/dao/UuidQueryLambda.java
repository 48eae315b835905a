package com.samsung.android.companionapps.reminder.data.repository.local.room.dao;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

/**
 * A read of one reminder's rows by its uuid, run on the connection that DBUtil hands in. The only
 * variant (0) reads the reminder's texts from the reminder database.
 */
public final class UuidQueryLambda implements Function1 {
    public final String uuid;
    public final int variant;

    public UuidQueryLambda(String uuid, int variant) {
        this.uuid = uuid;
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return TextDao_ReminderDatabase_Impl.getTextListByUuid(this.uuid, (SQLiteConnection) obj);
    }
}
