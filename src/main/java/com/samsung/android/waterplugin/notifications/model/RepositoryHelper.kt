package com.samsung.android.waterplugin.notifications.model

import android.content.Context
import android.os.DeadObjectException
import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionservice.aidl.ICompanionServiceInterface
import com.samsung.android.companionservice.aidl.notifications.Device
import com.samsung.android.companionservice.aidl.notifications.PackageDataList
import com.samsung.android.companionservice.aidl.notifications.attribute.AppDetail
import com.samsung.android.companionservice.aidl.notifications.attribute.User
import com.samsung.android.companionservice.aidl.watchapps.WatchAppModel
import com.samsung.android.plugin.sharedlib.notification.NotificationConstants.PackageType
import com.samsung.android.plugin.sharedlib.utils.notifications.getApplicationInfo
import com.samsung.android.plugin.sharedlib.utils.notifications.semAreNotificationsEnabledForPackage
import com.samsung.android.uhm.framework.ConnectionListener
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.notifications.data.SimpleAppData
import com.samsung.android.waterplugin.notifications.log.NULog
import com.samsung.android.waterplugin.notifications.utils.AdapterUtils
import com.samsung.android.waterplugin.notifications.utils.getSingleAppInstance
import com.samsung.android.watchfaces.premiumanalog.LogUtils

const val LoG_TAG = "RepositoryHelper"

/**
 * Apps from getAllAppsList come first, then hidden apps are appended. Nothing is deduplicated, and
 * either list being null just leaves its part out.
 */
fun loadInstalledWatchApps(deviceId: String): ArrayList<WatchAppModel> {
    val installedWatchApps = ArrayList<WatchAppModel>()
    val companionServiceClient = CompanionServiceClient.instance

    val allAppsList = companionServiceClient.getAllAppsList(deviceId)
    if (allAppsList != null) {
        NULog.d(LoG_TAG, "loadInstalledWatchApps", "getAllAppsList size: ${allAppsList.size}")
        installedWatchApps.addAll(allAppsList)
    }

    val installedHiddenAppInfoList = companionServiceClient.getInstalledHiddenAppInfoList(deviceId)
    if (installedHiddenAppInfoList != null) {
        NULog.d(LoG_TAG, "loadInstalledWatchApps", "getInstalledHiddenAppInfoList size: ${installedHiddenAppInfoList.size}")
        installedWatchApps.addAll(installedHiddenAppInfoList.filterNotNull())

        NULog.d(LoG_TAG, "loadInstalledWatchApps", "Final size: ${installedWatchApps.size}")
    }

    return installedWatchApps
}

fun fetchCurrentWatchAppsReadyStateFromService(currentTarget: Device): Boolean? {
    // Starts as false, so a thrown exception or a call made while the service is unavailable
    // returns false. A null service reference makes it null.
    var isWatchAppsReadyState: Boolean? = false

    try {
        val hostManagerConnector = CompanionServiceClient.instance
        if(hostManagerConnector.isAvailable) {
            val companionService = getCompanionService()
            isWatchAppsReadyState = companionService?.getWatchAppsReadyState(currentTarget)
        } else {
            NULog.d(LoG_TAG, "fetchCurrentWatchAppsReadyStateFromService", "companion service not available, connect to CompanionService")
            // The listener writes into isWatchAppsReadyState, but that value is only returned if
            // onConnected runs before this function returns.
            hostManagerConnector.addConnCallback(object : ConnectionListener() {
                override fun onConnected() {
                    NULog.d(LoG_TAG, "fetchCurrentWatchAppsReadyStateFromService", "CompanionService: onConnected()")
                    val companionService = getCompanionService()
                    isWatchAppsReadyState = companionService?.getWatchAppsReadyState(currentTarget)
                }
            })
            hostManagerConnector.init2(AppResourcesHolder.getAppContext())
        }
    } catch (e : Exception) {
        if(e is DeadObjectException) {
            NULog.i(LoG_TAG, "fetchCurrentWatchAppsReadyStateFromService", "DeadObjectException")
        }
        LogUtils.logWithMessage("Exception details: ", e.message, NULog, LoG_TAG, "fetchCurrentWatchAppsReadyStateFromService")
    }

    return isWatchAppsReadyState
}

