// Stand-in for the wear companion SDK (com.google.android.libraries.wear.companion, not served by
// any registry): what the bridge does with a posted notification: send it to the watch now, hold it
// in the queue, or drop it.
package com.google.android.libraries.wear.companion.notification.handler

enum class NotificationBridgeBehavior { SEND, QUEUE, DISCARD }
