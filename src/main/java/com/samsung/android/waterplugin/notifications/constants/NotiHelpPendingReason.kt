package com.samsung.android.waterplugin.notifications.constants

enum class NotiHelpPendingReason {
    /**
     * INVALID has ordinal 0 and means no pending reason.
     */
    INVALID,
    NOTI_NOT_SENT_WHILE_USING_PHONE,
    APP_NOTI_BLOCKED_ON_WATCH,//App notification is blocked on watch
    NOTI_SILENT_AS_WATCH_IS_MUTED,
    NOTI_MUTED_BY_DND,//Watch is in DND mode
    NOTI_MUTED_ON_PHONE,
}
