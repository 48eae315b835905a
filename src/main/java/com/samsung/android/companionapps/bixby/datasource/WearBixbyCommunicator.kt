/*
 * Declares the phone-to-watch messaging surface: all calls but one target a watch by nodeId, and
 * each typed getter or setter exchanges one settings, status or data object with that watch. The
 * typed setters return Unit, so their outcome is not visible in a return value. The generic send,
 * post and get calls at the end carry a raw path and arguments and report the outcome as a Boolean
 * or a string map.
 */
package com.samsung.android.companionapps.bixby.datasource

import com.samsung.android.companionapps.bixby.data.Onboarding
import com.samsung.android.companionapps.bixby.data.OnboardingFinished
import com.samsung.android.companionapps.bixby.data.WearBixbyClientInfo
import com.samsung.android.companionapps.bixby.data.auth.BixbyFamilyOrganizerConfirmResult
import com.samsung.android.companionapps.bixby.data.auth.BixbyMinorAuthorization
import com.samsung.android.companionapps.bixby.data.debug.BixbyDebugSettings
import com.samsung.android.companionapps.bixby.data.debug.BixbySummaryData
import com.samsung.android.companionapps.bixby.data.quickCommands.QuickCommands
import com.samsung.android.companionapps.bixby.data.settings.BixbyAboutPage
import com.samsung.android.companionapps.bixby.data.settings.BixbyPrivacySettings
import com.samsung.android.companionapps.bixby.data.settings.BixbySettings
import com.samsung.android.companionapps.bixby.data.settings.LanguagePackOnDevice
import com.samsung.android.companionapps.bixby.data.watch.ConnectedDeviceInfo
import com.samsung.android.companionapps.bixby.data.watch.MediaInfo
import com.samsung.android.companionapps.bixby.data.watch.WatchInfo

interface WearBixbyCommunicator {
    suspend fun isConnected(nodeId: String): Boolean
    /**
     * These three pass their result as an already formatted String rather than a typed object.
     */
    suspend fun setQCSupportedInMobile(nodeId: String, resultString: String)
    suspend fun setSALogin(nodeId: String, resultString: String)
    suspend fun setCpHandOverResult(nodeId: String, resultString: String)
    suspend fun setDowngradeAllAgreedTnCs(nodeId: String, enable: Boolean)
    /**
     * Read side of setDowngradeAllAgreedTnCs; both carry the flag as a plain Boolean per node.
     */
    suspend fun getDowngradeAllAgreedTnCs(nodeId: String): Boolean

    suspend fun setMediaInfo(nodeId: String, mediaInfo: MediaInfo)

    /**
     * Settings and privacy settings each have a get and set pair over the same type, so an edit
     * can read, change and write back one object.
     */
    suspend fun getSettings(nodeId: String): BixbySettings
    suspend fun setSettings(nodeId: String, settings: BixbySettings)
    suspend fun getPrivacySettings(nodeId: String): BixbyPrivacySettings
    suspend fun setPrivacySettings(nodeId: String, settings: BixbyPrivacySettings)
    suspend fun getAboutPage(nodeId: String): BixbyAboutPage
    /**
     * Onboarding uses three calls: two reads of different types and setOnboardingRequired, which
     * takes nothing but the node.
     */
    suspend fun getOnboarding(nodeId: String): Onboarding
    suspend fun getOnboardingFinished(nodeId: String): OnboardingFinished
    suspend fun setOnboardingRequired(nodeId: String)
    suspend fun getDebugSettings(nodeId: String): BixbyDebugSettings
    suspend fun getSummaryData(nodeId: String): BixbySummaryData
    suspend fun setDebugSettings(nodeId: String, settings: BixbyDebugSettings)
    suspend fun setWatchInfo(nodeId: String, watchInfo: WatchInfo)
    suspend fun setFamilyOrganizerConfirm(nodeId: String, result: BixbyFamilyOrganizerConfirmResult)
    suspend fun setGalaxyStoreRunOnWatch(nodeId: String, languagePackOnDevice: LanguagePackOnDevice)
    /**
     * Returns a non-null WearBixbyClientInfo, unlike BixbyDataStore.getWearBixbyClientInfo, which
     * is nullable.
     */
    suspend fun getWearBixbyClientInfo(nodeId: String): WearBixbyClientInfo
    suspend fun getWatchCurrentStatus(nodeId: String): Boolean
    suspend fun setQuickCommandsRunOnWatch(nodeId: String, quickCommands: QuickCommands)
    suspend fun setQuickCommandsSyncRequired(nodeId: String)
    suspend fun setHandOverResult(nodeId: String, result: Int)
    suspend fun getUnlinkDeviceStatus(nodeId: String): Boolean
    suspend fun setMinorAuthorizationResult(nodeId: String, authorization: BixbyMinorAuthorization)
    /**
     * The only nullable result in this interface.
     */
    suspend fun getAuthCode(nodeId: String): String?
    suspend fun setConnectedDeviceInfo(nodeId: String, connectedDeviceInfo: ConnectedDeviceInfo)
    /**
     * Paired with setWatchInfo; WatchInfo carries the watch id, alias name and Bluetooth address.
     */
    suspend fun getWatchInfo(nodeId: String): WatchInfo
    /**
     * Sends any object to a path on one node and returns a Boolean; the typed setters above take
     * their own types instead.
     */
    suspend fun send(nodeId: String, path: String, arg: Any): Boolean
    /**
     * Takes no nodeId, unlike the other calls.
     */
    suspend fun post(path: String, argMap: Map<String, String>): Boolean
    /**
     * An empty map comes back when the request fails.
     */
    suspend fun get(nodeId: String, path: String, argMap: Map<String, String>): Map<String, String>
}
