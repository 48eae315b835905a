/*
 * Drives the help detail screen for notifications muted on the phone. init binds it to a device's
 * repository, reloads the reason map if it is empty, and starts watching settings and new app
 * logs. Each settings update either stores the settings and rebuilds the tips group for
 * NOTI_MUTED_ON_PHONE, emitting it on tipsFlowData, or emits true on openNotiHelpMainFragmentFlow.
 * New app logs rebuild the same tips from the last stored settings. init must run before
 * onDestroy, which removes the observer that init creates.
 */
package com.samsung.android.waterplugin.notifications.view.help.detail.views

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope

import com.samsung.android.companionservice.aidl.notifications.NotificationSettings
import com.samsung.android.companionservice.aidl.notifications.attribute.AppDetail
import com.samsung.android.waterplugin.notifications.common.wrappers.PendingSharedFlow
import com.samsung.android.waterplugin.notifications.constants.NotiHelpPendingReason
import com.samsung.android.waterplugin.notifications.log.NULog
import com.samsung.android.waterplugin.notifications.model.NotificationDataRepository
import com.samsung.android.waterplugin.notifications.view.help.detail.helper.HistoryUpdateHelper
import com.samsung.android.waterplugin.notifications.view.help.detail.helper.NotiHelpHelper
import com.samsung.android.waterplugin.notifications.view.help.detail.model.NotificationHelpTipsGroup

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class MutedNotiOnPhoneViewModel(application: Application) : AndroidViewModel(application) {

    internal val TAG = "MutedNotiOnPhoneViewModel"

    /**
     * application context
     */
    private val appContext = application.applicationContext

    /**
     * repository instance
     */
    private var repository = NotificationDataRepository.getInstance()


    /**
     * Internal shared flow to emit tips data
     */
    private val _tipsFlowData = PendingSharedFlow<NotificationHelpTipsGroup>(viewModelScope)

    /**
     * Shared flow of notification help tips group data
     */
    val tipsFlowData: SharedFlow<NotificationHelpTipsGroup> = _tipsFlowData.asSharedFlow()

    /**
     * Shared flow when opening main notification help fragment
     */
    internal val _openNotiHelpMainFragmentFlow = PendingSharedFlow<Boolean>(viewModelScope)
    val openNotiHelpMainFragmentFlow: SharedFlow<Boolean> =
        _openNotiHelpMainFragmentFlow.asSharedFlow()

    /**
     * Holds the last settings that passed canShowMutedOnPhoneMenu and stays null until then;
     * prepareTipsData passes it unchanged, so a rebuild started by an app log before any accepted
     * settings uses null.
     */
    private var currentSettings: NotificationSettings? = null


    /**
     * Assigned only in initSettingsObserver, so calling onDestroy before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var settingsObserver: Observer<NotificationSettings>

    private fun createRepository(deviceId: String) {
        repository = NotificationDataRepository.getInstance()
        // Reuses the singleton when it is already initialized for this device id; a different id
        // re-creates it for the new device.
        if (repository.isInitialized && repository.currentTarget.id == deviceId) {
            NULog.i(TAG, "createRepository", "already created")
            return
        }
        NULog.i(TAG, "createRepository", "create for: $deviceId")
        repository.createRepository(appContext, deviceId)
    }


    private fun initSettingsObserver() {

        settingsObserver = Observer { settings -> onSettingsReceived(this, settings) }

    }

    private fun loadHistoryDataIfEmpty() {
        // Histories are read again only when the helper's reason map is empty; a null history list
        // leaves the map empty and is only logged.
        if (NotiHelpHelper.getInstance().isReasonMapEmpty()) {
            NULog.e(TAG, "loadHistoryDataIfEmpty", "reason map is empty, load again")
            val historyList: List<AppDetail>? = repository.getAllHistories()
            historyList?.let { histories ->
                NotiHelpHelper.getInstance()
                    .initializeReasonMap(appContext, histories)
            } ?: run {
                NULog.i(TAG, "loadHistoryDataIfEmpty", "history data is null")
            }

        }
    }

    private fun observeAppLogUpdate() {
        // collect suspends for the lifetime of viewModelScope, so every app log emission triggers
        // another tips rebuild.
        viewModelScope.launch {
            HistoryUpdateHelper.getInstance().onNewAppLogAddedFlow.collect {
                NULog.i(TAG, "observeAppLogUpdate", "new app log is added")
                refreshData()
            }
        }
    }


    private fun observeSettingsData() {
        // observeForever is not tied to any lifecycle owner, so the observer stays registered
        // until onDestroy removes it.
        repository.settings.observeForever(settingsObserver)
    }


    /**
     * prepare tips data here
     */
    internal suspend fun prepareTipsData() {
        // The active state of this reason is passed to the helper so the tips group it builds
        // reflects whether the reason is currently active.
        val isActive: Boolean =
            NotiHelpHelper.getInstance().isActive(NotiHelpPendingReason.NOTI_MUTED_ON_PHONE)

        NULog.i(TAG, "prepareTipsData", "isActive: $isActive")

        val data: NotificationHelpTipsGroup? =
            NotiHelpHelper.getInstance().getNotiHelpTipsGroupBasedOnPendingReason(
                NotiHelpPendingReason.NOTI_MUTED_ON_PHONE,
                appContext,
                currentSettings,
                isActive
            )

        /**
         * Update data when data tips is not null
         */
        data?.let {
            NULog.i(TAG, "prepareTipsData", "data: $it")
            // When the helper returns null nothing is emitted, so collectors keep the last group
            // they received.
            _tipsFlowData.emit(it)
        } ?: run {
            NULog.e(
                TAG,
                "prepareTipsData",
                "no data for NOTI_MUTED_ON_PHONE reason"
            )
        }
    }


    /**
     * For refreshing the UI
     */
    internal suspend fun refreshData() {
        prepareTipsData()
    }

    /**
     * The order matters: the repository must exist before histories are read and settings are
     * observed, and the observer must be created before observeForever uses it.
     */
    fun init(deviceId: String) {

        NULog.i(TAG, "init", "deviceId: $deviceId")

        createRepository(deviceId)

        loadHistoryDataIfEmpty()

        initSettingsObserver()

        observeSettingsData()

        viewModelScope.launch { observeAppLogUpdate() }

    }

    fun onDestroy() {
        NULog.i(TAG, "onDestroy", "invoked")
        repository.settings.removeObserver(settingsObserver)
    }

    companion object {
        /** The notification settings arrived (the settings observer). */
        @JvmStatic
        fun onSettingsReceived(viewModel: MutedNotiOnPhoneViewModel, settings: NotificationSettings) {
            // Because the companion is declared inside the class, with(viewModel) can reach
            // private members such as appContext, currentSettings and _tipsFlowData.
            with(viewModel) {
                NULog.i(TAG, "settingsObserver", "received settings data")

                val canShowTipsOnPhone =
                    NotiHelpHelper.getInstance().canShowMutedOnPhoneMenu(appContext, settings)
                if (canShowTipsOnPhone) {

                    // Settings are stored only when tips can be shown; otherwise currentSettings
                    // keeps its earlier value.
                    currentSettings = settings

                    /**
                     * populate tips group data and emit to shared flow
                     */
                    viewModelScope.launch {
                        prepareTipsData()
                    }
                } else {
                    /**
                     * tips can't be shown, open the main notification help screen
                     */
                    viewModelScope.launch {
                        // Emitting true signals collectors that this screen has nothing to show
                        // and the main help screen should open instead.
                        _openNotiHelpMainFragmentFlow.emit(true)
                    }
                }
            }
        }
    }
}
