/*
 * Reads, writes and deletes the alarm rows that belong to reminders in the phone reminder app's
 * content provider, split into occasion, location and time events keyed by reminder_uuid. The
 * three content-value builders start from the shared columns set by getAlarmContentValues and add
 * their own. The three getters take uuids in batches of 100, build a placeholder IN clause through
 * the appendUuid helpers, and return a map from reminder_uuid to the row model. Every method
 * branches on the shared phoneAppVersion: above 1160000000 the newer columns (alert_type, rrule,
 * during_option times, radius) are used directly, and otherwise values are converted to and from
 * the legacy sound type and repeat columns through AlarmTimeUtils. phoneAppVersion must be set
 * before any call, since its default of 0 selects the legacy columns.
 */
package com.samsung.android.companionapps.reminder.data.repository.remote.source.v116.dao

import android.content.ContentResolver
import android.content.ContentValues
import android.net.Uri

import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.reminder.data.model.Reminder
import com.samsung.android.companionapps.reminder.data.repository.remote.source.phoneAppVersion
import com.samsung.android.companionapps.reminder.data.repository.remote.source.v116.model.AlarmOccasionV116
import com.samsung.android.companionapps.reminder.data.repository.remote.source.v116.model.AlarmPlaceV116
import com.samsung.android.companionapps.reminder.data.repository.remote.source.v116.model.AlarmTimeV116
import com.samsung.android.companionapps.reminder.data.repository.remote.source.v116.model.ReminderDBContract
import com.samsung.android.companionapps.reminder.data.repository.remote.source.v116.utils.AlarmTimeUtils

object AlarmDao {
    const val TAG = "V116_AlarmDao"

    // The IN list builders' steps under the names StringBuilderFunction calls them by: a
    // placeholder and a comma for each uuid of the batch.
    @JvmStatic
    fun appendUuid(uuid: String, builder: StringBuilder): Any {
        // The uuid itself is never written here: each value reaches the provider through the
        // selectionArgs array, matched by position to these placeholders, and the caller replaces
        // the comma after the last one.
        builder.append("?")
        builder.append(",")
        return Unit
    }

    /**
     * Gives the same output as appendUuid; getAlarmPlace builds its clause through this name, and
     * getAlarmTime builds its clause through appendUuidToWhere.
     */
    @JvmStatic
    fun appendUuidToSelection(uuid: String, builder: StringBuilder): Any = appendUuid(uuid, builder)

    @JvmStatic
    fun appendUuidToWhere(uuid: String, builder: StringBuilder): Any = appendUuid(uuid, builder)

    /**
     * Builds the columns common to all three alarm tables. Above 1160000000, alert_type is stored
     * as is and SOUND_TYPE is fixed at 0. Otherwise only bit 0 of alertType survives, as
     * SOUND_TYPE: alertType 3 gives 3 and 1 = 1, so SOUND_TYPE is 1, while alertType 2 gives 0.
     * The getters map SOUND_TYPE back through AlarmTimeUtils.getAlertTypeFromLegacy.
     */
    private fun getAlarmContentValues(reminder: Reminder): ContentValues {
        return ContentValues().apply {
            put("reminder_uuid", reminder.uuid)
            put("event_status", reminder.eventStatus)
            put("snooze_time", reminder.snoozeTime)
            put("time_dismissed", reminder.dismissedTime)
            put("notification_time", reminder.notificationTime)
            if (phoneAppVersion > 1160000000) {
                put(ReminderDBContract.Alarm.SOUND_TYPE, 0)
                put("alert_type", reminder.alertType)
            } else {
                if ((reminder.alertType and 1) != 0) {
                    put(ReminderDBContract.Alarm.SOUND_TYPE, 1)
                } else {
                    put(ReminderDBContract.Alarm.SOUND_TYPE, 0)
                }
            }
        }
    }

    // ==============
    //  Put Methods
    // ==============

