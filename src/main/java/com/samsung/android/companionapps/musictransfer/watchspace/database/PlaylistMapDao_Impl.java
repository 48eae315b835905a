/*
 * Stores and reads the rows that link watch playlists to tracks. Inserts bind each
 * WatchPlaylistMap to an INSERT OR IGNORE through an EntityInsertAdapter; the read and the delete
 * are static methods that prepare, step and close one statement on a given connection. The
 * interface methods wrap this in DBUtil.performBlocking, reads as read-only calls without a
 * transaction and writes inside one.
 */
package com.samsung.android.companionapps.musictransfer.watchspace.database;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.samsung.android.companionapps.musicsettings.db.DaoCallDispatcher;
import com.samsung.android.companionapps.musictransfer.ui.list.CapturedResultDispatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * DAO over watch_playlist_map, one row per track of a playlist. Reads return a new list that is
 * never null. Every statement is closed in a finally block.
 */
public final class PlaylistMapDao_Impl implements PlaylistMapDao {
    private final RoomDatabase __db;
    private final EntityInsertAdapter<WatchPlaylistMap> __insertAdapterOfWatchPlaylistMap;

    public PlaylistMapDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfWatchPlaylistMap = new EntityInsertAdapter<WatchPlaylistMap>() {
            @Override // androidx.room.EntityInsertAdapter
            public void bind(@NonNull SQLiteStatement statement, @NonNull WatchPlaylistMap entity) {
                // Bind indexes follow createQuery's column list: 1 id, 2 playlistId, 3 audioId, 4
                // order; every value is a long, so none needs a null branch.
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getPlaylistId());
                statement.bindLong(3, entity.getAudioId());
                // order is the column that CommonDao_Impl's playlist queries sort a playlist's
                // rows by.
                statement.bindLong(4, entity.getOrder());
            }

            @Override // androidx.room.EntityInsertAdapter
            @NonNull
            public String createQuery() {
                // OR IGNORE keeps a row whose id exists; its entry in the result is -1.
                return "INSERT OR IGNORE INTO `watch_playlist_map` (`id`,`playlistId`,`audioId`,`order`) VALUES (?,?,?,?)";
            }
        };
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    // Static entry points invoked by the shared connection callback classes.
    public static List insertPlaylistMaps(PlaylistMapDao_Impl dao, List list, SQLiteConnection connection) {
        // One row id per map row, in input order.
        return dao.__insertAdapterOfWatchPlaylistMap.insertAndReturnIdsList(connection, list);
    }

    public static List queryPlaylistMapRecords(SQLiteConnection connection) {
        // No ORDER BY here, so rows do not come back sorted by play order.
        SQLiteStatement statement = connection.prepare("SELECT * FROM watch_playlist_map");
        try {
            int idColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            int playlistIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "playlistId");
            int audioIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "audioId");
            int orderColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "order");
            ArrayList arrayList = new ArrayList();
            while (statement.step()) {
                // order is read as a long and cast to int.
                arrayList.add(new WatchPlaylistMap(statement.getLong(idColumn), statement.getLong(playlistIdColumn),
                        statement.getLong(audioIdColumn), (int) statement.getLong(orderColumn)));
            }
            return arrayList;
        } finally {
            statement.close();
        }
    }

    public static Object deleteAllPlaylistMaps(SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare("DELETE FROM watch_playlist_map");
        try {
            // Deletes every map row, for all playlists, in one step.
            statement.step();
        } finally {
            statement.close();
        }
        return null;
    }

    /**
     * A write inside a transaction, so a batch of map rows is stored all or nothing.
     */
    @Override // com.samsung.android.companionapps.musictransfer.watchspace.database.PlaylistMapDao
    public List<Long> insert(final List<WatchPlaylistMap> playlists) {
        return (List) DBUtil.performBlocking(this.__db, false, true, new CapturedResultDispatcher(this, playlists, 10));
    }

    @Override // com.samsung.android.companionapps.musictransfer.watchspace.database.PlaylistMapDao
    public List<WatchPlaylistMap> getPlaylistMapRecords() {
        return (List) DBUtil.performBlocking(this.__db, true, false, new DaoCallDispatcher(14));
    }

    @Override // com.samsung.android.companionapps.musictransfer.watchspace.database.PlaylistMapDao
    public void deleteAll() {
        // Also a write inside a transaction.
        DBUtil.performBlocking(this.__db, false, true, new DaoCallDispatcher(13));
    }
}
