/*
 * Keeps one set of notification models (apps, settings) per connected watch, keyed by the watch's
 * peer id, and answers callers that name a watch by a Device. A Device whose id is a MAC address
 * is translated to a peer id through nodeMap, which addWatch fills and removeWatch empties. init
 * must run before use: it clears the maps, starts the history model and receivers, registers a
 * broadcast receiver and subscribes to EventBus, and deInit undoes these steps. History queries
 * pair stored notification histories with app details, taken first from appDetailMap and then from
 * the watch's apps model. EventBus events prune package history, change per-user receivers and
 * record per-device feature preferences.
 */
package com.samsung.android.companionservice.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.google.android.clockwork.api.common.settings.NotificationSettingsApi
import com.google.android.libraries.wear.companion.watch.ConnectionState
import com.google.android.libraries.wear.companion.watch.Watch
import com.google.android.libraries.wear.protogen.manager.SettingResult
import com.samsung.android.companionservice.aidl.notifications.Device
import com.samsung.android.companionservice.aidl.notifications.PackageDataList
import com.samsung.android.companionservice.aidl.notifications.ReceivedNotification
import com.samsung.android.companionservice.aidl.notifications.attribute.AppDetail
import com.samsung.android.companionservice.aidl.notifications.attribute.HistoryData
import com.samsung.android.companionservice.aidl.notifications.attribute.User
import com.samsung.android.companionservice.notifications.define.data.FeatureExchange
import com.samsung.android.companionservice.notifications.define.data.History
import com.samsung.android.companionservice.notifications.define.data.User.UserUpdated
import com.samsung.android.companionservice.notifications.define.data.User.UserUpdatedType
import com.samsung.android.companionservice.notifications.model.NotificationModelMapper
import com.samsung.android.companionservice.notifications.model.NotificationModels
import com.samsung.android.companionservice.notifications.model.apps.NotificationAppsModel
import com.samsung.android.companionservice.notifications.model.common.DataNotifyManager
import com.samsung.android.companionservice.notifications.model.common.MultiUserCallbackManager
import com.samsung.android.companionservice.notifications.model.common.utils.notifyWatchCreated
import com.samsung.android.companionservice.notifications.model.history.NotificationHistoryModel
import com.samsung.android.companionservice.notifications.model.settings.NotificationSettingsModel
import com.samsung.android.companionservice.notifications.utils.convertHistoryToAppDetail
import com.samsung.android.companionservice.notifications.utils.log.NSLog
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class NotificationManager(private val context: Context) {
    private val TAG = "NotificationManager"

    /**
     * Maps a watch's MAC address to its peer id. An entry is written only when addWatch newly
     * creates models, and an existing entry is never overwritten.
     */
    private val nodeMap = HashMap<String, String>()
    /**
     * Maps peer id to Watch. Unlike nodeMap, it is updated on every addWatch and removeWatch,
     * whether or not models were created or removed. resetWatchModel reads it.
     */
    private val watchMap = HashMap<String, Watch>()

    private val modelMapper = NotificationModelMapper(context)
    val historyModel = NotificationHistoryModel(context)
    private val receivers = NotificationReceivers(context)

    private var multiUserCallbackManager: MultiUserCallbackManager? = null
    /**
     * Keyed by the raw Device.id, not the resolved node id, then by package name. A
     * package-removed broadcast drops that package under every device, and init clears the whole
     * map.
     */
    private val appDetailMap: MutableMap<String, HashMap<String, AppDetail>> = mutableMapOf()

    fun hasDevice(target: Device): Boolean {
        return modelMapper.modelMap[getNodeId(target)] != null
    }

    /**
     * A MAC-address Device with a recorded mapping resolves to the watch's peer id. Any other id
     * is returned unchanged. An unmapped MAC therefore finds no models and no watch.
     */
    private fun getNodeId(target: Device): String {
        return if (target.isMacAddress && nodeMap.contains(target.id)) {
            nodeMap[target.id]!!
        } else {
            target.id
        }
    }

    /**
     * If no Watch was added under the resolved id, nothing is reset and only a log line is
     * written.
     */
    fun resetWatchModel(target: Device) {
        val watch = watchMap[getNodeId(target)]
        NSLog.d(TAG, "resetWatchModel", "target is " + target.id)
        if (watch == null) {
            NSLog.d(TAG, "resetWatchModel", "null")
        } else {
            NSLog.d(TAG, "resetWatchModel", "watch is " + watch.peerId)
            modelMapper.resetWatchModel(watch)
        }
    }

    fun removeNotSyncedHistoriesInDB(target: Device) {
        historyModel.removeNotSyncedHistories()
    }

    fun addWatch(watch: Watch, status: ConnectionState) {
        NSLog.d(TAG, "addWatch", watch.peerId + ", " + status)
        // createModels reports whether a new model set was made. Only that result gates the MAC
        // mapping and the creation broadcast below.
        val added = modelMapper.createModels(watch, status)
        watchMap[watch.peerId] = watch
        // getAppsModel(watch) reads the models just created for this peer id, and it yields null
        // when there are none.
        if (status == ConnectionState.CLOUD) {
            getAppsModel(watch)?.initCmcManager()
        }
        val watchSettings = watch.settingsModel.watchSettingsModel
        // The setting is read back and forced to false when it is unset (null) or true, so after
        // addWatch it is false whatever it was before.
        val settingResult: SettingResult<*>? =
            watchSettings.get(NotificationSettingsApi.SETTING_VIBRATE_ON_ACTION).a() as SettingResult<*>?
        val enabled = (settingResult?.value as Boolean?)
        if (enabled == null || enabled == true) {
            watchSettings.set(NotificationSettingsApi.SETTING_VIBRATE_ON_ACTION, false)
        }
        // Runs only on first creation: the MAC mapping is recorded unless one already exists, the
        // peer becomes the last connected node, and notifyWatchCreated is sent.
        if (added) {
            if (!nodeMap.contains(watch.macAddress.get())) {
                nodeMap[watch.macAddress.get()] = watch.peerId
            }
            historyModel.setLastConnectedNode(watch.peerId)
            notifyWatchCreated(context, watch.peerId)
        }
    }

    fun removeWatch(watch: Watch) {
        NSLog.d(TAG, "removeWatch", watch.peerId)
        // The watchMap entry is always dropped. The MAC mapping and the DataNotifyManager node are
        // removed only when removeModels reports a removal.
        val removed = modelMapper.removeModels(watch)
        watchMap.remove(watch.peerId)
        if (removed) {
            if (nodeMap.contains(watch.macAddress.get())) {
                nodeMap.remove(watch.macAddress.get())
            }
            DataNotifyManager.getInstance().removeNode(watch.peerId)
        }
    }

    /**
     * Adds the address once to the string set under KEY_SHOW_DETAILS. If the address is already
     * present, nothing is written. Any exception is logged as a warning and not rethrown.
     */
    private fun updateShowDetailPreference(address: String) {
        try {
            val pref = context.getSharedPreferences("PREF_SHOW_DETAILS", Context.MODE_PRIVATE)
            val prefKey = "KEY_SHOW_DETAILS"
            val editor = pref.edit()
            val set = pref.getStringSet(prefKey, HashSet())
            if (set != null && !set.contains(address)) {
                set.add(address)
                NSLog.d(TAG, "updateShowDetailPreference", "size: ${set.size}")
                // The file is cleared and committed first, and then the enlarged set is written
                // and committed through the editor created before the clear.
                pref.edit().clear().commit()
                editor.putStringSet(prefKey, set)
                editor.commit()
            }
        } catch (e: Exception) {
            NSLog.w(TAG, "updateShowDetailPreference", e.message)
        }
    }

    /**
     * Uses the same add-once pattern, but the file is named by featureKey and the key is picked
     * from it: each of the two known files maps to its own key. There is no try/catch, so
     * exceptions reach the EventBus subscriber.
     */
    private fun updateFeaturePreference(address: String, featureKey: String) {
        val pref = context.getSharedPreferences(featureKey, Context.MODE_PRIVATE)
        var prefKey = ""
        when (featureKey) {
            "PREF_SHOW_DETAILS" -> prefKey = "KEY_SHOW_DETAILS"
            "pref_enhanced_read_notification_aloud" -> prefKey = "key_enhanced_read_notification_aloud"
        }
        val set = pref.getStringSet(prefKey, HashSet())
        val editor = pref.edit()

        if (set != null && !set.contains(address)) {
            set.add(address)
            NSLog.d(TAG, "updateShowDetailPreference", "size: ${set.size}")
            pref.edit().clear().commit()
            editor.putStringSet(prefKey, set)
            editor.commit()
        }
    }

    /**
     * A history update request is forwarded to historyModel. On package removal, the package name
     * is taken from the scheme-specific part of the package URI and removed from every device's
     * entry in appDetailMap.
     */
    private val notificationHistoryReceiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action
            if (action != null) {
                when (action) {
                    "com.samsung.android.waterplugin.notifications.REQUEST_TO_UPDATE_HISTORY" -> {
                        historyModel.requestToUpdateHistory()
                    }
                    Intent.ACTION_PACKAGE_REMOVED -> {
                        val pn = intent.data?.schemeSpecificPart
                        pn?.run { appDetailMap.values.forEach { it.remove(pn) } }
                    }
                }
            }
        }
    }

    /**
     * The maps are reset before the history model and receivers start. One receiver object is
     * registered under two filters.
     */
    fun init() {
        NSLog.enter(TAG, "init")
        nodeMap.clear()
        modelMapper.clear()
        historyModel.init()
        receivers.init()
        appDetailMap.clear()
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.samsung.android.waterplugin.notifications.REQUEST_TO_UPDATE_HISTORY")
        val packageFilter = IntentFilter(Intent.ACTION_PACKAGE_REMOVED)
        // Package broadcasts carry a package URI, so the filter matches ACTION_PACKAGE_REMOVED
        // only with this data scheme added.
        packageFilter.addDataScheme("package")
        // From TIRAMISU on, registration takes an explicit exported flag. RECEIVER_EXPORTED lets
        // broadcasts sent by other apps reach the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(notificationHistoryReceiver, intentFilter,
                Context.RECEIVER_EXPORTED)
            context.registerReceiver(notificationHistoryReceiver, packageFilter,
                Context.RECEIVER_EXPORTED)
        } else {
            context.registerReceiver(notificationHistoryReceiver, intentFilter)
            context.registerReceiver(notificationHistoryReceiver, packageFilter)
        }
        EventBus.getDefault().register(this)
        // A MultiUserCallbackManager is created only when SharedCommonUtils' device check is
        // false. deInit unregisters it and clears the field.
        if (!SharedCommonUtils.isSamsungDevice()) multiUserCallbackManager = MultiUserCallbackManager(context)
    }

    /**
     * Assumes init ran: a single unregisterReceiver call removes both filters because they share
     * one receiver object, and receivers.deInit reads fields that its init sets.
     */
    fun deInit() {
        NSLog.enter(TAG, "deInit")
        EventBus.getDefault().unregister(this)
        DataNotifyManager.getInstance().deInit()
        receivers.deInit()
        context.unregisterReceiver(notificationHistoryReceiver)
        historyModel.deInit()
        modelMapper.destroy()
        multiUserCallbackManager?.unregisterLauncherCallback()
        multiUserCallbackManager = null
    }

    /**
     * Get NotificationAppsModel
     *
     * @return NotificationAppsModel
     */
    fun getAppsModel(target: Device): NotificationAppsModel? {
        val models = modelMapper.modelMap[getNodeId(target)]
        return models?.apps
    }

    fun getAppsModel(watch: Watch): NotificationAppsModel? {
        val models: NotificationModels? = modelMapper.modelMap[watch.peerId]
        return models?.apps
    }

    /**
     * Defaults to true when the target has no apps model.
     */
    fun getWatchAppsReadyState(target: Device): Boolean {
        val result = getAppsModel(target)?.getWatchAppsReadyState() ?: true
        NSLog.i(TAG, "getWatchAppsReadyState", "return: $result")
        return result
    }

    /**
     * Returns null when the notification is null, when the apps list is null or empty, or when the
     * package is found in neither appDetailMap nor the list. appDetailMap is consulted only once
     * the list is non-empty. The result takes the notification's user id, timestamp and
     * pendingReason, with false as the boolean field.
     */
    private fun getAppDetail(
        target: Device,
        receivedNotification: ReceivedNotification?
    ): AppDetail? {
        if (receivedNotification == null) {
            NSLog.e(TAG, "getAppDetailByPackageName", "notification info from db is null")
            return null
        }

        val model = getAppsModel(target)
        val appDetails = model?.getAppDetails()
        if (appDetails != null && appDetails.isNotEmpty()) {
            var targetApp = appDetailMap[target.id]?.get(receivedNotification.packageName)
            if (targetApp == null) {
                targetApp =
                    appDetails.firstOrNull { it.packageName == receivedNotification.packageName }
            }
            if (targetApp == null) {
                NSLog.e(TAG, "getAppDetailByPackageName", "targetApp can't found.")
                return null
            }
            val users = ArrayList<User>().apply {
                add(User(receivedNotification.userId))
            }
            val appDetail = AppDetail(
                targetApp.packageName,
                targetApp.name,
                false,
                users,
                null,
                HistoryData(value = receivedNotification.timestamp,
                    pendingReason = receivedNotification.pendingReason),
            )
            return appDetail
        } else {
            NSLog.e(TAG, "getAppDetailByPackageName", "appDetail lists are empty.")
        }
        return null
    }

    fun getTheLatestReceivedNotificationAppDetail(target: Device): AppDetail? {
        // The latest history comes from the shared history model and is not filtered by target.
        // Only the app lookup depends on target.
        return getAppDetail(target, historyModel.getTheLatestHistory())
    }

    /**
     * Each stored history becomes an AppDetail in history order, and histories whose package has
     * no app detail are dropped silently. Unlike getAppDetail, it still consults appDetailMap when
     * the apps model is missing, and it copies realPackageName.
     */
    fun getAllHistories(target: Device): ArrayList<AppDetail> {
        NSLog.d2(TAG, "getAllHistories", "enter")
        val model = getAppsModel(target)
        val appDetails = model?.getAppDetails()
        val list = historyModel.getAllHistories()
        val appDetailList = arrayListOf<AppDetail>()
        list.forEach { history ->
            val targetApp = appDetailMap[target.id]?.get(history.packageName) ?:
                    appDetails?.firstOrNull { it.packageName == history.packageName }
            if (targetApp != null) {
                val users = ArrayList<User>().apply {
                    add(User(history.userId))
                }
                val appDetail = AppDetail(
                    history.packageName,
                    targetApp.name,
                    false,
                    users,
                    null,
                    HistoryData(value = history.timestamp,
                        pendingReason = history.pendingReason),
                    targetApp.realPackageName,
                )
                appDetailList.add(appDetail)
            }
        }
        return appDetailList
    }

    fun getTheLastReceivedNotification(target: Device): ReceivedNotification? {
        return historyModel.getTheLatestHistory()
    }

    /**
     * Returns three empty lists when the apps model gives no details of packageType. Otherwise the
     * mostRecent and mostFrequent histories are converted against those details, and histories for
     * which convertHistoryToAppDetail returns null are skipped.
     */
    fun getPackageDataList(target: Device, packageType: String): PackageDataList {
        val model = getAppsModel(target)
        val details: ArrayList<AppDetail>? = model?.getAppDetails(type = packageType)
        if (details == null || details.isEmpty()) {
            NSLog.w(TAG, "getPackageDataList", "DETAILS NULL OR EMPTY ERR")
            return PackageDataList(arrayListOf(), arrayListOf(), arrayListOf())
        }

        var appDetail: AppDetail?

        val mostRecentAppDetails = arrayListOf<AppDetail>()
        for (history in historyModel.mostRecent) {
            appDetail = convertHistoryToAppDetail(details, history, 2)
            appDetail?.run { mostRecentAppDetails.add(appDetail) }
        }
        val mostFrequentAppDetails = arrayListOf<AppDetail>()
        for (history in historyModel.mostFrequent) {
            appDetail = convertHistoryToAppDetail(details, history, 3)
            appDetail?.run { mostFrequentAppDetails.add(appDetail) }
        }

        return PackageDataList(details, mostRecentAppDetails, mostFrequentAppDetails)
    }

    fun getSettingsModel(target: Device): NotificationSettingsModel? {
        val models: NotificationModels? = modelMapper.modelMap[getNodeId(target)]
        return models?.settings
    }

    fun isSupportShowDetails(target: Device): Boolean {
        // False when no settings model exists for the target.
        return getSettingsModel(target)?.isSupportShowDetails() == true
    }

    /**
     * This and the following handlers are invoked by EventBus while this object is registered,
     * which lasts from init until deInit.
     */
    @Subscribe
    fun onPackageRemoved(event: History.PackageHistoryRemoved) {
        NSLog.v(TAG, "onPackageRemoved", event.toString())
        historyModel.removePackageHistories(event.packageName)
    }

    @Subscribe
    fun onUserUpdateDataReceived(event: UserUpdated) {
        NSLog.v(TAG, "onUserUpdateDataReceived", event.toString())
        // REMOVED unregisters that user's receivers. Every other type re-scans profiles, which
        // adds receivers only for user ids not yet registered.
        when (event.type) {
            UserUpdatedType.REMOVED -> receivers.unregisterByUserId(event.userId)
            else -> {
                receivers.setReceiversForOtherWorkspace()
            }
        }
    }

    @Subscribe
    fun onShowDetailsUpdated(event: FeatureExchange.ShowDetailsUpdated) {
        NSLog.v(TAG, "onShowDetailsUpdated", event.toString())
        // Records the device address once in the show-details set.
        updateShowDetailPreference(event.deviceAddress)
    }

    @Subscribe
    fun onEnhancedReadNotificationAloudUpdated(event: FeatureExchange.EnhancedReadNotificationAloud) {
        NSLog.v(TAG, "onEnhancedReadNotificationAloudUpdated", event.toString())
        updateFeaturePreference(event.deviceAddress, "pref_enhanced_read_notification_aloud")
    }
}
