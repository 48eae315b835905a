/*
 * Binds a list of tracks and their DAO into a function of a SQLite connection. The fixed caseId
 * picks a batch update (0), a batch delete (1) or a batch insert, each done by one static
 * TrackDao_Impl helper.
 */
package com.samsung.android.companionapps.musicsettings.db;

import androidx.sqlite.SQLiteConnection;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class TrackListDaoCall implements Function1 {
    public final int caseId;
    public final TrackDao_Impl dao;
    public final List items;

    public TrackListDaoCall(TrackDao_Impl dao, List items, int caseId) {
        this.caseId = caseId;
        this.dao = dao;
        this.items = items;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object connection) {
        switch (this.caseId) {
            case 0:
                return TrackDao_Impl.updateListLambda(this.dao, this.items, (SQLiteConnection) connection);
            case 1:
                return TrackDao_Impl.deleteListLambda(this.dao, this.items, (SQLiteConnection) connection);
            // Any other id inserts. Note that 0 means insert in TrackEntityDaoCall but update
            // here.
            default:
                return TrackDao_Impl.insertListLambda(this.dao, this.items, (SQLiteConnection) connection);
        }
    }
}
