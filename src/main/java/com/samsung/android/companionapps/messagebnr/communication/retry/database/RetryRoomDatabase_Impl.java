/*
 * Concrete Room database for the retry store. It supplies the open delegate that creates, drops
 * and validates the single retry_item table, plus an invalidation tracker on that table. It also
 * returns empty migration and converter lists and creates the DAO lazily. On open, Room runs the
 * delegate callbacks. onValidateSchema compares the live table with the expected columns, and a
 * mismatch yields a failed result carrying both descriptions.
 */
package com.samsung.android.companionapps.messagebnr.communication.retry.database;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class RetryRoomDatabase_Impl extends RetryRoomDatabase {
    /**
     * volatile so the unlocked fast-path read in retryDao sees a fully built instance.
     */
    private volatile RetryDao _retryDao;

    @Override // com.samsung.android.companionapps.messagebnr.communication.retry.database.RetryRoomDatabase, androidx.room.RoomDatabase
    public void clearAllTables() {
        // Deletes all rows from retry_item, the only table this database owns.
        performClear(false, "retry_item");
    }

    @Override // androidx.room.RoomDatabase
    @NonNull
    public InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        // Tracks changes to retry_item with no shadow tables or views.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "retry_item");
    }

    @Override // androidx.room.RoomDatabase
    @NonNull
    public RoomOpenDelegate createOpenDelegate() {
        // Schema version 1 together with two hash strings that Room uses to check the identity of
        // the stored schema.
        return new RoomOpenDelegate(1, "226b1c92b5e256e570be000dd7b3838b", "361134582d112bda93f864addd3a44ab") { // from class: com.samsung.android.companionapps.messagebnr.communication.retry.database.RetryRoomDatabase_Impl.1
            @Override // androidx.room.RoomOpenDelegate
            public void createAllTables(@NonNull SQLiteConnection connection) {
                // Column types and NOT NULL flags here must match RetryItem and the expectations
                // in onValidateSchema. AUTOINCREMENT keeps SQLite from reusing ids of deleted
                // rows.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `retry_item` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `send_id` INTEGER NOT NULL, `action` TEXT, `device_id` TEXT, `json_string` TEXT, `timestamp` INTEGER NOT NULL, `retry_count` INTEGER NOT NULL)");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the identity hash in Room's bookkeeping row 42, so later opens can
                // compare it.
                SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '226b1c92b5e256e570be000dd7b3838b')");
            }

            @Override // androidx.room.RoomOpenDelegate
            public void dropAllTables(@NonNull SQLiteConnection connection) {
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `retry_item`");
            }

            @Override // androidx.room.RoomOpenDelegate
            public void onCreate(@NonNull SQLiteConnection connection) {
            }

            @Override // androidx.room.RoomOpenDelegate
            public void onOpen(@NonNull SQLiteConnection connection) {
                // Starts change tracking on each open, once the tables exist.
                RetryRoomDatabase_Impl.this.internalInitInvalidationTracker(connection);
            }

            @Override // androidx.room.RoomOpenDelegate
            public void onPostMigrate(@NonNull SQLiteConnection connection) {
            }

            @Override // androidx.room.RoomOpenDelegate
            public void onPreMigrate(@NonNull SQLiteConnection connection) {
                // Drops full-text sync triggers before any migration, although this schema
                // declares no FTS tables.
                DBUtil.dropFtsSyncTriggers(connection);
            }

            @Override // androidx.room.RoomOpenDelegate
            @NonNull
            public RoomOpenDelegate.ValidationResult onValidateSchema(@NonNull SQLiteConnection connection) {
                HashMap<String, TableInfo.Column> columnsRetryItem = new HashMap<>(7);
                // Each column records its type, NOT NULL flag and primary-key position. Only _id
                // has position 1, and all others have 0.
                columnsRetryItem.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                columnsRetryItem.put("send_id", new TableInfo.Column("send_id", "INTEGER", true, 0, null, 1));
                columnsRetryItem.put("action", new TableInfo.Column("action", "TEXT", false, 0, null, 1));
                columnsRetryItem.put("device_id", new TableInfo.Column("device_id", "TEXT", false, 0, null, 1));
                columnsRetryItem.put("json_string", new TableInfo.Column("json_string", "TEXT", false, 0, null, 1));
                columnsRetryItem.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                columnsRetryItem.put("retry_count", new TableInfo.Column("retry_count", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> foreignKeysRetryItem = new HashSet<>(0);
                HashSet<TableInfo.Index> indicesRetryItem = new HashSet<>(0);
                TableInfo infoRetryItem = new TableInfo("retry_item", columnsRetryItem, foreignKeysRetryItem, indicesRetryItem);
                // Reads the table as it exists in the database file so equals can compare it with
                // the expected description.
                TableInfo existingRetryItem = TableInfo.read(connection, "retry_item");
                boolean isSameRetryItem = infoRetryItem.equals(existingRetryItem);
                // A mismatch returns false along with the expected and found descriptions for
                // Room's error message.
                if (!isSameRetryItem) {
                    StringBuilder stringBuilder = new StringBuilder("retry_item(com.samsung.android.companionapps.messagebnr.communication.retry.database.RetryItem).\n Expected:\n");
                    stringBuilder.append(infoRetryItem);
                    stringBuilder.append("\n Found:\n");
                    stringBuilder.append(existingRetryItem);
                    return new RoomOpenDelegate.ValidationResult(false, stringBuilder.toString());
                }
                return new RoomOpenDelegate.ValidationResult(true, null);
            }
        };
    }

    @Override // androidx.room.RoomDatabase
    @NonNull
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No auto-migrations are declared, so an empty list is returned.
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
        HashMap<Class<?>, List<Class<?>>> map = new HashMap<>();
        // The DAO needs no type converters, hence its empty list.
        map.put(RetryDao.class, RetryDao_Impl.getRequiredConverters());
        return map;
    }

    @Override // com.samsung.android.companionapps.messagebnr.communication.retry.database.RetryRoomDatabase
    public RetryDao retryDao() {
        RetryDao dao;
        // The unlocked check skips locking once the DAO exists. The second check inside the lock
        // stops two threads from each building one.
        if (this._retryDao != null) {
            return this._retryDao;
        }
        synchronized (this) {
            if (this._retryDao == null) {
                this._retryDao = new RetryDao_Impl(this);
            }
            dao = this._retryDao;
        }
        return dao;
    }
}
