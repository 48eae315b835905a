/*
 * Room's concrete database for the notification history: it creates, validates and clears the
 * single ReceivedNotification table and hands out one shared DAO. When Room opens the database it
 * uses the open delegate. The delegate creates the entity table and the master table on first use,
 * checks the stored schema against the expected column layout, and starts invalidation tracking.
 * The invalidation tracker, the clear routine and the type-converter map all name the same one
 * table. No auto-migrations or migration specs are declared.
 */
package com.samsung.android.companionservice.notificationbridge.database;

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

@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class NotificationHistoryRoomDatabase_Impl extends NotificationHistoryRoomDatabase {
  private volatile NotificationHistoryDao _notificationHistoryDao;

  @Override
  @NonNull
  public RoomOpenDelegate createOpenDelegate() {
    // Version 2 and the identity hash must match the value written into room_master_table below;
    // Room compares them on open to detect a stored schema that differs from this one.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(2, "ff8aaa51cd2aa2ee2864a0d6fb140b5d", "32429689230256f17a5872616af54e91") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // All six columns are NOT NULL. The primary key is the composite of packageName, timestamp
        // and receivedWatchNodeId, which is what lets the DAO's INSERT OR IGNORE drop duplicates.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ReceivedNotification` (`userId` INTEGER NOT NULL, `packageName` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `pendingReason` TEXT NOT NULL, `receivedWatchNodeId` TEXT NOT NULL, `receivedNotificationCount` INTEGER NOT NULL, PRIMARY KEY(`packageName`, `timestamp`, `receivedWatchNodeId`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // A single fixed row with id 42 holds the identity hash; INSERT OR REPLACE keeps it to one
        // row when the tables are created again.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ff8aaa51cd2aa2ee2864a0d6fb140b5d')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // Only the entity table is dropped; room_master_table stays in place.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `ReceivedNotification`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Sets up invalidation tracking for this connection on every open.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        // Removes Room's FTS sync triggers before a migration runs.
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        // The fourth Column argument is the column's 1-based position in the primary key, or 0
        // when the column is not part of it. Here packageName is 1, timestamp 2 and
        // receivedWatchNodeId 3, matching the PRIMARY KEY order in createAllTables.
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
        // Any difference in columns, types, nullability or key order fails validation, and the
        // message prints both the expected and the found layout.
        if (!_infoReceivedNotification.equals(_existingReceivedNotification)) {
          return new RoomOpenDelegate.ValidationResult(false, "ReceivedNotification(com.samsung.android.companionservice.aidl.notifications.ReceivedNotification).\n"
                  + " Expected:\n" + _infoReceivedNotification + "\n"
                  + " Found:\n" + _existingReceivedNotification);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: there are no FTS shadow tables and no views, so only
    // ReceivedNotification is watched.
    final Map<String, String> shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, shadowTablesMap, viewTables,
        "ReceivedNotification");
  }

  @Override
  public void clearAllTables() {
    // false tells Room the tables have no foreign keys, which matches the empty foreign-key set
    // used in validation.
    super.performClear(false, "ReceivedNotification");
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO needs no converters, so its entry is an empty list.
    _typeConvertersMap.put(NotificationHistoryDao.class, NotificationHistoryDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public NotificationHistoryDao dao() {
    // Double-checked creation on the volatile field gives one DAO per database instance, with this
    // database object as the lock.
    if (_notificationHistoryDao != null) {
      return _notificationHistoryDao;
    } else {
      synchronized(this) {
        if(_notificationHistoryDao == null) {
          _notificationHistoryDao = new NotificationHistoryDao_Impl(this);
        }
        return _notificationHistoryDao;
      }
    }
  }
}
