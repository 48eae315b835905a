package com.samsung.android.companionapps.musicsettings.db;

import androidx.sqlite.SQLiteConnection;

import com.samsung.android.companionapps.musicsettings.db.data.DeviceEntity;

import kotlin.jvm.functions.Function1;

/**
 * Binds one device entity and its DAO so a delete, update or insert can run later on whatever
 * connection invoke receives.
 */
public final class DeviceEntityDaoCall implements Function1 {
    public final int caseId;
    public final DeviceDao_Impl dao;
    public final DeviceEntity entity;

    public DeviceEntityDaoCall(DeviceDao_Impl deviceDao_Impl, DeviceEntity deviceEntity, int i) {
        this.caseId = i;
        this.dao = deviceDao_Impl;
        this.entity = deviceEntity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.caseId) {
            case 0:
                return DeviceDao_Impl.deleteDevice(this.dao, this.entity, (SQLiteConnection) obj);
            case 1:
                return DeviceDao_Impl.updateDevice(this.dao, this.entity, (SQLiteConnection) obj);
            // Only 0 and 1 are checked, so any other caseId inserts the entity.
            default:
                return DeviceDao_Impl.insertDevice(this.dao, this.entity, (SQLiteConnection) obj);
        }
    }
}
