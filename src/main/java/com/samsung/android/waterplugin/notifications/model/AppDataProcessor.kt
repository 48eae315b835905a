/*
 * Splits notification app data for a connected Device into watch-side and phone-side lists and
 * publishes each pair through two MutableSharedFlow streams that the caller supplies. The loaders
 * read the most-frequent or most-recent list from getAppsDataByType, or the full allApps list from
 * a PackageDataList. Each one walks every user entry of every app and emits the watch list before
 * the phone list from a coroutine on Dispatchers.Default. When data is absent, empty lists are
 * emitted so collectors still get a result. A caller-owned CopyOnWriteArrayList of
 * PhoneAppBlockInfo is rebuilt from the full list and filled by background coroutines that query
 * each package's notification state.
 */
package com.samsung.android.waterplugin.notifications.model

import android.content.Context
import com.samsung.android.companionservice.aidl.notifications.Device
import com.samsung.android.companionservice.aidl.notifications.PackageDataList
import com.samsung.android.companionservice.aidl.notifications.attribute.AppDetail
import com.samsung.android.plugin.sharedlib.notification.NotificationConstants
import com.samsung.android.plugin.sharedlib.utils.notifications.semAreNotificationsEnabledForPackage
import com.samsung.android.waterplugin.notifications.data.PhoneAppBlockInfo
import com.samsung.android.waterplugin.notifications.log.NULog
import com.samsung.android.waterplugin.notifications.utils.AdapterUtils
import com.samsung.android.waterplugin.notifications.utils.getSingleAppInstance
import com.samsung.android.waterplugin.notifications.utils.isBlockedOnPhoneApiSupported
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class AppDataProcessor {
    val tag = "AppDataProcessor"
    /**
     * Long-lived scope used for every emission; nothing here cancels it, so launched emits finish
     * after the calling method has returned.
     */
    private val appProcessorCoroutineScope = CoroutineScope(Dispatchers.Default)
    /**
     * Working buffers that are cleared and refilled on each load of the matching kind and then
     * copied before emitting. Recent and frequent loads each have their own pair, so one kind of
     * load never clears the other's lists.
     */
    private val watchMostRecentApp: ArrayList<AppDetail> = arrayListOf()
    private val watchMostFrequentApp: ArrayList<AppDetail> = arrayListOf()
    private val phoneMostRecentApp: ArrayList<AppDetail> = arrayListOf()
    private val phoneMostFrequentApp: ArrayList<AppDetail> = arrayListOf()

    /**
     * Matches on packageName together with firstUserId, so the same package under two users counts
     * as two entries. The linear scan returns false for an empty list, and iterating a
     * CopyOnWriteArrayList reads a snapshot, so adds made during the loop are not seen.
     */
    fun isAlreadyExist(
        appDetail: AppDetail,
        phoneAppBlockInfoList: CopyOnWriteArrayList<PhoneAppBlockInfo>,
    ): Boolean {
        for (info in phoneAppBlockInfoList) {
            if (info.appDetail.packageName == appDetail.packageName &&
                info.appDetail.firstUserId == appDetail.firstUserId
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Emits an empty list on each flow, watch first, so collectors learn there is nothing to show.
     * The emits run asynchronously, and this method returns before they happen.
     */
    private fun sendEmptyData(
        watchAppsEventFlow: MutableSharedFlow<ArrayList<AppDetail>>,
        phoneAppsEventFlow: MutableSharedFlow<ArrayList<AppDetail>>,
    ) {
        appProcessorCoroutineScope.launch {
            NULog.i(tag, "sendEmptyData", "Enter")
            watchAppsEventFlow.emit(arrayListOf())
            phoneAppsEventFlow.emit(arrayListOf())
        }
    }

    /**
     * Clears the frequent buffers and hands each app and user pair to addToList along with both
     * buffers, then publishes copies. An app whose users list is null contributes nothing.
     */
    private fun separateWatchAndPhoneMostFrequentApps(
        context: Context,
        currentTarget: Device,
        apps: ArrayList<AppDetail>,
        watchAppsEventFlow: MutableSharedFlow<ArrayList<AppDetail>>,
        phoneAppsEventFlow: MutableSharedFlow<ArrayList<AppDetail>>,
    ) {
        NULog.i(tag, "separateWatchAndPhoneMostFrequentApps", "ENTER")
        watchMostFrequentApp.clear()
        phoneMostFrequentApp.clear()
        for (app in apps) {
            app.users?.forEach { user ->
                addToList(
                    currentTarget,
                    context,
                    watchMostFrequentApp,
                    phoneMostFrequentApp,
                    app,
                    user
                )
            }
        }
        // Copies are taken before launching because the next call clears these buffers; without
        // the copies, a later load could change the list a collector receives.
        val watchFrequentSnapshot = ArrayList(watchMostFrequentApp)
        val phoneFrequentSnapshot = ArrayList(phoneMostFrequentApp)
        appProcessorCoroutineScope.launch {
            NULog.i(
                tag,
                "separateWatchAndPhoneMostFrequentApps",
                "watchMostFrequentApp: ${watchMostFrequentApp.size},phoneMostFrequentApp: ${phoneMostFrequentApp.size}"
            )
            watchAppsEventFlow.emit(watchFrequentSnapshot)
            phoneAppsEventFlow.emit(phoneFrequentSnapshot)
        }
    }

    /**
     * Follows the same steps as the frequent variant but over the recent buffers, so calls of the
     * two kinds do not overwrite each other's results.
     */
    private fun separateWatchAndPhoneMostRecentApps(
        context: Context,
        currentTarget: Device,
        apps: ArrayList<AppDetail>,
        watchAppsEventFlow: MutableSharedFlow<ArrayList<AppDetail>>,
        phoneAppsEventFlow: MutableSharedFlow<ArrayList<AppDetail>>,
    ) {
        NULog.i(tag, "separateWatchAndPhoneMostRecentApps", "ENTER")
        watchMostRecentApp.clear()
        phoneMostRecentApp.clear()

        for (app in apps) {
            app.users?.forEach { user ->
                addToList(
                    currentTarget,
                    context,
                    watchMostRecentApp,
                    phoneMostRecentApp,
                    app,
                    user
                )
            }
        }
        val watchRecentSnapshot = ArrayList(watchMostRecentApp)
        val phoneRecentSnapshot = ArrayList(phoneMostRecentApp)
        appProcessorCoroutineScope.launch {
            NULog.i(
                tag,
                "separateWatchAndPhoneMostRecentApps",
                "watchMostRecentApp: ${watchMostRecentApp.size}, phoneMostRecentApp: ${phoneMostRecentApp.size}"
            )
            watchAppsEventFlow.emit(watchRecentSnapshot)
            phoneAppsEventFlow.emit(phoneRecentSnapshot)
        }
    }

    /**
     * Queries the package's notification state in a new scope off the caller's thread, so the
     * entry appears some time after this method returns. The synchronized block makes the
     * existence check and the add one step. CopyOnWriteArrayList alone guards only single calls
     * and would let two coroutines both pass isAlreadyExist for the same package and user.
     */
    fun addToPhoneAppBlockInfoList(
        context: Context,
        appDetail: AppDetail,
        phoneAppBlockInfoList: CopyOnWriteArrayList<PhoneAppBlockInfo>
    ) {
        CoroutineScope(Dispatchers.Default).launch {
            val isBlocked = semAreNotificationsEnabledForPackage(
                context,
                appDetail.firstUserId,
                appDetail.packageName
            )
            NULog.i(tag, "addToPhoneAppBlockInfoList", "${appDetail.packageName}/${appDetail.firstUserId}, isEnabled: $isBlocked")
            synchronized(phoneAppBlockInfoList) {
                if (!isAlreadyExist(appDetail, phoneAppBlockInfoList)) {
                    phoneAppBlockInfoList.add(
                        PhoneAppBlockInfo(
                            appDetail,
                            isBlocked
                        )
                    )
                } else {
                    NULog.i(
                        tag,
                        "addToPhoneAppBlockInfoList",
                        "package: ${appDetail.packageName}/${appDetail.firstUserId} already exists in the list, skip adding"
                    )
                }
            }
        }
    }

    /**
     * Reads frequentNotifiedApps from the ALL package data. If either the package data or that
     * list is null, both flows get empty lists.
     */
    fun loadMostFrequentApps(
        context: Context,
        currentTarget: Device,
        watchAppsEventFlow: MutableSharedFlow<ArrayList<AppDetail>>,
        phoneAppsEventFlow: MutableSharedFlow<ArrayList<AppDetail>>
    ) {
        NULog.i(tag, "loadMostFrequentApps", "Enter")
        getAppsDataByType(NotificationConstants.PackageType.ALL, currentTarget)?.let { packageData ->
            packageData.frequentNotifiedApps?.let { apps ->
                separateWatchAndPhoneMostFrequentApps(
                    context,
                    currentTarget,
                    apps,
                    watchAppsEventFlow,
                    phoneAppsEventFlow
                )
            } ?: run {
                sendEmptyData(watchAppsEventFlow, phoneAppsEventFlow)
            }
        } ?: run {
            sendEmptyData(watchAppsEventFlow, phoneAppsEventFlow)
        }
    }

    /**
     * Works like loadMostFrequentApps but reads mostRecentApps and fills the recent buffers.
     */
    fun loadMostRecentApps(
        context: Context,
        currentTarget: Device,
        watchAppsEventFlow: MutableSharedFlow<ArrayList<AppDetail>>,
        phoneAppsEventFlow: MutableSharedFlow<ArrayList<AppDetail>>
    ) {
        NULog.i(tag, "loadMostRecentApps", "Enter")
        getAppsDataByType(NotificationConstants.PackageType.ALL, currentTarget)?.let { packageData ->
            packageData.mostRecentApps?.let { apps ->
                separateWatchAndPhoneMostRecentApps(
                    context,
                    currentTarget,
                    apps,
                    watchAppsEventFlow,
                    phoneAppsEventFlow
                )
            } ?: run {
                sendEmptyData(watchAppsEventFlow, phoneAppsEventFlow)
            }
        } ?: run {
            sendEmptyData(watchAppsEventFlow, phoneAppsEventFlow)
        }
    }

    /**
     * Builds fresh watch and phone lists from allApps. Users marked as watch or companion go to
     * the watch list when shouldShowWatchAppInTheList allows it. Other users are checked with
     * semAreNotificationsEnabledForPackage and go to the phone list on a true result.
     * blockedAppCount is only written to the logs.
     */
    fun separateWatchAndPhoneAppsFromOriginalList(
        context: Context,
        currentTarget: Device,
        packageDataList: PackageDataList,
        watchAppsEventFlow: MutableSharedFlow<ArrayList<AppDetail>>,
        phoneAppsEventFlow: MutableSharedFlow<ArrayList<AppDetail>>,
        phoneAppBlockInfoList: CopyOnWriteArrayList<PhoneAppBlockInfo>,
    ) {
        NULog.i(tag, "separateWatchAndPhoneAppsFromOriginalList", "called")
        val watchApps: ArrayList<AppDetail> = arrayListOf()
        val phoneApps: ArrayList<AppDetail> = arrayListOf()
        var blockedAppCount = 0
        // The block-info list is cleared only when allApps is present. With a null allApps, the
        // old entries stay and two empty lists are emitted.
        packageDataList.allApps?.let { apps ->
            phoneAppBlockInfoList.clear()
            for (appDetail in apps) {
                NULog.writeUILog(tag, "separateWatchAndPhoneAppsFromOriginalList", "appDetail : $appDetail")
                appDetail.users?.forEach { user ->
                    if (user.isWatchApp || user.isCompanion) {
                        // Each user gets its own instance, so one package installed for two users
                        // yields two entries.
                        val appInstance = getSingleAppInstance(appDetail, user)
                        if (shouldShowWatchAppInTheList(appInstance.packageName, currentTarget)) {
                            watchApps.add(appInstance)
                            // Companion apps land only in the watch list, never the phone list,
                            // but still take part in block-info tracking and the blocked count.
                            if (user.isCompanion) {
                                if (isBlockedOnPhoneApiSupported()) {
                                    addToPhoneAppBlockInfoList(context, appInstance, phoneAppBlockInfoList)
                                }
                                // A false result only adds to the blocked count; the app stays in
                                // the watch list.
                                if (!semAreNotificationsEnabledForPackage(
                                        context,
                                        user.userId,
                                        appDetail.packageName
                                    )
                                ) {
                                    blockedAppCount += 1
                                    NULog.writeUILog(tag, "separateWatchAndPhoneAppsFromOriginalList", "blocked companion app: ${appDetail.packageName}, ${user.userId}, ${appDetail.name}")
                                }
                            }
                        }
                    } else {
                        // For example, a package with users 0 and 10, where the check returns true
                        // for 0 and false for 10, gives one phoneApps entry, a blockedAppCount of
                        // 1, and shouldOpenBlockedAppList set to true.
                        val appInstance = getSingleAppInstance(appDetail, user)
                        val isBlocked = semAreNotificationsEnabledForPackage(
                            context,
                            user.userId,
                            appDetail.packageName
                        )
                        if (isBlocked) {
                            phoneApps.add(appInstance)
                        } else {
                            blockedAppCount += 1
                            // This method only ever sets the flag to true and never resets it, so
                            // one blocked phone app on any call leaves it true.
                            if (!AdapterUtils.shouldOpenBlockedAppList) {
                                AdapterUtils.shouldOpenBlockedAppList = true
                            }
                            NULog.writeUILog(tag, "separateWatchAndPhoneAppsFromOriginalList", "blocked phone app: ${appDetail.packageName}, ${user.userId}, ${appDetail.name}")
                        }
                        // The app is added to block-info tracking whatever the check returned, so
                        // the list holds phone apps from both branches.
                        if (isBlockedOnPhoneApiSupported()) {
                            addToPhoneAppBlockInfoList(context, appInstance, phoneAppBlockInfoList)
                        }
                    }
                }
            }
        }
        NULog.i(
            tag,
            "separateWatchAndPhoneAppsFromOriginalList",
            "watchApps count: ${watchApps.size}, phone apps counts: ${phoneApps.size}, blocked apps count: $blockedAppCount"
        )
        NULog.writeUILog(
            tag,
            "separateWatchAndPhoneAppsFromOriginalList",
            "watchApps count: ${watchApps.size}, phone apps counts: ${phoneApps.size}, blocked apps count: $blockedAppCount"
        )
        // The lists built on this call are local, so they are emitted without copying. Adds
        // launched by addToPhoneAppBlockInfoList may still be running when these emits happen.
        appProcessorCoroutineScope.launch {
            NULog.i(
                tag,
                "separateWatchAndPhoneAppsFromOriginalList",
                "emitted app list data"
            )
            watchAppsEventFlow.emit(watchApps)
            phoneAppsEventFlow.emit(phoneApps)
        }
    }
}
