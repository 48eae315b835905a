/*
 * Defines a condition preset that is stored as a Room entity in the condition_preset table and can
 * also be serialized by Gson. Each property uses the same name in @SerializedName and @ColumnInfo,
 * so JSON keys match database columns one to one. All properties are mutable and all but
 * presetType have defaults.
 */
package com.samsung.android.companionapps.reminder.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

/**
 * An id of 0 lets Room generate the primary key on insert. The index on order_index speeds
 * filtering or sorting by it, and index defaults to -1.
 */
@Entity(tableName = ConditionPreset.TABLE_NAME, indices = [Index(value = ["order_index"])])
data class ConditionPreset(
    @PrimaryKey(autoGenerate = true) @SerializedName("_id") @ColumnInfo(name = "_id") var id: Long = 0,
    @SerializedName("preset_type") @ColumnInfo(name = "preset_type") var presetType: Int,
    @SerializedName("order_index") @ColumnInfo(name = "order_index") var index: Long = -1,
    @SerializedName("time") @ColumnInfo(name = "time") var time: String? = null,
    @SerializedName("transition_type") @ColumnInfo(name = "transition_type") var transitionType: Int = 0,
    @SerializedName("latitude") @ColumnInfo(name = "latitude") var latitude: Double = 0.0,
    @SerializedName("longitude") @ColumnInfo(name = "longitude") var longitude: Double = 0.0,
    @SerializedName("address") @ColumnInfo(name = "address") var address: String? = null,
    @SerializedName("locality") @ColumnInfo(name = "locality") var locality: String? = null,
    @SerializedName("place_of_interest") @ColumnInfo(name = "place_of_interest") var placeOfInterest: String? = null,
    @SerializedName("during_option_start_time") @ColumnInfo(name = "during_option_start_time") var duringOptionStartTime: Long = 0L,
    @SerializedName("during_option_end_time") @ColumnInfo(name = "during_option_end_time") var duringOptionEndTime: Long = 0L,
    @SerializedName("radius") @ColumnInfo(name = "radius") var radius: Double = 0.0,
    @SerializedName("place_key") @ColumnInfo(name = "place_key") var placeKey: String? = null,
    @SerializedName("place_category") @ColumnInfo(name = "place_category") var placeCategory: Int = 0,
    @SerializedName("checked") @ColumnInfo(name = "checked") var isChecked: Boolean = false
) : Columns.ConditionPreset {
    companion object {
        const val TABLE_NAME = "condition_preset"
    }
}
