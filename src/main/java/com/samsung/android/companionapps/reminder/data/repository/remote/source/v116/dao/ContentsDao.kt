package com.samsung.android.companionapps.reminder.data.repository.remote.source.v116.dao

import android.content.ContentResolver
import android.content.ContentValues
import android.net.Uri
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.reminder.data.model.AttachedFile
import com.samsung.android.companionapps.reminder.data.model.CardData
import com.samsung.android.companionapps.reminder.data.model.Reminder
import com.samsung.android.companionapps.reminder.data.model.Text
import com.samsung.android.companionapps.reminder.data.repository.remote.source.phoneAppVersion
import com.samsung.android.companionapps.reminder.data.repository.remote.source.v116.model.AttachedFileV116
import com.samsung.android.companionapps.reminder.data.repository.remote.source.v116.model.CardDataV116
import com.samsung.android.companionapps.reminder.data.repository.remote.source.v116.model.ContentsV116
import com.samsung.android.companionapps.reminder.data.repository.remote.source.v116.model.DatesV116
import com.samsung.android.companionapps.reminder.data.repository.remote.source.v116.model.GroupShareV116
import com.samsung.android.companionapps.reminder.utils.Logger

@Suppress("NestedBlockDepth", "TooManyFunctions")
internal object ContentsDao {
    // The bridges of the Java dispatchers (a Rx or Task callback made from a function object):
    // each hands the value to the function it was made with.
    @JvmStatic
    fun filterContents(function: Function1<Any?, Any?>, value: Any?): Boolean = function.invoke(value) as Boolean

    @JvmStatic
    fun matchContents(function: Function1<Any?, Any?>, value: Any?): Boolean = function.invoke(value) as Boolean

    // The selection builders' steps under the names StringBuilderFunction calls them by: a
    // placeholder for each uuid, a quoted literal for each id, each followed by a comma.
    @JvmStatic
    fun appendUuid(uuid: String, builder: StringBuilder): Any {
        builder.append("?")
        builder.append(",")
        return Unit
    }

    @JvmStatic
    fun appendUuidToSelection(uuid: String, builder: StringBuilder): Any = appendUuid(uuid, builder)

    @JvmStatic
    fun appendUuidToWhere(uuid: String, builder: StringBuilder): Any = appendUuid(uuid, builder)

    @JvmStatic
    fun appendUuidToQuery(uuid: String, builder: StringBuilder): Any = appendUuid(uuid, builder)

    @JvmStatic
    fun appendUuidToArgs(uuid: String, builder: StringBuilder): Any = appendUuid(uuid, builder)

    @JvmStatic
    fun appendUuidToFilter(uuid: String, builder: StringBuilder): Any = appendUuid(uuid, builder)

    @JvmStatic
    fun appendContentsId(builder: StringBuilder, id: Int): Any {
        builder.append("\"")
        builder.append(id)
        builder.append("\"")
        builder.append(",")
        return Unit
    }

    @JvmStatic
    fun appendId(builder: StringBuilder, id: Int): Any = appendContentsId(builder, id)

    const val TAG = "V116_ContentsDao"

