/*
 * Implements the abstract UserDatabase on top of Room's runtime, supplying the SQLite open helper,
 * the change tracker, the DAO instances and the table-wipe routine that the base class calls.
 * createOpenHelper wires a RoomOpenHelper whose delegate creates, drops, validates and opens a
 * nine-table schema at version 5. Room drives the delegate's hooks in its own order: create or
 * migrate first, then validate, then open. onOpen stores the live database in the inherited
 * mDatabase field and starts the invalidation tracker built by createInvalidationTracker, which
 * lists the same nine tables. Each DAO getter lazily builds one implementation bound to this
 * instance and shares it across threads.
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

import com.samsung.android.bixby.companion.repository.companionrepository.preference.local.PreferenceDao;
import com.samsung.android.bixby.companion.repository.companionrepository.preference.local.PreferenceDao_Impl;
import com.samsung.android.bixby.companion.repository.companionrepository.preference.local.ProposalPreferenceDao;
import com.samsung.android.bixby.companion.repository.companionrepository.preference.local.ProposalPreferenceDao_Impl;
import com.samsung.android.bixby.companion.repository.companionrepository.service.local.SectionDao;
import com.samsung.android.bixby.companion.repository.companionrepository.service.local.SectionDao_Impl;
import com.samsung.android.bixby.companion.repository.companionrepository.service.local.ServiceDao;
import com.samsung.android.bixby.companion.repository.companionrepository.service.local.ServiceDao_Impl;
import com.samsung.android.bixby.companion.repository.companionrepository.user.local.UserCategoryDao;
import com.samsung.android.bixby.companion.repository.companionrepository.user.local.UserCategoryDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database class: the base UserDatabase declares the DAO accessors, and this class
 * supplies them along with schema setup. Room's builder instantiates it and calls init, which in
 * turn calls createOpenHelper and createInvalidationTracker before any DAO can be used.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDatabase_Impl extends UserDatabase {
  // Cached DAO instances, one per accessor. They are volatile so the unsynchronized null check in
  // each getter sees a fully constructed object published by another thread.
  private volatile ServiceDao _serviceDao;

  private volatile PreferenceDao _preferenceDao;

  private volatile ProposalPreferenceDao _proposalPreferenceDao;

  private volatile SectionDao _sectionDao;

  private volatile UserCategoryDao _userCategoryDao;

  // Builds the helper that actually opens the file. The RoomOpenHelper callback wraps the
  // delegate, so Room decides from the stored version and identity hash whether to create, migrate
  // or destructively rebuild.
  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
    // Version 5 is the schema version recorded in the file. When an older file opens,
    // RoomOpenHelper looks for migrations spanning the gap; failing that, it may fall back to
    // dropAllTables plus createAllTables if the configuration allows destructive migration.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      // Runs when the file has no tables yet, and again after dropAllTables during a destructive
      // rebuild. IF NOT EXISTS keeps the statements harmless on a file that already holds some of
      // these tables, such as a prepackaged database, which Room then validates.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The composite primary key stores one row per capsule id per locale, so the same id in
        // two locales makes two rows. The key order must match positions 1 and 2, given to
        // capsuleId and the locale column in onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CapsuleSimple` (`bixbyLocale` TEXT NOT NULL, `builtIn` INTEGER NOT NULL, `mSupportedDeviceTypes` TEXT, `mSupportedDeviceSubtypes` TEXT, `enabled` INTEGER NOT NULL, `capsuleId` TEXT NOT NULL, `capsuleName` TEXT, `iconUrl` TEXT, `category` TEXT, `sections` TEXT, `starRating` REAL NOT NULL, `utteranceList` TEXT, `developer_developer_id` TEXT, `developer_developer_name` TEXT, `developer_developer_siteUrl` TEXT, PRIMARY KEY(`capsuleId`, `bixbyLocale`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Preference` (`id` TEXT NOT NULL, `group` TEXT, `value` TEXT, `state` TEXT, `timeStamp` INTEGER NOT NULL, `actionList` TEXT, `capsuleId` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ProposalPreference` (`id` TEXT NOT NULL, `group` TEXT, `value` TEXT, `timeStamp` INTEGER NOT NULL, `state` TEXT, `actionList` TEXT, `capsuleId` TEXT, `iconUrl` TEXT, `capsuleName` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TransActivity` (`capsuleId` TEXT, `id` TEXT NOT NULL, `layoutId` TEXT, `terminationCause` TEXT, `iconUrl` TEXT, `backgroundUrl` TEXT, `primary` TEXT, `secondary` TEXT, `messages` TEXT, `state` TEXT, `time` INTEGER NOT NULL, `expireTime` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `lastRefreshTIme` INTEGER NOT NULL, `requestId` TEXT, `capsuleName` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserCategory` (`categoryId` TEXT NOT NULL, `capsuleId` TEXT, PRIMARY KEY(`categoryId`))");
        // Section rows are keyed by id, locale and integer type together, so the same section id
        // may appear once per type within a locale.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Section` (`sectionId` TEXT NOT NULL, `name` TEXT, `iconUrl` TEXT, `lightIconUrl` TEXT, `darkIconUrl` TEXT, `selectedIconUrl` TEXT, `bixbyLocale` TEXT NOT NULL, `type` INTEGER NOT NULL, PRIMARY KEY(`sectionId`, `bixbyLocale`, `type`))");
        // The key order groupId, id, locale matches positions 1, 2 and 3 in the StaffPick
        // validation map.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StaffPick` (`groupId` TEXT NOT NULL, `id` TEXT NOT NULL, `title` TEXT, `capsuleSimpleList` TEXT, `bixbyLocale` TEXT NOT NULL, PRIMARY KEY(`groupId`, `id`, `bixbyLocale`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `EnabledCapsuleId` (`capsuleId` TEXT NOT NULL, `bixbyLocale` TEXT NOT NULL, PRIMARY KEY(`capsuleId`, `bixbyLocale`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RemovableCapsuleId` (`capsuleId` TEXT NOT NULL, `bixbyLocale` TEXT NOT NULL, PRIMARY KEY(`capsuleId`, `bixbyLocale`))");
        // Room's bookkeeping table holds the schema identity hash. It is not an entity table, so
        // it is never dropped by dropAllTables nor emptied by clearAllTables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps exactly one row, so rerunning after a
        // destructive rebuild overwrites the row rather than duplicating it. The stored hash must
        // equal the identity hash passed to RoomOpenHelper below, or opening fails Room's
        // integrity check.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3fb5ccb8664c071e36d3517ddb404305')");
      }

      // Used only for destructive migration. It drops the nine entity tables but leaves
      // room_master_table, whose single row createAllTables then replaces.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `CapsuleSimple`");
        _db.execSQL("DROP TABLE IF EXISTS `Preference`");
        _db.execSQL("DROP TABLE IF EXISTS `ProposalPreference`");
        _db.execSQL("DROP TABLE IF EXISTS `TransActivity`");
        _db.execSQL("DROP TABLE IF EXISTS `UserCategory`");
        _db.execSQL("DROP TABLE IF EXISTS `Section`");
        _db.execSQL("DROP TABLE IF EXISTS `StaffPick`");
        _db.execSQL("DROP TABLE IF EXISTS `EnabledCapsuleId`");
        _db.execSQL("DROP TABLE IF EXISTS `RemovableCapsuleId`");
        // The callback list from the builder may be null. Each registered callback is told that
        // all data was wiped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Called by RoomOpenHelper once createAllTables has built a fresh database, so registered
      // callbacks see the finished schema.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any create or migration step has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The base class reads mDatabase for its queries and transactions, so it must be set
        // before the tracker or the callbacks touch the database.
        mDatabase = _db;
        // Sets up change tracking on this connection for the tables listed in
        // createInvalidationTracker. Without this step, observers of those tables would not be
        // notified of writes.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Before migrations run, removes any triggers Room installed to keep full-text tables in
      // sync, so migration SQL is not tripped up by them. This schema declares no full-text table.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // No post-migration work is needed for this schema.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares each expected table description with what TableInfo.read finds in the file, table
      // by table, and returns at the first mismatch with a message showing both. RoomOpenHelper
      // throws on an invalid result, so a migration that leaves any column name, type, nullability
      // or key position different makes the open fail.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Column arguments are name, declared type, not-null flag, position in the primary key (0
        // means not in the key) and default value. The map size hint equals the 15 columns of this
        // table.
        final HashMap<String, TableInfo.Column> _columnsCapsuleSimple = new HashMap<String, TableInfo.Column>(15);
        // Position 2 makes the locale column the second column of the composite key, matching
        // PRIMARY KEY(capsuleId, locale) in createAllTables.
        _columnsCapsuleSimple.put("bixbyLocale", new TableInfo.Column("bixbyLocale", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCapsuleSimple.put("builtIn", new TableInfo.Column("builtIn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCapsuleSimple.put("mSupportedDeviceTypes", new TableInfo.Column("mSupportedDeviceTypes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCapsuleSimple.put("mSupportedDeviceSubtypes", new TableInfo.Column("mSupportedDeviceSubtypes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCapsuleSimple.put("enabled", new TableInfo.Column("enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCapsuleSimple.put("capsuleId", new TableInfo.Column("capsuleId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCapsuleSimple.put("capsuleName", new TableInfo.Column("capsuleName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCapsuleSimple.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCapsuleSimple.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCapsuleSimple.put("sections", new TableInfo.Column("sections", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Declared REAL and not null. A file where this column allows NULL fails validation even
        // if its data is identical.
        _columnsCapsuleSimple.put("starRating", new TableInfo.Column("starRating", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCapsuleSimple.put("utteranceList", new TableInfo.Column("utteranceList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCapsuleSimple.put("developer_developer_id", new TableInfo.Column("developer_developer_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCapsuleSimple.put("developer_developer_name", new TableInfo.Column("developer_developer_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCapsuleSimple.put("developer_developer_siteUrl", new TableInfo.Column("developer_developer_siteUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets declare no foreign keys and no created indices. An extra foreign key or index
        // on the file's table therefore makes the comparison unequal.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCapsuleSimple = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCapsuleSimple = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCapsuleSimple = new TableInfo("CapsuleSimple", _columnsCapsuleSimple, _foreignKeysCapsuleSimple, _indicesCapsuleSimple);
        // Reads the live column, foreign-key and index layout from the open file. A missing table
        // reads back with no columns and so compares unequal.
        final TableInfo _existingCapsuleSimple = TableInfo.read(_db, "CapsuleSimple");
        if (!_infoCapsuleSimple.equals(_existingCapsuleSimple)) {
          // The message names the table and its mapped entity class and prints both descriptions,
          // so the differing column can be located.
          return new RoomOpenHelper.ValidationResult(false, "CapsuleSimple(com.samsung.android.bixby.companion.repository.companionrepository.vo.common.CapsuleSimple).\n"
                  + " Expected:\n" + _infoCapsuleSimple + "\n"
                  + " Found:\n" + _existingCapsuleSimple);
        }
        // Preference has a single-column key on id, and timeStamp is its only other not-null
        // column.
        final HashMap<String, TableInfo.Column> _columnsPreference = new HashMap<String, TableInfo.Column>(7);
        _columnsPreference.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreference.put("group", new TableInfo.Column("group", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreference.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreference.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreference.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreference.put("actionList", new TableInfo.Column("actionList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreference.put("capsuleId", new TableInfo.Column("capsuleId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPreference = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPreference = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPreference = new TableInfo("Preference", _columnsPreference, _foreignKeysPreference, _indicesPreference);
        final TableInfo _existingPreference = TableInfo.read(_db, "Preference");
        if (!_infoPreference.equals(_existingPreference)) {
          return new RoomOpenHelper.ValidationResult(false, "Preference(com.samsung.android.bixby.companion.repository.companionrepository.vo.user.Preference).\n"
                  + " Expected:\n" + _infoPreference + "\n"
                  + " Found:\n" + _existingPreference);
        }
        // ProposalPreference repeats Preference's seven columns and adds iconUrl and capsuleName,
        // giving 9 entries in all.
        final HashMap<String, TableInfo.Column> _columnsProposalPreference = new HashMap<String, TableInfo.Column>(9);
        _columnsProposalPreference.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProposalPreference.put("group", new TableInfo.Column("group", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProposalPreference.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProposalPreference.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProposalPreference.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProposalPreference.put("actionList", new TableInfo.Column("actionList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProposalPreference.put("capsuleId", new TableInfo.Column("capsuleId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProposalPreference.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProposalPreference.put("capsuleName", new TableInfo.Column("capsuleName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProposalPreference = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProposalPreference = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProposalPreference = new TableInfo("ProposalPreference", _columnsProposalPreference, _foreignKeysProposalPreference, _indicesProposalPreference);
        final TableInfo _existingProposalPreference = TableInfo.read(_db, "ProposalPreference");
        if (!_infoProposalPreference.equals(_existingProposalPreference)) {
          return new RoomOpenHelper.ValidationResult(false, "ProposalPreference(com.samsung.android.bixby.companion.repository.companionrepository.vo.user.ProposalPreference).\n"
                  + " Expected:\n" + _infoProposalPreference + "\n"
                  + " Found:\n" + _existingProposalPreference);
        }
        // TransActivity is keyed on id alone, and its four time columns are the only other
        // not-null fields. Matching is by exact name, so the spelling lastRefreshTIme must stay as
        // it is in both the CREATE statement and this map.
        final HashMap<String, TableInfo.Column> _columnsTransActivity = new HashMap<String, TableInfo.Column>(16);
        _columnsTransActivity.put("capsuleId", new TableInfo.Column("capsuleId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransActivity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransActivity.put("layoutId", new TableInfo.Column("layoutId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransActivity.put("terminationCause", new TableInfo.Column("terminationCause", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransActivity.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransActivity.put("backgroundUrl", new TableInfo.Column("backgroundUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransActivity.put("primary", new TableInfo.Column("primary", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransActivity.put("secondary", new TableInfo.Column("secondary", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransActivity.put("messages", new TableInfo.Column("messages", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransActivity.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransActivity.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransActivity.put("expireTime", new TableInfo.Column("expireTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransActivity.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransActivity.put("lastRefreshTIme", new TableInfo.Column("lastRefreshTIme", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransActivity.put("requestId", new TableInfo.Column("requestId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransActivity.put("capsuleName", new TableInfo.Column("capsuleName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTransActivity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTransActivity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTransActivity = new TableInfo("TransActivity", _columnsTransActivity, _foreignKeysTransActivity, _indicesTransActivity);
        final TableInfo _existingTransActivity = TableInfo.read(_db, "TransActivity");
        if (!_infoTransActivity.equals(_existingTransActivity)) {
          return new RoomOpenHelper.ValidationResult(false, "TransActivity(com.samsung.android.bixby.companion.repository.companionrepository.vo.activity.TransActivity).\n"
                  + " Expected:\n" + _infoTransActivity + "\n"
                  + " Found:\n" + _existingTransActivity);
        }
        // UserCategory is keyed on categoryId alone, so each category holds at most one row with
        // one nullable capsuleId.
        final HashMap<String, TableInfo.Column> _columnsUserCategory = new HashMap<String, TableInfo.Column>(2);
        _columnsUserCategory.put("categoryId", new TableInfo.Column("categoryId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCategory.put("capsuleId", new TableInfo.Column("capsuleId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserCategory = new TableInfo("UserCategory", _columnsUserCategory, _foreignKeysUserCategory, _indicesUserCategory);
        final TableInfo _existingUserCategory = TableInfo.read(_db, "UserCategory");
        if (!_infoUserCategory.equals(_existingUserCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "UserCategory(com.samsung.android.bixby.companion.repository.companionrepository.vo.user.UserCategory).\n"
                  + " Expected:\n" + _infoUserCategory + "\n"
                  + " Found:\n" + _existingUserCategory);
        }
        // Positions 1, 2 and 3 place sectionId, the locale and type into the key in that order,
        // matching the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsSection = new HashMap<String, TableInfo.Column>(8);
        _columnsSection.put("sectionId", new TableInfo.Column("sectionId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSection.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSection.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSection.put("lightIconUrl", new TableInfo.Column("lightIconUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSection.put("darkIconUrl", new TableInfo.Column("darkIconUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSection.put("selectedIconUrl", new TableInfo.Column("selectedIconUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSection.put("bixbyLocale", new TableInfo.Column("bixbyLocale", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSection.put("type", new TableInfo.Column("type", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSection = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSection = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSection = new TableInfo("Section", _columnsSection, _foreignKeysSection, _indicesSection);
        final TableInfo _existingSection = TableInfo.read(_db, "Section");
        if (!_infoSection.equals(_existingSection)) {
          return new RoomOpenHelper.ValidationResult(false, "Section(com.samsung.android.bixby.companion.repository.companionrepository.vo.common.Section).\n"
                  + " Expected:\n" + _infoSection + "\n"
                  + " Found:\n" + _existingSection);
        }
        // groupId, id and the locale take key positions 1, 2 and 3. title and capsuleSimpleList
        // are nullable text.
        final HashMap<String, TableInfo.Column> _columnsStaffPick = new HashMap<String, TableInfo.Column>(5);
        _columnsStaffPick.put("groupId", new TableInfo.Column("groupId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPick.put("id", new TableInfo.Column("id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPick.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPick.put("capsuleSimpleList", new TableInfo.Column("capsuleSimpleList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPick.put("bixbyLocale", new TableInfo.Column("bixbyLocale", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStaffPick = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStaffPick = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStaffPick = new TableInfo("StaffPick", _columnsStaffPick, _foreignKeysStaffPick, _indicesStaffPick);
        final TableInfo _existingStaffPick = TableInfo.read(_db, "StaffPick");
        if (!_infoStaffPick.equals(_existingStaffPick)) {
          return new RoomOpenHelper.ValidationResult(false, "StaffPick(com.samsung.android.bixby.companion.repository.companionrepository.vo.service.StaffPick).\n"
                  + " Expected:\n" + _infoStaffPick + "\n"
                  + " Found:\n" + _existingStaffPick);
        }
        // EnabledCapsuleId and RemovableCapsuleId share the same two-column layout and key,
        // differing only in table name and entity class.
        final HashMap<String, TableInfo.Column> _columnsEnabledCapsuleId = new HashMap<String, TableInfo.Column>(2);
        _columnsEnabledCapsuleId.put("capsuleId", new TableInfo.Column("capsuleId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnabledCapsuleId.put("bixbyLocale", new TableInfo.Column("bixbyLocale", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEnabledCapsuleId = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEnabledCapsuleId = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEnabledCapsuleId = new TableInfo("EnabledCapsuleId", _columnsEnabledCapsuleId, _foreignKeysEnabledCapsuleId, _indicesEnabledCapsuleId);
        final TableInfo _existingEnabledCapsuleId = TableInfo.read(_db, "EnabledCapsuleId");
        if (!_infoEnabledCapsuleId.equals(_existingEnabledCapsuleId)) {
          return new RoomOpenHelper.ValidationResult(false, "EnabledCapsuleId(com.samsung.android.bixby.companion.repository.companionrepository.vo.common.EnabledCapsuleId).\n"
                  + " Expected:\n" + _infoEnabledCapsuleId + "\n"
                  + " Found:\n" + _existingEnabledCapsuleId);
        }
        final HashMap<String, TableInfo.Column> _columnsRemovableCapsuleId = new HashMap<String, TableInfo.Column>(2);
        _columnsRemovableCapsuleId.put("capsuleId", new TableInfo.Column("capsuleId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemovableCapsuleId.put("bixbyLocale", new TableInfo.Column("bixbyLocale", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRemovableCapsuleId = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRemovableCapsuleId = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRemovableCapsuleId = new TableInfo("RemovableCapsuleId", _columnsRemovableCapsuleId, _foreignKeysRemovableCapsuleId, _indicesRemovableCapsuleId);
        final TableInfo _existingRemovableCapsuleId = TableInfo.read(_db, "RemovableCapsuleId");
        if (!_infoRemovableCapsuleId.equals(_existingRemovableCapsuleId)) {
          return new RoomOpenHelper.ValidationResult(false, "RemovableCapsuleId(com.samsung.android.bixby.companion.repository.companionrepository.vo.common.RemovableCapsuleId).\n"
                  + " Expected:\n" + _infoRemovableCapsuleId + "\n"
                  + " Found:\n" + _existingRemovableCapsuleId);
        }
        // Reached only when all nine tables match their expected descriptions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "3fb5ccb8664c071e36d3517ddb404305", "8cd0c5d2f7c1f6c2d6719f0484b0187c");
    // The database name comes from the configuration. SupportSQLiteOpenHelper treats a null name
    // as an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory in the configuration chooses the SQLite implementation. The file is opened, and
    // the callback above runs, only when a database is first requested from the helper.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists the tables whose writes Room tracks so that observed queries rerun. There are no shadow
  // full-text tables and no views, so both maps are empty; the table names must match the created
  // tables exactly.
  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "CapsuleSimple","Preference","ProposalPreference","TransActivity","UserCategory","Section","StaffPick","EnabledCapsuleId","RemovableCapsuleId");
  }

  // Deletes every row from the nine entity tables in one transaction, keeping the schema and
  // room_master_table.
  @Override
  public void clearAllTables() {
    // Throws if called on the main thread unless main-thread queries were allowed, because the
    // deletes and the VACUUM can block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Goes through the base class's transaction methods rather than _db's own, so the base
      // class's transaction handling and invalidation tracking see the change.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `CapsuleSimple`");
      _db.execSQL("DELETE FROM `Preference`");
      _db.execSQL("DELETE FROM `ProposalPreference`");
      _db.execSQL("DELETE FROM `TransActivity`");
      _db.execSQL("DELETE FROM `UserCategory`");
      _db.execSQL("DELETE FROM `Section`");
      _db.execSQL("DELETE FROM `StaffPick`");
      _db.execSQL("DELETE FROM `EnabledCapsuleId`");
      _db.execSQL("DELETE FROM `RemovableCapsuleId`");
      // Marked successful only after every delete has run. If any delete throws, endTransaction
      // rolls all of them back.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even after a failure. A full checkpoint copies write-ahead log pages into the main
      // file so the VACUUM that follows works on current data, and the result cursor is closed at
      // once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction. If the caller had an outer transaction open,
      // endTransaction leaves it active, and compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation reports, so Room can check
  // that the builder supplied them. Five DAOs are mapped, matching the five getters below.
  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ServiceDao.class, ServiceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PreferenceDao.class, PreferenceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProposalPreferenceDao.class, ProposalPreferenceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SectionDao.class, SectionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserCategoryDao.class, UserCategoryDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are needed, so the returned set is empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns an empty list because no automatic migrations are defined. Upgrades therefore depend
  // on migrations supplied in the configuration or on destructive fallback.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return new ArrayList<Migration>();
  }

  // Double-checked lazy creation: the unsynchronized read serves the common case, and the recheck
  // under the lock on this instance stops two racing threads from each building a DAO. The four
  // getters that follow use the same pattern.
  @Override
  public ServiceDao serviceDao() {
    if (_serviceDao != null) {
      return _serviceDao;
    } else {
      synchronized(this) {
        if(_serviceDao == null) {
          // The DAO receives this database, through which it runs its queries and transactions.
          _serviceDao = new ServiceDao_Impl(this);
        }
        return _serviceDao;
      }
    }
  }

  // Same once-per-instance creation as serviceDao, for the Preference table's DAO.
  @Override
  public PreferenceDao preferenceDao() {
    if (_preferenceDao != null) {
      return _preferenceDao;
    } else {
      synchronized(this) {
        if(_preferenceDao == null) {
          _preferenceDao = new PreferenceDao_Impl(this);
        }
        return _preferenceDao;
      }
    }
  }

  @Override
  public ProposalPreferenceDao proposalPreferenceDao() {
    if (_proposalPreferenceDao != null) {
      return _proposalPreferenceDao;
    } else {
      synchronized(this) {
        if(_proposalPreferenceDao == null) {
          _proposalPreferenceDao = new ProposalPreferenceDao_Impl(this);
        }
        return _proposalPreferenceDao;
      }
    }
  }

  // Same once-per-instance creation as serviceDao, for the Section DAO.
  @Override
  public SectionDao sectionDao() {
    if (_sectionDao != null) {
      return _sectionDao;
    } else {
      synchronized(this) {
        if(_sectionDao == null) {
          _sectionDao = new SectionDao_Impl(this);
        }
        return _sectionDao;
      }
    }
  }

  // Same once-per-instance creation as serviceDao, for the UserCategory DAO.
  @Override
  public UserCategoryDao userCategoryDao() {
    if (_userCategoryDao != null) {
      return _userCategoryDao;
    } else {
      synchronized(this) {
        if(_userCategoryDao == null) {
          _userCategoryDao = new UserCategoryDao_Impl(this);
        }
        return _userCategoryDao;
      }
    }
  }
}
