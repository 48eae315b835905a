/*
 * Adapts one list operation on CurrentTrackDao_Impl to a Kotlin Function1 over a SQLiteConnection,
 * forwarding the stored owner and list to runInsertList or runDeleteList according to kind.
 */
package com.samsung.android.companionapps.musicsettings.db;

import androidx.sqlite.SQLiteConnection;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class CurrentTrackCallback implements Function1 {
    /**
     * Only 0 selects the insert; every other value, not just 1, falls through to the delete.
     */
    public final int kind;
    public final CurrentTrackDao_Impl owner;
    public final List list;

    public CurrentTrackCallback(CurrentTrackDao_Impl owner, List list, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.list = list;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return CurrentTrackDao_Impl.runInsertList(this.owner, this.list, (SQLiteConnection) obj);
            default:
                return CurrentTrackDao_Impl.runDeleteList(this.owner, this.list, (SQLiteConnection) obj);
        }
    }
}
