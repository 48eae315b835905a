/*
 * Room database implementation for the ReceivedNotification table at schema version 2.
 * createOpenDelegate gives Room the SQL to create and drop the table and records the schema hash
 * in room_master_table. It also checks on each open that the stored table matches the expected
 * columns and primary key. The same instance lazily builds one NotificationHistoryDao_Impl in
 * dao() and registers the table with the invalidation tracker. It reports no auto-migrations, no
 * migration specs and an empty converter list for the DAO.
 */
package com.samsung.android.companionservice.notifications.model.history.database;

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

public final class NotificationHistoryRoomDatabase_Impl extends NotificationHistoryRoomDatabase {
    /**
     * Volatile so that a DAO published by one thread in dao() is seen fully built by the others.
     */
    private volatile NotificationHistoryDao notificationHistoryDao;

    @Override
    @NonNull
    public RoomOpenDelegate createOpenDelegate() {
        // Room compares version 2 and these hashes with what is stored on disk; the first hash
        // must equal the value createAllTables writes to room_master_table.
        final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(2, "ff8aaa51cd2aa2ee2864a0d6fb140b5d", "32429689230256f17a5872616af54e91") {
            @Override
            public void createAllTables(@NonNull final SQLiteConnection connection) {
                // Rows are keyed by (packageName, timestamp, receivedWatchNodeId), so a package
                // holds at most one row per timestamp per watch; the DAO's INSERT OR IGNORE relies
                // on this key to skip duplicates.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ReceivedNotification` (`userId` INTEGER NOT NULL, `packageName` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `pendingReason` TEXT NOT NULL, `receivedWatchNodeId` TEXT NOT NULL, `receivedNotificationCount` INTEGER NOT NULL, PRIMARY KEY(`packageName`, `timestamp`, `receivedWatchNodeId`))");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // OR REPLACE overwrites the stored hash row instead of failing if it already
                // exists.
                SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ff8aaa51cd2aa2ee2864a0d6fb140b5d')");
            }

            @Override
            public void dropAllTables(@NonNull final SQLiteConnection connection) {
                // Drops only the entity table and leaves room_master_table in place.
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `ReceivedNotification`");
            }

            @Override
            public void onCreate(@NonNull final SQLiteConnection connection) {
            }

            @Override
            public void onOpen(@NonNull final SQLiteConnection connection) {
                // Runs on every open so the invalidation tracker is set up on this connection
                // before the table is used.
                internalInitInvalidationTracker(connection);
            }

            @Override
            public void onPreMigrate(@NonNull final SQLiteConnection connection) {
                DBUtil.dropFtsSyncTriggers(connection);
            }

            @Override
            public void onPostMigrate(@NonNull final SQLiteConnection connection) {
            }

            @Override
            @NonNull
            public ValidationResult onValidateSchema(@NonNull final SQLiteConnection connection) {
                // Each Column gives its name, type, NOT NULL flag and primary-key position, where
                // 0 means not in the key and 1 to 3 give the key order packageName, timestamp,
                // receivedWatchNodeId.
                final Map<String, TableInfo.Column> _columnsReceivedNotification = new HashMap<String, TableInfo.Column>(6);
                _columnsReceivedNotification.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReceivedNotification.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReceivedNotification.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReceivedNotification.put("pendingReason", new TableInfo.Column("pendingReason", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReceivedNotification.put("receivedWatchNodeId", new TableInfo.Column("receivedWatchNodeId", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReceivedNotification.put("receivedNotificationCount", new TableInfo.Column("receivedNotificationCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final Set<TableInfo.ForeignKey> _foreignKeysReceivedNotification = new HashSet<TableInfo.ForeignKey>(0);
                final Set<TableInfo.Index> _indicesReceivedNotification = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoReceivedNotification = new TableInfo("ReceivedNotification", _columnsReceivedNotification, _foreignKeysReceivedNotification, _indicesReceivedNotification);
                final TableInfo _existingReceivedNotification = TableInfo.read(connection, "ReceivedNotification");
                // Any difference, such as a missing column or a changed key, fails validation with
                // both table descriptions in the message instead of proceeding with a mismatched
                // table.
                if (!_infoReceivedNotification.equals(_existingReceivedNotification)) {
                    return new ValidationResult(false, "ReceivedNotification(com.samsung.android.companionservice.aidl.notifications.ReceivedNotification).\n Expected:\n" + _infoReceivedNotification + "\n Found:\n" + _existingReceivedNotification);
                }
                return new ValidationResult(true, null);
            }
        };
        return _openDelegate;
    }

    @Override
    public void clearAllTables() {
        // The false flag tells performClear there are no foreign keys to handle; only
        // ReceivedNotification is emptied.
        super.performClear(false, "ReceivedNotification");
    }

    @Override
    @NonNull
    public InvalidationTracker createInvalidationTracker() {
        final Map<String, String> shadowTablesMap = new HashMap<String, String>(0);
        final Map<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
        // With no shadow tables or views, only direct changes to ReceivedNotification are tracked.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "ReceivedNotification");
    }

    @Override
    public NotificationHistoryDao dao() {
        // Double-checked locking means the lock is taken only until the first DAO exists, and the
        // second null check stops two threads from each building one.
        if (notificationHistoryDao != null) {
            return notificationHistoryDao;
        } else {
        synchronized(this) {
            if(notificationHistoryDao == null) {
              notificationHistoryDao = new NotificationHistoryDao_Impl(this);
            }
            return notificationHistoryDao;
        }
        }
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(
            @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations are declared, so the returned list is empty.
        final List<Migration> _autoMigrations = new ArrayList<Migration>();
        return _autoMigrations;
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    @NonNull
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Maps the DAO class to its converter list, which is empty.
        _typeConvertersMap.put(NotificationHistoryDao.class, NotificationHistoryDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
