package com.samsung.android.companionapps.reminder.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

import kotlin.jvm.Transient

@Entity
abstract class BaseId (
    @SerializedName("reminder_uuid")
    @ColumnInfo(name = "reminder_uuid")
    @JvmField
    var reminderUuid: String)
    : Columns.BaseId {

    /**
     * Transient keeps Gson from reading or writing _id, and the default 0 tells Room to assign a
     * new key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @SerializedName("_id")
    @ColumnInfo(name = "_id")
    @Transient
    @JvmField
    var id: Long = 0

}
