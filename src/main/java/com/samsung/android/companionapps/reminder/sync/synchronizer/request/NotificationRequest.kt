/*
 * Wraps an outgoing notification payload into a single send result tagged "notification"; its TAG
 * is also borrowed by other request classes for logging.
 */
package com.samsung.android.companionapps.reminder.sync.synchronizer.request

import com.samsung.android.companionapps.reminder.data.repository.CompanionRepository
import com.samsung.android.companionapps.reminder.data.repository.ReminderRepository
import com.samsung.android.companionapps.reminder.utils.Logger

class NotificationRequest(
    name: String,
    companionRepository: CompanionRepository,
    reminderRepository: ReminderRepository?
) : AbstractRequest(name, companionRepository, reminderRepository) {

    companion object {
        const val TAG = "NotificationRequest"
    }

    override fun sendRequestJson(nodeIdList: List<String>?, data: String): MutableList<RequestResult>? {
        Logger.i(TAG, "[sendRequestJson] nodeIdList: $nodeIdList")
        // nodeIdList is only logged; the result carries a null node list and the data exactly as
        // given.
        return listOf(
            RequestResult(
                2, null, "notification", data
            )
        ).toMutableList()
    }
}
