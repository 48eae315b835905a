package com.samsung.android.companionapps.musicsettings.db;

import androidx.sqlite.SQLiteConnection;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Batch form for a list of tracks. The case order differs from the device list call: here 0
 * updates and 1 deletes.
 */
public final class TrackListDaoCall implements Function1 {
    public final int caseId;
    public final TrackDao_Impl dao;
    public final List items;

    public TrackListDaoCall(TrackDao_Impl trackDao_Impl, List list, int i) {
        this.caseId = i;
        this.dao = trackDao_Impl;
        this.items = list;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.caseId) {
            case 0:
                return TrackDao_Impl.updateListLambda(this.dao, this.items, (SQLiteConnection) obj);
            case 1:
                return TrackDao_Impl.deleteListLambda(this.dao, this.items, (SQLiteConnection) obj);
            // Any caseId other than 0 or 1 inserts the list.
            default:
                return TrackDao_Impl.insertListLambda(this.dao, this.items, (SQLiteConnection) obj);
        }
    }
}
