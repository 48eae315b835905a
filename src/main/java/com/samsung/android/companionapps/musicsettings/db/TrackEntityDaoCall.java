/*
 * Binds one TrackEntity and its DAO into a function of a SQLite connection that inserts (0),
 * updates (1) or deletes the entity through static TrackDao_Impl helpers. The helper's result is
 * passed back as the function's value.
 */
package com.samsung.android.companionapps.musicsettings.db;

import androidx.sqlite.SQLiteConnection;

import com.samsung.android.companionapps.musicsettings.db.data.TrackEntity;

import kotlin.jvm.functions.Function1;

public final class TrackEntityDaoCall implements Function1 {
    public final int caseId;
    public final TrackDao_Impl dao;
    public final TrackEntity entity;

    public TrackEntityDaoCall(TrackDao_Impl dao, TrackEntity entity, int caseId) {
        this.caseId = caseId;
        this.dao = dao;
        this.entity = entity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        switch (this.caseId) {
            case 0:
                return TrackDao_Impl.insertEntityLambda(this.dao, this.entity, (SQLiteConnection) argument);
            case 1:
                return TrackDao_Impl.updateEntityLambda(this.dao, this.entity, (SQLiteConnection) argument);
            // Every other id, negatives included, deletes. This order differs from
            // DeviceEntityDaoCall, where 0 deletes and the fallback inserts.
            default:
                return TrackDao_Impl.deleteEntityLambda(this.dao, this.entity, (SQLiteConnection) argument);
        }
    }
}