    fun getAlarmOccasionContentValues(reminder: Reminder): ContentValues {
        // The occasion columns go on top of the shared ones from getAlarmContentValues; the
        // during_option start and end times are added only above 1160000000, so older provider
        // versions never receive them.
        val v = getAlarmContentValues(reminder)
        with(v) {
            put("repeat_type", reminder.repeatType)
            put("occasion_key", reminder.occasionKey)
            put("occasion_type", reminder.occasionType)
            put("occasion_event_type", reminder.occasionEventType)
            put("occasion_name", reminder.occasionName)
            put("occasion_info1", reminder.occasionInfo1)
            put("occasion_info2", reminder.occasionInfo2)
            put("occasion_info3", reminder.occasionInfo3)
            if (phoneAppVersion > 1160000000) {
                put("during_option_start_time", reminder.durationOptionStartTime)
                put("during_option_end_time", reminder.durationOptionEndTime)
            }
        }
        return v
    }

    /**
     * The location columns go on top of the shared ones. The during_option times and radius are
     * written only above 1160000000. getAlarmPlace also reads prev_transition_type and
     * geofence_id, which this map never sets.
     */
    fun getAlarmPlaceContentValues(reminder: Reminder): ContentValues {
        val v = getAlarmContentValues(reminder)
        with(v) {
            put("repeat_type", reminder.repeatType)
            put("transition_type", reminder.locationAlarmTransitionType)
            put("latitude", reminder.locationAlarmLatitude)
            put("longitude", reminder.locationAlarmLongitude)
            put("address", reminder.locationAlarmAddress)
            put("locality", reminder.locationAlarmLocality)
            put("place_of_interest", reminder.locationAlarmPlaceOfInterest)
            put("unified_profile_type", reminder.unifiedProfileType)
            put("unified_profile_name", reminder.unifiedProfileName)
            if (phoneAppVersion > 1160000000) {
                put("during_option_start_time", reminder.durationOptionStartTime)
                put("during_option_end_time", reminder.durationOptionEndTime)
                put("radius", reminder.locationAlarmRadius)
            }
        }
        return v
    }

    /**
     * tpo_type is always 0. Above 1160000000, the rrule string is stored with repeat_weekdays 0
     * and repeat_type taken from the reminder. Below it, the rrule is turned into a pair by
     * AlarmTimeUtils.makeLegacyRepeat: the first part goes to repeat_type and the second to
     * repeat_weekdays, and a null result stores 0 for both. In that branch reminder.repeatType is
     * not used.
     */
    fun getAlarmTimeContentValues(reminder: Reminder): ContentValues {
        val v = getAlarmContentValues(reminder)
        with(v) {
            put("alert_time", reminder.timeAlarmAlertTime)
            put("remind_time", reminder.timeAlarmRemindTime)
            put("tpo_type", 0)
            if (phoneAppVersion > 1160000000) {
                put("repeat_type", reminder.repeatType)
                put("repeat_weekdays", 0)
                put("rrule", reminder.rrule)
            } else {
                val repeat = AlarmTimeUtils.makeLegacyRepeat(reminder.rrule)
                if (repeat == null) {
                    put("repeat_type", 0)
                    put("repeat_weekdays", 0)
                } else {
                    put("repeat_type", repeat.first)
                    put("repeat_weekdays", repeat.second)
                }
            }
        }
        return v
    }

    // ==============
    //  Get Methods
    // ==============

