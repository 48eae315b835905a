/*
 * Room's concrete database over two tables, connection_table and recovery_table, at schema version
 * 1. The open delegate creates and drops both tables and, after opening or migrating, checks that
 * their stored layout matches the expected columns, rejecting the database on the first mismatch.
 * The two DAO getters lazily build one DAO instance each, bound to this database and shared by all
 * callers. The invalidation tracker, clearAllTables and the delegate all name the same two tables,
 * so those lists are kept in step.
 */
package com.samsung.android.companionservice.connection.database;

import androidx.annotation.NonNull;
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

public final class ConnectionRoomDatabase_Impl extends ConnectionRoomDatabase {
    /**
     * Cached DAO created on first request; volatile so a thread reading it outside the lock sees a
     * fully built instance.
     */
    private volatile ConnectionTableDao _connectionTableDao;
    private volatile RecoveryTableDao _recoveryTableDao;

    @Override // androidx.room.RoomDatabase
    @NonNull
    public RoomOpenDelegate createOpenDelegate() {
        // Version 1 plus two hashes; the first equals the identity hash written into
        // room_master_table by createAllTables, which Room compares on open to notice a schema
        // change, so the two strings must stay identical.
        return new RoomOpenDelegate(1, "909e881e56da630e1f7fe03413efca74", "4955877b04466c664b87933ef994512d") { // from class: com.samsung.android.companionservice.connection.database.ConnectionRoomDatabase_Impl.1
            @Override // androidx.room.RoomOpenDelegate
            public void createAllTables(@NonNull SQLiteConnection connection) {
                // AUTOINCREMENT keeps SQLite from reusing an id even after the highest row is
                // deleted; time is the only data column declared NOT NULL.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `connection_table` (`address` TEXT, `type` TEXT, `reason` TEXT, `time` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `recovery_table` (`address` TEXT, `type` TEXT, `time` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 holds the identity hash, and INSERT OR REPLACE keeps it a single row if
                // creation runs again.
                SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '909e881e56da630e1f7fe03413efca74')");
            }

            @Override // androidx.room.RoomOpenDelegate
            public void dropAllTables(@NonNull SQLiteConnection connection) {
                // Only the two entity tables are dropped; room_master_table is left in place.
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `connection_table`");
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `recovery_table`");
            }

            @Override // androidx.room.RoomOpenDelegate
            public void onCreate(@NonNull SQLiteConnection connection) {
            }

            @Override // androidx.room.RoomOpenDelegate
            public void onOpen(@NonNull SQLiteConnection connection) {
                // Starts change tracking for each opened connection so observers of the two tables
                // are notified of writes.
                ConnectionRoomDatabase_Impl.this.internalInitInvalidationTracker(connection);
            }

            @Override // androidx.room.RoomOpenDelegate
            public void onPostMigrate(@NonNull SQLiteConnection connection) {
            }

            @Override // androidx.room.RoomOpenDelegate
            public void onPreMigrate(@NonNull SQLiteConnection connection) {
                // Removes full-text-search sync triggers before migration steps run.
                DBUtil.dropFtsSyncTriggers(connection);
            }

            @Override // androidx.room.RoomOpenDelegate
            @NonNull
            public RoomOpenDelegate.ValidationResult onValidateSchema(@NonNull SQLiteConnection connection) {
                // Expected connection_table layout; the TableInfo.Column arguments are name, SQL
                // type, not-null flag, primary key position, default value and origin, so here
                // only time is NOT NULL and no column is part of the key.
                HashMap hashMap = new HashMap(5);
                hashMap.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, 1));
                hashMap.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
                hashMap.put("reason", new TableInfo.Column("reason", "TEXT", false, 0, null, 1));
                hashMap.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
                Set foreignKeys = e_2.u(hashMap, "id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1), 0);
                // No indices are expected on this table.
                HashSet hashSet = new HashSet(0);
                TableInfo tableInfo = new TableInfo("connection_table", hashMap, foreignKeys, hashSet);
                TableInfo read = TableInfo.read(connection, "connection_table");
                // Validation stops at the first table that differs, and the failure text is built
                // from both the expected and the found TableInfo.
                if (!tableInfo.equals(read)) {
                    return new RoomOpenDelegate.ValidationResult(false, androidx.media3.session.legacy.a_2.m("connection_table(com.samsung.android.companionservice.connection.database.ConnectionTable).\n Expected:\n", tableInfo, "\n Found:\n", read));
                }
                // recovery_table is checked the same way, with the same columns minus reason.
                HashMap hashMap2 = new HashMap(4);
                hashMap2.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, 1));
                hashMap2.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
                hashMap2.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
                Set foreignKeys2 = e_2.u(hashMap2, "id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1), 0);
                HashSet hashSet2 = new HashSet(0);
                TableInfo tableInfo2 = new TableInfo("recovery_table", hashMap2, foreignKeys2, hashSet2);
                TableInfo read2 = TableInfo.read(connection, "recovery_table");
                if (!tableInfo2.equals(read2)) {
                    return new RoomOpenDelegate.ValidationResult(false, androidx.media3.session.legacy.a_2.m("recovery_table(com.samsung.android.companionservice.connection.database.RecoveryTable).\n Expected:\n", tableInfo2, "\n Found:\n", read2));
                }
                // Reached only when both tables matched.
                return new RoomOpenDelegate.ValidationResult(true, null);
            }
        };
    }

    @Override // com.samsung.android.companionservice.connection.database.ConnectionRoomDatabase
    public ConnectionTableDao ConnectionTableDao() {
        ConnectionTableDao connectionTableDao;
        // Fast path with no locking once the DAO exists.
        if (this._connectionTableDao != null) {
            return this._connectionTableDao;
        }
        synchronized (this) {
            // Checked again under the lock so two threads that both passed the first check still
            // create only one instance.
            if (this._connectionTableDao == null) {
                this._connectionTableDao = new ConnectionTableDao_Impl(this);
            }
            connectionTableDao = this._connectionTableDao;
        }
        return connectionTableDao;
    }

    @Override // com.samsung.android.companionservice.connection.database.ConnectionRoomDatabase
    public RecoveryTableDao RecoveryTableDao() {
        RecoveryTableDao recoveryTableDao;
        if (this._recoveryTableDao != null) {
            return this._recoveryTableDao;
        }
        synchronized (this) {
            // Same double-checked creation as the connection DAO, guarded by the same lock on this
            // database.
            if (this._recoveryTableDao == null) {
                this._recoveryTableDao = new RecoveryTableDao_Impl(this);
            }
            recoveryTableDao = this._recoveryTableDao;
        }
        return recoveryTableDao;
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Removes the rows of both tables without dropping them; false is passed as the
        // foreign-key flag.
        performClear(false, "connection_table", "recovery_table");
    }

    @Override // androidx.room.RoomDatabase
    @NonNull
    public InvalidationTracker createInvalidationTracker() {
        // Both tables are observed, with no shadow tables and no views, which is what the two
        // empty maps express.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "connection_table", "recovery_table");
    }

    @Override // androidx.room.RoomDatabase
    @NonNull
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No auto-migrations are declared, so a new empty list is returned on every call.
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
        // Maps each DAO interface to the converter classes its implementation reports;
        // ConnectionTableDao_Impl reports none.
        HashMap hashMap = new HashMap();
        hashMap.put(ConnectionTableDao.class, ConnectionTableDao_Impl.getRequiredConverters());
        hashMap.put(RecoveryTableDao.class, RecoveryTableDao_Impl.getRequiredConverters());
        return hashMap;
    }
}
