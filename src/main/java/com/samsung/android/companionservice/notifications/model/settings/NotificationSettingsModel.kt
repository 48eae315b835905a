/*
 * Keeps one watch's notification settings on the phone, loading them from a per-device database at
 * init, reconciling them with the watch and persisting every change. `init` picks a load type, and
 * `loadSettings` then either builds fresh settings or adopts stored ones and asks the watch for
 * its copy. The watch's replies come back as EventBus events handled by `onUpdateDataReceived`.
 * Three java.util.Timer fields drive 10-second one-shot follow-ups: a fallback save-and-send, a
 * repeated feature-exchange request and a bounded resend of phone notification settings. Every
 * timer is cancelled in `deInit`, which must pair with `init` because the model registers itself
 * on EventBus.
 */
package com.samsung.android.companionservice.notifications.model.settings

import android.content.Context
import android.os.Build
import com.samsung.android.companionservice.aidl.notifications.NotificationSettings
import com.samsung.android.companionservice.aidl.notifications.WatchOneUIVersion
import com.samsung.android.companionservice.capability.CapabilityEventHandler
import com.samsung.android.companionservice.linker.CapabilityCompanionLinker
import com.samsung.android.companionservice.notificationbridge.event.phone.PhoneNotificationSettingInfoEvent
import com.samsung.android.companionservice.notifications.define.LoadType
import com.samsung.android.companionservice.notifications.define.data.DeviceId
import com.samsung.android.companionservice.notifications.define.data.FeatureExchange
import com.samsung.android.companionservice.notifications.define.data.PhoneNotificationSettings
import com.samsung.android.companionservice.notifications.define.data.PhoneNotificationSettings.SettingTypeName.SHOW_NOTIFICATION_APP_ICON
import com.samsung.android.companionservice.notifications.define.data.Settings
import com.samsung.android.companionservice.notifications.define.data.Settings.SettingsChangedType.ENHANCED_READ_NOTIFICATION_ALOUD_FEATURE_EXCHANGED
import com.samsung.android.companionservice.notifications.define.data.Settings.SettingsChangedType.SETTINGS_CHANGED_FROM_WATCH
import com.samsung.android.companionservice.notifications.define.data.Settings.SettingsChangedType.SHOW_DETAILS_FEATURE_EXCHANGED
import com.samsung.android.companionservice.notifications.define.data.Settings.SettingsChangedType.UPDATE_ALL_SETTINGS_FROM_WATCH
import com.samsung.android.companionservice.notifications.define.data.Settings.SettingsChangedType.WATCH_POWER_SAVING_MODE_CHANGED
import com.samsung.android.companionservice.notifications.define.data.Settings.SettingsChangedType.WATCH_SOUND_SETTINGS_CHANGED
import com.samsung.android.companionservice.notifications.define.data.SettingsMessageData
import com.samsung.android.companionservice.notifications.define.event.FeatureExchangeEvent
import com.samsung.android.companionservice.notifications.define.event.SendRequestToWatchEvent
import com.samsung.android.companionservice.notifications.model.NotificationBaseModel
import com.samsung.android.companionservice.notifications.model.common.utils.notifySettingsUpdated
import com.samsung.android.companionservice.notifications.model.settings.database.NotificationSettingsDatabase
import com.samsung.android.companionservice.notifications.model.settings.utils.getCurrentDndSyncStatus
import com.samsung.android.companionservice.notifications.model.settings.utils.getCurrentWatchSoundMode
import com.samsung.android.companionservice.notifications.model.settings.utils.sendAllSettings
import com.samsung.android.companionservice.notifications.model.settings.utils.sendGetAllSettings
import com.samsung.android.companionservice.notifications.utils.log.NSLog
import com.samsung.android.plugin.sharedlib.consant.notifications.MessageType
import com.samsung.android.plugin.sharedlib.consant.notifications.SettingsAttribute
import com.samsung.android.plugin.sharedlib.consant.notifications.SettingsAttribute.IntReadNotificationAloud
import com.samsung.android.plugin.sharedlib.consant.notifications.SettingsAttribute.MuteNotificationOnPhone
import com.samsung.android.plugin.sharedlib.consant.notifications.SettingsAttribute.ReadNotificationAloud
import com.samsung.android.plugin.sharedlib.consant.notifications.SettingsAttribute.WhenPhoneNotInUse
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.Timer
import java.util.TimerTask

