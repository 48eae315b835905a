package com.samsung.android.companionservice.service

import android.accounts.AccountManagerFuture
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.DeadObjectException
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.provider.Settings
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.DataMapItem
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.PutDataMapRequest
import com.google.android.gms.wearable.Wearable
import com.google.android.libraries.wear.companion.watch.ConnectionState
import com.google.android.libraries.wear.companion.watch.Watch
import com.google.gson.Gson
import com.samsung.android.companionservice.aidl.settings.Data
import com.samsung.android.companionservice.aidl.settings.ISTFCallback
import com.samsung.android.companionservice.aidl.settings.ISettingsMessageEventListener
import com.samsung.android.companionservice.aidl.settings.IWatchSettingsContentObserver
import com.samsung.android.companionservice.aidl.settings.RequestItem
import com.samsung.android.companionservice.aidl.settings.SettingsDataItem
import com.samsung.android.companionservice.aidl.settings.accessibility.AccessibilityParcel
import com.samsung.android.companionservice.aidl.settings.advanced.AdvancedParcel
import com.samsung.android.companionservice.aidl.settings.display.DisplaySettingsParcel
import com.samsung.android.companionservice.aidl.settings.general.GeneralSettingsParcel
import com.samsung.android.companionservice.aidl.settings.soundsettings.SoundSettingsParcel
import com.samsung.android.companionservice.linker.ConnectionCompanionLinker
import com.samsung.android.companionservice.linker.SettingsCompanionLinker
import com.samsung.android.companionservice.linker.settings.DisconnectionAlertMuteResponseListener
import com.samsung.android.companionservice.linker.settings.SettingsCompanionLinkerListener
import com.samsung.android.companionservice.service.settings.RestoredSettingsItemListManager
import com.samsung.android.companionservice.service.settings.SettingsContentObservers
import com.samsung.android.companionservice.service.settings.devicemanager.DeviceIdManager
import com.samsung.android.companionservice.service.settings.devicemanager.DeviceManagerImpl
import com.samsung.android.companionservice.service.settings.util.enableSystemDnd
import com.samsung.android.companionservice.service.settings.wearable.putSettingsDataItem
import com.samsung.android.companionservice.settings.IPluginInfoListener
import com.samsung.android.companionservice.settings.PhoneSettingsObserver
import com.samsung.android.companionservice.settings.SettingsDataItemParser
import com.samsung.android.companionservice.settings.SettingsPreferences
import com.samsung.android.companionservice.settings.ShowOnPhoneHelper
import com.samsung.android.companionservice.settings.WearOSPluginInfoSubscriber
import com.samsung.android.companionservice.settings.data.ShowOnPhone
import com.samsung.android.companionservice.settings.dataitem.Accessibility
import com.samsung.android.companionservice.settings.dataitem.SyncDoNotDisturbSettings
import com.samsung.android.companionservice.settings.dataitem.data.DataItemInfo
import com.samsung.android.companionservice.settings.dataitem.data.DataOwner
import com.samsung.android.companionservice.settings.dataitem.data.From
import com.samsung.android.companionservice.settings.dataitem.data.ValueType
import com.samsung.android.companionservice.settings.dataitemmap.settingsDataItemSetMap
import com.samsung.android.companionservice.settings.dnd.DndTurnOnNowDataItemManager
import com.samsung.android.companionservice.settings.dnd.ZenDurationSyncManager
import com.samsung.android.companionservice.settings.feature.SettingsFeature
import com.samsung.android.companionservice.settings.message.SettingsMessage
import com.samsung.android.companionservice.settings.util.WearUri
import com.samsung.android.plugin.sharedlib.settings.framework.systemsettings.secure.ZenDuration
import com.samsung.android.plugin.sharedlib.stf.STFUtils
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

/**
 * The watch settings companion: answers the settings calls of the binder API from the data items
 * the watch shares (through SettingsDataItemParser and the settings preferences), writes the
 * settings changed on the phone to the watch, and is the SettingsCompanionLinker's listener for
 * the data items and messages the settings listener service receives.
 */
class SettingsCompanion : BaseCompanion(), SettingsCompanionLinkerListener {

