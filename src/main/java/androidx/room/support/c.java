package androidx.room.support;

import androidx.sqlite.SQLiteConnection;

import com.samsung.android.companionapps.musicsettings.db.TrackDao_Impl;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Minified helper: a DAO statement built at call time (its SQL), with one text argument and a list
 * of arguments, run on the connection that DBUtil hands in; kind picks the statement. 8: the music
 * settings' tracks of a device whose ids are not in the list are deleted.
 */
public final class c implements Function1 {
    public final String sql;
    public final int kind;
    public final String value;
    public final List list;

    public c(String sql, int kind, String value, List list) {
        this.sql = sql;
        this.kind = kind;
        this.value = value;
        this.list = list;
    }

    @Override
    public Object invoke(Object connection) {
        switch (kind) {
            default:
                return TrackDao_Impl.callDeleteByDeviceAndIds(sql, value, list, (SQLiteConnection) connection);
        }
    }
}