    /**
     * Reads attached file rows for the given reminder uuids, grouped by uuid. A uuid with no rows
     * has no key.
     */
    fun getAttachedFile(
        contentResolver: ContentResolver,
        uuidList: List<String>
    ): Map<String, List<AttachedFileV116>> {
        val attachedFileMap: MutableMap<String, MutableList<AttachedFileV116>> = hashMapOf()

        // Uuids are bound in batches of at most 100 placeholders per query. For 250 uuids the
        // batches are [0,100), [100,200) and [200,250). An empty list runs no query and returns an
        // empty map.
        for (index in uuidList.indices step 100) {
            // Same as minOf(index + 100, uuidList.size), so the last batch may be shorter.
            val toIndex = if ((index + 100) < uuidList.size) {
                index + 100
            } else {
                uuidList.size
            }

            val selection = StringBuilder().apply {
                append("reminder_uuid")
                append(" IN (")

                uuidList.subList(index, toIndex).forEach { appendUuid(it, this) }
                // Swaps the trailing comma for the closing parenthesis: 3 uuids give
                // "reminder_uuid IN (?,?,?)". A batch always holds at least one uuid, so there is
                // always a comma to replace.
                replace(length - 1, length, ")")
            }.toString()

            // use closes the cursor on every exit, including the throw below.
            contentResolver.query(
                Uri.parse("content://com.samsung.android.app.reminder/open/attached_file"),
                null,
                selection,
                uuidList.subList(index, toIndex).toTypedArray(),
                null
            ).use { cursor ->
                if (cursor == null) {
                    // This query has no catch, unlike getDates, getGroupShare and getCardData. A
                    // null cursor or a failed read propagates to the caller, and the partly filled
                    // map is lost.
                    throw RuntimeException("[getAttachedFile] cursor is null")
                }

                while (cursor.moveToNext()) {
                    val id = cursor.getInt(cursor.getColumnIndex("_id"))
                    val uuid =
                        cursor.getString(cursor.getColumnIndex("reminder_uuid"))
                    val fileName =
                        cursor.getString(cursor.getColumnIndex("original_image_path"))
                    val isReSized =
                        cursor.getInt(cursor.getColumnIndex("is_resized")) == 1
                    val reSizeHash =
                        cursor.getString(cursor.getColumnIndex("resize_image_hash"))
                    val cloudPosition =
                        cursor.getInt(cursor.getColumnIndex("cloud_position"))
                    val localPosition =
                        cursor.getInt(cursor.getColumnIndex("local_position"))

                    val attachedFile = AttachedFileV116(
                        id,
                        uuid,
                        fileName,
                        isReSized,
                        reSizeHash,
                        cloudPosition,
                        localPosition
                    )

                    // Every row is kept, grouped under its uuid in cursor order.
                    attachedFileMap.getOrPut(uuid) {
                        mutableListOf()
                    }.add(attachedFile)
                }
            }
        }
        return attachedFileMap
    }

    /**
     * Returns null when the phone app version is at or below 1160000000. An empty map instead
     * means the table was queried but nothing matched or every batch failed.
     */
    fun getDates(contentResolver: ContentResolver, uuidList: List<String>): Map<String, DatesV116>? =
        if (phoneAppVersion > 1160000000) {
            val datesMap = hashMapOf<String, DatesV116>()

            for (index in uuidList.indices step 100) {
                val toIndex = if ((index + 100) < uuidList.size) {
                    index + 100
                } else {
                    uuidList.size
                }

                val selection = StringBuilder().apply {
                    append("reminder_uuid")
                    append(" IN (")

                    uuidList.subList(index, toIndex).forEach { appendUuidToSelection(it, this) }
                    replace(length - 1, length, ")")
                }.toString()

                try {
                    contentResolver.query(
                        Uri.parse("content://com.samsung.android.app.reminder/open/dates"),
                        null,
                        selection,
                        uuidList.subList(index, toIndex).toTypedArray(),
                        null
                    ).use { cursor ->
                        if (cursor == null) {
                            throw RuntimeException("[getDates] cursor is null")
                        }

                        while (cursor.moveToNext()) {
                            val id =
                                cursor.getInt(cursor.getColumnIndex("_id"))
                            val uuid =
                                cursor.getString(cursor.getColumnIndex("reminder_uuid"))
                            val startTime =
                                cursor.getLong(cursor.getColumnIndex("start_time"))
                            val endTime =
                                cursor.getLong(cursor.getColumnIndex("end_time"))
                            val allDay =
                                cursor.getInt(cursor.getColumnIndex("all_day"))

                            // The newer columns are read only above 1250000000. On older providers
                            // the next times repeat start and end, rrule is null, and the
                            // remaining fields are 0.
                            val dates = if (phoneAppVersion > 1250000000) {
                                val nextStartTime =
                                    cursor.getLong(cursor.getColumnIndex("next_start_time"))
                                val nextEndTime =
                                    cursor.getLong(cursor.getColumnIndex("next_end_time"))
                                val rRule =
                                    cursor.getString(cursor.getColumnIndex("rrule"))
                                val snoozeTime =
                                    cursor.getLong(cursor.getColumnIndex("snooze_time"))
                                val timeDismissed =
                                    cursor.getLong(cursor.getColumnIndex("time_dismissed"))
                                val notificationTime =
                                    cursor.getLong(cursor.getColumnIndex("notification_time"))
                                val eventStatus =
                                    cursor.getInt(cursor.getColumnIndex("event_status"))

                                DatesV116(
                                    id,
                                    uuid,
                                    startTime,
                                    endTime,
                                    allDay,
                                    nextStartTime,
                                    nextEndTime,
                                    rRule,
                                    snoozeTime,
                                    timeDismissed,
                                    notificationTime,
                                    eventStatus
                                )
                            } else {
                                DatesV116(
                                    id,
                                    uuid,
                                    startTime,
                                    endTime,
                                    allDay,
                                    startTime,
                                    endTime,
                                    null,
                                    0,
                                    0,
                                    0,
                                    0
                                )
                            }

                            // Only one entry is kept per uuid. If several rows share a uuid, the
                            // last one read wins.
                            datesMap[uuid] = dates
                        }
                    }
                } catch (e: Exception) {
                    // Any failure in this batch is logged and the batch is skipped. That includes
                    // the null-cursor exception thrown above. Rows from earlier batches stay in
                    // the map, and later batches still run.
                    MessageLog.logReminderError("[getDates] not support, e: ", TAG, e)
                }
            }
            datesMap
        } else {
            null
        }

