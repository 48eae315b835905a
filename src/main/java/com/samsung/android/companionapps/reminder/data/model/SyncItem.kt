/*
 * Carries one record's sync state: its uuid, its last modification time, deleted and synced flags,
 * and updatedTime. It has no @Entity, so its column names only map it onto the columns of query
 * results.
 */
package com.samsung.android.companionapps.reminder.data.model

import androidx.room.ColumnInfo
import com.google.gson.annotations.SerializedName

data class SyncItem(
    @JvmField
    @SerializedName("uuid")
    @ColumnInfo(name = "uuid") var uuid: String,
    @JvmField
    @SerializedName("last_modified_time")
    @ColumnInfo(name = "last_modified_time") var modifiedTime: Long,
    @JvmField
    @SerializedName("is_deleted")
    @ColumnInfo(name = "is_deleted") var deleted: Boolean,
    @JvmField
    @SerializedName("is_synced")
    @ColumnInfo(name = "is_synced") var synced: Boolean,
    @JvmField
    @SerializedName("updatedTime")
    @ColumnInfo(name = "updatedTime") var updatedTime: Long
)
