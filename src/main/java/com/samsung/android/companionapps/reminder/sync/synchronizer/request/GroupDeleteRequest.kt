/*
 * Wraps an outgoing group-deleted payload into a single send result tagged "action_group_deleted",
 * with the data unchanged.
 */
package com.samsung.android.companionapps.reminder.sync.synchronizer.request

import com.samsung.android.companionapps.reminder.data.repository.CompanionRepository
import com.samsung.android.companionapps.reminder.data.repository.ReminderRepository
import com.samsung.android.companionapps.reminder.utils.Logger

class GroupDeleteRequest(
    name: String,
    companionRepository: CompanionRepository,
    reminderRepository: ReminderRepository?
) : AbstractRequest(name, companionRepository, reminderRepository) {

    override fun sendRequestJson(nodeIdList: List<String>?, data: String): MutableList<RequestResult>? {
        Logger.i(NotificationRequest.TAG, "[sendRequestJson] nodeIdList: $nodeIdList")
        // The node slot is null rather than nodeIdList, so the result names no target; the log
        // line uses NotificationRequest's tag.
        return listOf(RequestResult(
            2,
            null,
            "action_group_deleted",
            data)).toMutableList()
    }
}
