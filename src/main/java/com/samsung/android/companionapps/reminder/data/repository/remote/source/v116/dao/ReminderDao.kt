/*
 * Reads, writes and removes reminders in the reminder content provider, converting between the
 * Reminder model and the provider's rows. insertReminderRecord writes the reminder row first and
 * then its text, alarm, dates, group-share, dirty-field, card and attached-file rows.
 * updateReminder rewrites that row, reuses existing contents and card row ids in order before
 * deleting leftovers, and moves the alarm row between the time, place and occasion tables when the
 * event type changes. deleteReminder works in batches of 100 uuids and either deletes rows or
 * marks them deleted and dirty, depending on which sync targets already hold them, while
 * getReminders rebuilds full Reminder objects from per-uuid maps. The shared phoneAppVersion value
 * decides which columns and tables each call touches.
 */
package com.samsung.android.companionapps.reminder.data.repository.remote.source.v116.dao

import android.content.ContentResolver
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.reminder.data.model.AttachedFile
import com.samsung.android.companionapps.reminder.data.model.CardData
import com.samsung.android.companionapps.reminder.data.model.Reminder
import com.samsung.android.companionapps.reminder.data.model.SyncItem
import com.samsung.android.companionapps.reminder.data.model.Text
import com.samsung.android.companionapps.reminder.data.model.TextTypeConverter
import com.samsung.android.companionapps.reminder.data.repository.remote.source.phoneAppVersion
import com.samsung.android.companionapps.reminder.data.repository.remote.source.specVersion
import com.samsung.android.companionapps.reminder.data.repository.remote.source.v116.model.AlarmV116
import com.samsung.android.companionapps.reminder.data.repository.remote.source.v116.model.AttachedFileV116
import com.samsung.android.companionapps.reminder.data.repository.remote.source.v116.model.CardDataV116
import com.samsung.android.companionapps.reminder.data.repository.remote.source.v116.model.ContentsV116
import com.samsung.android.companionapps.reminder.data.repository.remote.source.v116.model.ReminderV116
import com.samsung.android.companionapps.reminder.preference.SyncPreference
import com.samsung.android.companionapps.reminder.utils.Logger

import java.util.Calendar

/**
 * Holds no mutable state; every call works through the ContentResolver it is given and reads
 * phoneAppVersion at call time, so results depend on that value when the call runs.
 */
object ReminderDao {
    /**
     * Tag written with every Logger and MessageLog entry from this object.
     */
    const val TAG = "V116_ReminderDao"

    // The steps under the names ReminderCallFunction, ReminderListFunction and
    // StringBuilderFunction call them by.
    @JvmStatic
    fun saveCardData(contentResolver: ContentResolver, reminder: Reminder, cardData: CardData): Any {
        // Inserts one card_data row with the insert flag set and ignores the returned Uri. This is
        // the same path insertCardDataItem takes for new cards during an update.
        insertCardDataItem(contentResolver, reminder, cardData)
        // The Any result only ever carries Unit.
        return Unit
    }

    @JvmStatic
    fun saveAttachedFile(contentResolver: ContentResolver, reminder: Reminder, attachedFile: AttachedFile): Any {
        // Inserts one attached_file row keyed by the reminder's uuid; the insert result is not
        // checked.
        insertAttachedFileItem(contentResolver, reminder, attachedFile)
        return Unit
    }

    @JvmStatic
    fun collectText(
        msdItemList: ArrayList<Int>,
        reminder: Reminder,
        contentResolver: ContentResolver,
        textItem: Text
    ): Any {
        // Consumes msdItemList from the front. Each call either rewrites the next reusable
        // contents row or inserts a new one, so the ids left afterwards are rows no text item
        // claimed.
        updateTextItemRecord(msdItemList, reminder, contentResolver, textItem)
        return Unit
    }

    @JvmStatic
    fun collectCardData(
        cardIdList: ArrayList<Int>,
        reminder: Reminder,
        contentResolver: ContentResolver,
        cardData: CardData
    ): Any {
        // Uses the same front-consuming reuse as collectText, but for card_data rows: each call
        // either rewrites the next listed card row or inserts a new one.
        updateCardDataItemRecord(cardIdList, reminder, contentResolver, cardData)
        return Unit
    }

