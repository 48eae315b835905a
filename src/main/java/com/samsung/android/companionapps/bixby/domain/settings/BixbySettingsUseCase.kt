/*
 * Keeps the watch assistant settings in step between a paired watch, a local data store and a
 * preference source. Reads mostly return preference or data-store flows, some wrapped by private
 * helpers that hand collection to functions and action classes in this package. The single-field
 * setters first send a change to the watch through the communicator, then store it in preferences,
 * mostly on the IO dispatcher. A device is found from its Bluetooth address by its node id, and
 * fetchSetting and updateCacheForPlugin store that id in a shared lateinit field that
 * sendNewSettings, getAppUpdateStatus and getUnlinkDeviceStatus read. initBixbyCompanion installs
 * providers into the companion context once a request parameter exists for the address.
 */
package com.samsung.android.companionapps.bixby.domain.settings

import com.fasterxml.jackson.databind.annotation.n_2
import com.google.android.gms.common.wrappers.a_2
import com.samsung.android.bixby.companion.BixbyCompanionContext
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.bixby.BixbyAuthSaInfoProvider
import com.samsung.android.companionapps.bixby.BixbyCompanionServiceConnection
import com.samsung.android.companionapps.bixby.BixbySaInfoProvider
import com.samsung.android.companionapps.bixby.BixbyServerApiHostUrlProvider
import com.samsung.android.companionapps.bixby.BixbyWatchContextProvider
import com.samsung.android.companionapps.bixby.BixbyWatchResetProvider
import com.samsung.android.companionapps.bixby.BixbyWatchSaWebSdkManagerProvider
import com.samsung.android.companionapps.bixby.data.Onboarding
import com.samsung.android.companionapps.bixby.data.WearBixbyClientInfo
import com.samsung.android.companionapps.bixby.data.settings.BixbyLanguage
import com.samsung.android.companionapps.bixby.data.settings.BixbyLatestTnc
import com.samsung.android.companionapps.bixby.data.settings.BixbyPrivacyPolicy
import com.samsung.android.companionapps.bixby.data.settings.BixbyPrivacySettings
import com.samsung.android.companionapps.bixby.data.settings.BixbySettings
import com.samsung.android.companionapps.bixby.data.settings.BixbySpeakingStyles
import com.samsung.android.companionapps.bixby.datasource.BixbyDataStore
import com.samsung.android.companionapps.bixby.datasource.BixbyPreferenceSource
import com.samsung.android.companionapps.bixby.datasource.CoroutineScopeProvider
import com.samsung.android.companionapps.bixby.datasource.DispatcherProvider
import com.samsung.android.companionapps.bixby.datasource.SystemService
import com.samsung.android.companionapps.bixby.datasource.WearBixbyCommunicator
import com.samsung.android.companionapps.bixby.datasource.WearBixbyDeviceManager
import com.samsung.android.companionapps.bixby.util.BLog
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.coroutineScope
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * Apart from nodeId it keeps no state of its own; the private helpers at the end pass this
 * instance to action and flow classes, which can use the four internal properties.
 */
