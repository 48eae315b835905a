/*
 * Keeps one watch's notification app list in step with apps on the phone, apps on the watch, phone
 * users, and backup or restore, and sends allow states to the watch. The list is a map from
 * package name to an App entry. init loads the stored preference and list, then either rebuilds
 * the list through createApps or sends a get-all-allowed-status message for the node and sets a
 * 10-second timer that rebuilds it anyway. EventBus subscriptions feed package, user and watch
 * events into the add and remove paths, and AddHelper and RemoveHelper hold the rules for merging
 * watch-side apps. Most changes end in saveApps, which persists the map and notifies listeners.
 */
package com.samsung.android.companionservice.notifications.model.apps

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.android.libraries.wear.companion.watch.ConnectionState
import com.google.gson.JsonObject
import com.samsung.android.companionservice.aidl.notifications.attribute.AppDetail
import com.samsung.android.companionservice.aidl.notifications.attribute.AppStatus
import com.samsung.android.companionservice.aidl.notifications.attribute.SubChannel
import com.samsung.android.companionservice.aidl.notifications.attribute.User
import com.samsung.android.companionservice.aidl.watchapps.WatchAppModel
import com.samsung.android.companionservice.linker.SetupWizardCompanionLinker
import com.samsung.android.companionservice.notifications.configurations.IConfigurationCallback
import com.samsung.android.companionservice.notifications.define.*
import com.samsung.android.companionservice.notifications.define.data.Apps
import com.samsung.android.companionservice.notifications.define.data.DeviceId
import com.samsung.android.companionservice.notifications.define.data.History
import com.samsung.android.companionservice.notifications.define.data.PackageAllowStatus
import com.samsung.android.companionservice.notifications.define.data.Package.MobilePackageUpdated
import com.samsung.android.companionservice.notifications.define.data.Package.PackageUpdatedType
import com.samsung.android.companionservice.notifications.define.data.Package.WatchPackageUpdated
import com.samsung.android.companionservice.notifications.define.data.User.UserUpdated
import com.samsung.android.companionservice.notifications.define.data.User.UserUpdatedType
import com.samsung.android.companionservice.notifications.model.NotificationBaseModel
import com.samsung.android.companionservice.notifications.model.NotificationModelSharedInterface
import com.samsung.android.companionservice.notifications.model.apps.database.NotificationAppsDatabase
import com.samsung.android.companionservice.notifications.model.apps.database.entity.App
import com.samsung.android.companionservice.notifications.model.apps.database.entity.AppsPreference
import com.samsung.android.companionservice.notifications.model.apps.repository.PhoneAppsRepository
import com.samsung.android.companionservice.notifications.model.apps.repository.WatchAppRepository
import com.samsung.android.companionservice.notifications.model.apps.utils.*
import com.samsung.android.companionservice.notifications.model.apps.utils.NotiPackageUtil
import com.samsung.android.companionservice.notifications.model.apps.utils.PreconditionUtil
import com.samsung.android.companionservice.notifications.model.common.CmcManager
import com.samsung.android.companionservice.notifications.model.common.utils.*
import com.samsung.android.companionservice.notifications.utils.*
import com.samsung.android.companionservice.notifications.utils.log.NSLog
import com.samsung.android.companionservice.settings.ShowOnPhoneHelper
import com.samsung.android.companionservice.utils.ConfigurationUtil
import com.samsung.android.plugin.sharedlib.consant.notifications.AlertStyleAttribute
import com.samsung.android.plugin.sharedlib.consant.notifications.AppsAttribute
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.plugin.sharedlib.utils.notifications.semAreNotificationsEnabledForPackage
import java.text.Collator
import java.util.Collections
import java.util.Timer
import java.util.TimerTask
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * One instance serves one watch, identified by deviceId, and its database, alert style model and
 * cmcManager are built for that same device. connectionState changes only through
 * onChangedConnectionState, and getAppDetails and the cmc checks read it.
 */
