/*
 * Maps the reminder table of a Room database to Reminder objects and back, as the concrete DAO
 * behind ReminderDao. Each override hands a block to DBUtil.performBlocking on the RoomDatabase
 * kept in __db. Queries ask for a read-only connection without a transaction, while deletes,
 * updates, inserts and calls forwarded to ReminderDao's own bodies ask for a writable connection
 * inside one. Full-row reads look up every column's position by name once per statement and copy
 * each row into a new Reminder through setters. Inserts go through one insert adapter whose 73
 * bound values follow its SQL column list, and every statement prepared here is closed in a
 * finally block.
 */
package com.samsung.android.companionapps.reminder.data.repository.local.room.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.samsung.android.companionapps.reminder.data.model.Reminder;
import com.samsung.android.companionapps.reminder.data.model.SyncItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ReminderDao_SmartSwitchDatabase_Impl extends ReminderDao {
  // The database every override passes to DBUtil.performBlocking, which borrows a connection from
  // it for the length of one block. It is fixed in the constructor, so one DAO instance always
  // works on the same database.
  private final RoomDatabase __db;

  // The one insert adapter behind insert(Reminder), insert(List) and their static helpers
  // runInsertReminder and runInsertAllReminders, which reach this private field through the
  // instance passed to them. The anonymous subclass adds no fields of its own, only the SQL text
  // and the binding steps, so sharing it across calls carries no per-row state.
  private final EntityInsertAdapter<Reminder> __insertAdapterOfReminder;

  // Only stores the database and builds the adapter. No statement is prepared and no connection is
  // taken here, so constructing the DAO does no database work.
  public ReminderDao_SmartSwitchDatabase_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // EntityInsertAdapter supplies the insert and insertAndReturnId methods used further down.
    // They prepare the text from createQuery, call bind once per entity and step the statement, so
    // this subclass only decides which SQL runs and which value goes to which placeholder.
    this.__insertAdapterOfReminder = new EntityInsertAdapter<Reminder>() {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE means that a row colliding on the primary key or a unique column is deleted
        // and replaced by the new values, instead of the insert failing. The first value is
        // nullif(?, 0), so an id of 0 is stored as NULL. For an integer primary key this lets
        // SQLite choose a fresh row id, while a nonzero id such as 42 targets row 42 and
        // overwrites it if present. Columns and placeholders pair up by position, 73 of each,
        // matching bind's indexes 1 to 73.
        return "INSERT OR REPLACE INTO `reminder` (`_id`,`uuid`,`cloud_uuid`,`time_created`,`last_modified_time`,`item_status`,`item_color`,`main_image_name`,`main_image_type`,`is_deleted_for_cloud`,`is_cloud_synced`,`is_dirty_for_cloud`,`cloud_synced_account`,`event_type`,`event_status`,`alert_type`,`notify_type`,`repeat_type`,`snooze_time`,`notification_time`,`time_dismissed`,`remind_time`,`alert_time`,`rrule`,`transition_type`,`latitude`,`longitude`,`address`,`place_of_interest`,`locality`,`unified_profile_type`,`unified_profile_name`,`radius`,`occasion_key`,`occasion_type`,`occasion_event_type`,`occasion_name`,`occasion_info1`,`occasion_info2`,`occasion_info3`,`during_option_start_time`,`during_option_end_time`,`all_day_start_time`,`all_day_end_time`,`all_day`,`all_day_next_start_time`,`all_day_next_end_time`,`all_day_rrule`,`all_day_snooze_time`,`all_day_time_dismissed`,`all_day_notification_time`,`all_day_event_status`,`all_day_notify_type`,`group_id`,`is_dirty_for_group_share`,`is_deleted_for_group_share`,`space_id`,`group_type`,`completed_time`,`favorite`,`weight`,`is_synced`,`is_deleted`,`shared_item_id`,`creator_account`,`creator_name`,`modifier_account`,`modifier_name`,`server_created_time`,`server_modified_time`,`updatedTime`,`alarm_dirty`,`item_status_dirty`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Indexes are 1-based and follow the column list of createQuery exactly: 1 is _id, 2 uuid, 3
      // cloud_uuid and so on up to 73 item_status_dirty. A new column must be added at the same
      // position in the SQL column list, in the VALUES list and here, and every later index
      // shifted by one. Because of SQLite's flexible column typing, a misnumbered index usually
      // stores data in the wrong column without raising an error.
      @Override
      public void bind(@NonNull final SQLiteStatement statement, @NonNull final Reminder entity) {
        // The id goes in as a plain long, including 0. Turning 0 into NULL is done by nullif in
        // the SQL, so this line needs no special case for reminders that have no id yet.
        statement.bindLong(1, entity.getId());
        // Text fields are null-checked because bindText needs a non-null string, so a null uuid is
        // stored as SQL NULL. Such a row can never be found by the uuid = ? and uuid IN (...)
        // lookups in this class, since a comparison with NULL is never true. It still appears in
        // getAll and in the updatedTime queries.
        if (entity.getUuid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getUuid());
        }
        // cloud_uuid is stored beside uuid as its own nullable identifier. No query in this class
        // filters on it, so it only travels with full-row reads.
        if (entity.getCloudUuid() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getCloudUuid());
        }
        // Times are copied as longs with no unit conversion. The updatedTime queries compare the
        // stored value directly with the caller's number, so whatever unit the entity uses here is
        // the unit those callers must use too.
        statement.bindLong(4, entity.getCreatedTime());
        statement.bindLong(5, entity.getModifiedTime());
        // Status, colour and type values go through bindLong. Every reader casts these columns
        // back with (int), so only values that fit in an int come back unchanged.
        statement.bindLong(6, entity.getItemStatus());
        statement.bindLong(7, entity.getItemColor());
        // main_image_name may be NULL while main_image_type at index 9 is always a number, so a
        // reminder without an image still stores some type value rather than NULL.
        if (entity.getMainImageName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getMainImageName());
        }
        statement.bindLong(9, entity.getMainImageType());
        // The three cloud markers at 10 to 12 are stored as numbers, not booleans. They are read
        // back only as ints; the boolean conversions in getSyncItem apply to is_deleted and
        // is_synced, not to these.
        statement.bindLong(10, entity.getDeletedForCloud());
        statement.bindLong(11, entity.getCloudSynced());
        statement.bindLong(12, entity.getDirtyForCloud());
        if (entity.getCloudSyncedAccount() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getCloudSyncedAccount());
        }
        // The event, alert, notify and repeat kinds at 14 to 18 are copied as raw numbers. Nothing
        // in this class compares them or gives them meaning.
        statement.bindLong(14, entity.getEventType());
        statement.bindLong(15, entity.getEventStatus());
        statement.bindLong(16, entity.getAlertType());
        statement.bindLong(17, entity.getNotifyType());
        statement.bindLong(18, entity.getRepeatType());
        // The snooze, notification and dismissed times, and the remind and alert times after them,
        // store exactly what the getters return. The readers treat a NULL in these columns as 0,
        // so a stored 0 and a missing value look the same once read back.
        statement.bindLong(19, entity.getSnoozeTime());
        statement.bindLong(20, entity.getNotificationTime());
        statement.bindLong(21, entity.getDismissedTime());
        statement.bindLong(22, entity.getTimeAlarmRemindTime());
        statement.bindLong(23, entity.getTimeAlarmAlertTime());
        // The recurrence rule is stored as text as given, and a null rule becomes SQL NULL.
        // Nothing here parses or checks it.
        if (entity.getRrule() == null) {
          statement.bindNull(24);
        } else {
          statement.bindText(24, entity.getRrule());
        }
        // The location fields start here at 25 and run to 30. Radius, which belongs with them by
        // name, is bound later at 33 because that is its place in the SQL column list.
        statement.bindLong(25, entity.getLocationAlarmTransitionType());
        // Coordinates use bindDouble and the readers use getDouble. A value such as 37.5 is
        // therefore stored and read back as the same double, with no rounding to an integer.
        statement.bindDouble(26, entity.getLocationAlarmLatitude());
        statement.bindDouble(27, entity.getLocationAlarmLongitude());
        // Address, place of interest and locality are checked one by one. Any mix of present and
        // missing values is stored as given, each missing one as NULL.
        if (entity.getLocationAlarmAddress() == null) {
          statement.bindNull(28);
        } else {
          statement.bindText(28, entity.getLocationAlarmAddress());
        }
        if (entity.getLocationAlarmPlaceOfInterest() == null) {
          statement.bindNull(29);
        } else {
          statement.bindText(29, entity.getLocationAlarmPlaceOfInterest());
        }
        if (entity.getLocationAlarmLocality() == null) {
          statement.bindNull(30);
        } else {
          statement.bindText(30, entity.getLocationAlarmLocality());
        }
        // unified_profile_type is a number at 31 and its name a nullable text at 32. The two are
        // written independently of each other.
        statement.bindLong(31, entity.getUnifiedProfileType());
        if (entity.getUnifiedProfileName() == null) {
          statement.bindNull(32);
        } else {
          statement.bindText(32, entity.getUnifiedProfileName());
        }
        // Index 33 is radius. It sits after the unified profile fields because that is its
        // position in the column list, so the index follows the SQL text, not the grouping of the
        // getter names.
        statement.bindDouble(33, entity.getLocationAlarmRadius());
        // occasion_key is nullable text at 34, followed by the numeric occasion_type and
        // occasion_event_type at 35 and 36.
        if (entity.getOccasionKey() == null) {
          statement.bindNull(34);
        } else {
          statement.bindText(34, entity.getOccasionKey());
        }
        statement.bindLong(35, entity.getOccasionType());
        statement.bindLong(36, entity.getOccasionEventType());
        if (entity.getOccasionName() == null) {
          statement.bindNull(37);
        } else {
          statement.bindText(37, entity.getOccasionName());
        }
        // The three occasion_info columns are separate text slots filled in order at 38, 39 and
        // 40. Swapping two of these getters would swap the stored values with no error.
        if (entity.getOccasionInfo1() == null) {
          statement.bindNull(38);
        } else {
          statement.bindText(38, entity.getOccasionInfo1());
        }
        if (entity.getOccasionInfo2() == null) {
          statement.bindNull(39);
        } else {
          statement.bindText(39, entity.getOccasionInfo2());
        }
        if (entity.getOccasionInfo3() == null) {
          statement.bindNull(40);
        } else {
          statement.bindText(40, entity.getOccasionInfo3());
        }
        // The DurationOption getters feed columns named during_option_start_time and
        // during_option_end_time. The SQL column list, not the getter names, decides where a value
        // lands, so renaming either side must keep these at 41 and 42.
        statement.bindLong(41, entity.getDurationOptionStartTime());
        statement.bindLong(42, entity.getDurationOptionEndTime());
        // The all_day values from 43 to 53 mirror the single-time fields: start, end, next start
        // and next end, rule, snooze, dismissed, notification, status and notify type. Each is
        // written to its own column, and none is derived from another here.
        statement.bindLong(43, entity.getAllDayStartTime());
        statement.bindLong(44, entity.getAllDayEndTime());
        statement.bindLong(45, entity.getAllDay());
        statement.bindLong(46, entity.getAllDayNextStartTime());
        statement.bindLong(47, entity.getAllDayNextEndTime());
        if (entity.getAllDayRrule() == null) {
          statement.bindNull(48);
        } else {
          statement.bindText(48, entity.getAllDayRrule());
        }
        statement.bindLong(49, entity.getAllDaySnoozeTime());
        statement.bindLong(50, entity.getAllDayDismissedTime());
        statement.bindLong(51, entity.getAllDayNotificationTime());
        statement.bindLong(52, entity.getAllDayEventStatus());
        statement.bindLong(53, entity.getAllDayNotifyType());
        if (entity.getGroupId() == null) {
          statement.bindNull(54);
        } else {
          statement.bindText(54, entity.getGroupId());
        }
        // The group-share dirty and deleted markers at 55 and 56 are separate from the cloud
        // markers at 10 to 12 and from is_deleted at 63. Writing one set leaves the others as the
        // entity holds them.
        statement.bindLong(55, entity.getDirtyForGroupShare());
        statement.bindLong(56, entity.getDeletedForGroupShare());
        // space_id is the column that deleteRemindersByNodeId and getRemindersByNodeId match by
        // prefix. A null here keeps the row out of both, because NULL never satisfies LIKE.
        if (entity.getSpaceId() == null) {
          statement.bindNull(57);
        } else {
          statement.bindText(57, entity.getSpaceId());
        }
        statement.bindLong(58, entity.getGroupType());
        // completed_time is copied as a long. getCompletedItemCount counts by item_status and
        // is_deleted, so this time plays no part in that count.
        statement.bindLong(59, entity.getCompletedTime());
        statement.bindLong(60, entity.getFavorite());
        // weight is bound as a full long, and the readers keep it a long too, unlike the int-cast
        // status fields.
        statement.bindLong(61, entity.getWeight());
        // is_synced and is_deleted are the two flags that getSyncItem turns into booleans and that
        // deleteFromWatch and deleteFromPhone set. Replacing a row through OR REPLACE writes the
        // entity's values here, overwriting whatever an earlier soft delete stored in the replaced
        // row.
        statement.bindLong(62, entity.getSynced());
        statement.bindLong(63, entity.getDeleted());
        // getShareItemId feeds the column shared_item_id. As elsewhere, the index ties the two
        // together, not the names.
        if (entity.getShareItemId() == null) {
          statement.bindNull(64);
        } else {
          statement.bindText(64, entity.getShareItemId());
        }
        // Creator and modifier account and name are four separate nullable text columns at 65 to
        // 68. Each is written as NULL when its getter returns null.
        if (entity.getCreatorAccount() == null) {
          statement.bindNull(65);
        } else {
          statement.bindText(65, entity.getCreatorAccount());
        }
        if (entity.getCreatorName() == null) {
          statement.bindNull(66);
        } else {
          statement.bindText(66, entity.getCreatorName());
        }
        if (entity.getModifierAccount() == null) {
          statement.bindNull(67);
        } else {
          statement.bindText(67, entity.getModifierAccount());
        }
        if (entity.getModifierName() == null) {
          statement.bindNull(68);
        } else {
          statement.bindText(68, entity.getModifierName());
        }
        // The server created and modified times go to server_created_time and
        // server_modified_time. These are separate from time_created and last_modified_time at 4
        // and 5.
        statement.bindLong(69, entity.getGroupShareServerCreatedTime());
        statement.bindLong(70, entity.getGroupShareServerModifiedTime());
        // updatedTime is what getPureReminder(long), getChangedItemCount, getPureReminderWithLimit
        // and getSyncItem compare with their argument. A reminder inserted with an updatedTime at
        // or below a caller's last sync time will not appear in those results for that caller.
        statement.bindLong(71, entity.getUpdatedTime());
        // alarm_dirty and item_status_dirty close the list at 72 and 73. A column appended to the
        // SQL would take index 74 here and would need one more ? in VALUES as well.
        statement.bindLong(72, entity.getAlarmDirty());
        statement.bindLong(73, entity.getItemStatusDirty());
      }
    };
  }

  @Override
  public List<Reminder> getAll() {
    // The first flag marks the block read-only and the second asks for no transaction, which suits
    // a single SELECT. The whole table is loaded into one list at once, so memory use grows with
    // the row count. The cast restores the list type of the block's result.
    return (List<Reminder>) DBUtil.performBlocking(__db, true, false, _connection -> runGetAll(_connection));
  }

  /** Every reminder, read on the connection given. */
  public static List<Reminder> runGetAll(final SQLiteConnection _connection) {
    // With no WHERE and no ORDER BY, every row comes back in whatever order SQLite scans them,
    // including soft-deleted ones with is_deleted set. An empty table gives an empty list rather
    // than null.
    final String _sql = "SELECT * FROM reminder";
      // prepare runs before the try. If it throws, for example because the table is missing, there
      // is no statement to close and the exception goes straight to the caller.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Positions are found by column name once, before the loop, so the code does not depend on
        // the order SELECT * returns. getColumnIndexOrThrow throws if a name is missing from the
        // result. A table lacking any of these 73 columns therefore fails on the first call
        // instead of filling Reminders with wrong data.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
        final int _columnIndexOfUuid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uuid");
        final int _columnIndexOfCloudUuid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cloud_uuid");
        final int _columnIndexOfCreatedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time_created");
        final int _columnIndexOfModifiedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_modified_time");
        final int _columnIndexOfItemStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "item_status");
        final int _columnIndexOfItemColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "item_color");
        final int _columnIndexOfMainImageName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "main_image_name");
        final int _columnIndexOfMainImageType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "main_image_type");
        final int _columnIndexOfDeletedForCloud = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_deleted_for_cloud");
        final int _columnIndexOfCloudSynced = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_cloud_synced");
        final int _columnIndexOfDirtyForCloud = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_dirty_for_cloud");
        final int _columnIndexOfCloudSyncedAccount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cloud_synced_account");
        final int _columnIndexOfEventType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "event_type");
        final int _columnIndexOfEventStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "event_status");
        final int _columnIndexOfAlertType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "alert_type");
        final int _columnIndexOfNotifyType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "notify_type");
        final int _columnIndexOfRepeatType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "repeat_type");
        final int _columnIndexOfSnoozeTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "snooze_time");
        final int _columnIndexOfNotificationTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "notification_time");
        final int _columnIndexOfDismissedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time_dismissed");
        final int _columnIndexOfTimeAlarmRemindTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "remind_time");
        final int _columnIndexOfTimeAlarmAlertTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "alert_time");
        final int _columnIndexOfRrule = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rrule");
        final int _columnIndexOfLocationAlarmTransitionType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "transition_type");
        final int _columnIndexOfLocationAlarmLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude");
        final int _columnIndexOfLocationAlarmLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude");
        final int _columnIndexOfLocationAlarmAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address");
        final int _columnIndexOfLocationAlarmPlaceOfInterest = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "place_of_interest");
        final int _columnIndexOfLocationAlarmLocality = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "locality");
        final int _columnIndexOfUnifiedProfileType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "unified_profile_type");
        final int _columnIndexOfUnifiedProfileName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "unified_profile_name");
        final int _columnIndexOfLocationAlarmRadius = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "radius");
        final int _columnIndexOfOccasionKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "occasion_key");
        final int _columnIndexOfOccasionType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "occasion_type");
        final int _columnIndexOfOccasionEventType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "occasion_event_type");
        final int _columnIndexOfOccasionName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "occasion_name");
        final int _columnIndexOfOccasionInfo1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "occasion_info1");
        final int _columnIndexOfOccasionInfo2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "occasion_info2");
        final int _columnIndexOfOccasionInfo3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "occasion_info3");
        final int _columnIndexOfDurationOptionStartTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "during_option_start_time");
        final int _columnIndexOfDurationOptionEndTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "during_option_end_time");
        final int _columnIndexOfAllDayStartTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "all_day_start_time");
        final int _columnIndexOfAllDayEndTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "all_day_end_time");
        final int _columnIndexOfAllDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "all_day");
        final int _columnIndexOfAllDayNextStartTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "all_day_next_start_time");
        final int _columnIndexOfAllDayNextEndTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "all_day_next_end_time");
        final int _columnIndexOfAllDayRrule = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "all_day_rrule");
        final int _columnIndexOfAllDaySnoozeTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "all_day_snooze_time");
        final int _columnIndexOfAllDayDismissedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "all_day_time_dismissed");
        final int _columnIndexOfAllDayNotificationTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "all_day_notification_time");
        final int _columnIndexOfAllDayEventStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "all_day_event_status");
        final int _columnIndexOfAllDayNotifyType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "all_day_notify_type");
        final int _columnIndexOfGroupId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "group_id");
        final int _columnIndexOfDirtyForGroupShare = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_dirty_for_group_share");
        final int _columnIndexOfDeletedForGroupShare = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_deleted_for_group_share");
        final int _columnIndexOfSpaceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "space_id");
        final int _columnIndexOfGroupType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "group_type");
        final int _columnIndexOfCompletedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "completed_time");
        final int _columnIndexOfFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favorite");
        final int _columnIndexOfWeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "weight");
        final int _columnIndexOfSynced = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_synced");
        final int _columnIndexOfDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_deleted");
        final int _columnIndexOfShareItemId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shared_item_id");
        final int _columnIndexOfCreatorAccount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "creator_account");
        final int _columnIndexOfCreatorName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "creator_name");
        final int _columnIndexOfModifierAccount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "modifier_account");
        final int _columnIndexOfModifierName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "modifier_name");
        final int _columnIndexOfGroupShareServerCreatedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "server_created_time");
        final int _columnIndexOfGroupShareServerModifiedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "server_modified_time");
        final int _columnIndexOfUpdatedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updatedTime");
        final int _columnIndexOfAlarmDirty = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "alarm_dirty");
        final int _columnIndexOfItemStatusDirty = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "item_status_dirty");
        // A new ArrayList is built on every call, so the caller owns the list and may change it
        // without affecting later calls.
        final List<Reminder> _result = new ArrayList<Reminder>();
        // step moves to the next row and returns false after the last one. The body runs once per
        // row, and not at all for an empty table.
        while (_stmt.step()) {
          final Reminder _item;
          // Each row gets a new Reminder from the no-argument constructor, filled through its
          // setters in the same column order as the insert SQL.
          _item = new Reminder();
          // _id is read with getLong and no null check. If the column ever held NULL, SQLite would
          // hand back 0 for it.
          _item.setId(_stmt.getLong(_columnIndexOfId));
          final String _tmpUuid;
          // Nullable text columns are tested with isNull before getText, so a stored NULL reaches
          // the Reminder as a Java null.
          if (_stmt.isNull(_columnIndexOfUuid)) {
            _tmpUuid = null;
          } else {
            _tmpUuid = _stmt.getText(_columnIndexOfUuid);
          }
          _item.setUuid(_tmpUuid);
          final String _tmpCloudUuid;
          if (_stmt.isNull(_columnIndexOfCloudUuid)) {
            _tmpCloudUuid = null;
          } else {
            _tmpCloudUuid = _stmt.getText(_columnIndexOfCloudUuid);
          }
          _item.setCloudUuid(_tmpCloudUuid);
          // Numeric columns skip the null test. SQLite converts NULL to 0 when a column is read as
          // an integer, so a missing time arrives as 0.
          _item.setCreatedTime(_stmt.getLong(_columnIndexOfCreatedTime));
          _item.setModifiedTime(_stmt.getLong(_columnIndexOfModifiedTime));
          // Int fields are read as long and cast, and the cast keeps only the low 32 bits. A
          // stored 4294967297 would arrive as 1, while a value that fits in an int comes back
          // unchanged.
          _item.setItemStatus((int) (_stmt.getLong(_columnIndexOfItemStatus)));
          _item.setItemColor((int) (_stmt.getLong(_columnIndexOfItemColor)));
          final String _tmpMainImageName;
          if (_stmt.isNull(_columnIndexOfMainImageName)) {
            _tmpMainImageName = null;
          } else {
            _tmpMainImageName = _stmt.getText(_columnIndexOfMainImageName);
          }
          _item.setMainImageName(_tmpMainImageName);
          _item.setMainImageType((int) (_stmt.getLong(_columnIndexOfMainImageType)));
          _item.setDeletedForCloud((int) (_stmt.getLong(_columnIndexOfDeletedForCloud)));
          _item.setCloudSynced((int) (_stmt.getLong(_columnIndexOfCloudSynced)));
          _item.setDirtyForCloud((int) (_stmt.getLong(_columnIndexOfDirtyForCloud)));
          final String _tmpCloudSyncedAccount;
          if (_stmt.isNull(_columnIndexOfCloudSyncedAccount)) {
            _tmpCloudSyncedAccount = null;
          } else {
            _tmpCloudSyncedAccount = _stmt.getText(_columnIndexOfCloudSyncedAccount);
          }
          _item.setCloudSyncedAccount(_tmpCloudSyncedAccount);
          _item.setEventType((int) (_stmt.getLong(_columnIndexOfEventType)));
          _item.setEventStatus((int) (_stmt.getLong(_columnIndexOfEventStatus)));
          _item.setAlertType((int) (_stmt.getLong(_columnIndexOfAlertType)));
          _item.setNotifyType((int) (_stmt.getLong(_columnIndexOfNotifyType)));
          _item.setRepeatType((int) (_stmt.getLong(_columnIndexOfRepeatType)));
          _item.setSnoozeTime(_stmt.getLong(_columnIndexOfSnoozeTime));
          _item.setNotificationTime(_stmt.getLong(_columnIndexOfNotificationTime));
          _item.setDismissedTime(_stmt.getLong(_columnIndexOfDismissedTime));
          _item.setTimeAlarmRemindTime(_stmt.getLong(_columnIndexOfTimeAlarmRemindTime));
          _item.setTimeAlarmAlertTime(_stmt.getLong(_columnIndexOfTimeAlarmAlertTime));
          final String _tmpRrule;
          if (_stmt.isNull(_columnIndexOfRrule)) {
            _tmpRrule = null;
          } else {
            _tmpRrule = _stmt.getText(_columnIndexOfRrule);
          }
          _item.setRrule(_tmpRrule);
          _item.setLocationAlarmTransitionType((int) (_stmt.getLong(_columnIndexOfLocationAlarmTransitionType)));
          // Latitude and longitude are read with getDouble. A NULL there would come back as 0.0,
          // which cannot be told apart from a real coordinate of 0.
          _item.setLocationAlarmLatitude(_stmt.getDouble(_columnIndexOfLocationAlarmLatitude));
          _item.setLocationAlarmLongitude(_stmt.getDouble(_columnIndexOfLocationAlarmLongitude));
          final String _tmpLocationAlarmAddress;
          if (_stmt.isNull(_columnIndexOfLocationAlarmAddress)) {
            _tmpLocationAlarmAddress = null;
          } else {
            _tmpLocationAlarmAddress = _stmt.getText(_columnIndexOfLocationAlarmAddress);
          }
          _item.setLocationAlarmAddress(_tmpLocationAlarmAddress);
          final String _tmpLocationAlarmPlaceOfInterest;
          if (_stmt.isNull(_columnIndexOfLocationAlarmPlaceOfInterest)) {
            _tmpLocationAlarmPlaceOfInterest = null;
          } else {
            _tmpLocationAlarmPlaceOfInterest = _stmt.getText(_columnIndexOfLocationAlarmPlaceOfInterest);
          }
          _item.setLocationAlarmPlaceOfInterest(_tmpLocationAlarmPlaceOfInterest);
          final String _tmpLocationAlarmLocality;
          if (_stmt.isNull(_columnIndexOfLocationAlarmLocality)) {
            _tmpLocationAlarmLocality = null;
          } else {
            _tmpLocationAlarmLocality = _stmt.getText(_columnIndexOfLocationAlarmLocality);
          }
          _item.setLocationAlarmLocality(_tmpLocationAlarmLocality);
          _item.setUnifiedProfileType((int) (_stmt.getLong(_columnIndexOfUnifiedProfileType)));
          final String _tmpUnifiedProfileName;
          if (_stmt.isNull(_columnIndexOfUnifiedProfileName)) {
            _tmpUnifiedProfileName = null;
          } else {
            _tmpUnifiedProfileName = _stmt.getText(_columnIndexOfUnifiedProfileName);
          }
          _item.setUnifiedProfileName(_tmpUnifiedProfileName);
          _item.setLocationAlarmRadius(_stmt.getDouble(_columnIndexOfLocationAlarmRadius));
          final String _tmpOccasionKey;
          if (_stmt.isNull(_columnIndexOfOccasionKey)) {
            _tmpOccasionKey = null;
          } else {
            _tmpOccasionKey = _stmt.getText(_columnIndexOfOccasionKey);
          }
          _item.setOccasionKey(_tmpOccasionKey);
          _item.setOccasionType((int) (_stmt.getLong(_columnIndexOfOccasionType)));
          _item.setOccasionEventType((int) (_stmt.getLong(_columnIndexOfOccasionEventType)));
          final String _tmpOccasionName;
          if (_stmt.isNull(_columnIndexOfOccasionName)) {
            _tmpOccasionName = null;
          } else {
            _tmpOccasionName = _stmt.getText(_columnIndexOfOccasionName);
          }
          _item.setOccasionName(_tmpOccasionName);
          final String _tmpOccasionInfo1;
          if (_stmt.isNull(_columnIndexOfOccasionInfo1)) {
            _tmpOccasionInfo1 = null;
          } else {
            _tmpOccasionInfo1 = _stmt.getText(_columnIndexOfOccasionInfo1);
          }
          _item.setOccasionInfo1(_tmpOccasionInfo1);
          final String _tmpOccasionInfo2;
          if (_stmt.isNull(_columnIndexOfOccasionInfo2)) {
            _tmpOccasionInfo2 = null;
          } else {
            _tmpOccasionInfo2 = _stmt.getText(_columnIndexOfOccasionInfo2);
          }
          _item.setOccasionInfo2(_tmpOccasionInfo2);
          final String _tmpOccasionInfo3;
          if (_stmt.isNull(_columnIndexOfOccasionInfo3)) {
            _tmpOccasionInfo3 = null;
          } else {
            _tmpOccasionInfo3 = _stmt.getText(_columnIndexOfOccasionInfo3);
          }
          _item.setOccasionInfo3(_tmpOccasionInfo3);
          _item.setDurationOptionStartTime(_stmt.getLong(_columnIndexOfDurationOptionStartTime));
          _item.setDurationOptionEndTime(_stmt.getLong(_columnIndexOfDurationOptionEndTime));
          _item.setAllDayStartTime(_stmt.getLong(_columnIndexOfAllDayStartTime));
          _item.setAllDayEndTime(_stmt.getLong(_columnIndexOfAllDayEndTime));
          _item.setAllDay((int) (_stmt.getLong(_columnIndexOfAllDay)));
          _item.setAllDayNextStartTime(_stmt.getLong(_columnIndexOfAllDayNextStartTime));
          _item.setAllDayNextEndTime(_stmt.getLong(_columnIndexOfAllDayNextEndTime));
          final String _tmpAllDayRrule;
          if (_stmt.isNull(_columnIndexOfAllDayRrule)) {
            _tmpAllDayRrule = null;
          } else {
            _tmpAllDayRrule = _stmt.getText(_columnIndexOfAllDayRrule);
          }
          _item.setAllDayRrule(_tmpAllDayRrule);
          _item.setAllDaySnoozeTime(_stmt.getLong(_columnIndexOfAllDaySnoozeTime));
          _item.setAllDayDismissedTime(_stmt.getLong(_columnIndexOfAllDayDismissedTime));
          _item.setAllDayNotificationTime(_stmt.getLong(_columnIndexOfAllDayNotificationTime));
          _item.setAllDayEventStatus((int) (_stmt.getLong(_columnIndexOfAllDayEventStatus)));
          _item.setAllDayNotifyType((int) (_stmt.getLong(_columnIndexOfAllDayNotifyType)));
          final String _tmpGroupId;
          if (_stmt.isNull(_columnIndexOfGroupId)) {
            _tmpGroupId = null;
          } else {
            _tmpGroupId = _stmt.getText(_columnIndexOfGroupId);
          }
          _item.setGroupId(_tmpGroupId);
          _item.setDirtyForGroupShare((int) (_stmt.getLong(_columnIndexOfDirtyForGroupShare)));
          _item.setDeletedForGroupShare((int) (_stmt.getLong(_columnIndexOfDeletedForGroupShare)));
          final String _tmpSpaceId;
          if (_stmt.isNull(_columnIndexOfSpaceId)) {
            _tmpSpaceId = null;
          } else {
            _tmpSpaceId = _stmt.getText(_columnIndexOfSpaceId);
          }
          _item.setSpaceId(_tmpSpaceId);
          _item.setGroupType((int) (_stmt.getLong(_columnIndexOfGroupType)));
          _item.setCompletedTime(_stmt.getLong(_columnIndexOfCompletedTime));
          _item.setFavorite((int) (_stmt.getLong(_columnIndexOfFavorite)));
          // weight stays a long, like the time fields, with no narrowing cast.
          _item.setWeight(_stmt.getLong(_columnIndexOfWeight));
          _item.setSynced((int) (_stmt.getLong(_columnIndexOfSynced)));
          _item.setDeleted((int) (_stmt.getLong(_columnIndexOfDeleted)));
          final String _tmpShareItemId;
          if (_stmt.isNull(_columnIndexOfShareItemId)) {
            _tmpShareItemId = null;
          } else {
            _tmpShareItemId = _stmt.getText(_columnIndexOfShareItemId);
          }
          _item.setShareItemId(_tmpShareItemId);
          final String _tmpCreatorAccount;
          if (_stmt.isNull(_columnIndexOfCreatorAccount)) {
            _tmpCreatorAccount = null;
          } else {
            _tmpCreatorAccount = _stmt.getText(_columnIndexOfCreatorAccount);
          }
          _item.setCreatorAccount(_tmpCreatorAccount);
          final String _tmpCreatorName;
          if (_stmt.isNull(_columnIndexOfCreatorName)) {
            _tmpCreatorName = null;
          } else {
            _tmpCreatorName = _stmt.getText(_columnIndexOfCreatorName);
          }
          _item.setCreatorName(_tmpCreatorName);
          final String _tmpModifierAccount;
          if (_stmt.isNull(_columnIndexOfModifierAccount)) {
            _tmpModifierAccount = null;
          } else {
            _tmpModifierAccount = _stmt.getText(_columnIndexOfModifierAccount);
          }
          _item.setModifierAccount(_tmpModifierAccount);
          final String _tmpModifierName;
          if (_stmt.isNull(_columnIndexOfModifierName)) {
            _tmpModifierName = null;
          } else {
            _tmpModifierName = _stmt.getText(_columnIndexOfModifierName);
          }
          _item.setModifierName(_tmpModifierName);
          _item.setGroupShareServerCreatedTime(_stmt.getLong(_columnIndexOfGroupShareServerCreatedTime));
          _item.setGroupShareServerModifiedTime(_stmt.getLong(_columnIndexOfGroupShareServerModifiedTime));
          _item.setUpdatedTime(_stmt.getLong(_columnIndexOfUpdatedTime));
          _item.setAlarmDirty((int) (_stmt.getLong(_columnIndexOfAlarmDirty)));
          _item.setItemStatusDirty((int) (_stmt.getLong(_columnIndexOfItemStatusDirty)));
          // The Reminder joins the result only after all 73 columns are copied. If any read throws
          // midway, the exception leaves performBlocking and no partial list is returned.
          _result.add(_item);
        }
        // Returning inside the try still runs the finally block, so the statement is closed before
        // the list reaches getAll.
        return _result;
      } finally {
        // close releases the prepared statement on every path, including when a read or a setter
        // throws.
        _stmt.close();
      }
  }

  @Override
  public Reminder getPureReminder(final String uuid) {
    // IN with a single placeholder behaves as uuid = ?. A null uuid binds NULL, which matches no
    // row, so the method then returns null.
    final String _sql = "SELECT * FROM reminder WHERE uuid IN (?)";
    // The lambda captures _sql and uuid and runs synchronously on a read-only connection without a
    // transaction. Its return value becomes this method's result.
    return DBUtil.performBlocking(__db, true, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Bind indexes start at 1, and this query has only the one.
        int _argIndex = 1;
        if (uuid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, uuid);
        }
        // These positions come from this statement's own result and are found again on every call.
        // They stay right even if the table's column order differs from the insert list.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
        final int _columnIndexOfUuid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uuid");
        final int _columnIndexOfCloudUuid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cloud_uuid");
        final int _columnIndexOfCreatedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time_created");
        final int _columnIndexOfModifiedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_modified_time");
        final int _columnIndexOfItemStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "item_status");
        final int _columnIndexOfItemColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "item_color");
        final int _columnIndexOfMainImageName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "main_image_name");
        final int _columnIndexOfMainImageType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "main_image_type");
        final int _columnIndexOfDeletedForCloud = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_deleted_for_cloud");
        final int _columnIndexOfCloudSynced = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_cloud_synced");
        final int _columnIndexOfDirtyForCloud = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_dirty_for_cloud");
        final int _columnIndexOfCloudSyncedAccount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cloud_synced_account");
        final int _columnIndexOfEventType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "event_type");
        final int _columnIndexOfEventStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "event_status");
        final int _columnIndexOfAlertType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "alert_type");
        final int _columnIndexOfNotifyType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "notify_type");
        final int _columnIndexOfRepeatType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "repeat_type");
        final int _columnIndexOfSnoozeTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "snooze_time");
        final int _columnIndexOfNotificationTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "notification_time");
        final int _columnIndexOfDismissedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time_dismissed");
        final int _columnIndexOfTimeAlarmRemindTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "remind_time");
        final int _columnIndexOfTimeAlarmAlertTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "alert_time");
        final int _columnIndexOfRrule = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rrule");
        final int _columnIndexOfLocationAlarmTransitionType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "transition_type");
        final int _columnIndexOfLocationAlarmLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude");
        final int _columnIndexOfLocationAlarmLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude");
        final int _columnIndexOfLocationAlarmAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address");
        final int _columnIndexOfLocationAlarmPlaceOfInterest = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "place_of_interest");
        final int _columnIndexOfLocationAlarmLocality = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "locality");
        final int _columnIndexOfUnifiedProfileType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "unified_profile_type");
        final int _columnIndexOfUnifiedProfileName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "unified_profile_name");
        final int _columnIndexOfLocationAlarmRadius = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "radius");
        final int _columnIndexOfOccasionKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "occasion_key");
        final int _columnIndexOfOccasionType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "occasion_type");
        final int _columnIndexOfOccasionEventType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "occasion_event_type");
        final int _columnIndexOfOccasionName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "occasion_name");
        final int _columnIndexOfOccasionInfo1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "occasion_info1");
        final int _columnIndexOfOccasionInfo2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "occasion_info2");
        final int _columnIndexOfOccasionInfo3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "occasion_info3");
        final int _columnIndexOfDurationOptionStartTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "during_option_start_time");
        final int _columnIndexOfDurationOptionEndTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "during_option_end_time");
        final int _columnIndexOfAllDayStartTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "all_day_start_time");
        final int _columnIndexOfAllDayEndTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "all_day_end_time");
        final int _columnIndexOfAllDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "all_day");
        final int _columnIndexOfAllDayNextStartTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "all_day_next_start_time");
        final int _columnIndexOfAllDayNextEndTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "all_day_next_end_time");
        final int _columnIndexOfAllDayRrule = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "all_day_rrule");
        final int _columnIndexOfAllDaySnoozeTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "all_day_snooze_time");
        final int _columnIndexOfAllDayDismissedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "all_day_time_dismissed");
        final int _columnIndexOfAllDayNotificationTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "all_day_notification_time");
        final int _columnIndexOfAllDayEventStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "all_day_event_status");
        final int _columnIndexOfAllDayNotifyType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "all_day_notify_type");
        final int _columnIndexOfGroupId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "group_id");
        final int _columnIndexOfDirtyForGroupShare = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_dirty_for_group_share");
        final int _columnIndexOfDeletedForGroupShare = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_deleted_for_group_share");
        final int _columnIndexOfSpaceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "space_id");
        final int _columnIndexOfGroupType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "group_type");
        final int _columnIndexOfCompletedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "completed_time");
        final int _columnIndexOfFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favorite");
        final int _columnIndexOfWeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "weight");
        final int _columnIndexOfSynced = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_synced");
        final int _columnIndexOfDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_deleted");
        final int _columnIndexOfShareItemId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shared_item_id");
        final int _columnIndexOfCreatorAccount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "creator_account");
        final int _columnIndexOfCreatorName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "creator_name");
        final int _columnIndexOfModifierAccount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "modifier_account");
        final int _columnIndexOfModifierName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "modifier_name");
        final int _columnIndexOfGroupShareServerCreatedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "server_created_time");
        final int _columnIndexOfGroupShareServerModifiedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "server_modified_time");
        final int _columnIndexOfUpdatedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updatedTime");
        final int _columnIndexOfAlarmDirty = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "alarm_dirty");
        final int _columnIndexOfItemStatusDirty = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "item_status_dirty");
        // Declared final and assigned on exactly one of the two branches below, which the compiler
        // enforces.
        final Reminder _result;
        // Only the first row is read. If several rows share the uuid, the others are ignored, and
        // which one comes first is up to SQLite because there is no ORDER BY.
        if (_stmt.step()) {
          _result = new Reminder();
          _result.setId(_stmt.getLong(_columnIndexOfId));
          final String _tmpUuid;
          if (_stmt.isNull(_columnIndexOfUuid)) {
            _tmpUuid = null;
          } else {
            _tmpUuid = _stmt.getText(_columnIndexOfUuid);
          }
          _result.setUuid(_tmpUuid);
          final String _tmpCloudUuid;
          if (_stmt.isNull(_columnIndexOfCloudUuid)) {
            _tmpCloudUuid = null;
          } else {
            _tmpCloudUuid = _stmt.getText(_columnIndexOfCloudUuid);
          }
          _result.setCloudUuid(_tmpCloudUuid);
          _result.setCreatedTime(_stmt.getLong(_columnIndexOfCreatedTime));
          _result.setModifiedTime(_stmt.getLong(_columnIndexOfModifiedTime));
          _result.setItemStatus((int) (_stmt.getLong(_columnIndexOfItemStatus)));
          _result.setItemColor((int) (_stmt.getLong(_columnIndexOfItemColor)));
          final String _tmpMainImageName;
          if (_stmt.isNull(_columnIndexOfMainImageName)) {
            _tmpMainImageName = null;
          } else {
            _tmpMainImageName = _stmt.getText(_columnIndexOfMainImageName);
          }
          _result.setMainImageName(_tmpMainImageName);
          _result.setMainImageType((int) (_stmt.getLong(_columnIndexOfMainImageType)));
          _result.setDeletedForCloud((int) (_stmt.getLong(_columnIndexOfDeletedForCloud)));
          _result.setCloudSynced((int) (_stmt.getLong(_columnIndexOfCloudSynced)));
          _result.setDirtyForCloud((int) (_stmt.getLong(_columnIndexOfDirtyForCloud)));
          final String _tmpCloudSyncedAccount;
          if (_stmt.isNull(_columnIndexOfCloudSyncedAccount)) {
            _tmpCloudSyncedAccount = null;
          } else {
            _tmpCloudSyncedAccount = _stmt.getText(_columnIndexOfCloudSyncedAccount);
          }
          _result.setCloudSyncedAccount(_tmpCloudSyncedAccount);
          _result.setEventType((int) (_stmt.getLong(_columnIndexOfEventType)));
          _result.setEventStatus((int) (_stmt.getLong(_columnIndexOfEventStatus)));
          _result.setAlertType((int) (_stmt.getLong(_columnIndexOfAlertType)));
          _result.setNotifyType((int) (_stmt.getLong(_columnIndexOfNotifyType)));
          _result.setRepeatType((int) (_stmt.getLong(_columnIndexOfRepeatType)));
          _result.setSnoozeTime(_stmt.getLong(_columnIndexOfSnoozeTime));
          _result.setNotificationTime(_stmt.getLong(_columnIndexOfNotificationTime));
          _result.setDismissedTime(_stmt.getLong(_columnIndexOfDismissedTime));
          _result.setTimeAlarmRemindTime(_stmt.getLong(_columnIndexOfTimeAlarmRemindTime));
          _result.setTimeAlarmAlertTime(_stmt.getLong(_columnIndexOfTimeAlarmAlertTime));
          final String _tmpRrule;
          if (_stmt.isNull(_columnIndexOfRrule)) {
            _tmpRrule = null;
          } else {
            _tmpRrule = _stmt.getText(_columnIndexOfRrule);
          }
          _result.setRrule(_tmpRrule);
          _result.setLocationAlarmTransitionType((int) (_stmt.getLong(_columnIndexOfLocationAlarmTransitionType)));
          _result.setLocationAlarmLatitude(_stmt.getDouble(_columnIndexOfLocationAlarmLatitude));
          _result.setLocationAlarmLongitude(_stmt.getDouble(_columnIndexOfLocationAlarmLongitude));
          final String _tmpLocationAlarmAddress;
          if (_stmt.isNull(_columnIndexOfLocationAlarmAddress)) {
            _tmpLocationAlarmAddress = null;
          } else {
            _tmpLocationAlarmAddress = _stmt.getText(_columnIndexOfLocationAlarmAddress);
          }
          _result.setLocationAlarmAddress(_tmpLocationAlarmAddress);
          final String _tmpLocationAlarmPlaceOfInterest;
          if (_stmt.isNull(_columnIndexOfLocationAlarmPlaceOfInterest)) {
            _tmpLocationAlarmPlaceOfInterest = null;
          } else {
            _tmpLocationAlarmPlaceOfInterest = _stmt.getText(_columnIndexOfLocationAlarmPlaceOfInterest);
          }
          _result.setLocationAlarmPlaceOfInterest(_tmpLocationAlarmPlaceOfInterest);
          final String _tmpLocationAlarmLocality;
          if (_stmt.isNull(_columnIndexOfLocationAlarmLocality)) {
            _tmpLocationAlarmLocality = null;
          } else {
            _tmpLocationAlarmLocality = _stmt.getText(_columnIndexOfLocationAlarmLocality);
          }
          _result.setLocationAlarmLocality(_tmpLocationAlarmLocality);
          _result.setUnifiedProfileType((int) (_stmt.getLong(_columnIndexOfUnifiedProfileType)));
          final String _tmpUnifiedProfileName;
          if (_stmt.isNull(_columnIndexOfUnifiedProfileName)) {
            _tmpUnifiedProfileName = null;
          } else {
            _tmpUnifiedProfileName = _stmt.getText(_columnIndexOfUnifiedProfileName);
          }
          _result.setUnifiedProfileName(_tmpUnifiedProfileName);
          _result.setLocationAlarmRadius(_stmt.getDouble(_columnIndexOfLocationAlarmRadius));
          final String _tmpOccasionKey;
          if (_stmt.isNull(_columnIndexOfOccasionKey)) {
            _tmpOccasionKey = null;
          } else {
            _tmpOccasionKey = _stmt.getText(_columnIndexOfOccasionKey);
          }
          _result.setOccasionKey(_tmpOccasionKey);
          _result.setOccasionType((int) (_stmt.getLong(_columnIndexOfOccasionType)));
          _result.setOccasionEventType((int) (_stmt.getLong(_columnIndexOfOccasionEventType)));
          final String _tmpOccasionName;
          if (_stmt.isNull(_columnIndexOfOccasionName)) {
            _tmpOccasionName = null;
          } else {
            _tmpOccasionName = _stmt.getText(_columnIndexOfOccasionName);
          }
          _result.setOccasionName(_tmpOccasionName);
          final String _tmpOccasionInfo1;
          if (_stmt.isNull(_columnIndexOfOccasionInfo1)) {
            _tmpOccasionInfo1 = null;
          } else {
            _tmpOccasionInfo1 = _stmt.getText(_columnIndexOfOccasionInfo1);
          }
          _result.setOccasionInfo1(_tmpOccasionInfo1);
          final String _tmpOccasionInfo2;
          if (_stmt.isNull(_columnIndexOfOccasionInfo2)) {
            _tmpOccasionInfo2 = null;
          } else {
            _tmpOccasionInfo2 = _stmt.getText(_columnIndexOfOccasionInfo2);
          }
          _result.setOccasionInfo2(_tmpOccasionInfo2);
          final String _tmpOccasionInfo3;
          if (_stmt.isNull(_columnIndexOfOccasionInfo3)) {
            _tmpOccasionInfo3 = null;
          } else {
            _tmpOccasionInfo3 = _stmt.getText(_columnIndexOfOccasionInfo3);
          }
          _result.setOccasionInfo3(_tmpOccasionInfo3);
          _result.setDurationOptionStartTime(_stmt.getLong(_columnIndexOfDurationOptionStartTime));
          _result.setDurationOptionEndTime(_stmt.getLong(_columnIndexOfDurationOptionEndTime));
          _result.setAllDayStartTime(_stmt.getLong(_columnIndexOfAllDayStartTime));
          _result.setAllDayEndTime(_stmt.getLong(_columnIndexOfAllDayEndTime));
          // all_day is copied as an int like the other flag columns, and this class never branches
          // on its value.
          _result.setAllDay((int) (_stmt.getLong(_columnIndexOfAllDay)));
          _result.setAllDayNextStartTime(_stmt.getLong(_columnIndexOfAllDayNextStartTime));
          _result.setAllDayNextEndTime(_stmt.getLong(_columnIndexOfAllDayNextEndTime));
          final String _tmpAllDayRrule;
          if (_stmt.isNull(_columnIndexOfAllDayRrule)) {
            _tmpAllDayRrule = null;
          } else {
            _tmpAllDayRrule = _stmt.getText(_columnIndexOfAllDayRrule);
          }
          _result.setAllDayRrule(_tmpAllDayRrule);
          _result.setAllDaySnoozeTime(_stmt.getLong(_columnIndexOfAllDaySnoozeTime));
          _result.setAllDayDismissedTime(_stmt.getLong(_columnIndexOfAllDayDismissedTime));
          _result.setAllDayNotificationTime(_stmt.getLong(_columnIndexOfAllDayNotificationTime));
          _result.setAllDayEventStatus((int) (_stmt.getLong(_columnIndexOfAllDayEventStatus)));
          _result.setAllDayNotifyType((int) (_stmt.getLong(_columnIndexOfAllDayNotifyType)));
          final String _tmpGroupId;
          if (_stmt.isNull(_columnIndexOfGroupId)) {
            _tmpGroupId = null;
          } else {
            _tmpGroupId = _stmt.getText(_columnIndexOfGroupId);
          }
          _result.setGroupId(_tmpGroupId);
          _result.setDirtyForGroupShare((int) (_stmt.getLong(_columnIndexOfDirtyForGroupShare)));
          _result.setDeletedForGroupShare((int) (_stmt.getLong(_columnIndexOfDeletedForGroupShare)));
          final String _tmpSpaceId;
          if (_stmt.isNull(_columnIndexOfSpaceId)) {
            _tmpSpaceId = null;
          } else {
            _tmpSpaceId = _stmt.getText(_columnIndexOfSpaceId);
          }
          _result.setSpaceId(_tmpSpaceId);
          _result.setGroupType((int) (_stmt.getLong(_columnIndexOfGroupType)));
          _result.setCompletedTime(_stmt.getLong(_columnIndexOfCompletedTime));
          _result.setFavorite((int) (_stmt.getLong(_columnIndexOfFavorite)));
          _result.setWeight(_stmt.getLong(_columnIndexOfWeight));
          _result.setSynced((int) (_stmt.getLong(_columnIndexOfSynced)));
          _result.setDeleted((int) (_stmt.getLong(_columnIndexOfDeleted)));
          final String _tmpShareItemId;
          if (_stmt.isNull(_columnIndexOfShareItemId)) {
            _tmpShareItemId = null;
          } else {
            _tmpShareItemId = _stmt.getText(_columnIndexOfShareItemId);
          }
          _result.setShareItemId(_tmpShareItemId);
          final String _tmpCreatorAccount;
          if (_stmt.isNull(_columnIndexOfCreatorAccount)) {
            _tmpCreatorAccount = null;
          } else {
            _tmpCreatorAccount = _stmt.getText(_columnIndexOfCreatorAccount);
          }
          _result.setCreatorAccount(_tmpCreatorAccount);
          final String _tmpCreatorName;
          if (_stmt.isNull(_columnIndexOfCreatorName)) {
            _tmpCreatorName = null;
          } else {
            _tmpCreatorName = _stmt.getText(_columnIndexOfCreatorName);
          }
          _result.setCreatorName(_tmpCreatorName);
          final String _tmpModifierAccount;
          if (_stmt.isNull(_columnIndexOfModifierAccount)) {
            _tmpModifierAccount = null;
          } else {
            _tmpModifierAccount = _stmt.getText(_columnIndexOfModifierAccount);
          }
          _result.setModifierAccount(_tmpModifierAccount);
          final String _tmpModifierName;
          if (_stmt.isNull(_columnIndexOfModifierName)) {
            _tmpModifierName = null;
          } else {
            _tmpModifierName = _stmt.getText(_columnIndexOfModifierName);
          }
          _result.setModifierName(_tmpModifierName);
          _result.setGroupShareServerCreatedTime(_stmt.getLong(_columnIndexOfGroupShareServerCreatedTime));
          _result.setGroupShareServerModifiedTime(_stmt.getLong(_columnIndexOfGroupShareServerModifiedTime));
          _result.setUpdatedTime(_stmt.getLong(_columnIndexOfUpdatedTime));
          _result.setAlarmDirty((int) (_stmt.getLong(_columnIndexOfAlarmDirty)));
          // item_status_dirty is the last column. A new column needs its own lookup and setter in
          // this single-row reader as well as in every list reader, since each one repeats the
          // full mapping.
          _result.setItemStatusDirty((int) (_stmt.getLong(_columnIndexOfItemStatusDirty)));
        } else {
          // No matching row gives null, not an empty Reminder, so callers must check the result
          // before using it.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<Reminder> getPureReminder(final List<String> uuidList) {
    // The SQL is built per call because the number of placeholders depends on the list. For
    // example, three uuids give SELECT * FROM reminder WHERE uuid IN (?,?,?).
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM reminder WHERE uuid IN (");
    // uuidList must not be null, since size is called on it here. An empty list gives IN (), which
    // SQLite accepts as matching nothing, so the result is an empty list.
    final int _inputSize = uuidList.size();
    // appendPlaceholders writes one ? per element, comma separated. The values are bound later by
    // runListQuery, not written into the text. A list longer than SQLite's limit on bound
    // parameters makes prepare fail.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The text and the same list go to runListQuery, which binds one element per placeholder. The
    // list must not change size between building _sql and running the block, or the counts no
    // longer match.
    return (List<Reminder>) DBUtil.performBlocking(__db, true, false, _connection -> runListQuery(_sql, uuidList, _connection));
  }

  /** The reminders of uuidList, read on the connection given. */
  public static List<Reminder> runListQuery(final String _sql, final List<String> uuidList, final SQLiteConnection _connection) {
      // Runs on whatever connection is passed in. _sql must hold exactly uuidList.size()
      // placeholders, as getPureReminder(List) builds it.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Elements bind in list order to placeholders 1, 2, 3 and so on. A null element binds NULL
        // and matches nothing. A uuid listed twice only repeats a value inside IN, so each
        // matching row still comes back once.
        int _argIndex = 1;
        for (String _item : uuidList) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          // The index moves on after each bind, so the nth element fills the nth placeholder.
          // After the loop it is one more than the list size.
          _argIndex++;
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
        final int _columnIndexOfUuid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uuid");
        final int _columnIndexOfCloudUuid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cloud_uuid");
        final int _columnIndexOfCreatedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time_created");
        final int _columnIndexOfModifiedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_modified_time");
        final int _columnIndexOfItemStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "item_status");
        final int _columnIndexOfItemColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "item_color");
        final int _columnIndexOfMainImageName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "main_image_name");
        final int _columnIndexOfMainImageType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "main_image_type");
        final int _columnIndexOfDeletedForCloud = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_deleted_for_cloud");
        final int _columnIndexOfCloudSynced = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_cloud_synced");
        final int _columnIndexOfDirtyForCloud = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_dirty_for_cloud");
        final int _columnIndexOfCloudSyncedAccount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cloud_synced_account");
        final int _columnIndexOfEventType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "event_type");
        final int _columnIndexOfEventStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "event_status");
        final int _columnIndexOfAlertType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "alert_type");
        final int _columnIndexOfNotifyType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "notify_type");
        final int _columnIndexOfRepeatType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "repeat_type");
        final int _columnIndexOfSnoozeTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "snooze_time");
        final int _columnIndexOfNotificationTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "notification_time");
        final int _columnIndexOfDismissedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time_dismissed");
        final int _columnIndexOfTimeAlarmRemindTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "remind_time");
        final int _columnIndexOfTimeAlarmAlertTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "alert_time");
        final int _columnIndexOfRrule = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rrule");
        final int _columnIndexOfLocationAlarmTransitionType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "transition_type");
        final int _columnIndexOfLocationAlarmLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude");
        final int _columnIndexOfLocationAlarmLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude");
        final int _columnIndexOfLocationAlarmAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address");
        final int _columnIndexOfLocationAlarmPlaceOfInterest = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "place_of_interest");
        final int _columnIndexOfLocationAlarmLocality = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "locality");
        final int _columnIndexOfUnifiedProfileType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "unified_profile_type");
        final int _columnIndexOfUnifiedProfileName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "unified_profile_name");
        final int _columnIndexOfLocationAlarmRadius = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "radius");
        final int _columnIndexOfOccasionKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "occasion_key");
        final int _columnIndexOfOccasionType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "occasion_type");
        final int _columnIndexOfOccasionEventType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "occasion_event_type");
        final int _columnIndexOfOccasionName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "occasion_name");
        final int _columnIndexOfOccasionInfo1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "occasion_info1");
        final int _columnIndexOfOccasionInfo2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "occasion_info2");
        final int _columnIndexOfOccasionInfo3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "occasion_info3");
        final int _columnIndexOfDurationOptionStartTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "during_option_start_time");
        final int _columnIndexOfDurationOptionEndTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "during_option_end_time");
        final int _columnIndexOfAllDayStartTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "all_day_start_time");
        final int _columnIndexOfAllDayEndTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "all_day_end_time");
        final int _columnIndexOfAllDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "all_day");
        final int _columnIndexOfAllDayNextStartTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "all_day_next_start_time");
        final int _columnIndexOfAllDayNextEndTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "all_day_next_end_time");
        final int _columnIndexOfAllDayRrule = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "all_day_rrule");
        final int _columnIndexOfAllDaySnoozeTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "all_day_snooze_time");
        final int _columnIndexOfAllDayDismissedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "all_day_time_dismissed");
        final int _columnIndexOfAllDayNotificationTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "all_day_notification_time");
        final int _columnIndexOfAllDayEventStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "all_day_event_status");
        final int _columnIndexOfAllDayNotifyType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "all_day_notify_type");
        final int _columnIndexOfGroupId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "group_id");
        final int _columnIndexOfDirtyForGroupShare = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_dirty_for_group_share");
        final int _columnIndexOfDeletedForGroupShare = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_deleted_for_group_share");
        final int _columnIndexOfSpaceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "space_id");
        final int _columnIndexOfGroupType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "group_type");
        final int _columnIndexOfCompletedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "completed_time");
        final int _columnIndexOfFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favorite");
        final int _columnIndexOfWeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "weight");
        final int _columnIndexOfSynced = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_synced");
        final int _columnIndexOfDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_deleted");
        final int _columnIndexOfShareItemId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shared_item_id");
        final int _columnIndexOfCreatorAccount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "creator_account");
        final int _columnIndexOfCreatorName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "creator_name");
        final int _columnIndexOfModifierAccount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "modifier_account");
        final int _columnIndexOfModifierName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "modifier_name");
        final int _columnIndexOfGroupShareServerCreatedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "server_created_time");
        final int _columnIndexOfGroupShareServerModifiedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "server_modified_time");
        final int _columnIndexOfUpdatedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updatedTime");
        final int _columnIndexOfAlarmDirty = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "alarm_dirty");
        final int _columnIndexOfItemStatusDirty = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "item_status_dirty");
        // Results follow SQLite's scan order, not the order of uuidList. Uuids with no row are
        // simply absent, so the list can be shorter than the input, or longer if several rows
        // share one uuid.
        final List<Reminder> _result = new ArrayList<Reminder>();
        while (_stmt.step()) {
          final Reminder _item_1;
          _item_1 = new Reminder();
          _item_1.setId(_stmt.getLong(_columnIndexOfId));
          final String _tmpUuid;
          if (_stmt.isNull(_columnIndexOfUuid)) {
            _tmpUuid = null;
          } else {
            _tmpUuid = _stmt.getText(_columnIndexOfUuid);
          }
          _item_1.setUuid(_tmpUuid);
          final String _tmpCloudUuid;
          if (_stmt.isNull(_columnIndexOfCloudUuid)) {
            _tmpCloudUuid = null;
          } else {
            _tmpCloudUuid = _stmt.getText(_columnIndexOfCloudUuid);
          }
          _item_1.setCloudUuid(_tmpCloudUuid);
          _item_1.setCreatedTime(_stmt.getLong(_columnIndexOfCreatedTime));
          _item_1.setModifiedTime(_stmt.getLong(_columnIndexOfModifiedTime));
          _item_1.setItemStatus((int) (_stmt.getLong(_columnIndexOfItemStatus)));
          _item_1.setItemColor((int) (_stmt.getLong(_columnIndexOfItemColor)));
          final String _tmpMainImageName;
          if (_stmt.isNull(_columnIndexOfMainImageName)) {
            _tmpMainImageName = null;
          } else {
            _tmpMainImageName = _stmt.getText(_columnIndexOfMainImageName);
          }
          _item_1.setMainImageName(_tmpMainImageName);
          _item_1.setMainImageType((int) (_stmt.getLong(_columnIndexOfMainImageType)));
          _item_1.setDeletedForCloud((int) (_stmt.getLong(_columnIndexOfDeletedForCloud)));
          _item_1.setCloudSynced((int) (_stmt.getLong(_columnIndexOfCloudSynced)));
          _item_1.setDirtyForCloud((int) (_stmt.getLong(_columnIndexOfDirtyForCloud)));
          final String _tmpCloudSyncedAccount;
          if (_stmt.isNull(_columnIndexOfCloudSyncedAccount)) {
            _tmpCloudSyncedAccount = null;
          } else {
            _tmpCloudSyncedAccount = _stmt.getText(_columnIndexOfCloudSyncedAccount);
          }
          _item_1.setCloudSyncedAccount(_tmpCloudSyncedAccount);
          _item_1.setEventType((int) (_stmt.getLong(_columnIndexOfEventType)));
          _item_1.setEventStatus((int) (_stmt.getLong(_columnIndexOfEventStatus)));
          _item_1.setAlertType((int) (_stmt.getLong(_columnIndexOfAlertType)));
          _item_1.setNotifyType((int) (_stmt.getLong(_columnIndexOfNotifyType)));
          _item_1.setRepeatType((int) (_stmt.getLong(_columnIndexOfRepeatType)));
          _item_1.setSnoozeTime(_stmt.getLong(_columnIndexOfSnoozeTime));
          _item_1.setNotificationTime(_stmt.getLong(_columnIndexOfNotificationTime));
          _item_1.setDismissedTime(_stmt.getLong(_columnIndexOfDismissedTime));
          _item_1.setTimeAlarmRemindTime(_stmt.getLong(_columnIndexOfTimeAlarmRemindTime));
          _item_1.setTimeAlarmAlertTime(_stmt.getLong(_columnIndexOfTimeAlarmAlertTime));
          final String _tmpRrule;
          if (_stmt.isNull(_columnIndexOfRrule)) {
            _tmpRrule = null;
          } else {
            _tmpRrule = _stmt.getText(_columnIndexOfRrule);
          }
          _item_1.setRrule(_tmpRrule);
          _item_1.setLocationAlarmTransitionType((int) (_stmt.getLong(_columnIndexOfLocationAlarmTransitionType)));
          _item_1.setLocationAlarmLatitude(_stmt.getDouble(_columnIndexOfLocationAlarmLatitude));
          _item_1.setLocationAlarmLongitude(_stmt.getDouble(_columnIndexOfLocationAlarmLongitude));
          final String _tmpLocationAlarmAddress;
          if (_stmt.isNull(_columnIndexOfLocationAlarmAddress)) {
            _tmpLocationAlarmAddress = null;
          } else {
            _tmpLocationAlarmAddress = _stmt.getText(_columnIndexOfLocationAlarmAddress);
          }
          _item_1.setLocationAlarmAddress(_tmpLocationAlarmAddress);
          final String _tmpLocationAlarmPlaceOfInterest;
          if (_stmt.isNull(_columnIndexOfLocationAlarmPlaceOfInterest)) {
            _tmpLocationAlarmPlaceOfInterest = null;
          } else {
            _tmpLocationAlarmPlaceOfInterest = _stmt.getText(_columnIndexOfLocationAlarmPlaceOfInterest);
          }
          _item_1.setLocationAlarmPlaceOfInterest(_tmpLocationAlarmPlaceOfInterest);
          final String _tmpLocationAlarmLocality;
          if (_stmt.isNull(_columnIndexOfLocationAlarmLocality)) {
            _tmpLocationAlarmLocality = null;
          } else {
            _tmpLocationAlarmLocality = _stmt.getText(_columnIndexOfLocationAlarmLocality);
          }
          _item_1.setLocationAlarmLocality(_tmpLocationAlarmLocality);
          _item_1.setUnifiedProfileType((int) (_stmt.getLong(_columnIndexOfUnifiedProfileType)));
          final String _tmpUnifiedProfileName;
          if (_stmt.isNull(_columnIndexOfUnifiedProfileName)) {
            _tmpUnifiedProfileName = null;
          } else {
            _tmpUnifiedProfileName = _stmt.getText(_columnIndexOfUnifiedProfileName);
          }
          _item_1.setUnifiedProfileName(_tmpUnifiedProfileName);
          _item_1.setLocationAlarmRadius(_stmt.getDouble(_columnIndexOfLocationAlarmRadius));
          final String _tmpOccasionKey;
          if (_stmt.isNull(_columnIndexOfOccasionKey)) {
            _tmpOccasionKey = null;
          } else {
            _tmpOccasionKey = _stmt.getText(_columnIndexOfOccasionKey);
          }
          _item_1.setOccasionKey(_tmpOccasionKey);
          _item_1.setOccasionType((int) (_stmt.getLong(_columnIndexOfOccasionType)));
          _item_1.setOccasionEventType((int) (_stmt.getLong(_columnIndexOfOccasionEventType)));
          final String _tmpOccasionName;
          if (_stmt.isNull(_columnIndexOfOccasionName)) {
            _tmpOccasionName = null;
          } else {
            _tmpOccasionName = _stmt.getText(_columnIndexOfOccasionName);
          }
          _item_1.setOccasionName(_tmpOccasionName);
          final String _tmpOccasionInfo1;
          if (_stmt.isNull(_columnIndexOfOccasionInfo1)) {
            _tmpOccasionInfo1 = null;
          } else {
            _tmpOccasionInfo1 = _stmt.getText(_columnIndexOfOccasionInfo1);
          }
          _item_1.setOccasionInfo1(_tmpOccasionInfo1);
          final String _tmpOccasionInfo2;
          if (_stmt.isNull(_columnIndexOfOccasionInfo2)) {
            _tmpOccasionInfo2 = null;
          } else {
            _tmpOccasionInfo2 = _stmt.getText(_columnIndexOfOccasionInfo2);
          }
          _item_1.setOccasionInfo2(_tmpOccasionInfo2);
          final String _tmpOccasionInfo3;
          if (_stmt.isNull(_columnIndexOfOccasionInfo3)) {
            _tmpOccasionInfo3 = null;
          } else {
            _tmpOccasionInfo3 = _stmt.getText(_columnIndexOfOccasionInfo3);
          }
          _item_1.setOccasionInfo3(_tmpOccasionInfo3);
          _item_1.setDurationOptionStartTime(_stmt.getLong(_columnIndexOfDurationOptionStartTime));
          _item_1.setDurationOptionEndTime(_stmt.getLong(_columnIndexOfDurationOptionEndTime));
          _item_1.setAllDayStartTime(_stmt.getLong(_columnIndexOfAllDayStartTime));
          _item_1.setAllDayEndTime(_stmt.getLong(_columnIndexOfAllDayEndTime));
          _item_1.setAllDay((int) (_stmt.getLong(_columnIndexOfAllDay)));
          _item_1.setAllDayNextStartTime(_stmt.getLong(_columnIndexOfAllDayNextStartTime));
          _item_1.setAllDayNextEndTime(_stmt.getLong(_columnIndexOfAllDayNextEndTime));
          final String _tmpAllDayRrule;
          if (_stmt.isNull(_columnIndexOfAllDayRrule)) {
            _tmpAllDayRrule = null;
          } else {
            _tmpAllDayRrule = _stmt.getText(_columnIndexOfAllDayRrule);
          }
          _item_1.setAllDayRrule(_tmpAllDayRrule);
          _item_1.setAllDaySnoozeTime(_stmt.getLong(_columnIndexOfAllDaySnoozeTime));
          _item_1.setAllDayDismissedTime(_stmt.getLong(_columnIndexOfAllDayDismissedTime));
          _item_1.setAllDayNotificationTime(_stmt.getLong(_columnIndexOfAllDayNotificationTime));
          _item_1.setAllDayEventStatus((int) (_stmt.getLong(_columnIndexOfAllDayEventStatus)));
          _item_1.setAllDayNotifyType((int) (_stmt.getLong(_columnIndexOfAllDayNotifyType)));
          final String _tmpGroupId;
          if (_stmt.isNull(_columnIndexOfGroupId)) {
            _tmpGroupId = null;
          } else {
            _tmpGroupId = _stmt.getText(_columnIndexOfGroupId);
          }
          _item_1.setGroupId(_tmpGroupId);
          _item_1.setDirtyForGroupShare((int) (_stmt.getLong(_columnIndexOfDirtyForGroupShare)));
          _item_1.setDeletedForGroupShare((int) (_stmt.getLong(_columnIndexOfDeletedForGroupShare)));
          final String _tmpSpaceId;
          if (_stmt.isNull(_columnIndexOfSpaceId)) {
            _tmpSpaceId = null;
          } else {
            _tmpSpaceId = _stmt.getText(_columnIndexOfSpaceId);
          }
          _item_1.setSpaceId(_tmpSpaceId);
          _item_1.setGroupType((int) (_stmt.getLong(_columnIndexOfGroupType)));
          _item_1.setCompletedTime(_stmt.getLong(_columnIndexOfCompletedTime));
          _item_1.setFavorite((int) (_stmt.getLong(_columnIndexOfFavorite)));
          _item_1.setWeight(_stmt.getLong(_columnIndexOfWeight));
          _item_1.setSynced((int) (_stmt.getLong(_columnIndexOfSynced)));
          _item_1.setDeleted((int) (_stmt.getLong(_columnIndexOfDeleted)));
          final String _tmpShareItemId;
          if (_stmt.isNull(_columnIndexOfShareItemId)) {
            _tmpShareItemId = null;
          } else {
            _tmpShareItemId = _stmt.getText(_columnIndexOfShareItemId);
          }
          _item_1.setShareItemId(_tmpShareItemId);
          final String _tmpCreatorAccount;
          if (_stmt.isNull(_columnIndexOfCreatorAccount)) {
            _tmpCreatorAccount = null;
          } else {
            _tmpCreatorAccount = _stmt.getText(_columnIndexOfCreatorAccount);
          }
          _item_1.setCreatorAccount(_tmpCreatorAccount);
          final String _tmpCreatorName;
          if (_stmt.isNull(_columnIndexOfCreatorName)) {
            _tmpCreatorName = null;
          } else {
            _tmpCreatorName = _stmt.getText(_columnIndexOfCreatorName);
          }
          _item_1.setCreatorName(_tmpCreatorName);
          final String _tmpModifierAccount;
          if (_stmt.isNull(_columnIndexOfModifierAccount)) {
            _tmpModifierAccount = null;
          } else {
            _tmpModifierAccount = _stmt.getText(_columnIndexOfModifierAccount);
          }
          _item_1.setModifierAccount(_tmpModifierAccount);
          final String _tmpModifierName;
          if (_stmt.isNull(_columnIndexOfModifierName)) {
            _tmpModifierName = null;
          } else {
            _tmpModifierName = _stmt.getText(_columnIndexOfModifierName);
          }
          _item_1.setModifierName(_tmpModifierName);
          _item_1.setGroupShareServerCreatedTime(_stmt.getLong(_columnIndexOfGroupShareServerCreatedTime));
          _item_1.setGroupShareServerModifiedTime(_stmt.getLong(_columnIndexOfGroupShareServerModifiedTime));
          _item_1.setUpdatedTime(_stmt.getLong(_columnIndexOfUpdatedTime));
          _item_1.setAlarmDirty((int) (_stmt.getLong(_columnIndexOfAlarmDirty)));
          _item_1.setItemStatusDirty((int) (_stmt.getLong(_columnIndexOfItemStatusDirty)));
          // Each Reminder is added once all its columns are set, giving getPureReminder(List) one
          // entry per matching row.
          _result.add(_item_1);
        }
        return _result;
      } finally {
        // The statement is closed here whether binding, stepping or mapping threw, so a failed
        // call leaves no open statement on the connection.
        _stmt.close();
      }
  }

  @Override
  public void deleteRemindersByNodeId(final String nodeId) {
    // LIKE ? || '%' is a prefix match on space_id: nodeId abc removes rows whose space_id is abc
    // or starts with it, such as abc/1. SQLite's LIKE ignores ASCII letter case by default and
    // treats % and _ inside nodeId as wildcards, which widens the match. A null nodeId makes the
    // pattern NULL and removes nothing, and rows with a NULL space_id never match. Unlike the soft
    // deletes below, these rows are removed outright.
    final String _sql = "DELETE FROM reminder WHERE space_id LIKE ? || '%'";
    // Writable and inside a transaction, so the delete commits as one unit or is rolled back if it
    // throws.
    DBUtil.performBlocking(__db, false, true, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (nodeId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, nodeId);
        }
        // One step runs the DELETE to completion, since it yields no rows. The number of rows
        // removed is not reported.
        _stmt.step();
        // The block needs a value for performBlocking's generic result, so it returns null, which
        // this void method ignores.
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<Reminder> getRemindersByNodeId(final String nodeId) {
    // Uses the same prefix filter as deleteRemindersByNodeId. Calling this first lists exactly
    // what that delete would remove, as long as no write happens between the two calls.
    // Soft-deleted rows are included.
    final String _sql = "SELECT * FROM reminder WHERE space_id LIKE ? || '%'";
    // Read-only with no transaction, like the other queries; the lambda's list becomes the return
    // value directly.
    return DBUtil.performBlocking(__db, true, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // As in the delete, a null nodeId binds NULL and turns the pattern into NULL, so the
        // result is an empty list.
        if (nodeId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, nodeId);
        }
        // The position lookups run again for this statement, after the binding, so they use this
        // query's own result columns. A missing column name throws before any row is read.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
        final int _columnIndexOfUuid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uuid");
        final int _columnIndexOfCloudUuid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cloud_uuid");
        final int _columnIndexOfCreatedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time_created");
        final int _columnIndexOfModifiedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_modified_time");
        final int _columnIndexOfItemStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "item_status");
        final int _columnIndexOfItemColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "item_color");
        final int _columnIndexOfMainImageName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "main_image_name");
        final int _columnIndexOfMainImageType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "main_image_type");
        final int _columnIndexOfDeletedForCloud = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_deleted_for_cloud");
        final int _columnIndexOfCloudSynced = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_cloud_synced");
        final int _columnIndexOfDirtyForCloud = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_dirty_for_cloud");
        final int _columnIndexOfCloudSyncedAccount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cloud_synced_account");
        final int _columnIndexOfEventType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "event_type");
        final int _columnIndexOfEventStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "event_status");
        final int _columnIndexOfAlertType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "alert_type");
        final int _columnIndexOfNotifyType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "notify_type");
        final int _columnIndexOfRepeatType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "repeat_type");
        final int _columnIndexOfSnoozeTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "snooze_time");
        final int _columnIndexOfNotificationTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "notification_time");
        final int _columnIndexOfDismissedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time_dismissed");
        final int _columnIndexOfTimeAlarmRemindTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "remind_time");
        final int _columnIndexOfTimeAlarmAlertTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "alert_time");
        final int _columnIndexOfRrule = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rrule");
        final int _columnIndexOfLocationAlarmTransitionType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "transition_type");
        final int _columnIndexOfLocationAlarmLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude");
        final int _columnIndexOfLocationAlarmLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude");
        final int _columnIndexOfLocationAlarmAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address");
        final int _columnIndexOfLocationAlarmPlaceOfInterest = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "place_of_interest");
        final int _columnIndexOfLocationAlarmLocality = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "locality");
        final int _columnIndexOfUnifiedProfileType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "unified_profile_type");
        final int _columnIndexOfUnifiedProfileName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "unified_profile_name");
        final int _columnIndexOfLocationAlarmRadius = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "radius");
        final int _columnIndexOfOccasionKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "occasion_key");
        final int _columnIndexOfOccasionType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "occasion_type");
        final int _columnIndexOfOccasionEventType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "occasion_event_type");
        final int _columnIndexOfOccasionName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "occasion_name");
        final int _columnIndexOfOccasionInfo1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "occasion_info1");
        final int _columnIndexOfOccasionInfo2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "occasion_info2");
        final int _columnIndexOfOccasionInfo3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "occasion_info3");
        final int _columnIndexOfDurationOptionStartTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "during_option_start_time");
        final int _columnIndexOfDurationOptionEndTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "during_option_end_time");
        final int _columnIndexOfAllDayStartTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "all_day_start_time");
        final int _columnIndexOfAllDayEndTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "all_day_end_time");
        final int _columnIndexOfAllDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "all_day");
        final int _columnIndexOfAllDayNextStartTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "all_day_next_start_time");
        final int _columnIndexOfAllDayNextEndTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "all_day_next_end_time");
        final int _columnIndexOfAllDayRrule = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "all_day_rrule");
        final int _columnIndexOfAllDaySnoozeTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "all_day_snooze_time");
        final int _columnIndexOfAllDayDismissedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "all_day_time_dismissed");
        final int _columnIndexOfAllDayNotificationTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "all_day_notification_time");
        final int _columnIndexOfAllDayEventStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "all_day_event_status");
        final int _columnIndexOfAllDayNotifyType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "all_day_notify_type");
        final int _columnIndexOfGroupId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "group_id");
        final int _columnIndexOfDirtyForGroupShare = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_dirty_for_group_share");
        final int _columnIndexOfDeletedForGroupShare = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_deleted_for_group_share");
        final int _columnIndexOfSpaceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "space_id");
        final int _columnIndexOfGroupType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "group_type");
        final int _columnIndexOfCompletedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "completed_time");
        final int _columnIndexOfFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favorite");
        final int _columnIndexOfWeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "weight");
        final int _columnIndexOfSynced = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_synced");
        final int _columnIndexOfDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_deleted");
        final int _columnIndexOfShareItemId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shared_item_id");
        final int _columnIndexOfCreatorAccount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "creator_account");
        final int _columnIndexOfCreatorName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "creator_name");
        final int _columnIndexOfModifierAccount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "modifier_account");
        final int _columnIndexOfModifierName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "modifier_name");
        final int _columnIndexOfGroupShareServerCreatedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "server_created_time");
        final int _columnIndexOfGroupShareServerModifiedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "server_modified_time");
        final int _columnIndexOfUpdatedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updatedTime");
        final int _columnIndexOfAlarmDirty = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "alarm_dirty");
        final int _columnIndexOfItemStatusDirty = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "item_status_dirty");
        final List<Reminder> _result = new ArrayList<Reminder>();
        while (_stmt.step()) {
          final Reminder _item;
          _item = new Reminder();
          _item.setId(_stmt.getLong(_columnIndexOfId));
          final String _tmpUuid;
          if (_stmt.isNull(_columnIndexOfUuid)) {
            _tmpUuid = null;
          } else {
            _tmpUuid = _stmt.getText(_columnIndexOfUuid);
          }
          _item.setUuid(_tmpUuid);
          final String _tmpCloudUuid;
          if (_stmt.isNull(_columnIndexOfCloudUuid)) {
            _tmpCloudUuid = null;
          } else {
            _tmpCloudUuid = _stmt.getText(_columnIndexOfCloudUuid);
          }
          _item.setCloudUuid(_tmpCloudUuid);
          _item.setCreatedTime(_stmt.getLong(_columnIndexOfCreatedTime));
          _item.setModifiedTime(_stmt.getLong(_columnIndexOfModifiedTime));
          _item.setItemStatus((int) (_stmt.getLong(_columnIndexOfItemStatus)));
          _item.setItemColor((int) (_stmt.getLong(_columnIndexOfItemColor)));
          final String _tmpMainImageName;
          if (_stmt.isNull(_columnIndexOfMainImageName)) {
            _tmpMainImageName = null;
          } else {
            _tmpMainImageName = _stmt.getText(_columnIndexOfMainImageName);
          }
          _item.setMainImageName(_tmpMainImageName);
          _item.setMainImageType((int) (_stmt.getLong(_columnIndexOfMainImageType)));
          _item.setDeletedForCloud((int) (_stmt.getLong(_columnIndexOfDeletedForCloud)));
          _item.setCloudSynced((int) (_stmt.getLong(_columnIndexOfCloudSynced)));
          _item.setDirtyForCloud((int) (_stmt.getLong(_columnIndexOfDirtyForCloud)));
          final String _tmpCloudSyncedAccount;
          if (_stmt.isNull(_columnIndexOfCloudSyncedAccount)) {
            _tmpCloudSyncedAccount = null;
          } else {
            _tmpCloudSyncedAccount = _stmt.getText(_columnIndexOfCloudSyncedAccount);
          }
          _item.setCloudSyncedAccount(_tmpCloudSyncedAccount);
          _item.setEventType((int) (_stmt.getLong(_columnIndexOfEventType)));
          _item.setEventStatus((int) (_stmt.getLong(_columnIndexOfEventStatus)));
          _item.setAlertType((int) (_stmt.getLong(_columnIndexOfAlertType)));
          _item.setNotifyType((int) (_stmt.getLong(_columnIndexOfNotifyType)));
          _item.setRepeatType((int) (_stmt.getLong(_columnIndexOfRepeatType)));
          _item.setSnoozeTime(_stmt.getLong(_columnIndexOfSnoozeTime));
          _item.setNotificationTime(_stmt.getLong(_columnIndexOfNotificationTime));
          _item.setDismissedTime(_stmt.getLong(_columnIndexOfDismissedTime));
          _item.setTimeAlarmRemindTime(_stmt.getLong(_columnIndexOfTimeAlarmRemindTime));
          _item.setTimeAlarmAlertTime(_stmt.getLong(_columnIndexOfTimeAlarmAlertTime));
          final String _tmpRrule;
          if (_stmt.isNull(_columnIndexOfRrule)) {
            _tmpRrule = null;
          } else {
            _tmpRrule = _stmt.getText(_columnIndexOfRrule);
          }
          _item.setRrule(_tmpRrule);
          _item.setLocationAlarmTransitionType((int) (_stmt.getLong(_columnIndexOfLocationAlarmTransitionType)));
          _item.setLocationAlarmLatitude(_stmt.getDouble(_columnIndexOfLocationAlarmLatitude));
          _item.setLocationAlarmLongitude(_stmt.getDouble(_columnIndexOfLocationAlarmLongitude));
          final String _tmpLocationAlarmAddress;
          if (_stmt.isNull(_columnIndexOfLocationAlarmAddress)) {
            _tmpLocationAlarmAddress = null;
          } else {
            _tmpLocationAlarmAddress = _stmt.getText(_columnIndexOfLocationAlarmAddress);
          }
          _item.setLocationAlarmAddress(_tmpLocationAlarmAddress);
          final String _tmpLocationAlarmPlaceOfInterest;
          if (_stmt.isNull(_columnIndexOfLocationAlarmPlaceOfInterest)) {
            _tmpLocationAlarmPlaceOfInterest = null;
          } else {
            _tmpLocationAlarmPlaceOfInterest = _stmt.getText(_columnIndexOfLocationAlarmPlaceOfInterest);
          }
          _item.setLocationAlarmPlaceOfInterest(_tmpLocationAlarmPlaceOfInterest);
          final String _tmpLocationAlarmLocality;
          if (_stmt.isNull(_columnIndexOfLocationAlarmLocality)) {
            _tmpLocationAlarmLocality = null;
          } else {
            _tmpLocationAlarmLocality = _stmt.getText(_columnIndexOfLocationAlarmLocality);
          }
          _item.setLocationAlarmLocality(_tmpLocationAlarmLocality);
          _item.setUnifiedProfileType((int) (_stmt.getLong(_columnIndexOfUnifiedProfileType)));
          final String _tmpUnifiedProfileName;
          if (_stmt.isNull(_columnIndexOfUnifiedProfileName)) {
            _tmpUnifiedProfileName = null;
          } else {
            _tmpUnifiedProfileName = _stmt.getText(_columnIndexOfUnifiedProfileName);
          }
          _item.setUnifiedProfileName(_tmpUnifiedProfileName);
          _item.setLocationAlarmRadius(_stmt.getDouble(_columnIndexOfLocationAlarmRadius));
          final String _tmpOccasionKey;
          if (_stmt.isNull(_columnIndexOfOccasionKey)) {
            _tmpOccasionKey = null;
          } else {
            _tmpOccasionKey = _stmt.getText(_columnIndexOfOccasionKey);
          }
          _item.setOccasionKey(_tmpOccasionKey);
          _item.setOccasionType((int) (_stmt.getLong(_columnIndexOfOccasionType)));
          _item.setOccasionEventType((int) (_stmt.getLong(_columnIndexOfOccasionEventType)));
          final String _tmpOccasionName;
          if (_stmt.isNull(_columnIndexOfOccasionName)) {
            _tmpOccasionName = null;
          } else {
            _tmpOccasionName = _stmt.getText(_columnIndexOfOccasionName);
          }
          _item.setOccasionName(_tmpOccasionName);
          final String _tmpOccasionInfo1;
          if (_stmt.isNull(_columnIndexOfOccasionInfo1)) {
            _tmpOccasionInfo1 = null;
          } else {
            _tmpOccasionInfo1 = _stmt.getText(_columnIndexOfOccasionInfo1);
          }
          _item.setOccasionInfo1(_tmpOccasionInfo1);
          final String _tmpOccasionInfo2;
          if (_stmt.isNull(_columnIndexOfOccasionInfo2)) {
            _tmpOccasionInfo2 = null;
          } else {
            _tmpOccasionInfo2 = _stmt.getText(_columnIndexOfOccasionInfo2);
          }
          _item.setOccasionInfo2(_tmpOccasionInfo2);
          final String _tmpOccasionInfo3;
          if (_stmt.isNull(_columnIndexOfOccasionInfo3)) {
            _tmpOccasionInfo3 = null;
          } else {
            _tmpOccasionInfo3 = _stmt.getText(_columnIndexOfOccasionInfo3);
          }
          _item.setOccasionInfo3(_tmpOccasionInfo3);
          _item.setDurationOptionStartTime(_stmt.getLong(_columnIndexOfDurationOptionStartTime));
          _item.setDurationOptionEndTime(_stmt.getLong(_columnIndexOfDurationOptionEndTime));
          _item.setAllDayStartTime(_stmt.getLong(_columnIndexOfAllDayStartTime));
          _item.setAllDayEndTime(_stmt.getLong(_columnIndexOfAllDayEndTime));
          _item.setAllDay((int) (_stmt.getLong(_columnIndexOfAllDay)));
          _item.setAllDayNextStartTime(_stmt.getLong(_columnIndexOfAllDayNextStartTime));
          _item.setAllDayNextEndTime(_stmt.getLong(_columnIndexOfAllDayNextEndTime));
          final String _tmpAllDayRrule;
          if (_stmt.isNull(_columnIndexOfAllDayRrule)) {
            _tmpAllDayRrule = null;
          } else {
            _tmpAllDayRrule = _stmt.getText(_columnIndexOfAllDayRrule);
          }
          _item.setAllDayRrule(_tmpAllDayRrule);
          _item.setAllDaySnoozeTime(_stmt.getLong(_columnIndexOfAllDaySnoozeTime));
          _item.setAllDayDismissedTime(_stmt.getLong(_columnIndexOfAllDayDismissedTime));
          _item.setAllDayNotificationTime(_stmt.getLong(_columnIndexOfAllDayNotificationTime));
          _item.setAllDayEventStatus((int) (_stmt.getLong(_columnIndexOfAllDayEventStatus)));
          _item.setAllDayNotifyType((int) (_stmt.getLong(_columnIndexOfAllDayNotifyType)));
          final String _tmpGroupId;
          if (_stmt.isNull(_columnIndexOfGroupId)) {
            _tmpGroupId = null;
          } else {
            _tmpGroupId = _stmt.getText(_columnIndexOfGroupId);
          }
          _item.setGroupId(_tmpGroupId);
          _item.setDirtyForGroupShare((int) (_stmt.getLong(_columnIndexOfDirtyForGroupShare)));
          _item.setDeletedForGroupShare((int) (_stmt.getLong(_columnIndexOfDeletedForGroupShare)));
          final String _tmpSpaceId;
          if (_stmt.isNull(_columnIndexOfSpaceId)) {
            _tmpSpaceId = null;
          } else {
            _tmpSpaceId = _stmt.getText(_columnIndexOfSpaceId);
          }
          // When nodeId holds no % or _, every returned Reminder's spaceId begins with nodeId,
          // ignoring ASCII case, because that is the condition the row passed.
          _item.setSpaceId(_tmpSpaceId);
          _item.setGroupType((int) (_stmt.getLong(_columnIndexOfGroupType)));
          _item.setCompletedTime(_stmt.getLong(_columnIndexOfCompletedTime));
          _item.setFavorite((int) (_stmt.getLong(_columnIndexOfFavorite)));
          _item.setWeight(_stmt.getLong(_columnIndexOfWeight));
          _item.setSynced((int) (_stmt.getLong(_columnIndexOfSynced)));
          // is_deleted is copied onto each Reminder. Callers can use it to tell soft-deleted rows,
          // which this query does not exclude, from live ones.
          _item.setDeleted((int) (_stmt.getLong(_columnIndexOfDeleted)));
          final String _tmpShareItemId;
          if (_stmt.isNull(_columnIndexOfShareItemId)) {
            _tmpShareItemId = null;
          } else {
            _tmpShareItemId = _stmt.getText(_columnIndexOfShareItemId);
          }
          _item.setShareItemId(_tmpShareItemId);
          final String _tmpCreatorAccount;
          if (_stmt.isNull(_columnIndexOfCreatorAccount)) {
            _tmpCreatorAccount = null;
          } else {
            _tmpCreatorAccount = _stmt.getText(_columnIndexOfCreatorAccount);
          }
          _item.setCreatorAccount(_tmpCreatorAccount);
          final String _tmpCreatorName;
          if (_stmt.isNull(_columnIndexOfCreatorName)) {
            _tmpCreatorName = null;
          } else {
            _tmpCreatorName = _stmt.getText(_columnIndexOfCreatorName);
          }
          _item.setCreatorName(_tmpCreatorName);
          final String _tmpModifierAccount;
          if (_stmt.isNull(_columnIndexOfModifierAccount)) {
            _tmpModifierAccount = null;
          } else {
            _tmpModifierAccount = _stmt.getText(_columnIndexOfModifierAccount);
          }
          _item.setModifierAccount(_tmpModifierAccount);
          final String _tmpModifierName;
          if (_stmt.isNull(_columnIndexOfModifierName)) {
            _tmpModifierName = null;
          } else {
            _tmpModifierName = _stmt.getText(_columnIndexOfModifierName);
          }
          _item.setModifierName(_tmpModifierName);
          _item.setGroupShareServerCreatedTime(_stmt.getLong(_columnIndexOfGroupShareServerCreatedTime));
          _item.setGroupShareServerModifiedTime(_stmt.getLong(_columnIndexOfGroupShareServerModifiedTime));
          _item.setUpdatedTime(_stmt.getLong(_columnIndexOfUpdatedTime));
          _item.setAlarmDirty((int) (_stmt.getLong(_columnIndexOfAlarmDirty)));
          _item.setItemStatusDirty((int) (_stmt.getLong(_columnIndexOfItemStatusDirty)));
          _result.add(_item);
        }
        // The result is an empty list, never null, when no space_id starts with nodeId.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<Reminder> getPureReminder(final long lastSyncedTime) {
    // The test is strictly greater than: with lastSyncedTime 100, a row at updatedTime 100 is left
    // out and one at 101 is returned. A NULL updatedTime never passes. There is no ORDER BY, so
    // rows come in scan order; getPureReminderWithLimit is the ordered, limited form of the same
    // filter.
    final String _sql = "SELECT * FROM reminder WHERE updatedTime > ?";
    return DBUtil.performBlocking(__db, true, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The time is bound as a long as given; passing 0 returns every row whose updatedTime is
        // positive.
        _stmt.bindLong(_argIndex, lastSyncedTime);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
        final int _columnIndexOfUuid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uuid");
        final int _columnIndexOfCloudUuid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cloud_uuid");
        final int _columnIndexOfCreatedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time_created");
        final int _columnIndexOfModifiedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_modified_time");
        final int _columnIndexOfItemStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "item_status");
        final int _columnIndexOfItemColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "item_color");
        final int _columnIndexOfMainImageName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "main_image_name");
        final int _columnIndexOfMainImageType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "main_image_type");
        final int _columnIndexOfDeletedForCloud = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_deleted_for_cloud");
        final int _columnIndexOfCloudSynced = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_cloud_synced");
        final int _columnIndexOfDirtyForCloud = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_dirty_for_cloud");
        final int _columnIndexOfCloudSyncedAccount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cloud_synced_account");
        final int _columnIndexOfEventType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "event_type");
        final int _columnIndexOfEventStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "event_status");
        final int _columnIndexOfAlertType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "alert_type");
        final int _columnIndexOfNotifyType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "notify_type");
        final int _columnIndexOfRepeatType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "repeat_type");
        final int _columnIndexOfSnoozeTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "snooze_time");
        final int _columnIndexOfNotificationTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "notification_time");
        final int _columnIndexOfDismissedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time_dismissed");
        final int _columnIndexOfTimeAlarmRemindTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "remind_time");
        final int _columnIndexOfTimeAlarmAlertTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "alert_time");
        final int _columnIndexOfRrule = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rrule");
        final int _columnIndexOfLocationAlarmTransitionType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "transition_type");
        final int _columnIndexOfLocationAlarmLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude");
        final int _columnIndexOfLocationAlarmLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude");
        final int _columnIndexOfLocationAlarmAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address");
        final int _columnIndexOfLocationAlarmPlaceOfInterest = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "place_of_interest");
        final int _columnIndexOfLocationAlarmLocality = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "locality");
        final int _columnIndexOfUnifiedProfileType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "unified_profile_type");
        final int _columnIndexOfUnifiedProfileName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "unified_profile_name");
        final int _columnIndexOfLocationAlarmRadius = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "radius");
        final int _columnIndexOfOccasionKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "occasion_key");
        final int _columnIndexOfOccasionType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "occasion_type");
        final int _columnIndexOfOccasionEventType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "occasion_event_type");
        final int _columnIndexOfOccasionName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "occasion_name");
        final int _columnIndexOfOccasionInfo1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "occasion_info1");
        final int _columnIndexOfOccasionInfo2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "occasion_info2");
        final int _columnIndexOfOccasionInfo3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "occasion_info3");
        final int _columnIndexOfDurationOptionStartTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "during_option_start_time");
        final int _columnIndexOfDurationOptionEndTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "during_option_end_time");
        final int _columnIndexOfAllDayStartTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "all_day_start_time");
        final int _columnIndexOfAllDayEndTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "all_day_end_time");
        final int _columnIndexOfAllDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "all_day");
        final int _columnIndexOfAllDayNextStartTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "all_day_next_start_time");
        final int _columnIndexOfAllDayNextEndTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "all_day_next_end_time");
        final int _columnIndexOfAllDayRrule = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "all_day_rrule");
        final int _columnIndexOfAllDaySnoozeTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "all_day_snooze_time");
        final int _columnIndexOfAllDayDismissedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "all_day_time_dismissed");
        final int _columnIndexOfAllDayNotificationTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "all_day_notification_time");
        final int _columnIndexOfAllDayEventStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "all_day_event_status");
        final int _columnIndexOfAllDayNotifyType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "all_day_notify_type");
        final int _columnIndexOfGroupId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "group_id");
        final int _columnIndexOfDirtyForGroupShare = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_dirty_for_group_share");
        final int _columnIndexOfDeletedForGroupShare = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_deleted_for_group_share");
        final int _columnIndexOfSpaceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "space_id");
        final int _columnIndexOfGroupType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "group_type");
        final int _columnIndexOfCompletedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "completed_time");
        final int _columnIndexOfFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favorite");
        final int _columnIndexOfWeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "weight");
        final int _columnIndexOfSynced = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_synced");
        final int _columnIndexOfDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_deleted");
        final int _columnIndexOfShareItemId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shared_item_id");
        final int _columnIndexOfCreatorAccount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "creator_account");
        final int _columnIndexOfCreatorName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "creator_name");
        final int _columnIndexOfModifierAccount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "modifier_account");
        final int _columnIndexOfModifierName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "modifier_name");
        final int _columnIndexOfGroupShareServerCreatedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "server_created_time");
        final int _columnIndexOfGroupShareServerModifiedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "server_modified_time");
        final int _columnIndexOfUpdatedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updatedTime");
        final int _columnIndexOfAlarmDirty = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "alarm_dirty");
        final int _columnIndexOfItemStatusDirty = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "item_status_dirty");
        final List<Reminder> _result = new ArrayList<Reminder>();
        // The loop adds one fully mapped Reminder per row that changed after lastSyncedTime.
        while (_stmt.step()) {
          final Reminder _item;
          _item = new Reminder();
          _item.setId(_stmt.getLong(_columnIndexOfId));
          final String _tmpUuid;
          if (_stmt.isNull(_columnIndexOfUuid)) {
            _tmpUuid = null;
          } else {
            _tmpUuid = _stmt.getText(_columnIndexOfUuid);
          }
          _item.setUuid(_tmpUuid);
          final String _tmpCloudUuid;
          if (_stmt.isNull(_columnIndexOfCloudUuid)) {
            _tmpCloudUuid = null;
          } else {
            _tmpCloudUuid = _stmt.getText(_columnIndexOfCloudUuid);
          }
          _item.setCloudUuid(_tmpCloudUuid);
          _item.setCreatedTime(_stmt.getLong(_columnIndexOfCreatedTime));
          // last_modified_time and updatedTime are separate columns. The soft deletes set both to
          // the same value, but inserts store whatever the entity holds for each, and only
          // updatedTime is used in the filter above.
          _item.setModifiedTime(_stmt.getLong(_columnIndexOfModifiedTime));
          _item.setItemStatus((int) (_stmt.getLong(_columnIndexOfItemStatus)));
          _item.setItemColor((int) (_stmt.getLong(_columnIndexOfItemColor)));
          final String _tmpMainImageName;
          if (_stmt.isNull(_columnIndexOfMainImageName)) {
            _tmpMainImageName = null;
          } else {
            _tmpMainImageName = _stmt.getText(_columnIndexOfMainImageName);
          }
          _item.setMainImageName(_tmpMainImageName);
          _item.setMainImageType((int) (_stmt.getLong(_columnIndexOfMainImageType)));
          _item.setDeletedForCloud((int) (_stmt.getLong(_columnIndexOfDeletedForCloud)));
          _item.setCloudSynced((int) (_stmt.getLong(_columnIndexOfCloudSynced)));
          _item.setDirtyForCloud((int) (_stmt.getLong(_columnIndexOfDirtyForCloud)));
          final String _tmpCloudSyncedAccount;
          if (_stmt.isNull(_columnIndexOfCloudSyncedAccount)) {
            _tmpCloudSyncedAccount = null;
          } else {
            _tmpCloudSyncedAccount = _stmt.getText(_columnIndexOfCloudSyncedAccount);
          }
          _item.setCloudSyncedAccount(_tmpCloudSyncedAccount);
          _item.setEventType((int) (_stmt.getLong(_columnIndexOfEventType)));
          _item.setEventStatus((int) (_stmt.getLong(_columnIndexOfEventStatus)));
          _item.setAlertType((int) (_stmt.getLong(_columnIndexOfAlertType)));
          _item.setNotifyType((int) (_stmt.getLong(_columnIndexOfNotifyType)));
          _item.setRepeatType((int) (_stmt.getLong(_columnIndexOfRepeatType)));
          _item.setSnoozeTime(_stmt.getLong(_columnIndexOfSnoozeTime));
          _item.setNotificationTime(_stmt.getLong(_columnIndexOfNotificationTime));
          _item.setDismissedTime(_stmt.getLong(_columnIndexOfDismissedTime));
          _item.setTimeAlarmRemindTime(_stmt.getLong(_columnIndexOfTimeAlarmRemindTime));
          _item.setTimeAlarmAlertTime(_stmt.getLong(_columnIndexOfTimeAlarmAlertTime));
          final String _tmpRrule;
          if (_stmt.isNull(_columnIndexOfRrule)) {
            _tmpRrule = null;
          } else {
            _tmpRrule = _stmt.getText(_columnIndexOfRrule);
          }
          _item.setRrule(_tmpRrule);
          _item.setLocationAlarmTransitionType((int) (_stmt.getLong(_columnIndexOfLocationAlarmTransitionType)));
          _item.setLocationAlarmLatitude(_stmt.getDouble(_columnIndexOfLocationAlarmLatitude));
          _item.setLocationAlarmLongitude(_stmt.getDouble(_columnIndexOfLocationAlarmLongitude));
          final String _tmpLocationAlarmAddress;
          if (_stmt.isNull(_columnIndexOfLocationAlarmAddress)) {
            _tmpLocationAlarmAddress = null;
          } else {
            _tmpLocationAlarmAddress = _stmt.getText(_columnIndexOfLocationAlarmAddress);
          }
          _item.setLocationAlarmAddress(_tmpLocationAlarmAddress);
          final String _tmpLocationAlarmPlaceOfInterest;
          if (_stmt.isNull(_columnIndexOfLocationAlarmPlaceOfInterest)) {
            _tmpLocationAlarmPlaceOfInterest = null;
          } else {
            _tmpLocationAlarmPlaceOfInterest = _stmt.getText(_columnIndexOfLocationAlarmPlaceOfInterest);
          }
          _item.setLocationAlarmPlaceOfInterest(_tmpLocationAlarmPlaceOfInterest);
          final String _tmpLocationAlarmLocality;
          if (_stmt.isNull(_columnIndexOfLocationAlarmLocality)) {
            _tmpLocationAlarmLocality = null;
          } else {
            _tmpLocationAlarmLocality = _stmt.getText(_columnIndexOfLocationAlarmLocality);
          }
          _item.setLocationAlarmLocality(_tmpLocationAlarmLocality);
          _item.setUnifiedProfileType((int) (_stmt.getLong(_columnIndexOfUnifiedProfileType)));
          final String _tmpUnifiedProfileName;
          if (_stmt.isNull(_columnIndexOfUnifiedProfileName)) {
            _tmpUnifiedProfileName = null;
          } else {
            _tmpUnifiedProfileName = _stmt.getText(_columnIndexOfUnifiedProfileName);
          }
          _item.setUnifiedProfileName(_tmpUnifiedProfileName);
          _item.setLocationAlarmRadius(_stmt.getDouble(_columnIndexOfLocationAlarmRadius));
          final String _tmpOccasionKey;
          if (_stmt.isNull(_columnIndexOfOccasionKey)) {
            _tmpOccasionKey = null;
          } else {
            _tmpOccasionKey = _stmt.getText(_columnIndexOfOccasionKey);
          }
          _item.setOccasionKey(_tmpOccasionKey);
          _item.setOccasionType((int) (_stmt.getLong(_columnIndexOfOccasionType)));
          _item.setOccasionEventType((int) (_stmt.getLong(_columnIndexOfOccasionEventType)));
          final String _tmpOccasionName;
          if (_stmt.isNull(_columnIndexOfOccasionName)) {
            _tmpOccasionName = null;
          } else {
            _tmpOccasionName = _stmt.getText(_columnIndexOfOccasionName);
          }
          _item.setOccasionName(_tmpOccasionName);
          final String _tmpOccasionInfo1;
          if (_stmt.isNull(_columnIndexOfOccasionInfo1)) {
            _tmpOccasionInfo1 = null;
          } else {
            _tmpOccasionInfo1 = _stmt.getText(_columnIndexOfOccasionInfo1);
          }
          _item.setOccasionInfo1(_tmpOccasionInfo1);
          final String _tmpOccasionInfo2;
          if (_stmt.isNull(_columnIndexOfOccasionInfo2)) {
            _tmpOccasionInfo2 = null;
          } else {
            _tmpOccasionInfo2 = _stmt.getText(_columnIndexOfOccasionInfo2);
          }
          _item.setOccasionInfo2(_tmpOccasionInfo2);
          final String _tmpOccasionInfo3;
          if (_stmt.isNull(_columnIndexOfOccasionInfo3)) {
            _tmpOccasionInfo3 = null;
          } else {
            _tmpOccasionInfo3 = _stmt.getText(_columnIndexOfOccasionInfo3);
          }
          _item.setOccasionInfo3(_tmpOccasionInfo3);
          _item.setDurationOptionStartTime(_stmt.getLong(_columnIndexOfDurationOptionStartTime));
          _item.setDurationOptionEndTime(_stmt.getLong(_columnIndexOfDurationOptionEndTime));
          _item.setAllDayStartTime(_stmt.getLong(_columnIndexOfAllDayStartTime));
          _item.setAllDayEndTime(_stmt.getLong(_columnIndexOfAllDayEndTime));
          _item.setAllDay((int) (_stmt.getLong(_columnIndexOfAllDay)));
          _item.setAllDayNextStartTime(_stmt.getLong(_columnIndexOfAllDayNextStartTime));
          _item.setAllDayNextEndTime(_stmt.getLong(_columnIndexOfAllDayNextEndTime));
          final String _tmpAllDayRrule;
          if (_stmt.isNull(_columnIndexOfAllDayRrule)) {
            _tmpAllDayRrule = null;
          } else {
            _tmpAllDayRrule = _stmt.getText(_columnIndexOfAllDayRrule);
          }
          _item.setAllDayRrule(_tmpAllDayRrule);
          _item.setAllDaySnoozeTime(_stmt.getLong(_columnIndexOfAllDaySnoozeTime));
          _item.setAllDayDismissedTime(_stmt.getLong(_columnIndexOfAllDayDismissedTime));
          _item.setAllDayNotificationTime(_stmt.getLong(_columnIndexOfAllDayNotificationTime));
          _item.setAllDayEventStatus((int) (_stmt.getLong(_columnIndexOfAllDayEventStatus)));
          _item.setAllDayNotifyType((int) (_stmt.getLong(_columnIndexOfAllDayNotifyType)));
          final String _tmpGroupId;
          if (_stmt.isNull(_columnIndexOfGroupId)) {
            _tmpGroupId = null;
          } else {
            _tmpGroupId = _stmt.getText(_columnIndexOfGroupId);
          }
          _item.setGroupId(_tmpGroupId);
          _item.setDirtyForGroupShare((int) (_stmt.getLong(_columnIndexOfDirtyForGroupShare)));
          _item.setDeletedForGroupShare((int) (_stmt.getLong(_columnIndexOfDeletedForGroupShare)));
          final String _tmpSpaceId;
          if (_stmt.isNull(_columnIndexOfSpaceId)) {
            _tmpSpaceId = null;
          } else {
            _tmpSpaceId = _stmt.getText(_columnIndexOfSpaceId);
          }
          _item.setSpaceId(_tmpSpaceId);
          _item.setGroupType((int) (_stmt.getLong(_columnIndexOfGroupType)));
          _item.setCompletedTime(_stmt.getLong(_columnIndexOfCompletedTime));
          _item.setFavorite((int) (_stmt.getLong(_columnIndexOfFavorite)));
          _item.setWeight(_stmt.getLong(_columnIndexOfWeight));
          _item.setSynced((int) (_stmt.getLong(_columnIndexOfSynced)));
          // is_deleted travels with each row. A soft delete moves updatedTime forward, so deleted
          // reminders show up in this list as rows with the deleted flag set rather than by their
          // absence.
          _item.setDeleted((int) (_stmt.getLong(_columnIndexOfDeleted)));
          final String _tmpShareItemId;
          if (_stmt.isNull(_columnIndexOfShareItemId)) {
            _tmpShareItemId = null;
          } else {
            _tmpShareItemId = _stmt.getText(_columnIndexOfShareItemId);
          }
          _item.setShareItemId(_tmpShareItemId);
          final String _tmpCreatorAccount;
          if (_stmt.isNull(_columnIndexOfCreatorAccount)) {
            _tmpCreatorAccount = null;
          } else {
            _tmpCreatorAccount = _stmt.getText(_columnIndexOfCreatorAccount);
          }
          _item.setCreatorAccount(_tmpCreatorAccount);
          final String _tmpCreatorName;
          if (_stmt.isNull(_columnIndexOfCreatorName)) {
            _tmpCreatorName = null;
          } else {
            _tmpCreatorName = _stmt.getText(_columnIndexOfCreatorName);
          }
          _item.setCreatorName(_tmpCreatorName);
          final String _tmpModifierAccount;
          if (_stmt.isNull(_columnIndexOfModifierAccount)) {
            _tmpModifierAccount = null;
          } else {
            _tmpModifierAccount = _stmt.getText(_columnIndexOfModifierAccount);
          }
          _item.setModifierAccount(_tmpModifierAccount);
          final String _tmpModifierName;
          if (_stmt.isNull(_columnIndexOfModifierName)) {
            _tmpModifierName = null;
          } else {
            _tmpModifierName = _stmt.getText(_columnIndexOfModifierName);
          }
          _item.setModifierName(_tmpModifierName);
          _item.setGroupShareServerCreatedTime(_stmt.getLong(_columnIndexOfGroupShareServerCreatedTime));
          _item.setGroupShareServerModifiedTime(_stmt.getLong(_columnIndexOfGroupShareServerModifiedTime));
          // Each Reminder carries its updatedTime, so the largest value in the list is the newest
          // change the caller received.
          _item.setUpdatedTime(_stmt.getLong(_columnIndexOfUpdatedTime));
          _item.setAlarmDirty((int) (_stmt.getLong(_columnIndexOfAlarmDirty)));
          _item.setItemStatusDirty((int) (_stmt.getLong(_columnIndexOfItemStatusDirty)));
          _result.add(_item);
        }
        // An empty list means no row has an updatedTime after lastSyncedTime.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public long getChangedItemCount(final long syncTime) {
    // Uses the same updatedTime > ? filter as getPureReminder(long), so the count matches that
    // list's size when no write happens between the two calls. COUNT always yields exactly one
    // row.
    final String _sql = "SELECT COUNT(1) FROM reminder WHERE updatedTime > ?";
    return DBUtil.performBlocking(__db, true, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, syncTime);
        final Long _result;
        // Because COUNT always returns a row, the else branch only keeps the result defined.
        if (_stmt.step()) {
          // getLong(0) reads the single unnamed result column by position, so no name lookup is
          // needed.
          _result = _stmt.getLong(0);
        } else {
          _result = 0L;
        }
        // The boxed Long is unboxed when performBlocking's result returns as this method's long.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public int getCompletedItemCount() {
    // Read-only with no transaction. The cast types the block's result as Integer, which is
    // unboxed to int on return.
    return (Integer) DBUtil.performBlocking(__db, true, false, _connection -> runGetCompletedItemCount(_connection));
  }

  /** The number of completed reminders not deleted, read on the connection given. */
  public static Integer runGetCompletedItemCount(final SQLiteConnection _connection) {
    // Counts rows whose item_status equals 2 and whose is_deleted equals 0, so rows soft-deleted
    // by deleteFromWatch or deleteFromPhone drop out. A row with a NULL is_deleted is not counted
    // either, because NULL = 0 is not true.
    final String _sql = "SELECT COUNT(1) FROM reminder WHERE item_status = 2 AND is_deleted = 0";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final Integer _result;
        if (_stmt.step()) {
          // COUNT arrives as a long. The int cast keeps its low 32 bits, which changes the value
          // only beyond 2,147,483,647 rows.
          _result = (int) (_stmt.getLong(0));
        } else {
          _result = 0;
        }
        return _result;
      } finally {
        _stmt.close();
      }
  }

  @Override
  public List<Reminder> getPureReminderWithLimit(final long lastSyncedTime, final int limit) {
    // Read-only with no transaction. The lambda captures lastSyncedTime and limit and hands them
    // to the static helper together with the connection.
    return (List<Reminder>) DBUtil.performBlocking(__db, true, false, _connection -> runGetPureReminderWithLimit(lastSyncedTime, limit, _connection));
  }

  /** At most limit reminders updated after lastSyncedTime, oldest update first, read on the connection given. */
  public static List<Reminder> runGetPureReminderWithLimit(final long lastSyncedTime, final int limit, final SQLiteConnection _connection) {
    // Returns the oldest changes first, at most limit rows. With rows at updatedTime 5, 7 and 9,
    // lastSyncedTime 4 and limit 2 return 5 and 7, and a second call with 7 returns 9. Rows
    // sharing one updatedTime come in no fixed order among themselves, and a call that passes that
    // shared value back returns none of them. SQLite treats a negative LIMIT as no limit and LIMIT
    // 0 as no rows.
    final String _sql = "SELECT * FROM reminder WHERE updatedTime > ? ORDER BY updatedTime ASC LIMIT ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // lastSyncedTime fills the first placeholder and sets the lower bound of updatedTime.
        _stmt.bindLong(_argIndex, lastSyncedTime);
        // The limit fills the second placeholder. The index is set outright rather than
        // incremented, so reordering the placeholders in _sql means changing these numbers too.
        _argIndex = 2;
        _stmt.bindLong(_argIndex, limit);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
        final int _columnIndexOfUuid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uuid");
        final int _columnIndexOfCloudUuid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cloud_uuid");
        final int _columnIndexOfCreatedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time_created");
        final int _columnIndexOfModifiedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_modified_time");
        final int _columnIndexOfItemStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "item_status");
        final int _columnIndexOfItemColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "item_color");
        final int _columnIndexOfMainImageName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "main_image_name");
        final int _columnIndexOfMainImageType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "main_image_type");
        final int _columnIndexOfDeletedForCloud = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_deleted_for_cloud");
        final int _columnIndexOfCloudSynced = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_cloud_synced");
        final int _columnIndexOfDirtyForCloud = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_dirty_for_cloud");
        final int _columnIndexOfCloudSyncedAccount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cloud_synced_account");
        final int _columnIndexOfEventType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "event_type");
        final int _columnIndexOfEventStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "event_status");
        final int _columnIndexOfAlertType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "alert_type");
        final int _columnIndexOfNotifyType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "notify_type");
        final int _columnIndexOfRepeatType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "repeat_type");
        final int _columnIndexOfSnoozeTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "snooze_time");
        final int _columnIndexOfNotificationTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "notification_time");
        final int _columnIndexOfDismissedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time_dismissed");
        final int _columnIndexOfTimeAlarmRemindTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "remind_time");
        final int _columnIndexOfTimeAlarmAlertTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "alert_time");
        final int _columnIndexOfRrule = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rrule");
        final int _columnIndexOfLocationAlarmTransitionType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "transition_type");
        final int _columnIndexOfLocationAlarmLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude");
        final int _columnIndexOfLocationAlarmLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude");
        final int _columnIndexOfLocationAlarmAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address");
        final int _columnIndexOfLocationAlarmPlaceOfInterest = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "place_of_interest");
        final int _columnIndexOfLocationAlarmLocality = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "locality");
        final int _columnIndexOfUnifiedProfileType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "unified_profile_type");
        final int _columnIndexOfUnifiedProfileName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "unified_profile_name");
        final int _columnIndexOfLocationAlarmRadius = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "radius");
        final int _columnIndexOfOccasionKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "occasion_key");
        final int _columnIndexOfOccasionType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "occasion_type");
        final int _columnIndexOfOccasionEventType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "occasion_event_type");
        final int _columnIndexOfOccasionName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "occasion_name");
        final int _columnIndexOfOccasionInfo1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "occasion_info1");
        final int _columnIndexOfOccasionInfo2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "occasion_info2");
        final int _columnIndexOfOccasionInfo3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "occasion_info3");
        final int _columnIndexOfDurationOptionStartTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "during_option_start_time");
        final int _columnIndexOfDurationOptionEndTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "during_option_end_time");
        final int _columnIndexOfAllDayStartTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "all_day_start_time");
        final int _columnIndexOfAllDayEndTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "all_day_end_time");
        final int _columnIndexOfAllDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "all_day");
        final int _columnIndexOfAllDayNextStartTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "all_day_next_start_time");
        final int _columnIndexOfAllDayNextEndTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "all_day_next_end_time");
        final int _columnIndexOfAllDayRrule = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "all_day_rrule");
        final int _columnIndexOfAllDaySnoozeTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "all_day_snooze_time");
        final int _columnIndexOfAllDayDismissedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "all_day_time_dismissed");
        final int _columnIndexOfAllDayNotificationTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "all_day_notification_time");
        final int _columnIndexOfAllDayEventStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "all_day_event_status");
        final int _columnIndexOfAllDayNotifyType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "all_day_notify_type");
        final int _columnIndexOfGroupId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "group_id");
        final int _columnIndexOfDirtyForGroupShare = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_dirty_for_group_share");
        final int _columnIndexOfDeletedForGroupShare = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_deleted_for_group_share");
        final int _columnIndexOfSpaceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "space_id");
        final int _columnIndexOfGroupType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "group_type");
        final int _columnIndexOfCompletedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "completed_time");
        final int _columnIndexOfFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favorite");
        final int _columnIndexOfWeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "weight");
        final int _columnIndexOfSynced = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_synced");
        final int _columnIndexOfDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_deleted");
        final int _columnIndexOfShareItemId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shared_item_id");
        final int _columnIndexOfCreatorAccount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "creator_account");
        final int _columnIndexOfCreatorName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "creator_name");
        final int _columnIndexOfModifierAccount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "modifier_account");
        final int _columnIndexOfModifierName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "modifier_name");
        final int _columnIndexOfGroupShareServerCreatedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "server_created_time");
        final int _columnIndexOfGroupShareServerModifiedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "server_modified_time");
        final int _columnIndexOfUpdatedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updatedTime");
        final int _columnIndexOfAlarmDirty = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "alarm_dirty");
        final int _columnIndexOfItemStatusDirty = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "item_status_dirty");
        // The list holds at most limit entries, already in ascending updatedTime order from the
        // SQL, so no sorting happens here.
        final List<Reminder> _result = new ArrayList<Reminder>();
        while (_stmt.step()) {
          final Reminder _item;
          _item = new Reminder();
          _item.setId(_stmt.getLong(_columnIndexOfId));
          final String _tmpUuid;
          if (_stmt.isNull(_columnIndexOfUuid)) {
            _tmpUuid = null;
          } else {
            _tmpUuid = _stmt.getText(_columnIndexOfUuid);
          }
          _item.setUuid(_tmpUuid);
          final String _tmpCloudUuid;
          if (_stmt.isNull(_columnIndexOfCloudUuid)) {
            _tmpCloudUuid = null;
          } else {
            _tmpCloudUuid = _stmt.getText(_columnIndexOfCloudUuid);
          }
          _item.setCloudUuid(_tmpCloudUuid);
          _item.setCreatedTime(_stmt.getLong(_columnIndexOfCreatedTime));
          _item.setModifiedTime(_stmt.getLong(_columnIndexOfModifiedTime));
          _item.setItemStatus((int) (_stmt.getLong(_columnIndexOfItemStatus)));
          _item.setItemColor((int) (_stmt.getLong(_columnIndexOfItemColor)));
          final String _tmpMainImageName;
          if (_stmt.isNull(_columnIndexOfMainImageName)) {
            _tmpMainImageName = null;
          } else {
            _tmpMainImageName = _stmt.getText(_columnIndexOfMainImageName);
          }
          _item.setMainImageName(_tmpMainImageName);
          _item.setMainImageType((int) (_stmt.getLong(_columnIndexOfMainImageType)));
          _item.setDeletedForCloud((int) (_stmt.getLong(_columnIndexOfDeletedForCloud)));
          _item.setCloudSynced((int) (_stmt.getLong(_columnIndexOfCloudSynced)));
          _item.setDirtyForCloud((int) (_stmt.getLong(_columnIndexOfDirtyForCloud)));
          final String _tmpCloudSyncedAccount;
          if (_stmt.isNull(_columnIndexOfCloudSyncedAccount)) {
            _tmpCloudSyncedAccount = null;
          } else {
            _tmpCloudSyncedAccount = _stmt.getText(_columnIndexOfCloudSyncedAccount);
          }
          _item.setCloudSyncedAccount(_tmpCloudSyncedAccount);
          _item.setEventType((int) (_stmt.getLong(_columnIndexOfEventType)));
          _item.setEventStatus((int) (_stmt.getLong(_columnIndexOfEventStatus)));
          _item.setAlertType((int) (_stmt.getLong(_columnIndexOfAlertType)));
          _item.setNotifyType((int) (_stmt.getLong(_columnIndexOfNotifyType)));
          _item.setRepeatType((int) (_stmt.getLong(_columnIndexOfRepeatType)));
          _item.setSnoozeTime(_stmt.getLong(_columnIndexOfSnoozeTime));
          _item.setNotificationTime(_stmt.getLong(_columnIndexOfNotificationTime));
          _item.setDismissedTime(_stmt.getLong(_columnIndexOfDismissedTime));
          _item.setTimeAlarmRemindTime(_stmt.getLong(_columnIndexOfTimeAlarmRemindTime));
          _item.setTimeAlarmAlertTime(_stmt.getLong(_columnIndexOfTimeAlarmAlertTime));
          final String _tmpRrule;
          if (_stmt.isNull(_columnIndexOfRrule)) {
            _tmpRrule = null;
          } else {
            _tmpRrule = _stmt.getText(_columnIndexOfRrule);
          }
          _item.setRrule(_tmpRrule);
          _item.setLocationAlarmTransitionType((int) (_stmt.getLong(_columnIndexOfLocationAlarmTransitionType)));
          _item.setLocationAlarmLatitude(_stmt.getDouble(_columnIndexOfLocationAlarmLatitude));
          _item.setLocationAlarmLongitude(_stmt.getDouble(_columnIndexOfLocationAlarmLongitude));
          final String _tmpLocationAlarmAddress;
          if (_stmt.isNull(_columnIndexOfLocationAlarmAddress)) {
            _tmpLocationAlarmAddress = null;
          } else {
            _tmpLocationAlarmAddress = _stmt.getText(_columnIndexOfLocationAlarmAddress);
          }
          _item.setLocationAlarmAddress(_tmpLocationAlarmAddress);
          final String _tmpLocationAlarmPlaceOfInterest;
          if (_stmt.isNull(_columnIndexOfLocationAlarmPlaceOfInterest)) {
            _tmpLocationAlarmPlaceOfInterest = null;
          } else {
            _tmpLocationAlarmPlaceOfInterest = _stmt.getText(_columnIndexOfLocationAlarmPlaceOfInterest);
          }
          _item.setLocationAlarmPlaceOfInterest(_tmpLocationAlarmPlaceOfInterest);
          final String _tmpLocationAlarmLocality;
          if (_stmt.isNull(_columnIndexOfLocationAlarmLocality)) {
            _tmpLocationAlarmLocality = null;
          } else {
            _tmpLocationAlarmLocality = _stmt.getText(_columnIndexOfLocationAlarmLocality);
          }
          _item.setLocationAlarmLocality(_tmpLocationAlarmLocality);
          _item.setUnifiedProfileType((int) (_stmt.getLong(_columnIndexOfUnifiedProfileType)));
          final String _tmpUnifiedProfileName;
          if (_stmt.isNull(_columnIndexOfUnifiedProfileName)) {
            _tmpUnifiedProfileName = null;
          } else {
            _tmpUnifiedProfileName = _stmt.getText(_columnIndexOfUnifiedProfileName);
          }
          _item.setUnifiedProfileName(_tmpUnifiedProfileName);
          // radius comes back with getDouble, matching bindDouble at index 33 on the write side.
          _item.setLocationAlarmRadius(_stmt.getDouble(_columnIndexOfLocationAlarmRadius));
          final String _tmpOccasionKey;
          if (_stmt.isNull(_columnIndexOfOccasionKey)) {
            _tmpOccasionKey = null;
          } else {
            _tmpOccasionKey = _stmt.getText(_columnIndexOfOccasionKey);
          }
          _item.setOccasionKey(_tmpOccasionKey);
          _item.setOccasionType((int) (_stmt.getLong(_columnIndexOfOccasionType)));
          _item.setOccasionEventType((int) (_stmt.getLong(_columnIndexOfOccasionEventType)));
          final String _tmpOccasionName;
          if (_stmt.isNull(_columnIndexOfOccasionName)) {
            _tmpOccasionName = null;
          } else {
            _tmpOccasionName = _stmt.getText(_columnIndexOfOccasionName);
          }
          _item.setOccasionName(_tmpOccasionName);
          final String _tmpOccasionInfo1;
          if (_stmt.isNull(_columnIndexOfOccasionInfo1)) {
            _tmpOccasionInfo1 = null;
          } else {
            _tmpOccasionInfo1 = _stmt.getText(_columnIndexOfOccasionInfo1);
          }
          _item.setOccasionInfo1(_tmpOccasionInfo1);
          final String _tmpOccasionInfo2;
          if (_stmt.isNull(_columnIndexOfOccasionInfo2)) {
            _tmpOccasionInfo2 = null;
          } else {
            _tmpOccasionInfo2 = _stmt.getText(_columnIndexOfOccasionInfo2);
          }
          _item.setOccasionInfo2(_tmpOccasionInfo2);
          final String _tmpOccasionInfo3;
          if (_stmt.isNull(_columnIndexOfOccasionInfo3)) {
            _tmpOccasionInfo3 = null;
          } else {
            _tmpOccasionInfo3 = _stmt.getText(_columnIndexOfOccasionInfo3);
          }
          _item.setOccasionInfo3(_tmpOccasionInfo3);
          _item.setDurationOptionStartTime(_stmt.getLong(_columnIndexOfDurationOptionStartTime));
          _item.setDurationOptionEndTime(_stmt.getLong(_columnIndexOfDurationOptionEndTime));
          _item.setAllDayStartTime(_stmt.getLong(_columnIndexOfAllDayStartTime));
          _item.setAllDayEndTime(_stmt.getLong(_columnIndexOfAllDayEndTime));
          _item.setAllDay((int) (_stmt.getLong(_columnIndexOfAllDay)));
          _item.setAllDayNextStartTime(_stmt.getLong(_columnIndexOfAllDayNextStartTime));
          _item.setAllDayNextEndTime(_stmt.getLong(_columnIndexOfAllDayNextEndTime));
          final String _tmpAllDayRrule;
          if (_stmt.isNull(_columnIndexOfAllDayRrule)) {
            _tmpAllDayRrule = null;
          } else {
            _tmpAllDayRrule = _stmt.getText(_columnIndexOfAllDayRrule);
          }
          _item.setAllDayRrule(_tmpAllDayRrule);
          _item.setAllDaySnoozeTime(_stmt.getLong(_columnIndexOfAllDaySnoozeTime));
          _item.setAllDayDismissedTime(_stmt.getLong(_columnIndexOfAllDayDismissedTime));
          _item.setAllDayNotificationTime(_stmt.getLong(_columnIndexOfAllDayNotificationTime));
          _item.setAllDayEventStatus((int) (_stmt.getLong(_columnIndexOfAllDayEventStatus)));
          _item.setAllDayNotifyType((int) (_stmt.getLong(_columnIndexOfAllDayNotifyType)));
          final String _tmpGroupId;
          if (_stmt.isNull(_columnIndexOfGroupId)) {
            _tmpGroupId = null;
          } else {
            _tmpGroupId = _stmt.getText(_columnIndexOfGroupId);
          }
          _item.setGroupId(_tmpGroupId);
          _item.setDirtyForGroupShare((int) (_stmt.getLong(_columnIndexOfDirtyForGroupShare)));
          _item.setDeletedForGroupShare((int) (_stmt.getLong(_columnIndexOfDeletedForGroupShare)));
          final String _tmpSpaceId;
          if (_stmt.isNull(_columnIndexOfSpaceId)) {
            _tmpSpaceId = null;
          } else {
            _tmpSpaceId = _stmt.getText(_columnIndexOfSpaceId);
          }
          _item.setSpaceId(_tmpSpaceId);
          _item.setGroupType((int) (_stmt.getLong(_columnIndexOfGroupType)));
          _item.setCompletedTime(_stmt.getLong(_columnIndexOfCompletedTime));
          _item.setFavorite((int) (_stmt.getLong(_columnIndexOfFavorite)));
          _item.setWeight(_stmt.getLong(_columnIndexOfWeight));
          _item.setSynced((int) (_stmt.getLong(_columnIndexOfSynced)));
          _item.setDeleted((int) (_stmt.getLong(_columnIndexOfDeleted)));
          final String _tmpShareItemId;
          if (_stmt.isNull(_columnIndexOfShareItemId)) {
            _tmpShareItemId = null;
          } else {
            _tmpShareItemId = _stmt.getText(_columnIndexOfShareItemId);
          }
          _item.setShareItemId(_tmpShareItemId);
          final String _tmpCreatorAccount;
          if (_stmt.isNull(_columnIndexOfCreatorAccount)) {
            _tmpCreatorAccount = null;
          } else {
            _tmpCreatorAccount = _stmt.getText(_columnIndexOfCreatorAccount);
          }
          _item.setCreatorAccount(_tmpCreatorAccount);
          final String _tmpCreatorName;
          if (_stmt.isNull(_columnIndexOfCreatorName)) {
            _tmpCreatorName = null;
          } else {
            _tmpCreatorName = _stmt.getText(_columnIndexOfCreatorName);
          }
          _item.setCreatorName(_tmpCreatorName);
          final String _tmpModifierAccount;
          if (_stmt.isNull(_columnIndexOfModifierAccount)) {
            _tmpModifierAccount = null;
          } else {
            _tmpModifierAccount = _stmt.getText(_columnIndexOfModifierAccount);
          }
          _item.setModifierAccount(_tmpModifierAccount);
          final String _tmpModifierName;
          if (_stmt.isNull(_columnIndexOfModifierName)) {
            _tmpModifierName = null;
          } else {
            _tmpModifierName = _stmt.getText(_columnIndexOfModifierName);
          }
          _item.setModifierName(_tmpModifierName);
          _item.setGroupShareServerCreatedTime(_stmt.getLong(_columnIndexOfGroupShareServerCreatedTime));
          _item.setGroupShareServerModifiedTime(_stmt.getLong(_columnIndexOfGroupShareServerModifiedTime));
          // Given the ascending order, the last Reminder's updatedTime is the largest in this
          // batch and marks the newest change the batch covers.
          _item.setUpdatedTime(_stmt.getLong(_columnIndexOfUpdatedTime));
          _item.setAlarmDirty((int) (_stmt.getLong(_columnIndexOfAlarmDirty)));
          _item.setItemStatusDirty((int) (_stmt.getLong(_columnIndexOfItemStatusDirty)));
          _result.add(_item);
        }
        // The list is shorter than limit when fewer rows are newer than lastSyncedTime, and empty
        // when none are.
        return _result;
      } finally {
        _stmt.close();
      }
  }

  @Override
  public List<SyncItem> getSyncItem(final long lastSyncedTime) {
    // Only the five columns SyncItem needs are selected, rather than SELECT *. The reads below use
    // fixed positions 0 to 4 that follow this column list, so reordering or adding a column here
    // means changing those indexes too.
    final String _sql = "SELECT uuid, last_modified_time, is_deleted, is_synced, updatedTime FROM reminder WHERE updatedTime > ?";
    // Read-only with no transaction, like getPureReminder(long), which uses the same filter for
    // full rows.
    return DBUtil.performBlocking(__db, true, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, lastSyncedTime);
        final List<SyncItem> _result = new ArrayList<SyncItem>();
        // Builds one SyncItem per row, in scan order since there is no ORDER BY. The list is empty
        // when nothing changed after lastSyncedTime.
        while (_stmt.step()) {
          final SyncItem _item;
          final String _tmpUuid;
          // Position 0 is uuid. It can be NULL, since the filter does not exclude rows without
          // one, and it then reaches SyncItem as null.
          if (_stmt.isNull(0)) {
            _tmpUuid = null;
          } else {
            _tmpUuid = _stmt.getText(0);
          }
          final long _tmpModifiedTime;
          // Position 1 is last_modified_time, read as a long, with a NULL giving 0.
          _tmpModifiedTime = _stmt.getLong(1);
          final boolean _tmpIsDeleted;
          final int _tmp;
          // is_deleted becomes a boolean by a nonzero test: 0 gives false, while 1, 2 or -1 all
          // give true. A NULL reads as 0 and so gives false.
          _tmp = (int) (_stmt.getLong(2));
          _tmpIsDeleted = _tmp != 0;
          final boolean _tmpIsSynced;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(3));
          // is_synced follows the same rule. A row that deleteFromPhone touched reads as not
          // synced, while one that deleteFromWatch touched keeps its earlier value.
          _tmpIsSynced = _tmp_1 != 0;
          final long _tmpUpdatedTime;
          // Position 4 is updatedTime itself, which is always above lastSyncedTime for rows that
          // passed the filter.
          _tmpUpdatedTime = _stmt.getLong(4);
          // Arguments are positional: uuid, modified time, deleted, synced, updated time. A change
          // to SyncItem's parameter order must be matched here.
          _item = new SyncItem(_tmpUuid,_tmpModifiedTime,_tmpIsDeleted,_tmpIsSynced,_tmpUpdatedTime);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteFromWatch(final String uuid, final long updatedTime) {
    // Writable and inside a transaction. The helper takes updatedTime before uuid, the reverse of
    // this method's parameters, and the lambda passes them in that swapped order.
    DBUtil.performBlocking(__db, false, true, _connection -> __db_delegation_patch$deleteFromWatch$lambda$2$lambda$1(updatedTime, uuid, _connection));
  }

  /** The watch-side soft delete of one reminder, run on the connection given. */
  public static Object __db_delegation_patch$deleteFromWatch$lambda$2$lambda$1(final long updatedTime, final String uuid, final SQLiteConnection _connection) {
    // A soft delete: the row stays, is_deleted becomes 1, and last_modified_time and updatedTime
    // both become the given time. That makes the row count as changed for the updatedTime > ?
    // queries. is_synced is left as it was, unlike in deleteFromPhone. A null or unknown uuid
    // updates nothing and raises no error, and every row sharing the uuid is updated.
    final String _sql = "UPDATE reminder SET is_deleted = 1, last_modified_time = ?, updatedTime = ? WHERE uuid = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, updatedTime);
        _argIndex = 2;
        // The same time is bound a second time, for updatedTime, so after this update the two
        // timestamp columns hold equal values.
        _stmt.bindLong(_argIndex, updatedTime);
        _argIndex = 3;
        // The uuid is the third placeholder. A null binds NULL, and uuid = NULL is never true.
        if (uuid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, uuid);
        }
        // One step executes the UPDATE; how many rows changed is not returned.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
  }

  @Override
  public void deleteFromPhone(final String uuid, final long updatedTime) {
    // Writable and in a transaction, with updatedTime and uuid passed to the helper in the same
    // swapped order as in deleteFromWatch.
    DBUtil.performBlocking(__db, false, true, _connection -> __db_delegation_patch$deleteFromPhone$lambda$2$lambda$1(updatedTime, uuid, _connection));
  }

  /** The phone-side soft delete of one reminder, run on the connection given. */
  public static Object __db_delegation_patch$deleteFromPhone$lambda$2$lambda$1(final long updatedTime, final String uuid, final SQLiteConnection _connection) {
    // The phone variant also sets is_synced to 0, so getSyncItem later reports the row as not
    // synced, while the watch variant keeps is_synced. Otherwise the two updates bind the same
    // three values in the same order.
    final String _sql = "UPDATE reminder SET is_deleted = 1, is_synced = 0, last_modified_time = ?, updatedTime = ? WHERE uuid = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, updatedTime);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, updatedTime);
        _argIndex = 3;
        if (uuid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, uuid);
        }
        // As in the watch variant, the block returns null after one step and the count of affected
        // rows is dropped.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
  }

  @Override
  public List<String> getExistingUuids(final List<String> uuidList) {
    // Built per call with one placeholder per element, like getPureReminder(List). Only the uuid
    // column is selected, so no full Reminder is built just to check existence.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT uuid FROM reminder WHERE uuid IN (");
    // A null list throws here; an empty list gives IN () and an empty result.
    final int _inputSize = uuidList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The text and the same list go to runListStatement, which binds one element per placeholder.
    return (List<String>) DBUtil.performBlocking(__db, true, false, _connection -> runListStatement(_sql, uuidList, _connection));
  }

  /** The uuids of uuidList that have a row, read on the connection given. */
  public static List<String> runListStatement(final String _sql, final List<String> uuidList, final SQLiteConnection _connection) {
      // Expects _sql with exactly uuidList.size() placeholders, as getExistingUuids builds it.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Elements bind in list order; a null element binds NULL and matches no row.
        for (String _item : uuidList) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        // Lists the uuids that have rows, in scan order. An input uuid with no row is missing and
        // one held by two rows appears twice. Repeating a uuid in the input does not repeat it in
        // the output.
        final List<String> _result = new ArrayList<String>();
        while (_stmt.step()) {
          final String _item_1;
          // A row only passes uuid IN (...) with a non-null uuid, so this null branch does not
          // fire for rows chosen by this query.
          if (_stmt.isNull(0)) {
            _item_1 = null;
          } else {
            _item_1 = _stmt.getText(0);
          }
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _stmt.close();
      }
  }

  @Override
  public void deleteFromWatchReminder(final List<String> uuidList, final long updatedTime) {
    // Opens a write transaction and runs ReminderDao's own deleteFromWatchReminder inside it via
    // runDeleteFromWatchReminder. If that body throws, the transaction is rolled back.
    DBUtil.performBlocking(__db, false, true, _connection -> runDeleteFromWatchReminder(this, uuidList, updatedTime, _connection));
  }

  @Override
  public void deleteFromPhoneReminder(final List<String> uuidList, final long updatedTime) {
    // Same shape as deleteFromWatchReminder, routed through runDeleteFromPhoneReminder to
    // ReminderDao's deleteFromPhoneReminder inside one write transaction.
    DBUtil.performBlocking(__db, false, true, _connection -> runDeleteFromPhoneReminder(this, uuidList, updatedTime, _connection));
  }

  @Override
  public Reminder getReminder(final String uuid) {
    // Although it only returns a Reminder, this passes the writable, transactional flags like the
    // writes do. ReminderDao's getReminder therefore runs on a writable connection inside a
    // transaction rather than on a read-only one.
    return DBUtil.performBlocking(__db, false, true, _connection -> runGetReminder(this, uuid, _connection));
  }

  @Override
  public List<Reminder> getReminder(final List<String> uuidList) {
    // The list form takes the same writable, transactional route, reaching super.getReminder(List)
    // through runGetReminderList.
    return DBUtil.performBlocking(__db, false, true, _connection -> runGetReminderList(this, uuidList, _connection));
  }

  @Override
  public void insertReminder(final List<Reminder> reminderList) {
    // Runs ReminderDao's own insertReminder body via runInsertReminders inside a write
    // transaction. This is a separate path from insert(List), which goes straight to the adapter.
    DBUtil.performBlocking(__db, false, true, _connection -> runInsertReminders(this, reminderList, _connection));
  }

  @Override
  public long insert(final Reminder reminder) {
    // Returns the row id the adapter reports for the new row. Because of nullif in the SQL, a
    // Reminder with id 0 gets an id chosen by SQLite, and this return value is where the caller
    // learns it. The insert runs in its own write transaction.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> runInsertReminder(this, reminder, _connection));
  }

  @Override
  public void insert(final List<Reminder> reminderList) {
    // All elements go in within one write transaction, so either the whole list lands or, if one
    // bind or step throws, none of it does. Because of OR REPLACE, elements that share a key
    // overwrite each other in list order, so the last one wins.
    DBUtil.performBlocking(__db, false, true, (_connection) -> runInsertAllReminders(this, reminderList, _connection));
  }

  // The statement bodies of the list calls above, in the form their Java callbacks call.
  public static Object runInsertAllReminders(ReminderDao_SmartSwitchDatabase_Impl impl, List<Reminder> reminderList, SQLiteConnection _connection) {
      // Inserts every Reminder through the shared adapter on the given connection. It returns null
      // because insert(List) discards the block's value.
      impl.__insertAdapterOfReminder.insert(_connection, reminderList);
      return null;
  }

  public static Object runInsertReminders(ReminderDao_SmartSwitchDatabase_Impl impl, List<Reminder> reminderList, SQLiteConnection _connection) {
      // Calls ReminderDao's insertReminder through the private forwarder, since a static method
      // cannot use super. Unit.INSTANCE is Kotlin's unit value, returned and then discarded by the
      // void insertReminder override.
      impl.insertReminderInSuper(reminderList);
      return Unit.INSTANCE;
  }

  public static Reminder runGetReminder(ReminderDao_SmartSwitchDatabase_Impl impl, String uuid, SQLiteConnection _connection) {
      // Hands the lookup to ReminderDao's getReminder through getReminderInSuper and returns its
      // result unchanged.
      return impl.getReminderInSuper(uuid);
  }

  public static Long runInsertReminder(ReminderDao_SmartSwitchDatabase_Impl impl, Reminder reminder, SQLiteConnection _connection) {
      // insertAndReturnId binds the one entity, steps the insert and returns the resulting row id.
      // It is boxed as a Long here and unboxed again by insert(Reminder).
      return impl.__insertAdapterOfReminder.insertAndReturnId(_connection, reminder);
  }

  public static List<Reminder> runGetReminderList(ReminderDao_SmartSwitchDatabase_Impl impl, List<String> uuidList, SQLiteConnection _connection) {
      // Forwards the list lookup to super.getReminder(List) through the list overload of
      // getReminderInSuper.
      return impl.getReminderInSuper(uuidList);
  }

  public static Object runDeleteFromPhoneReminder(ReminderDao_SmartSwitchDatabase_Impl impl, List<String> uuidList, long updatedTime, SQLiteConnection _connection) {
      // Forwards to ReminderDao's deleteFromPhoneReminder and returns Kotlin's unit value, which
      // the void override ignores.
      impl.deleteFromPhoneReminderInSuper(uuidList, updatedTime);
      return Unit.INSTANCE;
  }

  public static Object runDeleteFromWatchReminder(ReminderDao_SmartSwitchDatabase_Impl impl, List<String> uuidList, long updatedTime, SQLiteConnection _connection) {
      // Forwards to ReminderDao's deleteFromWatchReminder, keeping the same argument order as the
      // public method.
      impl.deleteFromWatchReminderInSuper(uuidList, updatedTime);
      return Unit.INSTANCE;
  }

  private void insertReminderInSuper(List<Reminder> reminderList) {
      // These private forwarders let the static helpers reach ReminderDao's bodies, since a static
      // method cannot use super. Calling impl.insertReminder directly would hit this class's
      // override, open performBlocking again and recurse without end.
      super.insertReminder(reminderList);
  }

  private Reminder getReminderInSuper(String uuid) {
    // Must call super, because the getReminder(String) override routes back to this method, so
    // calling it here would loop.
    return super.getReminder(uuid);
  }

  private List<Reminder> getReminderInSuper(List<String> uuidList) {
      // Overload for the list form. Java picks it by argument type, so runGetReminderList reaches
      // super.getReminder(List) and runGetReminder reaches super.getReminder(String).
      return super.getReminder(uuidList);
  }

  private void deleteFromPhoneReminderInSuper(List<String> uuidList, long updatedTime) {
      // Forwards to super with the list and time unchanged. Calling the deleteFromPhoneReminder
      // override instead would reopen a transaction and recurse.
      super.deleteFromPhoneReminder(uuidList, updatedTime);
  }

  private void deleteFromWatchReminderInSuper(List<String> uuidList, long updatedTime) {
      // Watch counterpart of the phone forwarder, reaching super.deleteFromWatchReminder.
      super.deleteFromWatchReminder(uuidList, updatedTime);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Room asks each DAO for the type converter classes it relies on. An empty list says these
    // queries need none, since every column is bound and read directly as text, long or double.
    return Collections.emptyList();
  }
}
