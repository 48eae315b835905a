/*
 * Maps a watch message path to the handler that processes it, returning a new handler instance on
 * every call.
 */
package com.samsung.android.companionapps.calendar.messagehandler

object MessageHandlerFactory {

    fun getMessageHandler(
        messageEventPath: String,
    ): MessageHandler {
        // Matching is exact string equality, so branch order does not matter:
        // "/w_calendar/request_launch_calendar" never catches
        // "/w_calendar/request_launch_calendar_edit". Any other path, including one with a
        // trailing slash or different case such as "/w_calendar/Request_sync", gets EmptyHandler
        // and is ignored.
        return when (messageEventPath) {
            "/w_calendar/dismiss_snooze_alert" -> DismissSnoozeAlertHandler()
            "/w_calendar/request_launch_email" -> RequestLaunchEmailHandler()
            "/w_calendar/request_launch_url" -> RequestLaunchUrlHandler()
            "/w_calendar/request_holiday_sync" -> RequestHolidaySyncHandler()
            "/w_calendar/request_sync" -> RequestSyncHandler()
            "/w_calendar/request_launch_calendar_edit" -> RequestLaunchCalendarEditHandler()
            "/w_calendar/request_launch_calendar_main" -> RequestLaunchCalendarMainHandler()
            "/w_calendar/request_launch_calendar" -> RequestLaunchCalendarDetailHandler()
            "/w_calendar/request_launch_china_map" -> RequestLaunchChinaMapHandler()
            "/w_calendar/response_group_invitation" -> ResponseGroupInvitationHandler()
            "/w_calendar/dismiss_group_notification" -> DismissGroupNotificationHandler()
            "/w_calendar/response_wearable_manager_version" -> ResponseWearableManagerVersionHandler()
            else -> EmptyHandler()
        }
    }
}