class BixbySettingsUseCase(
    internal val dataStore: BixbyDataStore,
    private val deviceManager: WearBixbyDeviceManager,
    internal val communicator: WearBixbyCommunicator,
    internal val preference: BixbyPreferenceSource,
    private val systemService: SystemService,
    private val coroutineScopeProvider: CoroutineScopeProvider,
    private val dispatcherProvider: DispatcherProvider,
    internal val json: Json,
) {
    val globalScope: CoroutineScope = coroutineScopeProvider.globalScope
    /**
     * Node id of the watch last resolved by fetchSetting or updateCacheForPlugin. It stays
     * uninitialized until one of them finds a device, and reading it before then throws
     * UninitializedPropertyAccessException, so getAppUpdateStatus and getUnlinkDeviceStatus need
     * one of those calls first.
     */
    private lateinit var nodeId: String

    /**
     * The nodeId parameter shadows the field and only reaches BixbyAuthSaInfoProvider; the field
     * keeps whatever value it had.
     */
    internal suspend fun initBixbyCompanion(
        clientInfo: WearBixbyClientInfo,
        deviceAddress: String,
        nodeId: String,
    ) {
        BLog.i(TAG, "initBixbyCompanion()")
        BixbyCompanionContext.setSaInfoProvider(BixbySaInfoProvider(clientInfo, preference))

        // The SA info provider is set before this lookup, so it is installed even when no request
        // parameter is stored for the address; in that case the method returns here and every
        // provider set below is left untouched.
        val param = dataStore.getBixbyRequestParam(deviceAddress) ?: return

        BixbyCompanionContext.setBixbyDeviceContextProvider(
            BixbyWatchContextProvider(
                clientInfo,
                preference
            )
        )
        BixbyCompanionContext.setResetProvider(BixbyWatchResetProvider(deviceAddress))
        // The server host comes from the endPoint of the request parameter stored for this
        // address.
        BixbyCompanionContext.setServerApiBaseUrlHostProvider(
            BixbyServerApiHostUrlProvider(
                param.endPoint
            )
        )
        // These two static assignments run only after the request-parameter check succeeds.
        n_2.c_3 = BixbyAuthSaInfoProvider(
            clientInfo,
            communicator,
            nodeId,
            coroutineScopeProvider
        )
        a_2.d = BixbyWatchSaWebSdkManagerProvider()
    }

    /**
     * True whenever the user type is not exactly COMMERCIAL, including when no client info is
     * stored, because a null userType never equals the constant.
     */
    internal suspend fun isQaTesting(deviceAddress: String): Boolean {
        return getClientInfo(deviceAddress)?.userType != COMMERCIAL_USER_TYPE
    }

    internal suspend fun saveLanguageList(languageList: List<BixbyLanguage>) {
        dataStore.insertLanguageList(languageList)
    }

    /**
     * Stores the record, then copies its fields into preferences; the privacy policy, the T&C list
     * and the feature list are kept as JSON strings, which getOnBoardingPp, getLatestTnCs and
     * getClientFeatureList read back.
     */
    internal suspend fun saveOnBoarding(deviceAddress: String, onboarding: Onboarding) {
        dataStore.insertOnboarding(deviceAddress, onboarding)
        preference.apply {
            // toBoolean gives true only for the text true in any letter case; any other text, such
            // as yes, gives false.
            isMinorUser = onboarding.isMinorUser.toBoolean()
            consentMethod = onboarding.consentMethod
            putWatchBixbyVersion(onboarding.bixbyVoiceAppVersion)
            putOnBoardingPp(json.encodeToString(BixbyPrivacyPolicy.serializer(), onboarding.privacyPolicy))
            putLatestTnCs(json.encodeToString(ListSerializer(BixbyLatestTnc.serializer()), onboarding.latestTnCs))
            putClientFeatureList(json.encodeToString(ListSerializer(String.serializer()), onboarding.clientFeatureList))
            putWakePhraseSupported(onboarding.isWakePhraseSupported)
            putAddShortSupported(onboarding.isAddShortcutSupported)
            putSoundFeedbackSupported(onboarding.isSoundFeedbackSupported)
            // Derived rather than copied: true only when the list holds the exact entry llm_based,
            // so listOf("llm_based", "x") gives true and listOf("LLM_BASED") gives false.
            isLlmBased = onboarding.clientFeatureList.contains(LLM_BASED)
        }
    }

    /**
     * Writes all eight fields on the IO dispatcher without contacting the watch, unlike the
     * single-field setters below, which send first.
     */
    internal suspend fun savePreferences(newSettings: BixbySettings) = withContext(dispatcherProvider.io) {
        preference.apply {
            putLanguageCode(newSettings.languageCode)
            putVoiceStyle(newSettings.speakingStyleName)
            putVoiceResponse(newSettings.voiceResponse)
            putWakeUpChecked(newSettings.isVoiceWakeUp)
            putOnDeviceChecked(newSettings.isOnDevice)
            putWakeUpPhrase(newSettings.wakeupPhrase)
            putAddShortcut(newSettings.addShortcut)
            putSoundFeedback(newSettings.soundFeedback)
        }
    }

    // Settings are only sent once a watch node has been resolved
    internal suspend fun sendNewSettings(newSettings: BixbySettings) {
        // When nodeId was never set the change is dropped without a log, while the setters that
        // call this still write the preference.
        if (::nodeId.isInitialized) {
            communicator.setSettings(nodeId, newSettings)
        }
    }


    /**
     * Looks the device up on IO, stores its node id in the shared field, then fetches; an unknown
     * address or a device without a node id does nothing and leaves nodeId as it was.
     */
    suspend fun fetchSetting(deviceAddress: String) {
        withContext(dispatcherProvider.io) {
            deviceManager.getDeviceByAddress(deviceAddress)?.nodeId?.let {
                nodeId = it
                fetchSettingNode(it)
            }
        }
    }

    fun getAddShortcut(): Flow<String> = preference.addShortcut

    fun getAddShortcutSupported(): Flow<String> = preference.addShortSupported

    /**
     * Bixby Settings Contents
     */
    suspend fun getAppUpdateStatus(): Int {
        // toInt throws NumberFormatException when appUpdateStatus is not numeric text.
        val status = communicator.getAboutPage(nodeId).appUpdateStatus.toInt()
        BLog.i(TAG, "getAppUpdateStatus : $status")
        return status
    }

    fun getClientFeatureList(): Flow<String> = preference.clientFeatureList

    suspend fun getClientInfo(deviceAddress: String) = dataStore.getWearBixbyClientInfo(deviceAddress)

    /**
     * Keeps the voice gender across a language switch. For example, if voiceStyle p1 matches an
     * en-US entry of gender F, then for ko-KR a ko-KR entry with defaultGenderProfile true and
     * gender F wins, otherwise the first ko-KR entry with defaultProfile true, and null when
     * neither exists or the list is null.
     */
    suspend fun getDefaultVoiceStyle(previousLanguage: String, language: String): BixbySpeakingStyles? {
        val voiceStyle = preference.voiceStyle.first()
        val speakingStyleList = dataStore.getBixbySpeakingStyleList().first()
        // When no entry matches, previousGender is null, and the first search below then only
        // matches entries whose gender is also null.
        val previousGender = speakingStyleList?.firstOrNull {
            it.serverLocale == previousLanguage && it.serverProfile == voiceStyle
        }?.gender
        BLog.i(TAG, "voiceStyle $voiceStyle previousGender $previousGender")
        return (speakingStyleList?.firstOrNull {
            it.serverLocale == language &&
                    it.defaultGenderProfile.toBoolean() &&
                    it.gender == previousGender
        } ?: speakingStyleList?.firstOrNull {
            it.serverLocale == language &&
                    it.defaultProfile.toBoolean()
        }).also {
            BLog.i(TAG, "defaultVoiceStyle $it")
        }
    }

    fun getLanguageCode(): Flow<String> = preference.languageCode

    fun getLanguageDisplayName(): Flow<String> = languageDisplayName(getLanguageCode())

    /**
     * The data store's list may be null; the wrapper's declared type turns it into a non-null
     * list, with collectLanguageList doing the collecting.
     */
    fun getLanguageList(): Flow<List<BixbyLanguage>> = languageListNotNull(dataStore.getBixbyLanguageList())

    /**
     * Returns an empty list when no T&C text is stored, when decoding throws (the message is
     * logged), or when the text decodes to JSON null, since the null from let falls through to the
     * elvis.
     */
    suspend fun getLatestTnCs(): List<BixbyLatestTnc> = withContext(dispatcherProvider.io) {
        preference.latestTnCs.first()?.let {
            try {
                json.decodeFromString<List<BixbyLatestTnc>?>(it)
            } catch (e: Exception) {
                LogHelper.errorBLog("getLatestTnCs error: ", e.message, TAG)
                emptyList()
            }
        } ?: emptyList()
    }

    /**
     * Takes only the first value of the decoded flow, so the caller gets a snapshot that may be
     * null.
     */
    suspend fun getOnBoardingPp() = withContext(dispatcherProvider.io) {
        onBoardingPpDecoded(preference.onBoardingPp).first()
    }

    /**
     * Looks the node up afresh instead of using the cached field. Gives false when the device, its
     * node id or the personalizedBixby text is missing, and otherwise true only for the text true.
     */
    suspend fun getPersonalizedBixby(deviceAddress: String): Boolean {
        return withContext(dispatcherProvider.io) {
            deviceManager.getDeviceByAddress(deviceAddress)?.nodeId?.let {
                communicator.getPrivacySettings(it)
            }?.personalizedBixby?.toBoolean() ?: false
        }
    }

    fun getSoundFeedback(): Flow<String> = preference.soundFeedback

    fun getSoundFeedbackSupported(): Flow<String> = preference.soundFeedbackSupported

    /**
     * Resolves the resource in the watch language held by the preference source, not the phone's
     * system locale.
     */
    fun getStringByBixbyLocale(stringRes: Int) = systemService.getString(
        stringRes,
        preference.wearBixbyLanguage
    )

    fun getSystemLocale(): Locale = systemService.getSystemLocale()

    /**
     * Like getAppUpdateStatus, this needs the cached nodeId to be set.
     */
    suspend fun getUnlinkDeviceStatus(): Boolean {
        return withContext(dispatcherProvider.io) {
            communicator.getUnlinkDeviceStatus(nodeId)
        }
    }

    fun getVoiceResponse(): Flow<String> = preference.voiceResponse

    fun getVoiceStyle(): Flow<String> = preference.voiceStyle

    /**
     * Runs again whenever either the language code or the voice style emits, looking the pair up
     * in the data store; an unknown pair gives an empty string.
     */
    fun getVoiceStyleDisplayName(): Flow<String> = getLanguageCode().combine(getVoiceStyle()) { language, voiceStyle ->
        dataStore.getBixbySpeakingStyles(voiceStyle, language)?.name ?: ""
    }

    fun getVoiceStyleList(): Flow<List<BixbySpeakingStyles>?> = dataStore.getBixbySpeakingStyleList()

    fun getWakeUpPhrase(): Flow<String> = preference.wakeUpPhrase

    /**
     * The version label is resolved once, when this is called, in the watch language at that
     * moment; later language changes do not alter it for this flow.
     */
    fun getWatchBixbyVersion(deviceAddress: String): Flow<String> = watchBixbyVersionFlow(
        preference.watchBixbyVersion,
        deviceAddress,
        getStringByBixbyLocale(R.string.bixby_about_bixby_version)
    )

    /**
     * The local nodeId shadows the field and leaves it unchanged; a missing or empty id logs an
     * error and gives false, otherwise the service connection for the application context answers.
     */
    suspend fun isKidsMode(deviceAddress: String): Boolean {
        return withContext(dispatcherProvider.io) {
            val nodeId = deviceManager.getDeviceByAddress(deviceAddress)?.nodeId
            BLog.d(TAG, "isKidsMode(), nodeId : $nodeId")
            if (!nodeId.isNullOrEmpty()) {
                BixbyCompanionServiceConnection.getInstance(BixbyCompanionContext.getApplicationContext())
                    .isKidsMode(
                        nodeId
                    )
            } else {
                BLog.e(TAG, "load 'isKidsMode' is failed, nodeId is null")
                false
            }
        }
    }

    fun isLlmBased() = preference.isLlmBased

    fun isMinorUser(): Boolean = preference.isMinorUser

    fun isNetworkAvailable(): Boolean = systemService.isNetworkAvailable()

    fun isOnDeviceChecked(): Flow<String> = preference.onDevice

    fun isWakePhraseSupported(): Flow<String> = preference.wakePhraseSupported

    fun isWakeUpChecked(): Flow<String> = preference.wakeUpChecked

    /**
     * Like the other single-field setters, this builds a BixbySettings carrying only this field,
     * sends it if a node is known, then stores the value locally in any case.
     */
    suspend fun setAddShortcut(addShortcut: String) {
        withContext(dispatcherProvider.io) {
            sendNewSettings(BixbySettings(addShortcut = addShortcut))
            preference.putAddShortcut(addShortcut)
        }
    }

    suspend fun setLanguage(languageCode: String) {
        withContext(dispatcherProvider.io) {
            sendNewSettings(BixbySettings(languageCode = languageCode))
            preference.putLanguageCode(languageCode)
        }
    }

    suspend fun setLanguageList(languages: List<BixbySettings.Language>) {
        withContext(dispatcherProvider.io) {
            setLanguageListInternal(languages)
        }
    }

    suspend fun setOnDevice(checked: String) {
        withContext(dispatcherProvider.io) {
            sendNewSettings(BixbySettings(isOnDevice = checked))
            preference.putOnDeviceChecked(checked)
        }
    }

    /**
     * Sends only personalizedBixby, as the text true or false; nothing goes to preferences and an
     * unknown address is ignored.
     */
    suspend fun setPersonalizedBixby(deviceAddress: String, personalizedBixby: Boolean) {
        withContext(dispatcherProvider.io) {
            deviceManager.getDeviceByAddress(deviceAddress)?.nodeId?.let {
                communicator.setPrivacySettings(it, BixbyPrivacySettings(personalizedBixby = personalizedBixby.toString()))
            }
        }
    }

    /**
     * Unlike the other setters it does not switch to the IO dispatcher, so both steps run on the
     * caller's context.
     */
    suspend fun setSoundFeedback(soundFeedback: String) {
        sendNewSettings(BixbySettings(soundFeedback = soundFeedback))
        preference.putSoundFeedback(soundFeedback)
    }

    suspend fun setVoiceResponse(voiceResponse: String) {
        withContext(dispatcherProvider.io) {
            sendNewSettings(BixbySettings(voiceResponse = voiceResponse))
            preference.putVoiceResponse(voiceResponse)
        }
    }

    /**
     * Both values go to SetVoiceStyleAction on IO; this method stores nothing itself.
     */
    suspend fun setVoiceStyle(voiceStyle: String, fromLanguageChange: Boolean) {
        withContext(dispatcherProvider.io) {
            setVoiceStyleInternal(fromLanguageChange, voiceStyle)
        }
    }

    suspend fun setWakeUpCheck(checked: String) {
        withContext(dispatcherProvider.io) {
            sendNewSettings(BixbySettings(isVoiceWakeUp = checked))
            preference.putWakeUpChecked(checked)
        }
    }

    suspend fun setWakeUpPhrase(wakeUpPhrase: String) {
        withContext(dispatcherProvider.io) {
            sendNewSettings(BixbySettings(wakeupPhrase = wakeUpPhrase))
            preference.putWakeUpPhrase(wakeUpPhrase)
        }
    }

    /**
     * Stores the node id the same way fetchSetting does before refreshing the cache; a missing
     * device only logs a warning, while any exception is logged and rethrown.
     */
    suspend fun updateCacheForPlugin(deviceAddress: String) {
        withContext(dispatcherProvider.io) {
            try {
                BLog.i(TAG, "updateCacheForPlugin()")

                val device = deviceManager.getDeviceByAddress(deviceAddress)
                // Logs only whether the address is empty and whether a device was found, not the
                // address itself.
                BLog.i(TAG, "address.isEmpty: ${deviceAddress.isEmpty()}, device.isNull: ${device == null}")
                device?.nodeId?.let {
                    nodeId = it
                    updateCacheForNode(deviceAddress, it)
                } ?: BLog.w(TAG, "Device not found for address: $deviceAddress")
            } catch (e: Exception) {
                LogHelper.errorBLog("Failed to update cache for plugin: ",e.message, TAG)
                throw e
            }
        }
    }

    /**
     * Finds the Bluetooth address for the node, saves the new code for it, then rebuilds the
     * device context provider from the stored client info, or sets it to null when none is stored.
     * An unknown node only logs an error, and the parameter shadows the field.
     */
    suspend fun updateCacheOfLanguageCode(nodeId: String, languageCode: String) {
        deviceManager.getDeviceByNodeId(nodeId)?.btAddress?.let { btAddress ->
            dataStore.updateWearBixbyLanguageCode(btAddress, languageCode)

            dataStore.getWearBixbyClientInfo(btAddress)?.let { clientInfo ->
                BixbyCompanionContext.setBixbyDeviceContextProvider(
                    BixbyWatchContextProvider(
                        clientInfo,
                        preference
                    )
                )
            } ?: BixbyCompanionContext.setBixbyDeviceContextProvider(null)
        } ?: LogHelper.errorBLog("updateCacheOfLanguageCode(), fail to find bt address by node id ",nodeId,TAG)
    }

    /**
     * Loads the stored list, sets tncAgreed to the text true or false on the first entry of the
     * analysis T&C type, and saves the whole list; with no such entry the list is saved unchanged.
     */
    suspend fun updateSamsungAnalysisCache(isAgreed: Boolean) {
        val tncItems = getLatestTnCs()
            .apply {
                firstOrNull { it.tncType == "chnSamsungAnalysis" }?.tncAgreed = isAgreed.toString()
            }
        withContext(dispatcherProvider.io) {
            saveSamsungAnalysisList(tncItems)
        }
    }

    // The steps above hand on to the actions and flows of this package.
    private suspend fun fetchSettingNode(nodeId: String) = coroutineScope { fetchSettingAndSave(this, nodeId) }

    /**
     * A flow built this way starts afresh for each collector and runs nothing until collected.
     */
    private fun languageDisplayName(source: Flow<String>): Flow<String> = flow { collectLanguageDisplayName(source, this) }

    private fun languageListNotNull(source: Flow<List<BixbyLanguage>?>): Flow<List<BixbyLanguage>> =
        flow { collectLanguageList(source, this) }

    private fun onBoardingPpDecoded(source: Flow<String>): Flow<BixbyPrivacyPolicy?> = flow { collectOnBoardingPp(source, this) }

    /**
     * The cast expects WatchBixbyVersionFlow to emit Strings; any other value throws
     * ClassCastException during collection.
     */
    private fun watchBixbyVersionFlow(upstream: Flow<String>, deviceAddress: String, versionString: String): Flow<String> =
        WatchBixbyVersionFlow(upstream, this, deviceAddress, versionString).map { it as String }

    private suspend fun setLanguageListInternal(languages: List<BixbySettings.Language>) =
        SetLanguageListAction(languages, this).run()

    private suspend fun setVoiceStyleInternal(fromLanguageChange: Boolean, voiceStyle: String) =
        SetVoiceStyleAction(fromLanguageChange, this, voiceStyle).run()

    /**
     * this@BixbySettingsUseCase is needed because inside coroutineScope a plain this is the scope,
     * which run receives as its own argument.
     */
    private suspend fun updateCacheForNode(deviceAddress: String, nodeId: String) =
        coroutineScope { UpdateCacheForPluginAction(this@BixbySettingsUseCase, deviceAddress, nodeId).run(this) }

    private suspend fun saveSamsungAnalysisList(latestTnCs: List<BixbyLatestTnc>) =
        UpdateSamsungAnalysisCacheAction(this, latestTnCs).run()

    companion object {
        // isQaTesting compares against COMMERCIAL and saveOnBoarding against llm_based, both as
        // exact, case-sensitive matches.
        private const val COMMERCIAL_USER_TYPE = "COMMERCIAL"
        private const val LLM_BASED = "llm_based"
        private const val TAG = "BixbySettingsUseCase"
    }
}
