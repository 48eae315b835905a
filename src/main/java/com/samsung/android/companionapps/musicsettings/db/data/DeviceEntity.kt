/*
 * Room row pairing a bt string with a node string, plus spare columns defaulting to zero or empty.
 */
package com.samsung.android.companionapps.musicsettings.db.data

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * bt alone is the key: one row per bt.
 */
@Entity(tableName = "DeviceTable", primaryKeys = ["bt"])
data class DeviceEntity(
    @ColumnInfo val bt: String,
    @ColumnInfo val node: String,
    @ColumnInfo var reservedLong0: Long = 0,
    @ColumnInfo var reservedLong1: Long = 0,
    @ColumnInfo var reservedLong2: Long = 0,
    @ColumnInfo var reservedString0: String = "",
    @ColumnInfo var reservedString1: String = "",
    @ColumnInfo var reservedString2: String = "",
)
