/*
 * A Room entity for the "text" table, with a foreign key that ties each row to a parent Reminder
 * through reminder_uuid. Deleting that reminder cascades and removes its rows, and the index on
 * reminder_uuid serves that lookup. Each field uses the same name for its Gson key and its Room
 * column.
 */
package com.samsung.android.companionapps.reminder.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import com.google.gson.annotations.SerializedName

@Entity(tableName = Text.TABLE_NAME,
        foreignKeys = [ForeignKey(entity = Reminder::class,
                                  parentColumns = ["uuid"],
                                  childColumns = ["reminder_uuid"],
                                  onDelete = ForeignKey.CASCADE)],
        indices = [Index("reminder_uuid")])
class Text(reminderUuid: String,
           @SerializedName("contentsType")
           @ColumnInfo(name = "contentsType") @JvmField var contentsType: ContentsType,
           @SerializedName("contentsTypeV2")
           @ColumnInfo(name = "contentsTypeV2") var contentsTypeV2: Int,
           @SerializedName("text")
           @ColumnInfo(name = "text") @JvmField var text: String,
           @SerializedName("isChecked")
           @ColumnInfo(name = "isChecked") @JvmField var isChecked: Boolean,
           @SerializedName("extra_info")
           @ColumnInfo(name = "extra_info") var extraInfo: String? = null) : BaseId(reminderUuid), Columns.Text {
    companion object {
        const val TABLE_NAME = "text"
    }

    /**
     * When TextTypeConverter stores these values, each entry becomes its ordinal. Reordering or
     * inserting entries would change what the numbers already stored decode to.
     */
    enum class ContentsType { NOT_SET, TEXT, CHECK, UTTERANCE, TITLE }
}
