/*
 * Stores and reads the watch's playlist rows. Inserts go through an EntityInsertAdapter that binds
 * each WatchPlaylist to an INSERT OR IGNORE; reads and the delete are static methods that prepare,
 * step and close one statement on a given connection. The interface methods run this work through
 * DBUtil.performBlocking: reads as read-only calls without a transaction, insert and deleteAll as
 * writes inside one, so a multi-row insert commits or rolls back as a whole.
 */
package com.samsung.android.companionapps.musictransfer.watchspace.database;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.support.f_2;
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
 * DAO over watch_playlist. Reads return a new list that is never null. Every statement is closed
 * in a finally block.
 */
public final class PlaylistDao_Impl implements PlaylistDao {
    private final RoomDatabase __db;
    /**
     * Built once per DAO and reused by every insert; the static insertPlaylists reaches it through
     * its dao argument.
     */
    private final EntityInsertAdapter<WatchPlaylist> __insertAdapterOfWatchPlaylist;

    public PlaylistDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfWatchPlaylist = new EntityInsertAdapter<WatchPlaylist>() {
            @Override // androidx.room.EntityInsertAdapter
            public void bind(@NonNull SQLiteStatement statement, @NonNull WatchPlaylist entity) {
                // Bind indexes follow createQuery's column list: 1 id, 2 name, 3 dateAdded.
                statement.bindLong(1, entity.getId());
                // A null name is stored as SQL NULL instead of being passed to bindText.
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getName());
                }
                statement.bindLong(3, entity.getDateAdded());
            }

            @Override // androidx.room.EntityInsertAdapter
            @NonNull
            public String createQuery() {
                // OR IGNORE keeps a row whose id exists; its entry in the result is -1.
                return "INSERT OR IGNORE INTO `watch_playlist` (`id`,`name`,`dateAdded`) VALUES (?,?,?)";
            }
        };
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    // Static entry points invoked by the shared connection callback classes.
    public static List insertPlaylists(PlaylistDao_Impl dao, List list, SQLiteConnection connection) {
        // Returns one row id per playlist, in input order; an empty input list gives an empty
        // result.
        return dao.__insertAdapterOfWatchPlaylist.insertAndReturnIdsList(connection, list);
    }

    public static List queryPlaylists(SQLiteConnection connection) {
        // Columns are located by name, so the order of columns in the table does not matter.
        SQLiteStatement statement = connection.prepare("SELECT * FROM watch_playlist");
        try {
            int idColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            int nameColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
            int dateAddedColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "dateAdded");
            ArrayList arrayList = new ArrayList();
            while (statement.step()) {
                long id = statement.getLong(idColumn);
                String name = statement.isNull(nameColumn) ? null : statement.getText(nameColumn);
                long dateAdded = statement.getLong(dateAddedColumn);
                arrayList.add(new WatchPlaylist(id, name, dateAdded));
            }
            return arrayList;
        } finally {
            statement.close();
        }
    }

    public static List queryListNames(SQLiteConnection connection) {
        // At most 5000 names come back, in no set order; NULL names appear as null entries.
        SQLiteStatement statement = connection.prepare("SELECT name FROM [watch_playlist] LIMIT 5000");
        try {
            return readNames(statement);
        } finally {
            statement.close();
        }
    }

    public static List queryListNameStartWith(String baseName, SQLiteConnection connection) {
        // baseName is used as the LIKE pattern as given, so the caller adds any wildcard: "Mix%"
        // matches "Mix" and "Mix 2", while "Mix" alone matches only that name, ignoring ASCII case
        // as SQLite's LIKE does.
        SQLiteStatement statement = connection.prepare("SELECT name FROM [watch_playlist] WHERE name LIKE ? LIMIT 5000");
        try {
            // A null baseName binds NULL, and LIKE NULL matches no row, so the result is empty.
            if (baseName == null) {
                statement.bindNull(1);
            } else {
                statement.bindText(1, baseName);
            }
            return readNames(statement);
        } finally {
            statement.close();
        }
    }

    public static Object deleteAllPlaylists(SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare("DELETE FROM watch_playlist");
        try {
            // One step runs the whole delete; the null returned afterwards is the callback's
            // result.
            statement.step();
        } finally {
            statement.close();
        }
        return null;
    }

    /**
     * Reads column 0 of each row; the caller owns and closes the statement.
     */
    private static List readNames(SQLiteStatement statement) {
        ArrayList arrayList = new ArrayList();
        while (statement.step()) {
            arrayList.add(statement.isNull(0) ? null : statement.getText(0));
        }
        return arrayList;
    }

    /**
     * A write call: the flags say not read-only and inside a transaction.
     */
    @Override // com.samsung.android.companionapps.musictransfer.watchspace.database.PlaylistDao
    public List<Long> insert(final List<WatchPlaylist> playlists) {
        return (List) DBUtil.performBlocking(this.__db, false, true, new CapturedResultDispatcher(this, playlists, 9));
    }

    @Override // com.samsung.android.companionapps.musictransfer.watchspace.database.PlaylistDao
    public List<WatchPlaylist> getPlaylists() {
        return (List) DBUtil.performBlocking(this.__db, true, false, new DaoCallDispatcher(10));
    }

    @Override // com.samsung.android.companionapps.musictransfer.watchspace.database.PlaylistDao
    public List<String> getListNames() {
        return (List) DBUtil.performBlocking(this.__db, true, false, new DaoCallDispatcher(12));
    }

    @Override // com.samsung.android.companionapps.musictransfer.watchspace.database.PlaylistDao
    public List<String> getListNameStartWith(final String baseName) {
        // Blocking read-only call with baseName passed along.
        return (List) DBUtil.performBlocking(this.__db, true, false, new f_2(baseName, 16));
    }

    /**
     * Also a write inside a transaction.
     */
    @Override // com.samsung.android.companionapps.musictransfer.watchspace.database.PlaylistDao
    public void deleteAll() {
        DBUtil.performBlocking(this.__db, false, true, new DaoCallDispatcher(11));
    }
}