    /**
     * Returns null at or below 1070400000. Otherwise returns one group share per uuid that has a
     * row.
     */
    fun getGroupShare(
        contentResolver: ContentResolver,
        uuidList: List<String>
    ): Map<String, GroupShareV116>? =
        if (phoneAppVersion > 1070400000) {
            val groupShareMap = hashMapOf<String, GroupShareV116>()

            for (index in uuidList.indices step 100) {
                val toIndex = if ((index + 100) < uuidList.size) {
                    index + 100
                } else {
                    uuidList.size
                }

                val selection = StringBuilder().apply {
                    append("reminder_uuid")
                    append(" IN (")

                    uuidList.subList(index, toIndex).forEach { appendUuidToWhere(it, this) }
                    replace(length - 1, length, ")")
                }.toString()

                try {
                    contentResolver.query(
                        Uri.parse("content://com.samsung.android.app.reminder/open/group_share"),
                        null,
                        selection,
                        uuidList.subList(index, toIndex).toTypedArray(), null
                    ).use { cursor ->
                        if (cursor == null) {
                            throw RuntimeException("[getGroupShare] cursor is null")
                        }

                        while (cursor.moveToNext()) {
                            val id =
                                cursor.getInt(cursor.getColumnIndex("_id"))
                            val uuid =
                                cursor.getString(cursor.getColumnIndex("reminder_uuid"))
                            val sharedItemId =
                                cursor.getString(cursor.getColumnIndex("shared_item_id"))
                            val creatorAccount =
                                cursor.getString(cursor.getColumnIndex("creator_account"))
                            val creatorName =
                                cursor.getString(cursor.getColumnIndex("creator_name"))
                            val modifierAccount =
                                cursor.getString(cursor.getColumnIndex("modifier_account"))
                            val modifierName =
                                cursor.getString(cursor.getColumnIndex("modifier_name"))
                            val serverCreatedTime =
                                cursor.getLong(cursor.getColumnIndex("server_created_time"))
                            val serverModifiedTime =
                                cursor.getLong(cursor.getColumnIndex("server_modified_time"))

                            // Only one entry is kept per uuid. If several rows share a uuid, the
                            // last one read wins.
                            groupShareMap[uuid] = GroupShareV116(
                                id,
                                uuid,
                                sharedItemId,
                                creatorAccount,
                                creatorName,
                                modifierAccount,
                                modifierName,
                                serverCreatedTime,
                                serverModifiedTime
                            )
                        }
                    }
                } catch (e: Exception) {
                    // Any failure in this batch is logged and the batch is skipped. That includes
                    // the null-cursor exception thrown above. Rows already collected stay, and
                    // later batches still run.
                    MessageLog.logReminderError("[getGroupShare] not support, e: ", TAG, e)
                }
            }
            groupShareMap
        } else {
            null
        }