    private val deviceIdManager: DeviceIdManager = DeviceManagerImpl()
    private val contentObservers = SettingsContentObservers()
    private val messageEventListeners = ConcurrentHashMap<String, ISettingsMessageEventListener>()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var dataSyncTimeoutJob: Job? = null
    private var disconnectionAlertMuteListener: DisconnectionAlertMuteResponseListener? = null
    private val zenDurationSyncManager by lazy { ZenDurationSyncManager(scope, ::putZenDurationToWatch) }
    private val phoneSettingsObserver = PhoneSettingsObserver(Handler(Looper.getMainLooper()))

    /** Whether the phone's child (supervised) Google account was found, from the last check. */
    @Volatile
    var isChildAccountRegistered: Boolean = false
        private set

    override fun init(lifeCycle: LifecycleOwner) {
        super.init(lifeCycle)
        LOG.i("init()")
        SettingsCompanionLinker.create(this)
        SettingsCompanionLinker.getRestoredSettingsItemList().init(RestoredSettingsItemListManager())
        // the phone's do not disturb and its config, and its bedtime, focus and routines modes (PhoneSettingsObserver.execute)
        listOf(
            Settings.Global.getUriFor("zen_mode"), Settings.Global.getUriFor("zen_mode_config_etag"),
            Uri.parse("content://com.samsung.android.forest.db"), Uri.parse("content://com.samsung.android.app.routines.modeinfoprovider")
        ).forEach { context.contentResolver.registerContentObserver(it, true, phoneSettingsObserver) }
        lifeCycle.lifecycleScope.launch(Dispatchers.IO) { checkChildAccountRegistered(this@SettingsCompanion) }
    }

    override fun destroy() {
        LOG.i("destroy()")
        SettingsCompanionLinker.destroy()
        context.contentResolver.unregisterContentObserver(phoneSettingsObserver)
        messageEventListeners.clear()
        contentObservers.observerMap.clear()
        contentObservers.classNameListMap.clear()
        dataSyncTimeoutJob?.cancel()
        scope.coroutineContext.cancelChildren()
    }

    override fun onTrimMemory(level: Int) {
        // Nothing is cached here that could be dropped.
    }

    override fun onConnectionStateChanged(watch: Watch?, status: ConnectionState) {
        val nodeId = watch?.peerId ?: return
        val deviceId = watch.macAddress.orNull()
        LOG.i("onConnectionStateChanged() : $deviceId / $nodeId -> $status")
        if (status == ConnectionState.DISCONNECTED) {
            zenDurationSyncManager.onDisconnected()
            return
        }
        if (deviceId != null) {
            updateNodeToDeviceMap(nodeId, deviceId)
        }
        zenDurationSyncManager.onConnected(context, nodeId)
    }

    /** The data layer node of a device (its Bluetooth address); the address itself is unknown. */
    fun toNodeId(deviceId: String): String? {
        return deviceIdManager.getNodeIdBy(deviceId)
            ?: pairedWatch[deviceId]?.peerId?.also { deviceIdManager.addDeviceId(deviceId, it) }
    }

    private fun activeNodeId(): String? =
        ConnectionCompanionLinker.getActivatedDeviceId()?.let { toNodeId(it) }

    // --- settings read by the plug-in screens ---

    fun getGeneralSettingsParcel(deviceId: String): GeneralSettingsParcel =
        SettingsDataItemParser.getGeneralSettingsParcel(context, toNodeId(deviceId))

    fun getAccessibilityParcel(deviceId: String): AccessibilityParcel =
        SettingsDataItemParser.getAccessibilityParcel(context, toNodeId(deviceId))

    fun getDisplaySettingsParcel(deviceId: String): DisplaySettingsParcel =
        SettingsDataItemParser.getDisplaySettingsParcel(context, toNodeId(deviceId))

    fun getAdvancedParcel(deviceId: String): AdvancedParcel =
        SettingsDataItemParser.getAdvancedParcel(context, toNodeId(deviceId))

    fun getSoundSettingsParcel(deviceId: String): SoundSettingsParcel =
        SettingsDataItemParser.getSoundSettingsParcel(context, toNodeId(deviceId))

