/*
 * Defines the Room database that stores three tables, keyed per device, for tracks, the current
 * track and devices. Room calls the open delegate to create, validate and prepare the schema, then
 * hands out one lazily built DAO instance per table group. On open, the delegate starts the
 * invalidation tracker that watches the same three table names listed in clearAllTables. Schema
 * validation rebuilds the expected layout of each table, compares it with the one read from the
 * connection, and reports the first mismatch it finds. No auto-migrations or auto-migration specs
 * are declared, and each DAO reports the type converters it needs.
 */
package com.samsung.android.companionapps.musicsettings.db;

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

@SuppressWarnings({"unchecked", "deprecation"})
public final class MusicSettingsDatabase_Impl extends MusicSettingsDatabase {
  // Volatile so that a DAO assigned inside the synchronized block in trackDao is seen by threads
  // that read it on the unlocked fast path.
  private volatile TrackDao _trackDao;

  private volatile CurrentTrackDao _currentTrackDao;

  private volatile DeviceDao _deviceDao;

  @Override
  @NonNull
  public RoomOpenDelegate createOpenDelegate() {
    // The first hash string is the same one written into room_master_table by createAllTables, so
    // a stored hash can be compared against this schema when the database is opened; the leading 6
    // is the schema version.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(6, "363907a7615f47b3c2fb77eb9d0c1850", "3457182242799d3d015937d1c4e82ed7") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // Rows are unique per (device, id) pair, so the same track id can be stored once for each
        // device; every column is NOT NULL, so inserts must supply all sixteen values.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `TrackTable` (`device` TEXT NOT NULL, `id` TEXT NOT NULL, `title` TEXT NOT NULL, `subtitle` TEXT NOT NULL, `relativePath` TEXT NOT NULL, `displayName` TEXT NOT NULL, `isFav` INTEGER NOT NULL, `addedTime` INTEGER NOT NULL, `lastPlayedTime` INTEGER NOT NULL, `playCount` INTEGER NOT NULL, `reservedLong0` INTEGER NOT NULL, `reservedLong1` INTEGER NOT NULL, `reservedLong2` INTEGER NOT NULL, `reservedString0` TEXT NOT NULL, `reservedString1` TEXT NOT NULL, `reservedString2` TEXT NOT NULL, PRIMARY KEY(`device`, `id`))");
        // Uses the same composite (device, id) key as TrackTable, with album and duration instead
        // of the favourite and play-history columns.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `CurrentTrackTable` (`device` TEXT NOT NULL, `id` TEXT NOT NULL, `title` TEXT NOT NULL, `subtitle` TEXT NOT NULL, `album` TEXT NOT NULL, `duration` INTEGER NOT NULL, `relativePath` TEXT NOT NULL, `displayName` TEXT NOT NULL, `reservedLong0` INTEGER NOT NULL, `reservedLong1` INTEGER NOT NULL, `reservedLong2` INTEGER NOT NULL, `reservedString0` TEXT NOT NULL, `reservedString1` TEXT NOT NULL, `reservedString2` TEXT NOT NULL, PRIMARY KEY(`device`, `id`))");
        // Keyed by bt alone, so inserting a second row with an existing bt value conflicts with
        // the primary key.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `DeviceTable` (`bt` TEXT NOT NULL, `node` TEXT NOT NULL, `reservedLong0` INTEGER NOT NULL, `reservedLong1` INTEGER NOT NULL, `reservedLong2` INTEGER NOT NULL, `reservedString0` TEXT NOT NULL, `reservedString1` TEXT NOT NULL, `reservedString2` TEXT NOT NULL, PRIMARY KEY(`bt`))");
        // The master table holds the schema identity hash alongside the entity tables.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps exactly one row, so running table creation again
        // overwrites the stored hash instead of adding a second row.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '363907a7615f47b3c2fb77eb9d0c1850')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // Only the three entity tables are dropped; room_master_table is left in place, and
        // createAllTables rewrites its row afterwards.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `TrackTable`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `CurrentTrackTable`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `DeviceTable`");
      }