    /** A uuid as a quoted literal of the IN list; each embedded double quote is doubled so the uuid cannot end its value. */
    @JvmStatic
    fun appendUuid(uuid: String, builder: StringBuilder): Any {
        // Every value ends with a comma, which getUuidInWhereStatement later turns into the
        // closing parenthesis. For example, the uuid a"b is appended as "a""b",.
        builder.append("\"${uuid.replace("\"", "\"\"")}\",")
        return Unit
    }

    /**
     * Appends exactly what appendUuid appends.
     */
    @JvmStatic
    fun appendUuidToSelection(uuid: String, builder: StringBuilder): Any = appendUuid(uuid, builder)
    /**
     * Used by mapToReminderV116 on phone apps not above 1160000000. A group_id starting with this
     * value gives groupType 1 and the family space; any other group_id gives groupType 0 and the
     * local space.
     */
    private const val FAMILY_GROUP_ID_PREFIX_10_7 = "FMLY"

    /** Adds a text item read from the watch as its contents type and its text. */
    @JvmStatic
    fun collectTextItem(list: ArrayList<Pair<Int, String?>>, item: ContentsV116) {
        // Pairs keep the order of the calls. The text half may be null when the item carries no
        // text.
        list.add(Pair(item.contentsType, item.text))
    }

    /** Adds a card read from the watch as its card type and the card, converted as getReminders does. */
    @JvmStatic
    fun collectCardData(list: ArrayList<Pair<Int, Any?>>, cardData: CardDataV116) {
        // The first half of the pair repeats cardType. The CardData copy keeps all five data
        // fields and the reminder uuid, matching the card conversion in getReminders.
        list.add(
            Pair(
                cardData.cardType,
                CardData(
                    cardType = cardData.cardType,
                    data1 = cardData.data1,
                    data2 = cardData.data2,
                    data3 = cardData.data3,
                    data4 = cardData.data4,
                    data5 = cardData.data5,
                    reminderUuid = cardData.reminderUuid
                )
            )
        )
    }

    /** Adds an attached file read from the watch as its local position and the file. */
    @JvmStatic
    fun collectAttachedFile(list: ArrayList<Pair<Int, AttachedFile>>, attachedFile: AttachedFileV116) {
        // The pair is keyed by localPosition; the AttachedFile copy keeps the uuid, file name and
        // the same position.
        list.add(
            Pair(
                attachedFile.localPosition,
                AttachedFile(
                    reminderUuid = attachedFile.reminderUuid,
                    fileName = attachedFile.fileName,
                    localPosition = attachedFile.localPosition
                )
            )
        )
    }

    @JvmStatic
    fun insertReminder(contentResolver: ContentResolver, insertReminderList: List<Reminder>) {
        // Reminders are written one after another, each through separate provider calls with no
        // batch. An exception from one of them stops the loop and leaves earlier reminders already
        // written.
        insertReminderList.stream().forEach { reminder -> insertReminderRecord(contentResolver, reminder) }
    }

    // One reminder's rows, under the name ResultDispatcher calls.
    @JvmStatic
    fun insertReminderRecord(contentResolver: ContentResolver, reminder: Reminder): Unit? {
        // The reminder row goes first with isInsert true. Its deleted and synced flags therefore
        // start at 0 and every dirty flag at 1. The rows written below reference it by uuid.
        contentResolver.insert(
            Uri.parse("content://com.samsung.android.app.reminder/open/reminder"),
            getReminderContentValues(reminder, true)
        )
        // Text items are written by ContentsDao; this method does not inspect them.
        ContentsDao.insertTextItems(contentResolver, reminder)

        // The alarm table is chosen by membership in the AlarmV116 type lists. A type found in
        // several lists gets a row in each table, and a type in none gets no alarm row.
        AlarmV116.TYPES_TIME.let {
            if (it.contains(reminder.eventType)) {
                contentResolver.insert(
                    Uri.parse("content://com.samsung.android.app.reminder/open/alarm_event"),
                    AlarmDao.getAlarmTimeContentValues(reminder)
                )
            }
        }

        AlarmV116.TYPES_PLACE.let {
            if (it.contains(reminder.eventType)) {
                contentResolver.insert(
                    Uri.parse("content://com.samsung.android.app.reminder/open/location_event"),
                    AlarmDao.getAlarmPlaceContentValues(reminder)
                )
            }
        }

        // Only the occasion insert is wrapped here. A failure is logged and the dates,
        // group-share, dirty-field, card and file rows are still written.
        AlarmV116.TYPES_OCCASION.let {
            if (it.contains(reminder.eventType)) {
                try {
                    contentResolver.insert(
                        Uri.parse("content://com.samsung.android.app.reminder/open/occasion_event"),
                        AlarmDao.getAlarmOccasionContentValues(reminder)
                    )
                } catch (e: Exception) {
                    MessageLog.logReminderError("[insertReminder] Occasion failed: ", TAG, e)
                }
            }
        }

        // A dates row is written only for all-day reminders (allDay 1) on phone apps above
        // 1160000000. An insert failure is logged, not thrown.
        if (phoneAppVersion > 1160000000 && reminder.allDay == 1) {
            try {
                contentResolver.insert(
                    Uri.parse("content://com.samsung.android.app.reminder/open/dates"),
                    ContentsDao.getDatesContentValues(reminder)
                )
            } catch (e: Exception) {
                MessageLog.logReminderError("[insertReminder] Dates failed: ", TAG, e)
            }
        }

        // Unlike the occasion and dates inserts, this group_share insert is not wrapped, so its
        // exception leaves the card and file rows unwritten.
        if (phoneAppVersion > 1070400000 && reminder.groupType == 1) {
            contentResolver.insert(
                Uri.parse("content://com.samsung.android.app.reminder/open/group_share"),
                ContentsDao.getGroupShareContentValues(reminder)
            )
        }

        // The dirty-field row is created with its insert flag on phone apps above 1160000000. It
        // is written for every reminder, whatever its dirty counters are.
        if (phoneAppVersion > 1160000000) {
            contentResolver.insert(
                Uri.parse("content://com.samsung.android.app.reminder/open/sync_dirty_field"),
                TrashDao.getDirtyContentValues(reminder, true)
            )
        }

        // Card and attached-file rows come last. A null list skips them, and each element is
        // inserted as a new row.
        reminder.cardDataList?.stream()?.forEach { saveCardData(contentResolver, reminder, it) }

        reminder.attachedFileList?.stream()?.forEach { saveAttachedFile(contentResolver, reminder, it) }
        // Always Unit, never null, despite the nullable return type.
        return Unit
    }

    /**
     * Uses isInsert true, as opposed to the false that updateCardDataItemRecord passes when it
     * rewrites an existing row.
     */
    private fun insertCardDataItem(contentResolver: ContentResolver, reminder: Reminder, cardData: CardData) {
        contentResolver.insert(
            Uri.parse("content://com.samsung.android.app.reminder/open/card_data"),
            ContentsDao.getCardDataContentValues(reminder.uuid, cardData, true)
        )
    }

    /**
     * The uuid comes from the reminder, not from the attachedFile object.
     */
    private fun insertAttachedFileItem(contentResolver: ContentResolver, reminder: Reminder, attachedFile: AttachedFile) {
        contentResolver.insert(
            Uri.parse("content://com.samsung.android.app.reminder/open/attached_file"),
            ContentsDao.getAttachedFileContentValues(reminder.uuid, attachedFile)
        )
    }

    @JvmStatic
    fun updateReminder(contentResolver: ContentResolver, updateReminderList: List<Reminder>) {
        // Read once per call and handed to the place and occasion updates. There, a value below 8
        // skips an in-place update in one case.
        val watchVersion = SyncPreference.lastWatchSyncVersion
        Logger.i(TAG, "[updateReminder] watchSyncVersion: $watchVersion")
        // The stored event type must be read before the row is overwritten, because the alarm
        // updates below compare the old and new types to decide between update, insert and delete.
        updateReminderList.stream().forEach { reminder ->
            val prevEventType = getEventType(contentResolver, reminder.uuid)
            // double quotes inside the uuid are escaped so they cannot end the quoted value
            val quotedUuid = reminder.uuid.replace("\"", "\"\"")
            // Built as a quoted literal rather than a selection argument, using the same doubling
            // as appendUuid.
            val condition = "uuid IN (\"$quotedUuid\")"
            // isInsert is false here. The created, deleted and synced flags and the image fields
            // are left as stored, while every dirty flag is set to 1.
            contentResolver.update(
                Uri.parse("content://com.samsung.android.app.reminder/open/reminder"),
                getReminderContentValues(reminder, false), condition, null
            )

            // Rows of this reminder's contents that already exist. They are reused front to back,
            // one per text item.
            val msdItemList = ArrayList<Int>()
            msdItemList.addAll(ContentsDao.getAvailableContentsId(contentResolver, reminder.uuid))
            // Worked case: with 3 existing rows and 2 text items, the first two rows are rewritten
            // and the third stays in the list. With 1 row and 3 items, one row is rewritten and
            // two are inserted. A null textItemList leaves every id in the list.
            reminder.textItemList?.stream()?.forEach { collectText(msdItemList, reminder, contentResolver, it) }
            // Any ids still in the list belong to text items the reminder no longer has, and they
            // are deleted together.
            if (msdItemList.size > 0) {
                Logger.d(TAG, "Delete contents: ${msdItemList.size}")
                ContentsDao.deleteContentsById(contentResolver, msdItemList)
            }

            // Only logs the type change; the alarm rows are handled by the calls below.
            prevEventType.takeIf { it != reminder.eventType }?.let {
                Logger.i(TAG, "update eventType: $it to ${reminder.eventType}")
            }

            // Order matters: time, then place, then occasion. Each of these removes the other
            // kinds' rows when the type moves into its own kind, before inserting its own row.
            updateAlarmTime(reminder, prevEventType, contentResolver)

            updateAlarmPlace(reminder, prevEventType, watchVersion, contentResolver)

            updateAlarmOccasion(reminder, prevEventType, watchVersion, contentResolver)

            // Runs last. It only acts on event types above 11, dropping the alarm rows the
            // previous type had.
            deleteNotSupportedAlarm(reminder, prevEventType, contentResolver)

            // All-day reminders get their dates row updated, or inserted if missing. allDay 0
            // deletes it, and any other allDay value leaves it untouched.
            if (phoneAppVersion > 1160000000) {
                if (reminder.allDay == 1) {
                    try {
                        // getDatesId returns -1 both when no row matches and when the query
                        // returned no cursor, so both cases lead to an insert.
                        if (getDatesId(contentResolver, reminder.uuid) < 0) {
                            Logger.w(TAG, "[updateReminder] Dates not found, try insert: ${reminder.uuid}")
                            contentResolver.insert(
                                Uri.parse("content://com.samsung.android.app.reminder/open/dates"),
                                ContentsDao.getDatesContentValues(reminder)
                            )
                        } else {
                            contentResolver.update(
                                Uri.parse("content://com.samsung.android.app.reminder/open/dates"),
                                ContentsDao.getDatesContentValues(reminder),
                                "reminder_uuid = ? ", arrayOf(reminder.uuid))
                        }
                    } catch (e: Exception) {
                        MessageLog.logReminderError("[updateReminder] Dates failed: ", TAG, e)
                    }
                } else if (reminder.allDay == 0) {
                    // delete
                    try {
                        // A delete that matches no row is not an error; the call returns 0 and
                        // nothing is logged.
                        contentResolver.delete(
                            Uri.parse("content://com.samsung.android.app.reminder/open/dates"),
                            "reminder_uuid = ? ", arrayOf(reminder.uuid))
                    } catch (e: Exception) {
                        MessageLog.logReminderError("[updateReminder] delete Dates failed: ", TAG, e)
                    }
                }
            }

            // This path only updates. A reminder with groupType 1 that has no group_share row gets
            // none here, because the update matches zero rows.
            if (phoneAppVersion > 1070400000 && reminder.groupType == 1) {
                try {
                    contentResolver.update(
                        Uri.parse("content://com.samsung.android.app.reminder/open/group_share"),
                        ContentsDao.getGroupShareContentValues(reminder),
                        "reminder_uuid = ? ", arrayOf(reminder.uuid))
                } catch (e: Exception) {
                    MessageLog.logReminderError("[updateReminder] GroupType failed: ", TAG, e)
                }
            }

            // The dirty-field row is touched only when at least one of the two dirty counters is
            // positive. A failure is logged and the card rows below still run.
            if (phoneAppVersion > 1160000000
                && (reminder.itemStatusDirty > 0 || reminder.alarmDirty > 0)) {
                try {
                    contentResolver.update(
                        Uri.parse("content://com.samsung.android.app.reminder/open/sync_dirty_field"),
                        TrashDao.getDirtyContentValues(reminder, false),
                        "reminder_uuid = ? ", arrayOf(reminder.uuid))
                } catch (e: Exception) {
                    MessageLog.logReminderError("[updateReminder] SyncFieldDirty failed: ", TAG, e)
                }
            }

            // Card rows follow the same reuse scheme as the contents above. Existing ids are
            // rewritten in order, missing ones are inserted, and leftovers are deleted.
            val cardIdList = ArrayList<Int>()
            cardIdList.addAll(ContentsDao.getAvailableCardDataId(contentResolver, reminder.uuid))
            reminder.cardDataList?.stream()?.forEach { collectCardData(cardIdList, reminder, contentResolver, it) }
            if (cardIdList.size > 0) {
                Logger.d(TAG, "Delete card: ${cardIdList.size}")
                ContentsDao.deleteCardDataById(contentResolver, cardIdList)
            }
        }
    }

    /**
     * Only event types above 11 act here. For them, whatever alarm rows the previous type implied
     * are deleted, and no new alarm row is written.
     */
    private fun deleteNotSupportedAlarm(
        reminder: Reminder,
        prevEventType: Int,
        contentResolver: ContentResolver
    ) {
        if (11 < reminder.eventType) {
            Logger.w(TAG, "not supported eventType: ${reminder.uuid}($prevEventType to ${reminder.eventType})")
            // The three checks are independent, so a previous type listed in several kinds loses
            // each matching row.
            AlarmV116.TYPES_TIME.takeIf { it.contains(prevEventType) }?.let {
                AlarmDao.deleteAlarmTime(contentResolver, reminder.uuid)
            }
            AlarmV116.TYPES_PLACE.takeIf { it.contains(prevEventType) }?.let {
                AlarmDao.deleteAlarmPlace(contentResolver, reminder.uuid)
            }
            AlarmV116.TYPES_OCCASION.takeIf { it.contains(prevEventType) }?.let {
                AlarmDao.deleteAlarmOccasion(contentResolver, reminder.uuid)
            }
        }
    }

    /**
     * There are four cases. If both types are time types, the row is updated in place. If the new
     * type is a time type and the old one is not, the other kinds' rows are removed and a time row
     * is inserted. If the old type was a time type and the new one is not, the time row is
     * deleted. If neither is a time type, nothing is done.
     */
    private fun updateAlarmTime(reminder: Reminder, prevEventType: Int, contentResolver: ContentResolver) {
        AlarmV116.TYPES_TIME.takeIf { it.contains(reminder.eventType) }?.let {
            AlarmV116.TYPES_TIME.takeIf { types -> types.contains(prevEventType) }?.let {
                contentResolver.update(
                    Uri.parse("content://com.samsung.android.app.reminder/open/alarm_event"),
                    AlarmDao.getAlarmTimeContentValues(reminder), "reminder_uuid = ? ", arrayOf(reminder.uuid))
            } ?: run {
                // The previous type is not a time type in this branch, so adding TYPES_TIME never
                // matches. In effect the place row is deleted only when the previous type was a
                // place type.
                AlarmV116.TYPES_PLACE.plus(AlarmV116.TYPES_TIME).takeIf { list -> list.contains(prevEventType) }
                    ?.let {
                        Logger.d(TAG, "Time-deleteAlarmPlace")
                        AlarmDao.deleteAlarmPlace(contentResolver, reminder.uuid)
                    }
                // The same reasoning applies here: the occasion row goes only when the previous
                // type was an occasion type.
                AlarmV116.TYPES_OCCASION.plus(AlarmV116.TYPES_TIME).takeIf { list -> list.contains(prevEventType) }
                    ?.let {
                        Logger.d(TAG, "Time-deleteAlarmOccasion")
                        AlarmDao.deleteAlarmOccasion(contentResolver, reminder.uuid)
                    }
                // The time row is inserted only after the old rows are removed; it is never
                // updated in this branch.
                contentResolver.insert(
                    Uri.parse("content://com.samsung.android.app.reminder/open/alarm_event"),
                    AlarmDao.getAlarmTimeContentValues(reminder))
            }
        } ?: run {
            // The type has left the time kinds, so the stale time row is removed.
            AlarmV116.TYPES_TIME.takeIf { it.contains(prevEventType) }?.let {
                Logger.i(TAG, "Time-deleteAlarmTime(prev)")
                AlarmDao.deleteAlarmTime(contentResolver, reminder.uuid)
            }
        }
    }

    /**
     * Mirrors updateAlarmTime for the location_event table. The one difference is that an in-place
     * update can be skipped for watch versions below 8.
     */
    private fun updateAlarmPlace(
        reminder: Reminder,
        prevEventType: Int,
        watchVersion: Int,
        contentResolver: ContentResolver
    ) {
        AlarmV116.TYPES_PLACE.takeIf { it.contains(reminder.eventType) }?.let {
            AlarmV116.TYPES_PLACE.takeIf { types -> types.contains(prevEventType) }?.let {
                // This needs the previous type to be in both the place and time lists while the
                // watch version is below 8. In that case the stored place row is kept as is and
                // only a warning is logged.
                if ((watchVersion < 8) && (AlarmV116.TYPES_TIME.contains(prevEventType))) {
                    Logger.w(TAG, "Skip Place-updatePlace ${reminder.uuid}")
                } else {
                    contentResolver.update(
                        Uri.parse("content://com.samsung.android.app.reminder/open/location_event"),
                        AlarmDao.getAlarmPlaceContentValues(reminder), "reminder_uuid = ? ", arrayOf(reminder.uuid))
                }
            } ?: run {
                // The previous type is not a place type here, so this deletes the time row only
                // when the previous type was a time type.
                AlarmV116.TYPES_TIME.plus(AlarmV116.TYPES_PLACE).takeIf { list -> list.contains(prevEventType) }?.let {
                    Logger.d(TAG, "Place-deleteAlarmTime")
                    AlarmDao.deleteAlarmTime(contentResolver, reminder.uuid)
                }
                AlarmV116.TYPES_OCCASION.plus(AlarmV116.TYPES_PLACE).takeIf { list -> list.contains(prevEventType) }?.let {
                    Logger.d(TAG, "Place-deleteAlarmOccasion")
                    AlarmDao.deleteAlarmOccasion(contentResolver, reminder.uuid)
                }
                // The place row is inserted after the time and occasion rows are cleared. Unlike
                // the occasion insert, this one is not wrapped.
                contentResolver.insert(
                    Uri.parse("content://com.samsung.android.app.reminder/open/location_event"),
                    AlarmDao.getAlarmPlaceContentValues(reminder))
            }
        } ?: run {
            // The type has left the place kinds, so the stale place row is removed.
            AlarmV116.TYPES_PLACE.takeIf { it.contains(prevEventType) }?.let {
                Logger.i(TAG, "Place-deleteAlarmPlace(prev)")
                AlarmDao.deleteAlarmPlace(contentResolver, reminder.uuid)
            }
        }
    }

    /**
     * Mirrors updateAlarmPlace for occasion_event. Both the update and the insert are wrapped, so
     * a provider failure is logged and the update loop goes on.
     */
    private fun updateAlarmOccasion(
        reminder: Reminder,
        prevEventType: Int,
        watchVersion: Int,
        contentResolver: ContentResolver
    ) {
        AlarmV116.TYPES_OCCASION.takeIf { it.contains(reminder.eventType) }?.let {
            AlarmV116.TYPES_OCCASION.takeIf { types -> types.contains(prevEventType) }?.let {
                // The skip rule matches the place case: watch version below 8 and a previous type
                // that is also a time type.
                if ((watchVersion < 8) && (AlarmV116.TYPES_TIME.contains(prevEventType))) {
                    Logger.w(TAG, "Skip Occasion-updateOccasion ${reminder.uuid}")
                } else {
                    try {
                        contentResolver.update(
                            Uri.parse("content://com.samsung.android.app.reminder/open/occasion_event"),
                            AlarmDao.getAlarmOccasionContentValues(reminder), "reminder_uuid = ? ", arrayOf(reminder.uuid))
                    } catch (e: Exception) {
                        MessageLog.logReminderError("[updateAlarmOccasion] update e: ", TAG, e)
                    }
                }
            } ?: run {
                // The previous type is not an occasion type in this branch. Time and place rows
                // are deleted only for a previous time or place type respectively.
                AlarmV116.TYPES_TIME.plus(AlarmV116.TYPES_OCCASION).takeIf { list -> list.contains(prevEventType) }?.let {
                    Logger.d(TAG, "Occasion-deleteAlarmTime")
                    AlarmDao.deleteAlarmTime(contentResolver, reminder.uuid)
                }
                AlarmV116.TYPES_PLACE.plus(AlarmV116.TYPES_OCCASION).takeIf { list -> list.contains(prevEventType) }?.let {
                    Logger.d(TAG, "Occasion-deleteAlarmPlace")
                    AlarmDao.deleteAlarmPlace(contentResolver, reminder.uuid)
                }
                try {
                    contentResolver.insert(
                        Uri.parse("content://com.samsung.android.app.reminder/open/occasion_event"),
                        AlarmDao.getAlarmOccasionContentValues(reminder))
                } catch (e: Exception) {
                    MessageLog.logReminderError("[updateAlarmOccasion] insert e: ", TAG, e)
                }
            }
        } ?: run {
            // The type has left the occasion kinds, so the stale occasion row is removed.
            AlarmV116.TYPES_OCCASION.takeIf { it.contains(prevEventType) }?.let {
                Logger.i(TAG, "Occasion-deleteAlarmOccasion(prev)")
                AlarmDao.deleteAlarmOccasion(contentResolver, reminder.uuid)
            }
        }
    }

    /**
     * The caller's list of existing contents ids is the shared state between calls. Text items are
     * matched to rows purely by position: the first item gets the first id returned by
     * ContentsDao.getAvailableContentsId, and so on.
     */
    private fun updateTextItemRecord(
        msdItemList: ArrayList<Int>,
        reminder: Reminder,
        contentResolver: ContentResolver,
        textItem: Text
    ) {
        if (msdItemList.size > 0) {
            val msdItemContentValues = ContentsDao.getContentsContentValues(reminder.uuid, textItem)
            // The reused id is also written into the values. The update therefore keeps the same
            // _id that the where clause matches.
            val rowId = msdItemList[0]
            msdItemContentValues.put("_id", rowId)
            // The id is removed so the next text item takes the following row, and so that
            // updateReminder does not delete a row that is still in use.
            msdItemList.removeAt(0)
            contentResolver.update(
                Uri.parse("content://com.samsung.android.app.reminder/open/contents"),
                msdItemContentValues, "_id = ? ", arrayOf(rowId.toString())
            )
        } else {
            // There is no row left to reuse, so a new contents row is inserted for this item.
            Logger.w(TAG, "[updateReminder] insert new(${textItem.contentsType}): ${reminder.uuid}")
            ContentsDao.insertTextItem(contentResolver, reminder.uuid, textItem)
        }
    }

    /**
     * Returns the _id of the last matching row, or -1 when there is none. getColumnIndexOrThrow
     * throws if the provider leaves out the _id column.
     */
    private fun getDatesId(contentResolver: ContentResolver, reminderUuid: String) : Int {
        val cursor = contentResolver.query(
            Uri.parse("content://com.samsung.android.app.reminder/open/dates"),
            arrayOf("_id"), "reminder_uuid = ? ",
            arrayOf(reminderUuid), null,
        )
        cursor?.use {
            var id = -1
            while (it.moveToNext()) {
                id = it.getInt(it.getColumnIndexOrThrow("_id"))
            }

            return id
        }
        // A null cursor is reported as -1, the same as no row, so the caller inserts.
        return -1
    }

    /**
     * Same consumption rule as updateTextItemRecord. The list here holds card_data ids and the
     * values are built with the insert flag false.
     */
    private fun updateCardDataItemRecord(
        msdItemList: ArrayList<Int>,
        reminder: Reminder,
        contentResolver: ContentResolver,
        cardData: CardData
    ) {
        if (msdItemList.size > 0) {
            // isInsert false here, in contrast with the true used for new card rows.
            val cardDataContentValues = ContentsDao.getCardDataContentValues(reminder.uuid, cardData, false)
            val rowId = msdItemList[0]
            cardDataContentValues.put("_id", rowId)
            msdItemList.removeAt(0)

            contentResolver.update(
                Uri.parse("content://com.samsung.android.app.reminder/open/card_data"),
                cardDataContentValues, "_id = ? ", arrayOf(rowId.toString())
            )
        } else {
            // No card row is left to reuse, so a new one is inserted.
            insertCardDataItem(contentResolver, reminder, cardData)
        }
    }

    /**
     * Returns true only when the summed affected-row count equals the number of uuids. Both hard
     * deletes and flag updates count as affected rows. An empty list skips the loop and returns
     * true, since 0 equals 0.
     */
    @JvmStatic
    fun deleteReminder(
        contentResolver: ContentResolver,
        uuidList: List<String>
    ): Boolean {
        var count = 0
        var index = 0
        while (index < uuidList.size) {
            // Batches of at most 100 uuids. For example, 250 uuids are handled as index ranges
            // 0–100, 100–200 and 200–250, with the last end clamped to the list size.
            var end = index + 100
            if (end > uuidList.size) {
                end = uuidList.size
            }
            val part = uuidList.subList(index, end)
            count += deleteReminderImpl(contentResolver, part)
            index = end
        }
        return count == uuidList.size
    }

    /**
     * Splits one batch by group-share state and returns the number of reminder rows deleted or
     * marked. Uuids handled on a group-share path are removed before the normal-reminder steps, so
     * they are not processed twice.
     */
    private fun deleteReminderImpl(
        contentResolver: ContentResolver,
        uuids: List<String>
    ): Int {
        var deleted = 0
        // A copy is made so that removeAll does not change the caller's subList view of uuidList.
        val leftUuids = uuids.toMutableList()
        // On phone apps not above 1160000000 but above 1070400000, the group-share split still
        // runs. At or below 1070400000, every uuid takes the normal-reminder path.
        if (phoneAppVersion > 1070400000) {
            val groupShares = ContentsDao.getGroupShareList(contentResolver, uuids)
            val reminderForPhone = HashMap<Boolean, MutableList<String>>()
            // A group_share row with a non-empty sharedItemId lands under true, and one with a
            // null or empty sharedItemId under false. Uuids with no group_share row stay only in
            // leftUuids.
            groupShares.forEach {
                val sharedItemId = it.sharedItemId
                val ifa = sharedItemId != null && sharedItemId.isNotEmpty()
                // The map creates the list on first use and appends after that. A uuid with two
                // group_share rows appears twice in its list.
                reminderForPhone[ifa] = reminderForPhone[ifa]?.let { uuidList ->
                    uuidList.add(it.reminderUuid)
                    uuidList
                } ?: mutableListOf(it.reminderUuid)
            }

            val remindersGroupSynced = reminderForPhone[true]
            val remindersGroupNotSynced = reminderForPhone[false]
            // Group-synced reminders are never hard-deleted here. They are only marked deleted for
            // group share, and also for the gear target when the gear already synced them.
            remindersGroupSynced?.let {
                deleted += deleteUpdateGroupSyncedGroupShareReminders(contentResolver, it)
                deleted += deleteUpdateGearSyncedGroupSyncedGroupShareReminders(contentResolver, it)
                leftUuids.removeAll(it)
            }
            // The group_share rows are deleted before the reminder rows. Reminders the gear never
            // synced are then removed outright, and gear-synced ones are marked for the gear.
            remindersGroupNotSynced?.let {
                ContentsDao.deleteGroupShare(contentResolver, it)
                deleted += deleteGroupNotSyncedGroupShareReminder(contentResolver, it)
                deleted += deleteUpdateGearSyncedGroupNotSyncedGroupShareReminders(contentResolver, it)
                leftUuids.removeAll(it)
            }
        }
        // The synced-flag filters of these steps are mutually distinct, so a row matches at most
        // one of them. The hard delete runs first, and later updates cannot match a row it
        // removed.
        if (leftUuids.size > 0) {
            deleted += deleteNotSyncedNormalReminder(contentResolver, leftUuids)
            deleted += deleteUpdateGearSyncedNormalReminders(contentResolver, leftUuids)
            deleted += deleteUpdateCloudSyncedNormalReminders(contentResolver, leftUuids)
            // The graph variants run only on phone apps above 1160000000. The other filters
            // include is_graph_synced only in that case.
            if (phoneAppVersion > 1160000000) {
                deleted += deleteUpdateGraphSyncedNormalReminders(contentResolver, leftUuids)
            }
            deleted += deleteUpdateGearCloudSyncedNormalReminders(contentResolver, leftUuids)
            if (phoneAppVersion > 1160000000) {
                deleted += deleteUpdateGearGraphSyncedNormalReminders(contentResolver, leftUuids)
            }
        }
        return deleted
    }

    /**
     * This removes rows outright, but only those never synced to the gear. Gear-synced rows of the
     * same uuids are marked by deleteUpdateGearSyncedGroupNotSyncedGroupShareReminders.
     */
    private fun deleteGroupNotSyncedGroupShareReminder(
        contentResolver: ContentResolver,
        uuids: List<String>
    ): Int {
        val builder = getUuidInWhereStatement(uuids)
        builder.append(" AND (is_gear_synced = 0)")
        return contentResolver.delete(
            Uri.parse("content://com.samsung.android.app.reminder/open/reminder"),
            builder.toString(), null
        )
    }

    /**
     * Marks rows deleted and dirty for group share without removing them. Only rows the gear has
     * not synced are affected here; gear-synced rows are handled by the next method.
     */
    private fun deleteUpdateGroupSyncedGroupShareReminders(
        contentResolver: ContentResolver,
        uuids: List<String>
    ): Int {
        val builder = getUuidInWhereStatement(uuids)
        // Above 1160000000, group membership comes from group_type = 1; on older apps it comes
        // from a non-empty group_id.
        if (phoneAppVersion > 1160000000) {
            builder.append(" AND (group_type = 1 AND is_gear_synced = 0)")
        } else {
            builder.append(" AND ((group_id IS NOT NULL AND group_id != '') AND is_gear_synced = 0)")
        }
        val values = ContentValues()
        values.put("is_dirty_for_group_share", 1)
        values.put("is_deleted_for_group_share", 1)
        values.put("last_modified_time", System.currentTimeMillis())
        return contentResolver.update(
            Uri.parse("content://com.samsung.android.app.reminder/open/reminder"),
            values, builder.toString(), null
        )
    }

    /**
     * Marks gear-synced rows deleted and dirty for both the gear and group share, and stamps
     * last_modified_time with the current wall-clock time.
     */
    private fun deleteUpdateGearSyncedGroupSyncedGroupShareReminders(
        contentResolver: ContentResolver,
        uuids: List<String>
    ): Int {
        val builder = getUuidInWhereStatement(uuids)
        builder.append(" AND (is_gear_synced = 1)")
        val values = ContentValues()
        values.put("is_deleted_for_gear", 1)
        values.put("is_dirty_for_gear", 1)
        values.put("is_dirty_for_group_share", 1)
        values.put("is_deleted_for_group_share", 1)
        values.put("last_modified_time", System.currentTimeMillis())
        return contentResolver.update(
            Uri.parse("content://com.samsung.android.app.reminder/open/reminder"),
            values, builder.toString(), null
        )
    }

    /**
     * Differs from the group-synced variant in the group-share flags. It sets
     * is_deleted_for_group_share to 2 and clears is_dirty_for_group_share, while the gear flags
     * are still set to 1.
     */
    private fun deleteUpdateGearSyncedGroupNotSyncedGroupShareReminders(
        contentResolver: ContentResolver,
        uuids: List<String>
    ): Int {
        val builder = getUuidInWhereStatement(uuids)
        builder.append(" AND (is_gear_synced = 1)")
        val values = ContentValues()
        values.put("is_deleted_for_gear", 1)
        values.put("is_dirty_for_gear", 1)
        values.put("is_dirty_for_group_share", 0)
        values.put("is_deleted_for_group_share", 2)
        values.put("last_modified_time", System.currentTimeMillis())
        return contentResolver.update(
            Uri.parse("content://com.samsung.android.app.reminder/open/reminder"),
            values, builder.toString(), null
        )
    }

    /**
     * Hard-deletes rows that no target has synced. On newer apps this applies only to group_type 0
     * or 2; on older apps only to rows with a null or empty group_id.
     */
    private fun deleteNotSyncedNormalReminder(
        contentResolver: ContentResolver,
        uuids: List<String>
    ): Int {
        val builder = getUuidInWhereStatement(uuids)
        if (phoneAppVersion > 1160000000) {
            builder.append(" AND (is_gear_synced = 0 AND is_cloud_synced = 0 AND is_graph_synced = 0 AND (group_type = 0 OR group_type = 2))")
        } else {
            builder.append(" AND (is_gear_synced = 0 AND is_cloud_synced = 0 AND (group_id IS NULL OR group_id = ''))")
        }
        return contentResolver.delete(
            Uri.parse("content://com.samsung.android.app.reminder/open/reminder"),
            builder.toString(), null
        )
    }

    /**
     * Soft-deletes rows held only by the gear by setting its deleted and dirty flags.
     */
    private fun deleteUpdateGearSyncedNormalReminders(
        contentResolver: ContentResolver,
        uuids: List<String>
    ): Int {
        val builder = getUuidInWhereStatement(uuids)
        if (phoneAppVersion > 1160000000) {
            builder.append(" AND (is_gear_synced = 1  AND is_cloud_synced = 0  AND is_graph_synced = 0)")
        } else {
            builder.append(" AND (is_gear_synced = 1  AND is_cloud_synced = 0)")
        }
        val values = ContentValues()
        values.put("is_deleted_for_gear", 1)
        values.put("is_dirty_for_gear", 1)
        values.put("last_modified_time", System.currentTimeMillis())
        return contentResolver.update(
            Uri.parse("content://com.samsung.android.app.reminder/open/reminder"),
            values, builder.toString(), null
        )
    }

    /**
     * Soft-deletes rows held only by the cloud. The gear flags are left untouched.
     */
    private fun deleteUpdateCloudSyncedNormalReminders(
        contentResolver: ContentResolver,
        uuids: List<String>
    ): Int {
        val builder = getUuidInWhereStatement(uuids)
        if (phoneAppVersion > 1160000000) {
            builder.append(" AND (is_gear_synced = 0  AND is_cloud_synced = 1  AND is_graph_synced = 0)")
        } else {
            builder.append(" AND (is_gear_synced = 0  AND is_cloud_synced = 1)")
        }
        val values = ContentValues()
        values.put("is_deleted_for_cloud", 1)
        values.put("is_dirty_for_cloud", 1)
        values.put("last_modified_time", System.currentTimeMillis())
        return contentResolver.update(
            Uri.parse("content://com.samsung.android.app.reminder/open/reminder"),
            values, builder.toString(), null
        )
    }

    /**
     * Handles rows held by both the gear and the cloud, setting the deleted and dirty flags of
     * both.
     */
    private fun deleteUpdateGearCloudSyncedNormalReminders(
        contentResolver: ContentResolver,
        uuids: List<String>
    ): Int {
        val builder = getUuidInWhereStatement(uuids)
        if (phoneAppVersion > 1160000000) {
            builder.append(" AND (is_gear_synced = 1  AND is_cloud_synced = 1  AND is_graph_synced = 0)")
        } else {
            builder.append(" AND (is_gear_synced = 1  AND is_cloud_synced = 1)")
        }
        val values = ContentValues()
        values.put("is_deleted_for_gear", 1)
        values.put("is_dirty_for_gear", 1)
        values.put("is_deleted_for_cloud", 1)
        values.put("is_dirty_for_cloud", 1)
        values.put("last_modified_time", System.currentTimeMillis())
        return contentResolver.update(
            Uri.parse("content://com.samsung.android.app.reminder/open/reminder"),
            values, builder.toString(), null
        )
    }

    /**
     * Called only on phone apps above 1160000000. It handles rows held by the graph target alone.
     */
    private fun deleteUpdateGraphSyncedNormalReminders(
        contentResolver: ContentResolver,
        uuids: List<String>
    ): Int {
        val builder = getUuidInWhereStatement(uuids)
        builder.append(" AND (is_gear_synced = 0  AND is_cloud_synced = 0  AND is_graph_synced = 1)")
        val values = ContentValues()
        values.put("is_deleted_for_graph", 1)
        values.put("is_dirty_for_graph", 1)
        values.put("last_modified_time", System.currentTimeMillis())
        return contentResolver.update(
            Uri.parse("content://com.samsung.android.app.reminder/open/reminder"),
            values, builder.toString(), null
        )
    }

    /**
     * Also called only above 1160000000. It handles rows held by both the gear and the graph
     * targets, but not the cloud.
     */
    private fun deleteUpdateGearGraphSyncedNormalReminders(
        contentResolver: ContentResolver,
        uuids: List<String>
    ): Int {
        val builder = getUuidInWhereStatement(uuids)
        builder.append(" AND (is_gear_synced = 1  AND is_cloud_synced = 0  AND is_graph_synced = 1)")
        val values = ContentValues()
        values.put("is_deleted_for_gear", 1)
        values.put("is_dirty_for_gear", 1)
        values.put("is_deleted_for_graph", 1)
        values.put("is_dirty_for_graph", 1)
        values.put("last_modified_time", System.currentTimeMillis())
        return contentResolver.update(
            Uri.parse("content://com.samsung.android.app.reminder/open/reminder"),
            values, builder.toString(), null
        )
    }

    /**
     * uuid IN ("uuid", "uuid", ...)
     */
    private fun getUuidInWhereStatement(uuids: List<String>): StringBuilder {
        // Each caller appends its own AND clause to the returned builder, so it is returned as a
        // builder rather than a String.
        val builder = StringBuilder("uuid IN (")
        uuids.stream().forEach { appendUuid(it, builder) }
        // The trailing comma of the last value becomes the closing parenthesis. For uuids a and b
        // the result is uuid IN ("a","b").
        builder.replace(builder.length - 1, builder.length, ")")
        return builder
    }

    /**
     * Results follow the iteration order of the HashMap from getPureReminders, not the order of
     * uuidList. Uuids with no row, or with a row marked deleted for any target, are missing from
     * the result.
     */
    @JvmStatic
    fun getReminders(
        contentResolver: ContentResolver,
        uuidList: List<String>
    ): List<Reminder> {
        Logger.i(TAG, "get P_Reminder($specVersion): ${uuidList.size}")
        // Each source is queried once for the whole list. The loop below then joins the rows in
        // memory by uuid.
        val pureReminders = getPureReminders(contentResolver, uuidList)

        val alarmTimeList = AlarmDao.getAlarmTime(contentResolver, uuidList)
        val alarmPlaceList = AlarmDao.getAlarmPlace(contentResolver, uuidList)
        val alarmOccasionList = AlarmDao.getAlarmOccasion(contentResolver, uuidList)
        val contentsList = ContentsDao.getContents(contentResolver, uuidList)
        val datesList = ContentsDao.getDates(contentResolver, uuidList)
        val cardDataList = ContentsDao.getCardData(contentResolver, uuidList)
        val attachedFileList = ContentsDao.getAttachedFile(contentResolver, uuidList)
        val groupShareList = ContentsDao.getGroupShare(contentResolver, uuidList)

        val reminders = ArrayList<Reminder>()
        // Child rows are attached only when their map has an entry for this uuid. A reminder with
        // none keeps the model's defaults for that part.
        pureReminders.forEach { (uuid, pReminder) ->
            val reminder = Reminder(
                uuid = pReminder.uuid,
                cloudUuid = pReminder.cloudUuid,
                createdTime = pReminder.createdTime,
                modifiedTime = pReminder.modifiedTime,
                itemStatus = pReminder.itemStatus,
                itemColor = pReminder.itemColor,
                mainImageName = pReminder.mainImageName,
                mainImageType = pReminder.mainImageType,
                deletedForCloud = pReminder.isDeletedForCloud,
                cloudSynced = pReminder.isCloudSynced,
                dirtyForCloud = pReminder.dirtyForCloud,
                cloudSyncedAccount = pReminder.cloudSyncedAccount,
                eventType = pReminder.eventType,
                groupId = pReminder.groupId,
                dirtyForGroupShare = pReminder.dirtyForGroupShare,
                deletedForGroupShare = pReminder.isDeletedForGroupShare,
                spaceId = pReminder.spaceId,
                groupType = pReminder.groupType,
                completedTime = pReminder.completedTime,
                favorite = pReminder.favorite,
                weight = pReminder.weight
            )

            // The alarm maps are keyed the same way as pureReminders, since both come from the
            // uuid column, so pReminder.uuid and uuid are interchangeable here.
            alarmTimeList[pReminder.uuid]?.let {
                reminder.setAlarmTime(
                    eventStatus = it.eventStatus,
                    alertType = it.alertType,
                    repeatType = it.repeatType,
                    snoozeTime = it.snoozeTime,
                    dismissedTime = it.dismissedTime,
                    notificationTime = it.notificationTime,
                    remindTime = it.remindTime,
                    alertTime = it.alertTime,
                    rRule = it.rRule
                )
            }
            alarmPlaceList[pReminder.uuid]?.let {
                reminder.setAlarmPlace(
                    eventStatus = it.eventStatus,
                    alertType = it.alertType,
                    repeatType = it.repeatType,
                    snoozeTime = it.snoozeTime,
                    dismissedTime = it.dismissedTime,
                    notificationTime = it.notificationTime,
                    transitionType = it.transitionType,
                    latitude = it.latitude,
                    longitude = it.longitude,
                    address = it.address,
                    placeOfInterest = it.placeOfInterest,
                    locality = it.locality,
                    unifiedProfileType = it.unifiedProfileType,
                    unifiedProfileName = it.unifiedProfileName,
                    radius = it.radius,
                    duringOptionStartTime = it.duringOptionStartTime,
                    duringOptionEndTime = it.duringOptionEndTime
                )
            }
            alarmOccasionList[pReminder.uuid]?.let {
                reminder.setAlarmOccasion(
                    eventStatus = it.eventStatus,
                    alertType = it.alertType,
                    repeatType = it.repeatType,
                    snoozeTime = it.snoozeTime,
                    dismissedTime = it.dismissedTime,
                    notificationTime = it.notificationTime,
                    occasionKey = it.occasionKey,
                    occasionType = it.occasionType,
                    occasionEventType = it.occasionEventType,
                    occasionName = it.occasionName,
                    occasionInfo1 = it.occasionInfo1,
                    occasionInfo2 = it.occasionInfo2,
                    occasionInfo3 = it.occasionInfo3,
                    duringOptionStartTime = it.duringOptionStartTime,
                    duringOptionEndTime = it.duringOptionEndTime
                )
            }
            // Stored contents types are converted with TextTypeConverter.toContentsType.
            // contentsTypeV2 is passed through unchanged.
            contentsList[uuid]?.let {
                val textItemList = ArrayList<Text>()
                it.stream().forEach { item ->
                    textItemList.add(
                        Text(
                            contentsType = TextTypeConverter.toContentsType(item.contentsType),
                            contentsTypeV2 = item.contentsTypeV2,
                            text = item.text,
                            isChecked = item.isChecked,
                            extraInfo = item.extraInfo,
                            reminderUuid = item.reminderUuid
                        )
                    )
                }
                reminder.textItemList = textItemList
            }
            cardDataList[uuid]?.let {
                val cardDataDataList = ArrayList<CardData>()
                it.stream().forEach { cardData ->
                    cardDataDataList.add(
                        CardData(
                            cardType = cardData.cardType,
                            data1 = cardData.data1,
                            data2 = cardData.data2,
                            data3 = cardData.data3,
                            data4 = cardData.data4,
                            data5 = cardData.data5,
                            reminderUuid = cardData.reminderUuid
                        )
                    )
                }
                reminder.cardDataList = cardDataDataList
            }
            attachedFileList[uuid]?.let {
                val attachedFiles = ArrayList<AttachedFile>()
                it.stream().forEach { attachedFile ->
                    attachedFiles.add(
                        AttachedFile(
                            reminderUuid = attachedFile.reminderUuid,
                            fileName = attachedFile.fileName,
                            localPosition = attachedFile.localPosition
                        )
                    )
                }
                reminder.attachedFileList = attachedFiles
            }
            // Dates are attached only on phone apps above 1160000000. Above 1250000000 every
            // all-day column is read. Between the two thresholds, the next start and end copy the
            // start and end times, and the rest are zero or null.
            if (datesList != null) {
                datesList[uuid]?.let {
                    if (phoneAppVersion > 1250000000) {
                        reminder.setDates(
                            startTime = it.startTime,
                            endTime = it.endTime,
                            allDay = it.allDay,
                            allDayNextStartTime = it.allDayNextStartTime,
                            allDayNextEndTime = it.allDayNextEndTime,
                            allDayRrule = it.allDayRrule,
                            allDaySnoozeTime = it.allDaySnoozeTime,
                            allDayDismissedTime = it.allDayDismissedTime,
                            allDayNotificationTime = it.allDayNotificationTime,
                            allDayEventStatus = it.allDayEventStatus,
                        )
                    } else if (phoneAppVersion > 1160000000) {
                        reminder.setDates(
                            startTime = it.startTime,
                            endTime = it.endTime,
                            allDay = it.allDay,
                            allDayNextStartTime = it.startTime,
                            allDayNextEndTime = it.endTime,
                            allDayRrule = null,
                            allDaySnoozeTime = 0,
                            allDayDismissedTime = 0,
                            allDayNotificationTime = 0,
                            allDayEventStatus = 0,
                        )
                    }
                }
            }
            // Group-share info needs phone apps above 1070400000 and a non-null map from
            // ContentsDao.
            if (phoneAppVersion > 1070400000 && groupShareList != null) {
                groupShareList[uuid]?.let { groupShare ->
                    reminder.setGroupShareInfo(
                        sharedItemId = groupShare.sharedItemId,
                        creatorAccount = groupShare.creatorAccount,
                        creatorName = groupShare.creatorName,
                        modifierAccount = groupShare.modifierAccount,
                        modifierName = groupShare.modifierName,
                        serverCreatedTime = groupShare.serverCreatedTime,
                        serverModifiedTime = groupShare.serverModifiedTime
                    )
                }
            }
            reminders.add(reminder)
        }

        return reminders
    }

    /**
     * Returns uuid and modification time for every row that is not marked deleted for any target.
     * Completed items (item_status 2) older than one month are left out. The method throws when
     * the provider returns no cursor.
     */
    @JvmStatic
    @Throws(RuntimeException::class)
    fun getRemindersToSync(contentResolver: ContentResolver) : List<SyncItem> {
        val result = ArrayList<SyncItem>()
        val projection = arrayOf("uuid", "last_modified_time")
        val builder = StringBuilder()
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = System.currentTimeMillis()
        // Calendar.add clamps the day of the month, so stepping back from a day the previous month
        // lacks lands on that month's last day.
        calendar.add(Calendar.MONTH, -1)
        val monthTimeMillis = calendar.timeInMillis
        // Above 1220000000 the age of completed items is measured by completed_time. Otherwise
        // last_modified_time is used, and the graph flag only joins the filter above 1160000000.
        if (phoneAppVersion > 1220000000) {
            builder.append("(is_deleted_for_cloud = 0 AND is_deleted_for_gear = 0 AND is_deleted_for_graph = 0 AND is_deleted_for_group_share = 0)")
                .append(" AND ((item_status != 2) OR (item_status = 2 AND completed_time > $monthTimeMillis))")
        } else if (phoneAppVersion > 1160000000) {
            builder.append("(is_deleted_for_cloud = 0 AND is_deleted_for_gear = 0 AND is_deleted_for_graph = 0 AND is_deleted_for_group_share = 0)")
                .append(" AND ((item_status != 2) OR (item_status = 2 AND last_modified_time > $monthTimeMillis))")
        } else {
            builder.append("(is_deleted_for_cloud = 0 AND is_deleted_for_gear = 0 AND is_deleted_for_group_share = 0)")
                .append(" AND ((item_status != 2) OR (item_status = 2 AND last_modified_time > $monthTimeMillis))")
        }
        val cursor = contentResolver.query(
            Uri.parse("content://com.samsung.android.app.reminder/open/reminder"),
            projection, builder.toString(), null, null)
        // uuid and last_modified_time come from the projection. The remaining SyncItem arguments
        // are fixed values rather than column values.
        cursor?.use {
            while (it.moveToNext()) {
                val uuid = it.getString(it.getColumnIndex("uuid"))
                val modifiedTime = it.getLong(it.getColumnIndex("last_modified_time"))
                result.add(SyncItem(uuid, modifiedTime, false, false, 0L))
            }
        } ?: throw RuntimeException("cursor is null")
        return result
    }

    /**
     * Counts completed rows (item_status 2) not marked deleted for any target. It returns 0 when
     * the provider gives no cursor.
     */
    @JvmStatic
    fun getCompletedItemCount(contentResolver: ContentResolver): Int {
        // With COUNT(1) as the only column, the provider returns a single row, and the count is
        // read from column 0.
        val projection = arrayOf("COUNT(1)")
        val builder = StringBuilder()
        if (phoneAppVersion > 1160000000) {
            builder.append("is_deleted_for_cloud = 0 AND is_deleted_for_gear = 0 AND is_deleted_for_graph = 0 AND is_deleted_for_group_share = 0")
        } else {
            builder.append("is_deleted_for_cloud = 0 AND is_deleted_for_gear = 0 AND is_deleted_for_group_share = 0")
        }
        builder.append(" AND item_status = 2")

        val cursor = contentResolver.query(
            Uri.parse("content://com.samsung.android.app.reminder/open/reminder"),
            projection, builder.toString(), null, null)
        cursor?.use {
            it.moveToFirst()
            return it.getInt(0)
        }
        return 0
    }

    /**
     * Returns the event_type of the last matching row and 0 when no row matches. It throws when
     * the provider returns no cursor, which makes updateReminder fail for that call.
     */
    @Throws(RuntimeException::class)
    private fun getEventType(contentResolver: ContentResolver, reminderUuid: String): Int {
        val cursor = contentResolver.query(
            Uri.parse("content://com.samsung.android.app.reminder/open/reminder"),
            arrayOf("event_type"), "uuid = ? ", arrayOf(reminderUuid), null)
        cursor?.use {
            var eventType = 0
            while (it.moveToNext()) {
                eventType = it.getInt(it.getColumnIndex("event_type"))
            }
            return eventType
        } ?: throw(RuntimeException("getEventType cursor is null"))
    }

    /**
     * Reads one cursor row into ReminderV116, filling columns that older phone apps lack with
     * derived values. It does not move the cursor.
     */
    private fun mapToReminderV116(cursor: Cursor): ReminderV116 {
        val id = cursor.getInt(cursor.getColumnIndex("_id"))
        val uuid = cursor.getString(cursor.getColumnIndex("uuid"))
        val cloudUuid = cursor.getString(cursor.getColumnIndex("cloud_uuid"))
        val calendarUuid = cursor.getString(cursor.getColumnIndex("calendar_uuid"))
        // The graph_uuid column is read only above 1160000000; older apps get null.
        val graphUuid = if (phoneAppVersion > 1160000000) cursor.getString(cursor.getColumnIndex("graph_uuid")) else null
        // On phone apps not above 1160000000, stored types 1, 2 and 3 are read as 4, 5 and 6. Every
        // other value passes through unchanged.
        val eventType = cursor.getInt(cursor.getColumnIndex("event_type")).let {
            if (phoneAppVersion <= 1160000000) {
                when (it) {
                    1 -> 4
                    2 -> 5
                    3 -> 6
                    else -> it
                }
            } else {
                it
            }
        }
        val itemStatus = cursor.getInt(cursor.getColumnIndex("item_status"))
        val itemColor = cursor.getInt(cursor.getColumnIndex("item_color"))
        val createdTime = cursor.getLong(cursor.getColumnIndex("time_created"))
        val modifiedTime = cursor.getLong(cursor.getColumnIndex("last_modified_time"))
        val mainImageName = cursor.getString(cursor.getColumnIndex("main_image_name"))
        val mainImageType = cursor.getInt(cursor.getColumnIndex("main_image_type"))
        var groupId: String?
        var spaceId: String?
        var groupType: Int
        // At or below 1160000000, group_type and space_id are not read. Both are derived from
        // group_id using FAMILY_GROUP_ID_PREFIX_10_7, and a null group_id counts as local.
        if (!(phoneAppVersion > 1160000000)) {
            groupId = cursor.getString(cursor.getColumnIndex("group_id"))
            if (groupId != null && groupId.startsWith(FAMILY_GROUP_ID_PREFIX_10_7)) {
                groupType = 1
                spaceId = "FAMILY_REMINDER_SPACE"
            } else {
                groupType = 0
                spaceId = "LOCAL_SPACE"
            }
        } else {
            groupId = cursor.getString(cursor.getColumnIndex("group_id"))
            spaceId = cursor.getString(cursor.getColumnIndex("space_id"))
            groupType = cursor.getInt(cursor.getColumnIndex("group_type"))
        }
        // Before 1210000000 there is no completed_time column. Completed items use their
        // modification time and every other item uses 0.
        val completedTime = if (phoneAppVersion > 1210000000) {
            cursor.getLong(cursor.getColumnIndex("completed_time"))
        } else {
            if (itemStatus == 2) modifiedTime else 0
        }
        // favorite is read only above 1220000000; otherwise it is 0.
        val favorite = if (phoneAppVersion > 1220000000) {
            cursor.getInt(cursor.getColumnIndex("favorite"))
        } else {
            0
        }
        // Without a weight column, the modification time stands in as the weight.
        val weight = if (phoneAppVersion > 1230500000) cursor.getLong(cursor.getColumnIndex("weight")) else modifiedTime
        // The group-share dirty and deleted values are fixed at 0. getPureReminders only returns
        // rows whose is_deleted_for_group_share is 0.
        return ReminderV116(
            id = id,
            uuid = uuid,
            cloudUuid = cloudUuid,
            calendarUuid = calendarUuid,
            graphUuid = graphUuid,
            eventType = eventType,
            itemStatus = itemStatus,
            itemColor = itemColor,
            // The reminder table has no title column; its text comes in the contents rows.
            title = null,
            createdTime = createdTime,
            modifiedTime = modifiedTime,
            mainImageName = mainImageName,
            mainImageType = mainImageType,
            cloudSyncedAccount = cursor.getString(cursor.getColumnIndex("cloud_synced_account")),
            groupId = groupId,
            dirtyForGroupShare = 0,
            isDeletedForGroupShare = 0,
            spaceId = spaceId,
            groupType = groupType,
            completedTime = completedTime,
            favorite = favorite,
            weight = weight
        )
    }

    /**
     * Queries in batches of 100 uuids and merges the results into one map keyed by the uuid
     * column. If several rows share a uuid, the last one read wins. A null cursor throws and
     * discards the batches already read.
     */
    @Throws(RuntimeException::class)
    fun getPureReminders(
        contentResolver: ContentResolver,
        uuidList: List<String>
    ): Map<String, ReminderV116> {
        val reminders = HashMap<String, ReminderV116>()
        val selection = StringBuilder()
        // The filter excludes rows marked deleted for any target, and the graph flag only counts
        // above 1160000000. Each clause ends in a space, so the uuid clause can be appended
        // directly.
        if (phoneAppVersion > 1160000000) {
            selection.append("is_deleted_for_cloud = 0 ")
                .append(" AND is_deleted_for_gear = 0 ")
                .append(" AND is_deleted_for_graph = 0 ")
                .append(" AND is_deleted_for_group_share = 0 ")
        } else {
            selection.append("is_deleted_for_cloud = 0 ")
                .append(" AND is_deleted_for_gear = 0 ")
                .append(" AND is_deleted_for_group_share = 0 ")
        }
        val selectionStr = selection.toString()
        var index = 0
        while (index < uuidList.size) {
            var end = index + 100
            if (end > uuidList.size) {
                end = uuidList.size
            }
            val part = uuidList.subList(index, end)
            val sb = StringBuilder(" AND ")
            sb.append("uuid")
                .append(" IN (")
            // Quotes are doubled as in appendUuid, and a comma follows every value.
            part.stream().forEach {
                sb.append("\"").append(it.replace("\"", "\"\"")).append("\"").append(",")
            }
            sb.replace(sb.length - 1, sb.length, ")")
            // For example, for the uuids a and b this produces the deleted-flag filter followed by
            // AND uuid IN ("a","b").
            val resultSelection = selectionStr + sb
            // The null projection asks for every column, which mapToReminderV116 then reads by
            // name.
            val cursor = contentResolver.query(
                Uri.parse("content://com.samsung.android.app.reminder/open/reminder"),
                null,
                resultSelection,
                null,
                null
            )
            cursor?.use {
                while (it.moveToNext()) {
                    reminders[it.getString(it.getColumnIndex("uuid"))] = mapToReminderV116(it)
                }
            } ?: throw RuntimeException("getPureReminders cursor is null")
            index = end
        }
        return reminders
    }

    /**
     * Builds the reminder row for both insert and update. Only an insert adds the image fields and
     * zeroes the deleted and synced flags, while both paths set every dirty flag to 1.
     */
    private fun getReminderContentValues(pReminder: Reminder, isInsert: Boolean): ContentValues {
        val contentValues = ContentValues()
        contentValues.put("uuid", pReminder.uuid)

        // cloud_uuid is omitted when blank. An update then leaves the stored value unchanged, and
        // only a warning is logged.
        if (pReminder.cloudUuid.isNotBlank()) {
            contentValues.put("cloud_uuid", pReminder.cloudUuid)
        } else {
            Logger.w(TAG, "[getReminderContentValues] cloudUuid not found: ${pReminder.uuid}")
        }

        if (phoneAppVersion > 1160000000) {
            contentValues.put("event_type", pReminder.eventType)
        } else {
            // This is the reverse of the read mapping in mapToReminderV116: 4, 5 and 6 are stored
            // as 1, 2 and 3. Any other type leaves event_type out of the values, so an update
            // keeps the stored type.
            when (pReminder.eventType) {
                4 -> contentValues.put("event_type", 1)
                5 -> contentValues.put("event_type", 2)
                6 -> contentValues.put("event_type", 3)
            }
        }
        contentValues.put("item_status", pReminder.itemStatus)
        contentValues.put("item_color", pReminder.itemColor)
        contentValues.put("time_created", pReminder.createdTime)
        contentValues.put("last_modified_time", pReminder.modifiedTime)
        // Each later column is written only above the same threshold at which mapToReminderV116
        // reads it back, so older providers never receive columns they do not read.
        if (phoneAppVersion > 1160000000) {
            contentValues.put("group_id", pReminder.groupId)
            contentValues.put("space_id", pReminder.spaceId)
            contentValues.put("group_type", pReminder.groupType)
        }
        if (phoneAppVersion > 1210000000) {
            contentValues.put("completed_time", pReminder.completedTime)
        }
        if (phoneAppVersion > 1220000000) {
            contentValues.put("favorite", pReminder.favorite)
        }
        if (phoneAppVersion > 1230500000) {
            contentValues.put("weight", pReminder.weight)
        }
        // The image fields are written only on insert, so an update keeps the stored image name
        // and type.
        if (isInsert) {
            contentValues.put("main_image_type", pReminder.mainImageType)
            contentValues.put("main_image_name", pReminder.mainImageName)
            contentValues.put("is_deleted_for_gear", 0)
            contentValues.put("is_gear_synced", 0)
            contentValues.put("is_deleted_for_cloud", 0)
            contentValues.put("is_cloud_synced", 0)
            if (phoneAppVersion > 1160000000) {
                contentValues.put("is_deleted_for_graph", 0)
                contentValues.put("is_graph_synced", 0)
            }
            contentValues.put("is_deleted_for_group_share", 0)
        }
        // Set on both paths, so every insert or update leaves the row dirty for the gear, cloud
        // and group share, and for the graph target on apps above 1160000000.
        contentValues.put("is_dirty_for_gear", 1)
        contentValues.put("is_dirty_for_cloud", 1)
        if (phoneAppVersion > 1160000000) {
            contentValues.put("is_dirty_for_graph", 1)
        }
        contentValues.put("is_dirty_for_group_share", 1)

        return contentValues
    }
}
