/*
 * Backs a settings screen for one paired device, whose address is read once from the saved state
 * and used to fetch settings, read client info and check kids mode. Most screen values are flows
 * from the settings use case that are mapped or combined and exposed as LiveData. Other values are
 * loaded once in the background and posted into mutable LiveData. The init block starts those
 * loads. Rx subscriptions go into a CompositeDisposable that is cleared in onCleared, while fetch,
 * reset and unlink work runs in the use case's globalScope instead of viewModelScope.
 */
package com.samsung.android.companionapps.bixby.ui.settings.viewmodel

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.samsung.android.bixby.companion.preferredcapsule.PreferredCapsuleModel
import com.samsung.android.bixby.companion.quickcommand.DeviceCapabilityModel
import com.samsung.android.bixby.companion.quickcommand.QuickCommandModel
import com.samsung.android.bixby.companion.repository.common.utils.PrefUtils
import com.samsung.android.bixby.companion.settings.UnlinkDeviceUseCase
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.bixby.data.settings.BixbyPrivacyPolicy
import com.samsung.android.companionapps.bixby.datasource.BixbyDataStore
import com.samsung.android.companionapps.bixby.datasource.BixbyFeature
import com.samsung.android.companionapps.bixby.datasource.DispatcherProvider
import com.samsung.android.companionapps.bixby.domain.settings.BixbySettingsUseCase
import com.samsung.android.companionapps.bixby.ext.launchWithErrorHandler
import com.samsung.android.companionapps.bixby.ui.navigation.BixbyNavigation
import com.samsung.android.companionapps.bixby.ui.settings.data.LanguageListItem
import com.samsung.android.companionapps.bixby.ui.settings.data.OnDeviceType
import com.samsung.android.companionapps.bixby.util.BLog
import com.samsung.android.companionapps.bixby.util.InAppBroadcastManager
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitFirstOrNull
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

/**
 * View model for the Bixby settings screen.
 */
class BixbySettingsViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val dispatcherProvider: DispatcherProvider,
    private val settingsUseCase: BixbySettingsUseCase,
    private val bixbyFeature: BixbyFeature,
    private val dataStore: BixbyDataStore,
) : ViewModel() {

    /**
     * Computed on first access and then kept. It is an empty string when the "device_address" key
     * is missing, so later lookups run with "" and no exception is thrown.
     */
    val deviceAddress: String by lazy { readDeviceAddress(this) }

    /**
     * Emits again whenever either flow emits, joining the latest values with a comma, so "English"
     * and "Female" become "English, Female".
     */
    val languageAndStyle =
        settingsUseCase.getLanguageDisplayName().combine(settingsUseCase.getVoiceStyleDisplayName()) { language, style ->
            "$language, $style"
        }.asLiveData()

    /**
     * The stored value is text. parseBoolean gives true only for "true" in any letter case, and
     * false for null or anything else.
     */
    val isWakeUpChecked = settingsUseCase.isWakeUpChecked().map { value ->
        java.lang.Boolean.parseBoolean(value)
    }.asLiveData()

    val wakeUpPhrase = settingsUseCase.getWakeUpPhrase().asLiveData()

    val soundFeedbackSupported = settingsUseCase.getSoundFeedbackSupported().map { value ->
        java.lang.Boolean.parseBoolean(value)
    }.asLiveData()

    val soundFeedback = settingsUseCase.getSoundFeedback().map { value ->
        java.lang.Boolean.parseBoolean(value)
    }.asLiveData()

    /**
     * Has no value until loadKidsModeState posts the result.
     */
    val isKidsMode = MutableLiveData<Boolean>()
    val addShortcut = loadAddShortcut()
    val isPreferredCapsuleSupported = loadIsPreferredCapsuleSupported()
    val isUnlinkDeviceSupported = loadIsUnlinkDeviceSupported()
    val isLanguageSupportedOnDevice = loadIsLanguageSupportedOnDevice()
    val isLlmBased =  settingsUseCase.isLlmBased()
    val isMinorUser = settingsUseCase.isMinorUser()
    /**
     * Declared above init because checkSettingsMenuState adds subscriptions to it. Properties
     * declared after the init block would still be null when init runs.
     */
    private val disposables = CompositeDisposable()

    private val _isQuickCommandSupported = MutableLiveData<Boolean>()
    val isQuickCommandSupported: LiveData<Boolean> get() = _isQuickCommandSupported

    private val _hasNewQuickCommand = MutableLiveData<Boolean>()
    val hasNewQuickCommand: LiveData<Boolean> get() = _hasNewQuickCommand

    init {
        fetchSetting()
        checkSettingsMenuState()
        loadKidsModeState()
    }

    /**
     * Runs on the io dispatcher and returns false when a check fails, in this order: LLM-based
     * client, neither marketplace nor default capsule feature, no serviceId. Otherwise it returns
     * whether the category request gave a non-empty list. Any exception gives false.
     */
    private suspend fun isPreferredCapsuleSupported(): Boolean = withContext(dispatcherProvider.io) {
        try {
            bixbyFeature.ensureReady()
            if (isLlmBased) {
                BLog.i(TAG, "isLlmBased: $isLlmBased, preferred capsule is not supported")
                return@withContext false
            }

            val isMarketPlaceSupported = bixbyFeature.isMarketPlaceSupported()
            val defaultCapsuleFeatureOpen = bixbyFeature.isDefaultCapsuleFeatureOpen()

            if (!isMarketPlaceSupported && !defaultCapsuleFeatureOpen) {
                BLog.i(TAG, "isMarketPlaceSupported : $isMarketPlaceSupported, " +
                    "and isDefaultCapsuleFeatureOpen : $defaultCapsuleFeatureOpen")
                return@withContext false
            }

            val serviceId = dataStore.getWearBixbyClientInfo(deviceAddress)?.serviceId
            if (serviceId == null) {
                BLog.i(TAG, "isPreferredCapsuleSupported(): serviceId isNull")
                return@withContext false
            }
            // A request error becomes an empty list, and a stream that completes without items
            // gives null. Both count as empty, so the result is false.
            val categories =  PreferredCapsuleModel().request(serviceId)
                .onErrorReturn { noCategoriesOnError(it) }
                .awaitFirstOrNull()
            val isEmpty = categories.isNullOrEmpty()
            BLog.i(TAG, "check category existence ${isEmpty}")
            return@withContext !isEmpty
        } catch (e: Exception) {
            LogHelper.errorBLog("isPreferredCapsuleSupported failed: ", e.message, TAG)
            false
        }
    }

    /**
     * The two loads are independent; each posts to its own LiveData.
     */
    private fun checkSettingsMenuState() {
        loadQuickCommandMenuState()
        loadNewQuickCommandState()
    }

    /**
     * Launched in globalScope, so clearing the view model does not cancel it.
     */
    private fun fetchSetting() {
        settingsUseCase.globalScope.launch {
            settingsUseCase.fetchSetting(deviceAddress)
        }
    }

    /**
     * Pairs the supported flag with the current value, for example ("true", "on"), and re-emits
     * when either one changes.
     */
    private fun loadAddShortcut(): LiveData<Pair<String, String>> {
        return combine(
            settingsUseCase.getAddShortcutSupported(),
            settingsUseCase.getAddShortcut()
        ) { supported, value ->
            supported to value
        }.asLiveData()
    }

    /**
     * True only if a list entry's languageCode equals the current code and its type is neither
     * NOT_SUPPORTED nor NOT_APPLICABLE. An empty list or no matching code gives false.
     */
    private fun loadIsLanguageSupportedOnDevice(): LiveData<Boolean> {
        return combine(settingsUseCase.getLanguageCode(), settingsUseCase.getLanguageList()) { code, list ->
            list.map { LanguageListItem(it.languageCode, OnDeviceType.toEnum(it.languageType), it.displayName, it.languageCode == code) }
                .any { it.code == code && it.onDeviceType != OnDeviceType.NOT_SUPPORTED && it.onDeviceType != OnDeviceType.NOT_APPLICABLE }
        }.asLiveData()
    }

    /**
     * The liveData builder only runs the check while an observer is active, so the network and
     * feature calls wait until the screen observes the value.
     */
    private fun loadIsPreferredCapsuleSupported(): LiveData<Boolean> {
        return liveData {
            emit(isPreferredCapsuleSupported())
        }
    }

    /**
     * The feature list must be a JSON array of strings. For example, ["unlink","other"] yields
     * true because it contains UNLINK.
     */
    private fun loadIsUnlinkDeviceSupported(): LiveData<Boolean> {
        return settingsUseCase.getClientFeatureList().map { value ->
            Json.decodeFromString<List<String>>(value).contains(UNLINK)
        }.asLiveData()
    }

    /**
     * Uses postValue so the result can be set from any thread the suspend call resumes on.
     */
    private fun loadKidsModeState() = viewModelScope.launch {
        BLog.d(TAG, "load 'isKidsMode' deviceAddress $deviceAddress")
        isKidsMode.postValue(settingsUseCase.isKidsMode(deviceAddress))
    }

    /**
     * The subscription is kept in disposables so onCleared stops further callbacks. Results arrive
     * on an io thread, which is why the handlers post.
     */
    private fun loadNewQuickCommandState() {
        launchWithErrorHandler(dispatcherProvider.io) {
            disposables += QuickCommandModel().hasUnreadQuickCommands("watch")
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                    onError = { onHasNewCommandError(it) },
                    onNext = { hasNewQuickCommand -> onHasNewCommand(this@BixbySettingsViewModel, hasNewQuickCommand) },
                )
        }
    }

    /**
     * Without a serviceId nothing is subscribed, so isQuickCommandSupported stays without a value.
     */
    private fun loadQuickCommandMenuState() {
        launchWithErrorHandler(dispatcherProvider.io) {
            dataStore.getWearBixbyClientInfo(deviceAddress)?.serviceId?.let {
                disposables += DeviceCapabilityModel().isQuickCommandSupportedDevice(it)
                    .subscribeOn(Schedulers.io())
                    .subscribeBy(onError = { BLog.e(TAG, "isQuickCommandSupportedDevice failed", it) }) { isSupported -> onQuickCommandSupported(this@BixbySettingsViewModel, isSupported) }
            }
        }
    }

    /**
     * Order matters: preferences are cleared before the broadcast, and navigation back to settings
     * happens only after the 2000 ms pause that follows the broadcast.
     */
    fun clearDataAndRestart(context: Context) = settingsUseCase.globalScope.launch(dispatcherProvider.io) {
        BLog.i(TAG, "clearDataAndRestart(): start")
        PrefUtils.clearUpAllPrefs()
        val intent = Intent("com.samsung.android.waterplugin.action.BIXBY_FINISH_ACTIVITY")
        InAppBroadcastManager.getInstance(context).sendBroadcast(intent)
        delay(DELAY_TIME_FOR_UNLINK_DEVICE)
        BLog.i(TAG, "clearDataAndRestart(): navigateTo: EntryPointToSettings")
        BixbyNavigation.EntryPointToSettings.navigate(context, deviceAddress)
    }

    fun getStringByBixbyLocale(stringRes: Int): String {
        return settingsUseCase.getStringByBixbyLocale(stringRes)
    }

    fun isNetworkAvailable() = settingsUseCase.isNetworkAvailable()

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    /**
     * A missing policy or URL gives an empty "terms_url", not null. The callback receives the map
     * after the suspend lookup finishes.
     */
    fun onPpClickEvent(callback: (params: Map<String, String>) -> Unit) = viewModelScope.launch {
        val privacyPolicy: BixbyPrivacyPolicy? = settingsUseCase.getOnBoardingPp()
        val ppUrl = privacyPolicy?.ppUrl.orEmpty()
        val title = settingsUseCase.getStringByBixbyLocale(R.string.bixby_settings_privacy_notice)
        val params = mapOf(
            "terms_title" to title,
            "terms_url" to ppUrl,
            "event_id" to "5302",
            "view_type" to "BROWSER",
        )
        callback.invoke(params)
    }

    fun setAddShortcut(value: String) = viewModelScope.launch {
        settingsUseCase.setAddShortcut(value)
    }

    fun setSoundFeedback(soundFeedback: String) = viewModelScope.launch {
        settingsUseCase.setSoundFeedback(soundFeedback)
    }

    /**
     * Stored as "true" or "false", which matches the parseBoolean reading in isWakeUpChecked.
     */
    fun setWakeUpCheck(checked: Boolean) = viewModelScope.launch {
        settingsUseCase.setWakeUpCheck(checked.toString())
    }

    /**
     * The status is read only after the unlink request completes. If the request fails, await
     * throws and the status is not read.
     */
    fun unlinkDevice() = settingsUseCase.globalScope.launch(dispatcherProvider.io) {
        UnlinkDeviceUseCase().request().await()
        settingsUseCase.getUnlinkDeviceStatus()
    }

    companion object {
        // The named forms ResultMapper, ResultTransformer and SettingsBooleanHandler call.
        @JvmStatic
        fun noCategoriesOnError(e: Throwable): List<Nothing> = emptyList()

        /**
         * Applies the function to the value and returns its result unchanged.
         */
        @JvmStatic
        fun invokeFunction(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        @JvmStatic
        fun onHasNewCommandError(e: Throwable): Any {
            BLog.e(TAG, "hasNewCommand failed", e)
            return Unit
        }

        @JvmStatic
        fun onHasNewCommand(viewModel: BixbySettingsViewModel, hasNewQuickCommand: Boolean): Any {
            BLog.i(TAG, "hasNewCommand: $hasNewQuickCommand")
            viewModel._hasNewQuickCommand.postValue(hasNewQuickCommand)
            return Unit
        }

        @JvmStatic
        fun onQuickCommandSupported(viewModel: BixbySettingsViewModel, isSupported: Boolean): Any {
            BLog.i(TAG, "loadQuickCommandMenuState isSupported: $isSupported")
            viewModel._isQuickCommandSupported.postValue(isSupported)
            return Unit
        }

        @JvmStatic
        fun readDeviceAddress(viewModel: BixbySettingsViewModel): String =
            viewModel.savedStateHandle["device_address"] ?: ""

        /**
         * Milliseconds that clearDataAndRestart waits between the broadcast and navigation.
         */
        private const val DELAY_TIME_FOR_UNLINK_DEVICE = 2000L
        private const val TAG: String = "BixbySettingsViewModel"
        /**
         * The entry that loadIsUnlinkDeviceSupported looks for in the decoded feature list.
         */
        private const val UNLINK = "unlink"
    }
}
