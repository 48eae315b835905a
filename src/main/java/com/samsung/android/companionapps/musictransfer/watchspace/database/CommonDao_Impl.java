/*
 * Reads watch-side library data: album rows, artist rows, and the album ids behind a playlist's
 * tracks. Each static method prepares one statement on the connection it is handed, steps through
 * the rows and maps them into a new list or a single value. The interface methods run that work
 * through DBUtil.performBlocking as read-only calls outside a transaction, blocking the calling
 * thread until the result is back.
 */
package com.samsung.android.companionapps.musictransfer.watchspace.database;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.support.d;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.samsung.android.companionapps.musicsettings.db.DaoCallDispatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Read-only queries over the watch's tracks grouped by album and by artist, and the album ids of
 * a playlist's tracks. Every statement is closed in a finally block.
 */
public final class CommonDao_Impl implements CommonDao {
    /**
     * Passed to each performBlocking call; the DAO keeps no other state.
     */
    private final RoomDatabase __db;

    public CommonDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
    }

    /**
     * No type converters are needed, since every column is read as a long, an int or a String.
     */
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    // Static entry points invoked by the shared connection callback classes.
    public static List queryAlbums(SQLiteConnection connection) {
        // The SQL comes from TrackDBHelperKt; columns are found by name, and a missing alias
        // throws before any row is read.
        SQLiteStatement statement = connection.prepare(TrackDBHelperKt.QUERY_ALBUMS);
        try {
            int idColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            int albumColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "album");
            int artistColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "artist");
            int numTrackColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "num_track");
            int dateAddedColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "date_added");
            ArrayList arrayList = new ArrayList();
            while (statement.step()) {
                // album and artist may be NULL and stay null in the WatchAlbum; num_track is read
                // as a long and cast to int.
                arrayList.add(new WatchAlbum(statement.getLong(idColumn),
                        statement.isNull(albumColumn) ? null : statement.getText(albumColumn),
                        statement.isNull(artistColumn) ? null : statement.getText(artistColumn),
                        (int) statement.getLong(numTrackColumn), statement.getLong(dateAddedColumn)));
            }
            // Empty when no rows come back, never null.
            return arrayList;
        } finally {
            statement.close();
        }
    }

    /**
     * Same pattern as queryAlbums over QUERY_ARTISTS; albumId is read with no null check, and
     * SQLite returns 0 when a NULL is read as a long.
     */
    public static List queryArtists(SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare(TrackDBHelperKt.QUERY_ARTISTS);
        try {
            int idColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            int artistColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "artist");
            int albumIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "albumId");
            int numTrackColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "num_track");
            int numAlbumColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "num_album");
            int dateAddedColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "date_added");
            ArrayList arrayList = new ArrayList();
            while (statement.step()) {
                arrayList.add(new WatchArtist(statement.getLong(idColumn),
                        statement.isNull(artistColumn) ? null : statement.getText(artistColumn),
                        statement.getLong(albumIdColumn), (int) statement.getLong(numTrackColumn),
                        (int) statement.getLong(numAlbumColumn), statement.getLong(dateAddedColumn)));
            }
            return arrayList;
        } finally {
            statement.close();
        }
    }

    /**
     * One entry per map row of the playlist, in play order; -1 for a row whose track is missing.
     */
    public static List queryAlbumsListByPlaylist(long playlistId, SQLiteConnection connection) {
        // The left join keeps map rows whose audioId has no watch_track row, and IFNULL turns
        // their album id into -1. Example: map rows with order 0 and 1, pointing at a track of
        // album 7 and at a track no longer present, give [7, -1].
        SQLiteStatement statement = connection.prepare("SELECT IFNULL(T.[albumId], -1) as albumId FROM [watch_playlist_map] M LEFT JOIN [watch_track] T ON T.[id] = M.[audioId] WHERE M.[playlistId]=? ORDER BY M.[order]");
        try {
            // The playlist id binds to the only placeholder; a playlist with no map rows gives an
            // empty list.
            statement.bindLong(1, playlistId);
            ArrayList arrayList = new ArrayList();
            while (statement.step()) {
                arrayList.add(statement.isNull(0) ? null : statement.getLong(0));
            }
            return arrayList;
        } finally {
            statement.close();
        }
    }

    /**
     * The album id of the playlist's first track, -1 when that track is missing, null for no
     * playlist.
     */
    public static Long queryAlbumIdByPlaylist(long playlistId, SQLiteConnection connection) {
        // Starting from watch_playlist separates an unknown playlist from an empty one: an
        // existing playlist with no map rows still yields one row whose joined albumId is NULL, so
        // IFNULL gives -1, while an unknown id yields no row at all.
        SQLiteStatement statement = connection.prepare("SELECT IFNULL(T.[albumId], -1) as albumId FROM [watch_playlist] P LEFT JOIN [watch_playlist_map] M ON M.[playlistId] = P.[id] LEFT JOIN [watch_track] T ON T.[id] = M.[audioId] WHERE P.[id]=? ORDER BY M.[order] LIMIT 1");
        try {
            statement.bindLong(1, playlistId);
            // No row means no playlist with that id, so null is returned.
            if (statement.step() && !statement.isNull(0)) {
                return statement.getLong(0);
            }
            return null;
        } finally {
            statement.close();
        }
    }

    /**
     * Blocks until done; the two flags ask for a read-only call outside a transaction.
     */
    @Override // com.samsung.android.companionapps.musictransfer.watchspace.database.CommonDao
    public List<WatchAlbum> getAlbums() {
        return (List) DBUtil.performBlocking(this.__db, true, false, new DaoCallDispatcher(9));
    }

    @Override // com.samsung.android.companionapps.musictransfer.watchspace.database.CommonDao
    public List<WatchArtist> getArtists() {
        return (List) DBUtil.performBlocking(this.__db, true, false, new DaoCallDispatcher(8));
    }

    @Override // com.samsung.android.companionapps.musictransfer.watchspace.database.CommonDao
    public List<Long> getAlbumsListByPlaylist(final long playlistId) {
        // Same read-only blocking call, with the playlist id passed along.
        return (List) DBUtil.performBlocking(this.__db, true, false, new d(10, playlistId));
    }

    @Override // com.samsung.android.companionapps.musictransfer.watchspace.database.CommonDao
    public Long getAlbumIdByPlaylist(final long playlistId) {
        return (Long) DBUtil.performBlocking(this.__db, true, false, new d(11, playlistId));
    }
}