class NotificationAppsModel (
    val context: Context,
    private val deviceId: DeviceId,
    private var connectionState: ConnectionState,
    private val sharedInterface: NotificationModelSharedInterface
): NotificationBaseModel {

    /**
     * Putting the node id in the tag lets log output from the models of several watches be told
     * apart.
     */
    private val TAG = "NotificationAppsModel::" + deviceId.nodeId
    private val WTAG = "WATCH-APPS]"

    /**
     * Built when the instance is created, so it is usable before init; loadApps, saveApps and the
     * backup methods all go through it.
     */
    private val database = NotificationAppsDatabase(context, deviceId)

    /**
     * Both repositories are assigned in initRepository, which init calls before loadApps. Any add
     * path used before that throws UninitializedPropertyAccessException.
     */
    private lateinit var watchAppRepository: WatchAppRepository
    private lateinit var phoneAppsRepository: PhoneAppsRepository
    private val alertStyleModel: NotificationAlertStyleModel = NotificationAlertStyleModel(context, deviceId)

    private val messageChecker: MessageChecker = MessageChecker()

    private val cmcManager: CmcManager = CmcManager(context, deviceId)

    /**
     * Set once migrationWatchApps has run to the end, so the migration runs at most once per
     * instance. It stays false if the migration throws, which lets a later locale change try
     * again.
     */
    private var isCheckedUOSFotaCase: Boolean = false
    /**
     * Becomes true only when createWatchApps gets a non-empty watch app list, and it is never
     * reset to false here; read through getWatchAppsReadyState.
     */
    private var isWatchAppsReady: Boolean = false

    /**
     * Keyed by package name, so each package has a single entry whose users list holds the phone
     * users and the watch user together. loadApps replaces the whole map.
     */
    private var allApps: MutableMap<String, App> = mutableMapOf()
    /**
     * mccAtFirst is stored here; it feeds the default-on checks and phone app discovery.
     */
    private var preference: AppsPreference = AppsPreference()
    private var configurationCallback: IConfigurationCallback? = null

    /**
     * One timer for the fallback rebuild. Its task runs on the timer's own thread, which is why
     * createApps is synchronized.
     */
    private var createAppsTimer = Timer()

    /**
     * The order matters. The alert style model and the repositories must exist before loadApps,
     * because createApps creates alert styles and adds phone apps through phoneAppsRepository. The
     * preference must also be loaded first, since its mccAtFirst is passed to phone app discovery
     * and default-on checks.
     */
    override fun init(): NotificationAppsModel {
        this.apply {
            alertStyleModel.init()
            initRepository()
            loadAppsPreference()
            // A pending restore in the database switches the load type. Any non-Normal type forces
            // a rebuild with fromRestore true, which keeps the restored allow states.
            loadApps(if (database.isExistSmartSwitchRestore()) LoadType.RestoreFromSmartSwitch else LoadType.Normal)
            // The @Subscribe methods start receiving events only here, after the list has been
            // loaded or rebuilt.
            registerReceivers()
            initConfigurationCallbacks()
        }
        return this
    }

    /**
     * Cancelling the timer keeps a pending fallback rebuild from running after shutdown.
     */
    override fun deInit() {
        this.unregisterReceivers()
        this.clearCreateAppsTimer()
        this.alertStyleModel.deInit()
    }

    fun initCmcManager() {
        cmcManager.init()
    }

    fun deInitCmcManager() {
        cmcManager.deInit()
    }

    /**
     * Both repositories get this model itself. This must run before any addPhoneApp call.
     */
    fun initRepository() {
        phoneAppsRepository = PhoneAppsRepository(this)
        watchAppRepository = WatchAppRepository(this)
    }

    private fun initConfigurationCallbacks() {
        // Reacts to save requests from ConfigurationUtil by their type string; any other type does
        // nothing.
        configurationCallback = object: IConfigurationCallback {
            override fun onRequestSave(type: String?) {
                if (type.equals("NOTIFICATION_DEFAULT_ON")) {
                    // DEFAULT ON APPS
                    NSLog.i(TAG, "initConfigurationCallbacks", "Default On")
                    // Each default-on package is forced on for the app and for every one of its
                    // users. saveApps(true) then sends the full allow status so the watch picks up
                    // the change.
                    for((packageName, app) in allApps) {
                        if (ConfigurationUtil.isDefaultOnPackage(packageName)) {
                            app.isAllowed = true
                            for(user in app.users) {
                                user.isAllowed = true
                            }
                        }
                    }
                    saveApps(true)
                } else if (type.equals("NOTIFICATION_CUSTOM_ALERT")) {
                    // Custom Alert
                    NSLog.i(TAG, "initConfigurationCallbacks", "Custom Alert")
                    // Alert styles are created with needSave false for each custom-alert package;
                    // saveApps(true) then persists the app list and sends the full allow status.
                    for((packageName, app) in allApps) {
                        if (ConfigurationUtil.isCustomAlertApp(packageName)) {
                            requestCreateAlertStyle(packageName)
                        }
                    }
                    saveApps(true)
                }
            }
        }
        ConfigurationUtil.setConfigurationCallback(configurationCallback!!)
    }

    private fun registerReceivers() {
        // messageChecker is set up before subscribing, since onUserUpdateData and
        // onUpdateDataReceived call checkValidTime.
        messageChecker.init()
        EventBus.getDefault().register(this)
    }

    private fun unregisterReceivers() {
        EventBus.getDefault().unregister(this)
    }

    /**
     * There are two paths. A missing list or a non-Normal load rebuilds at once. Otherwise the
     * stored list is kept and a rebuild is deferred until the watch answers or the timer fires.
     */
    private fun loadApps(loadType: LoadType = LoadType.Normal) {
        allApps = database.load(loadType).toMutableMap()
        // Names are refreshed without saving here; the next saveApps persists them.
        updateAppName(false)

        // Example: a Normal load of 40 stored apps skips the rebuild. A SwitchWithoutReset load
        // rebuilds even with a full map, and does so with fromRestore true.
        val needToCreate = allApps.isEmpty() || loadType != LoadType.Normal
        NSLog.i(TAG, "loadApps", "Need to create apps? $needToCreate")
        if (needToCreate) {
            createApps(loadType != LoadType.Normal)
        } else {
            // Sends the node a get-all-allowed-status message. When the watch's full allow status
            // arrives, onUpdateDataReceived cancels the timer and rebuilds; if it does not arrive,
            // the timer rebuilds after 10 seconds.
            sendGetAllAllowedStatus(deviceId.nodeId)
            setCreateAppsTimer()
        }
    }

    /**
     * Persists first, then notifies the list update. The install-state broadcast is sent only for
     * a non-empty notifyAction, and the whole allow map goes to the watch only when sendAllAllowed
     * is true.
     */
    private fun saveApps(sendAllAllowed: Boolean = false, fromWatch: Boolean = false, notifyAction: String = "", bundle: Bundle = Bundle()) {
        database.save(allApps)
        notifyListUpdated(context, deviceId.nodeId, fromWatch)

        if (notifyAction.isNotEmpty()) {
            notifyAppInstalledStateUpdated(context, deviceId.nodeId, notifyAction, bundle)
        }

        if (sendAllAllowed) {
            sendAllAllowStatus(deviceId.nodeId, allApps)
        }

    }

    private fun loadAppsPreference() {
        preference = database.loadAppsPreference()
        NSLog.v(TAG, "loadAppsPreference", preference.toString())

        // Filled only while it is empty, so the first MCC seen is kept from then on. While the
        // stored value is still empty, every init fetches it again.
        if (preference.mccAtFirst.isEmpty()) {
            preference.mccAtFirst = emptyIfNull(SharedCommonUtils.getMCC(context))
            database.saveAppsPreference(preference)
        }
    }

    private fun clearCreateAppsTimer() {
        NSLog.v(TAG, "clearCreateAppsTimer", ">>> Enter <<<")
        // Cancelling discards any scheduled fallback rebuild.
        this.createAppsTimer.cancel()
    }

    private fun setCreateAppsTimer() {
        NSLog.v(TAG, "setCreateAppsTimer", ">>> Enter <<<")
        // One-shot task with a 10000 ms delay that runs the full rebuild with fromRestore false.
        this.createAppsTimer.schedule(object: TimerTask() {
            override fun run() {
                createApps()
            }
        }, 10000)
    }

    /**
     * The rebuild runs in a fixed order: watch apps, then the virtual call entry, then every phone
     * app. Each step adds without saving, so alert styles and the list are written only once, at
     * the end.
     */
    @Synchronized
    private fun createApps(fromRestore: Boolean = false) {
        // WATCH
        createWatchApps(canBeUpdated = SetupWizardCompanionLinker.isSetupWizardCompleted(deviceId.macAddress))

        // CALL APP
        checkCallApp()

        // PHONE
        getAllAppsFromPackageManager(context, preference.mccAtFirst).forEach { phoneApp ->
            addPhoneApp(phoneApp, needSave = false, fromRestore = fromRestore)
        }

        NSLog.d(TAG, "createApps", "result size: " + allApps.size)
        // saveApps(true) also sends the full allow status, so the watch gets the rebuilt state in
        // one message.
        alertStyleModel.saveAlertStyle()
        saveApps(true)
    }

    /**
     * Reads the watch's app list and merges each app through AddHelper. It saves with full allow
     * status only when called from the package-manager path.
     */
    @Synchronized
    fun createWatchApps(fromPackageManager: Boolean = false, fromRestore: Boolean = false, canBeUpdated: Boolean = true, isWatchLocalChanged: Boolean = false) {
        if (!canBeUpdated) return

        val watchAppsInfos = getAllWatchAppsPackageInfo(deviceId.macAddress)
        NSLog.i(TAG, "createWatchApps", "isWatchLocalChanged : $isWatchLocalChanged")
        // A watch locale change first runs the one-time migration, before the watch apps are read
        // again.
        if (isWatchLocalChanged) {
            migrationWatchApps(watchAppsInfos.orEmpty())
        }
        val watchApps = getAllWatchApps(deviceId.macAddress, watchAppsInfos)

        NSLog.i(TAG, "createWatchApps", "${WTAG} Total size : ${watchApps.size} / $watchApps")

        // An empty list leaves isWatchAppsReady unchanged and sends no ready notification.
        if (watchApps.isNotEmpty()) {
            watchApps.forEach { watchApp -> addWatchApp(watchApp, fromRestore = fromRestore)}
            isWatchAppsReady = true
            notifyWatchAppsReady(context, deviceId.nodeId)

            if (fromPackageManager) {
                NSLog.d(TAG, "createWatchApps", "from package manager callback")
                saveApps(true)
            }
        }
    }

    /**
     * Runs only once per instance and only when the watch OS passes the 4.0 check. It drops old
     * watch-app entries whose package is marked true in the show-info map, so they can be merged
     * again from the fresh watch list.
     */
    @Synchronized
    private fun migrationWatchApps(watchPackages: List<WatchAppModel>) {
        try {
            if (!isCheckedUOSFotaCase && isWatchOSVersionOverTarget(4.0f)) {
                NSLog.i(TAG, "migrationWatchApps", "run")

                val watchPackagesMap = getWatchAppsPackageShowInfoMap(watchPackages)
                val oldWatchApps = mutableListOf<App>()
                // The matching apps are collected first and removed afterwards; removing from
                // allApps while iterating it would throw ConcurrentModificationException.
                allApps.forEach { entry ->
                    val app = entry.value
                    if (app.hasWatchApp()) {
                        NSLog.d2(TAG, "migrationWatchApps", "watch app : ${app.packageName}")
                        oldWatchApps.add(app)
                    }
                }
                oldWatchApps.forEach {
                    // Only an explicit true removes the entry; a missing package or false keeps
                    // it.
                    if (watchPackagesMap[it.packageName] == true) {
                        NSLog.e(TAG, "migrationWatchApps", "remove app : ${it.packageName}")
                        removeApp(it)
                    }
                }
                isCheckedUOSFotaCase = true
                NSLog.w(TAG, "migrationWatchApps", "never again!")
            }
        } catch (e: Exception) {
            NSLog.e(TAG, "migrationWatchApps", e.toString())
        }
    }

    /**
     * Outside a restore, turnOnForNewApps forces the app and its first user on. A restore keeps
     * whatever allow flags the entry carries. The entry must have at least one user.
     */
    private fun addToAllApps(app: App, needSave: Boolean, fromRestore: Boolean, isWatchApp: Boolean = false) {
        if (!fromRestore) {
            if (sharedInterface.turnOnForNewApps) {
                app.isAllowed = true
                app.users[0].isAllowed = true
            }
        }

        // Any existing entry with the same package name is replaced.
        allApps[app.packageName] = app
        alertStyleModel.createAlertStyle(app.packageName, needSave)

        // A single allow status is sent only when saving and the app is allowed, and never for
        // watch apps. Example: a new phone app with turnOnForNewApps on and needSave true sends
        // allow for users[0].
        if (needSave && app.isAllowed) {
            if (!isWatchApp) {
                sendAllowStatus(app.users[0].userId, app.packageName, packageType = NotiPackageUtil.getPackageType(app.users[0]))
            }
        }
    }

    /**
     * The first user's id decides where the repository adds the app, so users must not be empty.
     * The bundle carries a userId only when specificUserId is given.
     */
    fun addPhoneApp(app: App, needSave: Boolean = true, fromRestore: Boolean = false, notifyAction: String = "", specificUserId: Int? = null) {
        phoneAppsRepository.addApp(app, app.users[0].userId, fromRestore)

        if (needSave) {
            saveApps(notifyAction = notifyAction, bundle = getAppDetailBundle(specificUserId, app.packageName))
        }
    }

    /**
     * The app detail is captured before removal, so listeners get the entry as it was, together
     * with the user id.
     */
    fun removePhoneApp(userId: Int, packageName: String, needSave: Boolean = true, notifyAction: String = "") {
        val appDetail = getAppDetail(packageName)
        phoneAppsRepository.removeApp(packageName, userId)

        val bundle = Bundle().apply {
            putParcelable("appDetail", appDetail)
            putInt("userId", userId)
        }
        saveApps(notifyAction = notifyAction, bundle = bundle)
    }

    /**
     * A new AddHelper is made for each call; it holds nothing beyond its tag, and all the state it
     * works on lives in this model.
     */
    fun addWatchApp(watchApp: App, needSave: Boolean = true, fromRestore: Boolean = false, isNewAppInstalledOnWatch: Boolean = false) {
        AddHelper().addWatchApp(watchApp, needSave, fromRestore, isNewAppInstalledOnWatch)
    }

    fun removeWatchApp(packageName: String) {
        RemoveHelper().removeWatchApp(packageName)
    }

    /**
     * Put and remove change only the map: nothing is saved or sent, and callers must save
     * themselves.
     */
    fun addInAllApps(app: App) {
        allApps[app.packageName] = app
    }

    fun removeApp(app: App) {
        allApps.remove(app.packageName)
    }

    fun hasApp(packageName: String): Boolean {
        return allApps[packageName] != null
    }

    /**
     * For watch OS below the 4.0 check, the app is forced on. Its watch user is turned on for a
     * fresh install; otherwise the user follows the default-on list, and any failure in that
     * lookup leaves the user off.
     */
    private fun addWatchToAllApps(app: App, needSave: Boolean, fromRestore: Boolean, isNewAppInstalledOnWatch: Boolean) {
        if (!isWatchOSVersionOverTarget(4.0f)) {
            app.isAllowed = true
            if (isNewAppInstalledOnWatch) {
                app.users[0].isAllowed = true
                NSLog.d(TAG, "addWatchToAllApps", "${"[W] " + app.packageName + " installed under T OS"}")
            } else {
                try {
                    val defaultOn = PredefinedPackage.DefaultOnApps.isDefaultOn(app.packageName, preference.mccAtFirst, context = context)
                    NSLog.d(TAG, "addWatchToAllApps", "${"[W] " + app.packageName + " - " + defaultOn}")
                    app.users[0].isAllowed = defaultOn
                } catch (e: Exception) {
                    NSLog.d(TAG, "addWatchToAllApps", "${"[W] " + app.packageName + " - " + false}")
                    app.users[0].isAllowed = false
                }
            }
        }
        addToAllApps(app, needSave, fromRestore, true)
    }

    fun getApp(packageName: String): App? {
        return allApps[packageName]
    }

    /**
     * Outside a restore, a new user is on if turnOnForNewApps is set or if it was already on. Its
     * allow status is sent only when saving and the user ends up on.
     */
    private fun addUser(target: App, user: User, needSave: Boolean, fromRestore: Boolean = false) {
        if (!fromRestore) {
            user.isAllowed = sharedInterface.turnOnForNewApps || user.isAllowed
        }

        target.addUser(user)
        if (needSave && user.isAllowed) {
            sendAllowStatus(user.userId, target.packageName, packageType = NotiPackageUtil.getPackageType(user))
        }
    }

    /**
     * The default value is read from the system each call, so a plain call picks up the current
     * default dialer.
     */
    private fun checkCallApp(defaultCallApp: String = getDefaultCallPackageName(context), needSave: Boolean = false) {
        PredefinedPackage.CallPackage.updateDefaultCallPackage(defaultCallApp)
        // The two call channels point at the default dialer, and the voice mail channel points at
        // a fixed package.
        val subChannels = arrayListOf(
            SubChannel("missed_call", defaultCallApp), SubChannel("Incoming_call", defaultCallApp), SubChannel("voice_mail", "com.samsung.android.clientconnection")
        )

        // The entry keyed "call" is virtual; its realPackageName tracks the current default
        // dialer.
        getApp("call")?.let { app ->
            PreconditionUtil.setCallSubChannels(app, subChannels)
            // Example: if the default dialer changes from A to B, realPackageName becomes B and
            // the name is re-read from B's label for user 0. The list is saved only when needSave
            // is set.
            if (app.realPackageName != defaultCallApp) {
                NSLog.d(TAG, "checkCallApps", "Default call has changed. (${defaultCallApp})")
                app.realPackageName = defaultCallApp
                app.name = getMobileAppName(context, 0, defaultCallApp)
                if (needSave) {
                    saveApps()
                }
            }
        } ?: let {
            // If makeCallApp returns null, no call entry is added.
            makeCallApp(context, defaultCallApp)?.let { callApp ->
                callApp.channels = subChannels
                addPhoneApp(callApp, needSave = false)
            }
        }
    }

    /**
     * With fromUserChanged set, only entries with an empty name are refreshed. These are the
     * entries hideAllApps blanked, so addAllApps restores their names without touching the rest.
     */
    fun updateAppName(needSave: Boolean = true, fromUserChanged: Boolean = false) {
        if(allApps.isEmpty()) {
            return
        }

        NSLog.enter(TAG, "updateAppName")
        try {
            val phoneLabeles = getPhoneAppsLabels(context.packageManager!!)
            allApps.filter {
                !(fromUserChanged && it.value.name.isNotEmpty())
            }.forEach { entry ->
                val app = entry.value

                // Names are taken from the watch for watch apps, then from the phone label map,
                // then from getAppName as a fallback.
                val appName = if (app.hasWatchApp()) {
                    getWatchAppName(deviceId.macAddress, app.packageName)
                } else if (phoneLabeles?.containsKey(app.packageName) == true) {
                    phoneLabeles[app.packageName] ?: ""
                } else {
                    getAppName(context, deviceId.macAddress, app)
                }

                app.name = appName
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        if (needSave) {
            saveApps()
        }
    }

    private fun getAppDetailBundle(userId: Int? = null, packageName: String): Bundle {
        return Bundle().apply {
            putParcelable("appDetail", getAppDetail(packageName))
            userId?.let { putInt("userId", it) }
        }
    }

    /**
     * Builds one AppDetail per valid, named entry, filtered by type ("ALL", "PHONE" or "WATCH"),
     * and sorts them by name by default.
     */
    fun getAppDetails(needSorting: Boolean = true, type: String = "ALL"): ArrayList<AppDetail> {
        val infoMap = getNumberSyncStatus(deviceId.macAddress)
        val infoList = ArrayList<AppDetail>()

        allApps.forEach { (packageName, app) ->
            if (app.isValid() && app.name.isNotEmpty()) {
                val cmcType: CmcType

                // On a cloud connection the call entry is listed only if cmcManager supports it,
                // and its detail carries the enabled or disabled cmc state.
                if (connectionState == ConnectionState.CLOUD && app.packageName == "call") {
                    if (!cmcManager.isSupportCmc()) return@forEach
                    cmcType = if (cmcManager.isCmcStatusEnabled()) CmcType.Enabled else CmcType.Disabled
                    NSLog.d(TAG, "getAppDetails", "${"CMC type: "}${cmcType}")
                } else {
                    cmcType = CmcType.None

                    // On a cloud connection any other app may be hidden, as
                    // isHideOnCloudConnection decides.
                    if (isHideOnCloudConnection(context, connectionState, deviceId.macAddress, app.packageName)) {
                        return@forEach
                    }
                }

                val alertStyle = alertStyleModel.getAlertStyle(app.packageName)
                makeAppDetail(context, app, alertStyle, infoMap, cmcType)?.also {
                    // Example: a watch-only app appears for "ALL" and "WATCH" but not "PHONE". Any
                    // other type string yields an empty list.
                    if (
                        type.equals("ALL")
                        || type.equals("PHONE") && !it.hasOnlyWatchAppOrCompanionApp()
                        || type.equals("WATCH") && it.hasOnlyWatchAppOrCompanionApp()
                    ) {
                        infoList.add(it)
                    }
                }
            }
        }
        if (needSorting) {
            // PRIMARY strength compares base letters only, so names differing only in case or
            // accents sort as equal.
            infoList.sortWith { appA: AppDetail, appB: AppDetail ->
                Collator.getInstance().apply {
                    strength = Collator.PRIMARY
                }.compare(appA.name, appB.name)
            }
        }

        return infoList
    }
    /**
     * Returns a read-only view of the live map, so later changes show through it.
     */
    fun getAllApps(): Map<String, App> = Collections.unmodifiableMap(allApps)

    /**
     * Entries for which makeAppStatus returns null are dropped. clearUserMap runs once after all
     * statuses are built.
     */
    fun getAllAppStatus(): ArrayList<AppStatus> {
        val allAppsStatusList: ArrayList<AppStatus> = arrayListOf()
        allApps.forEach { (packageName, app) ->
            makeAppStatus(context, connectionState, deviceId.macAddress, app, cmcManager)?.let { allAppsStatusList.add(it) }
        }
        clearUserMap()
        return allAppsStatusList
    }

    /**
     * The package name is first passed through checkCallPackageName, and the result is used as the
     * map key. Returns null if there is no entry.
     */
    fun getAppStatus(packageName: String): AppStatus? {
        var callPackageName = checkCallPackageName(packageName)
        getApp(callPackageName)?.let { app ->
            val appStatus = makeAppStatus(context, connectionState, deviceId.macAddress, app, cmcManager)
            clearUserMap()
            return appStatus
        } ?: let {
            NSLog.e(TAG, "getAppDetail", "${"cannot found "}${packageName + "."}")
            return null
        }
    }

    /**
     * Applies one user's switch. The app must exist and have that user; otherwise it only logs and
     * nothing is saved or sent.
     */
    private fun setAppSwitch(data: PackageAllowStatus, fromWatch: Boolean = false) {
        NSLog.d(TAG, "setAppSwitch", "$data, fromWatch: $fromWatch")

        val app = allApps[data.packageName] ?: let {
            NSLog.e(TAG, "setAppSwitch", "cannot found app")
            return
        }
        val user = app.getUser(data.userId) ?: let {
            NSLog.e(TAG, "setAppSwitch", "cannot found user")
            return
        }

        // For a virtual app, the outgoing broadcast and status use realPackageName; the map lookup
        // above has already used the virtual key.
        if (app.isVirtual()) {
            data.packageName = app.realPackageName
        }

        user.isAllowed = data.status

        // Every channel follows the user's new state.
        if (app.hasChannel()) {
            app.channels?.forEach { channel ->
                channel.isAllowed = data.status
            }
        }

        // Example: a multi-user app with one user switched off stays on at app level when the
        // watch OS passes the 4.0 check, and is left unchanged otherwise. A single-user app simply
        // follows the switch.
        if (app.hasMultiUser()) {
            if (isWatchOSVersionOverTarget(4.0f)) {
                app.isAllowed = true
            }
        } else {
            app.isAllowed = data.status
        }

        // Only changes coming from the watch are broadcast on the phone, with the node, package,
        // user and package type.
        if (fromWatch) {
            NSLog.i(TAG, "setAppSwitch", "${app.packageName + " block state changed " + data.status}")
            val intent = Intent("com.samsung.android.waterplugin.notifications.APP_BLOCK_STATE_CHANGED").apply {
                putExtra("nodeId", deviceId.nodeId)
                putExtra("packageName", data.packageName)
                putExtra("isBlocked", data.status)
                putExtra("userId", data.userId)
                putExtra("packageType", data.packageType)
            }
            context.sendBroadcast(intent)
        }

        // The status is sent before the list is saved. fromWatch is passed to both calls.
        sendPackageAllowStatus(deviceId.nodeId, data, fromWatch)
        saveApps(fromWatch = fromWatch)
    }

    /**
     * Sets the app-level switch and saves. Per-user flags are not changed; only what is sent to
     * the watch differs.
     */
    private fun setDuelAppMainSwitch(packageName: String, value: Boolean) {
        NSLog.d(TAG, "setDuelAppMainSwitch", "packageName: $packageName, value: $value")
        val app = getApp(packageName) ?: return
        app.isAllowed = value
        saveApps()
        // A virtual app changes only its app-level flag and sends no per-user status.
        if (!app.isVirtual()) {
            app.users.forEach { user ->
                val packageType = NotiPackageUtil.getPackageType(user)
                // Turning on re-sends allow only for users that are already on. Turning off sends
                // disallow for every user while leaving their stored flags as they are.
                if (value) {
                    // No need to update user.isAllowed using blocks in app.users
                    if (user.isAllowed) {
                        sendAllowStatus(user.userId, packageName, packageType = packageType)
                    }
                } else {
                    sendAllowStatus(user.userId, packageName, value, packageType)
                }
            }
        }
    }

    private fun setAppsEnableState(packageName: String, value: Boolean) {
        val app: App? = getApp(packageName)

        app?.let {
            it.isAllowed = value

            try {
                if (it.users.size > 0) {
                    it.users[0].isAllowed = it.isAllowed
                    NSLog.d(TAG, "setAppsEnableState", "Sync [$packageName]'s [UserId:${it.users[0].userId}]")
                }
            } catch (e: Exception) {
                NSLog.w(TAG, "setAppsEnableState", e.message)
            }
        } ?: NSLog.w(TAG, "setAppsEnableState", "$packageName Not exists.")
    }

    /**
     * Dispatches one settings change by attribute. The three "all" attributes go to
     * doAllButtonActionByType.
     */
    fun setAppsAttribute(attribute: AppsAttribute, userId: Int, packageName: String, value: Boolean) {
        when (attribute) {
            AppsAttribute.All, AppsAttribute.OnlyAllPhoneApps, AppsAttribute.OnlyAllWatchApps -> {
                doAllButtonActionByType(attribute, value)
            }
            AppsAttribute.AppSwitch -> {
                // The detail comes from getAppDetails, so an app left out there (hidden on cloud,
                // unnamed or invalid) returns here with no change.
                val appDetail = getAppDetail(packageName) ?: return
                val user = appDetail.getUser(userId)
                user?.let {
                    setAppSwitch(PackageAllowStatus(userId, packageName, value, NotiPackageUtil.getPackageType(it)))
                }
                // A single-user app's app-level flag is set to the value even when its user was
                // not found.
                if (!appDetail.hasMultiUser()) {
                    getApp(packageName)?.isAllowed = value
                }
            }
            AppsAttribute.DuelAppMainSwitch -> {
                setDuelAppMainSwitch(packageName, value)
            }
            AppsAttribute.SubChannelChanged -> {
                // Every listed detail is scanned, and any sub channel whose virtualName matches
                // packageName takes the value; the list is saved afterwards.
                for (appDetail in getAppDetails()) {
                    appDetail.subChannels?.forEach { subChannel ->
                        if (packageName == subChannel.virtualName) {
                            subChannel.isAllowed = value
                        }
                    }
                }
                saveApps()
            }
        }
    }

    /**
     * Builds and sorts the whole detail list on each call, then takes the first matching package.
     * It returns null when nothing matches or when building the list throws.
     */
    fun getAppDetail(packageName: String): AppDetail? {
        var appDetail: AppDetail? = null
        try {
            val appDetails = getAppDetails()
            for (tmp in appDetails) {
                if (tmp.packageName == packageName) {
                    appDetail = tmp
                    break
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            NSLog.e(TAG, "getAppDetail", "failed: " + e.message)
        }
        return appDetail
    }

    fun getMccAtFirst(): String {
        return preference.mccAtFirst
    }

    fun isTurnOnNewlyInstalledApps(): Boolean {
        return sharedInterface.turnOnForNewApps
    }

    /**
     * Each package of the user goes through removePhoneApp. Alert styles and the list are then
     * saved, with the full allow status sent.
     */
    private fun removeAllApps(userId: Int) {
        getAllPackages(allApps, userId).forEach { packageName ->
            removePhoneApp(userId, packageName, needSave = false)
        }
        alertStyleModel.saveAlertStyle()
        saveApps(true)
    }

    /**
     * updateAppName(false, true) fills in the names that hideAllApps blanked before. The final
     * save sends the full allow status.
     */
    private fun addAllApps(userId: Int) {
        getAllAppsByUserId(context, userId, preference.mccAtFirst).forEach { app ->
            addPhoneApp(app, needSave = false)
        }
        updateAppName(false, true)
        alertStyleModel.saveAlertStyle()
        saveApps(true)
    }

    /**
     * Only for user ids above 1: the user is taken off every app that has it, and single-user apps
     * also get an empty name, which hides them from getAppDetails. Listeners are told the list
     * changed, but the database is not written here.
     */
    private fun hideAllApps(userId: Int) {
        if (userId > 1) {
            allApps.forEach { (packageName, app) ->
                if (app.hasUser(userId)) {
                    if(!app.hasMultiUser()) {
                        app.apply {
                            name = ""
                        }
                    }

                    app.getUser(userId)?.let { user ->
                        NSLog.d2(TAG, "hideAllApps", "hide ${user.userId} $packageName")
                        app.removeUser(user)
                    }
                }
            }
            notifyListUpdated(context, deviceId.nodeId)
        }
    }

    @Synchronized
    @Subscribe
    fun onUpdateMobilePackage(data: MobilePackageUpdated) {
        NSLog.v(TAG, "onUpdateMobilePackage", data.toString())

        when(data.type) {
            PackageUpdatedType.ADDED -> {
                val defaultOn = PredefinedPackage.DefaultOnApps.isDefaultOn(data.packageName, preference.mccAtFirst, context = context)
                // When SharedCommonUtils.isSamsungDevice() returns false, a user id other than 0
                // builds a multi-user entry. Example: user 10 on such a device goes through
                // makeMultiUserApp.
                val app = if (SharedCommonUtils.isSamsungDevice()) {
                    makeApp(context, data.userId, data.packageName, defaultOn)
                } else {
                    if (data.userId == 0) {
                        makeApp(context, data.userId, data.packageName, defaultOn)
                    } else {
                        makeMultiUserApp(context, data.userId, data.packageName, defaultOn)
                    }
                }
                app?.let {
                    // Only packages flagged as new are added; the app is otherwise built and
                    // dropped. It is saved with the installed action and the event's user id.
                    if (data.isNewApp) {
                        addPhoneApp(it, notifyAction = "com.samsung.android.waterplugin.notifications.PHONE_APP_INSTALLED", specificUserId = data.userId)
                    }
                }
            }
            PackageUpdatedType.REMOVED -> {
                removePhoneApp(data.userId, data.packageName, notifyAction = "com.samsung.android.waterplugin.notifications.PHONE_APP_REMOVED")
            }
            // A default dialer change updates the virtual call entry and saves the list.
            PackageUpdatedType.CHANGED_DEFAULT_DIALER -> {
                checkCallApp(data.packageName, true)
            }
            else -> {
            }
        }
    }

    @Synchronized
    @Subscribe
    fun onUserUpdateData(data: UserUpdated) {
        NSLog.v(TAG, "onUserUpdateData", data.toString())
        // Runs only when messageChecker accepts the event type string at this moment; otherwise
        // the event is ignored.
        if (messageChecker.checkValidTime(data.type.toString())) {
            when(data.type) {
                UserUpdatedType.REMOVED -> removeAllApps(data.userId)
                UserUpdatedType.ADDED, UserUpdatedType.UPDATED -> addAllApps(data.userId)
                UserUpdatedType.STOPPED -> hideAllApps(data.userId)
            }
        }
    }

    /**
     * Accepts the event when its nodeId matches either this watch's MAC address or its node id.
     */
    @Synchronized
    @Subscribe
    fun onUpdateWatchPackage(data: WatchPackageUpdated) {
        NSLog.v(TAG, "onUpdateWatchPackage", data.toString())
        if (deviceId.macAddress == data.nodeId || deviceId.nodeId == data.nodeId) {
            when(data.type) {
                PackageUpdatedType.ADDED -> {
                        // ADDED carries a WatchAppModel as its value; any other value type makes
                        // this cast throw.
                        val watchApp = data.value as WatchAppModel
                        val packageName = emptyIfNull(watchApp.packageName)
                        // Only an explicit true blocks the app; a null or false flag lets it
                        // through.
                        val isUnchangeable = watchApp.isNotiPermissionUnchangeable
                        isUnchangeable?.let {
                            if (it) {
                                NSLog.w(TAG, "onUpdateWatchPackage ADDED", watchApp.appName + " NOT AVAILABLE")
                                return
                            }
                        }
                        if (packageName.isNotEmpty()) {
                            makeWatchApp(watchApp, sharedInterface.turnOnForNewApps)?.let {
                                addWatchApp(it, isNewAppInstalledOnWatch = true)
                            }
                        }
                }
                PackageUpdatedType.REMOVED -> {
                    // REMOVED carries the package name as a String; an empty name is ignored.
                    val rmPackageName = emptyIfNull(data.value as String)
                    if (rmPackageName.isNotEmpty()) {
                        removeWatchApp(rmPackageName)
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * Handles apps changes aimed at this device, as judged by target.checkDevice with the node id
     * and MAC address.
     */
    @Subscribe
    fun onUpdateDataReceived(type: Apps.AppsChanged) {
        NSLog.v(TAG, "onUpdateDataReceived", type.toString())

        if (type.target.checkDevice(deviceId.nodeId, deviceId.macAddress)) {
            when (type.name) {
                Apps.AppsChangedType.UPDATE_ALL_ALLOW_STATUS_FROM_WATCH -> {
                    type.data?.let {
                        // The fallback timer is cancelled before the rebuild, so the rebuild is
                        // not run a second time. A null payload changes nothing.
                        clearCreateAppsTimer()
                        checkUpdateAppsFromWatch(convertPackageAllowStatusList(it as JsonObject))
                    }
                }
                Apps.AppsChangedType.PACKAGE_ALLOW_STATUS_CHANGED -> {
                    setAppSwitch(type.data as PackageAllowStatus, true)
                }
                // The watch list is re-read with the one-time migration, then every name is
                // refreshed and saved.
                Apps.AppsChangedType.WATCH_LOCALE_CHANGED -> {
                    NSLog.v(TAG, "onUpdateDataReceived", "WATCH_LOCALE_CHANGED")
                    createWatchApps(isWatchLocalChanged = true)
                    updateAppName()
                } Apps.AppsChangedType.UPDATE_NUMBER_SYNC_STATUS -> {
                    notifyListUpdated(context, deviceId.nodeId)
                }
                Apps.AppsChangedType.LAUNCH_NOTIFICATION_ACTIVITY -> {
                    // Each launch request is accepted only when messageChecker allows its type
                    // string at this time.
                    if (messageChecker.checkValidTime(type.name.toString())) {
                        ShowOnPhoneHelper.launchPluginPage(context, deviceId.macAddress, "notifications")
                    }
                }
                Apps.AppsChangedType.LAUNCH_NOTIFICATION_APPS_MANAGE_FRAGMENT -> {
                    if (messageChecker.checkValidTime(type.name.toString())) {
                        ShowOnPhoneHelper.launchPluginPage(context, deviceId.macAddress, "notification_apps_manage")
                    }
                }

                Apps.AppsChangedType.LAUNCH_HELP_NOTIFICATION -> {
                    if (messageChecker.checkValidTime(type.name.toString())) {
                        ShowOnPhoneHelper.launchPluginPage(context, deviceId.macAddress, "help_notification")
                    }
                }
            }
        }
    }

    /**
     * Only listeners are told; the list is re-filtered the next time it is read.
     */
    fun onChangedConnectionState(connectionState: ConnectionState) {
        this.connectionState = connectionState
        notifyListUpdated(context, deviceId.nodeId)
    }

    fun onPreparingBackUp() {
        NSLog.enter(TAG, "onPreparingBackUp")
        // The true flag selects the backup variant of the save for both the app list and the alert
        // styles.
        database.save(allApps, true)
        alertStyleModel.saveAlertStyle(true)
    }

    fun onAppsRestoreCompleted() {
        NSLog.i(TAG, "[SWR] onAppsRestoreCompleted")
        // SwitchWithoutReset is non-Normal, so the list is rebuilt with fromRestore true and
        // restored allow flags are not overridden by turnOnForNewApps.
        loadApps(LoadType.SwitchWithoutReset)
    }

    fun onAlertRestoreCompleted() {
        NSLog.i(TAG, "[SWR] onAlertRestoreCompleted")
        alertStyleModel.loadAlertStyle()
    }

    fun onRestoreCompleted() {
        NSLog.enter(TAG, "onRestoreCompleted")
        // Alert styles are loaded before the apps are reloaded, so they are in place while
        // createApps creates alert styles.
        alertStyleModel.loadAlertStyle(true)
        loadApps(LoadType.RestoreFromWatch)
    }

    fun clearData() {
        // Resets only the stored files; the map in memory is left as it is.
        database.resetJsonFile()
        alertStyleModel.clearData()
    }

    fun isCmcStatusEnabled(): Boolean {
        // True only when the connection is cloud and cmcManager reports cmc enabled.
        return if (connectionState != ConnectionState.CLOUD) false else if (connectionState == ConnectionState.CLOUD && cmcManager.isCmcStatusEnabled()) true else false
    }

    fun isCmcAllowedStatus(packageName: String): Boolean {
        return cmcManager.isCmcAllowedStatus(packageName)
    }

    /**
     * Takes the watch's full allow list, checks it against the current apps, and passes a
     * package-to-status map to the default-on list. It then runs a full rebuild. A null or empty
     * list skips the diff and passes an empty map.
     */
    private fun checkUpdateAppsFromWatch(allAllowStatus: ArrayList<PackageAllowStatus>?) {
        allAllowStatus?.let {
            if (!it.isEmpty()) {
                checkDiffForAppStatus(allApps, it)
            }
        }

        val packageToStatus = hashMapOf<String, Boolean>()
        val stringBuilder = StringBuilder()
        allAllowStatus?.forEach {
            packageToStatus[it.packageName] = it.status
            stringBuilder.append("[" + it + ".packageName || " + it.status + "]" + "\n")
        }

        NSLog.i(TAG, "checkUpdateAppsFromWatch", stringBuilder.toString())

        // The map is stored in PredefinedPackage.DefaultOnApps before createApps runs, so it is in
        // place during the rebuild.
        PredefinedPackage.DefaultOnApps.setWatchAppsMap(packageToStatus)
        createApps()
    }

    @Synchronized
    fun getWatchAppsReadyState(): Boolean {
        return isWatchAppsReady
    }

    /**
     * Merges one watch app into the map, using the rules for entries that already exist.
     */
    inner class AddHelper {
        private val TAG = this::class.java.simpleName

        fun addWatchApp(watchApp: App, needSave: Boolean = true, fromRestore: Boolean = false, isNewAppInstalledOnWatch: Boolean = false) {
            try {
                // The exclude list applies only while the watch OS fails the 4.0 check.
                if (!isWatchOSVersionOverTarget(4.0f) && PredefinedPackage.ExcludeApps.isExcludeApp(watchApp.packageName)) {
                    NSLog.w(TAG, "addWatchApp", "${watchApp.packageName} is exclude app!")
                    return
                }

                if (hasApp(watchApp.packageName)) {
                    val app = getApp(watchApp.packageName)
                    // An entry that already has a watch or companion app is left alone, and
                    // nothing is saved.
                    if (app!!.hasWatchAppOrCompanionApp()) {
                        return
                    }
                    // A phone app installed for user 0 becomes a companion with the watch icon.
                    // For a fresh watch install, the user stays on only if the phone also allows
                    // notifications for that package.
                    if (app.hasUser(0)) {
                        val watchAppIcon = getWatchAppIcon(deviceId.macAddress, watchApp.packageName)
                        app.setCompanion(0, watchAppIcon)
                        // For an app newly installed on the watch, also respect the phone's notification setting
                        if (isNewAppInstalledOnWatch) {
                            (app.getUser(0))?.let { user ->
                                user.isAllowed = user.isAllowed and semAreNotificationsEnabledForPackage(context, 0, app.packageName)
                            }
                        }
                        NSLog.d(TAG, "addWatchApp", "${"set companion app to " + watchApp.packageName}")
                    } else {
                        // Without user 0, the watch app's first user is added as a new user of the
                        // existing entry.
                        val user = watchApp.users[0]
                        addUser(app, user, needSave, fromRestore)
                        NSLog.d(TAG, "addWatchApp", "${"userAdded to " + watchApp.packageName + user}")
                    }
                } else {
                    addWatchToAllApps(watchApp, needSave, fromRestore, isNewAppInstalledOnWatch)
                    NSLog.d(TAG, "addWatchApp", "${"added to " + watchApp}")
                }
                if (needSave) {
                    // A fresh watch install saves with the full allow status and the installed
                    // action. Other saves send neither.
                    saveApps(isNewAppInstalledOnWatch, false, if (isNewAppInstalledOnWatch) "com.samsung.android.waterplugin.notifications.WATCH_APP_INSTALLED" else "", getAppDetailBundle(packageName = watchApp.packageName))
                }
            } catch (e: Exception) {
                // Any exception is logged and swallowed, so a save that was not reached is
                // skipped.
                NSLog.d(TAG, "addWatchApp", "exception: " + e.message)
            }
        }
    }

    /**
     * Removal rules for phone and watch users of an entry.
     */
    inner class RemoveHelper {
        private val TAG = this::class.java.simpleName

        /**
         * Removes one user. If user 0 is a companion, the entry becomes watch-only. A multi-user
         * entry loses just that user. A single-user entry is removed together with its alert style
         * and history.
         */
        fun removePhoneApp(userId: Int, packageName: String, needSave: Boolean = true, notifyAction: String = "") {
            try {
                if (!hasApp(packageName)) {
                    return
                }

                val app = getApp(packageName)!!
                val appDetail = getAppDetail(packageName)
                val user = app.getUser(userId)
                if (user == null) {
                    NSLog.w(TAG, "removeApp", "${"Not exist user("+userId+") in "+packageName+"."}")
                    return
                }
                if (userId == 0 && user.isCompanion) {
                    app.setOnlyWatchApp(userId)
                    NSLog.d(TAG, "removeApp", "${"set only watch app to " + app.packageName}")
                } else {
                    if (app.hasMultiUser()) {
                        app.removeUser(user)
                        if (needSave && user.isAllowed) {
                            sendAllowStatus(userId, packageName, false)
                        }
                        NSLog.d(TAG, "removeApp", "${"remove user to " + app.packageName + user}")
                        // Once a single user is left, the app-level flag follows that user.
                        if (app.users.size == 1) {
                            // With a single user left, the app follows that user's allowed state
                            app.isAllowed = app.users[0].isAllowed
                        }
                    } else {
                        if (needSave && app.isAllowed) {
                            sendAllowStatus(userId, packageName, false)
                        }

                        app.isAllowed = PredefinedPackage.DefaultOnApps.isDefaultOn(packageName, preference.mccAtFirst, context = context)

                        removeApp(app)
                        alertStyleModel.removeAlertStyle(app.packageName, needSave)
                        EventBus.getDefault().post(History.PackageHistoryRemoved(packageName))
                        NSLog.d(TAG, "removeApp", "${"removed to " + app}")
                    }
                }

                if (needSave) {
                    saveApps(notifyAction = notifyAction, bundle = Bundle().apply { putParcelable("appDetail", appDetail); putInt("userId", userId) })
                }
            } catch (e: Exception) {
                NSLog.d(TAG, "removeApp", "exception: " + e.message)
            }
        }

        fun removeWatchApp(packageName: String) {
            try {
                if (!hasApp(packageName)) {
                    return
                }
                val app = getApp(packageName)!!
                // The bundle is built before anything changes, so listeners get the app detail as
                // it was before removal.
                val bundle = getAppDetailBundle(packageName = packageName)
                if (app.hasWatchAppOrCompanionApp()) {
                    app.getUser(0)?.let { user ->
                        if (user.isWatchApp) {
                            // For a multi-user entry only the watch user goes; otherwise the whole
                            // entry is removed. Either way, disallow is sent as "watch" if the
                            // removed part was on.
                            if (app.hasMultiUser()) {
                                app.removeUser(user)
                                if (user.isAllowed) {
                                    sendAllowStatus(0, packageName, false, "watch")
                                }
                                NSLog.d(TAG, "removeWatchApp", "${"remove user to " + packageName + ", " + user}")
                            } else {
                                removeApp(app)
                                EventBus.getDefault().post(History.PackageHistoryRemoved(packageName))

                                if (app.isAllowed) {
                                    sendAllowStatus(0, packageName, false, "watch")
                                }
                                NSLog.d(TAG, "removeWatchApp", "${"removed to " + app}")
                            }
                        } else if (user.isCompanion) {
                            user.setOnlyMobileApp()
                            NSLog.d(TAG, "removeWatchApp", "${"set mobile app to " + packageName}")
                        }
                    }
                }
                // The save and the removed notification run even when the entry had no watch part.
                saveApps(notifyAction = "com.samsung.android.waterplugin.notifications.WATCH_APP_REMOVED", bundle = bundle)
            } catch (e: Exception) {
                NSLog.d(TAG, "removeWatchApp", "exception: " + e.message)
            }
        }
    }

    fun requestCreateAlertStyle(packageName: String, needSave: Boolean = false) {
        alertStyleModel.createAlertStyle(packageName, needSave)
    }

    fun setAlertStyleAttribute(attribute: AlertStyleAttribute, packageName: String, value: Any) {
        alertStyleModel.setAlertStyleAttribute(attribute, packageName, value)
    }

    /**
     * Sends a single status for this node. Defaults give allow with type "mobile".
     */
    fun sendAllowStatus(userId: Int, packageName: String, status: Boolean = true, packageType: String = "mobile") {
        sendPackageAllowStatus(deviceId.nodeId, PackageAllowStatus(userId, packageName, status, packageType))
    }

    private fun isAboutChannelSwitch(packageName: String): Boolean {
        return packageName.equals("com.samsung.android.clientconnection") || packageName.equals(
            "com.samsung.android.dialer"
        )
    }

    /**
     * Sets every user to value, or only phone users or only watch users. Each app's flag is then
     * on if at least one user is on.
     */
    private fun doAllButtonActionByType(type: AppsAttribute, value: Boolean) {
        val changedAppList = mutableListOf<App>()
        allApps.forEach { (packageName, app) ->
            var appCount = 0

            app.users.forEach { user ->
                val isWatchApp = user.userId == 0 && app.hasWatchAppOrCompanionApp()
                when(type) {
                    AppsAttribute.OnlyAllPhoneApps -> {
                        if (isWatchApp) {
                            if (user.isAllowed) {
                                appCount++
                            }
                            // return@forEach skips to the next user, leaving this user unchanged
                            // but counting it if it is on.
                            return@forEach
                        }
                    }
                    AppsAttribute.OnlyAllWatchApps -> {
                        if (!isWatchApp) {
                            if (user.isAllowed) {
                                appCount++
                            }
                            return@forEach
                        }
                    }
                    else -> {}
                }

                if (value) {
                    appCount++
                }

                user.isAllowed = value
            }

            // Example: OnlyAllPhoneApps off, with watch user 0 on and phone user 10 on. User 0
            // counts as 1 and user 10 is turned off, so the app stays on.
            app.isAllowed = appCount > 0
            changedAppList.add(app)
        }

        NSLog.i(TAG, "doAllButtonActionByType", "type : ${type.name} / $changedAppList")

        // Saves with the full allow status, so the watch gets every changed state in one message.
        saveApps(true)
    }

}
