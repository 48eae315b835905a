/*
 * Backs a help screen that explains why phone notifications are not reaching the watch, and offers
 * buttons that open the matching settings. `init` prepares the device's repository and the
 * helper's reason map, then subscribes to three triggers: settings updates, new app-log entries
 * and Do Not Disturb changes. Each trigger runs `buildTipsFromHelper`, which splits pending
 * reasons into active and general tip lists and emits each list with an animation flag.
 * `onDestroy` must be called to detach the forever-observer and the content observer that `init`
 * attached.
 */
package com.samsung.android.waterplugin.notifications.view.help.detail.views

import android.app.Application
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.Settings
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.samsung.android.companionservice.aidl.notifications.NotificationSettings
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.waterplugin.notifications.common.wrappers.PendingSharedFlow
import com.samsung.android.waterplugin.notifications.constants.NotiHelpButtonType
import com.samsung.android.waterplugin.notifications.constants.NotiHelpPendingReason
import com.samsung.android.waterplugin.notifications.log.NULog
import com.samsung.android.waterplugin.notifications.model.NotificationDataRepository
import com.samsung.android.waterplugin.notifications.utils.HelpWithNoti
import com.samsung.android.waterplugin.notifications.utils.launchMainFragmentFromNotiHelpWithHighlightMenu
import com.samsung.android.waterplugin.notifications.utils.launchNotificationManage
import com.samsung.android.waterplugin.notifications.utils.sendEventLogWithoutCustomDimension
import com.samsung.android.waterplugin.notifications.utils.sendHelpWithNotiStatusLog
import com.samsung.android.waterplugin.notifications.view.help.detail.contentresolver.DndModeChangeObserver
import com.samsung.android.waterplugin.notifications.view.help.detail.helper.HistoryUpdateHelper
import com.samsung.android.waterplugin.notifications.view.help.detail.helper.NotiHelpHelper
import com.samsung.android.waterplugin.notifications.view.help.detail.listener.DndModeChangeListener
import com.samsung.android.waterplugin.notifications.view.help.detail.model.NotificationHelpTipsGroup
import com.samsung.android.waterplugin.settings.list.launchSoundAndVibration
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * Implements DndModeChangeListener so that the DndModeChangeObserver it builds with `this` can
 * call `onDndModeChanged` back.
 */