fun getAppsDataByType(packageType: PackageType, currentTarget: Device): PackageDataList? {
    // An invalid target returns null before any service call. Otherwise the result stays null
    // unless getPackageDataList answers.
    val packageDataList: PackageDataList? = null

    val validCurrentTarget = currentTarget.isValid()
    if (!validCurrentTarget) {
        NULog.e(LoG_TAG, "getAppsDataByType", "target is invalid.")
        return null
    }

    var packageDataList2 = packageDataList
    try {
        val hostManagerConnector = CompanionServiceClient.instance
        if (hostManagerConnector.isAvailable) {
            NULog.d(LoG_TAG, "getAppsDataByType", "CompanionService is available..")
            val companionService =  getCompanionService()
            if (companionService != null) {
                packageDataList2 = companionService.getPackageDataList(currentTarget, packageType.name)
            }
        } else {
            NULog.d(LoG_TAG, "getAppsDataByType", "connect to CompanionService")
            // Like the ready-state lookup, the listener's result is only returned if onConnected
            // runs before this function returns.
            hostManagerConnector.addConnCallback(object : ConnectionListener() {
                override fun onConnected() {
                    NULog.d(LoG_TAG, "getAppsDataByType", "CompanionService: onConnected()")
                    val companionService =  getCompanionService()
                    packageDataList2 = companionService?.getPackageDataList(currentTarget, packageType.name)
                }
            })
            hostManagerConnector.init2(AppResourcesHolder.getAppContext())
        }
    } catch (e : Exception) {
        if(e is DeadObjectException) {
            NULog.i(LoG_TAG, "getAppsDataByType", "DeadObjectException")
        }
        LogUtils.logWithMessage("Exception details: ", e.message, NULog, LoG_TAG, "getAppsDataByType")
    }


    NULog.d(LoG_TAG, "getAppsDataByType", "${packageType.name}.allApps size: ${packageDataList2?.allApps?.size}")
    return packageDataList2
}

fun getWatchApps(currentTarget: Device): PackageDataList? {
    return getAppsDataByType(PackageType.WATCH, currentTarget)
}

fun getPhoneApps(currentTarget: Device): PackageDataList? {
    return getAppsDataByType(PackageType.PHONE, currentTarget)
}

/**
 * Returns the phone apps whose icons are to be stored.
 * When [allApps] is null, the phone apps are loaded from the companion service.
 */
fun prepareAppListForStoringPhoneAppIcon(currentTarget: Device, allApps: ArrayList<AppDetail>? = null)
: ArrayList<AppDetail> {

    // The flag records where the list came from: true when it was loaded from the service, false
    // when the caller passed it in. If the service gives no list, an empty list is returned and
    // the flag is left as it was.
    var appsList = ArrayList<AppDetail>()

    if (allApps == null) {
        val allPhoneApps_ = getAppsDataByType(PackageType.PHONE, currentTarget)
        val phoneAppList = allPhoneApps_?.allApps ?: return appsList

        AdapterUtils.updateIsPhoneAppIconMapCreatedFromMainFragment(true)

        appsList = phoneAppList
    } else {
        // The caller's list is copied into a new list, so later changes to the result do not touch
        // allApps.
        appsList.addAll(allApps)

        AdapterUtils.updateIsPhoneAppIconMapCreatedFromMainFragment(false)
    }

    return appsList

}

/*
 * returns how many phone app icons were saved
 */
fun savePhoneAppIcon(context: Context?, appList: ArrayList<AppDetail>): Int {
    // Each app counts 1 only when its icon was loaded and saved. With a null context the result is
    // always 0, and an empty list also gives 0.
    return appList.map { user ->
        if (context != null && !user.hasOnlyWatchAppOrCompanionApp()
            && AdapterUtils.loadAndSavePhoneAppIconInLocalMap(user, context)) {
            1
        } else 0
    }.sum()
}

/*
 * A watch app is left out of the list only when the companion service
 * reports its package as hidden.
 */
fun shouldShowWatchAppInTheList(packageName: String, currentTarget: Device): Boolean {
    // Defaults to shown. The app is hidden only on an explicit true from isPackageHidden. An
    // unavailable service, a null reply or an exception all keep it in the list.
    var shouldShow = true
    try {
        if (CompanionServiceClient.instance.isAvailable) {
            getCompanionService()?.isPackageHidden(currentTarget.id, packageName).let {
                if (it != null) {
                    NULog.writeUILog(LoG_TAG, "shouldShowWatchAppInTheList", "[Pkg] $packageName, isPackageHidden: $it")

                    if (it) {
                        shouldShow = false
                    }
                }
            }
        } else {
            NULog.i(LoG_TAG, "shouldShowWatchAppInTheList", "CompanionServicerInterface is not available")
        }
    } catch (e: Exception) {
        NULog.e(LoG_TAG, "shouldShowWatchAppInTheList", "exception: ${e.message} [Pkg] $packageName")
        e.printStackTrace()
    }

    NULog.i(LoG_TAG, "shouldShowWatchAppInTheList", LogHelper.concatWithBoolean("[Pkg] ", packageName, ", shouldShow: ", shouldShow))

    return shouldShow
}

