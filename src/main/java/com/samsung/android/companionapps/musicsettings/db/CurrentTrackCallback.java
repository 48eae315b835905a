package com.samsung.android.companionapps.musicsettings.db;

import androidx.sqlite.SQLiteConnection;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Runs a list write of CurrentTrackDao_Impl on the connection it is invoked with.
 */
public final class CurrentTrackCallback implements Function1 {
    public final int kind;
    public final CurrentTrackDao_Impl owner;
    public final List list;

    public CurrentTrackCallback(CurrentTrackDao_Impl currentTrackDao_Impl, List list, int i) {
        this.kind = i;
        this.owner = currentTrackDao_Impl;
        this.list = list;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Only 0 means insert. Every other kind, not just 1, deletes the list.
        switch (this.kind) {
            case 0:
                List list = this.list;
                return CurrentTrackDao_Impl.runInsertList(this.owner, list, (SQLiteConnection) obj);
            default:
                List list2 = this.list;
                return CurrentTrackDao_Impl.runDeleteList(this.owner, list2, (SQLiteConnection) obj);
        }
    }
}
