/*
 * Message identifiers written into the envelope's msgId field. The builders shown use the intent
 * notification, feature exchange, phone status, privacy info and only-show-on-watch request names.
 * A value changed here changes what is sent, so both ends of the link must agree on every string.
 */
package com.samsung.android.companionservice.notificationbridge.datalayer

object MessageConstants {
    const val MOBILE_SEND_INTENT_NOTIFICATION = "mobile_send_intent_notification"
    const val ADD_REPLY_HISTORY_FROM_WATCH = "add_reply_history"
    const val MOBILE_ACTION_EXECUTE_RES = "mobile_action_execute_res"
    const val NOTIFICATION_FEATURE_EXCHANGE = "notification_feature_exchange"
    const val PHONE_STATUS_INFO = "phone_status_info"
    const val WATCH_ACTION_EXECUTE_REQ = "watch_action_execute_req"
    const val WATCH_LAUNCH_NOTIFICATION_SETTINGS = "watch_launch_notification_settings"
    const val USER_PROFILE_PRIVACY_INFO = "user_profile_privacy_info"
    const val NOTIFICATION_HISTORY_FROM_WATCH = "notification_history_from_watch"
    const val RESET_HISTORY = "reset_history"
    const val REQUEST_ONLY_SHOW_ON_WATCH_NOTIFICATION = "request_only_show_on_watch_notification"
    const val RESPONSE_ONLY_SHOW_ON_WATCH_NOTIFICATION = "response_only_show_on_watch_notification"
    const val REQUEST_MUTE_PENDING_SYNC = "request_mute_pending_sync"
}
