/*
 * Binds one DeviceEntity and its DAO into a function of a SQLite connection. The fixed caseId
 * selects delete (0), update (1) or insert, each done by a static DeviceDao_Impl helper whose
 * result is returned.
 */
package com.samsung.android.companionapps.musicsettings.db;

import androidx.sqlite.SQLiteConnection;

import com.samsung.android.companionapps.musicsettings.db.data.DeviceEntity;

import kotlin.jvm.functions.Function1;

public final class DeviceEntityDaoCall implements Function1 {
    public final int caseId;
    public final DeviceDao_Impl dao;
    public final DeviceEntity entity;

    public DeviceEntityDaoCall(DeviceDao_Impl dao, DeviceEntity entity, int caseId) {
        this.caseId = caseId;
        this.dao = dao;
        this.entity = entity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object connection) {
        switch (this.caseId) {
            case 0:
                return DeviceDao_Impl.deleteDevice(this.dao, this.entity, (SQLiteConnection) connection);
            case 1:
                return DeviceDao_Impl.updateDevice(this.dao, this.entity, (SQLiteConnection) connection);
            // Every other id, negatives included, inserts. Unlike TrackEntityDaoCall, here 0
            // deletes and insert is the fallback.
            default:
                return DeviceDao_Impl.insertDevice(this.dao, this.entity, (SQLiteConnection) connection);
        }
    }
}
