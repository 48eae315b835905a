/*
 * Builds the notification app records for the phone and the connected watch, and converts them
 * into the views and messages other code consumes. Package-manager queries and watch app lists
 * become App objects, and makeApp or makeWatchApp drop any entry whose label is empty. App objects
 * become AppDetail and AppStatus views, filtered by user lock state, CMC state and connection
 * type. Allow states are sent as JSON through OtherAttribute values posted on the default
 * EventBus. makeAppStatus caches user lock results in the file-level uIDMaps, which stays filled
 * until clearUserMap runs. Several paths branch on isWatchOSVersionOverTarget(4.0f), which queries
 * the watch OS version again on every call.
 */
package com.samsung.android.companionservice.notifications.model.apps.utils

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Build
import android.text.TextUtils

import com.google.android.libraries.wear.companion.watch.ConnectionState
import com.samsung.android.companionservice.aidl.notifications.attribute.AlertStyle
import com.samsung.android.companionservice.aidl.notifications.attribute.AppDetail
import com.samsung.android.companionservice.aidl.notifications.attribute.AppStatus
import com.samsung.android.companionservice.aidl.notifications.attribute.User
import com.samsung.android.companionservice.aidl.watchapps.WatchAppModel
import com.samsung.android.companionservice.linker.ConnectionCompanionLinker
import com.samsung.android.companionservice.linker.NumbersyncLinker
import com.samsung.android.companionservice.linker.WatchAppsCompanionLinker
import com.samsung.android.companionservice.notifications.define.CmcType
import com.samsung.android.companionservice.notifications.define.PredefinedPackage
import com.samsung.android.companionservice.notifications.define.isHideOnCloudConnection
import com.samsung.android.companionservice.notifications.define.isSupportNumberSyncPackage
import com.samsung.android.companionservice.notifications.define.data.PackageAllowStatus
import com.samsung.android.companionservice.notifications.model.apps.database.entity.App
import com.samsung.android.companionservice.notifications.model.common.CmcManager
import com.samsung.android.companionservice.notifications.utils.checkInstalledAppForMainUser
import com.samsung.android.companionservice.notifications.utils.checkInstalledAppForOtherUsers
import com.samsung.android.companionservice.notifications.utils.emptyIfNull
import com.samsung.android.companionservice.notifications.utils.getAllMultiUserActivityApps
import com.samsung.android.companionservice.notifications.utils.getMobileAppName
import com.samsung.android.companionservice.notifications.utils.getResolveInfoListWithCategoryInfo
import com.samsung.android.companionservice.notifications.utils.getResolveInfoListWithLauncher
import com.samsung.android.companionservice.notifications.utils.getUserIdsWithoutMainUser
import com.samsung.android.companionservice.notifications.utils.getWatchAppName
import com.samsung.android.companionservice.notifications.utils.isMultiUserSupportVersion
import com.samsung.android.companionservice.notifications.utils.isUserLocked
import com.samsung.android.companionservice.notifications.utils.log.NSLog
import com.samsung.android.companionservice.notifications.utils.removeNewlineChar
import com.samsung.android.companionservice.service.WRCompanionServiceInterface
import com.samsung.android.plugin.sharedlib.consant.notifications.MessageType
import com.samsung.android.plugin.sharedlib.consant.notifications.NumberSyncStatus
import com.samsung.android.plugin.sharedlib.consant.notifications.OtherAttribute
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.plugin.sharedlib.utils.notifications.CmasPackages
import com.samsung.android.plugin.sharedlib.utils.notifications.getApplicationInfo
import com.samsung.android.plugin.sharedlib.utils.notifications.getCurrentInstalledCmasPackageName
import com.samsung.android.plugin.sharedlib.utils.notifications.isSupportCmas

import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject

/**
 * Caches user lock state by user id for makeAppStatus. Entries are never refreshed here, so a
 * cached value holds until clearUserMap runs. getUIDMaps returns this same map rather than a copy.
 */