    @Throws(RuntimeException::class)
    fun getAlarmOccasion(
        contentResolver: ContentResolver, uuidList: List<String>
    ): Map<String, AlarmOccasionV116> {
        // Results from all batches collect here keyed by reminder_uuid; if two rows share a uuid,
        // the later row overwrites the earlier one. An empty uuidList runs no query and returns an
        // empty map.
        val map = HashMap<String, AlarmOccasionV116>()

        // Splits the list into batches of at most 100 uuids, one query each. For 250 uuids, i
        // takes 0, 100 and 200, and endIndex is 100, 200, then minOf(300, 250) = 250, so the last
        // batch holds 50.
        for (i in uuidList.indices step 100) {
            val endIndex = minOf(i + 100, uuidList.size)
            val selectionArgs = uuidList.subList(i, endIndex).toTypedArray()
            // For three uuids the builder grows to "reminder_uuid IN (?,?,?," and the replace
            // below turns the trailing comma into ")". Each batch holds at least one uuid, because
            // i is always below the size, so there is always a comma to replace.
            val where =
                "reminder_uuid IN (".let { str ->
                    val sb = StringBuilder(str)

                    selectionArgs.forEach { appendUuid(it, sb) }

                    sb.replace(sb.length - 1, sb.length, ")") // Replace last ',' with ')'.
                    sb.toString()
                }

            // Any exception in a batch, including the RuntimeException thrown below for a null
            // cursor, is logged and that batch is skipped. The returned map can then hold rows
            // from only some batches, and nothing reaches the caller.
            try {
                contentResolver.query(
                    Uri.parse("content://com.samsung.android.app.reminder/open/occasion_event"),
                    null, where, selectionArgs, null
                )?.use { cursor ->
                    while (cursor.moveToNext()) {
                        val id = cursor.getInt(cursor.getColumnIndex("_id"))
                        val reminderUuid = cursor.getString(cursor.getColumnIndex("reminder_uuid"))

                        val eventStatus = cursor.getInt(cursor.getColumnIndex("event_status"))
                        val repeatType = cursor.getInt(cursor.getColumnIndex("repeat_type"))
                        val snoozeTime = cursor.getLong(cursor.getColumnIndex("snooze_time"))
                        val timeDismissed = cursor.getLong(cursor.getColumnIndex("time_dismissed"))
                        val notificationTime =
                            cursor.getLong(cursor.getColumnIndex("notification_time"))
                        // Above 1160000000, alert_type is read directly; otherwise the legacy
                        // SOUND_TYPE is mapped back through getAlertTypeFromLegacy, the reverse of
                        // the write in getAlarmContentValues.
                        val alertType = if (phoneAppVersion > 1160000000) {
                            cursor.getInt(cursor.getColumnIndex("alert_type"))
                        } else {
                            cursor.getInt(cursor.getColumnIndex(ReminderDBContract.Alarm.SOUND_TYPE))
                                    .let { AlarmTimeUtils.getAlertTypeFromLegacy(it) }
                        }
                        val occasionKey = cursor.getString(cursor.getColumnIndex("occasion_key"))
                        val occasionType = cursor.getInt(cursor.getColumnIndex("occasion_type"))
                        val eventType = cursor.getInt(cursor.getColumnIndex("occasion_event_type"))
                        val occasionName = cursor.getString(cursor.getColumnIndex("occasion_name"))
                        val occasionInfo1 = cursor.getString(cursor.getColumnIndex("occasion_info1"))
                        val occasionInfo2 = cursor.getString(cursor.getColumnIndex("occasion_info2"))
                        val occasionInfo3 = cursor.getString(cursor.getColumnIndex("occasion_info3"))
                        // These stay 0 at or below 1160000000, where the during_option columns are
                        // not read.
                        var startTime = 0L
                        var endTime = 0L
                        if (phoneAppVersion > 1160000000) {
                            startTime = cursor.getLong(cursor.getColumnIndex("during_option_start_time"))
                            endTime = cursor.getLong(cursor.getColumnIndex("during_option_end_time"))
                        }

                        // The three literal zeros fill constructor positions that are not read
                        // from the cursor.
                        val v = AlarmOccasionV116(
                            id,
                            reminderUuid,
                            eventStatus,
                            repeatType,
                            snoozeTime,
                            timeDismissed,
                            notificationTime,
                            alertType,
                            occasionKey,
                            occasionType,
                            eventType,
                            0, 0, 0,
                            occasionName,
                            occasionInfo1,
                            occasionInfo2,
                            occasionInfo3,
                            startTime,
                            endTime
                        )
                        // Keyed by the row's own reminder_uuid, so a requested uuid with no row is
                        // simply absent from the map.
                        map[reminderUuid] = v
                    }
                } ?: throw RuntimeException("[getAlarmOccasion] cursor is null")
            } catch (e: Exception) {
                MessageLog.logReminderError("[getAlarmOccasion] not support, e: ", TAG, e)
            }
        }
        return map
    }

