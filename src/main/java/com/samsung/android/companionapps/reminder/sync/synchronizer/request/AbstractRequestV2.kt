/*
 * Base for sync requests in which a subclass builds outgoing data as a path and payload, handles
 * data a node pushed, and answers data a node requested. The defaults do nothing: createSendData
 * gives an empty path with null data, processReceivedData reports no success and no sync request,
 * and processRequestedData gives empty strings with both flags false.
 */
package com.samsung.android.companionapps.reminder.sync.synchronizer.request

import com.samsung.android.companionapps.reminder.data.repository.CompanionRepository
import com.samsung.android.companionapps.reminder.data.repository.ReminderRepository

abstract class AbstractRequestV2(
    var name: String,
    var companionRepository: CompanionRepository,
    var reminderRepository: ReminderRepository?
) {
    open fun createSendData(): CreateDataResult? = CreateDataResult("", null)

    open fun processReceivedData(nodeId: String, data: String): ProcessResult =
        ProcessResult(false, false)

    open fun processRequestedData(nodeId: String, data: String): RequestedResult? =
        RequestedResult("", "", false, false)

    data class CreateDataResult(val path: String, val data: String?)

    /**
     * requestSync is separate from result, so a handler can report success and still ask for a
     * sync.
     */
    data class ProcessResult(val result: Boolean, val requestSync: Boolean)

    data class RequestedResult(
        val path: String,
        val data: String,
        val needPhoneSync: Boolean,
        val hasRemainData: Boolean
    )

    companion object {
        const val MAX_ITEM_COUNT = 100
    }

}
