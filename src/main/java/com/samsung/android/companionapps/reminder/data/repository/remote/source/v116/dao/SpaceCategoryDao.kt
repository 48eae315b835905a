/*
 * Produces the list of reminder spaces, with content that depends on phoneAppVersion. Below
 * 1160000000 it returns two fixed spaces without touching the provider. Otherwise it reads every
 * space_category row into a SpaceV116, reading newer cloud, ordering, icon and pin columns only
 * when the version is past each threshold. It then converts each row through a DaoItemCollector of
 * kind 4, which calls addSpace to append a SpaceCategory. A null cursor is thrown as a
 * RuntimeException rather than returned as an empty list.
 */
package com.samsung.android.companionapps.reminder.data.repository.remote.source.v116.dao

import android.content.ContentResolver
import android.net.Uri
import com.samsung.android.companionapps.reminder.data.model.SpaceCategory
import com.samsung.android.companionapps.reminder.data.repository.remote.source.phoneAppVersion
import com.samsung.android.companionapps.reminder.data.repository.remote.source.v116.model.SpaceV116

object SpaceCategoryDao {
    /**
     * [DaoItemCollector.kind] 4
     *
     * [ArrayList.add] of [SpaceV116] into [SpaceCategory].
     */
    @JvmStatic
    fun addSpace(list: ArrayList<SpaceCategory>, v: SpaceV116) {
        // Every field except the row id is copied unchanged, so a SpaceCategory carries spaceId
        // but not the provider's _id.
        list.add(
            SpaceCategory(
                spaceId = v.spaceId,
                groupId = v.groupId,
                type = v.type,
                name = v.name,
                color = v.color,
                visible = v.visible,
                contentsUpdateTime = v.contentsUpdateTime,
                isOwnedByMe = v.isOwnedByMe,
                membersCount = v.membersCount,
                status = v.status,
                extraInfo = v.extraInfo,
                modifiedTime = v.modifiedTime,
                index = v.index,
                categoryColor = v.categoryColor,
                isDeletedForCloud = v.isDeletedForCloud,
                isCloudSynced = v.isCloudSynced,
                isDirtyForCloud = v.isDirtyForCloud,
                iconIndex = v.iconIndex,
                pin = v.pin,
            )
        )
    }

