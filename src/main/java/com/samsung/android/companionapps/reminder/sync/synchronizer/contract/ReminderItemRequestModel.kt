/*
 * Batches reminder changes for one exchange: added and updated Reminder lists, deleted entries as
 * strings, an optional completed count and a required sync time.
 */
package com.samsung.android.companionapps.reminder.sync.synchronizer.contract

import com.google.gson.annotations.SerializedName
import com.samsung.android.companionapps.reminder.data.model.Reminder

/**
 * As a data class, copy and equals cover all five fields.
 */
data class ReminderItemRequestModel(
    @SerializedName("add_item_list")
    var addReminderList: MutableList<Reminder>?,
    @SerializedName("update_item_list")
    var updateReminderList: MutableList<Reminder>?,
    @SerializedName("delete_item_list")
    var deleteReminderList: MutableList<String>?,
    @SerializedName("completed_item_count")
    var completedItemCount: Int?,
    @SerializedName("sync_time")
    var syncTime: Long
)
