/*
 * Room row for a track tied to a device, holding text metadata, a duration, a file location as
 * relative path plus display name, and spare columns.
 */
package com.samsung.android.companionapps.musicsettings.db.data

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * Keyed by device and id together, so one id may appear once per device.
 */
@Entity(tableName = "CurrentTrackTable", primaryKeys = ["device", "id"])
data class CurrentTrackEntity(
    @ColumnInfo val device: String,
    @ColumnInfo val id: String,
    @ColumnInfo val title: String = "",
    @ColumnInfo val subtitle: String = "",
    @ColumnInfo val album: String = "",
    @ColumnInfo val duration: Long = 0,
    @ColumnInfo val relativePath: String,
    @ColumnInfo val displayName: String,
    @ColumnInfo var reservedLong0: Long = 0,
    @ColumnInfo var reservedLong1: Long = 0,
    @ColumnInfo var reservedLong2: Long = 0,
    @ColumnInfo var reservedString0: String = "",
    @ColumnInfo var reservedString1: String = "",
    @ColumnInfo var reservedString2: String = "",
)