    /**
     * Reads contents rows for the given uuids, grouped by uuid in cursor order.
     */
    fun getContents(
        contentResolver: ContentResolver,
        uuidList: List<String>
    ): Map<String, List<ContentsV116>> {
        val contentsMap: MutableMap<String, MutableList<ContentsV116>> = hashMapOf()

        for (index in uuidList.indices step 100) {
            val toIndex = if ((index + 100) < uuidList.size) {
                index + 100
            } else {
                uuidList.size
            }

            val selection = StringBuilder().apply {
                append("reminder_uuid")
                append(" IN (")

                uuidList.subList(index, toIndex).forEach { appendUuidToQuery(it, this) }
                replace(length - 1, length, ")")
            }.toString()

            contentResolver.query(
                Uri.parse("content://com.samsung.android.app.reminder/open/contents"),
                null,
                selection,
                uuidList.subList(index, toIndex).toTypedArray(),
                null
            ).use { cursor ->
                if (cursor == null) {
                    // This query has no catch, so a null cursor or a failed read propagates to the
                    // caller and the partly filled map is lost.
                    throw RuntimeException("[getContents] cursor is null")
                }

                while (cursor.moveToNext()) {
                    val id =
                        cursor.getInt(cursor.getColumnIndex("_id"))
                    val uuid =
                        cursor.getString(cursor.getColumnIndex("reminder_uuid"))
                    val contentsType =
                        cursor.getInt(cursor.getColumnIndex("contentsType"))
                    // A null text column becomes an empty string, so text in the result is never
                    // null.
                    val text = cursor.getString(cursor.getColumnIndex("text"))
                        ?: ""
                    val isChecked =
                        cursor.getInt(cursor.getColumnIndex("isChecked")) == 1

                    // contentsType fills both type fields. From 1270000000 upward, the second
                    // field is replaced below by the stored contentsTypeV2.
                    val contents = ContentsV116(
                        id,
                        uuid,
                        contentsType,
                        contentsType,
                        text,
                        isChecked,
                        null
                    )

                    // This gate uses >= while the other version checks here use >, so exactly
                    // 1270000000 already reads contentsTypeV2 and extra_info.
                    if (phoneAppVersion >= 1270000000) {
                        contents.contentsTypeV2 =
                            cursor.getInt(cursor.getColumnIndex("contentsTypeV2"))
                        contents.extraInfo =
                            cursor.getString(cursor.getColumnIndex("extra_info"))
                    }

                    contentsMap.getOrPut(uuid) {
                        mutableListOf()
                    }.add(contents)
                }
            }
        }
        return contentsMap
    }

