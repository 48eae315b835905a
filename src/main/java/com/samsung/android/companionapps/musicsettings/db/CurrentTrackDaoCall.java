/*
 * Wraps one CurrentTrackEntity and its DAO as a one-argument function that, given a SQLite
 * connection, inserts or deletes that entity through static helpers on CurrentTrackDao_Impl. The
 * caseId fixed at construction picks the operation, and the helper's result is returned unchanged.
 */
package com.samsung.android.companionapps.musicsettings.db;

import androidx.sqlite.SQLiteConnection;

import com.samsung.android.companionapps.musicsettings.db.data.CurrentTrackEntity;

import kotlin.jvm.functions.Function1;

public final class CurrentTrackDaoCall implements Function1 {
    public final int caseId;
    public final CurrentTrackDao_Impl dao;
    public final CurrentTrackEntity entity;

    public CurrentTrackDaoCall(CurrentTrackDao_Impl dao, CurrentTrackEntity entity, int caseId) {
        this.caseId = caseId;
        this.dao = dao;
        this.entity = entity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object connection) {
        // A connection of the wrong type fails at the cast with ClassCastException before any
        // helper runs.
        switch (this.caseId) {
            case 0:
                return CurrentTrackDao_Impl.runInsert(this.dao, this.entity, (SQLiteConnection) connection);
            // Only 0 is tested, so any other caseId, not just 1, deletes the entity.
            default:
                return CurrentTrackDao_Impl.runDeleteEntity(this.dao, this.entity, (SQLiteConnection) connection);
        }
    }
}