fun addToList (
    currentTarget: Device,
    context: Context,
    watchAppList: ArrayList<AppDetail>,
    phoneAppList: ArrayList<AppDetail>,
    appDetail : AppDetail,
    user: User
) {
    // Watch and companion users go to the watch list unless hidden. Every other user goes to the
    // phone list, but only while notifications are enabled for that user and package on the phone.
    if (user.isWatchApp || user.isCompanion) {
        if (shouldShowWatchAppInTheList(appDetail.getSingleAppInstance(user).packageName, currentTarget)) {
            watchAppList.add(appDetail.getSingleAppInstance(user))
        }
    } else {
        if (context.semAreNotificationsEnabledForPackage(user.userId, appDetail.packageName)) {
            phoneAppList.add(appDetail.getSingleAppInstance(user))
        }
    }
}

fun getCompanionService(): ICompanionServiceInterface? {
    return CompanionServiceClient.instance.companionService
}

fun get3PCompanionAppListForNotiTips(context: Context?, deviceId: String): List<WatchAppModel> {
    val appList = ArrayList<WatchAppModel>()

    val companionServiceClient = CompanionServiceClient.instance
    // Only these two packages are kept. Each must also be installed on the phone, meaning
    // getApplicationInfo returns non-null, to be offered.
    val companionApps = companionServiceClient.getAllAppsList(deviceId)?.filter {
        (it.packageName == "com.kakao.talk")
                || (it.packageName == "com.whatsapp")
    }?.toMutableList()

    if (companionApps != null) {
        LogUtils.logWithCount("companionApps size: ", companionApps.size, NULog, LoG_TAG, "get3PCompanionAppList")
        // map is used only for its side effect of filling appList. A null context yields an empty
        // list.
        companionApps.map { watchAppModel ->
            val packageName = watchAppModel.packageName
            if (context != null && packageName != null && context.getApplicationInfo(0, packageName) != null) {
                appList += watchAppModel
            }
        }
    }

    LogUtils.logWithCount("appList size: ", appList.size, NULog, LoG_TAG, "get3PCompanionAppList")
    return appList
}

// KakaoTalk exception for showing notifications while the phone is in use.
fun get3PExceptionAppListForShowWhileUsingPhone(context: Context?, deviceId: String): List<WatchAppModel> {
    val appList = ArrayList<WatchAppModel>()

    val companionServiceClient = CompanionServiceClient.instance
    // Same checks as the notification-tips list, but limited to the single package.
    val companionApps = companionServiceClient.getAllAppsList(deviceId)?.filter {
        it.packageName == "com.kakao.talk"
    }?.toMutableList()

    if (companionApps != null) {
        LogUtils.logWithCount("companionApps size: ", companionApps.size, NULog, LoG_TAG, "get3PExceptionAppListForShowWhileUsingPhone")
        companionApps.map { watchAppModel ->
            val packageName = watchAppModel.packageName
            if (context != null && packageName != null && context.getApplicationInfo(0, packageName) != null) {
                appList += watchAppModel
            }
        }
    }

    LogUtils.logWithCount("appList size: ", appList.size, NULog, LoG_TAG, "get3PExceptionAppListForShowWhileUsingPhone")
    return appList
}


/*
 * returns the phone apps whose notifications are disabled on the phone
 */
fun getBlockedApps(context: Context?, currentTarget: Device): ArrayList<SimpleAppData> {
    val allPhoneApps_ = getPhoneApps(currentTarget)
    val appList = allPhoneApps_?.allApps

    // One entry is added per user of each app, so a package appears once for each user whose
    // notifications are disabled. A null context or an unavailable phone app list gives an empty
    // list.
    return ArrayList<SimpleAppData>().apply {
        appList?.forEach { app ->
            app.users?.forEach { user ->
                val singleApp = SimpleAppData(user.userId, app.packageName, app.name, user.isAllowed)
                if (context != null && !context.semAreNotificationsEnabledForPackage(singleApp.userId, singleApp.packageName)) {
                    singleApp.isBlocked = true
                    add(singleApp)
                }
            }
        }
    }
}