class NotificationSettingsModel(val context: Context, val deviceId: DeviceId) :
    NotificationBaseModel {

    /**
     * The node id suffix keeps the log lines of several connected watches apart.
     */
    private val TAG = "NotificationSettingsModel".plus("::${deviceId.nodeId}")

    private val database = NotificationSettingsDatabase(context, deviceId)

    /**
     * Replaced wholesale by `loadSettings` when the database has data, otherwise mutated in place;
     * `getNotificationSettings` hands out this same instance.
     */
    private var settings = NotificationSettings()

    /**
     * Each timer runs its task on its own background thread; once cancelled, a java.util.Timer
     * throws IllegalStateException on any further `schedule` call.
     */
    private var settingsSaveTimer = Timer()
    private var featureExchangeTimer = Timer()
    private val phoneNotificationSettingsTimer = Timer()

    /**
     * Both flags start false and are first raised from shared preferences in `init`, later
     * overwritten by feature-exchange replies from the watch.
     */
    private var showDetails = false

    private var enhancedReadNotificationAloud = false

    private val capabilityEventHandler =
        CapabilityEventHandler()

    private fun cancelPhoneNotificationSettingTimer() {
        NSLog.v(TAG, "cancelPhoneNotificationSettingTimer")
        phoneNotificationSettingsTimer.cancel()
    }

    /**
     * Runs when the watch replies with all its settings: nine attributes are compared through
     * `isChangeValue`, and every comparison runs because each result is added to a list rather
     * than short-circuited.
     */
    private fun checkUpdateSettingsFromWatch(data: SettingsMessageData) {
        val changeList = arrayListOf<Boolean>().apply {
            add(
                settings.isChangeValue(
                    SettingsAttribute.WhenPhoneNotInUse, data.alerts_on_watch
                )
            )
            add(
                settings.isChangeValue(
                    SettingsAttribute.MuteNotificationOnPhone, data.alerts_on_phone
                )
            )
            add(
                settings.isChangeValue(
                    SettingsAttribute.Indicator, data.notification_indicator
                )
            )
            add(
                settings.isChangeValue(
                    SettingsAttribute.ReadNotificationAloud, data.notification_aloud
                )
            )
            add(
                settings.isChangeValue(
                    SettingsAttribute.IntReadNotificationAloud, data.int_notification_aloud
                )
            )
            add(
                settings.isChangeValue(
                    SettingsAttribute.ShowWithDetails, data.show_with_details
                )
            )
            add(settings.isChangeValue(SettingsAttribute.TurnOnScreen, data.turn_on_screen))
            add(
                settings.isChangeValue(
                    SettingsAttribute.TurnOnForNewApps, data.turn_on_for_new_apps
                )
            )
            add(
                settings.isChangeValue(
                    SettingsAttribute.WatchBixbyEnableState, data.watch_bixby_enable_state
                )
            )
        }

        // If any attribute differed, the phone's copy is pushed back to the watch as well;
        // otherwise it is only stored and listeners are notified.
        if (changeList.contains(true)) {
            NSLog.d(TAG, "checkUpdateSettingsFromWatch", "settings changed.")
            saveAndSendSettings()
        } else {
            NSLog.v(TAG, "checkUpdateSettingsFromWatch", "settings not changed.")
            saveSettings()
        }
    }

    fun clearData() {
        database.resetJsonFile()
    }

    private fun clearFeatureExchangeTimer() {
        NSLog.v(TAG, "clearFeatureExchangeTimer", ">>> Enter <<<")
        featureExchangeTimer.cancel()
    }

    private fun clearSaveTimer() {
        settingsSaveTimer.cancel()
    }

    private fun featureExchange() {
        EventBus.getDefault().post(FeatureExchangeEvent(deviceId.nodeId, MessageType.Get.value))
    }

    /**
     * Sound mode is read off the calling thread and applied without notification, since this runs
     * during load before listeners need an update.
     */
    private fun getCurrentSoundSettings() {
        CoroutineScope(Dispatchers.Default).launch {
            updateWatchSoundMode()
        }
    }

    /**
     * Each target names its own preferences file holding a string set of watch MAC addresses; the
     * feature counts as supported only if this device's MAC is in the set.
     */
    private fun getFeaturePreference(target: String): Boolean {
        val sharedPreferences = context.getSharedPreferences(target, Context.MODE_PRIVATE)
        val key = when (target) {
            "PREF_SHOW_DETAILS" -> "KEY_SHOW_DETAILS"
            "pref_enhanced_read_notification_aloud" -> "key_enhanced_read_notification_aloud"
            else -> ""
        }
        val stringSet = sharedPreferences.getStringSet(key, hashSetOf<String>())
        return stringSet != null && stringSet.contains(deviceId.macAddress)
    }

    override fun init(): NotificationSettingsModel {
        // OR-ing keeps a flag already set to true from being cleared by a missing preference
        // entry.
        showDetails = (showDetails or getFeaturePreference("PREF_SHOW_DETAILS"))
        enhancedReadNotificationAloud =
            (enhancedReadNotificationAloud or getFeaturePreference("pref_enhanced_read_notification_aloud"))
        // The database decides whether a pending restore should be applied instead of the normal
        // stored data.
        loadSettings(
            when (database.isExistSmartSwitchRestore()) {
                true -> LoadType.RestoreFromSmartSwitch
                else -> LoadType.Normal
            }
        )
        registerReceivers()
        registerHandler()
        return this
    }

    /**
     * With no stored data, fresh settings get the watch version and initial mute rule, then are
     * saved and sent; with stored data, they are adopted and adjusted to the current version
     * first.
     */
    private fun loadSettings(loadType: LoadType = LoadType.Normal) {
        val loaded = database.load(loadType)
        if (loaded == null) {
            updateWatchOneUIVersion()
            updateInitialSettings()
            saveAndSendSettings()
        } else {
            NSLog.d(TAG, "loadSettings", loaded.toString())
            settings = loaded
            syncRestoredDataToFitCurrentVersion(loaded)
            getCurrentSoundSettings()
            // A normal load asks the watch for its settings and arms a 10-second fallback that
            // saves and sends the local copy; a full reply from the watch cancels that fallback.
            // Any restore type pushes the restored values at once.
            when (loadType) {
                LoadType.Normal -> {
                    sendGetAllSettings(deviceId.nodeId)
                    setSaveTimer()
                }
                else -> {
                    saveAndSendSettings()
                }
            }
        }
        // Feature exchange and the phone-settings push only happen on a normal load, not after a
        // restore.
        if (loadType == LoadType.Normal) {
            featureExchange()
            setFeatureExchangeTimer()
            sendPhoneNotificationSettings(count = 0)
        }
    }

    private fun registerHandler() {
        CapabilityCompanionLinker.registCapabilityEventHandler(
            capabilityEventHandler,
            object : CapabilityEventHandler.CapabilityEventHandlerListener {
                // A finished capability exchange may report a newer watch version, so the stored
                // version is refreshed; the settings are not saved here.
                override fun onCapabilityExchangeDone(btAddress: String) {
                    NSLog.i(TAG, "onCapabilityExchangeDone", "Watch oneUI version has updated.")
                    updateWatchOneUIVersion()
                }
            })
    }

    private fun registerReceivers() {
        EventBus.getDefault().register(this)
    }

    private fun saveAndSendSettings() {
        NSLog.enter(TAG, "saveAndSendSettings")
        saveSettings()
        sendAllSettings(deviceId.nodeId, settings)
    }

    /**
     * Every save notifies by default; `fromWatch` is forwarded so listeners can tell a
     * watch-originated change from a local one.
     */
    private fun saveSettings(notify: Boolean = true, fromWatch: Boolean = false) {
        database.save(settings)
        if (notify) {
            notifySettingsUpdated(context, deviceId.nodeId, fromWatch)
        }
    }

    /**
     * Applies a local or watch change, optionally posts a single-attribute message for the watch,
     * then always saves and notifies. Watch-originated calls pass `needSend = false` so the change
     * is not echoed back.
     */
    fun setSettingsAttribute(
        attribute: SettingsAttribute,
        value: Boolean,
        needSend: Boolean = true,
        fromWatch: Boolean = false
    ) {
        settings.setAttribute(attribute, value)
        if (needSend) {
            EventBus.getDefault().post(settings.makeAttributeAndAddData(deviceId.nodeId, attribute))
        }
        saveSettings(fromWatch = fromWatch)
    }

    /**
     * Same flow as the Boolean overload for integer attributes such as `IntReadNotificationAloud`.
     */
    fun setSettingsAttribute(
        attribute: SettingsAttribute,
        value: Int,
        needSend: Boolean = true,
        fromWatch: Boolean = false
    ) {
        settings.setAttribute(attribute, value)
        if (needSend) {
            EventBus.getDefault().post(settings.makeAttributeAndAddData(deviceId.nodeId, attribute))
        }
        saveSettings(fromWatch = fromWatch)
    }

    /**
     * Requires an SDK level above TIRAMISU. Each call posts one request and arms a 10-second retry
     * with `count + 1`.
     */
    private fun sendPhoneNotificationSettings(needToStartTimer: Boolean = true, count: Int) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU) {
            NSLog.w(
                TAG, "sendPhoneNotificationSettings",
                "NOT SUPPORTED OS. CHECK YOUR WATCH OR PHONE OS. (BOTH NEEDS UP BE TO U OS)"
            )
            return
        }
        // Trace: sends at counts 0, 1 and 2 each reschedule. At count 3 the timer is cancelled,
        // the fourth post still goes out, and the following schedule throws and is caught, so at
        // most four posts are made.
        if (count == 3) {
            NSLog.i(TAG, "sendPhoneNotificationSettings", "MAX SENDING DONE. CANCEL SENDING.")
            cancelPhoneNotificationSettingTimer()
        }
        NSLog.i(TAG, "sendPhoneNotificationSettings", "SENDING COUNT : ".plus(count))
        EventBus.getDefault().post(
            PhoneNotificationSettingInfoEvent(
                deviceId.nodeId,
                MessageType.Set.value, "ALL_PHONE_SETTING_FEATURES"
            )
        )
        if (needToStartTimer) {
            startPhoneNotificationSettingTimer(count)
        }
    }

    /**
     * The exception is caught because the timer may already be cancelled by a feature-exchange
     * reply or `deInit`.
     */
    private fun setFeatureExchangeTimer() {
        NSLog.v(TAG, "setFeatureExchangeTimer", ">>> Enter <<<")
        try {
            featureExchangeTimer.schedule(object : TimerTask() {
                override fun run() {
                    featureExchange()
                }
            }, 10000L)
        } catch (ex: Exception) {
            NSLog.w(TAG, "setFeatureExchangeTimer", ex.message)
        }
    }

    private fun setSaveTimer() {
        settingsSaveTimer.schedule(object : TimerTask() {
            override fun run() {
                saveAndSendSettings()
            }
        }, 10000L)
    }

    private fun setSupportShowDetails(value: Boolean) {
        showDetails = value
    }

    private fun startPhoneNotificationSettingTimer(count: Int) {
        NSLog.v(TAG, "startPhoneNotificationSettingTimer")
        try {
            // Retries the send until the watch answers; scheduling fails once the timer is cancelled.
            phoneNotificationSettingsTimer.schedule(object : TimerTask() {
                override fun run() {
                    sendPhoneNotificationSettings(count = count + 1)
                }
            }, 10000L)
        } catch (ex: Exception) {
            NSLog.w(TAG, "startPhoneNotificationSettingTimer", ex.message)
        }
    }

    /**
     * Migrates the mute setting when a restored configuration moves to a newer watch version.
     * `lastVersion` is captured before the version is refreshed so the two can be compared.
     */
    private fun syncPhoneNotificationsOnWatch() {
        val lastVersion = settings.watchOneUIVersion
        if (WatchOneUIVersion.B.isOverThan(lastVersion)) {
            NSLog.w(TAG, "syncPhoneNotificationsOnWatch", "Last OneUI was over 8. Skip")
            return
        }
        // A stored version of 0 is treated as unknown and refreshed from the capability data.
        if (settings.watchOneUIVersion == 0F) updateWatchOneUIVersion()
        // A refreshed version that is not higher than the stored one means no migration; for
        // example, stored 5.0 and refreshed 5.0 returns here.
        if (lastVersion >= settings.watchOneUIVersion) {
            NSLog.w(TAG, "syncPhoneNotificationsOnWatch", "No need to migration. Skip")
            return
        }
        val isLastVersionOver8 = WatchOneUIVersion.B.isOverThan(settings.watchOneUIVersion)
        val isSupportedSystem = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
        val isSupportedWatch = SharedCommonUtils.isSamsungDevice()
        val isSupported = (isSupportedWatch && isSupportedSystem && isLastVersionOver8)
        if (isSupported) {
            NSLog.i(
                TAG, "syncPhoneNotificationsOnWatch",
                "do sync from old version. ".plus(settings.showPhoneNotificationsOnWatch.whenPhoneNotInUse)
            )
            // The mute flag is only copied from `whenPhoneNotInUse` when smart device selection is
            // available.
            if (settings.isSmartDeviceSelectionAvailable()) {
                settings.muteNotificationsOnPhone = settings.showPhoneNotificationsOnWatch.whenPhoneNotInUse
                NSLog.i(
                    TAG, "syncPhoneNotificationsOnWatch",
                    "Smart device selection available :: Set mute [${settings.muteNotificationsOnPhone.toString()}]"
                )
            }
        } else {
            NSLog.w(
                TAG, "syncPhoneNotificationsOnWatch",
                "Not supporting[$isSupportedWatch|$isSupportedSystem|$isLastVersionOver8]"
            )
        }
    }

    /**
     * Maps between the Boolean and Int forms of read-aloud. Enhanced support with a loaded true
     * Boolean sets the Int to 1; without enhanced support, a loaded Int such as 2 sets the Boolean
     * to true.
     */
    private fun syncReadNotificationAloud(loadedSettings: NotificationSettings) {
        if (enhancedReadNotificationAloud
            && loadedSettings.advancedSettings.readNotificationAloud
        ) {
            settings.advancedSettings.intReadNotificationAloud = 1
        } else if (enhancedReadNotificationAloud.not()
            && loadedSettings.advancedSettings.intReadNotificationAloud > 0
        ) {
            settings.advancedSettings.readNotificationAloud = true
        }
    }

    private fun syncRestoredDataToFitCurrentVersion(loadedSettings: NotificationSettings) {
        syncReadNotificationAloud(loadedSettings)
        syncPhoneNotificationsOnWatch()
    }

    private fun unregisterHandler() {
        CapabilityCompanionLinker.unregistCapabilityEventHandler(capabilityEventHandler)
    }

    private fun unregisterReceivers() {
        EventBus.getDefault().unregister(this)
    }

    /**
     * The `value` argument is not used; only the target chooses which feature-exchange event is
     * posted.
     */
    private fun updateFeaturePreference(target: String, value: Boolean) {
        NSLog.i(TAG, "updateFeaturePreference")
        when (target) {
            "PREF_SHOW_DETAILS" -> {
                EventBus.getDefault().post(FeatureExchange.ShowDetailsUpdated(deviceId.macAddress))
            }
            "pref_enhanced_read_notification_aloud" -> {
                EventBus.getDefault()
                    .post(FeatureExchange.EnhancedReadNotificationAloud(deviceId.macAddress))
            }
        }
    }

    /**
     * Only a new device whose version equals `WatchOneUIVersion.B.version` gets its mute flag
     * seeded from `whenPhoneNotInUse`.
     */
    private fun updateInitialSettings() {
        if (settings.watchOneUIVersion == WatchOneUIVersion.B.version) {
            settings.muteNotificationsOnPhone = settings.showPhoneNotificationsOnWatch.whenPhoneNotInUse
            NSLog.i(
                TAG, "updateInitialSettings",
                "Update Mute state ".plus(settings.muteNotificationsOnPhone)
            )
        }
    }

    private fun updateShowDetailsPreference() {
        EventBus.getDefault().post(FeatureExchange.ShowDetailsUpdated(deviceId.macAddress))
    }

    /**
     * A reply such as "6.0" is stored as 6.0f; an empty string or one that parses to 0 leaves the
     * previous version untouched.
     */
    private fun updateWatchOneUIVersion() {
        val oneUIVersion = CapabilityCompanionLinker.getWatchOneUIVersion(deviceId.macAddress)
        NSLog.i(TAG, "updateWatchOneUIVersion", "Watch OneUI Version : " + oneUIVersion)
        if (oneUIVersion.isNotEmpty() && oneUIVersion.toFloat() != 0.toFloat()) {
            settings.watchOneUIVersion = oneUIVersion.toFloat()
        }
    }

    /**
     * Power saving is kept in memory and announced as a watch-originated change, but not written
     * to the database here.
     */
    private fun updateWatchPowerSavingMode(value: Boolean) {
        NSLog.d(TAG, "updateWatchPowerSavingMode", "value: $value")
        settings.powerSavingMode = value
        notifySettingsUpdated(context, deviceId.nodeId, true)
    }

    /**
     * Sound mode and DND sync status are read from the watch state for this node; listeners are
     * told only when `notify` is true.
     */
    private fun updateWatchSoundMode(notify: Boolean = false) {
        val soundMode = getCurrentWatchSoundMode(deviceId.nodeId)
        NSLog.d(TAG, "updateWatchSoundMode", "mode: $soundMode")
        settings.watchSoundMode = soundMode
        val dndSyncStatus = getCurrentDndSyncStatus(deviceId.nodeId).toString()
        NSLog.d(TAG, "updateWatchSoundMode", "dndSyncStatus: $dndSyncStatus")
        settings.dndSyncStatus = dndSyncStatus
        if (notify) notifySettingsUpdated(context, deviceId.nodeId, true)
    }

    /**
     * Unregisters before cancelling timers, so no new event can re-arm a timer during teardown.
     */
    override fun deInit() {
        unregisterReceivers()
        unregisterHandler()
        clearSaveTimer()
        clearFeatureExchangeTimer()
        cancelPhoneNotificationSettingTimer()
    }

    fun getNotificationSettings(): NotificationSettings {
        return settings
    }

    fun isSupportEnhancedReadNotificationAloud(): Boolean {
        return enhancedReadNotificationAloud
    }

    fun isSupportShowDetails(): Boolean {
        NSLog.d(TAG, "isSupportShowDetails", "showDetails: $showDetails")
        return try {
            showDetails
        } catch (e: java.lang.Exception) {
            NSLog.w(TAG, "isSupportShowDetails", "error: $e")
            showDetails
        }
    }

    /**
     * Writes the current in-memory settings to the database before a backup, passing a second flag
     * to `save`.
     */
    fun onPreparingBackUp() {
        NSLog.enter(TAG, "onPreparingBackUp")
        database.save(settings, true)
    }

    /**
     * Both restore paths use non-Normal load types, so loaded data is saved and sent at once and
     * no feature exchange or phone-settings push follows.
     */
    fun onRestoreCompleted(isFromSwitch: Boolean) {
        NSLog.enter(TAG, "onRestoreCompleted")
        if (isFromSwitch) loadSettings(LoadType.SwitchWithoutReset)
        else loadSettings(LoadType.RestoreFromWatch)
    }

    @Subscribe
    @Synchronized
    fun onUpdateDataReceived(type: Settings.SettingsChanged) {
        // Events addressed to "all" are handled by every device's model, and events addressed to
        // any other node are ignored.
        if ((type.nodeId == deviceId.nodeId) || (type.nodeId == "all")) {
            NSLog.v(TAG, "onUpdateDataReceived", type.toString())
            when (type.name) {
                WATCH_SOUND_SETTINGS_CHANGED -> {
                    updateWatchSoundMode(notify = true)
                }
                WATCH_POWER_SAVING_MODE_CHANGED -> {
                    // The watch sends power saving as an Int, where 1 means on and any other value
                    // means off.
                    if ((type.data != null)) updateWatchPowerSavingMode(((type.data as Int) == 1))
                }
                SETTINGS_CHANGED_FROM_WATCH -> {
                    val settingsData: Settings.SettingsData =
                        type.data as Settings.SettingsData
                    // Watch values are converted per attribute: for `WhenPhoneNotInUse`, 0 becomes
                    // true; for `MuteNotificationOnPhone`, 1 becomes true; the read-aloud Int
                    // stays an Int; every other attribute arrives as a Boolean.
                    val value = when (settingsData.attribute) {
                        WhenPhoneNotInUse -> {
                            (settingsData.value as Int) == 0
                        }
                        MuteNotificationOnPhone -> {
                            (settingsData.value as Int) == 1
                        }
                        ReadNotificationAloud -> {
                            settingsData.value as Boolean
                        }
                        IntReadNotificationAloud -> {
                            settingsData.value as Int
                        }
                        else -> {
                            settingsData.value as Boolean
                        }
                    }
                    // `value` is typed as `Any`, so these smart casts select the matching
                    // `setSettingsAttribute` overload.
                    if (value is Int)
                        setSettingsAttribute(settingsData.attribute, value, needSend = false, fromWatch = true)
                    if (value is Boolean)
                        setSettingsAttribute(settingsData.attribute, value, needSend = false, fromWatch = true)
                }
                UPDATE_ALL_SETTINGS_FROM_WATCH -> {
                    if (type.data is Settings.SettingsData) {
                        // A full reply from the watch replaces the fallback save-and-send armed
                        // during a normal load.
                        clearSaveTimer()
                        val settingsData: Settings.SettingsData =
                            type.data as Settings.SettingsData
                        checkUpdateSettingsFromWatch((settingsData.value as SettingsMessageData))
                    }
                }
                SHOW_DETAILS_FEATURE_EXCHANGED -> {
                    // A show-details reply stops the repeated feature-exchange request; the
                    // enhanced read-aloud reply below does not.
                    clearFeatureExchangeTimer()
                    setSupportShowDetails((type.data as Boolean))
                    updateShowDetailsPreference()
                }
                ENHANCED_READ_NOTIFICATION_ALOUD_FEATURE_EXCHANGED -> {
                    val isSupport = (type.data as Boolean)
                    setEnhancedReadNotificationAloud(isSupport = isSupport)
                    updateFeaturePreference(
                        target = "pref_enhanced_read_notification_aloud",
                        value = isSupport
                    )
                }
            }
        }
    }

    /**
     * A reply about the app-icon setting is taken as proof that the watch received the phone
     * settings, so the resend timer stops.
     */
    @Subscribe
    @Synchronized
    fun onUpdatePhoneNotificationSettingsReceived(info: PhoneNotificationSettings.PhoneSettingsChanged) {
        NSLog.v(TAG, "onUpdatePhoneNotificationSettingsReceived", info.toString())
        when (info.name) {
            SHOW_NOTIFICATION_APP_ICON -> {
                cancelPhoneNotificationSettingTimer()
            }
        }
    }

    /**
     * Only one fixed message id is forwarded to the watch, and any other id is silently ignored.
     */
    fun sendRequestMessageToWatch(msgId: String) {
        if (msgId == "request_bixby_enable") {
            NSLog.d(TAG, "sendRequestMessageToWatch", "Post to SendRequestToWatchEvent")
            EventBus.getDefault().post(SendRequestToWatchEvent(deviceId.nodeId, "request_bixby_enable"))
        }
    }

    /**
     * Updates only the in-memory flag; the caller is responsible for persisting or announcing it.
     */
    fun setEnhancedReadNotificationAloud(isSupport: Boolean) {
        enhancedReadNotificationAloud = isSupport
    }
}