class NotGettingNotificationOnWatchViewModel(application: Application) :
    AndroidViewModel(application), DndModeChangeListener {
    internal val TAG: String = "NotGettingNotificationOnWatchViewModel"

    /**
     * Settings.Global key whose URI is watched for Do Not Disturb changes.
     */
    private val ZEN_MODE = "zen_mode"
    private val appContext = application.applicationContext
    /**
     * Assigned only in `initObservers`. `observeSettingsData` and `onDestroy` read it, so calling
     * either before `init` throws UninitializedPropertyAccessException.
     */
    private lateinit var settingsObserver: Observer<NotificationSettings>
    private var repository = NotificationDataRepository.getInstance()

    /**
     * Each emission pairs the tip list with a flag that is true when the list size differs from
     * the previous emission.
     */
    private val _activeTipsFlowData: PendingSharedFlow<Pair<List<NotificationHelpTipsGroup>, Boolean>> =
        PendingSharedFlow<Pair<List<NotificationHelpTipsGroup>, Boolean>>(viewModelScope)
    val activeTipsFlowData: SharedFlow<Pair<List<NotificationHelpTipsGroup>, Boolean>> =
        _activeTipsFlowData.asSharedFlow()

    private val _generalTipsFlowData: PendingSharedFlow<Pair<List<NotificationHelpTipsGroup>, Boolean>> =
        PendingSharedFlow<Pair<List<NotificationHelpTipsGroup>, Boolean>>(viewModelScope)
    val generalTipsFlowData: SharedFlow<Pair<List<NotificationHelpTipsGroup>, Boolean>> =
        _generalTipsFlowData.asSharedFlow()
    /**
     * Last settings delivered by the observer. While it is null, new app logs are ignored and a
     * DND change asks the repository to reload settings instead.
     */
    private var currentSettings: NotificationSettings? = null
    private var dndModeChangeObserver: DndModeChangeObserver? = null

    /**
     * Both counters start at 0. A non-empty first list is therefore animated, while an empty first
     * list is not.
     */
    private var lastActiveTipsCount: Int = 0
    private var lastGeneralTipsCount: Int = 0

    /**
     * Visits reasons in the helper's display sequence, so both lists keep that order, and each
     * reason lands in at most one list. Active reasons take priority over general ones. A status
     * log of "1" is sent only when an active tip is added. "0" is sent when a general tip is added
     * or the reason is rejected. No log is sent when the group lookup returns null.
     */
    @VisibleForTesting
    suspend fun buildTipsFromHelper(settings: NotificationSettings) {
        val activeTips = ArrayList<NotificationHelpTipsGroup>()
        val generalTips = ArrayList<NotificationHelpTipsGroup>()
        NotiHelpHelper.getInstance().tipsDisplaySequence.forEach { reason ->
            if (NotiHelpHelper.getInstance()
                    .canShowTip(appContext, reason, settings)
            ) {
                // The same flag is passed to the group builder below, so it can build the active
                // or the general form of the tip.
                val isActive: Boolean = NotiHelpHelper.getInstance().isActive(reason)
                if (isActive) {
                    NotiHelpHelper.getInstance()
                        .getNotiHelpTipsGroupBasedOnPendingReason(
                            reason, appContext,
                            settings, isActive
                        )?.let {
                            NULog.i(TAG, "buildTipsFromHelper", "$reason added as active tip")
                            activeTips.add(it)
                            sendSaStatusLog(reason, "1")
                        }
                } else if (NotiHelpHelper.getInstance().canShowAsGeneral(reason)) {
                    NotiHelpHelper.getInstance()
                        .getNotiHelpTipsGroupBasedOnPendingReason(
                            reason, appContext,
                            settings, isActive
                        )?.let {
                            NULog.i(TAG, "buildTipsFromHelper", "$reason added as general tip")
                            generalTips.add(it)
                            sendSaStatusLog(reason, "0")
                        }
                } else {
                    NULog.i(TAG, "buildTipsFromHelper", "$reason can not show as general tip")
                    sendSaStatusLog(reason, "0")
                }
            } else {
                NULog.e(TAG, "buildTipsFromHelper", "can not show $reason")
                sendSaStatusLog(reason, "0")
            }
        }
        NULog.i(
            TAG, "buildTipsFromHelper", "active tips size " + activeTips.size +
                    ", lastActiveTipsCount: " + lastActiveTipsCount +
                    ", general tips size " + generalTips.size +
                    ", lastGeneralTipsCount: " + lastGeneralTipsCount
        )
        // Both lists are emitted even when empty, so tips shown earlier are cleared once their
        // reason no longer applies.
        notifyUiForActive(activeTips)
        notifyUiForGeneral(generalTips)
    }

    /**
     * Reuses the singleton when it is already initialized for the same device. A different device
     * id rebuilds the repository for that id.
     */
    private fun createRepository(deviceId: String) {
        repository = NotificationDataRepository.getInstance()
        if (repository.isInitialized && repository.currentTarget.id == deviceId) {
            NULog.i(TAG, "createRepository", "already created")
            return
        }
        NULog.i(TAG, "createRepository", "create for: $deviceId")
        repository.createRepository(appContext, deviceId)
    }

    private fun initObservers() {
        // Routes through the companion function, which caches the settings before rebuilding.
        settingsObserver = Observer<NotificationSettings> { settings -> onSettingsChanged(this, settings) }
        // The collector runs until viewModelScope is cancelled, and rebuilds tips from the cached
        // settings on every new app log.
        viewModelScope.launch {
            HistoryUpdateHelper.getInstance().onNewAppLogAddedFlow.collect {
                // New app log is added
                NULog.i(TAG, "initObservers", "new app log is added")
                onAppLogsUpdated()
            }
        }
    }

    /**
     * The reason map is rebuilt from the stored histories only when it is empty. If no histories
     * are returned, it stays empty and only a log is written.
     */
    private fun loadHistoryDataIfEmpty() {
        if (NotiHelpHelper.getInstance().isReasonMapEmpty) {
            NULog.e(TAG, "loadHistoryDataIfEmpty", "reason map is empty, load again")
            repository.getAllHistories()?.also { histories ->
                NotiHelpHelper.getInstance().initializeReasonMap(appContext, histories)
            } ?: NULog.i(TAG, "loadHistoryDataIfEmpty", "history data is null")
        }
    }

    private suspend fun notifyUiForActive(activeTips: List<NotificationHelpTipsGroup>) {
        // Example: the last count was 2 and three tips arrive, so the flag is true. With two tips
        // it is false, even if the contents changed.
        val animEnabled = lastActiveTipsCount != activeTips.size
        _activeTipsFlowData.emit(Pair(activeTips, animEnabled))
        // The count is updated after `emit` returns, so the next call compares against the list
        // just sent.
        lastActiveTipsCount = activeTips.size
    }

    private suspend fun notifyUiForGeneral(generalTips: List<NotificationHelpTipsGroup>) {
        val animEnabled = lastGeneralTipsCount != generalTips.size
        _generalTipsFlowData.emit(Pair(generalTips, animEnabled))
        lastGeneralTipsCount = generalTips.size
    }

    private fun observeSettingsData() {
        // observeForever has no lifecycle owner, so the observer stays attached until `onDestroy`
        // removes it.
        repository.settings.observeForever(settingsObserver)
    }

    @VisibleForTesting
    suspend fun onAppLogsUpdated() {
        // Settings are null until the first observer callback, so a log that arrives earlier only
        // produces an error log.
        currentSettings?.let {
            buildTipsFromHelper(it)
        }
            ?: NULog.e(TAG, "onAppLogsUpdated", "currentSettings is null")
    }

    /**
     * Maps four reasons to their status keys. Any other reason produces only the debug log.
     */
    private fun sendSaStatusLog(reason: NotiHelpPendingReason, value: String) {
        NULog.d(TAG, "sendSaStatusLog", "reason: $reason, value: $value")
        when (reason) {
            NotiHelpPendingReason.NOTI_NOT_SENT_WHILE_USING_PHONE -> sendHelpWithNotiStatusLog(
                appContext,
                HelpWithNoti.NoNotiOnWatch.Status.not_sent_while_using_phone,
                value
            )

            NotiHelpPendingReason.APP_NOTI_BLOCKED_ON_WATCH -> sendHelpWithNotiStatusLog(
                appContext,
                HelpWithNoti.NoNotiOnWatch.Status.app_blocked_on_watch,
                value
            )

            NotiHelpPendingReason.NOTI_SILENT_AS_WATCH_IS_MUTED -> sendHelpWithNotiStatusLog(
                appContext,
                HelpWithNoti.NoNotiOnWatch.Status.noti_muted_by_watch,
                value
            )

            NotiHelpPendingReason.NOTI_MUTED_BY_DND -> sendHelpWithNotiStatusLog(
                appContext,
                HelpWithNoti.NoNotiOnWatch.Status.noti_muted_by_dnd,
                value
            )

            else -> {

            }
        }
    }

    /**
     * Order matters here. The repository must exist before histories are loaded and settings are
     * observed. `initObservers` must also create `settingsObserver` before `observeSettingsData`
     * attaches it.
     */
    fun init(deviceId: String) {
        NULog.i(TAG, "init", "deviceId: $deviceId")
        createRepository(deviceId)
        loadHistoryDataIfEmpty()
        initObservers()
        observeSettingsData()
        registerDndModeChangeObserver()
    }

    /**
     * Two button types send the same event but open the main screen with different highlight
     * indexes (2 and 1). Unrecognised types are only logged.
     */
    fun onButtonClicked(tipsGroup: NotificationHelpTipsGroup, context: Context) {
        val type = tipsGroup.buttonType
        NULog.i(TAG, "onButtonClicked", "type: $type")
        when (type) {
            NotiHelpButtonType.PHONE_NOTIFICATION_ON_WATCH -> {
                sendEventLogWithoutCustomDimension(
                    HelpWithNoti.NoNotiOnWatch.pageId,
                    HelpWithNoti.NoNotiOnWatch.Event.help_open_phone_noti_on_watch
                )
                launchMainFragmentFromNotiHelpWithHighlightMenu(context, 2)
            }

            NotiHelpButtonType.SHOW_PHONE_NOTIFICATION_ON_WATCH -> {
                sendEventLogWithoutCustomDimension(
                    HelpWithNoti.NoNotiOnWatch.pageId,
                    HelpWithNoti.NoNotiOnWatch.Event.help_open_phone_noti_on_watch
                )
                launchMainFragmentFromNotiHelpWithHighlightMenu(context, 1)
            }

            NotiHelpButtonType.MANAGE_APP_NOTIFICATION -> {
                sendEventLogWithoutCustomDimension(
                    HelpWithNoti.NoNotiOnWatch.pageId,
                    HelpWithNoti.NoNotiOnWatch.Event.help_open_manage_app_noti
                )
                launchNotificationManage(context)
            }

            NotiHelpButtonType.WATCH_SOUND_AND_VIBRATION -> {
                sendEventLogWithoutCustomDimension(
                    HelpWithNoti.NoNotiOnWatch.pageId,
                    HelpWithNoti.NoNotiOnWatch.Event.help_open_sound_and_vibration
                )
                context.launchSoundAndVibration()
            }

            else -> NULog.i(TAG, "onButtonClicked", "invalid type: $type")
        }
    }

    /**
     * Detaches what `init` attached. The viewModelScope collectors are not touched here.
     */
    fun onDestroy() {
        NULog.i(TAG, "onDestroy", "invoked")
        repository.settings.removeObserver(settingsObserver)
        unregisterDndModeChangeObserver()
    }

    /**
     * A DND change rebuilds the tips from cached settings. Without cached settings it only
     * requests a settings reload from the repository.
     */
    override fun onDndModeChanged() {
        NULog.i(TAG, "onDndModeChanged", "handle event")
        viewModelScope.launch {
            currentSettings?.let {
                buildTipsFromHelper(it)
            }
                ?: run {
                    NULog.e(
                        TAG, "onDndModeChanged",
                        "current settings is null, reload settings data"
                    )
                    repository.loadSettingsData()
                }
        }
    }

    /**
     * Does nothing on non-Samsung devices. The observer instance is created once and reused across
     * register and unregister calls. The `false` argument means only the exact zen_mode URI is
     * watched, not URIs beneath it.
     */
    fun registerDndModeChangeObserver() {
        if (SharedCommonUtils.isSamsungDevice()) {
            if (dndModeChangeObserver == null) {
                dndModeChangeObserver = DndModeChangeObserver(this)
            }
            val resolver: ContentResolver? = appContext.contentResolver
            if (resolver != null) {
                val dndUri: Uri = Settings.Global.getUriFor(ZEN_MODE)
                if (dndModeChangeObserver != null) {
                    resolver.registerContentObserver(dndUri, false, dndModeChangeObserver!!)
                    NULog.i(TAG, "registerDndModeChangeObserver", "registered!")
                    return
                }
            }
            // Reached only when the content resolver is null.
            NULog.e(TAG, "registerDndModeChangeObserver", "context or contentResolver is null")
        }
    }

    /**
     * Keeps `dndModeChangeObserver` after unregistering, so a later register reuses the same
     * instance. The log tags reuse the register method's name.
     */
    fun unregisterDndModeChangeObserver() {
        if (SharedCommonUtils.isSamsungDevice()) {
            val resolver: ContentResolver? = appContext?.contentResolver
            if (resolver != null && dndModeChangeObserver != null) {
                resolver.unregisterContentObserver(dndModeChangeObserver!!)
                NULog.i(TAG, "registerDndModeChangeObserver", "unregistered!")
                return
            }
            NULog.e(TAG, "registerDndModeChangeObserver", "context or contentResolver is null")
        }
    }

    companion object {
        /** The notification settings changed (the settings observer). */
        @JvmStatic
        fun onSettingsChanged(viewModel: NotGettingNotificationOnWatchViewModel, settings: NotificationSettings) {
            // Settings are cached before the rebuild is launched, so the DND and app-log triggers
            // see the latest value. The rebuild runs in viewModelScope because
            // `buildTipsFromHelper` suspends.
            with(viewModel) {
                NULog.i(TAG, "initObservers", "settings: $settings")
                currentSettings = settings
                viewModelScope.launch {
                    buildTipsFromHelper(settings)
                }
            }
        }
    }
}
