/*
 * Room's concrete MetaDatabase: createOpenHelper builds the SQLite open helper whose delegate
 * creates, drops and checks the notices table and stamps room_master_table with the identity
 * string. The other overrides tell Room which table to watch for changes, how to empty it, and
 * which type converters and auto-migrations exist. noticeDao lazily builds one NoticeDao_Impl per
 * database.
 */
package com.samsung.android.bixby.companion.repository.common.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.samsung.android.bixby.companion.repository.companionrepository.notice.local.NoticeDao;
import com.samsung.android.bixby.companion.repository.companionrepository.notice.local.NoticeDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MetaDatabase_Impl extends MetaDatabase {
  // volatile and set under the lock in noticeDao, so all threads share one DAO.
  private volatile NoticeDao _noticeDao;

  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
    // 1 is the schema version. The table definition, onValidateSchema and the identity string
    // passed with this delegate must stay in step.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // One row per notice per locale.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `notices` (`recordId` INTEGER NOT NULL, `test` INTEGER, `type` TEXT, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `priority` INTEGER NOT NULL, `imageUrl` TEXT, `languageCode` TEXT, `title` TEXT, `description` TEXT, `contentUrl` TEXT, `noticeText` TEXT, `buttonType` INTEGER NOT NULL, `buttonName` TEXT, `actionUri` TEXT, `recall` INTEGER NOT NULL, `isRead` INTEGER NOT NULL, `syncTime` INTEGER NOT NULL, `bixbyLocale` TEXT NOT NULL, PRIMARY KEY(`recordId`, `bixbyLocale`))");
        // room_master_table holds the identity string; RoomOpenHelper compares it on open with the
        // one passed below to catch a schema changed without a version bump.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'dbd8d578cc30d75b663375e8d78fa85c')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs during destructive migration; after the drop each registered callback hears
        // onDestructiveMigration, and RoomOpenHelper then calls createAllTables.
        _db.execSQL("DROP TABLE IF EXISTS `notices`");
        // mCallbacks holds the callbacks from the builder and can be null.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs after createAllTables, only when the database file is first created.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open handle in RoomDatabase, then starts invalidation tracking on it; user
        // onOpen callbacks run last, after both.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes triggers Room made to sync FTS tables; with no FTS table in this schema it finds
        // none.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // RoomOpenHelper calls this after creation and migration; on a mismatch the open fails with
      // the message built here.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The fourth argument is the column's position in the primary key (recordId 1,
        // bixbyLocale 2), and 0 means not part of it.
        final HashMap<String, TableInfo.Column> _columnsNotices = new HashMap<String, TableInfo.Column>(19);
        // Arguments are name, declared type, NOT NULL, key position, default value and where the
        // info came from.
        _columnsNotices.put("recordId", new TableInfo.Column("recordId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotices.put("test", new TableInfo.Column("test", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotices.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotices.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotices.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotices.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotices.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotices.put("languageCode", new TableInfo.Column("languageCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotices.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotices.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotices.put("contentUrl", new TableInfo.Column("contentUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotices.put("noticeText", new TableInfo.Column("noticeText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotices.put("buttonType", new TableInfo.Column("buttonType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotices.put("buttonName", new TableInfo.Column("buttonName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotices.put("actionUri", new TableInfo.Column("actionUri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotices.put("recall", new TableInfo.Column("recall", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotices.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotices.put("syncTime", new TableInfo.Column("syncTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Must match PRIMARY KEY(recordId, bixbyLocale) in createAllTables; changing the key means
        // changing both places and the version.
        _columnsNotices.put("bixbyLocale", new TableInfo.Column("bixbyLocale", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices, so both sets are empty and must stay so to match the table.
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotices = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotices = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotices = new TableInfo("notices", _columnsNotices, _foreignKeysNotices, _indicesNotices);
        // TableInfo.read builds the same description from the live database; equals compares
        // columns, foreign keys and indices.
        final TableInfo _existingNotices = TableInfo.read(_db, "notices");
        if (!_infoNotices.equals(_existingNotices)) {
          return new RoomOpenHelper.ValidationResult(false, "notices(com.samsung.android.bixby.companion.repository.companionrepository.vo.notice.Notice).\n"
                  + " Expected:\n" + _infoNotices + "\n"
                  + " Found:\n" + _existingNotices);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "dbd8d578cc30d75b663375e8d78fa85c", "dbd8d578cc30d75b663375e8d78fa85c");
    // Name and factory come from the builder's configuration, so the file is
    // bixby_companion_meta.db and its open callback is the RoomOpenHelper above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Tracks only the notices table; there are no shadow tables or views, so both maps are empty.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "notices");
  }

  @Override
  public void clearAllTables() {
    // Throws IllegalStateException on the main thread unless the builder allowed main-thread
    // queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // If DELETE fails, setTransactionSuccessful is skipped and endTransaction rolls it back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `notices`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint writes the change into the main file; VACUUM then shrinks it, only
      // when no outer transaction is open, since SQLite refuses VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // NoticeDao_Impl lists the type converters it needs, and Room checks that the builder supplied
    // them.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(NoticeDao.class, NoticeDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations, so a version change relies on the destructive fallback set in
    // MetaDatabase.
    return new ArrayList<Migration>();
  }

  @Override
  public NoticeDao noticeDao() {
    // The unlocked read serves the common case; the second null check under the lock keeps two
    // threads from each building a NoticeDao_Impl.
    if (_noticeDao != null) {
      return _noticeDao;
    } else {
      synchronized(this) {
        if(_noticeDao == null) {
          _noticeDao = new NoticeDao_Impl(this);
        }
        return _noticeDao;
      }
    }
  }
}
