/*
 * Converts between broadcast intents and GroupCalendarMessage objects in two directions. The send
 * methods copy intent extras into a new message, give it a path-like type, and send it with
 * MessageSender.sendNotificationMessage. The two methods that take a GroupCalendarMessage do the
 * reverse: they copy its fields into an intent broadcast to a single calendar package behind a
 * permission. The object holds no state, and each call creates its own MessageSender.
 */
package com.samsung.android.companionapps.calendar

import android.content.Context
import android.content.Intent
import com.samsung.android.companionapps.calendar.common.CLogger
import com.samsung.android.companionapps.calendar.common.message.GroupCalendarMessage
import com.samsung.android.companionapps.calendar.common.message.MessageSender

object GroupCalendarManager {

    private const val TAG = "GroupInvitationManager"

    /**
     * Copies the group id, name and requester name from the intent. A missing extra becomes ""
     * rather than null, so the message always carries non-null strings.
     */
    fun sendRequestGroupInvitation(context: Context, intent: Intent) {
        val container = GroupCalendarMessage()
        // This type path tells the receiving side which kind of group message this is. Each method
        // in this object sets a different one.
        container.type = "/c_calendar/request_group_invitation"
        container.groupId = intent.getStringExtra("group_id") ?: ""
        container.groupName = intent.getStringExtra("group_name") ?: ""
        container.requesterName = intent.getStringExtra("group_requester_name") ?: ""

        val sender = MessageSender(context)
        // The first callback argument is ignored. The send result is only logged, with no retry or
        // error handling.
        sender.sendNotificationMessage(container) { _, result ->
            CLogger.i(TAG, "Send invitation message : $result")
        }
    }

    /**
     * Only the group id is copied. The message's other fields keep whatever defaults
     * GroupCalendarMessage gives them.
     */
    fun sendDismissGroupNotificationToWatch(context: Context, intent: Intent) {
        val container = GroupCalendarMessage()
        container.type = "/c_calendar/dismiss_group_notification"
        container.groupId = intent.getStringExtra("group_id") ?: ""

        val sender = MessageSender(context)
        sender.sendNotificationMessage(container) { _, result ->
            CLogger.i(TAG, "Send invitation message : $result")
        }
    }

    /**
     * Reads the same three extras as the invitation request and differs from it only in the type
     * path.
     */
    fun sendGroupDeleted(context: Context, intent: Intent) {
        val container = GroupCalendarMessage()
        container.type = "/c_calendar/group_deleted"
        container.groupId = intent.getStringExtra("group_id") ?: ""
        container.groupName = intent.getStringExtra("group_name") ?: ""
        container.requesterName = intent.getStringExtra("group_requester_name") ?: ""

        val sender = MessageSender(context)
        sender.sendNotificationMessage(container) { _, result ->
            CLogger.i(TAG, "Send group deleted message : $result")
        }
    }

    /**
     * Also copies the member name and the isMine flag. isMine becomes false when the intent has no
     * "group_is_mine" extra.
     */
    fun sendGroupMemberUpdates(context: Context, intent: Intent) {
        val container = GroupCalendarMessage()
        container.type = "/c_calendar/group_member_updates"
        container.groupId = intent.getStringExtra("group_id") ?: ""
        container.groupName = intent.getStringExtra("group_name") ?: ""
        container.requesterName = intent.getStringExtra("group_requester_name") ?: ""
        container.memberName = intent.getStringExtra("group_member_name") ?: ""
        container.isMine = intent.getBooleanExtra("group_is_mine", false)

        val sender = MessageSender(context)
        sender.sendNotificationMessage(container) { _, result ->
            CLogger.i(TAG, "Send group member updates message : $result")
        }
    }

    /**
     * Runs in the reverse direction, turning a received message into a broadcast. setPackage
     * restricts delivery to that one package, and the permission argument lets only receivers
     * holding that permission get it.
     */
    fun sendDismissGroupNotificationToPhone(context: Context, container: GroupCalendarMessage) {
        val intent = Intent()
        intent.action = "com.samsung.android.calendar.ACTION_DISMISS_GROUP_NOTIFICATION_FROM_WATCH"
        intent.setPackage("com.samsung.android.calendar")
        intent.putExtra("group_id", container.groupId)
        context.sendBroadcast(intent, "com.sec.android.app.calendar.permission.READ_CALENDAR_SETTINGS")
        CLogger.i(TAG, "Send GroupInvitation response to ExampleAgenda")
    }

    /**
     * Forwards the group id, name and response from the message as intent extras.
     */
    fun sendResponseGroupInvitation(context: Context, container: GroupCalendarMessage) {
        val intent = Intent()
        intent.action =  "com.samsung.android.calendar.ACTION_RESPONSE_GROUP_INVITATION"
        intent.setPackage("com.samsung.android.calendar")
        intent.putExtra("group_id", container.groupId)
        intent.putExtra("group_name", container.groupName)
        intent.putExtra("group_invitation_response", container.response)
        context.sendBroadcast(intent, "com.sec.android.app.calendar.permission.READ_CALENDAR_SETTINGS")
        CLogger.i(TAG, "Send GroupInvitation response to ExampleAgenda")
    }

    /**
     * Passes the sync data on as one opaque string without parsing it. A missing extra becomes "".
     */
    fun sendEventSyncCompletedToPhone(context: Context, intent: Intent) {
        val message = GroupCalendarMessage()
        message.type = "/c_calendar/events_sync_completed"
        message.eventsSyncData = intent.getStringExtra("key_events_sync_data") ?: ""

        val sender = MessageSender(context)
        sender.sendNotificationMessage(message) { _, result ->
            CLogger.i(TAG, "Send event synced message : $result")
        }
    }
}
