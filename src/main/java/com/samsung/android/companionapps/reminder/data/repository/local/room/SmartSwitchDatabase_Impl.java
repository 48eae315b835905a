/*
 * Backs a Room database of five tables: `reminder`, three child tables (`text`, `card_data` and
 * `attached_file`) that point at a reminder by its `uuid`, and a standalone `space_category`
 * table. `createOpenDelegate` supplies the SQL that creates and drops the schema, the steps run
 * when a connection opens, and a check of the live schema against the expected one. Foreign-key
 * enforcement is switched on for each opened connection, which the cascading deletes of child rows
 * depend on. One instance of each DAO is built lazily under a lock and then shared. The same five
 * table names are repeated in the create, drop, clear, validation and invalidation-tracking code,
 * so a change to the schema has to be made in every one of those places.
 */
package com.samsung.android.companionapps.reminder.data.repository.local.room;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.samsung.android.companionapps.reminder.data.repository.local.room.dao.AttachedFileDao;
import com.samsung.android.companionapps.reminder.data.repository.local.room.dao.AttachedFileDao_SmartSwitchDatabase_Impl;
import com.samsung.android.companionapps.reminder.data.repository.local.room.dao.CardDataDao;
import com.samsung.android.companionapps.reminder.data.repository.local.room.dao.CardDataDao_SmartSwitchDatabase_Impl;
import com.samsung.android.companionapps.reminder.data.repository.local.room.dao.ReminderDao;
import com.samsung.android.companionapps.reminder.data.repository.local.room.dao.ReminderDao_SmartSwitchDatabase_Impl;
import com.samsung.android.companionapps.reminder.data.repository.local.room.dao.SpaceCategoryDao;
import com.samsung.android.companionapps.reminder.data.repository.local.room.dao.SpaceCategoryDao_SmartSwitchDatabase_Impl;
import com.samsung.android.companionapps.reminder.data.repository.local.room.dao.TextDao;
import com.samsung.android.companionapps.reminder.data.repository.local.room.dao.TextDao_SmartSwitchDatabase_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Final implementation of the abstract database class. Each DAO accessor returns one shared
 * instance per database object. Schema creation and validation live in the open delegate, which
 * this class builds on request.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SmartSwitchDatabase_Impl extends SmartSwitchDatabase {
  // Stays null until the first `attachedFileDao()` call. It is volatile so that the unlocked
  // fast-path read in the accessor sees a fully constructed DAO that another thread published.
  private volatile AttachedFileDao _attachedFileDao;

  // Lazily created by `cardDataDao()`. Volatile for the same double-checked locking reason as the
  // other DAO fields.
  private volatile CardDataDao _cardDataDao;

  // Lazily created by `reminderDao()`. It is null until that first call and is never reset
  // afterwards.
  private volatile ReminderDao _reminderDao;

  // Lazily created by `spaceCategoryDao()`, following the same null-then-set-once rule as the
  // other cached DAOs.
  private volatile SpaceCategoryDao _spaceCategoryDao;

  // Lazily created by `textDao()`. Once set, every later call returns this same instance.
  private volatile TextDao _textDao;

  // Builds the delegate that holds the schema version (1), the identity hash and a second hash
  // string. The first hash must be identical to the value written into `room_master_table` at the
  // end of `createAllTables`; if the two differ, a database created here would not match its own
  // recorded identity.
  @Override
  @NonNull
  public RoomOpenDelegate createOpenDelegate() {
    // A single anonymous delegate carries every schema hook. A fresh instance is built on each
    // call and returned without being cached.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(1, "36a857c2751c3b3c505a329e2b4229e9", "6bc221e36caeff6a85042bee2f9a129c") {
      // Runs against an empty database and creates the tables, their indices and the master row.
      // Each statement uses IF NOT EXISTS, so running it again over tables that already exist adds
      // nothing. `reminder` is created first because the three child tables declare foreign keys
      // that reference it.
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // None of the columns has a DEFAULT clause, so every insert must supply a value for each
        // NOT NULL column; only the TEXT columns without NOT NULL accept null. Latitude, longitude
        // and radius are REAL, and every other numeric column is INTEGER. `_id` is AUTOINCREMENT,
        // so a new row's id is always higher than any id the table has handed out before,
        // including ids of rows that were later deleted.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `reminder` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `cloud_uuid` TEXT NOT NULL, `time_created` INTEGER NOT NULL, `last_modified_time` INTEGER NOT NULL, `item_status` INTEGER NOT NULL, `item_color` INTEGER NOT NULL, `main_image_name` TEXT, `main_image_type` INTEGER NOT NULL, `is_deleted_for_cloud` INTEGER NOT NULL, `is_cloud_synced` INTEGER NOT NULL, `is_dirty_for_cloud` INTEGER NOT NULL, `cloud_synced_account` TEXT, `event_type` INTEGER NOT NULL, `event_status` INTEGER NOT NULL, `alert_type` INTEGER NOT NULL, `notify_type` INTEGER NOT NULL, `repeat_type` INTEGER NOT NULL, `snooze_time` INTEGER NOT NULL, `notification_time` INTEGER NOT NULL, `time_dismissed` INTEGER NOT NULL, `remind_time` INTEGER NOT NULL, `alert_time` INTEGER NOT NULL, `rrule` TEXT, `transition_type` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `address` TEXT, `place_of_interest` TEXT, `locality` TEXT, `unified_profile_type` INTEGER NOT NULL, `unified_profile_name` TEXT, `radius` REAL NOT NULL, `occasion_key` TEXT, `occasion_type` INTEGER NOT NULL, `occasion_event_type` INTEGER NOT NULL, `occasion_name` TEXT, `occasion_info1` TEXT, `occasion_info2` TEXT, `occasion_info3` TEXT, `during_option_start_time` INTEGER NOT NULL, `during_option_end_time` INTEGER NOT NULL, `all_day_start_time` INTEGER NOT NULL, `all_day_end_time` INTEGER NOT NULL, `all_day` INTEGER NOT NULL, `all_day_next_start_time` INTEGER NOT NULL, `all_day_next_end_time` INTEGER NOT NULL, `all_day_rrule` TEXT, `all_day_snooze_time` INTEGER NOT NULL, `all_day_time_dismissed` INTEGER NOT NULL, `all_day_notification_time` INTEGER NOT NULL, `all_day_event_status` INTEGER NOT NULL, `all_day_notify_type` INTEGER NOT NULL, `group_id` TEXT, `is_dirty_for_group_share` INTEGER NOT NULL, `is_deleted_for_group_share` INTEGER NOT NULL, `space_id` TEXT, `group_type` INTEGER NOT NULL, `completed_time` INTEGER NOT NULL, `favorite` INTEGER NOT NULL, `weight` INTEGER NOT NULL, `is_synced` INTEGER NOT NULL, `is_deleted` INTEGER NOT NULL, `shared_item_id` TEXT, `creator_account` TEXT, `creator_name` TEXT, `modifier_account` TEXT, `modifier_name` TEXT, `server_created_time` INTEGER NOT NULL, `server_modified_time` INTEGER NOT NULL, `updatedTime` INTEGER NOT NULL, `alarm_dirty` INTEGER NOT NULL, `item_status_dirty` INTEGER NOT NULL)");
        // This unique index is required because child rows reference `reminder(uuid)`, and SQLite
        // only accepts a foreign key whose parent column is the primary key or has a unique index.
        // It also makes a second row with an existing `uuid` fail with a constraint error.
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_reminder_uuid` ON `reminder` (`uuid`)");
        // Each `text` row belongs to one reminder through `reminder_uuid`. With ON DELETE CASCADE,
        // deleting a reminder removes its text rows. With ON UPDATE NO ACTION, changing the `uuid`
        // of a reminder that still has text rows fails. Both rules apply only while foreign keys
        // are enabled, which `onOpen` does.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `text` (`contentsType` TEXT NOT NULL, `contentsTypeV2` INTEGER NOT NULL, `text` TEXT NOT NULL, `isChecked` INTEGER NOT NULL, `extra_info` TEXT, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reminder_uuid` TEXT NOT NULL, FOREIGN KEY(`reminder_uuid`) REFERENCES `reminder`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // A non-unique index, so one reminder may have many text rows. It serves lookups by
        // reminder and the child search SQLite performs during cascading deletes.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_text_reminder_uuid` ON `text` (`reminder_uuid`)");
        // Card rows use the same cascade and update rules toward `reminder` as `text` does.
        // `app_card_type` is the only NOT NULL column apart from the key and the reminder link;
        // `data1` to `data5` and `image_base64` may be null.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `card_data` (`app_card_type` INTEGER NOT NULL, `data1` TEXT, `data2` TEXT, `data3` TEXT, `data4` TEXT, `data5` TEXT, `image_base64` TEXT, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reminder_uuid` TEXT NOT NULL, FOREIGN KEY(`reminder_uuid`) REFERENCES `reminder`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // A non-unique index on the link column, so many card rows can hang off one reminder
        // without a full scan on lookup or cascade.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_card_data_reminder_uuid` ON `card_data` (`reminder_uuid`)");
        // Attachment rows require `original_image_path` and `local_position`, while `image_base64`
        // may be null. They are removed together with their reminder through the cascade.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `attached_file` (`original_image_path` TEXT NOT NULL, `local_position` INTEGER NOT NULL, `image_base64` TEXT, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reminder_uuid` TEXT NOT NULL, FOREIGN KEY(`reminder_uuid`) REFERENCES `reminder`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Indexes the attachment link column. It is non-unique because one reminder can carry
        // several attachments.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_attached_file_reminder_uuid` ON `attached_file` (`reminder_uuid`)");
        // `space_category` declares no foreign key. The `space_id` column in `reminder` is plain
        // nullable TEXT with no declared link here, so the database enforces no relationship
        // between the two tables.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `space_category` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `space_id` TEXT NOT NULL, `group_id` TEXT, `type` INTEGER NOT NULL, `name` TEXT, `color` INTEGER NOT NULL, `visible` INTEGER NOT NULL, `contents_update_time` INTEGER NOT NULL, `is_owned_by_me` INTEGER NOT NULL, `membersCount` INTEGER NOT NULL, `status` INTEGER NOT NULL, `extra_info` TEXT, `mod_timestamp` INTEGER NOT NULL, `order_index` INTEGER NOT NULL, `category_color` INTEGER NOT NULL, `is_deleted` INTEGER NOT NULL, `updatedTime` INTEGER NOT NULL, `icon_index` INTEGER NOT NULL, `pin` INTEGER NOT NULL, `is_deleted_for_cloud` INTEGER NOT NULL, `is_cloud_synced` INTEGER NOT NULL, `is_dirty_for_cloud` INTEGER NOT NULL)");
        // Unique index on `space_id`, so at most one category row exists per space id and
        // inserting a duplicate fails with a constraint error.
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_space_category_space_id` ON `space_category` (`space_id`)");
        // Room's bookkeeping table holding the recorded schema identity. It sits apart from the
        // entity tables: neither `dropAllTables` nor `clearAllTables` touches it.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE under a fixed primary key keeps a single row in this table. Rerunning
        // creation overwrites that row instead of adding a second one.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '36a857c2751c3b3c505a329e2b4229e9')");
      }

      // Removes the five entity tables. `room_master_table` is left in place, and its row is
      // overwritten the next time `createAllTables` runs.
      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // Every statement uses IF EXISTS, so the drop succeeds even when some or all of the tables
        // are already gone.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `reminder`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `text`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `card_data`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `attached_file`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `space_category`");
      }

      // Runs no extra statements once the tables have been created, so a new database starts with
      // no seeded rows.
      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      // Runs each time a connection is opened.
      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        SQLite.execSQL(connection, "PRAGMA foreign_keys = ON");
        // Hands the opened connection to the invalidation tracker so that later writes to the
        // tracked tables can be reported to observers.
        internalInitInvalidationTracker(connection);
      }

      // Runs before any migration code touches the schema.
      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        // Clears FTS synchronisation triggers so that the migration steps are not affected by
        // them.
        DBUtil.dropFtsSyncTriggers(connection);
      }

      // Performs no work after migrations complete.
      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      // Checks the on-disk schema against the schema expected here, one table at a time in the
      // order `reminder`, `text`, `card_data`, `attached_file`, `space_category`. It returns a
      // failed result on the first table that differs, and the later tables are then not checked.
      // A success result comes back only when all five tables match.
      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        // Expected columns, keyed by name so that the order of the puts does not matter. The
        // capacity of 73 equals the number of columns put below, but it is only a starting size,
        // not a limit. Every entry must stay in step with the CREATE statement for `reminder`;
        // adding a column to one place but not the other makes validation fail on the next open.
        final Map<String, TableInfo.Column> _columnsReminder = new HashMap<String, TableInfo.Column>(73);
        // The Column arguments are the name, the SQL type, the not-null flag, the primary-key
        // position, the default value and the origin. `_id` is the only column with primary-key
        // position 1; all the others pass 0. Every default is null because the CREATE statement
        // declares no DEFAULT clauses.
        _columnsReminder.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminder.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminder.put("cloud_uuid", new TableInfo.Column("cloud_uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminder.put("time_created", new TableInfo.Column("time_created", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminder.put("last_modified_time", new TableInfo.Column("last_modified_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminder.put("item_status", new TableInfo.Column("item_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminder.put("item_color", new TableInfo.Column("item_color", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Not-null is false here, matching the missing NOT NULL on `main_image_name` in the CREATE
        // statement. Nullable entries across the map follow this same pattern.
        _columnsReminder.put("main_image_name", new TableInfo.Column("main_image_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminder.put("main_image_type", new TableInfo.Column("main_image_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminder.put("is_deleted_for_cloud", new TableInfo.Column("is_deleted_for_cloud", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminder.put("is_cloud_synced", new TableInfo.Column("is_cloud_synced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminder.put("is_dirty_for_cloud", new TableInfo.Column("is_dirty_for_cloud", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminder.put("cloud_synced_account", new TableInfo.Column("cloud_synced_account", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminder.put("event_type", new TableInfo.Column("event_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminder.put("event_status", new TableInfo.Column("event_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminder.put("alert_type", new TableInfo.Column("alert_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminder.put("notify_type", new TableInfo.Column("notify_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminder.put("repeat_type", new TableInfo.Column("repeat_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminder.put("snooze_time", new TableInfo.Column("snooze_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminder.put("notification_time", new TableInfo.Column("notification_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminder.put("time_dismissed", new TableInfo.Column("time_dismissed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminder.put("remind_time", new TableInfo.Column("remind_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminder.put("alert_time", new TableInfo.Column("alert_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminder.put("rrule", new TableInfo.Column("rrule", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminder.put("transition_type", new TableInfo.Column("transition_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Latitude, longitude and radius expect the REAL type; describing one of them as INTEGER
        // would make validation fail against a table built by `createAllTables`.
        _columnsReminder.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminder.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminder.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminder.put("place_of_interest", new TableInfo.Column("place_of_interest", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminder.put("locality", new TableInfo.Column("locality", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminder.put("unified_profile_type", new TableInfo.Column("unified_profile_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminder.put("unified_profile_name", new TableInfo.Column("unified_profile_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminder.put("radius", new TableInfo.Column("radius", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminder.put("occasion_key", new TableInfo.Column("occasion_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminder.put("occasion_type", new TableInfo.Column("occasion_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminder.put("occasion_event_type", new TableInfo.Column("occasion_event_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminder.put("occasion_name", new TableInfo.Column("occasion_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminder.put("occasion_info1", new TableInfo.Column("occasion_info1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminder.put("occasion_info2", new TableInfo.Column("occasion_info2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminder.put("occasion_info3", new TableInfo.Column("occasion_info3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminder.put("during_option_start_time", new TableInfo.Column("during_option_start_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminder.put("during_option_end_time", new TableInfo.Column("during_option_end_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminder.put("all_day_start_time", new TableInfo.Column("all_day_start_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminder.put("all_day_end_time", new TableInfo.Column("all_day_end_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminder.put("all_day", new TableInfo.Column("all_day", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminder.put("all_day_next_start_time", new TableInfo.Column("all_day_next_start_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminder.put("all_day_next_end_time", new TableInfo.Column("all_day_next_end_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminder.put("all_day_rrule", new TableInfo.Column("all_day_rrule", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminder.put("all_day_snooze_time", new TableInfo.Column("all_day_snooze_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminder.put("all_day_time_dismissed", new TableInfo.Column("all_day_time_dismissed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminder.put("all_day_notification_time", new TableInfo.Column("all_day_notification_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminder.put("all_day_event_status", new TableInfo.Column("all_day_event_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminder.put("all_day_notify_type", new TableInfo.Column("all_day_notify_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminder.put("group_id", new TableInfo.Column("group_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminder.put("is_dirty_for_group_share", new TableInfo.Column("is_dirty_for_group_share", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminder.put("is_deleted_for_group_share", new TableInfo.Column("is_deleted_for_group_share", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminder.put("space_id", new TableInfo.Column("space_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminder.put("group_type", new TableInfo.Column("group_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminder.put("completed_time", new TableInfo.Column("completed_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminder.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminder.put("weight", new TableInfo.Column("weight", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminder.put("is_synced", new TableInfo.Column("is_synced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminder.put("is_deleted", new TableInfo.Column("is_deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminder.put("shared_item_id", new TableInfo.Column("shared_item_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminder.put("creator_account", new TableInfo.Column("creator_account", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminder.put("creator_name", new TableInfo.Column("creator_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminder.put("modifier_account", new TableInfo.Column("modifier_account", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminder.put("modifier_name", new TableInfo.Column("modifier_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminder.put("server_created_time", new TableInfo.Column("server_created_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminder.put("server_modified_time", new TableInfo.Column("server_modified_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminder.put("updatedTime", new TableInfo.Column("updatedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminder.put("alarm_dirty", new TableInfo.Column("alarm_dirty", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminder.put("item_status_dirty", new TableInfo.Column("item_status_dirty", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // `reminder` is only a parent table, so it is expected to declare no foreign keys of its
        // own.
        final Set<TableInfo.ForeignKey> _foreignKeysReminder = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesReminder = new HashSet<TableInfo.Index>(1);
        // Describes the unique `uuid` index with one ascending column. The name and the unique
        // flag must match the CREATE INDEX statement exactly.
        _indicesReminder.add(new TableInfo.Index("index_reminder_uuid", true, Arrays.asList("uuid"), Arrays.asList("ASC")));
        final TableInfo _infoReminder = new TableInfo("reminder", _columnsReminder, _foreignKeysReminder, _indicesReminder);
        // Reads the live definition of `reminder` from the connection so it can be compared with
        // the expected one.
        final TableInfo _existingReminder = TableInfo.read(connection, "reminder");
        // Any difference in columns, foreign keys or indices between the expected and found
        // definitions makes this comparison fail.
        if (!_infoReminder.equals(_existingReminder)) {
          // The message names the table and its model class and prints both the expected and the
          // found definitions, so the failure shows exactly which part differs.
          return new RoomOpenDelegate.ValidationResult(false, "reminder(com.samsung.android.companionapps.reminder.data.model.Reminder).\n"
                  + " Expected:\n" + _infoReminder + "\n"
                  + " Found:\n" + _existingReminder);
        }
        // Expects the seven `text` columns, with `_id` as the single primary key and `extra_info`
        // as the only nullable column.
        final Map<String, TableInfo.Column> _columnsText = new HashMap<String, TableInfo.Column>(7);
        _columnsText.put("contentsType", new TableInfo.Column("contentsType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsText.put("contentsTypeV2", new TableInfo.Column("contentsTypeV2", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsText.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsText.put("isChecked", new TableInfo.Column("isChecked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsText.put("extra_info", new TableInfo.Column("extra_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsText.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsText.put("reminder_uuid", new TableInfo.Column("reminder_uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysText = new HashSet<TableInfo.ForeignKey>(1);
        // The ForeignKey arguments are the parent table, the on-delete action, the on-update
        // action, the child columns and the parent columns. They mirror the clause in the `text`
        // CREATE statement: CASCADE on delete and NO ACTION on update.
        _foreignKeysText.add(new TableInfo.ForeignKey("reminder", "CASCADE", "NO ACTION", Arrays.asList("reminder_uuid"), Arrays.asList("uuid")));
        final Set<TableInfo.Index> _indicesText = new HashSet<TableInfo.Index>(1);
        // The false flag marks the link index as non-unique, matching the plain CREATE INDEX
        // statement for `text`.
        _indicesText.add(new TableInfo.Index("index_text_reminder_uuid", false, Arrays.asList("reminder_uuid"), Arrays.asList("ASC")));
        final TableInfo _infoText = new TableInfo("text", _columnsText, _foreignKeysText, _indicesText);
        final TableInfo _existingText = TableInfo.read(connection, "text");
        if (!_infoText.equals(_existingText)) {
          return new RoomOpenDelegate.ValidationResult(false, "text(com.samsung.android.companionapps.reminder.data.model.Text).\n"
                  + " Expected:\n" + _infoText + "\n"
                  + " Found:\n" + _existingText);
        }
        // Expects the nine `card_data` columns, of which only `app_card_type`, `_id` and
        // `reminder_uuid` are not null.
        final Map<String, TableInfo.Column> _columnsCardData = new HashMap<String, TableInfo.Column>(9);
        _columnsCardData.put("app_card_type", new TableInfo.Column("app_card_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardData.put("data1", new TableInfo.Column("data1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardData.put("data2", new TableInfo.Column("data2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardData.put("data3", new TableInfo.Column("data3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardData.put("data4", new TableInfo.Column("data4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardData.put("data5", new TableInfo.Column("data5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardData.put("image_base64", new TableInfo.Column("image_base64", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardData.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardData.put("reminder_uuid", new TableInfo.Column("reminder_uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysCardData = new HashSet<TableInfo.ForeignKey>(1);
        // The same cascade-on-delete link to `reminder(uuid)` that the card CREATE statement
        // declares.
        _foreignKeysCardData.add(new TableInfo.ForeignKey("reminder", "CASCADE", "NO ACTION", Arrays.asList("reminder_uuid"), Arrays.asList("uuid")));
        final Set<TableInfo.Index> _indicesCardData = new HashSet<TableInfo.Index>(1);
        _indicesCardData.add(new TableInfo.Index("index_card_data_reminder_uuid", false, Arrays.asList("reminder_uuid"), Arrays.asList("ASC")));
        final TableInfo _infoCardData = new TableInfo("card_data", _columnsCardData, _foreignKeysCardData, _indicesCardData);
        // Reads the live definition of `card_data` for the comparison that follows.
        final TableInfo _existingCardData = TableInfo.read(connection, "card_data");
        if (!_infoCardData.equals(_existingCardData)) {
          return new RoomOpenDelegate.ValidationResult(false, "card_data(com.samsung.android.companionapps.reminder.data.model.CardData).\n"
                  + " Expected:\n" + _infoCardData + "\n"
                  + " Found:\n" + _existingCardData);
        }
        // Expects five columns; `image_base64` is the only nullable one.
        final Map<String, TableInfo.Column> _columnsAttachedFile = new HashMap<String, TableInfo.Column>(5);
        _columnsAttachedFile.put("original_image_path", new TableInfo.Column("original_image_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachedFile.put("local_position", new TableInfo.Column("local_position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachedFile.put("image_base64", new TableInfo.Column("image_base64", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachedFile.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachedFile.put("reminder_uuid", new TableInfo.Column("reminder_uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysAttachedFile = new HashSet<TableInfo.ForeignKey>(1);
        // Mirrors the attachment table's foreign key: it cascades on delete and takes no action on
        // update.
        _foreignKeysAttachedFile.add(new TableInfo.ForeignKey("reminder", "CASCADE", "NO ACTION", Arrays.asList("reminder_uuid"), Arrays.asList("uuid")));
        final Set<TableInfo.Index> _indicesAttachedFile = new HashSet<TableInfo.Index>(1);
        _indicesAttachedFile.add(new TableInfo.Index("index_attached_file_reminder_uuid", false, Arrays.asList("reminder_uuid"), Arrays.asList("ASC")));
        final TableInfo _infoAttachedFile = new TableInfo("attached_file", _columnsAttachedFile, _foreignKeysAttachedFile, _indicesAttachedFile);
        // Reads the live `attached_file` definition for comparison.
        final TableInfo _existingAttachedFile = TableInfo.read(connection, "attached_file");
        if (!_infoAttachedFile.equals(_existingAttachedFile)) {
          return new RoomOpenDelegate.ValidationResult(false, "attached_file(com.samsung.android.companionapps.reminder.data.model.AttachedFile).\n"
                  + " Expected:\n" + _infoAttachedFile + "\n"
                  + " Found:\n" + _existingAttachedFile);
        }
        // Expects the 22 `space_category` columns; `group_id`, `name` and `extra_info` are the
        // only nullable ones.
        final Map<String, TableInfo.Column> _columnsSpaceCategory = new HashMap<String, TableInfo.Column>(22);
        _columnsSpaceCategory.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpaceCategory.put("space_id", new TableInfo.Column("space_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpaceCategory.put("group_id", new TableInfo.Column("group_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpaceCategory.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpaceCategory.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpaceCategory.put("color", new TableInfo.Column("color", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpaceCategory.put("visible", new TableInfo.Column("visible", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpaceCategory.put("contents_update_time", new TableInfo.Column("contents_update_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpaceCategory.put("is_owned_by_me", new TableInfo.Column("is_owned_by_me", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpaceCategory.put("membersCount", new TableInfo.Column("membersCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpaceCategory.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpaceCategory.put("extra_info", new TableInfo.Column("extra_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpaceCategory.put("mod_timestamp", new TableInfo.Column("mod_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpaceCategory.put("order_index", new TableInfo.Column("order_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpaceCategory.put("category_color", new TableInfo.Column("category_color", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpaceCategory.put("is_deleted", new TableInfo.Column("is_deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpaceCategory.put("updatedTime", new TableInfo.Column("updatedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpaceCategory.put("icon_index", new TableInfo.Column("icon_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpaceCategory.put("pin", new TableInfo.Column("pin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpaceCategory.put("is_deleted_for_cloud", new TableInfo.Column("is_deleted_for_cloud", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpaceCategory.put("is_cloud_synced", new TableInfo.Column("is_cloud_synced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpaceCategory.put("is_dirty_for_cloud", new TableInfo.Column("is_dirty_for_cloud", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // An empty set, because `space_category` declares no foreign keys.
        final Set<TableInfo.ForeignKey> _foreignKeysSpaceCategory = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesSpaceCategory = new HashSet<TableInfo.Index>(1);
        // The unique flag is true, matching the unique index on `space_id` in `createAllTables`.
        _indicesSpaceCategory.add(new TableInfo.Index("index_space_category_space_id", true, Arrays.asList("space_id"), Arrays.asList("ASC")));
        final TableInfo _infoSpaceCategory = new TableInfo("space_category", _columnsSpaceCategory, _foreignKeysSpaceCategory, _indicesSpaceCategory);
        final TableInfo _existingSpaceCategory = TableInfo.read(connection, "space_category");
        if (!_infoSpaceCategory.equals(_existingSpaceCategory)) {
          return new RoomOpenDelegate.ValidationResult(false, "space_category(com.samsung.android.companionapps.reminder.data.model.SpaceCategory).\n"
                  + " Expected:\n" + _infoSpaceCategory + "\n"
                  + " Found:\n" + _existingSpaceCategory);
        }
        // Reached only when all five tables matched; a null message marks success.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  // Uses double-checked locking. The unlocked volatile read returns quickly once the DAO exists.
  // The synchronized block re-checks, so that two threads racing on the first call still build
  // only one instance.
  @Override
  public AttachedFileDao attachedFileDao() {
    if (_attachedFileDao != null) {
      return _attachedFileDao;
    } else {
      // The lock is the database object itself, shared by all five accessors, so first-time
      // creation of different DAOs is also serialised.
      synchronized(this) {
        if(_attachedFileDao == null) {
          // The DAO receives this database, which it uses to run its queries.
          _attachedFileDao = new AttachedFileDao_SmartSwitchDatabase_Impl(this);
        }
        return _attachedFileDao;
      }
    }
  }

  // Same lazy single-instance pattern as the other accessors, applied to the card DAO.
  @Override
  public CardDataDao cardDataDao() {
    if (_cardDataDao != null) {
      return _cardDataDao;
    } else {
      synchronized(this) {
        if(_cardDataDao == null) {
          _cardDataDao = new CardDataDao_SmartSwitchDatabase_Impl(this);
        }
        return _cardDataDao;
      }
    }
  }

  // Deletes the rows of all five entity tables while leaving the tables themselves in place.
  @Override
  public void clearAllTables() {
    // `room_master_table` is not in the list, so the recorded identity hash survives a clear. The
    // parent `reminder` table is listed before its child tables.
    performClear(true, "reminder", "text", "card_data", "attached_file", "space_category");
  }

  // Builds the tracker that reports writes to observers. Only the tables named here can be
  // observed, so a newly added table must also be listed here for changes to it to be reported.
  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no shadow tables and defines no views.
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "reminder", "text", "card_data", "attached_file", "space_category");
  }

  // Returns a new empty list on each call, meaning no automatic migrations are registered. The
  // supplied specs map is not read.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Returns an empty set, since no automatic migration requires a spec class.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Maps each DAO interface to the converter classes its implementation reports as required, so
  // the converters each DAO needs can be looked up by DAO type. All five DAOs are entered even
  // though the map is a HashMap with no ordering.
  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ReminderDao.class, ReminderDao_SmartSwitchDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(TextDao.class, TextDao_SmartSwitchDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(CardDataDao.class, CardDataDao_SmartSwitchDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(AttachedFileDao.class, AttachedFileDao_SmartSwitchDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(SpaceCategoryDao.class, SpaceCategoryDao_SmartSwitchDatabase_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Lazily builds and caches the reminder DAO, locking on the database object only while the field
  // is still null.
  @Override
  public ReminderDao reminderDao() {
    if (_reminderDao != null) {
      return _reminderDao;
    } else {
      synchronized(this) {
        if(_reminderDao == null) {
          _reminderDao = new ReminderDao_SmartSwitchDatabase_Impl(this);
        }
        return _reminderDao;
      }
    }
  }

  // Same double-checked pattern for the category DAO. Once set, the field is never cleared.
  @Override
  public SpaceCategoryDao spaceCategoryDao() {
    if (_spaceCategoryDao != null) {
      return _spaceCategoryDao;
    } else {
      synchronized(this) {
        if(_spaceCategoryDao == null) {
          _spaceCategoryDao = new SpaceCategoryDao_SmartSwitchDatabase_Impl(this);
        }
        return _spaceCategoryDao;
      }
    }
  }

  // Same double-checked pattern for the text DAO: a volatile read first, then a locked re-check
  // and a one-time construction.
  @Override
  public TextDao textDao() {
    if (_textDao != null) {
      return _textDao;
    } else {
      synchronized(this) {
        if(_textDao == null) {
          _textDao = new TextDao_SmartSwitchDatabase_Impl(this);
        }
        return _textDao;
      }
    }
  }
}