    /**
     * Get all contents space from remote source (V116)
     */
    @JvmStatic
    @Throws(RuntimeException::class)
    fun getAllSpace(contentResolver: ContentResolver): List<SpaceCategory> {
        val items = ArrayList<SpaceCategory>()
        val spaces = ArrayList<SpaceV116>()

        // Versions before 1160000000 get LOCAL_SPACE with type 0 and FAMILY_REMINDER_SPACE with
        // type 1. Both are owned by me, unpinned and at index 0, and fields not passed take
        // SpaceCategory's own defaults.
        if (phoneAppVersion < 1160000000) {
            // older phone app versions: add the default spaces manually
            items.add(
                SpaceCategory(
                    spaceId = "LOCAL_SPACE",
                    groupId = "",
                    type = 0,
                    name = "LOCAL_SPACE", // name
                    contentsUpdateTime = 0L,
                    isOwnedByMe = 1,
                    membersCount = 0,
                    status = 0,
                    extraInfo = "",
                    index = 0L,
                    categoryColor = 0,
                    iconIndex = 0,
                    pin = false,
                )
            )
            items.add(
                SpaceCategory(
                    spaceId = "FAMILY_REMINDER_SPACE",
                    groupId = "",
                    type = 1,
                    name = "FAMILY_REMINDER_SPACE", // name
                    contentsUpdateTime = 0L,
                    isOwnedByMe = 1,
                    membersCount = 0,
                    status = 0,
                    extraInfo = "",
                    index = 0L,
                    categoryColor = 0,
                    iconIndex = 0,
                    pin = false,
                )
            )
            return items
        } else {
            // Every row becomes one SpaceV116, and the conversion to SpaceCategory waits until use
            // has closed the cursor.
            val contentSpaceCursor = contentResolver.query(
                Uri.parse("content://com.samsung.android.app.reminder/open/space_category"),
                null, null, null, null
            )
            if (contentSpaceCursor == null) {
                // Unlike getAllPreset, a null cursor is an error here, hence the @Throws
                // declaration.
                throw RuntimeException("getAllSpace cursor is null")
            } else {
                contentSpaceCursor.use {
                    while (it.moveToNext()) {
                        val id = it.getInt(it.getColumnIndex("_id"))
                        val spaceId =
                            it.getString(it.getColumnIndex("space_id"))
                        val groupId =
                            it.getString(it.getColumnIndex("group_id"))
                        val type = it.getInt(it.getColumnIndex("type"))
                        val name = it.getString(it.getColumnIndex("name"))
                        val color = it.getInt(it.getColumnIndex("color"))
                        val visible =
                            it.getInt(it.getColumnIndex("visible"))
                        val contentUpdateTime =
                            it.getLong(it.getColumnIndex("contents_update_time"))
                        val isOwnedByMe =
                            it.getInt(it.getColumnIndex("is_owned_by_me"))
                        val membersCount =
                            it.getInt(it.getColumnIndex("membersCount"))
                        val status = it.getInt(it.getColumnIndex("status"))
                        val extra_info =
                            it.getString(it.getColumnIndex("extra_info"))
                        // These are the values used for columns that are not read at the current
                        // version. Every one is 0 or false except isDirtyForCloud, which starts at
                        // 1.
                        var serverModTime = 0L
                        var orderIndex = 0L
                        var categoryColor = 0
                        var isDeletedForCloud = 0
                        var isCloudSynced = 0
                        var isDirtyForCloud = 1
                        var iconindex = 0
                        var pin = false
                        // The comparison is strictly greater, so at exactly 1220000000 these six
                        // columns are not read. For example, 1230000000 reads them but keeps
                        // iconIndex 0 and pin false, since the next block needs more than
                        // 1250100000.
                        if (phoneAppVersion > 1220000000) {
                            serverModTime =
                                it.getLong(it.getColumnIndex("mod_timestamp"))
                            orderIndex =
                                it.getLong(it.getColumnIndex("order_index"))
                            categoryColor =
                                it.getInt(it.getColumnIndex("category_color"))
                            isDeletedForCloud =
                                it.getInt(it.getColumnIndex("is_deleted_for_cloud"))
                            isCloudSynced =
                                it.getInt(it.getColumnIndex("is_cloud_synced"))
                            isDirtyForCloud =
                                it.getInt(it.getColumnIndex("is_dirty_for_cloud"))
                        }

                        if (phoneAppVersion > 1250100000) {
                            iconindex =
                                it.getInt(it.getColumnIndex("icon_index"))
                            // Only a stored 1 means pinned.
                            pin = it.getInt(it.getColumnIndex("pin")) == 1
                        }

                        spaces.add(
                            SpaceV116(
                                id = id,
                                spaceId = spaceId!!,
                                groupId = groupId,
                                type = type,
                                name = name,
                                color = color,
                                visible = visible,
                                contentsUpdateTime = contentUpdateTime,
                                isOwnedByMe = isOwnedByMe,
                                membersCount = membersCount,
                                status = status,
                                extraInfo = extra_info,
                                modifiedTime = serverModTime,
                                index = orderIndex,
                                categoryColor = categoryColor,
                                isDeletedForCloud = isDeletedForCloud,
                                isCloudSynced = isCloudSynced,
                                isDirtyForCloud = isDirtyForCloud,
                                iconIndex = iconindex,
                                pin = pin,
                            )
                        )
                    }
                }

                // Kind 4 tells the collector to call addSpace with items as the target, so spaces
                // are appended in cursor order.
                val collector = DaoItemCollector(
                    kind = 4,
                    items = items,
                )
                spaces.stream()
                    .forEach { collector(it) }
                return items
            }
        }
    }
}
