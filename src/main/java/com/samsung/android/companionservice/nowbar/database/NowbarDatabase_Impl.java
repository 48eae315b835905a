/*
 * Implements the Room database for the single table nowbar_tb at schema version 2.
 * createOpenDelegate tells Room how to create, drop, open and validate that table. Table creation
 * also records the identity hash in room_master_table, and onValidateSchema compares the expected
 * column layout with the one read from the open database. The invalidation tracker and
 * clearAllTables both cover only nowbar_tb. nowbarDao lazily builds one NowbarDao_Impl that all
 * callers share.
 */
package com.samsung.android.companionservice.nowbar.database;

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

public final class NowbarDatabase_Impl extends NowbarDatabase {
  /**
   * Declared volatile so the unlocked read in nowbarDao sees a fully built DAO once another thread
   * has set it.
   */
  private volatile NowbarDao _nowbarDao;

  @Override
  @NonNull
  public RoomOpenDelegate createOpenDelegate() {
    // The first argument is the schema version; the two strings are identity hashes that Room
    // compares with room_master_table to detect a schema mismatch.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(2, "a517dbd20e14798e74efbdd77c0732ee", "6413529e49e5368f5968c7f1c80d6efc") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // All three columns are NOT NULL and nodeid is the primary key; IF NOT EXISTS lets this
        // run against a file that already has the table.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `nowbar_tb` (`nodeid` TEXT NOT NULL, `samsungapplist` TEXT NOT NULL, `nonsamsungapplist` TEXT NOT NULL, PRIMARY KEY(`nodeid`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the same hash given to the constructor so later opens can compare against it; OR
        // REPLACE keeps a single row at that id.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a517dbd20e14798e74efbdd77c0732ee')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // Only nowbar_tb is dropped here; room_master_table is not touched.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `nowbar_tb`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Starts change tracking on each open, so the tracker built in createInvalidationTracker
        // sees writes to nowbar_tb.
        NowbarDatabase_Impl.this.internalInitInvalidationTracker(connection);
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
      public ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        final Map<String, TableInfo.Column> _columnsNowbarTb = new HashMap<String, TableInfo.Column>(3);
        // In each Column, true means NOT NULL, and the number is the column's position in the
        // primary key: 1 for nodeid, 0 for columns outside it.
        _columnsNowbarTb.put("nodeid", new TableInfo.Column("nodeid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNowbarTb.put("samsungapplist", new TableInfo.Column("samsungapplist", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNowbarTb.put("nonsamsungapplist", new TableInfo.Column("nonsamsungapplist", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysNowbarTb = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesNowbarTb = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNowbarTb = new TableInfo("nowbar_tb", _columnsNowbarTb, _foreignKeysNowbarTb, _indicesNowbarTb);
        final TableInfo _existingNowbarTb = TableInfo.Companion.read(connection, "nowbar_tb");
        // Any difference in columns, types, nullability, primary key, foreign keys or indices
        // fails validation, and the message prints both the expected and the found layout.
        if (!_infoNowbarTb.equals(_existingNowbarTb)) {
          return new ValidationResult(false, "nowbar_tb(com.samsung.android.companionservice.nowbar.database.NowbarData).\n"
                  + " Expected:\n" + _infoNowbarTb + "\n"
                  + " Found:\n" + _existingNowbarTb);
        }
        return new ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Tracks only nowbar_tb, with no shadow or view tables mapped onto it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "nowbar_tb");
  }

  @Override
  public void clearAllTables() {
    // false tells performClear there are no foreign keys to handle while it deletes every row of
    // nowbar_tb.
    super.performClear(false, "nowbar_tb");
  }

  @NonNull
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Returns an empty list, so Room has no auto-migrations to apply for this database.
    return new ArrayList<Migration>();
  }

  @NonNull
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @NonNull
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // NowbarDao's entry maps to an empty list, because its implementation declares no converters.
    _typeConvertersMap.put(NowbarDao.class, NowbarDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public NowbarDao nowbarDao() {
    // Double-checked locking: the first read skips the lock once the DAO exists, and the second
    // check inside the lock keeps two threads from each building one.
    if (_nowbarDao != null) {
      return _nowbarDao;
    } else {
      synchronized(this) {
        if(_nowbarDao == null) {
          _nowbarDao = new NowbarDao_Impl(this);
        }
        return _nowbarDao;
      }
    }
  }
}