    /**
     * Uses the same batching and IN clause as getAlarmOccasion but has no try/catch. A null cursor
     * throws RuntimeException, and any provider or cursor exception ends the whole call,
     * discarding rows already gathered from earlier batches.
     */
    @Throws(RuntimeException::class)
    fun getAlarmPlace(
        contentResolver: ContentResolver, uuidList: List<String>
    ): Map<String, AlarmPlaceV116> {
        val map = HashMap<String, AlarmPlaceV116>()

        for (i in uuidList.indices step 100) {
            val endIndex = minOf(i + 100, uuidList.size)
            val selectionArgs = uuidList.subList(i, endIndex).toTypedArray()
            val where =
                "reminder_uuid IN (".let { str ->
                    val sb = StringBuilder(str)

                    selectionArgs.forEach { appendUuidToSelection(it, sb) }

                    sb.replace(sb.length - 1, sb.length, ")") // Replace last ',' with ')'.
                    sb.toString()
                }

            // use closes each batch's cursor when its loop ends; the elvis throw runs only when
            // query itself returns null.
            contentResolver.query(
                Uri.parse("content://com.samsung.android.app.reminder/open/location_event"),
                null, where, selectionArgs, null
            )?.use { cursor ->

                while (cursor.moveToNext()) {
                    val id = cursor.getInt(cursor.getColumnIndex("_id"))
                    val reminderUuid = cursor.getString(cursor.getColumnIndex("reminder_uuid"))

                    val eventStatus = cursor.getInt(cursor.getColumnIndex("event_status"))
                    val repeatType = cursor.getInt(cursor.getColumnIndex("repeat_type"))
                    val snoozeTime = cursor.getLong(cursor.getColumnIndex("snooze_time"))
                    val timeDismissed = cursor.getLong(cursor.getColumnIndex("time_dismissed"))
                    val notificationTime = cursor.getLong(cursor.getColumnIndex("notification_time"))
                    val alertType = if (phoneAppVersion > 1160000000) {
                        cursor.getInt(cursor.getColumnIndex("alert_type"))
                    } else {
                        cursor.getInt(cursor.getColumnIndex(ReminderDBContract.Alarm.SOUND_TYPE))
                            .let { AlarmTimeUtils.getAlertTypeFromLegacy(it) }
                    }
                    val transitionType =
                        cursor.getInt(cursor.getColumnIndex("transition_type"))
                    val prevTransitionType =
                        cursor.getInt(cursor.getColumnIndex("prev_transition_type"))
                    val latitude = cursor.getDouble(cursor.getColumnIndex("latitude"))
                    val longitude = cursor.getDouble(cursor.getColumnIndex("longitude"))
                    val address = cursor.getString(cursor.getColumnIndex("address"))
                    val locality = cursor.getString(cursor.getColumnIndex("locality"))
                    val geofenceId =
                        cursor.getInt(cursor.getColumnIndex("geofence_id"))
                    val poi =
                        cursor.getString(cursor.getColumnIndex("place_of_interest"))
                    val unifiedProfileType =
                        cursor.getInt(cursor.getColumnIndex("unified_profile_type"))
                    val unifiedProfileName =
                        cursor.getString(cursor.getColumnIndex("unified_profile_name"))

                    var startTime = 0L
                    var endTime = 0L
                    // These are the values kept at or below 1160000000: a time window of 0 and a
                    // radius of 2.0.
                    var radius = 2.0
                    if (phoneAppVersion > 1160000000) {
                        startTime = cursor.getLong(cursor.getColumnIndex("during_option_start_time"))
                        endTime = cursor.getLong(cursor.getColumnIndex("during_option_end_time"))
                        radius =
                            cursor.getDouble(cursor.getColumnIndex("radius"))
                    }

                    map[reminderUuid] = AlarmPlaceV116(
                        id,
                        reminderUuid,
                        eventStatus,
                        repeatType,
                        snoozeTime,
                        timeDismissed,
                        notificationTime,
                        alertType,
                        transitionType,
                        prevTransitionType,
                        latitude,
                        longitude,
                        address,
                        locality,
                        geofenceId,
                        poi,
                        unifiedProfileType,
                        unifiedProfileName,
                        startTime,
                        endTime,
                        radius
                    )
                }
            } ?: throw RuntimeException("[getAlarmPlace] cursor is null")
        }
        return map
    }

