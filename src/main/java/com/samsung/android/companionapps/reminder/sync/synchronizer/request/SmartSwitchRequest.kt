/*
 * Serves both smart switch names registered in RequestControl and chooses its behavior from its
 * own name. createSendData turns the name into JSON of SmartSwitchRequestModel carrying a backup
 * or restore intent action, and processRequestedData hands the received data back unchanged. The
 * reminder repository is not used.
 */
package com.samsung.android.companionapps.reminder.sync.synchronizer.request

import com.google.gson.Gson
import com.samsung.android.companionapps.reminder.data.repository.CompanionRepository
import com.samsung.android.companionapps.reminder.data.repository.ReminderRepository
import com.samsung.android.companionapps.reminder.sync.synchronizer.contract.SmartSwitchRequestModel
import com.samsung.android.companionapps.reminder.utils.Logger

class SmartSwitchRequest(name: String, companionRepository: CompanionRepository, reminderRepository: ReminderRepository?) : AbstractRequestV2(name, companionRepository, reminderRepository) {
    override fun createSendData(): CreateDataResult? {
        Logger.i(TAG, "createSendData: $name")
        // The restore name gives the restore action; the backup name and any other name give the
        // backup action.
        val sendObject = when (name) {
            "smart_switch_backup_v2" -> SmartSwitchRequestModel("com.samsung.android.intent.action.REQUEST_BACKUP_REMINDER_FOR_WATCH", null, null)
            "smart_switch_restore_v2" -> SmartSwitchRequestModel("com.samsung.android.intent.action.REQUEST_RESTORE_REMINDER_FOR_WATCH", null, null)
            else -> SmartSwitchRequestModel("com.samsung.android.intent.action.REQUEST_BACKUP_REMINDER_FOR_WATCH", null, null)
        }
        return CreateDataResult(name, Gson().toJson(sendObject))
    }

    override fun processRequestedData(nodeId: String, data: String): RequestedResult? {
        // user builds log only the length of the data
        Logger.i(TAG, "processRequestedData: $name / data: ${if (Logger.isUserBuildType) data.length else data}")
        // The data is returned as received, with both flags false.
        return RequestedResult(name, data, false, false)
    }

    companion object {
        const val TAG = "SmartSwitchRequest"
    }
}
