/*
 * Room entity for one recovery record with device address, type and time, plus an id that Room
 * generates when the value is still 0 at insert.
 */
package com.samsung.android.companionservice.connection.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "recovery_table")
data class RecoveryTable(
    @ColumnInfo(name = "address") val address: String?,
    @ColumnInfo(name = "type") val type: String?,
    @ColumnInfo(name = "time") val time: Long,
) {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    override fun toString(): String {
        return "$id $address $type $time"
    }
}
