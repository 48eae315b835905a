/*
 * Event that wraps one Android Intent in an immutable property.
 */
package com.samsung.android.companionservice.notificationbridge.event.phone

import android.content.Intent

class SendIntentNotificationEvent (
    val intent: Intent,
)
{
}