private val uIDMaps = HashMap<Int,Boolean>()
/**
 * Looks up the ApplicationInfo for this user and package and delegates to the other overload.
 * Returns null when the lookup yields null (which is logged) or when the label is empty.
 */
fun makeApp(context: Context, userId: Int, packageName: String, isAllowed: Boolean) : App? {
    getApplicationInfo(context, userId, packageName)?.let {
        return makeApp(context, it, userId, isAllowed)
    } ?: NSLog.d(
        "Utils",
        "makeApp",
        "Invalid app.(userId: $userId, packageName: $packageName"
    )
    return null
}
/**
 * Produces a single-user App in which both the app and its one User take isAllowed. Newlines are
 * removed from the label, and an empty label yields null, so makeAppsFromResolveInfo silently
 * skips that app.
 */
fun makeApp(context: Context, info: ApplicationInfo, userId: Int, isAllowed: Boolean): App? {
    val packageName = info.packageName.emptyIfNull()
    val name =
        removeNewlineChar(info.loadLabel(context.packageManager).toString().emptyIfNull())
    return if (name.isNotEmpty()) {
        App(
            packageName = packageName,
            name = name,
            isAllowed = isAllowed,
            users = arrayListOf<User>().apply {
                add(User(userId, isAllowed))
            }
        )
    } else {
        null
    }
}

/**
 * Collapses every package that PredefinedPackage.CallPackage recognizes into the key "call", the
 * same key makeCallApp uses, so all call packages share one entry. Any other name passes through
 * unchanged.
 */
fun checkCallPackageName(packageName: String) : String {
    return if(PredefinedPackage.CallPackage.isCallPackage(packageName)) {
        "call"
    } else packageName
}
/**
 * Turns off any stored allowed user that the watch no longer reports, changing the App and User
 * objects in appsFromDb in place. Only non-virtual apps whose main switch is on are checked, and a
 * user matches only when both the package name and the user id match. Example: users 0 and 10 are
 * allowed and the watch lists only user 0. User 10 becomes false, the app switch stays on when
 * hasMultiUser is true, and the method returns true.
 */
fun checkDiffForAppStatus(
    appsFromDb: MutableMap<String, App>,
    appsFromWatch: ArrayList<PackageAllowStatus>
): Boolean {
    var result = false
    for ((dbApps, dbApp) in appsFromDb) {
        if(!dbApp.isVirtual() && dbApp.isAllowed) {
            for (user in dbApp.users) {
                if (user.isAllowed) {
                    appsFromWatch.find {
                        it.packageName == dbApps && it.userId == user.userId
                    } ?: run {
                        NSLog.d(
                            "checkDiffForAppStatus",
                            "checkUpdateAppsFromWatch",
                            "${user.userId}, $dbApps is changed."
                        )
                        user.isAllowed = false
                        // The app-level switch follows the user off only when hasMultiUser is
                        // false; a multi-user app keeps its switch on for its other users.
                        if (!dbApp.hasMultiUser()) {
                            dbApp.isAllowed = false //in case of apps that don't have multi users
                        }
                        result = true
                    }
                }
            }
        }
    }
    if(!result) {
        NSLog.v("Utils", "checkDiffForAppStatus", "allowStatus not changed.")
    }
    return result
}

/**
 * Returns the part of app.users that still counts as installed, without changing app.
 */
fun checkInstalledApp(
    context: Context,
    app: App
): ArrayList<User> {
    val users = arrayListOf<User>()
    app.users.forEach { user ->
        if(user.userId == 0) {
            // User 0 is kept without a package check when it is a watch app.
            if(user.isWatchApp || checkInstalledAppForMainUser(context, app.packageName)) {
                users.add(user)
            }
        } else {
            // For a locked user the install check is skipped and the user is kept as is.
            if(isUserLocked(context, user.userId) || checkInstalledAppForOtherUsers(context, user.userId, app.packageName)) {
                users.add(user)
            }
        }
    }
    return users
}

fun clearUserMap() {
    uIDMaps.clear()
}
/**
 * A userId of -1 routes to getAllAppsWithOutMainUser. Any other id queries launcher activities for
 * that user only.
 */
