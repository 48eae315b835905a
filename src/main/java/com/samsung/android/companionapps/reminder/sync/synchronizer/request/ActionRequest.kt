/*
 * Handles action messages in both directions. sendRequestJson wraps an outgoing payload into one
 * untargeted RequestResult of type "action". execute passes an incoming payload to
 * sendActionToPhoneApp, which parses it into ActionRequestModel and wakes the screen for the
 * listed types. For some types and data source versions it opens an activity and returns early.
 * Every other path, including unknown types, ends by broadcasting the raw JSON to the reminder
 * app, and execute returns null, so no reply is produced.
 */
package com.samsung.android.companionapps.reminder.sync.synchronizer.request

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.reminder.data.repository.CompanionRepository
import com.samsung.android.companionapps.reminder.data.repository.ReminderRepository
import com.samsung.android.companionapps.reminder.sync.synchronizer.contract.ActionRequestModel
import com.samsung.android.companionapps.reminder.utils.Logger
import com.samsung.android.companionapps.reminder.utils.ScreenUtils

class ActionRequest(
    name: String,
    var context: Context,
    companionRepository: CompanionRepository,
    reminderRepository: ReminderRepository?
) : AbstractRequest(name, companionRepository, reminderRepository) {

    companion object {
        const val TAG = "ActionRequest"
    }

    override fun sendRequestJson(nodeIdList: List<String>?, data: String): MutableList<RequestResult>? {
        Logger.i(TAG, "[sendRequestJson] nodeIdList: $nodeIdList")
        // The node list slot is null and data passes through unchanged; nodeIdList is only logged.
        return listOf(
            RequestResult(
                2, null, "action", data
            )
        ).toMutableList()
    }

    override fun execute(nodeId: String?, jsonString: String): MutableList<RequestResult>? {
        Logger.i(TAG, "[execute] nodeId: $nodeId")
        sendActionToPhoneApp(jsonString)
        return null
    }

    private fun sendActionToPhoneApp(jsonString: String) {
        if (!Logger.isUserBuildType) Logger.d(TAG, "[sendActionToPhoneApp] $jsonString")
        // If gsonFromJson yields anything other than an ActionRequestModel, the cast throws before
        // any screen, activity or broadcast work.
        val actionRequestModel = LogHelper.gsonFromJson(ActionRequestModel::class.java, jsonString) as ActionRequestModel
        Logger.i(TAG, "[sendActionToPhoneApp] action: " + actionRequestModel.type)
        when (actionRequestModel.type) {
            "action_show_on_phone_web" -> {
                ScreenUtils.turnOnScreenIfNeeded(context)
            }
            "action_show_on_phone" -> {
                ScreenUtils.turnOnScreenIfNeeded(context)
            }
            "action_show_on_phone_completed" -> {
                ScreenUtils.turnOnScreenIfNeeded(context)
                // Data sources without complete action support get the completed list opened directly
                val dsVersion = reminderRepository?.dataSourceVersion?:-1
                // The completed list opens directly only when all three hold: the version is at
                // most 1220201000, it lies outside the open range from 1160000000 to 1200000000,
                // and the spec version is 0 or less. A missing repository counts as -1 for both,
                // which qualifies. For example, version 1170000000 fails the middle test and falls
                // through to the broadcast.
                if(dsVersion <= 1220201000 && (dsVersion <= 1160000000 || dsVersion >= 1200000000)
                    && (reminderRepository?.dataSourceSpecVersion?:-1) <= 0) {
                    val intent = Intent("com.samsung.android.app.reminder.action.SHOW_GROUP_LIST_COMPLETED").apply {
                        // NEW_TASK lets a non-activity context start the screen; CLEAR_TASK clears
                        // the target's existing task first.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        component = ComponentName(
                            "com.samsung.android.app.reminder",
                            "com.samsung.android.app.reminder.ui.list.main.MainListActivity"
                        )
                    }
                    context.startActivity(intent)
                    // Returning here skips the WEAR_DATA_RECEIVED broadcast at the end of the
                    // method.
                    return
                } else {
                    Logger.i(TAG, "complete action support")
                }
            }
            "action_add_place_on_phone" -> {
                ScreenUtils.turnOnScreenIfNeeded(context)
                // Above 1270000000 only a log is written and control reaches the broadcast;
                // otherwise the places screen opens and the broadcast is skipped.
                if((reminderRepository?.dataSourceVersion ?: -1) > 1270000000) Logger.i(TAG, "supports preset action")
                else {
                    Logger.d(TAG, "show setting")
                    val intent = Intent().apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        action = "com.samsung.android.samsungaccount.action.OPEN_PLACES"
                        putExtra("place_action", 1)
                    }
                    context.startActivity(intent)
                    return
                }
            }
            "action_open_email" -> {
                // With no address nothing opens, but the broadcast below still goes out.
                actionRequestModel.data?.let {
                    ScreenUtils.turnOnScreenIfNeeded(context)
                    launchEmail(context, it)
                }
            }
        }
        // The explicit component limits delivery to that receiver, which gets the untouched JSON
        // rather than the parsed model.
        Intent("com.samsung.android.app.reminder.WEAR_DATA_RECEIVED").apply {
            component = ComponentName(
                "com.samsung.android.app.reminder",
                "com.samsung.android.app.reminder.gear.receiver.GearReceiver"
            )
            putExtra("subject", "action")
            putExtra("request_model_json", jsonString)
        }.let { intent ->
            context.sendBroadcast(intent)
        }
    }

    private fun launchEmail(context: Context, emailAddress: String) {
        // The URI is built from the address with the mailto scheme, so only apps handling SENDTO
        // for mailto match; startActivity throws if none does.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", emailAddress, null)).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        context.startActivity(intent)
    }
}