    /**
     * Reads card data rows grouped by uuid. A failed batch leaves its uuids absent, not empty.
     */
    fun getCardData(
        contentResolver: ContentResolver,
        uuidList: List<String>
    ): Map<String, List<CardDataV116>> {
        val cardDataMap: MutableMap<String, MutableList<CardDataV116>> = hashMapOf()

        for (index in uuidList.indices step 100) {
            val toIndex = if ((index + 100) < uuidList.size) {
                index + 100
            } else {
                uuidList.size
            }

            val selection = StringBuilder().apply {
                append("reminder_uuid")
                append(" IN (")

                uuidList.subList(index, toIndex).forEach { appendUuidToArgs(it, this) }
                replace(length - 1, length, ")")

                // The deleted-row filter is appended after the IN list and uses no placeholder, so
                // the argument array still matches. Providers at or below 1160000000 also return
                // deleted rows.
                if (phoneAppVersion > 1160000000) {
                    append(" AND ")
                    append("is_deleted")
                    append(" = 0")
                }
            }.toString()

            try {
                contentResolver.query(
                    Uri.parse("content://com.samsung.android.app.reminder/open/card_data"),
                    null,
                    selection,
                    uuidList.subList(index, toIndex).toTypedArray(),
                    null
                ).use { cursor ->

                    if (cursor == null) {
                        throw RuntimeException("[getCardData] cursor is null")
                    }

                    while (cursor.moveToNext()) {
                        val id =
                            cursor.getInt(cursor.getColumnIndex("_id"))
                        val uuid =
                            cursor.getString(cursor.getColumnIndex("reminder_uuid"))
                        val appCardType =
                            cursor.getInt(cursor.getColumnIndex("app_card_type"))
                        val data1 =
                            cursor.getString(cursor.getColumnIndex("data1"))
                        val data2 =
                            cursor.getString(cursor.getColumnIndex("data2"))
                        val data3 =
                            cursor.getString(cursor.getColumnIndex("data3"))
                        val data4 =
                            cursor.getString(cursor.getColumnIndex("data4"))
                        val data5 =
                            cursor.getString(cursor.getColumnIndex("data5"))

                        val cardData = CardDataV116(
                            id,
                            uuid,
                            appCardType,
                            data1,
                            data2,
                            data3,
                            data4,
                            data5
                        )

                        cardDataMap.getOrPut(uuid) {
                            mutableListOf()
                        }.add(cardData)
                    }
                }
            } catch (e: Exception) {
                // Any failure in this batch is logged and the batch is skipped. That includes the
                // null-cursor exception thrown above. Rows already collected stay, and later
                // batches still run.
                MessageLog.logReminderError("[getCardData] not support, e: ", TAG, e)
            }
        }
        return cardDataMap
    }

    fun getGroupShareList(
        contentResolver: ContentResolver,
        uuidList: List<String>
    ): List<GroupShareV116> {
        // Unlike the batched getters, all uuids go into a single IN list, with one placeholder per
        // uuid.
        val selection = getGroupShareUuidInWhereStatement(uuidList).toString()
        val groupShareList = mutableListOf<GroupShareV116>()

        contentResolver.query(
            Uri.parse("content://com.samsung.android.app.reminder/open/group_share"),
            null,
            selection,
            uuidList.toTypedArray(),
            null
        ).use { cursor ->

            if (cursor == null) {
                throw RuntimeException("getGroupShareList cursor is null")
            }

            while (cursor.moveToNext()) {
                val id =
                    cursor.getInt(cursor.getColumnIndex("_id"))
                val uuid =
                    cursor.getString(cursor.getColumnIndex("reminder_uuid"))
                val sharedItemId =
                    cursor.getString(cursor.getColumnIndex("shared_item_id"))
                val creatorAccount =
                    cursor.getString(cursor.getColumnIndex("creator_account"))
                val creatorName =
                    cursor.getString(cursor.getColumnIndex("creator_name"))
                val modifierAccount =
                    cursor.getString(cursor.getColumnIndex("modifier_account"))
                val modifierName =
                    cursor.getString(cursor.getColumnIndex("modifier_name"))
                val serverCreatedTime =
                    cursor.getLong(cursor.getColumnIndex("server_created_time"))
                val serverModifiedTime =
                    cursor.getLong(cursor.getColumnIndex("server_modified_time"))

                groupShareList.add(
                    GroupShareV116(
                        id,
                        uuid,
                        sharedItemId,
                        creatorAccount,
                        creatorName,
                        modifierAccount,
                        modifierName,
                        serverCreatedTime,
                        serverModifiedTime
                    )
                )
            }
        }
        return groupShareList
    }

    fun deleteContentsById(contentResolver: ContentResolver, deleteList: List<Int>) {
        // Ids are written into the selection as quoted literals, so no selection arguments are
        // passed. For example, [3, 7] gives _id IN ("3","7").
        val selection = StringBuilder().apply {
            append("_id IN (")

            deleteList.forEach { appendContentsId(this, it) }
            replace(length - 1, length, ")")
        }.toString()

        contentResolver.delete(
            Uri.parse("content://com.samsung.android.app.reminder/open/contents"),
            selection,
            null
        )
    }