fun getAllAppsByUserId(context:Context, userId: Int, mccAtFirst: String): ArrayList<App> {
    val apps = ArrayList<App>()
    if(userId == -1) {
        apps.addAll(getAllAppsWithOutMainUser(context, mccAtFirst))
    } else {
        apps.addAll(makeAppsFromResolveInfo(context, getResolveInfoListWithLauncher(context, userId), userId, mccAtFirst))
    }
    return apps
}
/**
 * Collects phone apps in this order: the mms service app when isVivoDevice is true, the CMAS app
 * when supported, user 0 launcher apps, user 0 category-info apps, apps of other users, and
 * finally NotiPackageUtil's excepted apps. The list is not deduplicated here, so one package can
 * appear more than once.
 */
fun getAllAppsFromPackageManager(context: Context, mccAtFirst: String): ArrayList<App> {
    val allApps = arrayListOf<App>()
    if(isVivoDevice()) {
        val app = getVivoMessageServiceApp(context)
        if (app != null)
            allApps.add(app)
    }

    if(isSupportCmas) {
        getCmasApp(context)?.let { app ->
            allApps.add(app)
        }
    }

    allApps.addAll(getAllAppsByUserId(context, 0, mccAtFirst))
    allApps.addAll(makeAppsFromResolveInfo(context, getResolveInfoListWithCategoryInfo(context), 0, mccAtFirst))
    allApps.addAll(getAllAppsWithOutMainUser(context, mccAtFirst))

    allApps.addAll(NotiPackageUtil.getAllExceptedAppsList(context))

    return allApps
}
fun getAllAppsWithOutMainUser(context:Context, mccAtFirst: String): ArrayList<App> {
    val apps = ArrayList<App>()
    // When isSamsungDevice is true, each user id from getUserIdsWithoutMainUser is queried
    // separately. Otherwise one call covers multi-user apps, but only when
    // isMultiUserSupportVersion is true; if not, the result is empty.
    if (SharedCommonUtils.isSamsungDevice()) {
        getUserIdsWithoutMainUser(context).forEach {
            apps.addAll(getAllAppsByUserId(context, it, mccAtFirst))
        }
    } else {
        if (isMultiUserSupportVersion()) {
            apps.addAll(getAllMultiUserActivityApps(context, mccAtFirst))
        }
    }
    return apps
}

/**
 * Lists the package names of apps that hold the given user. An empty result is logged as a warning
 * and still returned.
 */
fun getAllPackages(source: MutableMap<String, App>, userId: Int) : ArrayList<String>{
    val packageNames = arrayListOf<String>()
    source.forEach { (_ , app) ->
        if (app.hasUser(userId)) {
            packageNames.add(app.packageName)
        }
    }
    if (packageNames.isEmpty()) {
        NSLog.w("Utils", "findAllPackagesByUserId", "cannot found any apps by $userId")
    }
    return packageNames
}
/**
 * Builds App entries from the watch's app list; getInitializedWatchApp skips apps whose permission
 * is unchangeable. A null package list gives no entries from that step.
 */
fun getAllWatchApps(macAddress: String, packages: List<WatchAppModel>?): ArrayList<App> {
    val apps = arrayListOf<App>()
    packages?.let {
        it.forEach {appInfo ->
            getInitializedWatchApp(appInfo)?.let { app ->
                apps.add(app)
            }
        }
    }
    // Above watch OS 4.0 the list is final. On older versions hidden apps are also fetched, but
    // only the cell broadcast receiver package among them is added.
    if (isWatchOSVersionOverTarget(4.0f)) return apps
    WatchAppsCompanionLinker.getInstalledHiddenAppInfoList(macAddress)?.let {
        it.forEach {appInfo ->
            if(appInfo.packageName == CmasPackages.ANDROID_CELL_BROADCAST_RECEIVER.packageName) {
                getInitializedWatchApp(appInfo)?.let { app ->
                    apps.add(app)
                }
            }
        }
    }
    return apps
}
fun getAllWatchAppsPackageInfo(macAddress: String): List<WatchAppModel>? {
    return WatchAppsCompanionLinker.getInstalledAppInfoList(macAddress)
}
/**
 * Phone apps read their label using the first user's id and, for virtual apps, the real package
 * name. Watch apps get their name from the watch. app.users must not be empty, or users[0] throws.
 */