    /**
     * Batches and builds the IN clause as getAlarmPlace does and, like it, lets exceptions and a
     * null cursor reach the caller.
     */
    fun getAlarmTime(
        contentResolver: ContentResolver, uuidList: List<String>
    ): Map<String, AlarmTimeV116> {
        val map = HashMap<String, AlarmTimeV116>()

        for (i in uuidList.indices step 100) {
            val endIndex = minOf(i + 100, uuidList.size)
            val selectionArgs = uuidList.subList(i, endIndex).toTypedArray()
            val where =
                "reminder_uuid IN (".let { str ->
                    val sb = StringBuilder(str)

                    selectionArgs.forEach { appendUuidToWhere(it, sb) }

                    sb.replace(sb.length - 1, sb.length, ")") // Replace last ',' with ')'.
                    sb.toString()
                }

            contentResolver.query(
                Uri.parse("content://com.samsung.android.app.reminder/open/alarm_event"),
                null, where, selectionArgs, null
            )?.use { cursor ->

                while (cursor.moveToNext()) {
                    val id = cursor.getInt(cursor.getColumnIndex("_id"))
                    val reminderUuid = cursor.getString(cursor.getColumnIndex("reminder_uuid"))

                    val eventStatus = cursor.getInt(cursor.getColumnIndex("event_status"))
                    val repeatType = cursor.getInt(cursor.getColumnIndex("repeat_type"))
                    val snoozeTime = cursor.getLong(cursor.getColumnIndex("snooze_time"))
                    val timeDismissed = cursor.getLong(cursor.getColumnIndex("time_dismissed"))
                    val notificationTime = cursor.getLong(cursor.getColumnIndex("notification_time"))

                    val alertTime = cursor.getLong(cursor.getColumnIndex("alert_time"))
                    val remindTime = cursor.getLong(cursor.getColumnIndex("remind_time"))

                    // On newer versions alert_type and rrule come straight from the row. On older
                    // ones the rule is rebuilt by AlarmTimeUtils.makeRRule from repeat_type,
                    // remind_time and repeat_weekdays, reversing makeLegacyRepeat in
                    // getAlarmTimeContentValues, so remindTime must be read before this branch.
                    val alertType: Int
                    val rrule: String?
                    if (phoneAppVersion > 1160000000) {
                        alertType = cursor.getInt(cursor.getColumnIndex("alert_type"))
                        rrule = cursor.getString(cursor.getColumnIndex("rrule"))
                    } else {
                        alertType = cursor.getInt(cursor.getColumnIndex(ReminderDBContract.Alarm.SOUND_TYPE))
                            .let { AlarmTimeUtils.getAlertTypeFromLegacy(it) }
                        val weekdays = cursor.getInt(cursor.getColumnIndex("repeat_weekdays"))
                        rrule = AlarmTimeUtils.makeRRule(repeatType, remindTime, weekdays)
                    }

                    val v = AlarmTimeV116(
                        id,
                        reminderUuid,
                        eventStatus,
                        repeatType,
                        snoozeTime,
                        timeDismissed,
                        notificationTime,
                        alertType,
                        alertTime,
                        remindTime,
                        rrule
                    )
                    map[reminderUuid] = v
                }
            } ?: throw RuntimeException("getAlarmTime cursor is null")
        }
        return map
    }

    // =================
    // Delete Methods
    // =================
    fun deleteAlarmOccasion(contentResolver: ContentResolver, uuid: String) {
        // Removes every occasion row with this reminder_uuid. Failures are logged rather than
        // thrown, and the deleted-row count is discarded.
        try {
            contentResolver.delete(
                Uri.parse("content://com.samsung.android.app.reminder/open/occasion_event"),
                "reminder_uuid = ? ",
                arrayOf(uuid)
            )
        } catch (e: Exception) {
            MessageLog.logReminderError("[deleteAlarmOccasion] not support, e: ", TAG, e)
        }
    }

    /**
     * Unlike deleteAlarmOccasion, this lets exceptions from the provider reach the caller.
     */
    fun deleteAlarmPlace(contentResolver: ContentResolver, uuid: String) {
        contentResolver.delete(
            Uri.parse("content://com.samsung.android.app.reminder/open/location_event"),
            "reminder_uuid = ? ",
            arrayOf(uuid)
        )
    }

    /**
     * Works like deleteAlarmPlace on the alarm_event table; any exception propagates.
     */
    fun deleteAlarmTime(contentResolver: ContentResolver, uuid: String) {
        contentResolver.delete(
            Uri.parse("content://com.samsung.android.app.reminder/open/alarm_event"),
            "reminder_uuid = ? ",
            arrayOf(uuid)
        )
    }
}
