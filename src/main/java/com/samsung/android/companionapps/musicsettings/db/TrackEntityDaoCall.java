package com.samsung.android.companionapps.musicsettings.db;

import androidx.sqlite.SQLiteConnection;

import com.samsung.android.companionapps.musicsettings.db.data.TrackEntity;

import kotlin.jvm.functions.Function1;

/**
 * Binds one track entity and its DAO: 0 inserts it and 1 updates it.
 */
public final class TrackEntityDaoCall implements Function1 {
    public final int caseId;
    public final TrackDao_Impl dao;
    public final TrackEntity entity;

    public TrackEntityDaoCall(TrackDao_Impl trackDao_Impl, TrackEntity trackEntity, int i) {
        this.caseId = i;
        this.dao = trackDao_Impl;
        this.entity = trackEntity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.caseId) {
            case 0:
                return TrackDao_Impl.insertEntityLambda(this.dao, this.entity, (SQLiteConnection) obj);
            case 1:
                return TrackDao_Impl.updateEntityLambda(this.dao, this.entity, (SQLiteConnection) obj);
            // Any caseId beyond 0 and 1 deletes the entity, so a wrong id removes data instead of
            // throwing.
            default:
                return TrackDao_Impl.deleteEntityLambda(this.dao, this.entity, (SQLiteConnection) obj);
        }
    }
}
