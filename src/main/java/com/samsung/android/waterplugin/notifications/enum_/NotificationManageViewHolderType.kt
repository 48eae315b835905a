/*
 * Gives each row kind of the notification manage list its own integer, 0 through 10, held in type.
 */
package com.samsung.android.waterplugin.notifications.enum_

enum class NotificationManageViewHolderType(val type: Int) {
    PARENT_MODE(0),
    KIDS_MODE(1),
    PARENT_WATCH(2),
    PARENT_PHONE(3),
    BLOCK_ON_PHONE_MENU(4),
    HEADER_VIEW_WATCH_APP(5),
    HEADER_VIEW_PHONE_APP(6),
    SYNCING(7),
    NO_RESULT_FOUND(8),
    NO_APPS_WATCH(9),
    NO_APPS_PHONE(10)
}
