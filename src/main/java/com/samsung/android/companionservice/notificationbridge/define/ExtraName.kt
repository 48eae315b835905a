/*
 * Names the intent extra keys that carry a notification's package, tag and id, plus the
 * active-notification list and the dismissal id.
 */
package com.samsung.android.companionservice.notificationbridge.define

object ExtraName {
    const val EXTRA_PACKAGE_NAME                     = "packageName"
    const val EXTRA_NOTIFICATION_TAG                 = "Tag"
    const val EXTRA_NOTIFICATION_ID                  = "Id"
    // For ActiveNotifications
    const val EXTRA_ACTIVE_NOTIFICATIONS             = "activeNotifications"
    const val EXTRA_DISMISSAL_ID                     = "dismissalId"
}
