/*
 * Room entity and Gson model for a typed card attached to a reminder, stored in card_data with one
 * row per card and deleted along with its reminder through the cascading foreign key on
 * reminder_uuid.
 */
package com.samsung.android.companionapps.reminder.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

import com.google.gson.annotations.SerializedName

@Entity(
    tableName = CardData.TABLE_NAME,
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
/**
 * cardType holds one of the CARD_TYPE_ constants below, data1 to data5 are untyped nullable text
 * slots, and imageBase64 defaults to null so callers may leave it out.
 */
class CardData (
    reminderUuid: String,
    @SerializedName("app_card_type")
    @ColumnInfo(name = "app_card_type")
    @JvmField
    var cardType: Int,
    @SerializedName("data1")
    @ColumnInfo(name = "data1")
    @JvmField
    var data1: String?,
    @SerializedName("data2")
    @ColumnInfo(name = "data2")
    @JvmField
    var data2: String?,
    @SerializedName("data3")
    @ColumnInfo(name = "data3")
    @JvmField
    var data3: String?,
    @SerializedName("data4")
    @ColumnInfo(name = "data4")
    @JvmField
    var data4: String?,
    @SerializedName("data5")
    @ColumnInfo(name = "data5")
    @JvmField
    var data5: String?,
    @SerializedName("image_base64")
    @ColumnInfo(name = "image_base64")
    @JvmField
    var imageBase64: String? = null
) : BaseId(reminderUuid), Columns.CardData {

    companion object {
        const val TABLE_NAME = "card_data"
        /**
         * A value of 0 marks a card whose type was never assigned, and the types 1 to 7 follow in
         * sequence.
         */
        const val CARD_TYPE_NOT_SET = 0
        const val CARD_TYPE_VIDEO = 1
        const val CARD_TYPE_ALBUM = 2
        // Message
        const val CARD_TYPE_MESSAGE = 3
        // Call
        const val CARD_TYPE_CALL = 4
        // Notes
        const val CARD_TYPE_NOTES = 5
        const val CARD_TYPE_RADIO = 6
        // Web
        const val CARD_TYPE_WEB = 7
    }
}
