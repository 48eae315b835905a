/*
 * Reads and writes rows of the SQLite table "reminder" for the ReminderDao contract, using Room's
 * DBUtil and the androidx.sqlite statement API. Each public override hands a callback to
 * DBUtil.performBlocking with the shared RoomDatabase. Plain queries run read-only without a
 * transaction, while inserts, deletes and the getReminder lookups run writable inside one. The
 * private static helpers prepare a statement on the connection they are given, bind any arguments
 * from index 1, copy each result row into a Reminder or SyncItem, and close the statement in a
 * finally block. Inserts share one EntityInsertAdapter that binds 73 columns in a fixed order.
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

import com.samsung.android.companionapps.messagebnr.communication.retry.database.RetryDaoCallFunction;
import com.samsung.android.companionapps.musicsettings.db.DaoCallDispatcher;
import com.samsung.android.companionapps.musictransfer.ui.list.CapturedResultDispatcher;
import com.samsung.android.companionapps.reminder.data.model.Reminder;
import com.samsung.android.companionapps.reminder.data.model.SyncItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

/**
 * Implements the abstract queries of ReminderDao against one RoomDatabase. The only instance state
 * is the database and the insert adapter, both set in the constructor and never reassigned, so one
 * instance serves every call. The methods that ReminderDao implements itself (getReminder,
 * insertReminder and the two list deletes) are reached from private members through super, which
 * runs the base-class body instead of the override of the same name in this class.
 */
public final class ReminderDao_ReminderDatabase_Impl extends ReminderDao {
    /**
     * Database handed to every DBUtil.performBlocking call in this class, together with two flags:
     * the first marks the work read-only and the second asks for a transaction. Reads pass true,
     * false and writes pass false, true.
     */
    private final RoomDatabase __db;
    /**
     * Holds both the INSERT OR REPLACE text and the code that binds one Reminder to it, and both
     * insert paths go through this one adapter. A schema change must update the column list in
     * createQuery and the indexes in bind together, because they are matched only by position.
     */
    private final EntityInsertAdapter<Reminder> __insertAdapterOfReminder;