fun getAppName(context: Context, macAddress: String, app: App): String {
    return if(!(app.hasWatchApp())) {
        getMobileAppName(
            context,
            app.users[0].userId,
            if (app.isVirtual()) app.realPackageName else app.packageName
        )
    } else {
        getWatchAppName(macAddress, app.packageName)
    }
}
/**
 * An empty CMAS package name yields null. Otherwise the app is made for user 0 and starts allowed.
 */
fun getCmasApp(context: Context): App? {
    val packageName = getCurrentInstalledCmasPackageName(context)
    return if(packageName.isNotEmpty())
        makeApp(context, 0, packageName, true)
    else
        null
}
private fun getInitializedWatchApp(watchApp: WatchAppModel): App? {
    // The app is rejected when its permission flag is true, or when the flag is null and the watch
    // OS is above 4.0. On older versions a null flag lets the app through.
    if(((watchApp.isNotiPermissionUnchangeable == null && isWatchOSVersionOverTarget(4.0f)) || watchApp.isNotiPermissionUnchangeable == true)) {
        return null
    }
    if(watchApp.packageName?.isNotEmpty() == true) {
        return makeWatchApp(watchApp, PredefinedPackage.DefaultOnApps.getLastWatchAppSwitchState(watchApp.packageName!!, false))
    }
    return null
}
/**
 * Returns None when not registered, Registered when registered but isState is false, and
 * RegisteredAndTurnOn when both checks are true.
 */
fun getNumberSyncStatus(macAddress: String) : NumberSyncStatus {
    val status = if(NumbersyncLinker.isRegistered(macAddress)) {
        if(NumbersyncLinker.isState(macAddress)) {
            NumberSyncStatus.RegisteredAndTurnOn
        } else NumberSyncStatus.Registered
    } else NumberSyncStatus.None
    return status
}

/**
 * Every input except the messaging package maps to the messaging package, so only the two names in
 * isMessageApp have a real counterpart.
 */
fun getOtherMessageApp(packageName: String): String {
    return if (packageName == "com.samsung.android.messaging") "com.android.mms" else "com.samsung.android.messaging"
}
/**
 * Maps each installed package to its label. Any exception discards the whole result and returns
 * null rather than a partial map.
 */
fun getPhoneAppsLabels(pm: PackageManager): Map<String, String>? {
    return try {
        val apps = pm.getInstalledApplications(PackageManager.GET_META_DATA)
        NSLog.v("Utils", "getPhoneAppsLabels", "size : " + apps.size)
        apps.associate { it.packageName to it.loadLabel(pm).toString() }
    } catch (ex: Exception) {
        NSLog.w("Utils", "getPhoneAppsLabels", "PM EXCEPTION ERR")
        null
    }
}
/**
 * Returns the live cache, so a caller that changes it also changes what makeAppStatus reads.
 */
fun getUIDMaps(): HashMap<Int, Boolean> {
    return uIDMaps
}
/**
 * Made for user 0 and allowed, but only when the package is found among all installed packages.
 */
fun getVivoMessageServiceApp(context: Context): App? {
    val packageName = "com.android.mms.service"
    return if(SharedCommonUtils.isPackageInstalledFromAllPackages(context, packageName)) {
        makeApp(context, 0, packageName, true)
    } else {
        NSLog.w("Utils", "getVivoMessageServiceApp", "Not installed.")
        null
    }
}

/**
 * Maps each named watch package to whether its permission flag is true; a null flag maps to false.
 * Packages with a null name are skipped, and a later duplicate overwrites an earlier one.
 */
