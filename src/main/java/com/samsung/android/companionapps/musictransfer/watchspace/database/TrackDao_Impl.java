/*
 * Reads and writes rows of the watch_track table through Room on a SQLiteConnection. Every public
 * DAO method passes a callback object to DBUtil.performBlocking and casts its untyped result. The
 * static entry points below hand a connection to private helpers. Each helper prepares one SQL
 * statement, binds its parameters, steps the rows and closes the statement in a finally block.
 * Reads run read-only outside a transaction, while insert and deleteAll run writable inside one.
 * The only instance state is the database handle and the insert adapter, both set once in the
 * constructor.
 */
package com.samsung.android.companionapps.musictransfer.watchspace.database;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.support.d;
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

public final class TrackDao_Impl implements TrackDao {
    private final RoomDatabase __db;
    /**
     * Built once per DAO instance and reused for every insert; its bind order must match the
     * placeholder order of createQuery, slot 1 id through slot 8 dateAdded.
     */
    private final EntityInsertAdapter<WatchTrack> __insertAdapterOfWatchTrack;

    public TrackDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfWatchTrack = new EntityInsertAdapter<WatchTrack>() {
            @Override // androidx.room.EntityInsertAdapter
            public void bind(@NonNull SQLiteStatement statement, @NonNull WatchTrack entity) {
                statement.bindLong(1, entity.getId());
                if (entity.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getTitle());
                }
                statement.bindLong(3, entity.getArtistId());
                if (entity.getArtist() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, entity.getArtist());
                }
                statement.bindLong(5, entity.getAlbumId());
                if (entity.getAlbum() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, entity.getAlbum());
                }
                statement.bindLong(7, entity.getSize());
                statement.bindLong(8, entity.getDateAdded());
            }

            @Override // androidx.room.EntityInsertAdapter
            @NonNull
            public String createQuery() {
                // OR REPLACE means a track whose id already exists replaces the stored row instead
                // of failing, so inserting the same list twice leaves one row per id holding the
                // latest values.
                return "INSERT OR REPLACE INTO `watch_track` (`id`,`title`,`artistId`,`artist`,`albumId`,`album`,`size`,`dateAdded`) VALUES (?,?,?,?,?,?,?,?)";
            }
        };
    }

    // Static entry points invoked by the shared connection callback classes.
    public static List callGetTracksByPlaylist(long playlistId, SQLiteConnection connection) {
        return queryTracksByPlaylist(playlistId, connection);
    }

    public static List queryAllTracks(SQLiteConnection connection) {
        return queryTracks(connection);
    }

    /**
     * Takes the DAO instance because the insert adapter is an instance field; the other entry
     * points need only the connection, so they stay static.
     */
    public static List callInsert(TrackDao_Impl dao, List list, SQLiteConnection connection) {
        return dao.insertTracks(list, connection);
    }

    public static List callGetTracksByAlbum(long albumId, SQLiteConnection connection) {
        return queryTracksByAlbum(albumId, connection);
    }

    public static List callSearch(String text, SQLiteConnection connection) {
        return searchTracks(text, connection);
    }

    public static List callGetTracksByArtist(long artistId, SQLiteConnection connection) {
        return queryTracksByArtist(artistId, connection);
    }

    /**
     * Returns null, since runDeleteAll has no result to report.
     */
    public static Object deleteAllTracks(SQLiteConnection connection) {
        return runDeleteAll(connection);
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // No type converters are used, so the database registers an empty list for TrackDao.
        return Collections.emptyList();
    }

    private static Object runDeleteAll(SQLiteConnection connection) {
        // There is no WHERE clause, so every row is removed; a single step() executes the
        // statement.
        SQLiteStatement statement = connection.prepare("DELETE FROM watch_track");
        try {
            statement.step();
        } finally {
            statement.close();
        }
        return null;
    }

    private static List queryTracks(SQLiteConnection connection) {
        // COLLATE LOCALIZED orders titles by Android's locale-aware collation rather than the
        // NOCASE collation declared on the title column.
        SQLiteStatement statement = connection.prepare("SELECT * FROM watch_track ORDER BY [title] COLLATE LOCALIZED");
        try {
            // Column indices are looked up by name rather than assumed from the table layout;
            // getColumnIndexOrThrow fails fast if a column is renamed or dropped.
            int idColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            int titleColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
            int artistColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "artist");
            int albumIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "albumId");
            int sizeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "size");
            int dateAddedColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "dateAdded");
            // The artistId and album columns are selected but never read, because WatchTrackDetail
            // is built from six fields only.
            ArrayList arrayList = new ArrayList();
            while (statement.step()) {
                long id = statement.getLong(idColumn);
                // Each text column is checked for NULL before getText, so a NULL title or artist
                // becomes a null field instead of a read from an empty column.
                String title = statement.isNull(titleColumn) ? null : statement.getText(titleColumn);
                String artist = statement.isNull(artistColumn) ? null : statement.getText(artistColumn);
                long albumId = statement.getLong(albumIdColumn);
                long size = statement.getLong(sizeColumn);
                long dateAdded = statement.getLong(dateAddedColumn);
                arrayList.add(new WatchTrackDetail(id, title, artist, albumId, size, dateAdded));
            }
            return arrayList;
        } finally {
            statement.close();
        }
    }

    private static List queryTracksByAlbum(long albumIdParam, SQLiteConnection connection) {
        // Without ORDER BY, rows come back in no specified order, unlike getTracks.
        SQLiteStatement statement = connection.prepare("SELECT * FROM watch_track WHERE albumId=?");
        try {
            statement.bindLong(1, albumIdParam);
            int idColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            int titleColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
            int artistColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "artist");
            int albumIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "albumId");
            int sizeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "size");
            int dateAddedColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "dateAdded");
            ArrayList arrayList = new ArrayList();
            while (statement.step()) {
                long id = statement.getLong(idColumn);
                String title = statement.isNull(titleColumn) ? null : statement.getText(titleColumn);
                String artist = statement.isNull(artistColumn) ? null : statement.getText(artistColumn);
                long albumId = statement.getLong(albumIdColumn);
                long size = statement.getLong(sizeColumn);
                long dateAdded = statement.getLong(dateAddedColumn);
                arrayList.add(new WatchTrackDetail(id, title, artist, albumId, size, dateAdded));
            }
            return arrayList;
        } finally {
            statement.close();
        }
    }

    private static List queryTracksByArtist(long artistIdParam, SQLiteConnection connection) {
        // Same shape as the album query, filtered on artistId; the result order is likewise
        // unspecified.
        SQLiteStatement statement = connection.prepare("SELECT * FROM watch_track WHERE artistId=?");
        try {
            statement.bindLong(1, artistIdParam);
            int idColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            int titleColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
            int artistColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "artist");
            int albumIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "albumId");
            int sizeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "size");
            int dateAddedColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "dateAdded");
            ArrayList arrayList = new ArrayList();
            while (statement.step()) {
                long id = statement.getLong(idColumn);
                String title = statement.isNull(titleColumn) ? null : statement.getText(titleColumn);
                String artist = statement.isNull(artistColumn) ? null : statement.getText(artistColumn);
                long albumId = statement.getLong(albumIdColumn);
                long size = statement.getLong(sizeColumn);
                long dateAdded = statement.getLong(dateAddedColumn);
                arrayList.add(new WatchTrackDetail(id, title, artist, albumId, size, dateAdded));
            }
            return arrayList;
        } finally {
            statement.close();
        }
    }

    private static List queryTracksByPlaylist(long playlistId, SQLiteConnection connection) {
        // Joins each map row of the playlist to its track, so a track listed twice in one playlist
        // yields two results, one per map row. Tracks without a map row never appear.
        SQLiteStatement statement = connection.prepare("SELECT M.[id], T.[title], T.[artistId], T.[artist], T.[albumId], T.[size], T.[dateAdded], M.[order] FROM [watch_track] T JOIN [watch_playlist_map] M ON T.[id] = M.[audioId] WHERE M.[playlistId]=?");
        try {
            statement.bindLong(1, playlistId);
            // Columns are read by position from the explicit SELECT list, so reordering that list
            // means changing these indices too.
            ArrayList arrayList = new ArrayList();
            while (statement.step()) {
                // Index 0 is M.id, the map row's own id, not the track id. For example, map row 7
                // pointing at audioId 3 produces a result whose id is 7.
                long id = statement.getLong(0);
                String title = statement.isNull(1) ? null : statement.getText(1);
                // Index 2, artistId, is skipped because WatchTrackPlaylist takes no artist id.
                String artist = statement.isNull(3) ? null : statement.getText(3);
                long albumId = statement.getLong(4);
                long size = statement.getLong(5);
                long dateAdded = statement.getLong(6);
                // order is stored as a 64-bit INTEGER but narrowed to int, so only values within
                // int range come through unchanged.
                int order = (int) statement.getLong(7);
                arrayList.add(new WatchTrackPlaylist(id, title, artist, albumId, size, dateAdded, order));
            }
            return arrayList;
        } finally {
            statement.close();
        }
    }

    private List insertTracks(List list, SQLiteConnection connection) {
        // Returns the row id of each inserted track, in input order. It runs inside the writable
        // transaction opened by insert.
        return this.__insertAdapterOfWatchTrack.insertAndReturnIdsList(connection, list);
    }

    private static List searchTracks(String text, SQLiteConnection connection) {
        // The same text is bound to both LIKE placeholders and no wildcards are added here. The
        // caller must include % or _ for partial matches and escape literal ones with a backslash.
        // Rows whose title is empty are excluded, and ordering uses the title column's NOCASE
        // collation.
        SQLiteStatement statement = connection.prepare("SELECT * from watch_track WHERE [title] != '' AND (([title] LIKE ? ESCAPE '\\') OR ([artist] LIKE ? ESCAPE '\\')) ORDER BY [title]");
        try {
            // A null text binds NULL to both placeholders, and LIKE NULL is never true, so the
            // search returns an empty list.
            if (text == null) {
                statement.bindNull(1);
            } else {
                statement.bindText(1, text);
            }
            if (text == null) {
                statement.bindNull(2);
            } else {
                statement.bindText(2, text);
            }
            int idColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            int titleColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
            int artistColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "artist");
            int albumIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "albumId");
            int sizeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "size");
            int dateAddedColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "dateAdded");
            ArrayList arrayList = new ArrayList();
            while (statement.step()) {
                long id = statement.getLong(idColumn);
                String title = statement.isNull(titleColumn) ? null : statement.getText(titleColumn);
                String artist = statement.isNull(artistColumn) ? null : statement.getText(artistColumn);
                long albumId = statement.getLong(albumIdColumn);
                long size = statement.getLong(sizeColumn);
                long dateAdded = statement.getLong(dateAddedColumn);
                arrayList.add(new WatchTrackDetail(id, title, artist, albumId, size, dateAdded));
            }
            return arrayList;
        } finally {
            statement.close();
        }
    }

    @Override // com.samsung.android.companionapps.musictransfer.watchspace.database.TrackDao
    public void deleteAll() {
        // Write path: not read-only and run in a transaction, so the delete either completes or
        // leaves the table unchanged.
        DBUtil.performBlocking(this.__db, false, true, new DaoCallDispatcher(16));
    }

    @Override // com.samsung.android.companionapps.musictransfer.watchspace.database.TrackDao
    public List<WatchTrackDetail> getTracks() {
        // Read path: read-only and outside a transaction, like the other queries.
        return (List) DBUtil.performBlocking(this.__db, true, false, new DaoCallDispatcher(15));
    }

    @Override // com.samsung.android.companionapps.musictransfer.watchspace.database.TrackDao
    public List<WatchTrackDetail> getTracksByAlbum(final long albumId) {
        // Read-only, with no transaction; albumId is passed into the callback object.
        return (List) DBUtil.performBlocking(this.__db, true, false, new d(5, albumId));
    }

    @Override // com.samsung.android.companionapps.musictransfer.watchspace.database.TrackDao
    public List<WatchTrackDetail> getTracksByArtist(final long artistId) {
        return (List) DBUtil.performBlocking(this.__db, true, false, new d(4, artistId));
    }

    @Override // com.samsung.android.companionapps.musictransfer.watchspace.database.TrackDao
    public List<WatchTrackPlaylist> getTracksByPlaylist(final long playlistId) {
        return (List) DBUtil.performBlocking(this.__db, true, false, new d(6, playlistId));
    }

    @Override // com.samsung.android.companionapps.musictransfer.watchspace.database.TrackDao
    public List<Long> insert(final List<WatchTrack> tracks) {
        // Writable and transactional; both this DAO instance and the track list are passed into
        // the callback object.
        return (List) DBUtil.performBlocking(this.__db, false, true, new CapturedResultDispatcher(this, tracks, 11));
    }

    @Override // com.samsung.android.companionapps.musictransfer.watchspace.database.TrackDao
    public List<WatchTrackDetail> search(final String text) {
        // Read-only; see searchTracks for how text is matched and how null is handled.
        return (List) DBUtil.performBlocking(this.__db, true, false, new f_2(text, 17));
    }
}