    /**
     * Only stores the database and builds the adapter. No statement is prepared and no connection
     * is taken here, so nothing touches the database until one of the methods runs.
     */
    public ReminderDao_ReminderDatabase_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        // Anonymous adapter in which each bind index equals that column's position in the
        // createQuery list, counting from 1. For example, index 24 is rrule, the 24th column named
        // there, and index 57 is space_id.
        this.__insertAdapterOfReminder = new EntityInsertAdapter<Reminder>() {
            // Fills all 73 placeholders from one Reminder. Numeric getters are bound with bindLong
            // or bindDouble with no check, while every value bound as text is first tested for
            // null and bound with bindNull when absent, so a missing string is stored as SQL NULL.
            @Override // androidx.room.EntityInsertAdapter
            public void bind(@NonNull SQLiteStatement statement, @NonNull Reminder entity) {
                // Slot 1 feeds nullif(?, 0) in the query, so an id of 0 is stored as NULL, which
                // lets SQLite choose the key when _id is an INTEGER PRIMARY KEY. An id such as 42
                // is written as 42 and, because of OR REPLACE, overwrites any row that already has
                // _id 42.
                statement.bindLong(1, entity.getId());
                // A null uuid is stored as NULL. The uuid lookups and deletes in this class
                // compare with = or IN, and NULL never compares equal in SQL, so such a row can
                // still turn up in getAll or the updatedTime queries but never in a uuid-based
                // read or delete.
                if (entity.getUuid() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getUuid());
                }
                if (entity.getCloudUuid() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getCloudUuid());
                }
                // Field and column names differ here: getCreatedTime fills time_created and
                // getModifiedTime fills last_modified_time, which is the column that
                // deleteFromPhone and deleteFromWatch overwrite.
                statement.bindLong(4, entity.getCreatedTime());
                statement.bindLong(5, entity.getModifiedTime());
                // item_status is an int in the entity but is bound as a long.
                // getCompletedItemCount counts rows where this column is 2 and is_deleted is 0.
                statement.bindLong(6, entity.getItemStatus());
                statement.bindLong(7, entity.getItemColor());
                if (entity.getMainImageName() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, entity.getMainImageName());
                }
                statement.bindLong(9, entity.getMainImageType());
                // The three cloud flags, is_deleted_for_cloud, is_cloud_synced and
                // is_dirty_for_cloud, are plain ints. No SQL in this class changes them, unlike
                // is_synced and is_deleted further down, which the soft deletes rewrite.
                statement.bindLong(10, entity.getDeletedForCloud());
                statement.bindLong(11, entity.getCloudSynced());
                statement.bindLong(12, entity.getDirtyForCloud());
                if (entity.getCloudSyncedAccount() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindText(13, entity.getCloudSyncedAccount());
                }
                // event_type through repeat_type are five int fields bound as longs in slots 14 to
                // 18. They are read back with an int cast, so only values that fit in an int
                // round-trip unchanged.
                statement.bindLong(14, entity.getEventType());
                statement.bindLong(15, entity.getEventStatus());
                statement.bindLong(16, entity.getAlertType());
                statement.bindLong(17, entity.getNotifyType());
                statement.bindLong(18, entity.getRepeatType());
                // getDismissedTime, two lines below, fills the column time_dismissed, not a column
                // named after the getter. Searching the table for the getter name will not find
                // it.
                statement.bindLong(19, entity.getSnoozeTime());
                statement.bindLong(20, entity.getNotificationTime());
                statement.bindLong(21, entity.getDismissedTime());
                // getTimeAlarmRemindTime and getTimeAlarmAlertTime feed the shorter columns
                // remind_time and alert_time. The read path maps them back through
                // setTimeAlarmRemindTime and setTimeAlarmAlertTime.
                statement.bindLong(22, entity.getTimeAlarmRemindTime());
                statement.bindLong(23, entity.getTimeAlarmAlertTime());
                // rrule is optional text and is stored as NULL when absent. It is a separate
                // column from all_day_rrule in slot 48, which has its own null check.
                if (entity.getRrule() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindText(24, entity.getRrule());
                }
                // The location fields drop their LocationAlarm prefix in the table:
                // transition_type, latitude, longitude, address, place_of_interest and locality,
                // with radius placed later at slot 33.
                statement.bindLong(25, entity.getLocationAlarmTransitionType());
                // Latitude and longitude are bound as REAL values with bindDouble. The read path
                // uses getDouble on the same columns, so the values round-trip as doubles.
                statement.bindDouble(26, entity.getLocationAlarmLatitude());
                statement.bindDouble(27, entity.getLocationAlarmLongitude());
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
                // unified_profile_type comes before unified_profile_name. radius, in slot 33, sits
                // after them even though it belongs with the location fields, because the slot
                // order follows the createQuery column list and not the grouping of the getters.
                statement.bindLong(31, entity.getUnifiedProfileType());
                if (entity.getUnifiedProfileName() == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindText(32, entity.getUnifiedProfileName());
                }
                statement.bindDouble(33, entity.getLocationAlarmRadius());
                // Occasion data spans slots 34 to 40: key, type, event type, name and three
                // further text fields. Each text field is stored as NULL when its getter returns
                // null.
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
                // getDurationOptionStartTime and getDurationOptionEndTime are written to
                // during_option_start_time and during_option_end_time. The entity says Duration
                // where the table says during.
                statement.bindLong(41, entity.getDurationOptionStartTime());
                statement.bindLong(42, entity.getDurationOptionEndTime());
                statement.bindLong(43, entity.getAllDayStartTime());
                statement.bindLong(44, entity.getAllDayEndTime());
                // all_day is an int column bound as a long. It sits between the all-day start and
                // end pair and the next-occurrence pair, both in the bind order and in the column
                // list.
                statement.bindLong(45, entity.getAllDay());
                statement.bindLong(46, entity.getAllDayNextStartTime());
                statement.bindLong(47, entity.getAllDayNextEndTime());
                if (entity.getAllDayRrule() == null) {
                    statement.bindNull(48);
                } else {
                    statement.bindText(48, entity.getAllDayRrule());
                }
                // The all-day snooze, dismissed and notification times are longs, while
                // all_day_event_status and all_day_notify_type in slots 52 and 53 are ints read
                // back with a cast.
                statement.bindLong(49, entity.getAllDaySnoozeTime());
                statement.bindLong(50, entity.getAllDayDismissedTime());
                statement.bindLong(51, entity.getAllDayNotificationTime());
                statement.bindLong(52, entity.getAllDayEventStatus());
                statement.bindLong(53, entity.getAllDayNotifyType());
                // Group-share data starts here. It is group_id as text, then two int flags for
                // dirty and deleted group-share state, then space_id and group_type.
                if (entity.getGroupId() == null) {
                    statement.bindNull(54);
                } else {
                    statement.bindText(54, entity.getGroupId());
                }
                statement.bindLong(55, entity.getDirtyForGroupShare());
                statement.bindLong(56, entity.getDeletedForGroupShare());
                // space_id is the column that getRemindersByNodeId and deleteRemindersByNodeId
                // match by prefix with LIKE. Its leading characters therefore decide whether a row
                // is listed or deleted for a given nodeId.
                if (entity.getSpaceId() == null) {
                    statement.bindNull(57);
                } else {
                    statement.bindText(57, entity.getSpaceId());
                }
                statement.bindLong(58, entity.getGroupType());
                statement.bindLong(59, entity.getCompletedTime());
                // favorite is an int, while weight is a long both here and in the read path. Like
                // _id and the time columns, weight is read back without an int cast.
                statement.bindLong(60, entity.getFavorite());
                statement.bindLong(61, entity.getWeight());
                // is_synced and is_deleted are the soft-delete flags. deleteFromPhone sets
                // is_deleted to 1 and is_synced to 0, deleteFromWatch sets only is_deleted, and
                // getSyncItems reads both back as booleans.
                statement.bindLong(62, entity.getSynced());
                statement.bindLong(63, entity.getDeleted());
                // getShareItemId maps to the column shared_item_id. The creator and modifier
                // account and name fields that follow are all nullable text.
                if (entity.getShareItemId() == null) {
                    statement.bindNull(64);
                } else {
                    statement.bindText(64, entity.getShareItemId());
                }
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
                // getGroupShareServerCreatedTime and getGroupShareServerModifiedTime fill
                // server_created_time and server_modified_time.
                statement.bindLong(69, entity.getGroupShareServerCreatedTime());
                statement.bindLong(70, entity.getGroupShareServerModifiedTime());
                // updatedTime is the column that every since-style query here filters on with a
                // strict greater-than, and both soft deletes set it. A soft-deleted row therefore
                // appears in getSyncItems and getChangedItemCount whenever the delete time is
                // later than the caller's sync time.
                statement.bindLong(71, entity.getUpdatedTime());
                statement.bindLong(72, entity.getAlarmDirty());
                // The last slot, 73, must match the placeholder count in createQuery. Binding an
                // index past that count fails, and a placeholder left unbound is treated by SQLite
                // as NULL.
                statement.bindLong(73, entity.getItemStatusDirty());
            }

            // Returns the statement text that the adapter prepares for every insert, whether
            // single or batched.
            @Override // androidx.room.EntityInsertAdapter
            @NonNull
            public String createQuery() {
                // With INSERT OR REPLACE, a new row that breaks a uniqueness constraint, such as
                // an existing _id, deletes the old row and takes its place, so re-inserting a
                // Reminder with a known id overwrites all 73 columns. The first value is wrapped
                // in nullif(?, 0), so only a nonzero id is kept.
                return "INSERT OR REPLACE INTO `reminder` (`_id`,`uuid`,`cloud_uuid`,`time_created`,`last_modified_time`,`item_status`,`item_color`,`main_image_name`,`main_image_type`,`is_deleted_for_cloud`,`is_cloud_synced`,`is_dirty_for_cloud`,`cloud_synced_account`,`event_type`,`event_status`,`alert_type`,`notify_type`,`repeat_type`,`snooze_time`,`notification_time`,`time_dismissed`,`remind_time`,`alert_time`,`rrule`,`transition_type`,`latitude`,`longitude`,`address`,`place_of_interest`,`locality`,`unified_profile_type`,`unified_profile_name`,`radius`,`occasion_key`,`occasion_type`,`occasion_event_type`,`occasion_name`,`occasion_info1`,`occasion_info2`,`occasion_info3`,`during_option_start_time`,`during_option_end_time`,`all_day_start_time`,`all_day_end_time`,`all_day`,`all_day_next_start_time`,`all_day_next_end_time`,`all_day_rrule`,`all_day_snooze_time`,`all_day_time_dismissed`,`all_day_notification_time`,`all_day_event_status`,`all_day_notify_type`,`group_id`,`is_dirty_for_group_share`,`is_deleted_for_group_share`,`space_id`,`group_type`,`completed_time`,`favorite`,`weight`,`is_synced`,`is_deleted`,`shared_item_id`,`creator_account`,`creator_name`,`modifier_account`,`modifier_name`,`server_created_time`,`server_modified_time`,`updatedTime`,`alarm_dirty`,`item_status_dirty`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
    }

    /**
     * Returns an empty list because every column is bound and read with plain long, double or text
     * calls, and no type converter is involved.
     */
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Soft-deletes reminders with this uuid on the phone side. The rows stay in the table with
     * is_deleted = 1 and is_synced = 0, and both timestamp columns get updatedTime, so later
     * since-style queries see the change. Returns null because the UPDATE produces no value.
     */
    private static Object deleteFromPhone(long updatedTime, String uuid, SQLiteConnection sQLiteConnection) {
        // This UPDATE is keyed on uuid. When no row has the uuid it changes nothing and raises no
        // error, and when several rows share the uuid all of them are marked.
        SQLiteStatement sQLiteStatementPrepare = sQLiteConnection.prepare("UPDATE reminder SET is_deleted = 1, is_synced = 0, last_modified_time = ?, updatedTime = ? WHERE uuid = ?");
        try {
            // Parameters 1 and 2 both receive updatedTime, so last_modified_time and updatedTime
            // end up equal. For example, updatedTime 5000 leaves both columns at 5000.
            sQLiteStatementPrepare.bindLong(1, updatedTime);
            sQLiteStatementPrepare.bindLong(2, updatedTime);
            // A null uuid binds NULL, and uuid = NULL is never true in SQL, so the update touches
            // no row instead of failing.
            if (uuid == null) {
                sQLiteStatementPrepare.bindNull(3);
            } else {
                sQLiteStatementPrepare.bindText(3, uuid);
            }
            // One step executes the UPDATE. An UPDATE yields no result rows, so the boolean
            // returned by step is not used.
            sQLiteStatementPrepare.step();
            return null;
        } finally {
            // Closing in finally releases the prepared statement even when a bind or step throws,
            // so a failed delete does not leave the statement open on the connection.
            sQLiteStatementPrepare.close();
        }
    }

    /**
     * Does the same soft delete as deleteFromPhone, except that is_synced is left as it was. Only
     * is_deleted and the two timestamps change for the rows with this uuid.
     */
    private static Object deleteFromWatch(long updatedTime, String uuid, SQLiteConnection sQLiteConnection) {
        // Takes three parameters in this order: two copies of updatedTime and then the uuid.
        SQLiteStatement sQLiteStatementPrepare = sQLiteConnection.prepare("UPDATE reminder SET is_deleted = 1, last_modified_time = ?, updatedTime = ? WHERE uuid = ?");
        try {
            sQLiteStatementPrepare.bindLong(1, updatedTime);
            sQLiteStatementPrepare.bindLong(2, updatedTime);
            // As in deleteFromPhone, a null uuid binds NULL and matches no row.
            if (uuid == null) {
                sQLiteStatementPrepare.bindNull(3);
            } else {
                sQLiteStatementPrepare.bindText(3, uuid);
            }
            sQLiteStatementPrepare.step();
            return null;
        } finally {
            sQLiteStatementPrepare.close();
        }
    }

    /**
     * Hard-deletes every reminder whose space_id begins with nodeId. Unlike the two soft deletes,
     * the rows are removed outright, so no is_deleted marker remains for the sync queries to
     * report.
     */
    private static Object deleteRemindersByNodeId(String nodeId, SQLiteConnection sQLiteConnection) {
        // The pattern is nodeId followed by the % wildcard. For nodeId 'ab', rows with space_id
        // 'ab', 'abc' and 'ab-9' are deleted, and because SQLite LIKE ignores ASCII case by
        // default, 'AB1' is deleted too. A % or _ inside nodeId also acts as a wildcard, and rows
        // whose space_id is NULL never match.
        SQLiteStatement sQLiteStatementPrepare = sQLiteConnection.prepare("DELETE FROM reminder WHERE space_id LIKE ? || '%'");
        try {
            // A null nodeId makes the pattern NULL || '%', which is NULL. LIKE against NULL is
            // never true, so nothing is deleted.
            if (nodeId == null) {
                sQLiteStatementPrepare.bindNull(1);
            } else {
                sQLiteStatementPrepare.bindText(1, nodeId);
            }
            // Executes the DELETE in one step. The number of removed rows is never read, so
            // callers cannot learn how many rows matched.
            sQLiteStatementPrepare.step();
            return null;
        } finally {
            sQLiteStatementPrepare.close();
        }
    }

    /**
     * Loads every row of the table, soft-deleted ones (is_deleted = 1) included, into new Reminder
     * objects. There is no ORDER BY, so the list order is whatever SQLite returns.
     */
    private static List getAll(SQLiteConnection sQLiteConnection) {
        SQLiteStatement sQLiteStatementPrepare = sQLiteConnection.prepare("SELECT * FROM reminder");
        try {
            // Column positions are looked up by name once, before the loop, and reused for every
            // row. getColumnIndexOrThrow throws if a name is missing from SELECT *, so renaming a
            // column without updating these names fails at the first query instead of silently
            // reading the wrong column.
            int columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "_id");
            int columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "uuid");
            int columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "cloud_uuid");
            int columnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "time_created");
            int columnIndexOrThrow5 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "last_modified_time");
            int columnIndexOrThrow6 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "item_status");
            int columnIndexOrThrow7 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "item_color");
            int columnIndexOrThrow8 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "main_image_name");
            int columnIndexOrThrow9 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "main_image_type");
            int columnIndexOrThrow10 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "is_deleted_for_cloud");
            int columnIndexOrThrow11 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "is_cloud_synced");
            int columnIndexOrThrow12 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "is_dirty_for_cloud");
            int columnIndexOrThrow13 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "cloud_synced_account");
            int columnIndexOrThrow14 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "event_type");
            int columnIndexOrThrow15 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "event_status");
            int columnIndexOrThrow16 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "alert_type");
            int columnIndexOrThrow17 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "notify_type");
            int columnIndexOrThrow18 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "repeat_type");
            int columnIndexOrThrow19 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "snooze_time");
            int columnIndexOrThrow20 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "notification_time");
            int columnIndexOrThrow21 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "time_dismissed");
            int columnIndexOrThrow22 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "remind_time");
            int columnIndexOrThrow23 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "alert_time");
            int columnIndexOrThrow24 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "rrule");
            int columnIndexOrThrow25 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "transition_type");
            int columnIndexOrThrow26 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "latitude");
            int columnIndexOrThrow27 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "longitude");
            int columnIndexOrThrow28 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "address");
            int columnIndexOrThrow29 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "place_of_interest");
            int columnIndexOrThrow30 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "locality");
            int columnIndexOrThrow31 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "unified_profile_type");
            int columnIndexOrThrow32 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "unified_profile_name");
            int columnIndexOrThrow33 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "radius");
            int columnIndexOrThrow34 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "occasion_key");
            int columnIndexOrThrow35 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "occasion_type");
            int columnIndexOrThrow36 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "occasion_event_type");
            int columnIndexOrThrow37 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "occasion_name");
            int columnIndexOrThrow38 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "occasion_info1");
            int columnIndexOrThrow39 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "occasion_info2");
            int columnIndexOrThrow40 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "occasion_info3");
            int columnIndexOrThrow41 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "during_option_start_time");
            int columnIndexOrThrow42 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "during_option_end_time");
            int columnIndexOrThrow43 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "all_day_start_time");
            int columnIndexOrThrow44 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "all_day_end_time");
            int columnIndexOrThrow45 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "all_day");
            int columnIndexOrThrow46 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "all_day_next_start_time");
            int columnIndexOrThrow47 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "all_day_next_end_time");
            int columnIndexOrThrow48 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "all_day_rrule");
            int columnIndexOrThrow49 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "all_day_snooze_time");
            int columnIndexOrThrow50 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "all_day_time_dismissed");
            int columnIndexOrThrow51 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "all_day_notification_time");
            int columnIndexOrThrow52 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "all_day_event_status");
            int columnIndexOrThrow53 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "all_day_notify_type");
            int columnIndexOrThrow54 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "group_id");
            int columnIndexOrThrow55 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "is_dirty_for_group_share");
            int columnIndexOrThrow56 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "is_deleted_for_group_share");
            int columnIndexOrThrow57 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "space_id");
            int columnIndexOrThrow58 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "group_type");
            int columnIndexOrThrow59 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "completed_time");
            int columnIndexOrThrow60 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "favorite");
            int columnIndexOrThrow61 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "weight");
            int columnIndexOrThrow62 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "is_synced");
            int columnIndexOrThrow63 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "is_deleted");
            int columnIndexOrThrow64 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "shared_item_id");
            int columnIndexOrThrow65 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "creator_account");
            int columnIndexOrThrow66 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "creator_name");
            int columnIndexOrThrow67 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "modifier_account");
            int columnIndexOrThrow68 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "modifier_name");
            int columnIndexOrThrow69 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "server_created_time");
            int columnIndexOrThrow70 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "server_modified_time");
            int columnIndexOrThrow71 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "updatedTime");
            int columnIndexOrThrow72 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "alarm_dirty");
            int columnIndexOrThrow73 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "item_status_dirty");
            // The list starts empty and stays empty when the table has no rows, so the method
            // never returns null.
            ArrayList arrayList = new ArrayList();
            // Each true from step moves to the next row, and false ends the loop after the last
            // row.
            while (sQLiteStatementPrepare.step()) {
                Reminder reminder = new Reminder();
                // _id is read as a long with no null check. SQLite reads NULL in a numeric column
                // as 0, so only the text fields can come back as null.
                reminder.setId(sQLiteStatementPrepare.getLong(columnIndexOrThrow));
                // Text columns are tested with isNull first, so a SQL NULL becomes a Java null,
                // matching the bindNull branch in the insert adapter.
                reminder.setUuid(sQLiteStatementPrepare.isNull(columnIndexOrThrow2) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow2));
                reminder.setCloudUuid(sQLiteStatementPrepare.isNull(columnIndexOrThrow3) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow3));
                reminder.setCreatedTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow4));
                reminder.setModifiedTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow5));
                // Int fields are read as long and narrowed with an int cast, which keeps only the
                // low 32 bits. A stored 4294967298 becomes 2, and 2147483648 becomes -2147483648.
                reminder.setItemStatus((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow6));
                reminder.setItemColor((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow7));
                reminder.setMainImageName(sQLiteStatementPrepare.isNull(columnIndexOrThrow8) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow8));
                reminder.setMainImageType((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow9));
                reminder.setDeletedForCloud((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow10));
                reminder.setCloudSynced((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow11));
                reminder.setDirtyForCloud((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow12));
                reminder.setCloudSyncedAccount(sQLiteStatementPrepare.isNull(columnIndexOrThrow13) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow13));
                reminder.setEventType((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow14));
                reminder.setEventStatus((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow15));
                reminder.setAlertType((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow16));
                reminder.setNotifyType((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow17));
                reminder.setRepeatType((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow18));
                reminder.setSnoozeTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow19));
                reminder.setNotificationTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow20));
                reminder.setDismissedTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow21));
                reminder.setTimeAlarmRemindTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow22));
                reminder.setTimeAlarmAlertTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow23));
                reminder.setRrule(sQLiteStatementPrepare.isNull(columnIndexOrThrow24) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow24));
                reminder.setLocationAlarmTransitionType((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow25));
                // Latitude, longitude and, further down, radius are read with getDouble, matching
                // the bindDouble calls on insert.
                reminder.setLocationAlarmLatitude(sQLiteStatementPrepare.getDouble(columnIndexOrThrow26));
                reminder.setLocationAlarmLongitude(sQLiteStatementPrepare.getDouble(columnIndexOrThrow27));
                reminder.setLocationAlarmAddress(sQLiteStatementPrepare.isNull(columnIndexOrThrow28) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow28));
                reminder.setLocationAlarmPlaceOfInterest(sQLiteStatementPrepare.isNull(columnIndexOrThrow29) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow29));
                reminder.setLocationAlarmLocality(sQLiteStatementPrepare.isNull(columnIndexOrThrow30) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow30));
                reminder.setUnifiedProfileType((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow31));
                reminder.setUnifiedProfileName(sQLiteStatementPrepare.isNull(columnIndexOrThrow32) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow32));
                reminder.setLocationAlarmRadius(sQLiteStatementPrepare.getDouble(columnIndexOrThrow33));
                reminder.setOccasionKey(sQLiteStatementPrepare.isNull(columnIndexOrThrow34) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow34));
                reminder.setOccasionType((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow35));
                reminder.setOccasionEventType((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow36));
                reminder.setOccasionName(sQLiteStatementPrepare.isNull(columnIndexOrThrow37) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow37));
                reminder.setOccasionInfo1(sQLiteStatementPrepare.isNull(columnIndexOrThrow38) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow38));
                reminder.setOccasionInfo2(sQLiteStatementPrepare.isNull(columnIndexOrThrow39) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow39));
                reminder.setOccasionInfo3(sQLiteStatementPrepare.isNull(columnIndexOrThrow40) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow40));
                reminder.setDurationOptionStartTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow41));
                reminder.setDurationOptionEndTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow42));
                reminder.setAllDayStartTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow43));
                reminder.setAllDayEndTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow44));
                reminder.setAllDay((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow45));
                reminder.setAllDayNextStartTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow46));
                reminder.setAllDayNextEndTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow47));
                reminder.setAllDayRrule(sQLiteStatementPrepare.isNull(columnIndexOrThrow48) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow48));
                reminder.setAllDaySnoozeTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow49));
                reminder.setAllDayDismissedTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow50));
                reminder.setAllDayNotificationTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow51));
                reminder.setAllDayEventStatus((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow52));
                reminder.setAllDayNotifyType((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow53));
                reminder.setGroupId(sQLiteStatementPrepare.isNull(columnIndexOrThrow54) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow54));
                reminder.setDirtyForGroupShare((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow55));
                reminder.setDeletedForGroupShare((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow56));
                reminder.setSpaceId(sQLiteStatementPrepare.isNull(columnIndexOrThrow57) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow57));
                reminder.setGroupType((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow58));
                reminder.setCompletedTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow59));
                reminder.setFavorite((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow60));
                // weight is read as a full long with no cast, matching bindLong(61) on insert.
                reminder.setWeight(sQLiteStatementPrepare.getLong(columnIndexOrThrow61));
                reminder.setSynced((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow62));
                reminder.setDeleted((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow63));
                reminder.setShareItemId(sQLiteStatementPrepare.isNull(columnIndexOrThrow64) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow64));
                reminder.setCreatorAccount(sQLiteStatementPrepare.isNull(columnIndexOrThrow65) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow65));
                reminder.setCreatorName(sQLiteStatementPrepare.isNull(columnIndexOrThrow66) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow66));
                reminder.setModifierAccount(sQLiteStatementPrepare.isNull(columnIndexOrThrow67) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow67));
                reminder.setModifierName(sQLiteStatementPrepare.isNull(columnIndexOrThrow68) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow68));
                reminder.setGroupShareServerCreatedTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow69));
                reminder.setGroupShareServerModifiedTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow70));
                reminder.setUpdatedTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow71));
                reminder.setAlarmDirty((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow72));
                reminder.setItemStatusDirty((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow73));
                // Each row becomes its own Reminder instance, so changing one object in the result
                // leaves the others unchanged.
                arrayList.add(reminder);
            }
            return arrayList;
        } finally {
            sQLiteStatementPrepare.close();
        }
    }

    /**
     * Counts rows changed after syncTime. For example, with updatedTime values 900, 1000 and 1001
     * and a syncTime of 1000, only 1001 is greater, so the result is 1. Soft-deleted rows are
     * counted too, because is_deleted is not filtered.
     */
    private static Long getChangedItemCount(long syncTime, SQLiteConnection sQLiteConnection) {
        SQLiteStatement sQLiteStatementPrepare = sQLiteConnection.prepare("SELECT COUNT(1) FROM reminder WHERE updatedTime > ?");
        try {
            sQLiteStatementPrepare.bindLong(1, syncTime);
            // COUNT always produces exactly one row, so step returns true and the count is read
            // from column 0. The 0L branch only covers a statement that yields no row.
            return sQLiteStatementPrepare.step() ? Long.valueOf(sQLiteStatementPrepare.getLong(0)) : 0L;
        } finally {
            sQLiteStatementPrepare.close();
        }
    }

    /**
     * Counts reminders that are completed and not soft-deleted.
     */
    private static Integer getCompletedItemCount(SQLiteConnection sQLiteConnection) {
        // item_status = 2 selects the items counted here, and is_deleted = 0 drops rows marked by
        // deleteFromPhone or deleteFromWatch. Rows removed by deleteRemindersByNodeId no longer
        // exist, so they are not counted either.
        SQLiteStatement sQLiteStatementPrepare = sQLiteConnection.prepare("SELECT COUNT(1) FROM reminder WHERE item_status = 2 AND is_deleted = 0");
        try {
            // The count is narrowed to int to match the int return of getCompletedItemCount.
            return Integer.valueOf(sQLiteStatementPrepare.step() ? (int) sQLiteStatementPrepare.getLong(0) : 0);
        } finally {
            sQLiteStatementPrepare.close();
        }
    }

    /**
     * Runs a query built by the public getExistingUuids and returns the uuid column of each
     * matching row. The query must contain exactly as many ? placeholders as the list has
     * elements, because each element is bound to the next index.
     */
    private static List getExistingUuids(String query, List list, SQLiteConnection sQLiteConnection) {
        SQLiteStatement sQLiteStatementPrepare = sQLiteConnection.prepare(query);
        try {
            // SQLite parameter indexes start at 1, so the first list element fills the first
            // placeholder. With the list ['a', 'b'] and the query IN (?,?), index 1 gets 'a' and
            // index 2 gets 'b'.
            int argIndex = 1;
            for (Object uuid : list) {
                // A null element is bound as NULL, which never equals a uuid, so it adds nothing
                // to the result.
                if (uuid == null) {
                    sQLiteStatementPrepare.bindNull(argIndex);
                } else {
                    // Elements are cast to String. Because the list is a raw List, a non-String
                    // element throws ClassCastException here.
                    sQLiteStatementPrepare.bindText(argIndex, (String) uuid);
                }
                argIndex++;
            }
            ArrayList arrayList = new ArrayList();
            // Only uuids present in the table come back, once per matching row. A uuid requested
            // twice is returned once if one row holds it, and the order follows SQLite, not the
            // input list.
            while (sQLiteStatementPrepare.step()) {
                // Column 0 is the only column in the SELECT. The null check mirrors the full-row
                // readers even though a row matched by IN cannot have a NULL uuid.
                arrayList.add(sQLiteStatementPrepare.isNull(0) ? null : sQLiteStatementPrepare.getText(0));
            }
            return arrayList;
        } finally {
            sQLiteStatementPrepare.close();
        }
    }

    /**
     * Returns full reminders whose updatedTime is strictly greater than lastSyncedTime, in no set
     * order. Soft-deleted rows are included, so the caller sees deletions as rows with is_deleted
     * = 1.
     */
    private static List getPureRemindersSince(long lastSyncedTime, SQLiteConnection sQLiteConnection) {
        // Uses the same filter as getChangedItemCount and getSyncItems. For the same
        // lastSyncedTime and unchanged data, this list's size equals that count.
        SQLiteStatement sQLiteStatementPrepare = sQLiteConnection.prepare("SELECT * FROM reminder WHERE updatedTime > ?");
        try {
            // The filter value is bound before the column lookups. Those lookups need only the
            // prepared statement's column names, not a row, so these two steps can run in either
            // order.
            sQLiteStatementPrepare.bindLong(1, lastSyncedTime);
            // From here on, the column lookups and row copying cover the same 73 columns as
            // getAll. A schema change must be made in all six copies: getAll,
            // getPureRemindersSince, both getPureReminder forms, getPureRemindersWithLimit and
            // getRemindersByNodeId.
            int columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "_id");
            int columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "uuid");
            int columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "cloud_uuid");
            int columnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "time_created");
            int columnIndexOrThrow5 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "last_modified_time");
            int columnIndexOrThrow6 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "item_status");
            int columnIndexOrThrow7 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "item_color");
            int columnIndexOrThrow8 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "main_image_name");
            int columnIndexOrThrow9 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "main_image_type");
            int columnIndexOrThrow10 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "is_deleted_for_cloud");
            int columnIndexOrThrow11 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "is_cloud_synced");
            int columnIndexOrThrow12 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "is_dirty_for_cloud");
            int columnIndexOrThrow13 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "cloud_synced_account");
            int columnIndexOrThrow14 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "event_type");
            int columnIndexOrThrow15 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "event_status");
            int columnIndexOrThrow16 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "alert_type");
            int columnIndexOrThrow17 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "notify_type");
            int columnIndexOrThrow18 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "repeat_type");
            int columnIndexOrThrow19 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "snooze_time");
            int columnIndexOrThrow20 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "notification_time");
            int columnIndexOrThrow21 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "time_dismissed");
            int columnIndexOrThrow22 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "remind_time");
            int columnIndexOrThrow23 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "alert_time");
            int columnIndexOrThrow24 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "rrule");
            int columnIndexOrThrow25 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "transition_type");
            int columnIndexOrThrow26 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "latitude");
            int columnIndexOrThrow27 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "longitude");
            int columnIndexOrThrow28 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "address");
            int columnIndexOrThrow29 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "place_of_interest");
            int columnIndexOrThrow30 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "locality");
            int columnIndexOrThrow31 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "unified_profile_type");
            int columnIndexOrThrow32 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "unified_profile_name");
            int columnIndexOrThrow33 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "radius");
            int columnIndexOrThrow34 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "occasion_key");
            int columnIndexOrThrow35 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "occasion_type");
            int columnIndexOrThrow36 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "occasion_event_type");
            int columnIndexOrThrow37 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "occasion_name");
            int columnIndexOrThrow38 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "occasion_info1");
            int columnIndexOrThrow39 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "occasion_info2");
            int columnIndexOrThrow40 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "occasion_info3");
            int columnIndexOrThrow41 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "during_option_start_time");
            int columnIndexOrThrow42 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "during_option_end_time");
            int columnIndexOrThrow43 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "all_day_start_time");
            int columnIndexOrThrow44 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "all_day_end_time");
            int columnIndexOrThrow45 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "all_day");
            int columnIndexOrThrow46 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "all_day_next_start_time");
            int columnIndexOrThrow47 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "all_day_next_end_time");
            int columnIndexOrThrow48 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "all_day_rrule");
            int columnIndexOrThrow49 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "all_day_snooze_time");
            int columnIndexOrThrow50 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "all_day_time_dismissed");
            int columnIndexOrThrow51 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "all_day_notification_time");
            int columnIndexOrThrow52 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "all_day_event_status");
            int columnIndexOrThrow53 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "all_day_notify_type");
            int columnIndexOrThrow54 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "group_id");
            int columnIndexOrThrow55 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "is_dirty_for_group_share");
            int columnIndexOrThrow56 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "is_deleted_for_group_share");
            int columnIndexOrThrow57 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "space_id");
            int columnIndexOrThrow58 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "group_type");
            int columnIndexOrThrow59 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "completed_time");
            int columnIndexOrThrow60 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "favorite");
            int columnIndexOrThrow61 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "weight");
            int columnIndexOrThrow62 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "is_synced");
            int columnIndexOrThrow63 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "is_deleted");
            int columnIndexOrThrow64 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "shared_item_id");
            int columnIndexOrThrow65 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "creator_account");
            int columnIndexOrThrow66 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "creator_name");
            int columnIndexOrThrow67 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "modifier_account");
            int columnIndexOrThrow68 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "modifier_name");
            int columnIndexOrThrow69 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "server_created_time");
            int columnIndexOrThrow70 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "server_modified_time");
            int columnIndexOrThrow71 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "updatedTime");
            int columnIndexOrThrow72 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "alarm_dirty");
            int columnIndexOrThrow73 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "item_status_dirty");
            ArrayList arrayList = new ArrayList();
            while (sQLiteStatementPrepare.step()) {
                Reminder reminder = new Reminder();
                reminder.setId(sQLiteStatementPrepare.getLong(columnIndexOrThrow));
                reminder.setUuid(sQLiteStatementPrepare.isNull(columnIndexOrThrow2) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow2));
                reminder.setCloudUuid(sQLiteStatementPrepare.isNull(columnIndexOrThrow3) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow3));
                reminder.setCreatedTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow4));
                reminder.setModifiedTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow5));
                // Here too item_status is narrowed to int, so the value 2 that
                // getCompletedItemCount looks for comes through unchanged.
                reminder.setItemStatus((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow6));
                reminder.setItemColor((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow7));
                reminder.setMainImageName(sQLiteStatementPrepare.isNull(columnIndexOrThrow8) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow8));
                reminder.setMainImageType((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow9));
                reminder.setDeletedForCloud((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow10));
                reminder.setCloudSynced((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow11));
                reminder.setDirtyForCloud((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow12));
                reminder.setCloudSyncedAccount(sQLiteStatementPrepare.isNull(columnIndexOrThrow13) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow13));
                reminder.setEventType((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow14));
                reminder.setEventStatus((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow15));
                reminder.setAlertType((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow16));
                reminder.setNotifyType((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow17));
                reminder.setRepeatType((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow18));
                reminder.setSnoozeTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow19));
                reminder.setNotificationTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow20));
                reminder.setDismissedTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow21));
                reminder.setTimeAlarmRemindTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow22));
                reminder.setTimeAlarmAlertTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow23));
                // rrule and, further down, all_day_rrule come back as null when stored as NULL,
                // just as the adapter stores a null getter value.
                reminder.setRrule(sQLiteStatementPrepare.isNull(columnIndexOrThrow24) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow24));
                reminder.setLocationAlarmTransitionType((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow25));
                reminder.setLocationAlarmLatitude(sQLiteStatementPrepare.getDouble(columnIndexOrThrow26));
                reminder.setLocationAlarmLongitude(sQLiteStatementPrepare.getDouble(columnIndexOrThrow27));
                reminder.setLocationAlarmAddress(sQLiteStatementPrepare.isNull(columnIndexOrThrow28) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow28));
                reminder.setLocationAlarmPlaceOfInterest(sQLiteStatementPrepare.isNull(columnIndexOrThrow29) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow29));
                reminder.setLocationAlarmLocality(sQLiteStatementPrepare.isNull(columnIndexOrThrow30) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow30));
                reminder.setUnifiedProfileType((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow31));
                reminder.setUnifiedProfileName(sQLiteStatementPrepare.isNull(columnIndexOrThrow32) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow32));
                reminder.setLocationAlarmRadius(sQLiteStatementPrepare.getDouble(columnIndexOrThrow33));
                reminder.setOccasionKey(sQLiteStatementPrepare.isNull(columnIndexOrThrow34) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow34));
                reminder.setOccasionType((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow35));
                reminder.setOccasionEventType((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow36));
                reminder.setOccasionName(sQLiteStatementPrepare.isNull(columnIndexOrThrow37) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow37));
                reminder.setOccasionInfo1(sQLiteStatementPrepare.isNull(columnIndexOrThrow38) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow38));
                reminder.setOccasionInfo2(sQLiteStatementPrepare.isNull(columnIndexOrThrow39) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow39));
                reminder.setOccasionInfo3(sQLiteStatementPrepare.isNull(columnIndexOrThrow40) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow40));
                reminder.setDurationOptionStartTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow41));
                reminder.setDurationOptionEndTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow42));
                reminder.setAllDayStartTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow43));
                reminder.setAllDayEndTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow44));
                reminder.setAllDay((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow45));
                reminder.setAllDayNextStartTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow46));
                reminder.setAllDayNextEndTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow47));
                reminder.setAllDayRrule(sQLiteStatementPrepare.isNull(columnIndexOrThrow48) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow48));
                reminder.setAllDaySnoozeTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow49));
                reminder.setAllDayDismissedTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow50));
                reminder.setAllDayNotificationTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow51));
                reminder.setAllDayEventStatus((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow52));
                reminder.setAllDayNotifyType((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow53));
                reminder.setGroupId(sQLiteStatementPrepare.isNull(columnIndexOrThrow54) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow54));
                reminder.setDirtyForGroupShare((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow55));
                reminder.setDeletedForGroupShare((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow56));
                // space_id is copied as stored, so a caller can check which nodeId prefix a
                // changed row belongs to.
                reminder.setSpaceId(sQLiteStatementPrepare.isNull(columnIndexOrThrow57) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow57));
                reminder.setGroupType((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow58));
                reminder.setCompletedTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow59));
                reminder.setFavorite((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow60));
                reminder.setWeight(sQLiteStatementPrepare.getLong(columnIndexOrThrow61));
                reminder.setSynced((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow62));
                reminder.setDeleted((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow63));
                reminder.setShareItemId(sQLiteStatementPrepare.isNull(columnIndexOrThrow64) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow64));
                reminder.setCreatorAccount(sQLiteStatementPrepare.isNull(columnIndexOrThrow65) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow65));
                reminder.setCreatorName(sQLiteStatementPrepare.isNull(columnIndexOrThrow66) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow66));
                reminder.setModifierAccount(sQLiteStatementPrepare.isNull(columnIndexOrThrow67) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow67));
                reminder.setModifierName(sQLiteStatementPrepare.isNull(columnIndexOrThrow68) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow68));
                reminder.setGroupShareServerCreatedTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow69));
                reminder.setGroupShareServerModifiedTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow70));
                // updatedTime is copied back as well, so a caller can take the largest value in
                // the list as its next lastSyncedTime.
                reminder.setUpdatedTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow71));
                reminder.setAlarmDirty((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow72));
                reminder.setItemStatusDirty((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow73));
                arrayList.add(reminder);
            }
            // An empty list means no row has an updatedTime after lastSyncedTime.
            return arrayList;
        } finally {
            sQLiteStatementPrepare.close();
        }
    }

    /**
     * Loads full reminders for a list of uuids, using a query with one placeholder per element as
     * built by the public getPureReminder(List). It binds the same way as getExistingUuids but
     * copies every column instead of returning only uuid.
     */
    private static List getPureReminder(String query, List list, SQLiteConnection sQLiteConnection) {
        SQLiteStatement sQLiteStatementPrepare = sQLiteConnection.prepare(query);
        try {
            // Arguments are bound before getColumnIndexOrThrow runs. Binding uses only placeholder
            // indexes, so it does not interfere with looking up result columns by name.
            int argIndex = 1;
            for (Object uuid : list) {
                if (uuid == null) {
                    sQLiteStatementPrepare.bindNull(argIndex);
                } else {
                    // Each element is cast to String, so the list must hold only strings or nulls.
                    sQLiteStatementPrepare.bindText(argIndex, (String) uuid);
                }
                argIndex++;
            }
            int columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "_id");
            int columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "uuid");
            int columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "cloud_uuid");
            int columnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "time_created");
            int columnIndexOrThrow5 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "last_modified_time");
            int columnIndexOrThrow6 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "item_status");
            int columnIndexOrThrow7 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "item_color");
            int columnIndexOrThrow8 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "main_image_name");
            int columnIndexOrThrow9 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "main_image_type");
            int columnIndexOrThrow10 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "is_deleted_for_cloud");
            int columnIndexOrThrow11 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "is_cloud_synced");
            int columnIndexOrThrow12 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "is_dirty_for_cloud");
            int columnIndexOrThrow13 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "cloud_synced_account");
            int columnIndexOrThrow14 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "event_type");
            int columnIndexOrThrow15 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "event_status");
            int columnIndexOrThrow16 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "alert_type");
            int columnIndexOrThrow17 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "notify_type");
            int columnIndexOrThrow18 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "repeat_type");
            int columnIndexOrThrow19 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "snooze_time");
            int columnIndexOrThrow20 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "notification_time");
            int columnIndexOrThrow21 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "time_dismissed");
            int columnIndexOrThrow22 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "remind_time");
            int columnIndexOrThrow23 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "alert_time");
            int columnIndexOrThrow24 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "rrule");
            int columnIndexOrThrow25 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "transition_type");
            int columnIndexOrThrow26 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "latitude");
            int columnIndexOrThrow27 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "longitude");
            int columnIndexOrThrow28 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "address");
            int columnIndexOrThrow29 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "place_of_interest");
            int columnIndexOrThrow30 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "locality");
            int columnIndexOrThrow31 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "unified_profile_type");
            int columnIndexOrThrow32 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "unified_profile_name");
            int columnIndexOrThrow33 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "radius");
            int columnIndexOrThrow34 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "occasion_key");
            int columnIndexOrThrow35 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "occasion_type");
            int columnIndexOrThrow36 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "occasion_event_type");
            int columnIndexOrThrow37 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "occasion_name");
            int columnIndexOrThrow38 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "occasion_info1");
            int columnIndexOrThrow39 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "occasion_info2");
            int columnIndexOrThrow40 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "occasion_info3");
            int columnIndexOrThrow41 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "during_option_start_time");
            int columnIndexOrThrow42 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "during_option_end_time");
            int columnIndexOrThrow43 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "all_day_start_time");
            int columnIndexOrThrow44 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "all_day_end_time");
            int columnIndexOrThrow45 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "all_day");
            int columnIndexOrThrow46 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "all_day_next_start_time");
            int columnIndexOrThrow47 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "all_day_next_end_time");
            int columnIndexOrThrow48 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "all_day_rrule");
            int columnIndexOrThrow49 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "all_day_snooze_time");
            int columnIndexOrThrow50 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "all_day_time_dismissed");
            int columnIndexOrThrow51 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "all_day_notification_time");
            int columnIndexOrThrow52 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "all_day_event_status");
            int columnIndexOrThrow53 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "all_day_notify_type");
            int columnIndexOrThrow54 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "group_id");
            int columnIndexOrThrow55 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "is_dirty_for_group_share");
            int columnIndexOrThrow56 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "is_deleted_for_group_share");
            int columnIndexOrThrow57 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "space_id");
            int columnIndexOrThrow58 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "group_type");
            int columnIndexOrThrow59 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "completed_time");
            int columnIndexOrThrow60 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "favorite");
            int columnIndexOrThrow61 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "weight");
            int columnIndexOrThrow62 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "is_synced");
            int columnIndexOrThrow63 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "is_deleted");
            int columnIndexOrThrow64 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "shared_item_id");
            int columnIndexOrThrow65 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "creator_account");
            int columnIndexOrThrow66 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "creator_name");
            int columnIndexOrThrow67 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "modifier_account");
            int columnIndexOrThrow68 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "modifier_name");
            int columnIndexOrThrow69 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "server_created_time");
            int columnIndexOrThrow70 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "server_modified_time");
            int columnIndexOrThrow71 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "updatedTime");
            int columnIndexOrThrow72 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "alarm_dirty");
            int columnIndexOrThrow73 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "item_status_dirty");
            ArrayList arrayList = new ArrayList();
            // Rows come back in SQLite's order, not the order of the uuid list. A uuid with no row
            // simply has no entry, so the result can be shorter than the input.
            while (sQLiteStatementPrepare.step()) {
                Reminder reminder = new Reminder();
                reminder.setId(sQLiteStatementPrepare.getLong(columnIndexOrThrow));
                reminder.setUuid(sQLiteStatementPrepare.isNull(columnIndexOrThrow2) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow2));
                reminder.setCloudUuid(sQLiteStatementPrepare.isNull(columnIndexOrThrow3) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow3));
                reminder.setCreatedTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow4));
                reminder.setModifiedTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow5));
                reminder.setItemStatus((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow6));
                reminder.setItemColor((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow7));
                reminder.setMainImageName(sQLiteStatementPrepare.isNull(columnIndexOrThrow8) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow8));
                reminder.setMainImageType((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow9));
                reminder.setDeletedForCloud((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow10));
                reminder.setCloudSynced((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow11));
                reminder.setDirtyForCloud((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow12));
                reminder.setCloudSyncedAccount(sQLiteStatementPrepare.isNull(columnIndexOrThrow13) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow13));
                reminder.setEventType((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow14));
                reminder.setEventStatus((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow15));
                reminder.setAlertType((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow16));
                reminder.setNotifyType((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow17));
                reminder.setRepeatType((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow18));
                reminder.setSnoozeTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow19));
                reminder.setNotificationTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow20));
                reminder.setDismissedTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow21));
                reminder.setTimeAlarmRemindTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow22));
                reminder.setTimeAlarmAlertTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow23));
                reminder.setRrule(sQLiteStatementPrepare.isNull(columnIndexOrThrow24) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow24));
                reminder.setLocationAlarmTransitionType((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow25));
                reminder.setLocationAlarmLatitude(sQLiteStatementPrepare.getDouble(columnIndexOrThrow26));
                reminder.setLocationAlarmLongitude(sQLiteStatementPrepare.getDouble(columnIndexOrThrow27));
                reminder.setLocationAlarmAddress(sQLiteStatementPrepare.isNull(columnIndexOrThrow28) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow28));
                reminder.setLocationAlarmPlaceOfInterest(sQLiteStatementPrepare.isNull(columnIndexOrThrow29) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow29));
                reminder.setLocationAlarmLocality(sQLiteStatementPrepare.isNull(columnIndexOrThrow30) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow30));
                reminder.setUnifiedProfileType((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow31));
                reminder.setUnifiedProfileName(sQLiteStatementPrepare.isNull(columnIndexOrThrow32) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow32));
                reminder.setLocationAlarmRadius(sQLiteStatementPrepare.getDouble(columnIndexOrThrow33));
                reminder.setOccasionKey(sQLiteStatementPrepare.isNull(columnIndexOrThrow34) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow34));
                reminder.setOccasionType((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow35));
                reminder.setOccasionEventType((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow36));
                reminder.setOccasionName(sQLiteStatementPrepare.isNull(columnIndexOrThrow37) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow37));
                reminder.setOccasionInfo1(sQLiteStatementPrepare.isNull(columnIndexOrThrow38) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow38));
                reminder.setOccasionInfo2(sQLiteStatementPrepare.isNull(columnIndexOrThrow39) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow39));
                reminder.setOccasionInfo3(sQLiteStatementPrepare.isNull(columnIndexOrThrow40) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow40));
                reminder.setDurationOptionStartTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow41));
                reminder.setDurationOptionEndTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow42));
                reminder.setAllDayStartTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow43));
                reminder.setAllDayEndTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow44));
                reminder.setAllDay((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow45));
                reminder.setAllDayNextStartTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow46));
                reminder.setAllDayNextEndTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow47));
                reminder.setAllDayRrule(sQLiteStatementPrepare.isNull(columnIndexOrThrow48) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow48));
                reminder.setAllDaySnoozeTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow49));
                reminder.setAllDayDismissedTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow50));
                reminder.setAllDayNotificationTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow51));
                reminder.setAllDayEventStatus((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow52));
                reminder.setAllDayNotifyType((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow53));
                reminder.setGroupId(sQLiteStatementPrepare.isNull(columnIndexOrThrow54) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow54));
                reminder.setDirtyForGroupShare((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow55));
                reminder.setDeletedForGroupShare((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow56));
                reminder.setSpaceId(sQLiteStatementPrepare.isNull(columnIndexOrThrow57) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow57));
                reminder.setGroupType((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow58));
                reminder.setCompletedTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow59));
                reminder.setFavorite((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow60));
                reminder.setWeight(sQLiteStatementPrepare.getLong(columnIndexOrThrow61));
                reminder.setSynced((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow62));
                reminder.setDeleted((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow63));
                reminder.setShareItemId(sQLiteStatementPrepare.isNull(columnIndexOrThrow64) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow64));
                reminder.setCreatorAccount(sQLiteStatementPrepare.isNull(columnIndexOrThrow65) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow65));
                reminder.setCreatorName(sQLiteStatementPrepare.isNull(columnIndexOrThrow66) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow66));
                reminder.setModifierAccount(sQLiteStatementPrepare.isNull(columnIndexOrThrow67) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow67));
                reminder.setModifierName(sQLiteStatementPrepare.isNull(columnIndexOrThrow68) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow68));
                reminder.setGroupShareServerCreatedTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow69));
                reminder.setGroupShareServerModifiedTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow70));
                reminder.setUpdatedTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow71));
                reminder.setAlarmDirty((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow72));
                reminder.setItemStatusDirty((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow73));
                arrayList.add(reminder);
            }
            return arrayList;
        } finally {
            sQLiteStatementPrepare.close();
        }
    }

    /**
     * Loads at most one reminder for a uuid and returns null when none exists.
     */
    private static Reminder getPureReminder(String uuid, SQLiteConnection sQLiteConnection) {
        // IN with a single placeholder behaves like uuid = ?, so a null uuid, bound below as NULL,
        // matches nothing and the method returns null.
        SQLiteStatement sQLiteStatementPrepare = sQLiteConnection.prepare("SELECT * FROM reminder WHERE uuid IN (?)");
        try {
            if (uuid == null) {
                sQLiteStatementPrepare.bindNull(1);
            } else {
                sQLiteStatementPrepare.bindText(1, uuid);
            }
            int columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "_id");
            int columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "uuid");
            int columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "cloud_uuid");
            int columnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "time_created");
            int columnIndexOrThrow5 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "last_modified_time");
            int columnIndexOrThrow6 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "item_status");
            int columnIndexOrThrow7 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "item_color");
            int columnIndexOrThrow8 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "main_image_name");
            int columnIndexOrThrow9 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "main_image_type");
            int columnIndexOrThrow10 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "is_deleted_for_cloud");
            int columnIndexOrThrow11 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "is_cloud_synced");
            int columnIndexOrThrow12 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "is_dirty_for_cloud");
            int columnIndexOrThrow13 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "cloud_synced_account");
            int columnIndexOrThrow14 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "event_type");
            int columnIndexOrThrow15 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "event_status");
            int columnIndexOrThrow16 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "alert_type");
            int columnIndexOrThrow17 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "notify_type");
            int columnIndexOrThrow18 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "repeat_type");
            int columnIndexOrThrow19 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "snooze_time");
            int columnIndexOrThrow20 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "notification_time");
            int columnIndexOrThrow21 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "time_dismissed");
            int columnIndexOrThrow22 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "remind_time");
            int columnIndexOrThrow23 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "alert_time");
            int columnIndexOrThrow24 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "rrule");
            int columnIndexOrThrow25 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "transition_type");
            int columnIndexOrThrow26 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "latitude");
            int columnIndexOrThrow27 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "longitude");
            int columnIndexOrThrow28 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "address");
            int columnIndexOrThrow29 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "place_of_interest");
            int columnIndexOrThrow30 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "locality");
            int columnIndexOrThrow31 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "unified_profile_type");
            int columnIndexOrThrow32 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "unified_profile_name");
            int columnIndexOrThrow33 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "radius");
            int columnIndexOrThrow34 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "occasion_key");
            int columnIndexOrThrow35 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "occasion_type");
            int columnIndexOrThrow36 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "occasion_event_type");
            int columnIndexOrThrow37 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "occasion_name");
            int columnIndexOrThrow38 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "occasion_info1");
            int columnIndexOrThrow39 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "occasion_info2");
            int columnIndexOrThrow40 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "occasion_info3");
            int columnIndexOrThrow41 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "during_option_start_time");
            int columnIndexOrThrow42 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "during_option_end_time");
            int columnIndexOrThrow43 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "all_day_start_time");
            int columnIndexOrThrow44 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "all_day_end_time");
            int columnIndexOrThrow45 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "all_day");
            int columnIndexOrThrow46 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "all_day_next_start_time");
            int columnIndexOrThrow47 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "all_day_next_end_time");
            int columnIndexOrThrow48 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "all_day_rrule");
            int columnIndexOrThrow49 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "all_day_snooze_time");
            int columnIndexOrThrow50 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "all_day_time_dismissed");
            int columnIndexOrThrow51 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "all_day_notification_time");
            int columnIndexOrThrow52 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "all_day_event_status");
            int columnIndexOrThrow53 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "all_day_notify_type");
            int columnIndexOrThrow54 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "group_id");
            int columnIndexOrThrow55 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "is_dirty_for_group_share");
            int columnIndexOrThrow56 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "is_deleted_for_group_share");
            int columnIndexOrThrow57 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "space_id");
            int columnIndexOrThrow58 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "group_type");
            int columnIndexOrThrow59 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "completed_time");
            int columnIndexOrThrow60 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "favorite");
            int columnIndexOrThrow61 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "weight");
            int columnIndexOrThrow62 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "is_synced");
            int columnIndexOrThrow63 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "is_deleted");
            int columnIndexOrThrow64 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "shared_item_id");
            int columnIndexOrThrow65 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "creator_account");
            int columnIndexOrThrow66 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "creator_name");
            int columnIndexOrThrow67 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "modifier_account");
            int columnIndexOrThrow68 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "modifier_name");
            int columnIndexOrThrow69 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "server_created_time");
            int columnIndexOrThrow70 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "server_modified_time");
            int columnIndexOrThrow71 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "updatedTime");
            int columnIndexOrThrow72 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "alarm_dirty");
            int columnIndexOrThrow73 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "item_status_dirty");
            // The result starts as null and stays null when the query returns no row.
            Reminder reminder = null;
            // This is an if, not a while, so only the first row is copied. If several rows share
            // the uuid, the one returned is whichever SQLite yields first, since the query has no
            // ORDER BY.
            if (sQLiteStatementPrepare.step()) {
                Reminder reminder2 = new Reminder();
                reminder2.setId(sQLiteStatementPrepare.getLong(columnIndexOrThrow));
                reminder2.setUuid(sQLiteStatementPrepare.isNull(columnIndexOrThrow2) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow2));
                reminder2.setCloudUuid(sQLiteStatementPrepare.isNull(columnIndexOrThrow3) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow3));
                reminder2.setCreatedTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow4));
                reminder2.setModifiedTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow5));
                reminder2.setItemStatus((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow6));
                reminder2.setItemColor((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow7));
                reminder2.setMainImageName(sQLiteStatementPrepare.isNull(columnIndexOrThrow8) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow8));
                reminder2.setMainImageType((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow9));
                reminder2.setDeletedForCloud((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow10));
                reminder2.setCloudSynced((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow11));
                reminder2.setDirtyForCloud((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow12));
                reminder2.setCloudSyncedAccount(sQLiteStatementPrepare.isNull(columnIndexOrThrow13) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow13));
                reminder2.setEventType((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow14));
                reminder2.setEventStatus((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow15));
                reminder2.setAlertType((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow16));
                reminder2.setNotifyType((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow17));
                reminder2.setRepeatType((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow18));
                reminder2.setSnoozeTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow19));
                reminder2.setNotificationTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow20));
                reminder2.setDismissedTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow21));
                reminder2.setTimeAlarmRemindTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow22));
                reminder2.setTimeAlarmAlertTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow23));
                reminder2.setRrule(sQLiteStatementPrepare.isNull(columnIndexOrThrow24) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow24));
                reminder2.setLocationAlarmTransitionType((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow25));
                reminder2.setLocationAlarmLatitude(sQLiteStatementPrepare.getDouble(columnIndexOrThrow26));
                reminder2.setLocationAlarmLongitude(sQLiteStatementPrepare.getDouble(columnIndexOrThrow27));
                reminder2.setLocationAlarmAddress(sQLiteStatementPrepare.isNull(columnIndexOrThrow28) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow28));
                reminder2.setLocationAlarmPlaceOfInterest(sQLiteStatementPrepare.isNull(columnIndexOrThrow29) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow29));
                reminder2.setLocationAlarmLocality(sQLiteStatementPrepare.isNull(columnIndexOrThrow30) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow30));
                reminder2.setUnifiedProfileType((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow31));
                reminder2.setUnifiedProfileName(sQLiteStatementPrepare.isNull(columnIndexOrThrow32) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow32));
                reminder2.setLocationAlarmRadius(sQLiteStatementPrepare.getDouble(columnIndexOrThrow33));
                reminder2.setOccasionKey(sQLiteStatementPrepare.isNull(columnIndexOrThrow34) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow34));
                reminder2.setOccasionType((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow35));
                reminder2.setOccasionEventType((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow36));
                reminder2.setOccasionName(sQLiteStatementPrepare.isNull(columnIndexOrThrow37) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow37));
                reminder2.setOccasionInfo1(sQLiteStatementPrepare.isNull(columnIndexOrThrow38) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow38));
                reminder2.setOccasionInfo2(sQLiteStatementPrepare.isNull(columnIndexOrThrow39) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow39));
                reminder2.setOccasionInfo3(sQLiteStatementPrepare.isNull(columnIndexOrThrow40) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow40));
                reminder2.setDurationOptionStartTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow41));
                reminder2.setDurationOptionEndTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow42));
                reminder2.setAllDayStartTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow43));
                reminder2.setAllDayEndTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow44));
                reminder2.setAllDay((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow45));
                reminder2.setAllDayNextStartTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow46));
                reminder2.setAllDayNextEndTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow47));
                reminder2.setAllDayRrule(sQLiteStatementPrepare.isNull(columnIndexOrThrow48) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow48));
                reminder2.setAllDaySnoozeTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow49));
                reminder2.setAllDayDismissedTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow50));
                reminder2.setAllDayNotificationTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow51));
                reminder2.setAllDayEventStatus((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow52));
                reminder2.setAllDayNotifyType((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow53));
                reminder2.setGroupId(sQLiteStatementPrepare.isNull(columnIndexOrThrow54) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow54));
                reminder2.setDirtyForGroupShare((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow55));
                reminder2.setDeletedForGroupShare((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow56));
                reminder2.setSpaceId(sQLiteStatementPrepare.isNull(columnIndexOrThrow57) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow57));
                reminder2.setGroupType((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow58));
                reminder2.setCompletedTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow59));
                reminder2.setFavorite((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow60));
                reminder2.setWeight(sQLiteStatementPrepare.getLong(columnIndexOrThrow61));
                reminder2.setSynced((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow62));
                reminder2.setDeleted((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow63));
                reminder2.setShareItemId(sQLiteStatementPrepare.isNull(columnIndexOrThrow64) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow64));
                reminder2.setCreatorAccount(sQLiteStatementPrepare.isNull(columnIndexOrThrow65) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow65));
                reminder2.setCreatorName(sQLiteStatementPrepare.isNull(columnIndexOrThrow66) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow66));
                reminder2.setModifierAccount(sQLiteStatementPrepare.isNull(columnIndexOrThrow67) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow67));
                reminder2.setModifierName(sQLiteStatementPrepare.isNull(columnIndexOrThrow68) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow68));
                reminder2.setGroupShareServerCreatedTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow69));
                reminder2.setGroupShareServerModifiedTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow70));
                reminder2.setUpdatedTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow71));
                reminder2.setAlarmDirty((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow72));
                reminder2.setItemStatusDirty((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow73));
                reminder = reminder2;
            }
            // Returns either the single copied row or null. The statement is still closed by the
            // finally block in both cases.
            return reminder;
        } finally {
            sQLiteStatementPrepare.close();
        }
    }

    /**
     * Returns at most limit reminders changed after lastSyncedTime, with the oldest updatedTime
     * first, so a caller can work through changes in batches.
     */
    private static List getPureRemindersWithLimit(long lastSyncedTime, int limit, SQLiteConnection sQLiteConnection) {
        // ORDER BY updatedTime ASC with LIMIT makes each batch the earliest changes. For example,
        // rows with updatedTime 5, 6 and 6, a lastSyncedTime of 4 and a limit of 2 give the rows
        // with 5 and 6. A follow-up call with lastSyncedTime 6 returns nothing more, since the
        // second 6 is not greater than 6. Ties in updatedTime have no defined order among
        // themselves.
        SQLiteStatement sQLiteStatementPrepare = sQLiteConnection.prepare("SELECT * FROM reminder WHERE updatedTime > ? ORDER BY updatedTime ASC LIMIT ?");
        try {
            sQLiteStatementPrepare.bindLong(1, lastSyncedTime);
            // limit is widened from int to long for binding. A limit of 0 gives an empty list, and
            // in SQLite a negative LIMIT means no limit, so -1 returns every changed row.
            sQLiteStatementPrepare.bindLong(2, limit);
            int columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "_id");
            int columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "uuid");
            int columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "cloud_uuid");
            int columnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "time_created");
            int columnIndexOrThrow5 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "last_modified_time");
            int columnIndexOrThrow6 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "item_status");
            int columnIndexOrThrow7 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "item_color");
            int columnIndexOrThrow8 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "main_image_name");
            int columnIndexOrThrow9 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "main_image_type");
            int columnIndexOrThrow10 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "is_deleted_for_cloud");
            int columnIndexOrThrow11 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "is_cloud_synced");
            int columnIndexOrThrow12 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "is_dirty_for_cloud");
            int columnIndexOrThrow13 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "cloud_synced_account");
            int columnIndexOrThrow14 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "event_type");
            int columnIndexOrThrow15 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "event_status");
            int columnIndexOrThrow16 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "alert_type");
            int columnIndexOrThrow17 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "notify_type");
            int columnIndexOrThrow18 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "repeat_type");
            int columnIndexOrThrow19 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "snooze_time");
            int columnIndexOrThrow20 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "notification_time");
            int columnIndexOrThrow21 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "time_dismissed");
            int columnIndexOrThrow22 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "remind_time");
            int columnIndexOrThrow23 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "alert_time");
            int columnIndexOrThrow24 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "rrule");
            int columnIndexOrThrow25 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "transition_type");
            int columnIndexOrThrow26 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "latitude");
            int columnIndexOrThrow27 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "longitude");
            int columnIndexOrThrow28 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "address");
            int columnIndexOrThrow29 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "place_of_interest");
            int columnIndexOrThrow30 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "locality");
            int columnIndexOrThrow31 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "unified_profile_type");
            int columnIndexOrThrow32 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "unified_profile_name");
            int columnIndexOrThrow33 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "radius");
            int columnIndexOrThrow34 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "occasion_key");
            int columnIndexOrThrow35 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "occasion_type");
            int columnIndexOrThrow36 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "occasion_event_type");
            int columnIndexOrThrow37 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "occasion_name");
            int columnIndexOrThrow38 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "occasion_info1");
            int columnIndexOrThrow39 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "occasion_info2");
            int columnIndexOrThrow40 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "occasion_info3");
            int columnIndexOrThrow41 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "during_option_start_time");
            int columnIndexOrThrow42 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "during_option_end_time");
            int columnIndexOrThrow43 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "all_day_start_time");
            int columnIndexOrThrow44 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "all_day_end_time");
            int columnIndexOrThrow45 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "all_day");
            int columnIndexOrThrow46 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "all_day_next_start_time");
            int columnIndexOrThrow47 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "all_day_next_end_time");
            int columnIndexOrThrow48 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "all_day_rrule");
            int columnIndexOrThrow49 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "all_day_snooze_time");
            int columnIndexOrThrow50 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "all_day_time_dismissed");
            int columnIndexOrThrow51 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "all_day_notification_time");
            int columnIndexOrThrow52 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "all_day_event_status");
            int columnIndexOrThrow53 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "all_day_notify_type");
            int columnIndexOrThrow54 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "group_id");
            int columnIndexOrThrow55 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "is_dirty_for_group_share");
            int columnIndexOrThrow56 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "is_deleted_for_group_share");
            int columnIndexOrThrow57 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "space_id");
            int columnIndexOrThrow58 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "group_type");
            int columnIndexOrThrow59 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "completed_time");
            int columnIndexOrThrow60 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "favorite");
            int columnIndexOrThrow61 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "weight");
            int columnIndexOrThrow62 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "is_synced");
            int columnIndexOrThrow63 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "is_deleted");
            int columnIndexOrThrow64 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "shared_item_id");
            int columnIndexOrThrow65 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "creator_account");
            int columnIndexOrThrow66 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "creator_name");
            int columnIndexOrThrow67 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "modifier_account");
            int columnIndexOrThrow68 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "modifier_name");
            int columnIndexOrThrow69 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "server_created_time");
            int columnIndexOrThrow70 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "server_modified_time");
            int columnIndexOrThrow71 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "updatedTime");
            int columnIndexOrThrow72 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "alarm_dirty");
            int columnIndexOrThrow73 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "item_status_dirty");
            ArrayList arrayList = new ArrayList();
            // Rows arrive in ascending updatedTime, and appending keeps that order in the returned
            // list.
            while (sQLiteStatementPrepare.step()) {
                Reminder reminder = new Reminder();
                reminder.setId(sQLiteStatementPrepare.getLong(columnIndexOrThrow));
                reminder.setUuid(sQLiteStatementPrepare.isNull(columnIndexOrThrow2) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow2));
                reminder.setCloudUuid(sQLiteStatementPrepare.isNull(columnIndexOrThrow3) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow3));
                reminder.setCreatedTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow4));
                reminder.setModifiedTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow5));
                reminder.setItemStatus((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow6));
                reminder.setItemColor((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow7));
                reminder.setMainImageName(sQLiteStatementPrepare.isNull(columnIndexOrThrow8) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow8));
                reminder.setMainImageType((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow9));
                reminder.setDeletedForCloud((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow10));
                reminder.setCloudSynced((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow11));
                reminder.setDirtyForCloud((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow12));
                reminder.setCloudSyncedAccount(sQLiteStatementPrepare.isNull(columnIndexOrThrow13) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow13));
                reminder.setEventType((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow14));
                reminder.setEventStatus((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow15));
                reminder.setAlertType((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow16));
                reminder.setNotifyType((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow17));
                reminder.setRepeatType((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow18));
                reminder.setSnoozeTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow19));
                reminder.setNotificationTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow20));
                reminder.setDismissedTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow21));
                reminder.setTimeAlarmRemindTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow22));
                reminder.setTimeAlarmAlertTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow23));
                reminder.setRrule(sQLiteStatementPrepare.isNull(columnIndexOrThrow24) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow24));
                reminder.setLocationAlarmTransitionType((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow25));
                reminder.setLocationAlarmLatitude(sQLiteStatementPrepare.getDouble(columnIndexOrThrow26));
                reminder.setLocationAlarmLongitude(sQLiteStatementPrepare.getDouble(columnIndexOrThrow27));
                reminder.setLocationAlarmAddress(sQLiteStatementPrepare.isNull(columnIndexOrThrow28) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow28));
                reminder.setLocationAlarmPlaceOfInterest(sQLiteStatementPrepare.isNull(columnIndexOrThrow29) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow29));
                reminder.setLocationAlarmLocality(sQLiteStatementPrepare.isNull(columnIndexOrThrow30) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow30));
                reminder.setUnifiedProfileType((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow31));
                reminder.setUnifiedProfileName(sQLiteStatementPrepare.isNull(columnIndexOrThrow32) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow32));
                reminder.setLocationAlarmRadius(sQLiteStatementPrepare.getDouble(columnIndexOrThrow33));
                reminder.setOccasionKey(sQLiteStatementPrepare.isNull(columnIndexOrThrow34) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow34));
                reminder.setOccasionType((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow35));
                reminder.setOccasionEventType((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow36));
                reminder.setOccasionName(sQLiteStatementPrepare.isNull(columnIndexOrThrow37) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow37));
                reminder.setOccasionInfo1(sQLiteStatementPrepare.isNull(columnIndexOrThrow38) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow38));
                reminder.setOccasionInfo2(sQLiteStatementPrepare.isNull(columnIndexOrThrow39) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow39));
                reminder.setOccasionInfo3(sQLiteStatementPrepare.isNull(columnIndexOrThrow40) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow40));
                reminder.setDurationOptionStartTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow41));
                reminder.setDurationOptionEndTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow42));
                reminder.setAllDayStartTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow43));
                reminder.setAllDayEndTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow44));
                reminder.setAllDay((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow45));
                reminder.setAllDayNextStartTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow46));
                reminder.setAllDayNextEndTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow47));
                reminder.setAllDayRrule(sQLiteStatementPrepare.isNull(columnIndexOrThrow48) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow48));
                reminder.setAllDaySnoozeTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow49));
                reminder.setAllDayDismissedTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow50));
                reminder.setAllDayNotificationTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow51));
                reminder.setAllDayEventStatus((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow52));
                reminder.setAllDayNotifyType((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow53));
                reminder.setGroupId(sQLiteStatementPrepare.isNull(columnIndexOrThrow54) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow54));
                reminder.setDirtyForGroupShare((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow55));
                reminder.setDeletedForGroupShare((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow56));
                reminder.setSpaceId(sQLiteStatementPrepare.isNull(columnIndexOrThrow57) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow57));
                reminder.setGroupType((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow58));
                reminder.setCompletedTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow59));
                reminder.setFavorite((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow60));
                reminder.setWeight(sQLiteStatementPrepare.getLong(columnIndexOrThrow61));
                reminder.setSynced((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow62));
                reminder.setDeleted((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow63));
                reminder.setShareItemId(sQLiteStatementPrepare.isNull(columnIndexOrThrow64) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow64));
                reminder.setCreatorAccount(sQLiteStatementPrepare.isNull(columnIndexOrThrow65) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow65));
                reminder.setCreatorName(sQLiteStatementPrepare.isNull(columnIndexOrThrow66) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow66));
                reminder.setModifierAccount(sQLiteStatementPrepare.isNull(columnIndexOrThrow67) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow67));
                reminder.setModifierName(sQLiteStatementPrepare.isNull(columnIndexOrThrow68) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow68));
                reminder.setGroupShareServerCreatedTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow69));
                reminder.setGroupShareServerModifiedTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow70));
                reminder.setUpdatedTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow71));
                reminder.setAlarmDirty((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow72));
                reminder.setItemStatusDirty((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow73));
                arrayList.add(reminder);
            }
            return arrayList;
        } finally {
            sQLiteStatementPrepare.close();
        }
    }

    /**
     * Calls the base-class getReminder(String) directly through super. Calling this.getReminder
     * instead would dispatch to the public override below, which calls DBUtil.performBlocking
     * again. The connection argument is not used.
     */
    private Reminder getReminder(String uuid, SQLiteConnection sQLiteConnection) {
        return super.getReminder(uuid);
    }

    /**
     * The list form of the same pattern: super runs ReminderDao's own getReminder(List) body, and
     * the connection is ignored.
     */
    private List getReminder(List list, SQLiteConnection sQLiteConnection) {
        return super.getReminder(list);
    }

    /**
     * Lists reminders whose space_id starts with nodeId, using the same LIKE pattern as
     * deleteRemindersByNodeId. With the same nodeId and no change in between, it returns exactly
     * the rows that delete would remove.
     */
    private static List getRemindersByNodeId(String nodeId, SQLiteConnection sQLiteConnection) {
        SQLiteStatement sQLiteStatementPrepare = sQLiteConnection.prepare("SELECT * FROM reminder WHERE space_id LIKE ? || '%'");
        try {
            // A null nodeId yields a NULL pattern and therefore an empty list.
            if (nodeId == null) {
                sQLiteStatementPrepare.bindNull(1);
            } else {
                sQLiteStatementPrepare.bindText(1, nodeId);
            }
            int columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "_id");
            int columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "uuid");
            int columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "cloud_uuid");
            int columnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "time_created");
            int columnIndexOrThrow5 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "last_modified_time");
            int columnIndexOrThrow6 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "item_status");
            int columnIndexOrThrow7 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "item_color");
            int columnIndexOrThrow8 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "main_image_name");
            int columnIndexOrThrow9 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "main_image_type");
            int columnIndexOrThrow10 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "is_deleted_for_cloud");
            int columnIndexOrThrow11 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "is_cloud_synced");
            int columnIndexOrThrow12 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "is_dirty_for_cloud");
            int columnIndexOrThrow13 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "cloud_synced_account");
            int columnIndexOrThrow14 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "event_type");
            int columnIndexOrThrow15 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "event_status");
            int columnIndexOrThrow16 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "alert_type");
            int columnIndexOrThrow17 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "notify_type");
            int columnIndexOrThrow18 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "repeat_type");
            int columnIndexOrThrow19 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "snooze_time");
            int columnIndexOrThrow20 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "notification_time");
            int columnIndexOrThrow21 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "time_dismissed");
            int columnIndexOrThrow22 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "remind_time");
            int columnIndexOrThrow23 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "alert_time");
            int columnIndexOrThrow24 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "rrule");
            int columnIndexOrThrow25 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "transition_type");
            int columnIndexOrThrow26 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "latitude");
            int columnIndexOrThrow27 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "longitude");
            int columnIndexOrThrow28 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "address");
            int columnIndexOrThrow29 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "place_of_interest");
            int columnIndexOrThrow30 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "locality");
            int columnIndexOrThrow31 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "unified_profile_type");
            int columnIndexOrThrow32 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "unified_profile_name");
            int columnIndexOrThrow33 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "radius");
            int columnIndexOrThrow34 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "occasion_key");
            int columnIndexOrThrow35 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "occasion_type");
            int columnIndexOrThrow36 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "occasion_event_type");
            int columnIndexOrThrow37 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "occasion_name");
            int columnIndexOrThrow38 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "occasion_info1");
            int columnIndexOrThrow39 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "occasion_info2");
            int columnIndexOrThrow40 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "occasion_info3");
            int columnIndexOrThrow41 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "during_option_start_time");
            int columnIndexOrThrow42 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "during_option_end_time");
            int columnIndexOrThrow43 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "all_day_start_time");
            int columnIndexOrThrow44 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "all_day_end_time");
            int columnIndexOrThrow45 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "all_day");
            int columnIndexOrThrow46 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "all_day_next_start_time");
            int columnIndexOrThrow47 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "all_day_next_end_time");
            int columnIndexOrThrow48 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "all_day_rrule");
            int columnIndexOrThrow49 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "all_day_snooze_time");
            int columnIndexOrThrow50 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "all_day_time_dismissed");
            int columnIndexOrThrow51 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "all_day_notification_time");
            int columnIndexOrThrow52 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "all_day_event_status");
            int columnIndexOrThrow53 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "all_day_notify_type");
            int columnIndexOrThrow54 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "group_id");
            int columnIndexOrThrow55 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "is_dirty_for_group_share");
            int columnIndexOrThrow56 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "is_deleted_for_group_share");
            int columnIndexOrThrow57 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "space_id");
            int columnIndexOrThrow58 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "group_type");
            int columnIndexOrThrow59 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "completed_time");
            int columnIndexOrThrow60 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "favorite");
            int columnIndexOrThrow61 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "weight");
            int columnIndexOrThrow62 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "is_synced");
            int columnIndexOrThrow63 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "is_deleted");
            int columnIndexOrThrow64 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "shared_item_id");
            int columnIndexOrThrow65 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "creator_account");
            int columnIndexOrThrow66 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "creator_name");
            int columnIndexOrThrow67 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "modifier_account");
            int columnIndexOrThrow68 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "modifier_name");
            int columnIndexOrThrow69 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "server_created_time");
            int columnIndexOrThrow70 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "server_modified_time");
            int columnIndexOrThrow71 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "updatedTime");
            int columnIndexOrThrow72 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "alarm_dirty");
            int columnIndexOrThrow73 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "item_status_dirty");
            ArrayList arrayList = new ArrayList();
            // Soft-deleted rows with a matching prefix are included, since is_deleted is not
            // checked.
            while (sQLiteStatementPrepare.step()) {
                Reminder reminder = new Reminder();
                reminder.setId(sQLiteStatementPrepare.getLong(columnIndexOrThrow));
                reminder.setUuid(sQLiteStatementPrepare.isNull(columnIndexOrThrow2) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow2));
                reminder.setCloudUuid(sQLiteStatementPrepare.isNull(columnIndexOrThrow3) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow3));
                reminder.setCreatedTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow4));
                reminder.setModifiedTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow5));
                reminder.setItemStatus((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow6));
                reminder.setItemColor((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow7));
                reminder.setMainImageName(sQLiteStatementPrepare.isNull(columnIndexOrThrow8) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow8));
                reminder.setMainImageType((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow9));
                reminder.setDeletedForCloud((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow10));
                reminder.setCloudSynced((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow11));
                reminder.setDirtyForCloud((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow12));
                reminder.setCloudSyncedAccount(sQLiteStatementPrepare.isNull(columnIndexOrThrow13) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow13));
                reminder.setEventType((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow14));
                reminder.setEventStatus((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow15));
                reminder.setAlertType((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow16));
                reminder.setNotifyType((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow17));
                reminder.setRepeatType((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow18));
                reminder.setSnoozeTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow19));
                reminder.setNotificationTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow20));
                reminder.setDismissedTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow21));
                reminder.setTimeAlarmRemindTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow22));
                reminder.setTimeAlarmAlertTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow23));
                reminder.setRrule(sQLiteStatementPrepare.isNull(columnIndexOrThrow24) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow24));
                reminder.setLocationAlarmTransitionType((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow25));
                reminder.setLocationAlarmLatitude(sQLiteStatementPrepare.getDouble(columnIndexOrThrow26));
                reminder.setLocationAlarmLongitude(sQLiteStatementPrepare.getDouble(columnIndexOrThrow27));
                reminder.setLocationAlarmAddress(sQLiteStatementPrepare.isNull(columnIndexOrThrow28) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow28));
                reminder.setLocationAlarmPlaceOfInterest(sQLiteStatementPrepare.isNull(columnIndexOrThrow29) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow29));
                reminder.setLocationAlarmLocality(sQLiteStatementPrepare.isNull(columnIndexOrThrow30) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow30));
                reminder.setUnifiedProfileType((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow31));
                reminder.setUnifiedProfileName(sQLiteStatementPrepare.isNull(columnIndexOrThrow32) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow32));
                reminder.setLocationAlarmRadius(sQLiteStatementPrepare.getDouble(columnIndexOrThrow33));
                reminder.setOccasionKey(sQLiteStatementPrepare.isNull(columnIndexOrThrow34) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow34));
                reminder.setOccasionType((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow35));
                reminder.setOccasionEventType((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow36));
                reminder.setOccasionName(sQLiteStatementPrepare.isNull(columnIndexOrThrow37) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow37));
                reminder.setOccasionInfo1(sQLiteStatementPrepare.isNull(columnIndexOrThrow38) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow38));
                reminder.setOccasionInfo2(sQLiteStatementPrepare.isNull(columnIndexOrThrow39) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow39));
                reminder.setOccasionInfo3(sQLiteStatementPrepare.isNull(columnIndexOrThrow40) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow40));
                reminder.setDurationOptionStartTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow41));
                reminder.setDurationOptionEndTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow42));
                reminder.setAllDayStartTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow43));
                reminder.setAllDayEndTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow44));
                reminder.setAllDay((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow45));
                reminder.setAllDayNextStartTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow46));
                reminder.setAllDayNextEndTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow47));
                reminder.setAllDayRrule(sQLiteStatementPrepare.isNull(columnIndexOrThrow48) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow48));
                reminder.setAllDaySnoozeTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow49));
                reminder.setAllDayDismissedTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow50));
                reminder.setAllDayNotificationTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow51));
                reminder.setAllDayEventStatus((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow52));
                reminder.setAllDayNotifyType((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow53));
                reminder.setGroupId(sQLiteStatementPrepare.isNull(columnIndexOrThrow54) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow54));
                reminder.setDirtyForGroupShare((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow55));
                reminder.setDeletedForGroupShare((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow56));
                reminder.setSpaceId(sQLiteStatementPrepare.isNull(columnIndexOrThrow57) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow57));
                reminder.setGroupType((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow58));
                reminder.setCompletedTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow59));
                reminder.setFavorite((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow60));
                reminder.setWeight(sQLiteStatementPrepare.getLong(columnIndexOrThrow61));
                reminder.setSynced((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow62));
                reminder.setDeleted((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow63));
                reminder.setShareItemId(sQLiteStatementPrepare.isNull(columnIndexOrThrow64) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow64));
                reminder.setCreatorAccount(sQLiteStatementPrepare.isNull(columnIndexOrThrow65) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow65));
                reminder.setCreatorName(sQLiteStatementPrepare.isNull(columnIndexOrThrow66) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow66));
                reminder.setModifierAccount(sQLiteStatementPrepare.isNull(columnIndexOrThrow67) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow67));
                reminder.setModifierName(sQLiteStatementPrepare.isNull(columnIndexOrThrow68) ? null : sQLiteStatementPrepare.getText(columnIndexOrThrow68));
                reminder.setGroupShareServerCreatedTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow69));
                reminder.setGroupShareServerModifiedTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow70));
                reminder.setUpdatedTime(sQLiteStatementPrepare.getLong(columnIndexOrThrow71));
                reminder.setAlarmDirty((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow72));
                reminder.setItemStatusDirty((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow73));
                arrayList.add(reminder);
            }
            return arrayList;
        } finally {
            sQLiteStatementPrepare.close();
        }
    }

    /**
     * Returns a small SyncItem for each row changed after lastSyncedTime. It reads five columns
     * instead of the full 73, so a caller can compare uuids and timestamps without loading whole
     * reminders.
     */
    private static List getSyncItems(long lastSyncedTime, SQLiteConnection sQLiteConnection) {
        // The columns are read by position, 0 to 4, in the order of this SELECT list: uuid,
        // last_modified_time, is_deleted, is_synced and updatedTime. Reordering the list without
        // changing the reads below would put values into the wrong SyncItem arguments.
        SQLiteStatement sQLiteStatementPrepare = sQLiteConnection.prepare("SELECT uuid, last_modified_time, is_deleted, is_synced, updatedTime FROM reminder WHERE updatedTime > ?");
        try {
            // Uses the strict greater-than filter, so a row whose updatedTime equals
            // lastSyncedTime is left out.
            sQLiteStatementPrepare.bindLong(1, lastSyncedTime);
            ArrayList arrayList = new ArrayList();
            while (sQLiteStatementPrepare.step()) {
                // is_deleted and is_synced become booleans by comparing with 0 after an int cast,
                // so both 1 and 2 give true. Because the cast happens first, a stored 4294967296
                // narrows to 0 and reads as false. uuid stays null when the column is NULL.
                arrayList.add(new SyncItem(sQLiteStatementPrepare.isNull(0) ? null : sQLiteStatementPrepare.getText(0), sQLiteStatementPrepare.getLong(1), ((int) sQLiteStatementPrepare.getLong(2)) != 0, ((int) sQLiteStatementPrepare.getLong(3)) != 0, sQLiteStatementPrepare.getLong(4)));
            }
            return arrayList;
        } finally {
            sQLiteStatementPrepare.close();
        }
    }

    /**
     * Inserts one reminder through the adapter and returns the rowid that SQLite reports as last
     * inserted. With _id 0 the row gets a fresh key, and with an existing _id the old row is
     * replaced.
     */
    private Long insert(Reminder reminder, SQLiteConnection sQLiteConnection) {
        return this.__insertAdapterOfReminder.insertAndReturnId(sQLiteConnection, reminder);
    }

    /**
     * Inserts every reminder in the list with the same INSERT OR REPLACE statement. Returns null,
     * which the public insert(List) ignores.
     */
    private Object insert(List list, SQLiteConnection sQLiteConnection) {
        this.__insertAdapterOfReminder.insert(sQLiteConnection, list);
        return null;
    }

    /**
     * Runs ReminderDao's own insertReminder body through super and returns Unit.INSTANCE, Kotlin's
     * no-value result. The connection parameter is not used.
     */
    private Unit insertReminder(List list, SQLiteConnection sQLiteConnection) {
        super.insertReminder(list);
        return Unit.INSTANCE;
    }

    /**
     * Runs the base-class deleteFromPhoneReminder for the whole uuid list through super, leaving
     * the per-uuid work to that body. The connection parameter is not used.
     */
    private Unit deleteFromPhoneReminder(List list, long updatedTime, SQLiteConnection sQLiteConnection) {
        super.deleteFromPhoneReminder(list, updatedTime);
        return Unit.INSTANCE;
    }

    /**
     * Does the same as deleteFromPhoneReminder for the watch-side list delete: super runs the base
     * body, and the connection is unused.
     */
    private Unit deleteFromWatchReminder(List list, long updatedTime, SQLiteConnection sQLiteConnection) {
        super.deleteFromWatchReminder(list, updatedTime);
        return Unit.INSTANCE;
    }

    /**
     * These public static bridges take the DAO explicitly and forward to its private members,
     * giving code outside this class a way to call them. They add no logic of their own.
     */
    public static Unit invokeDeleteFromPhoneReminder(ReminderDao_ReminderDatabase_Impl reminderDao_ReminderDatabase_Impl, List list, long updatedTime, SQLiteConnection sQLiteConnection) {
        return reminderDao_ReminderDatabase_Impl.deleteFromPhoneReminder(list, updatedTime, sQLiteConnection);
    }

    public static Unit invokeDeleteFromWatchReminder(ReminderDao_ReminderDatabase_Impl reminderDao_ReminderDatabase_Impl, List list, long updatedTime, SQLiteConnection sQLiteConnection) {
        return reminderDao_ReminderDatabase_Impl.deleteFromWatchReminder(list, updatedTime, sQLiteConnection);
    }

    /**
     * Forwards to the private static deleteFromPhone with the argument order updatedTime, uuid,
     * connection.
     */
    public static Object __db_delegation_patch$invokeDeleteFromPhone$lambda$2$lambda$1(long updatedTime, String uuid, SQLiteConnection sQLiteConnection) {
        return deleteFromPhone(updatedTime, uuid, sQLiteConnection);
    }

    /**
     * Forwards to the private static deleteFromWatch with the same argument order as the phone
     * variant.
     */
    public static Object __db_delegation_patch$invokeDeleteFromWatch$lambda$2$lambda$1(long updatedTime, String uuid, SQLiteConnection sQLiteConnection) {
        return deleteFromWatch(updatedTime, uuid, sQLiteConnection);
    }

    /**
     * These static forwarders reach the private static helpers. None of them needs a DAO instance,
     * because those helpers use only their arguments and the connection.
     */
    public static Object invokeDeleteRemindersByNodeId(String nodeId, SQLiteConnection sQLiteConnection) {
        return deleteRemindersByNodeId(nodeId, sQLiteConnection);
    }

    public static List invokeGetAll(SQLiteConnection sQLiteConnection) {
        return getAll(sQLiteConnection);
    }

    public static Long invokeGetChangedItemCount(long syncTime, SQLiteConnection sQLiteConnection) {
        return getChangedItemCount(syncTime, sQLiteConnection);
    }

    public static Integer invokeGetCompletedItemCount(SQLiteConnection sQLiteConnection) {
        return getCompletedItemCount(sQLiteConnection);
    }

    /**
     * invokeListStatement reaches getExistingUuids, so the query text it receives must already
     * contain one placeholder per list element.
     */
    public static List invokeListStatement(String query, List list, SQLiteConnection sQLiteConnection) {
        return getExistingUuids(query, list, sQLiteConnection);
    }

    /**
     * invokeListQuery reaches the list form of getPureReminder and follows the same placeholder
     * rule.
     */
    public static List invokeListQuery(String query, List list, SQLiteConnection sQLiteConnection) {
        return getPureReminder(query, list, sQLiteConnection);
    }

    public static List invokeGetPureRemindersSince(long lastSyncedTime, SQLiteConnection sQLiteConnection) {
        return getPureRemindersSince(lastSyncedTime, sQLiteConnection);
    }

    /**
     * Forwards limit unchanged, so the SQLite LIMIT rules from getPureRemindersWithLimit apply
     * here too: 0 gives an empty list, and a negative value means no limit.
     */
    public static List invokeGetPureRemindersWithLimit(long lastSyncedTime, int limit, SQLiteConnection sQLiteConnection) {
        return getPureRemindersWithLimit(lastSyncedTime, limit, sQLiteConnection);
    }

    public static Reminder invokeGetPureReminder(String uuid, SQLiteConnection sQLiteConnection) {
        return getPureReminder(uuid, sQLiteConnection);
    }

    public static List invokeGetRemindersByNodeId(String nodeId, SQLiteConnection sQLiteConnection) {
        return getRemindersByNodeId(nodeId, sQLiteConnection);
    }

    public static List invokeGetSyncItems(long lastSyncedTime, SQLiteConnection sQLiteConnection) {
        return getSyncItems(lastSyncedTime, sQLiteConnection);
    }

    /**
     * The instance forwarders from here on need the DAO, either for the adapter field or for super
     * calls, so the instance is passed in as the first argument.
     */
    public static Long invokeInsert(ReminderDao_ReminderDatabase_Impl reminderDao_ReminderDatabase_Impl, Reminder reminder, SQLiteConnection sQLiteConnection) {
        return reminderDao_ReminderDatabase_Impl.insert(reminder, sQLiteConnection);
    }

    /**
     * invokeInsertAll returns the null produced by the list insert.
     */
    public static Object invokeInsertAll(ReminderDao_ReminderDatabase_Impl reminderDao_ReminderDatabase_Impl, List list, SQLiteConnection sQLiteConnection) {
        return reminderDao_ReminderDatabase_Impl.insert(list, sQLiteConnection);
    }

    public static Unit invokeInsertReminder(ReminderDao_ReminderDatabase_Impl reminderDao_ReminderDatabase_Impl, List list, SQLiteConnection sQLiteConnection) {
        return reminderDao_ReminderDatabase_Impl.insertReminder(list, sQLiteConnection);
    }

    /**
     * invokeGetReminder and invokeGetReminders forward to the private getReminder overloads, which
     * delegate to the base class through super.
     */
    public static Reminder invokeGetReminder(ReminderDao_ReminderDatabase_Impl reminderDao_ReminderDatabase_Impl, String uuid, SQLiteConnection sQLiteConnection) {
        return reminderDao_ReminderDatabase_Impl.getReminder(uuid, sQLiteConnection);
    }

    public static List invokeGetReminders(ReminderDao_ReminderDatabase_Impl reminderDao_ReminderDatabase_Impl, List list, SQLiteConnection sQLiteConnection) {
        return reminderDao_ReminderDatabase_Impl.getReminder(list, sQLiteConnection);
    }

    @Override // com.samsung.android.companionapps.reminder.data.repository.local.room.dao.ReminderDao
    public Reminder getReminder(final String uuid) {
        return (Reminder) DBUtil.performBlocking(this.__db, false, true, new CapturedResultDispatcher(this, uuid, 16));
    }

    @Override // com.samsung.android.companionapps.reminder.data.repository.local.room.dao.ReminderDao
    public long insert(final Reminder reminder) {
        return ((Long) DBUtil.performBlocking(this.__db, false, true, new CapturedResultDispatcher(this, reminder, 15))).longValue();
    }

    @Override // com.samsung.android.companionapps.reminder.data.repository.local.room.dao.ReminderDao
    public List<Reminder> getReminder(final List<String> uuidList) {
        return (List) DBUtil.performBlocking(this.__db, false, true, new ReminderDaoReminderLambda(this, uuidList, 2));
    }

    @Override // com.samsung.android.companionapps.reminder.data.repository.local.room.dao.ReminderDao
    public void insert(final List<Reminder> reminderList) {
        DBUtil.performBlocking(this.__db, false, true, new ReminderDaoReminderLambda(this, reminderList, 1));
    }

    @Override // com.samsung.android.companionapps.reminder.data.repository.local.room.dao.ReminderDao
    public Reminder getPureReminder(final String uuid) {
        return (Reminder) DBUtil.performBlocking(this.__db, true, false, new androidx.room.support.f_2(uuid, 24));
    }

    @Override // com.samsung.android.companionapps.reminder.data.repository.local.room.dao.ReminderDao
    public void deleteFromPhone(final String uuid, final long updatedTime) {
        DBUtil.performBlocking(this.__db, false, true, new RetryDaoCallFunction(updatedTime, uuid, 2));
    }

    @Override // com.samsung.android.companionapps.reminder.data.repository.local.room.dao.ReminderDao
    public void deleteFromPhoneReminder(final List<String> uuidList, final long updatedTime) {
        DBUtil.performBlocking(this.__db, false, true, new ReminderDaoReminderTimedLambda(this, uuidList, updatedTime, 1));
    }

    @Override // com.samsung.android.companionapps.reminder.data.repository.local.room.dao.ReminderDao
    public void deleteFromWatch(final String uuid, final long updatedTime) {
        DBUtil.performBlocking(this.__db, false, true, new RetryDaoCallFunction(updatedTime, uuid, 1));
    }

    @Override // com.samsung.android.companionapps.reminder.data.repository.local.room.dao.ReminderDao
    public void deleteFromWatchReminder(final List<String> uuidList, final long updatedTime) {
        DBUtil.performBlocking(this.__db, false, true, new ReminderDaoReminderTimedLambda(this, uuidList, updatedTime, 0));
    }

    @Override // com.samsung.android.companionapps.reminder.data.repository.local.room.dao.ReminderDao
    public void deleteRemindersByNodeId(final String nodeId) {
        DBUtil.performBlocking(this.__db, false, true, new androidx.room.support.f_2(nodeId, 23));
    }

    @Override // com.samsung.android.companionapps.reminder.data.repository.local.room.dao.ReminderDao
    public List<Reminder> getAll() {
        return (List) DBUtil.performBlocking(this.__db, true, false, new DaoCallDispatcher(23));
    }

    @Override // com.samsung.android.companionapps.reminder.data.repository.local.room.dao.ReminderDao
    public long getChangedItemCount(final long syncTime) {
        return ((Long) DBUtil.performBlocking(this.__db, true, false, new androidx.room.support.d(9, syncTime))).longValue();
    }

    @Override // com.samsung.android.companionapps.reminder.data.repository.local.room.dao.ReminderDao
    public int getCompletedItemCount() {
        return ((Integer) DBUtil.performBlocking(this.__db, true, false, new DaoCallDispatcher(24))).intValue();
    }

    @Override // com.samsung.android.companionapps.reminder.data.repository.local.room.dao.ReminderDao
    public List<String> getExistingUuids(final List<String> uuidList) {
        StringBuilder sbStartBuilder = androidx.browser.trusted.c.s("SELECT uuid FROM reminder WHERE uuid IN (");
        // appendPlaceholders adds one ? per element, separated by commas, so for three uuids the
        // final text is SELECT uuid FROM reminder WHERE uuid IN (?,?,?). An empty list gives IN ()
        // with nothing to bind, a null list throws NullPointerException at size(), and a list
        // longer than the SQLite build's host-parameter limit makes the statement fail to prepare.
        StringUtil.appendPlaceholders(sbStartBuilder, uuidList.size());
        sbStartBuilder.append(")");
        // The query text and uuidList travel together in the callback, so the placeholder count
        // and the bound values come from the same list. The call runs read-only without a
        // transaction.
        return (List) DBUtil.performBlocking(this.__db, true, false, new DaoStatementLambda(5, sbStartBuilder.toString(), uuidList));
    }

    @Override // com.samsung.android.companionapps.reminder.data.repository.local.room.dao.ReminderDao
    public List<Reminder> getPureReminder(final List<String> uuidList) {
        StringBuilder sbStartBuilder = androidx.browser.trusted.c.s("SELECT * FROM reminder WHERE uuid IN (");
        // Builds the placeholders the same way as getExistingUuids, one ? per uuid, so the same
        // empty-list, null-list and parameter-limit rules apply.
        StringUtil.appendPlaceholders(sbStartBuilder, uuidList.size());
        sbStartBuilder.append(")");
        // Runs read-only with the query text and list packed into one callback. The raw List
        // result is cast to List<Reminder>.
        return (List) DBUtil.performBlocking(this.__db, true, false, new DaoStatementLambda(4, sbStartBuilder.toString(), uuidList));
    }

    @Override // com.samsung.android.companionapps.reminder.data.repository.local.room.dao.ReminderDao
    public List<Reminder> getPureReminderWithLimit(final long lastSyncedTime, final int limit) {
        return (List) DBUtil.performBlocking(this.__db, true, false, new ReminderDaoIdLambda(limit, 0, lastSyncedTime));
    }

    @Override // com.samsung.android.companionapps.reminder.data.repository.local.room.dao.ReminderDao
    public List<Reminder> getPureReminder(final long lastSyncedTime) {
        return (List) DBUtil.performBlocking(this.__db, true, false, new androidx.room.support.d(8, lastSyncedTime));
    }

    @Override // com.samsung.android.companionapps.reminder.data.repository.local.room.dao.ReminderDao
    public List<Reminder> getRemindersByNodeId(final String nodeId) {
        return (List) DBUtil.performBlocking(this.__db, true, false, new androidx.room.support.f_2(nodeId, 22));
    }

    @Override // com.samsung.android.companionapps.reminder.data.repository.local.room.dao.ReminderDao
    public List<SyncItem> getSyncItem(final long lastSyncedTime) {
        return (List) DBUtil.performBlocking(this.__db, true, false, new androidx.room.support.d(7, lastSyncedTime));
    }

    @Override // com.samsung.android.companionapps.reminder.data.repository.local.room.dao.ReminderDao
    public void insertReminder(final List<Reminder> reminderList) {
        DBUtil.performBlocking(this.__db, false, true, new ReminderDaoReminderLambda(this, reminderList, 0));
    }
}
