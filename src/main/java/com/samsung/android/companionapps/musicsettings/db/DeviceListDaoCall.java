/*
 * Binds a list of device entities and their DAO into a function of a SQLite connection. caseId 0
 * inserts the whole list and any other id deletes it, each through one static DeviceDao_Impl
 * helper call.
 */
package com.samsung.android.companionapps.musicsettings.db;

import androidx.sqlite.SQLiteConnection;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class DeviceListDaoCall implements Function1 {
    public final int caseId;
    public final DeviceDao_Impl dao;
    public final List items;

    public DeviceListDaoCall(DeviceDao_Impl dao, List items, int caseId) {
        this.caseId = caseId;
        this.dao = dao;
        this.items = items;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        switch (this.caseId) {
            case 0:
                return DeviceDao_Impl.insertDevices(this.dao, this.items, (SQLiteConnection) argument);
            // Every id other than 0, negatives included, lands here and deletes.
            default:
                return DeviceDao_Impl.deleteEntities(this.dao, this.items, (SQLiteConnection) argument);
        }
    }
}