    fun deleteCardDataById(contentResolver: ContentResolver, deleteList: List<Int>) {
        // Ids are written into the selection as quoted literals, so no selection arguments are
        // passed. For example, [3, 7] gives _id IN ("3","7").
        val selection = StringBuilder().apply {
            append("_id IN (")

            deleteList.forEach { appendId(this, it) }
            replace(length - 1, length, ")")
        }.toString()

        contentResolver.delete(
            Uri.parse("content://com.samsung.android.app.reminder/open/card_data"),
            selection,
            null
        )
    }

    /**
     * Returns the _id of every contents row for one reminder, or an empty list if there are none.
     */
    fun getAvailableContentsId(contentResolver: ContentResolver, uuid: String): List<Int> {
        val idList = mutableListOf<Int>()
        contentResolver.query(
            Uri.parse("content://com.samsung.android.app.reminder/open/contents"),
            arrayOf("_id"),
            "reminder_uuid = ? ",
            arrayOf(uuid),
            null
        ).use { cursor ->
            if (cursor == null) {
                throw RuntimeException("getAvailableContentsId cursor is null")
            }

            while (cursor.moveToNext()) {
                val id =
                    cursor.getInt(cursor.getColumnIndex("_id"))
                idList.add(id)
            }
        }
        return idList
    }

    /**
     * Returns the _id of every card data row for one reminder, or an empty list if there are none.
     */
    fun getAvailableCardDataId(contentResolver: ContentResolver, uuid: String): List<Int> {
        val idList = mutableListOf<Int>()
        contentResolver.query(
            Uri.parse("content://com.samsung.android.app.reminder/open/card_data"),
            arrayOf("_id"),
            "reminder_uuid = ? ",
            arrayOf(uuid),
            null
        ).use { cursor ->
            if (cursor == null) {
                throw RuntimeException("getAvailableCardDataId cursor is null")
            }

            while (cursor.moveToNext()) {
                val id =
                    cursor.getInt(cursor.getColumnIndex("_id"))
                idList.add(id)
            }
        }
        return idList
    }

    /**
     * Deletes the group share rows for all the given uuids in one statement, without batching.
     */
    fun deleteGroupShare(contentResolver: ContentResolver, uuidList: List<String>) {
        val selection = getGroupShareUuidInWhereStatement(uuidList).toString()

        contentResolver.delete(
            Uri.parse("content://com.samsung.android.app.reminder/open/group_share"),
            selection,
            uuidList.toTypedArray()
        )
    }

    fun insertTextItems(contentResolver: ContentResolver, reminder: Reminder) {
        reminder.textItemList.let { contentsList ->
            if (contentsList == null) {
                Logger.e(TAG, "[insertTextItem] textItemList is null: ${reminder.uuid}")
                // The lambda passed to let is inline, so this return leaves insertTextItems
                // without inserting anything.
                return
            } else {
                // More than 50 items only triggers a warning; all items are still inserted.
                if (contentsList.size > 50) {
                    Logger.w(
                        TAG,
                        "[insertTextItem] ${reminder.uuid}: ${contentsList.size}"
                    )
                }
            }

            // The first plain text item is inserted before all other items
            contentsList.stream()
                .filter { it.contentsType == Text.ContentsType.TEXT }
                .findFirst()
                .ifPresent { textItem -> insertText(contentResolver, reminder, textItem) }

            // Non-TEXT items follow in list order. This filter drops every TEXT item, so only the
            // first TEXT item is ever written; any later TEXT items are not inserted.
            contentsList.stream()
                .filter { it.contentsType != Text.ContentsType.TEXT }
                .forEach { textItem -> updateText(contentResolver, reminder, textItem) }
        }
    }

    // The text items' steps under the names ReminderCallFunction calls them by: the first plain
    // text item (kind 0), then each other item (kind 1), each inserted as one contents row.
    @JvmStatic
    fun insertText(contentResolver: ContentResolver, reminder: Reminder, textItem: Text): Any {
        insertTextItem(contentResolver, reminder.uuid, textItem)
        return Unit
    }

