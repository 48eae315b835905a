/*
 * Receives watch-app events from the companion service through a binder stub. For a quick-response
 * settings event, it fetches that device's settings and hands each of the four values to the
 * fragment's UI by posting a ToggleUiUpdater or ResponseUiUpdater to the main looper.
 * Suggested-reply support and emoji responses are also written into fragment fields before their
 * post. Any other event type is only logged.
 */
package com.samsung.android.waterplugin.quickresponses.fragment

import android.os.Handler
import android.os.Looper
import com.samsung.android.companionservice.aidl.watchapps.IWatchAppsEventListenerInterface
import com.samsung.android.companionservice.aidl.watchapps.WatchAppEventInfo
import com.samsung.android.companionservice.watchapps.common.QRLog
import com.samsung.android.companionservice.watchapps.common.WatchAppsConstants
import com.samsung.android.waterplugin.CompanionServiceClient

class WatchAppsEventListener2(
    private val fragment: QuickResponsesFragment
): IWatchAppsEventListenerInterface.Stub() {

    override fun onWatchAppsEventReceived(
        eventType: Int,
        watchAppEventInfo: WatchAppEventInfo?
    ) {
        QRLog.i(
            fragment.logTag,
            "[onWatchAppsEventReceived] eventType: [$eventType]"
        )

        when (eventType) {
            WatchAppsConstants.IWatchAppsEventType.QUICK_RESPONSE_SETTINGS_RECEIVED.value -> {
                QRLog.i(
                    fragment.logTag,
                    "[onWatchAppsEventReceived] QUICK_RESPONSE_SETTINGS_RECEIVED"
                )

                // If the client returns null for this device, all four blocks below are skipped
                // and no UI update is posted.
                val quickResponseSettings =
                    CompanionServiceClient.getInstance()
                        .getQuickResponseSettings(fragment.deviceId)

                quickResponseSettings?.let { setttings ->
                    setttings.messageSuggestions.let {
                        QRLog.i(fragment.logTag, "[onWatchAppsEventReceived] messageSuggestions: [$it]")
                        // Action 0 is paired with the message-suggestion value here, and action 1
                        // with custom responses below.
                        Handler(Looper.getMainLooper()).post(ToggleUiUpdater(fragment, newState = it, action = 0))
                    }
                }
                quickResponseSettings?.let { setttings ->
                    setttings.suggestedReplySupportStatus.also {
                        // The field is written before the post, so the ResponseUiUpdater reads the
                        // new support status when it later runs on the main thread.
                        fragment.suggestedReplySupported = it
                        QRLog.i(fragment.logTag, "suggestedReplySupportStatus: ${ fragment.suggestedReplySupported }")
                        Handler(Looper.getMainLooper()).post(ResponseUiUpdater(fragment, 1))
                    }
                }

                quickResponseSettings?.let { setttings ->
                    setttings.customResponses.let {
                        QRLog.i(fragment.logTag, "[onWatchAppsEventReceived] customResponses: [$it]")
                        Handler(Looper.getMainLooper()).post(ToggleUiUpdater(fragment, it, 1))
                    }
                }

                quickResponseSettings?.let { setttings ->
                    setttings.emojiResponses.let {
                        QRLog.i(fragment.logTag, "[onWatchAppsEventReceived] emojiResponses: [$it]")
                        // Same order as above: the field is set on the callback thread first, then
                        // the posted updater reads it on the main thread.
                        fragment.emojiResponsesEnabled = it
                        Handler(Looper.getMainLooper()).post(ResponseUiUpdater(fragment, 2))

                    }
                }
            }
        }
    }
}