    fun getPSMStatus(deviceId: String?): Int =
        SettingsDataItemParser.getPSMModeStatus(context, deviceId?.let { toNodeId(it) })

    fun getDNDTurnOnNow(deviceId: String): Boolean =
        SettingsDataItemParser.getDNDTurnOnNow(context, toNodeId(deviceId)) ?: false

    fun isMuteSoundAll(deviceId: String): Boolean =
        SettingsDataItemParser.isMuteSoundAll(context, toNodeId(deviceId))

    fun isTalkBackOn(deviceId: String): Boolean =
        SettingsDataItemParser.getTalkBack(context, toNodeId(deviceId))

    fun isTOSAccepted(deviceId: String): Boolean =
        SettingsDataItemParser.isTOSAccepted(context, toNodeId(deviceId))

    fun isTOSSupported(deviceId: String): Boolean =
        SettingsDataItemParser.isTOSSupported(context, toNodeId(deviceId))

    fun isSyncDoNotDisturbOn(deviceId: String): Boolean =
        SettingsDataItemParser.getSyncDoNotDisturbOn(context, toNodeId(deviceId))

    fun isTheaterModeOn(deviceId: String): Boolean =
        SettingsDataItemParser.getTheaterMode(context, toNodeId(deviceId))

    fun isUniversalGesturesOn(deviceId: String): Boolean =
        SettingsDataItemParser.isUniversalGesturesOn(context, toNodeId(deviceId))

    fun isBedtimeModeOn(): Boolean =
        SettingsDataItemParser.getSyncBedtimeModeOn(context, activeNodeId())