    @JvmStatic
    fun updateText(contentResolver: ContentResolver, reminder: Reminder, textItem: Text): Any =
        insertText(contentResolver, reminder, textItem)

    /**
     * Inserts one contents row per call. The result of insert is not checked.
     */
    fun insertTextItem(contentResolver: ContentResolver, uuid: String, textItem: Text) {
        contentResolver.insert(
            Uri.parse("content://com.samsung.android.app.reminder/open/contents"),
            getContentsContentValues(uuid, textItem)
        )
    }

    fun getAttachedFileContentValues(uuid: String, attachedFile: AttachedFile): ContentValues {
        val cv = ContentValues()
        cv.put("reminder_uuid", uuid)
        // These two columns get the same fixed values for every attached file. Only the file name
        // and local position come from attachedFile.
        cv.put("is_resized", 1)
        cv.put("cloud_position", 8)
        cv.put("original_image_path", attachedFile.fileName)
        cv.put("local_position", attachedFile.localPosition)

        return cv
    }

    fun getContentsContentValues(uuid: String, text: Text): ContentValues {
        val cv = ContentValues()
        cv.put("reminder_uuid", uuid)
        // The enum ordinal is stored, so the declaration order of Text.ContentsType must match the
        // integer codes the provider uses. Reordering the enum changes what gets written.
        cv.put("contentsType", text.contentsType.ordinal)
        cv.put("text", text.text)
        cv.put("isChecked", text.isChecked)
        return cv
    }

    fun getGroupShareContentValues(reminder: Reminder) = ContentValues().apply {
        put("reminder_uuid", reminder.uuid)
        put("shared_item_id", reminder.shareItemId)
        put("creator_account", reminder.creatorAccount)
        put("creator_name", reminder.creatorName)
        put("modifier_account", reminder.modifierAccount)
        put("modifier_name", reminder.modifierName)
        put(
            "server_created_time",
            reminder.groupShareServerCreatedTime
        )
        put(
            "server_modified_time",
            reminder.groupShareServerModifiedTime
        )
    }

    /**
     * Columns left out on older providers are not touched by this ContentValues.
     */
    fun getDatesContentValues(reminder: Reminder) = ContentValues().apply {
        put("reminder_uuid", reminder.uuid)
        put("start_time", reminder.allDayStartTime)
        put("end_time", reminder.allDayEndTime)
        put("all_day", reminder.allDay)

        // Matches the read gate in getDates: the newer date columns are written only above
        // 1250000000.
        if (phoneAppVersion > 1250000000) {
            put("next_start_time", reminder.allDayNextStartTime)
            put("next_end_time", reminder.allDayNextEndTime)
            put("rrule", reminder.allDayRrule)
            put("snooze_time", reminder.allDaySnoozeTime)
            put("time_dismissed", reminder.allDayDismissedTime)
            put("notification_time", reminder.allDayNotificationTime)
            put("event_status", reminder.allDayEventStatus)
        }
    }

    fun getCardDataContentValues(uuid: String, cardData: CardData, isInsert: Boolean) =
        ContentValues().apply {
            put("reminder_uuid", uuid)
            put("app_card_type", cardData.cardType)
            put("data1", cardData.data1)
            put("data2", cardData.data2)
            put("data3", cardData.data3)
            put("data4", cardData.data4)
            put("data5", cardData.data5)

            // is_deleted is set only on insert, so an update leaves the row's current deleted flag
            // as it is.
            if (isInsert) {
                put("is_deleted", 0)
            }
        }

    /**
     * Builds one placeholder per uuid. The caller must pass the same list, in the same order, as
     * the selection arguments.
     */
    private fun getGroupShareUuidInWhereStatement(uuidList: List<String>) =
        StringBuilder().apply {
            append("reminder_uuid IN (")

            uuidList.forEach { appendUuidToFilter(it, this) }
            replace(length - 1, length, ")")
        }
}
