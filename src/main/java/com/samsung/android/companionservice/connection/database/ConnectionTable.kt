/*
 * Room entity for one logged connection event, holding address, type, reason and a time that the
 * queries use for ordering and trimming.
 */
package com.samsung.android.companionservice.connection.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "connection_table")
data class ConnectionTable(
    @ColumnInfo(name = "address")   val address:String?,
    @ColumnInfo(name = "type")   val type:String?,
    @ColumnInfo(name = "reason")   val reason:String?,
    @ColumnInfo(name = "time")   val time:Long,
) {
    /**
     * Left at 0 so that Room assigns the next id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id : Long = 0

    override fun toString(): String {
        return "$id $address $type $reason $time"
    }
}
