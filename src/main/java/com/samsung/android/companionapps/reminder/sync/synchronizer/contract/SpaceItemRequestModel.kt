/*
 * Describes space category changes as JSON: categories to add, String entries to delete, three
 * Boolean flags and a sync time, each keyed through @SerializedName.
 */
package com.samsung.android.companionapps.reminder.sync.synchronizer.contract

import com.google.gson.annotations.SerializedName
import com.samsung.android.companionapps.reminder.data.model.SpaceCategory

/**
 * Every field is nullable; addSpaceList is a read-only List while deleteSpaceList is mutable, and
 * the add and delete keys match those used by ReminderItemRequestModelV2.
 */
data class SpaceItemRequestModel(
    @SerializedName("changed")
    var changed: Boolean?,
    @SerializedName("get_all_space")
    var getAllSpace: Boolean?,
    @SerializedName("is_all_space")
    var isAllSpace: Boolean?,
    @SerializedName("add_item_list")
    var addSpaceList: List<SpaceCategory>?,
    @SerializedName("delete_item_list")
    var deleteSpaceList: MutableList<String>?,
    @SerializedName("sync_time")
    var syncTime: Long?,
)
