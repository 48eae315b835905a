/*
 * Holds one internal constant, SEND_MESSAGE_MAX_COUNT, set to 3.
 */
package com.samsung.android.companionservice.notifications.model.constants

internal object NotificationModelsConstants {
    const val SEND_MESSAGE_MAX_COUNT = 3
}
