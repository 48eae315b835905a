/*
 * Turns group-related broadcasts into JSON sync requests. Each public send method copies intent
 * extras into a GroupRequestModel, serializes it with Gson and logs the JSON outside user builds.
 * It then passes the JSON to performSyncGroup under a subject string identical to the one
 * SyncReceiver matched to call it. performSyncGroup is the single path out to RequestControl, and
 * the object keeps no state between calls.
 */
package com.samsung.android.companionapps.reminder.sync.receiver

import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import com.samsung.android.companionapps.reminder.data.injection.Injection
import com.samsung.android.companionapps.reminder.sync.synchronizer.contract.GroupRequestModel
import com.samsung.android.companionapps.reminder.sync.synchronizer.request.RequestControl
import com.samsung.android.companionapps.reminder.utils.Logger

object GroupReminderManager {

    const val TAG = "GroupReminderManager"

    /**
     * If Injection provides no remote repository, nothing is sent and the caller is not told.
     * Otherwise RequestControl is obtained through getInstance with the local and remote
     * repositories and is given the subject and JSON, with null as the first argument.
     */
    private fun performSyncGroup(context: Context, subject: String, data: String) {
        val remoteRepo = Injection.provideRemoteRepository(context) ?: return
        RequestControl.getInstance(context, Injection.provideLocalRepository(context), remoteRepo)
            .sendJsonRequest(null, subject, data)
    }

    fun sendGroupDeleted(context: Context, intent: Intent) {
        val groupRequestModel = GroupRequestModel().apply {
            // Missing text extras become empty strings, so these fields reach the JSON as strings
            // instead of being left out as nulls.
            groupId = intent.getStringExtra("group_id") ?: ""
            groupName = intent.getStringExtra("group_name") ?: ""
            requesterName = intent.getStringExtra("group_requester_name") ?: ""
        }

        val data = Gson().toJson(groupRequestModel)
        if (!Logger.isUserBuildType) Logger.i(TAG, data)

        performSyncGroup(context, "action_group_deleted", data)
    }

    /**
     * Reads the same three extras as sendGroupDeleted and differs only in the subject it sends.
     */
    fun sendGroupInvitation(context: Context, intent: Intent) {
        val groupRequestModel = GroupRequestModel().apply {
            groupId = intent.getStringExtra("group_id") ?: ""
            groupName = intent.getStringExtra("group_name") ?: ""
            requesterName = intent.getStringExtra("group_requester_name") ?: ""
        }

        val data = Gson().toJson(groupRequestModel)
        if (!Logger.isUserBuildType) Logger.i(TAG, data)

        performSyncGroup(context, "action_request_group_invitation", data)
    }

    fun sendMemberDelete(context: Context, intent: Intent) {
        val groupRequestModel = GroupRequestModel().apply {
            groupId = intent.getStringExtra("group_id") ?: ""
            groupName = intent.getStringExtra("group_name") ?: ""
            requesterName = intent.getStringExtra("group_requester_name") ?: ""
            // Member removal also carries the removed member's name and an isMine flag, which is
            // false when its extra is absent.
            memberName = intent.getStringExtra("group_member_name") ?: ""
            isMine = intent.getBooleanExtra("group_is_mine", false)
        }

        val data = Gson().toJson(groupRequestModel)
        if (!Logger.isUserBuildType) Logger.i(TAG, data)

        performSyncGroup(context, "action_member_deleted", data)
    }

    fun sendSharedReminder(context: Context, intent: Intent) {
        // Shared reminders read their own group_reminder_ extras and fill type, title and uuid
        // instead of groupId.
        val model = GroupRequestModel().apply {
            // Default type used when the extra is missing
            type = intent.getIntExtra(
                "group_reminder_type",
                2147483642
            )
            requesterName = intent.getStringExtra("group_reminder_user_name") ?: ""
            groupName = intent.getStringExtra("group_reminder_group_name") ?: ""
            title = intent.getStringExtra("group_reminder_title") ?: ""
            uuid = intent.getStringExtra("group_reminder_uuid") ?: ""
        }

        val data = Gson().toJson(model)
        if (!Logger.isUserBuildType) Logger.i(TAG, data)

        performSyncGroup(context, "action_shared_reminder", data)
    }
}
