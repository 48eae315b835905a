/*
 * Forwards group actions received from a node to the reminder app. execute parses the JSON into
 * GroupRequestModel only to log its response field. It then broadcasts the unchanged JSON, with
 * subject "action_group", to an explicit receiver component. It returns null, so nothing is sent
 * back to the node.
 */
package com.samsung.android.companionapps.reminder.sync.synchronizer.request

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.reminder.data.repository.CompanionRepository
import com.samsung.android.companionapps.reminder.data.repository.ReminderRepository
import com.samsung.android.companionapps.reminder.sync.synchronizer.contract.GroupRequestModel
import com.samsung.android.companionapps.reminder.utils.Logger

class GroupActionRequest(
    name: String,
    var context: Context,
    companionRepository: CompanionRepository,
    reminderRepository: ReminderRepository?
) : AbstractRequest(name, companionRepository, reminderRepository) {

    companion object {
        const val TAG = "GroupActionRequest"
    }

    override fun execute(nodeId: String?, jsonString: String): MutableList<RequestResult>? {
        if (!Logger.isUserBuildType) Logger.i(TAG, "[sendGroupActionToPhoneApp] $jsonString")
        val actionRequestModel = LogHelper.gsonFromJson(GroupRequestModel::class.java, jsonString)
        // A payload that does not parse to a GroupRequestModel makes this cast throw before the
        // broadcast is sent.
        Logger.i(TAG, "[sendGroupActionToPhoneApp] response action: " + (actionRequestModel as GroupRequestModel).response)

        Intent("com.samsung.android.app.reminder.WEAR_DATA_RECEIVED").apply {
            // Naming the component makes the broadcast explicit, so only that receiver in the
            // reminder package gets it.
            component = ComponentName(
                "com.samsung.android.app.reminder",
                "com.samsung.android.app.reminder.ui.receiver.GroupActionReceiver"
            )
            putExtra("subject", "action_group")
            putExtra("request_model_json", jsonString)
        }.let { intent ->
            context.sendBroadcast(intent)
        }
        return null
    }

}
