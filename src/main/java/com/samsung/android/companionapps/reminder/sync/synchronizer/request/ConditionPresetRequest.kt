/*
 * Builds the condition-preset payload for sending and acknowledges incoming data under the same
 * request name. createSendData reads the presets from the companion repository, wraps them in
 * ConditionPresetRequestModel and serializes that with Gson under name.
 */
package com.samsung.android.companionapps.reminder.sync.synchronizer.request

import com.google.gson.Gson
import com.samsung.android.companionapps.reminder.data.repository.CompanionRepository
import com.samsung.android.companionapps.reminder.data.repository.ReminderRepository
import com.samsung.android.companionapps.reminder.sync.synchronizer.contract.ConditionPresetRequestModel
import com.samsung.android.companionapps.reminder.utils.Logger

class ConditionPresetRequest(
    name: String,
    companionRepository: CompanionRepository,
    reminderRepository: ReminderRepository?
) : AbstractRequestV2(name, companionRepository, reminderRepository) {

    companion object {
        const val TAG = "ConditionPresetRequest"
    }

    override fun createSendData(): CreateDataResult {
        Logger.i(TAG, "createSendData: $name")
        val requestModel = ConditionPresetRequestModel(companionRepository.getConditionPresets())
        return CreateDataResult(name, Gson().toJson(requestModel))
    }

    override fun processReceivedData(nodeId: String, data: String): ProcessResult {
        Logger.i(TAG, "[processReceivedData] Set requestSync to true")
        // nodeId and data are not read; both flags are always true, which the log describes as
        // setting requestSync.
        return ProcessResult(true, true)
    }
}
