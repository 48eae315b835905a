/*
 * Defines the watch music Room database at schema version 1, with three tables: watch_track,
 * watch_playlist and watch_playlist_map. The open delegate creates and drops these tables and
 * validates them against their expected shape. Room calls createAllTables for a new database,
 * onValidateSchema to compare the live schema with the expected one, and onOpen to start
 * invalidation tracking. The DAO accessors build each implementation lazily, once, and cache it in
 * a volatile field shared by all callers.
 */
package com.samsung.android.companionapps.musictransfer.watchspace.database;

import androidx.annotation.NonNull;
import androidx.media3.session.legacy.a_2;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import androidx.work.impl.e_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class WatchMusicDatabase_Impl extends WatchMusicDatabase {
    /**
     * Each DAO field stays null until its accessor first runs. volatile makes the cached instance
     * visible across threads for the unlocked fast-path check.
     */
    private volatile CommonDao _commonDao;
    private volatile PlaylistDao _playlistDao;
    private volatile PlaylistMapDao _playlistMapDao;
    private volatile TrackDao _trackDao;

    @Override // androidx.room.RoomDatabase
    @NonNull
    public RoomOpenDelegate createOpenDelegate() {
        // Schema version 1 with two identity hash strings. createAllTables also writes the first
        // one into room_master_table, and Room compares the stored hash with the expected one on
        // open.
        return new RoomOpenDelegate(1, "1231cafd34258499b797148f0d1fd73f", "e918e9aea908f8e31841479c1a3ef919") {
            @Override // androidx.room.RoomOpenDelegate
            public void createAllTables(@NonNull SQLiteConnection connection) {
                // title uses NOCASE collation, so equality and default ordering on title ignore
                // ASCII case; every column is declared NOT NULL.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `watch_track` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL COLLATE NOCASE, `artistId` INTEGER NOT NULL, `artist` TEXT NOT NULL, `albumId` INTEGER NOT NULL, `album` TEXT NOT NULL, `size` INTEGER NOT NULL, `dateAdded` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `watch_playlist` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `dateAdded` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `watch_playlist_map` (`id` INTEGER NOT NULL, `playlistId` INTEGER NOT NULL, `audioId` INTEGER NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // room_master_table stores the schema identity. INSERT OR REPLACE keeps a single
                // row with id 42, so running creation again does not duplicate it.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1231cafd34258499b797148f0d1fd73f')");
            }

            @Override // androidx.room.RoomOpenDelegate
            public void dropAllTables(@NonNull SQLiteConnection connection) {
                // Drops only the three entity tables; room_master_table is left in place.
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `watch_track`");
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `watch_playlist`");
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `watch_playlist_map`");
            }

            // No seed data is inserted after the tables are created.
            @Override // androidx.room.RoomOpenDelegate
            public void onCreate(@NonNull SQLiteConnection connection) {
            }

            @Override // androidx.room.RoomOpenDelegate
            public void onOpen(@NonNull SQLiteConnection connection) {
                // Must run on every open so that table changes can later be reported to observers.
                WatchMusicDatabase_Impl.this.internalInitInvalidationTracker(connection);
            }

            @Override // androidx.room.RoomOpenDelegate
            public void onPostMigrate(@NonNull SQLiteConnection connection) {
            }

            @Override // androidx.room.RoomOpenDelegate
            public void onPreMigrate(@NonNull SQLiteConnection connection) {
                // Removes FTS sync triggers through Room's helper before any migration runs.
                DBUtil.dropFtsSyncTriggers(connection);
            }

            @Override // androidx.room.RoomOpenDelegate
            @NonNull
            public RoomOpenDelegate.ValidationResult onValidateSchema(@NonNull SQLiteConnection connection) {
                // Each expected column records its name, SQL type, NOT NULL flag and primary key
                // position (1 for id, 0 otherwise), with no default value. TableInfo equality
                // fails on any difference in these.
                HashMap<String, TableInfo.Column> hashMap = new HashMap<>(8);
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                hashMap.put("artistId", new TableInfo.Column("artistId", "INTEGER", true, 0, null, 1));
                hashMap.put("artist", new TableInfo.Column("artist", "TEXT", true, 0, null, 1));
                hashMap.put("albumId", new TableInfo.Column("albumId", "INTEGER", true, 0, null, 1));
                hashMap.put("album", new TableInfo.Column("album", "TEXT", true, 0, null, 1));
                hashMap.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, 1));
                TableInfo tableInfo = new TableInfo("watch_track", hashMap, e_2.u(hashMap, "dateAdded", new TableInfo.Column("dateAdded", "INTEGER", true, 0, null, 1), 0), new HashSet(0));
                TableInfo tableInfoRead = TableInfo.read(connection, "watch_track");
                // Tables are checked in a fixed order and the first mismatch is returned with its
                // expected and found descriptions. Tables after it are not inspected.
                if (!tableInfo.equals(tableInfoRead)) {
                    return new RoomOpenDelegate.ValidationResult(false, a_2.m("watch_track(com.samsung.android.companionapps.musictransfer.watchspace.database.WatchTrack).\n Expected:\n", tableInfo, "\n Found:\n", tableInfoRead));
                }
                HashMap<String, TableInfo.Column> hashMap2 = new HashMap<>(3);
                hashMap2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap2.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                TableInfo tableInfo2 = new TableInfo("watch_playlist", hashMap2, e_2.u(hashMap2, "dateAdded", new TableInfo.Column("dateAdded", "INTEGER", true, 0, null, 1), 0), new HashSet(0));
                TableInfo tableInfoRead2 = TableInfo.read(connection, "watch_playlist");
                if (!tableInfo2.equals(tableInfoRead2)) {
                    return new RoomOpenDelegate.ValidationResult(false, a_2.m("watch_playlist(com.samsung.android.companionapps.musictransfer.watchspace.database.WatchPlaylist).\n Expected:\n", tableInfo2, "\n Found:\n", tableInfoRead2));
                }
                HashMap<String, TableInfo.Column> hashMap3 = new HashMap<>(4);
                hashMap3.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap3.put("playlistId", new TableInfo.Column("playlistId", "INTEGER", true, 0, null, 1));
                hashMap3.put("audioId", new TableInfo.Column("audioId", "INTEGER", true, 0, null, 1));
                TableInfo tableInfo3 = new TableInfo("watch_playlist_map", hashMap3, e_2.u(hashMap3, "order", new TableInfo.Column("order", "INTEGER", true, 0, null, 1), 0), new HashSet(0));
                TableInfo tableInfoRead3 = TableInfo.read(connection, "watch_playlist_map");
                // Validation succeeds, with no message, only when all three tables match.
                return !tableInfo3.equals(tableInfoRead3) ? new RoomOpenDelegate.ValidationResult(false, a_2.m("watch_playlist_map(com.samsung.android.companionapps.musictransfer.watchspace.database.WatchPlaylistMap).\n Expected:\n", tableInfo3, "\n Found:\n", tableInfoRead3)) : new RoomOpenDelegate.ValidationResult(true, null);
            }
        };
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // false means no foreign key checks need to be switched off before rows are deleted from
        // the three tables.
        performClear(false, "watch_track", "watch_playlist", "watch_playlist_map");
    }

    @Override // com.samsung.android.companionapps.musictransfer.watchspace.database.WatchMusicDatabase
    public CommonDao commonDao() {
        CommonDao commonDao;
        // Unlocked fast path. The synchronized block checks again, so two threads racing on first
        // use still create only one CommonDao_Impl.
        if (this._commonDao != null) {
            return this._commonDao;
        }
        synchronized (this) {
            if (this._commonDao == null) {
                this._commonDao = new CommonDao_Impl(this);
            }
            commonDao = this._commonDao;
        }
        return commonDao;
    }

    @Override // androidx.room.RoomDatabase
    @NonNull
    public InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views are mapped; observers are notified of changes to these three
        // tables only.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "watch_track", "watch_playlist", "watch_playlist_map");
    }

    @Override // androidx.room.RoomDatabase
    @NonNull
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations are defined, so an empty list is returned and no specs are required.
        return new ArrayList();
    }

    @Override // androidx.room.RoomDatabase
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    @NonNull
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Pairs each DAO interface with the converter classes its implementation declares;
        // TrackDao_Impl's list is empty.
        HashMap map = new HashMap();
        map.put(TrackDao.class, TrackDao_Impl.getRequiredConverters());
        map.put(PlaylistDao.class, PlaylistDao_Impl.getRequiredConverters());
        map.put(PlaylistMapDao.class, PlaylistMapDao_Impl.getRequiredConverters());
        map.put(CommonDao.class, CommonDao_Impl.getRequiredConverters());
        return map;
    }

    @Override // com.samsung.android.companionapps.musictransfer.watchspace.database.WatchMusicDatabase
    public PlaylistDao playlistDao() {
        PlaylistDao playlistDao;
        // Same double-checked lazy creation as commonDao, guarded by the same lock on this
        // database.
        if (this._playlistDao != null) {
            return this._playlistDao;
        }
        synchronized (this) {
            if (this._playlistDao == null) {
                this._playlistDao = new PlaylistDao_Impl(this);
            }
            playlistDao = this._playlistDao;
        }
        return playlistDao;
    }

    @Override // com.samsung.android.companionapps.musictransfer.watchspace.database.WatchMusicDatabase
    public PlaylistMapDao playlistMapDao() {
        PlaylistMapDao playlistMapDao;
        if (this._playlistMapDao != null) {
            return this._playlistMapDao;
        }
        synchronized (this) {
            if (this._playlistMapDao == null) {
                this._playlistMapDao = new PlaylistMapDao_Impl(this);
            }
            playlistMapDao = this._playlistMapDao;
        }
        return playlistMapDao;
    }

    @Override // com.samsung.android.companionapps.musictransfer.watchspace.database.WatchMusicDatabase
    public TrackDao trackDao() {
        TrackDao trackDao;
        // Same pattern again; every caller receives the one cached TrackDao_Impl built with this
        // database.
        if (this._trackDao != null) {
            return this._trackDao;
        }
        synchronized (this) {
            if (this._trackDao == null) {
                this._trackDao = new TrackDao_Impl(this);
            }
            trackDao = this._trackDao;
        }
        return trackDao;
    }
}
