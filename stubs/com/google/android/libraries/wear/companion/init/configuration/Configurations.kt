// Stand-in for the wear companion SDK (com.google.android.libraries.wear.companion, not served by
// any registry): what an app hands the SDK when it starts it; CompanionSdk keeps it.
package com.google.android.libraries.wear.companion.init.configuration

import android.app.Application
import com.google.android.libraries.wear.companion.notification.handler.NotificationHandler
import java.util.UUID

/** The proxy service the watch reaches the phone's network through. */
class ProxyConfiguration(val serviceUuid: UUID)

/** The handler that the SDK's notification listener reports posted notifications to. */
class NotificationConfiguration(val notificationHandler: NotificationHandler)

class ContactSyncConfiguration(val isEnabled: Boolean)

class CallBridgingConfiguration(val isEnabled: Boolean)

class MemoryOptimizationConfiguration(val isEnabled: Boolean)

class ConnectConfiguration(
    val autoConnect: Boolean,
    val allowCloudSync: Boolean,
    val allowWifi: Boolean,
)

/** Only the listed apps get media bridging's action parcels. */
class MediaBridgingConfiguration(val listenerAppsForActionParcels: Set<String>)

class SdkConfiguration(
    val application: Application,
    val proxyConfiguration: ProxyConfiguration? = null,
    val notificationConfiguration: NotificationConfiguration? = null,
    val contactSyncConfiguration: ContactSyncConfiguration? = null,
    val connectConfiguration: ConnectConfiguration? = null,
    val callBridgingConfiguration: CallBridgingConfiguration? = null,
    val memoryOptimizationConfiguration: MemoryOptimizationConfiguration? = null,
    val mediaBridgingConfiguration: MediaBridgingConfiguration? = null,
)