      // Nothing beyond createAllTables is run when the database file is first created.
      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Sets up change tracking on every connection that opens, so later writes to the three
        // tables can notify observers registered with the InvalidationTracker built in
        // createInvalidationTracker.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        // Library step run before any migration touches the tables; onPostMigrate below adds
        // nothing after migration.
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        // Expected TrackTable layout, with the map sized for its 16 columns. The fourth Column
        // argument is the position in the primary key: device is 1 and id is 2, matching PRIMARY
        // KEY(device, id), and 0 marks a column outside the key. The true argument means NOT NULL,
        // and null means no default value.
        final Map<String, TableInfo.Column> _columnsTrackTable = new HashMap<String, TableInfo.Column>(16);
        _columnsTrackTable.put("device", new TableInfo.Column("device", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackTable.put("id", new TableInfo.Column("id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackTable.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackTable.put("subtitle", new TableInfo.Column("subtitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackTable.put("relativePath", new TableInfo.Column("relativePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackTable.put("displayName", new TableInfo.Column("displayName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackTable.put("isFav", new TableInfo.Column("isFav", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackTable.put("addedTime", new TableInfo.Column("addedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackTable.put("lastPlayedTime", new TableInfo.Column("lastPlayedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackTable.put("playCount", new TableInfo.Column("playCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackTable.put("reservedLong0", new TableInfo.Column("reservedLong0", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackTable.put("reservedLong1", new TableInfo.Column("reservedLong1", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackTable.put("reservedLong2", new TableInfo.Column("reservedLong2", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackTable.put("reservedString0", new TableInfo.Column("reservedString0", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackTable.put("reservedString1", new TableInfo.Column("reservedString1", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackTable.put("reservedString2", new TableInfo.Column("reservedString2", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are expected, so an existing table that has any index would
        // fail the equality check below.
        final Set<TableInfo.ForeignKey> _foreignKeysTrackTable = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesTrackTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTrackTable = new TableInfo("TrackTable", _columnsTrackTable, _foreignKeysTrackTable, _indicesTrackTable);
        // Reads the table's actual columns, keys and indices from the connection. If the equality
        // check fails, validation returns at once with both descriptions, and the later tables are
        // not checked.
        final TableInfo _existingTrackTable = TableInfo.read(connection, "TrackTable");
        if (!_infoTrackTable.equals(_existingTrackTable)) {
          return new RoomOpenDelegate.ValidationResult(false, "TrackTable(com.samsung.android.companionapps.musicsettings.db.data.TrackEntity).\n"
                  + " Expected:\n" + _infoTrackTable + "\n"
                  + " Found:\n" + _existingTrackTable);
        }
        // Same check for CurrentTrackTable with its 14 columns; device and id again hold key
        // positions 1 and 2.
        final Map<String, TableInfo.Column> _columnsCurrentTrackTable = new HashMap<String, TableInfo.Column>(14);
        _columnsCurrentTrackTable.put("device", new TableInfo.Column("device", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrentTrackTable.put("id", new TableInfo.Column("id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrentTrackTable.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrentTrackTable.put("subtitle", new TableInfo.Column("subtitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrentTrackTable.put("album", new TableInfo.Column("album", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrentTrackTable.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrentTrackTable.put("relativePath", new TableInfo.Column("relativePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrentTrackTable.put("displayName", new TableInfo.Column("displayName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrentTrackTable.put("reservedLong0", new TableInfo.Column("reservedLong0", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrentTrackTable.put("reservedLong1", new TableInfo.Column("reservedLong1", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrentTrackTable.put("reservedLong2", new TableInfo.Column("reservedLong2", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrentTrackTable.put("reservedString0", new TableInfo.Column("reservedString0", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrentTrackTable.put("reservedString1", new TableInfo.Column("reservedString1", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrentTrackTable.put("reservedString2", new TableInfo.Column("reservedString2", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysCurrentTrackTable = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesCurrentTrackTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCurrentTrackTable = new TableInfo("CurrentTrackTable", _columnsCurrentTrackTable, _foreignKeysCurrentTrackTable, _indicesCurrentTrackTable);
        final TableInfo _existingCurrentTrackTable = TableInfo.read(connection, "CurrentTrackTable");
        if (!_infoCurrentTrackTable.equals(_existingCurrentTrackTable)) {
          return new RoomOpenDelegate.ValidationResult(false, "CurrentTrackTable(com.samsung.android.companionapps.musicsettings.db.data.CurrentTrackEntity).\n"
                  + " Expected:\n" + _infoCurrentTrackTable + "\n"
                  + " Found:\n" + _existingCurrentTrackTable);
        }
        // DeviceTable has 8 columns and a single-column key, so only bt has key position 1.
        final Map<String, TableInfo.Column> _columnsDeviceTable = new HashMap<String, TableInfo.Column>(8);
        _columnsDeviceTable.put("bt", new TableInfo.Column("bt", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceTable.put("node", new TableInfo.Column("node", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceTable.put("reservedLong0", new TableInfo.Column("reservedLong0", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceTable.put("reservedLong1", new TableInfo.Column("reservedLong1", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceTable.put("reservedLong2", new TableInfo.Column("reservedLong2", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceTable.put("reservedString0", new TableInfo.Column("reservedString0", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceTable.put("reservedString1", new TableInfo.Column("reservedString1", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceTable.put("reservedString2", new TableInfo.Column("reservedString2", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysDeviceTable = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesDeviceTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeviceTable = new TableInfo("DeviceTable", _columnsDeviceTable, _foreignKeysDeviceTable, _indicesDeviceTable);
        final TableInfo _existingDeviceTable = TableInfo.read(connection, "DeviceTable");
        if (!_infoDeviceTable.equals(_existingDeviceTable)) {
          return new RoomOpenDelegate.ValidationResult(false, "DeviceTable(com.samsung.android.companionapps.musicsettings.db.data.DeviceEntity).\n"
                  + " Expected:\n" + _infoDeviceTable + "\n"
                  + " Found:\n" + _existingDeviceTable);
        }
        // Reached only when all three tables match their expected layout.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  public void clearAllTables() {
    // Empties the three entity tables and leaves room_master_table alone; the false flag agrees
    // with every foreign-key set in validation being empty.
    super.performClear(false, "TrackTable", "CurrentTrackTable", "DeviceTable");
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema declares no FTS shadow tables and no views, so the
    // tracker watches only the three named tables directly.
    final Map<String, String> shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "TrackTable","CurrentTrackTable","DeviceTable");
  }

  @Override
  public TrackDao trackDao() {
    // Fast path without locking once the DAO exists. Inside the lock the null check is repeated so
    // that two threads racing on first use still create only one TrackDao_Impl.
    if (_trackDao != null) {
      return _trackDao;
    } else {
      synchronized(this) {
        if(_trackDao == null) {
          _trackDao = new TrackDao_Impl(this);
        }
        return _trackDao;
      }
    }
  }

  @Override
  public CurrentTrackDao currentTrackDao() {
    // Same double-checked lazy creation as trackDao, guarded by the same lock on this instance.
    if (_currentTrackDao != null) {
      return _currentTrackDao;
    } else {
      synchronized(this) {
        if(_currentTrackDao == null) {
          _currentTrackDao = new CurrentTrackDao_Impl(this);
        }
        return _currentTrackDao;
      }
    }
  }

  @Override
  public DeviceDao deviceDao() {
    // Same double-checked lazy creation; all three DAO getters synchronize on this, so first-time
    // creation of different DAOs is serialized.
    if (_deviceDao != null) {
      return _deviceDao;
    } else {
      synchronized(this) {
        if(_deviceDao == null) {
          _deviceDao = new DeviceDao_Impl(this);
        }
        return _deviceDao;
      }
    }
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations exist, so the list is always empty and the specs map passed in is not
    // read.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Always empty, so Room requires no AutoMigrationSpec instances from the builder.
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports, so Room can
    // check that every needed type converter has been supplied.
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(TrackDao.class, TrackDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CurrentTrackDao.class, CurrentTrackDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DeviceDao.class, DeviceDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
