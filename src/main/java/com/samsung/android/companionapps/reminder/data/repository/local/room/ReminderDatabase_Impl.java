/*
 * Defines and opens a local SQLite schema of six tables, tracks their changes, and hands out one
 * data-access object per table. `reminder` is the parent table: `text`, `card_data` and
 * `attached_file` point to its `uuid` through `reminder_uuid` with cascading deletes, while
 * `space_category` and `condition_preset` stand alone. The open delegate built in
 * `createOpenDelegate` supplies the table-creation SQL, turns on foreign keys on each open, and
 * checks an existing file against the expected column, index and foreign-key layout. The
 * invalidation tracker, `clearAllTables` and the creation SQL all name the same six tables, so
 * adding or renaming a table means updating every one of those lists together. Each DAO accessor
 * builds its object lazily, at most once per database instance, under a lock on this object.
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
import com.samsung.android.companionapps.reminder.data.repository.local.room.dao.AttachedFileDao_ReminderDatabase_Impl;
import com.samsung.android.companionapps.reminder.data.repository.local.room.dao.CardDataDao;
import com.samsung.android.companionapps.reminder.data.repository.local.room.dao.CardDataDao_ReminderDatabase_Impl;
import com.samsung.android.companionapps.reminder.data.repository.local.room.dao.ConditionPresetDao;
import com.samsung.android.companionapps.reminder.data.repository.local.room.dao.ConditionPresetDao_Impl;
import com.samsung.android.companionapps.reminder.data.repository.local.room.dao.ReminderDao;
import com.samsung.android.companionapps.reminder.data.repository.local.room.dao.ReminderDao_ReminderDatabase_Impl;
import com.samsung.android.companionapps.reminder.data.repository.local.room.dao.SpaceCategoryDao;
import com.samsung.android.companionapps.reminder.data.repository.local.room.dao.SpaceCategoryDao_ReminderDatabase_Impl;
import com.samsung.android.companionapps.reminder.data.repository.local.room.dao.TextDao;
import com.samsung.android.companionapps.reminder.data.repository.local.room.dao.TextDao_ReminderDatabase_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database class that the persistence library instantiates. Every override below is a
 * callback the library invokes while opening, validating, clearing or observing the database, so
 * the methods have no required call order among themselves beyond what the library imposes.
 */
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class ReminderDatabase_Impl extends ReminderDatabase {
// Builds the delegate the library uses to create, open, migrate and verify the database file. A
// new delegate object is returned on each call, and it keeps no state of its own.
@Override
  @NonNull
  public RoomOpenDelegate createOpenDelegate() {
    // The constructor takes the schema version (51) and two identity hashes. The first hash string
    // is the same value that `createAllTables` writes into `room_master_table`, so the two
    // literals must change together or a newly created file would not match its own stored
    // identity.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(51, "da34de04c6eb3c24fb6a1d2459673647", "f161a963b838ef6e1ddf663df581cea4") {
      // Runs the DDL for a fresh file. `IF NOT EXISTS` makes each statement a no-op when the table
      // or index is already present, so a rerun on a partly built file does not fail on the parts
      // that exist.
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // Parent table. `_id` is the autoincrement row key, but the child tables link by `uuid`,
        // not `_id`. Both identifiers are NOT NULL. Every non-null column here must also appear
        // with `notNull` true in the `reminder` block of `onValidateSchema`, or validation rejects
        // the file.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `reminder` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `cloud_uuid` TEXT NOT NULL, `time_created` INTEGER NOT NULL, `last_modified_time` INTEGER NOT NULL, `item_status` INTEGER NOT NULL, `item_color` INTEGER NOT NULL, `main_image_name` TEXT, `main_image_type` INTEGER NOT NULL, `is_deleted_for_cloud` INTEGER NOT NULL, `is_cloud_synced` INTEGER NOT NULL, `is_dirty_for_cloud` INTEGER NOT NULL, `cloud_synced_account` TEXT, `event_type` INTEGER NOT NULL, `event_status` INTEGER NOT NULL, `alert_type` INTEGER NOT NULL, `notify_type` INTEGER NOT NULL, `repeat_type` INTEGER NOT NULL, `snooze_time` INTEGER NOT NULL, `notification_time` INTEGER NOT NULL, `time_dismissed` INTEGER NOT NULL, `remind_time` INTEGER NOT NULL, `alert_time` INTEGER NOT NULL, `rrule` TEXT, `transition_type` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `address` TEXT, `place_of_interest` TEXT, `locality` TEXT, `unified_profile_type` INTEGER NOT NULL, `unified_profile_name` TEXT, `radius` REAL NOT NULL, `occasion_key` TEXT, `occasion_type` INTEGER NOT NULL, `occasion_event_type` INTEGER NOT NULL, `occasion_name` TEXT, `occasion_info1` TEXT, `occasion_info2` TEXT, `occasion_info3` TEXT, `during_option_start_time` INTEGER NOT NULL, `during_option_end_time` INTEGER NOT NULL, `all_day_start_time` INTEGER NOT NULL, `all_day_end_time` INTEGER NOT NULL, `all_day` INTEGER NOT NULL, `all_day_next_start_time` INTEGER NOT NULL, `all_day_next_end_time` INTEGER NOT NULL, `all_day_rrule` TEXT, `all_day_snooze_time` INTEGER NOT NULL, `all_day_time_dismissed` INTEGER NOT NULL, `all_day_notification_time` INTEGER NOT NULL, `all_day_event_status` INTEGER NOT NULL, `all_day_notify_type` INTEGER NOT NULL, `group_id` TEXT, `is_dirty_for_group_share` INTEGER NOT NULL, `is_deleted_for_group_share` INTEGER NOT NULL, `space_id` TEXT, `group_type` INTEGER NOT NULL, `completed_time` INTEGER NOT NULL, `favorite` INTEGER NOT NULL, `weight` INTEGER NOT NULL, `is_synced` INTEGER NOT NULL, `is_deleted` INTEGER NOT NULL, `shared_item_id` TEXT, `creator_account` TEXT, `creator_name` TEXT, `modifier_account` TEXT, `modifier_name` TEXT, `server_created_time` INTEGER NOT NULL, `server_modified_time` INTEGER NOT NULL, `updatedTime` INTEGER NOT NULL, `alarm_dirty` INTEGER NOT NULL, `item_status_dirty` INTEGER NOT NULL)");
        // The unique index on `uuid` is required, not just an optimisation. SQLite only accepts a
        // foreign key whose parent columns are a primary key or carry a unique index, and the
        // three child tables reference `reminder(uuid)`. It also makes a second insert with an
        // existing `uuid` fail with a constraint error.
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_reminder_uuid` ON `reminder` (`uuid`)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `text` (`contentsType` INTEGER NOT NULL, `contentsTypeV2` INTEGER NOT NULL, `text` TEXT NOT NULL, `isChecked` INTEGER NOT NULL, `extra_info` TEXT, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reminder_uuid` TEXT NOT NULL, FOREIGN KEY(`reminder_uuid`) REFERENCES `reminder`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Non-unique, since one reminder can own many text rows. It serves lookups by reminder and
        // the child scan SQLite performs for the cascading delete.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_text_reminder_uuid` ON `text` (`reminder_uuid`)");
        // Same parent link and cascade rule as `text`. All five `dataN` columns and `image_base64`
        // are nullable, and only `app_card_type` and the key columns are required.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `card_data` (`app_card_type` INTEGER NOT NULL, `data1` TEXT, `data2` TEXT, `data3` TEXT, `data4` TEXT, `data5` TEXT, `image_base64` TEXT, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reminder_uuid` TEXT NOT NULL, FOREIGN KEY(`reminder_uuid`) REFERENCES `reminder`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Non-unique index on the foreign-key column, so many card rows can share one reminder.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_card_data_reminder_uuid` ON `card_data` (`reminder_uuid`)");
        // Same parent link and cascade rule as `text`. `original_image_path` and `local_position`
        // are mandatory, while `image_base64` may be NULL.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `attached_file` (`original_image_path` TEXT NOT NULL, `local_position` INTEGER NOT NULL, `image_base64` TEXT, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reminder_uuid` TEXT NOT NULL, FOREIGN KEY(`reminder_uuid`) REFERENCES `reminder`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Indexes the child key for per-reminder queries and for cascade deletes.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_attached_file_reminder_uuid` ON `attached_file` (`reminder_uuid`)");
        // Stand-alone table with no foreign key. `space_id` is NOT NULL here, while
        // `reminder.space_id` is a nullable TEXT column with no declared constraint between the
        // two tables.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `space_category` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `space_id` TEXT NOT NULL, `group_id` TEXT, `type` INTEGER NOT NULL, `name` TEXT, `color` INTEGER NOT NULL, `visible` INTEGER NOT NULL, `contents_update_time` INTEGER NOT NULL, `is_owned_by_me` INTEGER NOT NULL, `membersCount` INTEGER NOT NULL, `status` INTEGER NOT NULL, `extra_info` TEXT, `mod_timestamp` INTEGER NOT NULL, `order_index` INTEGER NOT NULL, `category_color` INTEGER NOT NULL, `is_deleted` INTEGER NOT NULL, `updatedTime` INTEGER NOT NULL, `icon_index` INTEGER NOT NULL, `pin` INTEGER NOT NULL, `is_deleted_for_cloud` INTEGER NOT NULL, `is_cloud_synced` INTEGER NOT NULL, `is_dirty_for_cloud` INTEGER NOT NULL)");
        // Unique on `space_id`, so inserting a second row with the same `space_id` fails with a
        // constraint error unless the insert uses a conflict strategy.
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_space_category_space_id` ON `space_category` (`space_id`)");
        // Stand-alone table. Its location and time-window columns repeat names used in `reminder`,
        // but no key connects the two tables.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `condition_preset` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `preset_type` INTEGER NOT NULL, `order_index` INTEGER NOT NULL, `time` TEXT, `transition_type` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `address` TEXT, `locality` TEXT, `place_of_interest` TEXT, `during_option_start_time` INTEGER NOT NULL, `during_option_end_time` INTEGER NOT NULL, `radius` REAL NOT NULL, `place_key` TEXT, `place_category` INTEGER NOT NULL, `checked` INTEGER NOT NULL)");
        // Non-unique index, so several presets may share an `order_index` value.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_condition_preset_order_index` ON `condition_preset` (`order_index`)");
        // Bookkeeping table the library reads to compare the stored identity hash with the one the
        // code expects.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // `INSERT OR REPLACE` on the fixed primary key 42 keeps exactly one row, so rerunning this
        // step overwrites the stored hash instead of adding a second row.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'da34de04c6eb3c24fb6a1d2459673647')");
      }

      // Drops the six schema tables. Their indexes go with them, as SQLite drops a table's indexes
      // along with the table. `room_master_table` is not dropped here.
      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `reminder`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `text`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `card_data`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `attached_file`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `space_category`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `condition_preset`");
      }

      // Nothing extra runs after the first creation of the tables.
      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      // Runs each time a connection to the database is opened.
      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        SQLite.execSQL(connection, "PRAGMA foreign_keys = ON");
        // Sets up the library's change tracking on this connection, which
        // `createInvalidationTracker` configures for the six tables.
        internalInitInvalidationTracker(connection);
      }

      // Runs before migrations are applied to an existing file.
      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        // Removes the library's full-text-search sync triggers before any migration step runs.
        DBUtil.dropFtsSyncTriggers(connection);
      }

      // No follow-up work after migrations.
      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      // Compares the live schema with the expected one, table by table, in the same order the
      // tables are created. It returns at the first mismatch with a message listing both the
      // expected and the found layout. It returns a valid result with a null message only when all
      // six tables match.
      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        // Initial capacity 73 equals the number of `reminder` columns put below. Each `Column`
        // gives name, SQL type, not-null flag, primary-key position (1 only for `_id`, 0 for the
        // rest), default value (none) and origin.
        final Map<String, TableInfo.Column> _columnsReminder = new HashMap<String, TableInfo.Column>(73);
        _columnsReminder.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminder.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminder.put("cloud_uuid", new TableInfo.Column("cloud_uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminder.put("time_created", new TableInfo.Column("time_created", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminder.put("last_modified_time", new TableInfo.Column("last_modified_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminder.put("item_status", new TableInfo.Column("item_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminder.put("item_color", new TableInfo.Column("item_color", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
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
        // `reminder` references no other table, so its expected foreign-key set is empty.
        final Set<TableInfo.ForeignKey> _foreignKeysReminder = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesReminder = new HashSet<TableInfo.Index>(1);
        // Must match the unique index created in `createAllTables`: same name, unique flag true,
        // column `uuid`, ascending order.
        _indicesReminder.add(new TableInfo.Index("index_reminder_uuid", true, Arrays.asList("uuid"), Arrays.asList("ASC")));
        // Bundles the expected columns, keys and indexes for one equality check against the file.
        final TableInfo _infoReminder = new TableInfo("reminder", _columnsReminder, _foreignKeysReminder, _indicesReminder);
        // Reads the actual structure of `reminder` from the open connection.
        final TableInfo _existingReminder = TableInfo.read(connection, "reminder");
        // Any difference in column name, type, nullability, key position, foreign key or index
        // makes this branch fail validation. For example, a file whose `main_image_name` were NOT
        // NULL would not match the expected `notNull` value of false.
        if (!_infoReminder.equals(_existingReminder)) {
          // The message names the table and the model class it maps to, followed by both layouts,
          // to help diagnose the mismatch.
          return new RoomOpenDelegate.ValidationResult(false, "reminder(com.samsung.android.companionapps.reminder.data.model.Reminder).\n"
                  + " Expected:\n" + _infoReminder + "\n"
                  + " Found:\n" + _existingReminder);
        }
        // Seven `text` columns. The order of the `put` calls does not matter, as columns are
        // matched by name through the map.
        final Map<String, TableInfo.Column> _columnsText = new HashMap<String, TableInfo.Column>(7);
        _columnsText.put("contentsType", new TableInfo.Column("contentsType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsText.put("contentsTypeV2", new TableInfo.Column("contentsTypeV2", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsText.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsText.put("isChecked", new TableInfo.Column("isChecked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsText.put("extra_info", new TableInfo.Column("extra_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsText.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsText.put("reminder_uuid", new TableInfo.Column("reminder_uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysText = new HashSet<TableInfo.ForeignKey>(1);
        // Arguments are the referenced table, the delete action, the update action, the local
        // columns and the referenced columns. They must mirror the FOREIGN KEY clause of the
        // `text` CREATE statement: `CASCADE` on delete, `NO ACTION` on update, `reminder_uuid` to
        // `uuid`.
        _foreignKeysText.add(new TableInfo.ForeignKey("reminder", "CASCADE", "NO ACTION", Arrays.asList("reminder_uuid"), Arrays.asList("uuid")));
        final Set<TableInfo.Index> _indicesText = new HashSet<TableInfo.Index>(1);
        // Non-unique index, matching `index_text_reminder_uuid` as created above.
        _indicesText.add(new TableInfo.Index("index_text_reminder_uuid", false, Arrays.asList("reminder_uuid"), Arrays.asList("ASC")));
        final TableInfo _infoText = new TableInfo("text", _columnsText, _foreignKeysText, _indicesText);
        final TableInfo _existingText = TableInfo.read(connection, "text");
        // A file whose `text` table lacks the foreign key or the cascade rule fails validation at
        // this point, even when all its columns match.
        if (!_infoText.equals(_existingText)) {
          return new RoomOpenDelegate.ValidationResult(false, "text(com.samsung.android.companionapps.reminder.data.model.Text).\n"
                  + " Expected:\n" + _infoText + "\n"
                  + " Found:\n" + _existingText);
        }
        // Nine `card_data` columns, of which only `app_card_type`, `_id` and `reminder_uuid` are
        // not-null.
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
        // Same parent link and actions as the `text` foreign key. Changing the cascade rule in the
        // CREATE statement without changing it here would make every new file fail validation.
        _foreignKeysCardData.add(new TableInfo.ForeignKey("reminder", "CASCADE", "NO ACTION", Arrays.asList("reminder_uuid"), Arrays.asList("uuid")));
        final Set<TableInfo.Index> _indicesCardData = new HashSet<TableInfo.Index>(1);
        // Non-unique, matching the index created on `card_data.reminder_uuid`.
        _indicesCardData.add(new TableInfo.Index("index_card_data_reminder_uuid", false, Arrays.asList("reminder_uuid"), Arrays.asList("ASC")));
        final TableInfo _infoCardData = new TableInfo("card_data", _columnsCardData, _foreignKeysCardData, _indicesCardData);
        final TableInfo _existingCardData = TableInfo.read(connection, "card_data");
        if (!_infoCardData.equals(_existingCardData)) {
          return new RoomOpenDelegate.ValidationResult(false, "card_data(com.samsung.android.companionapps.reminder.data.model.CardData).\n"
                  + " Expected:\n" + _infoCardData + "\n"
                  + " Found:\n" + _existingCardData);
        }
        // Five `attached_file` columns. `original_image_path` is not-null, matching the NOT NULL
        // in its CREATE statement.
        final Map<String, TableInfo.Column> _columnsAttachedFile = new HashMap<String, TableInfo.Column>(5);
        _columnsAttachedFile.put("original_image_path", new TableInfo.Column("original_image_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachedFile.put("local_position", new TableInfo.Column("local_position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachedFile.put("image_base64", new TableInfo.Column("image_base64", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachedFile.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachedFile.put("reminder_uuid", new TableInfo.Column("reminder_uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysAttachedFile = new HashSet<TableInfo.ForeignKey>(1);
        // Third child foreign key to `reminder(uuid)`, with cascade on delete and no action on
        // update.
        _foreignKeysAttachedFile.add(new TableInfo.ForeignKey("reminder", "CASCADE", "NO ACTION", Arrays.asList("reminder_uuid"), Arrays.asList("uuid")));
        final Set<TableInfo.Index> _indicesAttachedFile = new HashSet<TableInfo.Index>(1);
        // Expected non-unique index on the child key.
        _indicesAttachedFile.add(new TableInfo.Index("index_attached_file_reminder_uuid", false, Arrays.asList("reminder_uuid"), Arrays.asList("ASC")));
        final TableInfo _infoAttachedFile = new TableInfo("attached_file", _columnsAttachedFile, _foreignKeysAttachedFile, _indicesAttachedFile);
        final TableInfo _existingAttachedFile = TableInfo.read(connection, "attached_file");
        if (!_infoAttachedFile.equals(_existingAttachedFile)) {
          return new RoomOpenDelegate.ValidationResult(false, "attached_file(com.samsung.android.companionapps.reminder.data.model.AttachedFile).\n"
                  + " Expected:\n" + _infoAttachedFile + "\n"
                  + " Found:\n" + _existingAttachedFile);
        }
        // 22 `space_category` columns, the count used as the map's initial capacity.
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
        // No foreign keys are expected, matching the CREATE statement for this table.
        final Set<TableInfo.ForeignKey> _foreignKeysSpaceCategory = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesSpaceCategory = new HashSet<TableInfo.Index>(1);
        // The unique flag is true here. A file with a non-unique index of the same name would not
        // match.
        _indicesSpaceCategory.add(new TableInfo.Index("index_space_category_space_id", true, Arrays.asList("space_id"), Arrays.asList("ASC")));
        final TableInfo _infoSpaceCategory = new TableInfo("space_category", _columnsSpaceCategory, _foreignKeysSpaceCategory, _indicesSpaceCategory);
        final TableInfo _existingSpaceCategory = TableInfo.read(connection, "space_category");
        if (!_infoSpaceCategory.equals(_existingSpaceCategory)) {
          return new RoomOpenDelegate.ValidationResult(false, "space_category(com.samsung.android.companionapps.reminder.data.model.SpaceCategory).\n"
                  + " Expected:\n" + _infoSpaceCategory + "\n"
                  + " Found:\n" + _existingSpaceCategory);
        }
        // 16 `condition_preset` columns, including three REAL columns (`latitude`, `longitude`,
        // `radius`) declared NOT NULL.
        final Map<String, TableInfo.Column> _columnsConditionPreset = new HashMap<String, TableInfo.Column>(16);
        _columnsConditionPreset.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConditionPreset.put("preset_type", new TableInfo.Column("preset_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConditionPreset.put("order_index", new TableInfo.Column("order_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConditionPreset.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConditionPreset.put("transition_type", new TableInfo.Column("transition_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConditionPreset.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConditionPreset.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConditionPreset.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConditionPreset.put("locality", new TableInfo.Column("locality", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConditionPreset.put("place_of_interest", new TableInfo.Column("place_of_interest", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConditionPreset.put("during_option_start_time", new TableInfo.Column("during_option_start_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConditionPreset.put("during_option_end_time", new TableInfo.Column("during_option_end_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConditionPreset.put("radius", new TableInfo.Column("radius", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConditionPreset.put("place_key", new TableInfo.Column("place_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConditionPreset.put("place_category", new TableInfo.Column("place_category", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConditionPreset.put("checked", new TableInfo.Column("checked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty foreign-key set, as `condition_preset` links to no other table.
        final Set<TableInfo.ForeignKey> _foreignKeysConditionPreset = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesConditionPreset = new HashSet<TableInfo.Index>(1);
        // Unique flag false, matching the plain index on `order_index`.
        _indicesConditionPreset.add(new TableInfo.Index("index_condition_preset_order_index", false, Arrays.asList("order_index"), Arrays.asList("ASC")));
        final TableInfo _infoConditionPreset = new TableInfo("condition_preset", _columnsConditionPreset, _foreignKeysConditionPreset, _indicesConditionPreset);
        final TableInfo _existingConditionPreset = TableInfo.read(connection, "condition_preset");
        if (!_infoConditionPreset.equals(_existingConditionPreset)) {
          return new RoomOpenDelegate.ValidationResult(false, "condition_preset(com.samsung.android.companionapps.reminder.data.model.ConditionPreset).\n"
                  + " Expected:\n" + _infoConditionPreset + "\n"
                  + " Found:\n" + _existingConditionPreset);
        }
        // Reached only after all six comparisons matched.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    // The caller receives the delegate and decides when each callback runs.
    return _openDelegate;
  }

  // Tells the change-tracking component which tables to observe, so observers of any of the six
  // tables are notified when that table changes.
  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // No shadow-table mapping is supplied, and none of the six tables is a full-text-search table.
    final Map<String, String> shadowTablesMap = new HashMap<String, String>(0);
    // No views are declared, so no view has to be mapped to the tables beneath it.
    final Map<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    // This table list must stay in step with the tables created in `createAllTables`. A table
    // missing here would not notify its observers of changes.
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "reminder","text","card_data","attached_file","space_category","condition_preset");
  }

  // Deletes the rows of all six tables while keeping the schema.
  @Override
  public void clearAllTables() {
    // The `true` argument tells the library that the schema contains foreign keys, which it does
    // on the three child tables.
    super.performClear(true, "reminder", "text", "card_data", "attached_file", "space_category", "condition_preset");
  }

  // Returns a new empty list on each call, so no automatic migrations are offered for this schema.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // The map of specs passed in is not read.
    return new ArrayList<Migration>();
  }

  // No migration spec classes are required, so an empty set is returned.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Maps each DAO interface to the converter classes its implementation reports as required. The
  // library can then check that those converters were supplied when the database was built.
  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The list comes from the implementation class's static method, so no DAO instance is created
    // to build this map.
    _typeConvertersMap.put(ReminderDao.class, ReminderDao_ReminderDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(TextDao.class, TextDao_ReminderDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(CardDataDao.class, CardDataDao_ReminderDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(AttachedFileDao.class, AttachedFileDao_ReminderDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(SpaceCategoryDao.class, SpaceCategoryDao_ReminderDatabase_Impl.getRequiredConverters());
    // The pairing of interface and implementation class here must agree with the class that
    // `conditionPresetDao` constructs.
    _typeConvertersMap.put(ConditionPresetDao.class, ConditionPresetDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Each cached DAO field is `volatile`, so a thread that sees it as non-null on the unlocked fast
  // path also sees a fully constructed object. These fields are written only inside the
  // `synchronized` blocks of their accessors.
  private volatile ReminderDao _reminderDao;

  private volatile TextDao _textDao;

  private volatile CardDataDao _cardDataDao;

  private volatile AttachedFileDao _attachedFileDao;

  private volatile SpaceCategoryDao _spaceCategoryDao;

  private volatile ConditionPresetDao _conditionPresetDao;

  // Double-checked lazy creation. The first check skips the lock once the DAO exists. The second
  // check, under the lock on this database, stops two threads that both saw null from each
  // building a DAO. After the first call, every call on this instance returns the same object.
  @Override
  public ReminderDao reminderDao() {
    if (_reminderDao != null) {
      return _reminderDao;
    } else {
      synchronized(this) {
        if(_reminderDao == null) {
          // The DAO receives this database instance and is created here at most once.
          _reminderDao = new ReminderDao_ReminderDatabase_Impl(this);
        }
        // Returns inside the lock, so the value read is the one this block or an earlier locked
        // block assigned.
        return _reminderDao;
      }
    }
  }

  // Same lazy once-only creation as `reminderDao`, for the `text` table's DAO.
  @Override
  public TextDao textDao() {
    if (_textDao != null) {
      return _textDao;
    } else {
      synchronized(this) {
        if(_textDao == null) {
          // Constructed with this database, exactly once per instance.
          _textDao = new TextDao_ReminderDatabase_Impl(this);
        }
        return _textDao;
      }
    }
  }

  // Lazy accessor for the `card_data` DAO, with the same locking pattern.
  @Override
  public CardDataDao cardDataDao() {
    if (_cardDataDao != null) {
      return _cardDataDao;
    } else {
      synchronized(this) {
        if(_cardDataDao == null) {
          // Created once under the lock, then served through the volatile fast path.
          _cardDataDao = new CardDataDao_ReminderDatabase_Impl(this);
        }
        return _cardDataDao;
      }
    }
  }

  // Lazy accessor for the `attached_file` DAO.
  @Override
  public AttachedFileDao attachedFileDao() {
    if (_attachedFileDao != null) {
      return _attachedFileDao;
    } else {
      synchronized(this) {
        if(_attachedFileDao == null) {
          // Both checks must read the same field. Checking one field and assigning another would
          // break the once-only rule.
          _attachedFileDao = new AttachedFileDao_ReminderDatabase_Impl(this);
        }
        return _attachedFileDao;
      }
    }
  }

  // Lazy accessor for the `space_category` DAO.
  @Override
  public SpaceCategoryDao spaceCategoryDao() {
    if (_spaceCategoryDao != null) {
      return _spaceCategoryDao;
    } else {
      synchronized(this) {
        if(_spaceCategoryDao == null) {
          // The lock is this database object, which is shared with the other accessors, so only
          // one DAO is being created at a time.
          _spaceCategoryDao = new SpaceCategoryDao_ReminderDatabase_Impl(this);
        }
        return _spaceCategoryDao;
      }
    }
  }

  // Lazy accessor for the `condition_preset` DAO. It builds `ConditionPresetDao_Impl`, the same
  // class whose converters are registered in `getRequiredTypeConverters`.
  @Override
  public ConditionPresetDao conditionPresetDao() {
    if (_conditionPresetDao != null) {
      return _conditionPresetDao;
    } else {
      synchronized(this) {
        if(_conditionPresetDao == null) {
          // Created at most once for the lifetime of this database instance.
          _conditionPresetDao = new ConditionPresetDao_Impl(this);
        }
        return _conditionPresetDao;
      }
    }
  }
}
