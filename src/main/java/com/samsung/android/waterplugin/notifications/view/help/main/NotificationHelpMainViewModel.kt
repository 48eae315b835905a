/*
 * Backs the notification help main screen. init(deviceId) binds the shared repository to the
 * device, loads the help reason map from stored history, and starts watching settings and
 * history-update broadcasts; onDestroy removes those registrations. Each settings change becomes a
 * SHOW or HIDE value for the muted-on-phone menu, emitted on notiMutedMenuVisibility for the UI to
 * collect. init must run before onDestroy, because broadcastManager and settingsObserver are
 * lateinit and reading them earlier throws UninitializedPropertyAccessException.
 */
package com.samsung.android.waterplugin.notifications.view.help.main

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope

import com.samsung.android.companionservice.aidl.notifications.NotificationSettings
import com.samsung.android.waterplugin.notifications.common.wrappers.PendingSharedFlow
import com.samsung.android.waterplugin.notifications.constants.NotiMutedOnPhoneMenuVisibility
import com.samsung.android.waterplugin.notifications.log.NULog
import com.samsung.android.waterplugin.notifications.model.NotificationDataRepository
import com.samsung.android.waterplugin.notifications.view.help.detail.helper.HistoryUpdateHelper
import com.samsung.android.waterplugin.notifications.view.help.detail.helper.NotiHelpHelper
import com.samsung.android.waterplugin.notifications.view.help.detail.helper.NotificationHelpBroadcastManager

import kotlinx.coroutines.launch

class NotificationHelpMainViewModel(application: Application) :
    AndroidViewModel(application) {
    private val TAG = "NotificationHelpMainViewModel"
    private var deviceId: String? = null
    private val appContext = application.applicationContext
    private lateinit var broadcastManager: NotificationHelpBroadcastManager
    private var repository: NotificationDataRepository =
        NotificationDataRepository.getInstance()
    private lateinit var settingsObserver: Observer<NotificationSettings>
    /**
     * Scoped to viewModelScope; consumers only get the read-only view exposed as
     * notiMutedMenuVisibility.
     */
    private val _notiMutedMenuVisibility =
        PendingSharedFlow<NotiMutedOnPhoneMenuVisibility>(viewModelScope)
    val notiMutedMenuVisibility = _notiMutedMenuVisibility.asSharedFlow()

    private fun createRepository(deviceId: String) {
        repository = NotificationDataRepository.getInstance()
        // Rebuilds the repository when it was never initialized or targets another device. For
        // example, a repository set up for watch A is recreated when init is called with watch B;
        // otherwise the existing data is reused.
        if (!repository.isInitialized || repository.currentTarget.id != deviceId) {
            NULog.i(TAG, "createRepository", "create for: $deviceId")
            repository.createRepository(appContext, deviceId)
        } else {
            NULog.i(TAG, "createRepository", "already created")
        }
    }

    private fun initBroadcastManager() {
        // Takes the repository chosen by createRepository, so it must be built after it.
        broadcastManager = NotificationHelpBroadcastManager(appContext, repository, viewModelScope)
    }

    private fun initHistoryData() {
        val history = repository.getAllHistories()
        // Without stored history the reason map is not initialized and no coroutine is launched.
        if (history == null) {
            NULog.e(TAG, "initHistoryData", "history data is null")
            return
        }
        viewModelScope.launch {
            // Launched in a coroutine, so init does not wait for the reason map.
            NotiHelpHelper.getInstance().initializeReasonMap(appContext, history)
        }
    }

    private fun observeSettingsData() {
        // Registered with observeForever, so it stays active until onDestroy removes it.
        // initObservers must run first, or settingsObserver is unset.
        repository.getSettings().observeForever(settingsObserver)
    }

    private fun initObservers() {
        settingsObserver = Observer<NotificationSettings> { settings -> onSettingsChanged(this, settings) }
    }

    suspend fun notifyUi(data: NotiMutedOnPhoneMenuVisibility) {
        _notiMutedMenuVisibility.emit(data)
    }

    fun init(deviceId: String) {
        NULog.i(TAG, "init", "deviceId: $deviceId")
        this.deviceId = deviceId
        createRepository(deviceId)
        initBroadcastManager()
        initHistoryData()
        initObservers()
        observeSettingsData()
        // Paired with removeHistoryUpdatedObserver in onDestroy.
        broadcastManager.observeHistoryUpdated(appContext)
    }

    fun onDestroy() {
        NULog.i(TAG, "onDestroy", "invoked")
        repository.getSettings().removeObserver(settingsObserver)
        broadcastManager.removeHistoryUpdatedObserver(appContext)
        // Also releases the HistoryUpdateHelper instance and NotiHelpHelper state held in their
        // singletons.
        HistoryUpdateHelper.destroyInstance()
        NotiHelpHelper.getInstance().onDestroy()
    }

    companion object {
        /** The notification settings changed (the settings observer). */
        @JvmStatic
        fun onSettingsChanged(viewModel: NotificationHelpMainViewModel, settings: NotificationSettings) {
            with(viewModel) {
                // Each settings update launches its own coroutine. It emits SHOW when
                // canShowMutedOnPhoneMenu is true for the new settings, and HIDE otherwise.
                viewModelScope.launch {
                    NULog.i(TAG, "settingsObserver", "received settings data")
                    val show = NotiHelpHelper.getInstance()
                        .canShowMutedOnPhoneMenu(appContext, settings)
                    notifyUi(
                        if (show) NotiMutedOnPhoneMenuVisibility.SHOW
                        else NotiMutedOnPhoneMenuVisibility.HIDE
                    )
                }
            }
        }
    }
}
