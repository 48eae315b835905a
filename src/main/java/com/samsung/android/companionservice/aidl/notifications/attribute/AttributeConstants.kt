/*
 * Holds string keys for notification attribute settings as compile-time constants.
 */
package com.samsung.android.companionservice.aidl.notifications.attribute

object AttributeConstants {
    const val SHOW_DETAILS = "showDetails"
    const val ENHANCED_READ_NOTIFICATION_ALOUD = "enhancedReadNotificationAloud"
    const val IS_SUPPORT_NEW_READ_ALOUD = "isSupportNewReadAloud"
}
