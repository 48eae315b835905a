/*
 * Provides the V2 sync-operation exchange, which makes no sync decisions of its own.
 * createSendData serializes a SyncOperationRequestModelV2 with both flags true under this
 * request's name. processReceivedData accepts incoming data without parsing it and reports a
 * ProcessResult with both flags true.
 */
package com.samsung.android.companionapps.reminder.sync.synchronizer.request

import com.google.gson.Gson
import com.samsung.android.companionapps.reminder.data.repository.CompanionRepository
import com.samsung.android.companionapps.reminder.data.repository.ReminderRepository
import com.samsung.android.companionapps.reminder.sync.synchronizer.contract.SyncOperationRequestModelV2
import com.samsung.android.companionapps.reminder.utils.Logger

class SyncOperationRequestV2(name: String, companionRepository: CompanionRepository, reminderRepository: ReminderRepository?) : AbstractRequestV2(
    name, companionRepository, reminderRepository
) {
    companion object {
        const val TAG = "SyncOperationRequestV2"
    }

    override fun createSendData(): CreateDataResult {
        Logger.i(TAG, "createSendData")
        val model = SyncOperationRequestModelV2(true, true)
        return CreateDataResult(name, Gson().toJson(model))

    }

    override fun processReceivedData(nodeId: String, data: String): ProcessResult {
        Logger.i(TAG, "processReceivedData")
        // Neither nodeId nor data is inspected, so malformed input gets the same result as valid
        // input.
        return ProcessResult(true, true)

    }
}
