/*
 * Declares suspend access to cached Bixby data in two groups: settings data (languages and
 * speaking styles) and per-device request data keyed by the watch device address. The two list
 * getters return Flows, so observers see later changes. The single-item getters are one-shot
 * suspend look-ups with nullable results.
 */
package com.samsung.android.companionapps.bixby.datasource

import com.samsung.android.companionapps.bixby.data.BixbyRequestParam
import com.samsung.android.companionapps.bixby.data.EndPoint
import com.samsung.android.companionapps.bixby.data.Onboarding
import com.samsung.android.companionapps.bixby.data.WearBixbyClientInfo
import com.samsung.android.companionapps.bixby.data.settings.BixbyLanguage
import com.samsung.android.companionapps.bixby.data.settings.BixbySpeakingStyles
import kotlinx.coroutines.flow.Flow

interface BixbyDataStore {
    // For Settings
    suspend fun insertLanguageList(languageList: List<BixbyLanguage>)
    suspend fun getBixbyLanguage(bixbyLanguageCode: String): BixbyLanguage?
    fun getBixbyLanguageList(): Flow<List<BixbyLanguage>?>
    fun getBixbySpeakingStyleList(): Flow<List<BixbySpeakingStyles>>
    /**
     * Picks styles by both server profile and language; getDefaultBixbySpeakingStyles below needs
     * only the language.
     */
    suspend fun getBixbySpeakingStyles(serverProfile: String, language: String): BixbySpeakingStyles?
    suspend fun getDefaultBixbySpeakingStyles(language: String): BixbySpeakingStyles?


    // For Bixby Request
    suspend fun getBixbyRequestParam(deviceAddress: String): BixbyRequestParam?
    /**
     * Like the other look-ups, null when the cache holds nothing for the device.
     */
    suspend fun getWearBixbyClientInfo(deviceAddress: String): WearBixbyClientInfo?
    suspend fun updateWearBixbyLanguageCode(deviceAddress: String, bixbyLanguageCode: String)
    suspend fun getEndPoint(deviceAddress: String): EndPoint?
    suspend fun insertWearBixbyClientInfo(clientInfo: WearBixbyClientInfo)

    /**
     * Takes the device address separately from the Onboarding value it stores for that device.
     */
    suspend fun insertOnboarding(deviceAddress: String, onboarding: Onboarding)
}
