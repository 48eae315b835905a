/*
 * Holds Bixby preferences in two styles: plain properties read and written directly, and Flows
 * each paired with a suspend put method. Every Flow value is a String, including flag-like entries
 * such as wakeUpChecked, so readers parse the text themselves.
 */
package com.samsung.android.companionapps.bixby.datasource

import kotlinx.coroutines.flow.Flow

interface BixbyPreferenceSource {
    /**
     * lastQcPage, isLlmBased and isMinorUser are plain vars, read and set synchronously with no
     * Flow to observe.
     */
    var lastQcPage: Int
    var isLlmBased: Boolean

    val wakeUpChecked: Flow<String>
    val wakePhraseSupported: Flow<String>
    val wakeUpPhrase: Flow<String>
    val onDevice: Flow<String>
    val deviceList: Flow<String>
    val languageCode: Flow<String>
    val latestTnCs: Flow<String>
    /**
     * A var with no put method or Flow, unlike latestTnCs beside it, so changes are not
     * observable.
     */
    var consentMethod: String
    val needRefreshLanguage: Flow<String>
    val watchBixbyVersion: Flow<String>
    val voiceResponse: Flow<String>
    val soundFeedback: Flow<String>
    val soundFeedbackSupported: Flow<String>
    val voiceStyle: Flow<String>

    val addShortcut: Flow<String>
    val addShortSupported: Flow<String>
    /**
     * Read synchronously, unlike the Flows around it; its setter putWearBixbyLanguage is likewise
     * not suspend.
     */
    val wearBixbyLanguage: String

    val clientFeatureList: Flow<String>
    val onBoardingPp: Flow<String>
    var isMinorUser: Boolean


    suspend fun putWakeUpChecked(wakeUpChecked: String)
    suspend fun putWakePhraseSupported(supported: String)
    suspend fun putWakeUpPhrase(wakeUpPhrase: String)
    suspend fun putOnDeviceChecked(onDeviceChecked: String)
    suspend fun putDeviceList(deviceList: String)
    suspend fun putLanguageCode(languageCode: String)
    suspend fun putLatestTnCs(latestTnc: String)
    suspend fun putNeedRefreshLanguage(refreshLanguage: String)
    suspend fun putWatchBixbyVersion(watchBixbyVersion: String)
    suspend fun putVoiceResponse(voiceResponse: String)
    suspend fun putSoundFeedback(soundFeedback: String)
    suspend fun putSoundFeedbackSupported(supported: String)
    suspend fun putVoiceStyle(voiceStyle: String)

    suspend fun putAddShortcut(addShortcut: String)
    suspend fun putAddShortSupported(supported: String)
    fun putWearBixbyLanguage(languageCode: String)

    suspend fun putClientFeatureList(clientFeatureList: String)
    suspend fun putOnBoardingPp(onBoardingPp: String)

}
