/*
 * Receives broadcasts and routes each one by its "subject" extra. The "action" and "notification"
 * subjects are built into request models here, the four group subjects go to GroupReminderManager,
 * and any other subject is only logged. Both local paths read intent extras, serialize a model
 * with Gson, log it outside user builds and hand it to RequestControl under the same subject
 * string. Notification payloads also carry do-not-disturb and focus-mode snapshots, taken at the
 * moment of sending.
 */
package com.samsung.android.companionapps.reminder.sync.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.samsung.android.companionapps.reminder.data.injection.Injection
import com.samsung.android.companionapps.reminder.sync.synchronizer.contract.ActionRequestModel
import com.samsung.android.companionapps.reminder.sync.synchronizer.contract.NotificationRequestModel
import com.samsung.android.companionapps.reminder.sync.synchronizer.request.RequestControl
import com.samsung.android.companionapps.reminder.utils.FocusModeUtils
import com.samsung.android.companionapps.reminder.utils.Logger
import com.samsung.android.companionapps.reminder.utils.NotificationUtils
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils

class SyncReceiver : BroadcastReceiver() {

    /**
     * Builds two boolean properties from FocusModeUtils, read fresh on every notification, so the
     * payload shows the state at send time.
     */
    private fun getFocusModeInfo(context: Context): JsonObject {
        val rtnJson = JsonObject().apply {
            addProperty(
                "is_focus_mode_on",
                FocusModeUtils.isFocusModeOn(context)
            )
            addProperty(
                "is_reminder_exception_app",
                FocusModeUtils.isReminderAddedOnExceptionAppList(context)
            )
        }
        return rtnJson
    }

    private fun sendAction(context: Context, intent: Intent) {
        val uuidListString = intent.getStringExtra("uuidList")
        // The uuidList extra holds a JSON array string that Gson parses into a list. When the
        // extra is missing, Gson is given null and returns a null list.
        val uuidList = Gson().fromJson<MutableList<String>>(
            uuidListString,
            object : TypeToken<ArrayList<String>>() {}.type
        )
        val type = intent.getStringExtra("type")
        // Missing time extras default to 0.
        val time = intent.getLongExtra("action_time", 0L)
        val data = intent.getStringExtra("data")

        // Snooze time
        val snoozeTime = intent.getLongExtra("snooze_time", 0L)

        val actionRequestModel =
            ActionRequestModel(
                uuidList = uuidList,
                type = type!!,
                actionTime = time,
                data = data,
                snoozeTime = snoozeTime
            )
        val jsonString = Gson().toJson(actionRequestModel)
        if (!Logger.isUserBuildType) Logger.i(TAG, jsonString)

        // As in GroupReminderManager, a missing remote repository ends the call silently after the
        // model has been built and logged.
        val remoteRepo = Injection.provideRemoteRepository(context) ?: return
        RequestControl.getInstance(context, Injection.provideLocalRepository(context), remoteRepo)
            .sendJsonRequest(
                null,
                "action",
                jsonString
            )
    }

    private fun sendNotification(context: Context, intent: Intent) {
        // Missing int and long extras default to 0 and missing string extras stay null. A plain
        // Gson() omits null fields, so absent strings do not appear in the JSON.
        val id = intent.getIntExtra("_id", 0)
        val uuid = intent.getStringExtra("uuid")
        val eventStatus = intent.getIntExtra("event_status", 0)
        val repeatType = intent.getIntExtra("repeat_type", 0)
        val eventType = intent.getIntExtra("event_type", 0)
        val rrule = intent.getStringExtra("rrule")
        val title = intent.getStringExtra("title")
        val notificationBody = intent.getStringExtra("notification_body")
        val notificationTime = intent.getLongExtra("notification_time", 0L)

        val snoozeTime = intent.getLongExtra("snooze_time", 0L)

        val notificationRequestModel = NotificationRequestModel(
            id = id,
            uuid = uuid,
            eventStatus = eventStatus,
            repeatType = repeatType,
            eventType = eventType,
            rRule = rrule,
            title = title,
            notificationBody = notificationBody,
            notificationTime = notificationTime,
            snoozeTime = snoozeTime,
            dndInfo = getDndInfo(context),
            focusModeInfo = getFocusModeInfo(context)
        )
        val jsonString = Gson().toJson(notificationRequestModel)
        if (!Logger.isUserBuildType) Logger.i(TAG, jsonString)

        val remoteRepo = Injection.provideRemoteRepository(context) ?: return
        RequestControl.getInstance(context, Injection.provideLocalRepository(context), remoteRepo)
            .sendJsonRequest(
                null,
                "notification",
                jsonString
            )
    }

    /**
     * Returns null unless SharedCommonUtils reports DND sync support. Otherwise it returns an
     * object with one property for each of the two reminder channels, the notification channel and
     * the ringtone channel, saying whether that channel may bypass do-not-disturb.
     */
    fun getDndInfo(context: Context): JsonObject? {
        var jsonObject: JsonObject? = null
        if (SharedCommonUtils.isSupportSyncDoNotDisturb(context)) {
            jsonObject = JsonObject()
            val channelList = NotificationUtils.getReminderNotificationChannels(context)
            // When getReminderNotificationChannels returns null, the safe call yields null and
            // addProperty stores a JSON null, so the key is still present.
            jsonObject.addProperty(
                "can_bypass_dnd_notification",
                channelList?.first {
                    it.id == "REMINDER_CHANNEL_ID_NOTIFICATION"
                }?.canBypassDnd()
            )
            jsonObject.addProperty(
                "can_bypass_dnd_ringtone",
                channelList?.first {
                    it.id == "REMINDER_CHANNEL_ID_RINGTONE"
                }?.canBypassDnd()
            )
        }
        return jsonObject
    }

    /**
     * Both parameters are nullable in this override; if either is null, the broadcast is logged
     * and ignored.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || intent == null) {
            Logger.w(TAG, "[onReceive] context or intent is null")
            return
        }

        // A missing subject extra gives null here, which matches no branch and is logged as a
        // wrong subject.
        val subject = intent.getStringExtra("subject")
        Logger.i(TAG, "[onReceive] action: ${intent.action} / subject: $subject")
        // Each subject string here is the same one its handler later passes to sendJsonRequest, so
        // the subject received is the subject sent.
        when(subject) {
            "action" -> {
                sendAction(context, intent)
            }
            "notification" -> {
                sendNotification(context, intent)
            }
            "action_group_deleted" -> {
                GroupReminderManager.sendGroupDeleted(context, intent)
            }
            "action_request_group_invitation" -> {
                GroupReminderManager.sendGroupInvitation(context, intent)
            }
            "action_member_deleted" -> {
                GroupReminderManager.sendMemberDelete(context, intent)
            }
            "action_shared_reminder" -> {
                GroupReminderManager.sendSharedReminder(context, intent)
            }
            else -> {
                Logger.w(TAG, "[onReceive] wrong subject")
            }
        }
    }

    companion object {
        /**
         * Log tag for this receiver; GroupReminderManager logs under its own TAG.
         */
        const val TAG = "SyncReceiver"
    }
}
