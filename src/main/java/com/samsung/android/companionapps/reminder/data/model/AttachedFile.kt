/*
 * Room entity and Gson model for a file attached to a reminder, stored in the attached_file table
 * and linked to its reminder by reminder_uuid.
 */
package com.samsung.android.companionapps.reminder.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

import com.google.gson.annotations.SerializedName

/**
 * Deleting a Reminder row cascades to its attached files, and the index on reminder_uuid lets
 * lookups and cascades by reminder use an index instead of scanning the table.
 */
@Entity(
    tableName = AttachedFile.TABLE_NAME,
    foreignKeys = [
        ForeignKey(
            entity = Reminder::class,
            parentColumns = ["uuid"],
            childColumns = ["reminder_uuid"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [
        Index(value = ["reminder_uuid"])
    ]
)
class AttachedFile (
    reminderUuid: String,
    @SerializedName("original_image_path")
    @ColumnInfo(name = "original_image_path")
    @JvmField var fileName: String,
    @SerializedName("local_position")
    @ColumnInfo(name = "local_position")
    @JvmField var localPosition: Int = 8,
    @SerializedName("image_base64")
    @ColumnInfo(name = "image_base64")
    @JvmField var imageBase64: String? = null
) : BaseId(reminderUuid), Columns.CardData {

    companion object {
        const val TABLE_NAME = "attached_file"
    }
}
