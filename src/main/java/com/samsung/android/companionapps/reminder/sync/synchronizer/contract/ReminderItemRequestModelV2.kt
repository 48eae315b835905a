package com.samsung.android.companionapps.reminder.sync.synchronizer.contract

import com.google.gson.annotations.SerializedName
import com.samsung.android.companionapps.reminder.data.model.Reminder

/**
 * @param addReminderList := 추가할 Reminder를 담은 리스트
 * @param updateReminderList := 변경된 Reminder를 담은 리스트
 * @param deleteReminderList := 삭제할 Reminder의 ID를 담은 리스트
 * @param completedItemCount := completed가 체크된 reminder의 개수
 * @param syncTime := 마지막 동기화 시간
 */
data class ReminderItemRequestModelV2(
    @SerializedName("add_item_list")
    var addReminderList: MutableList<Reminder>?,
    @SerializedName("update_item_list")
    var updateReminderList: MutableList<Reminder>?,
    @SerializedName("delete_item_list")
    var deleteReminderList: MutableList<String>?,
    @SerializedName("completed_item_count")
    var completedItemCount: Int,
    @SerializedName("sync_time")
    var syncTime: Long,
)
