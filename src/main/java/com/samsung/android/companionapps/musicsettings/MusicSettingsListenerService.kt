/*
 * Receives Wearable data layer callbacks for the app. Each override first calls the base
 * implementation, then forwards capability changes, opened channels and received messages to
 * MusicSettingsCompanion, while channel, input and output closures are only logged. The service
 * keeps no state of its own beyond a lazily created logger, so all device and capability
 * bookkeeping lives in the companion object.
 */
package com.samsung.android.companionapps.musicsettings

import com.google.android.gms.wearable.CapabilityInfo
import com.google.android.gms.wearable.ChannelClient
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.WearableListenerService
import com.samsung.android.companionapps.musicsettings.debug.Logger
import kotlin.LazyThreadSafetyMode

class MusicSettingsListenerService : WearableListenerService() {
    private val logger: Logger by lazy(mode = LazyThreadSafetyMode.NONE) { getListenerLogger() }

    companion object {
        /** The logger's initializer (ContactsCommandSupplier 27). */
        @JvmStatic
        fun getListenerLogger(): Logger = Logger().apply { tag = "ListenerService" }
    }

    override fun onCapabilityChanged(capabilityInfo: CapabilityInfo) {
        super.onCapabilityChanged(capabilityInfo)
        logger.info { "onCapabilityChanged : $capabilityInfo" }
        // The companion applies only the music setting watch capability and ignores every other
        // capability name.
        MusicSettingsCompanion.onCapabilityChanged(capabilityInfo)
    }

    override fun onChannelClosed(
        channel: ChannelClient.Channel,
        closeReason: Int,
        appSpecificErrorCode: Int
    ) {
        super.onChannelClosed(channel, closeReason, appSpecificErrorCode)
        // The closure is only logged; the companion and its manager are not told about it here.
        logger.info { "onChannelClosed : $channel , closeReason : $closeReason , appErrorCode : $appSpecificErrorCode" }
    }

    override fun onChannelOpened(channel: ChannelClient.Channel) {
        super.onChannelOpened(channel)
        // Opened channels are not logged here; the companion passes them straight to its manager.
        MusicSettingsCompanion.onChannelOpened(channel)
    }

    override fun onInputClosed(
        channel: ChannelClient.Channel, closeReason: Int,
        appSpecificErrorCode: Int
    ) {
        super.onInputClosed(channel, closeReason, appSpecificErrorCode)
        logger.info { "onInputClosed : $channel , closeReason : $closeReason , appErrorCode : $appSpecificErrorCode" }
    }

    override fun onMessageReceived(meesageEvent: MessageEvent) {
        super.onMessageReceived(meesageEvent)
        // Every received message goes to the companion unfiltered, and its manager decides how to
        // handle it.
        MusicSettingsCompanion.onMessageReceived(meesageEvent)
    }

    override fun onOutputClosed(
        channel: ChannelClient.Channel,
        closeReason: Int,
        appSpecificErrorCode: Int
    ) {
        super.onOutputClosed(channel, closeReason, appSpecificErrorCode)
        // Like the other closure callbacks, this only logs the reason codes and changes no state.
        logger.info { "onOutputClosed : $channel , closeReason : $closeReason , appErrorCode : $appSpecificErrorCode" }
    }
}
