/*
 * Holds one reminder record as a plain mutable class: identifiers, display fields, timestamps, and
 * per-target deletion, sync and dirty flags that callers read and overwrite directly.
 */
package com.samsung.android.companionapps.reminder.data.repository.remote.source.v116.model

class ReminderV116 @JvmOverloads constructor(
    var id: Int?,
    var uuid: String,
    var cloudUuid: String,
    var calendarUuid: String?,
    var graphUuid: String?,
    var eventType: Int,
    var itemStatus: Int,
    var itemColor: Int,
    var title: String?,
    var iconImage: ByteArray? = null,
    var createdTime: Long,
    var modifiedTime: Long,
    var mainImageName: String?,
    var mainImageType: Int,
    var isDeletedForGear: Int? = 0,
    var isGearSynced: Int? = 0,
    var dirtyForGear: Int? = 0,
    var isDeletedForCloud: Int = 0,
    var isCloudSynced: Int = 0,
    var dirtyForCloud: Int = 1,
    var isDeletedForGraph: Int? = 0,
    var isGraphSynced: Int? = 0,
    var dirtyForGraph: Int? = 0,
    var cloudSyncedAccount: String?,
    var groupId: String?,
    var dirtyForGroupShare: Int = 1,
    var isDeletedForGroupShare: Int = 0,
    var spaceId: String?,
    var groupType: Int,
    var completedTime: Long,
    var favorite: Int,
    var weight: Long = 0L
)
