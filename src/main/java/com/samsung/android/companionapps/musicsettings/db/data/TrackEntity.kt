/*
 * Defines the Room row stored in TrackTable for one track, holding its titles, file location,
 * favourite flag, timing and play-count statistics, plus six general-purpose reserved columns.
 */
package com.samsung.android.companionapps.musicsettings.db.data

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * The key is the pair of device and id, so two rows may share an id only when their device
 * differs.
 */
@Entity(tableName = "TrackTable", primaryKeys = ["device", "id"])
data class TrackEntity(
    @ColumnInfo val device: String,
    @ColumnInfo val id: String,
    @ColumnInfo val title: String = "",
    @ColumnInfo val subtitle: String = "",
    @ColumnInfo val relativePath: String,
    @ColumnInfo val displayName: String,
    @ColumnInfo val isFav: Boolean = false,
    @ColumnInfo val addedTime: Long = 0,
    @ColumnInfo val lastPlayedTime: Long = 0,
    @ColumnInfo val playCount: Int = 0,
    @ColumnInfo var reservedLong0: Long = 0,
    @ColumnInfo var reservedLong1: Long = 0,
    @ColumnInfo var reservedLong2: Long = 0,
    @ColumnInfo var reservedString0: String = "",
    @ColumnInfo var reservedString1: String = "",
    @ColumnInfo var reservedString2: String = ""
)