fun getWatchAppsPackageShowInfoMap(
    packages: List<WatchAppModel>?
): HashMap<String, Boolean> {
    val watchAppsShowInfoMap = HashMap<String, Boolean>()
    if (packages != null) {
        packages.forEach {
            if (it.packageName != null) {
                watchAppsShowInfoMap[it.packageName!!] =
                    (it.isNotiPermissionUnchangeable == true)
                NSLog.d2(
                    "Utils",
                    "getWatchAppsPackageShowInfoMap",
                    watchAppsShowInfoMap[it.packageName!!].toString()
                )
            }
        }
    }
    return watchAppsShowInfoMap
}

fun isMessageApp(packageName: String): Boolean {
    return packageName == "com.samsung.android.messaging" || packageName == "com.android.mms"
}
fun isVivoDevice(): Boolean {
    return Build.MANUFACTURER == "vivo"
}
/**
 * Compares the active watch's OS version with the target using strict greater-than. A reported
 * "4.0" against 4.0f gives false, while "4.1" gives true.
 */
fun isWatchOSVersionOverTarget(targetVersionFloat: Float) : Boolean {
    try {
        val deviceId = ConnectionCompanionLinker.getActivatedDeviceId()
        var wearOSVersion = WRCompanionServiceInterface.getWearOsVersion(deviceId)
        // Fall back to the version reported through status exchange.
        if (TextUtils.isEmpty(wearOSVersion)) {
            wearOSVersion = WRCompanionServiceInterface.getWearOSVersionFromStatusExchange(deviceId)
        }
        if(TextUtils.isEmpty(wearOSVersion)) return false
        // A version string that does not parse as a float, such as "4.0.1", throws; the catch
        // below then returns false.
        return wearOSVersion!!.toFloat() > targetVersionFloat
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return false
}
/**
 * Builds one JSON entry for every allowed user of every allowed app, using the real package name
 * for virtual apps.
 */
fun makeAllAllowedListForSendToWatch(
    allApps: MutableMap<String, App>
): JSONArray {
    val jsonArray = JSONArray()
    allApps.forEach { (_, app) ->
        if(app.isAllowed) {
            app.users.forEach { user ->
                if(user.isAllowed) {
                    val sendPackageName = if(app.isVirtual()) app.realPackageName else app.packageName
                    val packageType = NotiPackageUtil.getPackageType(user)
                    // For either message package, an entry for the other message package is added
                    // first with the same user and type. Example: com.android.mms allowed for
                    // users 0 and 10 gives four entries, two per user.
                    if (isMessageApp(sendPackageName)) {
                        jsonArray.put(
                            PackageAllowStatus(
                                user.userId,
                                getOtherMessageApp(sendPackageName),
                                true,
                                packageType
                            ).getJson(false)
                        )
                    }
                    jsonArray.put(
                        PackageAllowStatus(
                            user.userId,
                            sendPackageName,
                            true,
                            packageType
                        ).getJson(false)
                    )
                }
            }
        }
    }
    return jsonArray
}

/**
 * Keeps users that are watch apps or are unlocked, and returns null when none remain. cmcType
 * forces the main switch on or off, while None copies app.isAllowed.
 */
fun makeAppDetail(context: Context, app: App, alertStyle: AlertStyle?, numberSyncStatus: NumberSyncStatus, cmcType: CmcType = CmcType.None) : AppDetail? {
    var users = arrayListOf<User>()
    app.users.forEach { user ->
        if(user.isWatchApp || !isUserLocked(context, user.userId)) {
            users.add(user)
        } else {
            NSLog.v("Utils", "makeAppDetail", "userId: ${user.userId}, packageName: ${app.packageName} is locked")
        }
    }
    if(users.size == 0) return null
    val appDetail = when(cmcType) {
        CmcType.Enabled -> AppDetail(
            packageName = app.packageName,
            name = app.name,
            mainSwitchAllowed = true,
            users = users,
            alertStyle = alertStyle
        )
        CmcType.Disabled -> AppDetail(
            packageName = app.packageName,
            name = app.name,
            mainSwitchAllowed = false,
            users = users,
            alertStyle = alertStyle
        )
        CmcType.None -> AppDetail(
            packageName = app.packageName,
            name = app.name,
            mainSwitchAllowed = app.isAllowed,
            users = users,
            alertStyle = alertStyle
        )
    }
    if(app.isVirtual()) {
        appDetail.realPackageName = app.realPackageName
    }
    // Number sync then overrides the switch. Registered turns it off for any supported package.
    // RegisteredAndTurnOn affects only "call" and turns on the first user of the filtered list,
    // which can differ from app.users[0] when a locked user was dropped.
    if(isSupportNumberSyncPackage(app.packageName)) {
        if(numberSyncStatus != NumberSyncStatus.None) {
            NSLog.d("Utils", "makeAppDetail", "${app.packageName} is number sync registered, numberSync: $numberSyncStatus")
            when(numberSyncStatus) {
                NumberSyncStatus.Registered -> {
                    appDetail.mainSwitchAllowed = false
                    appDetail.numberSyncStatus = numberSyncStatus.ordinal
                }
                NumberSyncStatus.RegisteredAndTurnOn -> {
                    if(app.packageName == "call") {
                        appDetail.mainSwitchAllowed = true
                        appDetail.users!![0].isAllowed = true
                        appDetail.numberSyncStatus = numberSyncStatus.ordinal
                    }
                }
                else -> {}
            }

        }
    }
    if(app.hasChannel()) {
        appDetail.subChannels = app.channels
    }
    return appDetail
}
/**
 * Returns null for hidden apps and for apps left with no visible user. For "call" on a CLOUD
 * connection, the main switch follows cmcManager's CMC state. For any other package,
 * isHideOnCloudConnection decides whether the app is dropped.
 */
fun makeAppStatus(context: Context, connectionState: ConnectionState, macAddress: String, app: App, cmcManager: CmcManager) : AppStatus? {
    var cmcType = CmcType.None
    if (app.packageName == "call") {
        if(connectionState == ConnectionState.CLOUD) {
            cmcType = if(cmcManager.isCmcStatusEnabled()) CmcType.Enabled else CmcType.Disabled
        }
    } else if(isHideOnCloudConnection(
            context,
            connectionState,
            macAddress,
            app.packageName
        )
    ) {
        return null
    }
    var users = arrayListOf<User>()
    app.users.forEach { user ->
        val isUserLocked = if(uIDMaps.containsKey(user.userId)) uIDMaps[user.userId] else {
            val value = isUserLocked(context, user.userId)
            uIDMaps[user.userId] = value
            value
        }
        try {
            if (user.isWatchApp || !isUserLocked!!) {
                users.add(user)
            } else {
                NSLog.v(
                    "Utils",
                    "makeAppStatus",
                    "userId: ${user.userId}, packageName: ${app.packageName} is locked"
                )
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }
    if(users.size == 0) return null
    val appStatus = when(cmcType) {
        CmcType.Enabled -> AppStatus(
            packageName = app.packageName,
            mainSwitchAllowed = true,
            users = users
        )
        CmcType.Disabled -> AppStatus(
            packageName = app.packageName,
            mainSwitchAllowed = false,
            users = users
        )
        CmcType.None -> AppStatus(
            packageName = app.packageName,
            mainSwitchAllowed = app.isAllowed,
            users = users
        )
    }
    if(app.isVirtual()) {
        appStatus.realPackageName = app.realPackageName
    }
    if(app.hasChannel()) {
        appStatus.subChannels = app.channels
    }
    return appStatus
}
/**
 * Turns resolved activities into Apps for one user; null or empty input gives an empty list. An
 * entry is kept only if it has activityInfo and posting permission for that user, has a non-empty
 * package name outside ExcludeApps, and gets a label from makeApp. Packages without permission are
 * skipped without a log, and the initial allow state comes from DefaultOnApps for mccAtFirst.
 */
fun makeAppsFromResolveInfo(context: Context, resolveInfoList: List<ResolveInfo>?, userId: Int, mccAtFirst: String): ArrayList<App> {
    val apps = arrayListOf<App>()
    resolveInfoList?.let {
        if(it.isNotEmpty()) {
            it.forEach { resolveInfo ->
                resolveInfo.activityInfo?.let { info ->
                    val packageName = info.applicationInfo.packageName.emptyIfNull()
                    if(NotiPackageUtil.hasPostPermission(context, packageName, userId)) {
                        if (packageName.isNotEmpty() && !PredefinedPackage.ExcludeApps.isExcludeApp(packageName)) {
                            makeApp(
                                context,
                                info.applicationInfo,
                                userId,
                                PredefinedPackage.DefaultOnApps.isDefaultOn(
                                    packageName,
                                    mccAtFirst,
                                    context = context
                                )
                            )?.let { app ->
                                apps.add(app)
                            }
                        } else {
                            NSLog.v("Utils", "makeAppsFromResolveInfo", "$packageName is exclude app.")
                        }
                    }
                }
            }
        }
    }
    return apps
}
/**
 * Stores the default call package under the shared key "call", allowed for user 0, with the real
 * package name kept. An empty label yields null.
 */
fun makeCallApp(context: Context, defaultCallPackage: String) : App? {
    val label = getMobileAppName(context, 0, defaultCallPackage)
    return if(label.isNotEmpty()) App(
        packageName = "call",
        name = label,
        isAllowed = true,
        users = arrayListOf<User>().apply {
            add(User(0, true))
        },
        realPackageName = defaultCallPackage
    ) else {
        null
    }
}
/**
 * The label prefers packageLabel and falls back to appName, with newlines removed. The app gets
 * one user with id 0. Empty names or labels yield null. ExcludeApps is ignored above watch OS 4.0;
 * on older versions excluded packages yield null.
 */
fun makeWatchApp(watchApp: WatchAppModel, isAllowed: Boolean): App? {
    val packageName = watchApp.packageName.emptyIfNull()
    val label = if(watchApp.packageLabel.isNullOrEmpty()) removeNewlineChar(watchApp.appName.emptyIfNull()) else removeNewlineChar(watchApp.packageLabel.emptyIfNull())

    val users = arrayListOf<User>()
    if (packageName.isNotEmpty() && label.isNotEmpty()) {
        if (isWatchOSVersionOverTarget(4.0f) || !PredefinedPackage.ExcludeApps.isExcludeApp(packageName)) {
            users.add(User(0, isAllowed, true))
            return App(packageName, label, isAllowed, users)
        } else {
            NSLog.v("Utils", "makeWatchApp", "$packageName is exclude app.")
        }
    }
    return null
}

/**
 * Posts the full allowed list under the key "list" as a Set message. setData is called on the
 * shared AllAllowedPackages value itself, and that same value is what gets posted.
 */
fun sendAllAllowStatus(nodeId: String, allApps: MutableMap<String, App>) {
    val jsonArray = makeAllAllowedListForSendToWatch(allApps)
    OtherAttribute.AllAllowedPackages.apply {
        setData(
            JSONObject().put("list", jsonArray),
            nodeId,
            MessageType.Set.value
        )
    }.let {
        EventBus.getDefault().post(it)
    }
}

/**
 * Requests the node's allowed list with an empty JSON body and the Get message type.
 */
fun sendGetAllAllowedStatus(nodeId: String) {
    OtherAttribute.AllAllowedPackages.apply {
        setData(
            JSONObject(),
            nodeId,
            MessageType.Get.value
        )
    }.let {
        EventBus.getDefault().post(it)
    }
}

/**
 * When fromWatch is true the message is sent with the Response type instead of Set.
 */
fun sendPackageAllowStatus(nodeId: String, data: PackageAllowStatus, fromWatch: Boolean = false) {
    OtherAttribute.PackageAllowStatus.apply {
        setData(
            data.getJson(),
            nodeId,
            if(fromWatch) MessageType.Response.value else MessageType.Set.value
        )
    }.let {
        EventBus.getDefault().post(it)
    }
}
