// Stand-in for the wear companion SDK (com.google.android.libraries.wear.companion, not served by
// any registry): what the SDK knows of a posted notification besides its content.
package com.google.android.libraries.wear.companion.notification.handler

class NotificationMetadata(private val allowedByBridgeMode: Boolean) {
    fun isAllowedByBridgeMode(): Boolean = allowedByBridgeMode
}