    /** The phone offers a bedtime mode when an app answers the action that opens it. */
    fun isSupportBedtimeOnPhone(): Boolean {
        val action = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            "com.samsung.android.app.routines.LAUNCH_BEDTIME_MODE"
        } else {
            "com.samsung.android.forest.OPEN_WINDDOWN"
        }
        return context.packageManager.resolveActivity(Intent(action), 0) != null
    }

    /** The setting features this companion service handles, by their keys. */
    val settingsSupportFeatureList: MutableList<String>
        get() = SettingsFeature.values().mapNotNull { it.value }.toMutableList()

    val watchSettingVersion: Int
        get() = SettingsDataItemParser.getWatchSettingVersion(context, activeNodeId())

    fun getWatchSettingValue(deviceId: String, item: RequestItem): Data? {
        val uriPath = item.uriPath ?: return null
        val key = item.key ?: return null
        return Data(getSettingsDataWithKey(toNodeId(deviceId), uriPath, key, item.valueType))
    }

    /** Asks the watch manager for the plug-ins it holds; waits up to three seconds. */
    fun getWearOSPluginListFromTUHM(): List<String> {
        val latch = CountDownLatch(1)
        var result: List<String> = emptyList()
        WearOSPluginInfoSubscriber(context).apply {
            setPluginListListener(object : IPluginInfoListener {
                override fun onPluginListAvailable(pluginIdList: ArrayList<String>) {
                    result = pluginIdList
                    latch.countDown()
                }

                override fun onFailure() {
                    latch.countDown()
                }
            })
            subscribe()
        }
        latch.await(3, TimeUnit.SECONDS)
        LOG.i("getWearOSPluginListFromTUHM() : $result")
        return result
    }

    fun phoneSwitchingEnable(device: String) {
        scope.launch { phoneSwitchingEnable(pairedWatch[device]) }
    }

    // --- message listeners of the plug-in ---

    fun registerMessageEventListener(key: String, listener: ISettingsMessageEventListener) {
        messageEventListeners[key] = listener
    }

    fun unregisterMessageEventListener(key: String) {
        messageEventListeners.remove(key)
    }

    /** Sends data to the watch of deviceId on the message path to. */
    fun sendSettingsEventMessage(deviceId: String, to: String, data: ByteArray) {
        val nodeId = toNodeId(deviceId)
        if (nodeId == null) {
            LOG.e("sendSettingsEventMessage() : no node for $deviceId")
            return
        }
        Wearable.getMessageClient(context).sendMessage(nodeId, to, data)
            .addOnFailureListener { LOG.e("sendSettingsEventMessage() : $to : $it") }
    }

    /** Writes the phone's DND duration to the connected watch (called when either side changes). */
    fun putZenDurationToWatch() {
        val nodeId = zenDurationSyncManager.nodeId.value ?: return
        val duration = ZenDuration.value
        LOG.i("putZenDurationToWatch() : $nodeId, $duration")
        zenDurationSyncManager.dataItemDndDuration.value = duration
        val info = SyncDoNotDisturbSettings.WATCH_DND_ZEN_DURATION
        put(
            deviceIdManager.getDeviceIdBy(nodeId),
            SettingsDataItem(WearUri(nodeId, info.uriPath), info.key, duration, info.valueType, From.GW, DataOwner.GW)
        )
    }

    fun onAccountResultFinished(registered: Boolean) {
        LOG.i("onAccountResultFinished() : $registered")
        isChildAccountRegistered = registered
    }

    /** Starts the wait for the watch's data items; they count as initialised after 15 s at the latest. */
    fun onStartDataSync(deviceAddress: String) {
        dataSyncTimeoutJob?.cancel()
        dataSyncTimeoutJob = scope.launch { onStartDataSyncTimeout(this@SettingsCompanion, deviceAddress) }
    }

    // --- SettingsCompanionLinkerListener ---

    override fun getWatchSoftwareUpdateStatus(): String {
        // The watch shares no update status as a data item in this tree.
        return ""
    }

    override fun isSupportAppBackgroundUpdate(deviceId: String?): Boolean =
        SettingsDataItemParser.isSupportAppBackgroundUpdate(context, deviceId?.let { toNodeId(it) })

    override fun onMessageReceived(event: String?, messageEvent: MessageEvent?) {
        val message = messageEvent?.data?.let { String(it) }
        LOG.i("onMessageReceived() : $event (${messageEvent?.path})")
        messageEventListeners.entries.toList().forEach { (key, listener) ->
            try {
                listener.onMessageReceived(event, message)
            } catch (e: RemoteException) {
                LOG.e("onMessageReceived() : $key : $e")
                if (e is DeadObjectException) messageEventListeners.remove(key)
            }
        }
    }

    override fun onFinishDataItemInitialized(nodeId: String) {
        LOG.i("onFinishDataItemInitialized() : $nodeId")
        dataSyncTimeoutJob?.cancel()
        dataSyncTimeoutJob = null
        zenDurationSyncManager.onConnected(context, nodeId)
    }

    override fun getSettingsData(nodeId: String?, uriPath: String?, key: String, valueType: ValueType): Any? {
        uriPath ?: return null
        return SettingsPreferences.getValue<Any>(context, nodeId, uriPath, valueType)
            ?: SettingsDataItemParser.getValueWithBlocking(context, nodeId, uriPath, key, valueType)
    }

    override fun getSettingsDataWithKey(nodeId: String?, uriPath: String?, key: String, valueType: ValueType): Any? {
        uriPath ?: return null
        return SettingsPreferences.getValue<Any>(context, nodeId, uriPath, valueType, keyInName(uriPath, key))
            ?: SettingsDataItemParser.getValueWithBlocking(context, nodeId, uriPath, key, valueType)
    }

    override fun registerWatchSettingsContentObserver(
        className: String?,
        uriPathList: MutableList<String>?,
        observer: IWatchSettingsContentObserver?
    ) {
        if (className == null || observer == null) return
        contentObservers.observerMap[className] = observer
        uriPathList?.forEach { path ->
            contentObservers.classNameListMap.getOrPut(path) { mutableListOf() }.let { list ->
                synchronized(list) { if (className !in list) list.add(className) }
            }
        }
    }

    override fun unregisterWatchSettingsContentObserver(className: String?) {
        className ?: return
        contentObservers.observerMap.remove(className)
        contentObservers.classNameListMap.values.forEach { synchronized(it) { it.remove(className) } }
    }

    override fun put(dataItem: SettingsDataItem?) {
        put(null, dataItem)
    }

    /**
     * Stores the value where the settings readers look for it and tells the observers of its
     * path. A value changed on the phone (From.GW) is also written to the watch as a data item.
     */
    override fun put(deviceId: String?, dataItem: SettingsDataItem?) {
        dataItem ?: return
        val path = dataItem.uri.path ?: return
        val nodeId = dataItem.uri.host?.takeIf { it != "*" } ?: deviceId?.let { toNodeId(it) }
        val storeKey = WearUri(nodeId, path).toString() + (keyInName(path, dataItem.key) ?: "")
        SettingsPreferences.saveDataItem(context, storeKey, dataItem)
        if (dataItem.fromWhere == From.GW) {
            val request = PutDataMapRequest.create(path).apply { dataMap.putSettingsDataItem(dataItem) }
            Wearable.getDataClient(context).putDataItem(request.asPutDataRequest().setUrgent())
                .addOnFailureListener { LOG.e("put() : $path : $it") }
        }
        contentObservers.classNameListMap[path]?.toList()?.forEach {
            contentObservers.callObserver(it, dataItem)
        }
    }

    override fun updateNodeToDeviceMap(nodeId: String, deviceId: String) {
        deviceIdManager.addDeviceId(deviceId, nodeId)
    }

    override fun savePhoneDNDLastModifiedTime() {
        LOG.d("savePhoneDNDLastModifiedTime()")
        context.getSharedPreferences(SettingsPreferences.name, Context.MODE_PRIVATE).edit()
            .putLong(PHONE_DND_LAST_MODIFIED_TIME, System.currentTimeMillis()).apply()
    }

    override fun restoreDndPhoneSyncValue(deviceId: String?, value: String) {
        LOG.i("restoreDndPhoneSyncValue() : $deviceId, $value")
        val enable = value.toBoolean()
        val notificationManager = context.getSystemService(NotificationManager::class.java) ?: return
        enableSystemDnd(notificationManager, enable)
    }

    /** Resets the watch: its settings kept on the phone are dropped and the watch is told. */
    override fun doReset(deviceId: String?, withoutBackup: Boolean): Boolean {
        LOG.i("doReset() : $deviceId, withoutBackup=$withoutBackup")
        if (deviceId.isNullOrEmpty()) return false
        val nodeId = toNodeId(deviceId)
        ConnectionCompanionLinker.doResetRequested(deviceId)
        if (nodeId != null) {
            val prefix = WearUri(nodeId, "/").toString()
            val preferences = context.getSharedPreferences(SettingsPreferences.name, Context.MODE_PRIVATE)
            preferences.edit().apply {
                preferences.all.keys.filter { it.startsWith(prefix) }.forEach { remove(it) }
            }.apply()
        }
        return true
    }

    override fun checkFmmSupported(targetIdWithAddress: String?, deviceId: String?, callback: ISTFCallback?) {
        if (targetIdWithAddress == null || deviceId == null || callback == null) return
        STFUtils.checkFmmSupported(context, targetIdWithAddress, deviceId) { supported ->
            notifyCallbackResult(callback, supported)
        }
    }

    override fun syncDoNotDisturb(nodeId: String?, fromWhere: From?) {
        LOG.i("syncDoNotDisturb() : $nodeId from $fromWhere")
        // the phone's own change names no watch: it is the connected one's
        val node = nodeId ?: zenDurationSyncManager.nodeId.value ?: return
        if (fromWhere == From.WATCH) {
            zenDurationSyncManager.onConnected(context, node)
        } else if (SettingsDataItemParser.getSyncDoNotDisturbOn(context, node)) {
            // a watch that syncs do not disturb with the phone takes the phone's, unless it is already so
            val on = Settings.Global.getInt(context.contentResolver, "zen_mode", 0) != 0
            if (DndTurnOnNowDataItemManager[node]?.value != on) {
                val info = SyncDoNotDisturbSettings.WATCH_DND_IS_CHECKED
                put(deviceIdManager.getDeviceIdBy(node), SettingsDataItem(WearUri(node, info.uriPath), info.key, on, info.valueType, From.GW, DataOwner.GW))
            }
        }
    }

    override fun syncDoNotDisturbConfig() {
        LOG.i("syncDoNotDisturbConfig()")
        putZenDurationToWatch()
    }

    override fun showOnPhone(messageEvent: MessageEvent?) {
        messageEvent ?: return
        val open = String(messageEvent.data)
        val deviceId = ConnectionCompanionLinker.getBTAddressFromNodeId(messageEvent.sourceNodeId)
        LOG.i("showOnPhone() : $open ($deviceId)")
        when (open) {
            ShowOnPhone.DIGITAL_WELLBEING.open -> ShowOnPhoneHelper.launchDigitalWellBeingApp(context)
            else -> if (!deviceId.isNullOrEmpty()) ShowOnPhoneHelper.launchPluginPage(context, deviceId, open)
        }
    }

    override fun saveAccessibilityValue(
        deviceId: String?,
        samsungTalkBackEnabled: Boolean,
        muteAllSound: Boolean,
        monoAudio: Boolean,
        isColorInversionOn: Boolean,
        grayscale: Boolean,
        colorCorrection: Boolean,
        colorCorrectionType: Int
    ) {
        listOf<Pair<DataItemInfo, Any>>(
            Accessibility.TALKBACK to samsungTalkBackEnabled,
            Accessibility.MUTE_ALL_SOUND to muteAllSound,
            Accessibility.MONO_AUDIO to monoAudio,
            Accessibility.COLOR_INVERSION to isColorInversionOn,
            Accessibility.GRAYSCALE to grayscale,
            Accessibility.COLOR_CORRECTION_ENABLED to colorCorrection,
            Accessibility.SELECTED_COLOR_CORRECTION_TYPE to colorCorrectionType,
        ).forEach { (info, value) ->
            put(deviceId, SettingsDataItem(Uri.parse(info.uriPath), info.key, value, info.valueType, From.WATCH, DataOwner.WATCH))
        }
    }

    override fun isTheaterModeOn(): Boolean =
        SettingsDataItemParser.getTheaterMode(context, activeNodeId())

    override fun syncBedtimeModeOnOffSwitch(uri: Uri?) = logSync("syncBedtimeModeOnOffSwitch", uri)

    override fun syncBedtimeModeScheduled(uri: Uri?) = logSync("syncBedtimeModeScheduled", uri)

    override fun syncBedtimeModeTurnOnNow(uri: Uri?) = logSync("syncBedtimeModeTurnOnNow", uri)

    override fun syncWatchWearingStatus(uri: Uri?) = logSync("syncWatchWearingStatus", uri)

    override fun syncModeMetaAction() = logSync("syncModeMetaAction", null)

    override fun syncIsDeleteSleepMode(uri: Uri?, deleteStatus: Boolean) = logSync("syncIsDeleteSleepMode($deleteStatus)", uri)

    override fun syncBedtimeModeDays(uri: Uri?) = logSync("syncBedtimeModeDays", uri)

    override fun syncFocusMode(uri: Uri?) = logSync("syncFocusMode", uri)

    private fun logSync(what: String, uri: Uri?) {
        LOG.i("$what() : $uri")
    }

    override fun requestDisconnectionAlertMute(deviceId: String, listener: DisconnectionAlertMuteResponseListener) {
        disconnectionAlertMuteListener = listener
        sendSettingsEventMessage(deviceId, SettingsMessage.DISCONNECTION_ALERT_MUTE_REQ.uriPath, ByteArray(0))
    }

    override fun onDisconnectionAlertMuteResponse(isSuccess: Boolean) {
        disconnectionAlertMuteListener?.onDisconnectionAlertMuteResponse(isSuccess)
        disconnectionAlertMuteListener = null
    }

    companion object {
        /**
         * A stored setting is named by its URI, followed by its key only where the path holds
         * several keys (SettingsDataItemParser reads a single-key setting under its URI alone).
         * put() and getSettingsDataWithKey both name it so, by the path: a watch item's URI also
         * holds its node.
         */
        private fun keyInName(path: String, key: String): String? =
            key.takeIf { (settingsDataItemSetMap[path]?.size ?: 0) > 1 }

        private const val PHONE_DND_LAST_MODIFIED_TIME = "phone_dnd_last_modified_time"

        /*
         * The task callbacks of the settings data items (ServiceInvoker, SettingsItemInvoker,
         * CompanionCallbackAdapter, FailureHandler): a stored item arrived and the request built
         * from it is written back, a written item is logged, a failed task is logged.
         */

        /** The stored item arrived: it is written back with the settings item put in. */
        @JvmStatic
        fun fillItemRequest(companion: SettingsCompanion, item: SettingsDataItem, path: String?, stored: DataItem?): Any {
            val request = requestFrom(path, stored) ?: return Unit
            request.dataMap.putSettingsDataItem(item)
            companion.putRequest(request)
            return Unit
        }

        /** The stored item arrived: it is written back without the settings item's key. */
        @JvmStatic
        fun fillItemRemoveRequest(companion: SettingsCompanion, item: SettingsDataItem, path: String?, stored: DataItem?): Any {
            val request = requestFrom(path, stored) ?: return Unit
            request.dataMap.remove(item.key)
            companion.putRequest(request)
            return Unit
        }

        private fun requestFrom(path: String?, stored: DataItem?): PutDataMapRequest? = when {
            stored != null -> PutDataMapRequest.createFromDataMapItem(DataMapItem.fromDataItem(stored))
            path != null -> PutDataMapRequest.create(path)
            else -> null
        }

        @JvmStatic
        fun fillSettingsRequest(written: DataItem): Any = logWritten("settings", written)

        @JvmStatic
        fun fillSyncRequest(written: DataItem): Any = logWritten("sync", written)

        @JvmStatic
        fun fillQueryRequest(written: DataItem): Any = logWritten("query", written)

        @JvmStatic
        fun fillResetRequest(written: DataItem): Any = logWritten("reset", written)

        private fun logWritten(kind: String, written: DataItem): Any {
            LOG.d("$kind request written : ${written.uri}")
            return Unit
        }

        /** The settings kept on the phone are dropped (all of the settings store). */
        @JvmStatic
        fun clearStoredSettings(editor: SharedPreferences.Editor): SharedPreferences.Editor = editor.clear()

        /** The phone's own flags in the settings store are dropped. */
        @JvmStatic
        fun clearStoredFlags(editor: SharedPreferences.Editor): SharedPreferences.Editor =
            editor.remove(PHONE_DND_LAST_MODIFIED_TIME)

        /** The watch's data items kept in the settings store are dropped. */
        @JvmStatic
        fun clearStoredItems(editor: SharedPreferences.Editor): SharedPreferences.Editor = editor.clear()

        /** Whether the watch can be found through Find My Mobile, for the caller (ArgInvoker id 2). */
        @JvmStatic
        fun notifyCallbackResult(callback: ISTFCallback, supported: Boolean): Any {
            try {
                callback.onResponse(supported)
            } catch (e: RemoteException) {
                LOG.e("checkFmmSupported() : $e")
            }
            return Unit
        }

        @JvmStatic
        fun onTaskSuccess(callback: (Any?) -> Any?, result: Any?) {
            callback(result)
        }

        @JvmStatic
        fun onTaskFailure(e: Exception) {
            LOG.e("task failed : $e")
        }

        /* The data item callbacks of the settings items (SettingsItemHandler, GoogleSetupResultHandler). */

        /** The item's value read from the watch's data map, as its value type says (SettingsItemHandler id 0). */
        @JvmStatic
        fun readItemData(item: SettingsDataItem, map: DataMap): Any {
            item.value = when (item.valueType) {
                ValueType.Boolean -> map.getBoolean(item.key)
                ValueType.Int -> map.getInt(item.key)
                ValueType.String -> map.getString(item.key)
                ValueType.StringArrayList -> map.getStringArrayList(item.key)
                ValueType.IntArrayList -> map.getIntegerArrayList(item.key)
                ValueType.StringArray -> map.getStringArray(item.key)
            }
            return Unit
        }

        /**
         * A list of items against one data map: put into it when writing, else read from it, item
         * by item as readItemData and applyItemData do (bixby CapturedFlagFunction 3).
         */
        @JvmStatic
        fun handleWearableData(write: Boolean, items: ArrayList<*>, map: DataMap): Any {
            for (item in items.filterIsInstance<SettingsDataItem>()) {
                if (write) applyItemData(item, map) else readItemData(item, map)
            }
            return Unit
        }

        /** The item put into the data map written to the watch (SettingsItemHandler's other ids). */
        @JvmStatic
        fun applyItemData(item: SettingsDataItem, map: DataMap): Any {
            map.putSettingsDataItem(item)
            return Unit
        }

        /** A data item that arrived, added to the list being gathered. */
        @JvmStatic
        fun handleListResult(companion: SettingsCompanion, list: ArrayList<*>, result: DataItem?): Any {
            @Suppress("UNCHECKED_CAST")
            if (result != null) (list as ArrayList<DataItem>).add(result)
            return Unit
        }

        /** The string under key in a data item that arrived. */
        @JvmStatic
        fun handleStringResult(companion: SettingsCompanion, key: String, result: DataItem?): Any? =
            result?.let { DataMapItem.fromDataItem(it).dataMap.getString(key) }

        /** The item's stored data map arrived: it is written back to the watch with the item put in. */
        @JvmStatic
        fun handleDataItemResult(companion: SettingsCompanion, item: SettingsDataItem, map: DataMap): Any {
            val request = PutDataMapRequest.create(item.uri.path ?: item.path)
            request.dataMap.putAll(map)
            request.dataMap.putSettingsDataItem(item)
            companion.putRequest(request)
            return Unit
        }

        /** The items kept in the settings store, each under its uri (and key where the path holds several) as SettingsPreferences reads them (ListHandler id 0). */
        @JvmStatic
        fun storeItemList(items: ArrayList<*>, editor: SharedPreferences.Editor): Any {
            for (item in items.filterIsInstance<SettingsDataItem>()) {
                val key = "${item.uri}${item.uri.path?.let { keyInName(it, item.key) } ?: ""}"
                when (item.valueType) {
                    ValueType.Boolean -> editor.putBoolean(key, item.value as Boolean)
                    ValueType.Int -> editor.putInt(key, item.value as Int)
                    ValueType.String -> editor.putString(key, item.value as String?)
                    else -> editor.putString(key, Gson().toJson(item.value))
                }
            }
            return editor
        }

        /** The items dropped from the settings store (ListHandler id 1). */
        @JvmStatic
        fun removeItemList(items: ArrayList<*>, editor: SharedPreferences.Editor): Any {
            for (item in items.filterIsInstance<SettingsDataItem>()) editor.remove("${item.uri}${item.uri.path?.let { keyInName(it, item.key) } ?: ""}")
            return editor
        }

        /**
         * A setting kept in the settings store (SettingsFlagHandler id 0); an empty value removes the
         * key unless alwaysSet.
         */
        @JvmStatic
        fun storeSetting(key: String, value: String, alwaysSet: Boolean, editor: SharedPreferences.Editor): Any =
            if (value.isEmpty() && !alwaysSet) editor.remove(key) else editor.putString(key, value)

        /** The result of a settings request of another module (DelegatingInvoker id 7); only logged. */
        @JvmStatic
        fun onSettingResult(path: String, callingPackage: String, result: Int?): Any {
            LOG.i("onSettingResult() : $path from $callingPackage : $result")
            return Unit
        }

        /** A settings request's result told to the caller's callback (CapturedArgsFunction kind 6): 1 is supported. */
        @JvmStatic
        fun handleSettingResult(callback: ISTFCallback, companion: SettingsCompanion, path: String, callingPackage: String, result: Int): Any {
            LOG.i("handleSettingResult() : $path from $callingPackage : $result")
            return notifyCallbackResult(callback, result == 1)
        }

        /** The account manager's answer about the child account (AccountCallback); only logged. */
        @JvmStatic
        fun onAccountResult(future: AccountManagerFuture<*>) {
            LOG.i("setChildAccountRegistered() : ${runCatching { future.result }.getOrElse { it }}")
        }
    }

    /** Writes a settings request to the watch; a failure is logged. */
    private fun putRequest(request: PutDataMapRequest) {
        Wearable.getDataClient(context).putDataItem(request.asPutDataRequest().setUrgent())
            .addOnFailureListener { LOG.e("putRequest() : ${request.uri} : $it") }
    }
}
