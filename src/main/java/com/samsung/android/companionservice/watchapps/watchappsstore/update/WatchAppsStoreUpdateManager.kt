/*
 * Decides whether to run store update checks for one watch device, separately for apps and for
 * watch faces, and reports each outcome to the manager listener. Each check method first drops the
 * call if a check of the same kind is still pending. It reports null when there is no data network
 * or the list is empty. Otherwise it calls the provider only when forced, when
 * isLastUpdateBefore24H passes for that kind's key, or when the interval breaker is set. The
 * provider callback clears the pending flag, stores the current time only on success, and forwards
 * the result list. Each kind has its own flag, provider and key, so an app check and a watch face
 * check can be pending at once.
 */
package com.samsung.android.companionservice.watchapps.watchappsstore.update

import android.content.Context

import com.samsung.android.companionservice.aidl.watchapps.WatchAppModel
import com.samsung.android.companionservice.aidl.watchapps.WatchAppUpdateStatusModel
import com.samsung.android.companionservice.aidl.watchapps.WatchFaceItem
import com.samsung.android.companionservice.watchapps.common.WALog
import com.samsung.android.companionservice.watchapps.watchappsstore.common.WatchAppsStoreUtils
import com.samsung.android.companionservice.watchapps.watchappsstore.common.interfaces.WatchAppsStoreUpdateCheckListener
import com.samsung.android.companionservice.watchapps.watchappsstore.common.interfaces.WatchAppsStoreUpdateCheckProviderInterface
import com.samsung.android.companionservice.watchapps.watchappsstore.common.interfaces.WatchAppsStoreUpdateManagerListener
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils

class WatchAppsStoreUpdateManager(
    private val context: Context,
    private val deviceId: String,
    private val listener: WatchAppsStoreUpdateManagerListener
) {

    private val TAG = "WatchAppsStoreUpdateManager"
    private val SHARED_PREF_KEY_APPS_LAST_UPDATE_CHECK_TIME = "SHARED_PREF_KEY_APPS_LAST_UPDATE_CHECK_TIME"
    private val SHARED_PREF_KEY_WATCHFACE_LAST_UPDATE_CHECK_TIME = "SHARED_PREF_KEY_WATCHFACE_LAST_UPDATE_CHECK_TIME"
    private var appUpdateCheckProvider: WatchAppsStoreUpdateCheckProviderInterface? = null
    private var watchfaceUpdateCheckProvider: WatchAppsStoreUpdateCheckProviderInterface? = null
    private val watchAppsStoreUtils = WatchAppsStoreUtils()
    /**
     * Set just before the provider call and cleared first thing in its callback; while it is true,
     * further app check calls return at once and get no listener callback.
     */
    private var isAppUpdateCheckOnGoing: Boolean = false
    private var isWatchfaceUpdateCheckOnGoing: Boolean = false

    init {
        // Apps and watch faces get separate provider instances, so the two kinds of check never
        // share one provider object while both are pending.
        appUpdateCheckProvider = WatchAppsGalaxyStoreUpdateProvider(context, deviceId)
        watchfaceUpdateCheckProvider = WatchAppsGalaxyStoreUpdateProvider(context, deviceId)
    }

    fun checkForUpdatableApps(appsList: List<WatchAppModel>, isForce: Boolean) {
        WALog.i(TAG, "[checkForUpdatableApps], isForce -> $isForce itemCount -> ${appsList.size}")
        // A call that arrives while a check is pending is dropped without a callback; the caller
        // learns the outcome only through the pending check's result.
        if (isAppUpdateCheckOnGoing) {
            WALog.i(TAG, "[checkForUpdatableApps] already update check is ongoing")
            return
        }
        // The no-network and empty-list exits report null so the caller is not left waiting, and
        // they leave the stored check time untouched.
        if (!SharedCommonUtils.isDataNetworkAvailable(context)) {
            WALog.i(TAG, "[checkForUpdatableApps] isDataNetworkAvailable is false, return ")
            listener.onFinishAppUpdateCheck(deviceId, null)
            return
        }

        if (appsList.isEmpty()) {
            WALog.i(TAG, "[checkForUpdatableApps] appslist is empty, return")
            listener.onFinishAppUpdateCheck(deviceId, null)
            return
        } else if (appUpdateCheckProvider == null) {
            WALog.i(TAG, "[checkForUpdatableApps] appUpdateCheckProvider is null, return")
            return
        }

        // Example: with isForce false, isLastUpdateBefore24H false and no interval breaker, the
        // else branch runs, the provider is not called and the listener gets null at once.
        if (isForce ||
            watchAppsStoreUtils.isLastUpdateBefore24H(deviceId, context, SHARED_PREF_KEY_APPS_LAST_UPDATE_CHECK_TIME) ||
            watchAppsStoreUtils.hasUpdateCheckIntervalBreaker()
        ) {
            // Set before dispatch so that a callback delivered synchronously inside
            // checkUpdateForAllItems still clears it; setting it after the call would leave it
            // stuck true in that case.
            isAppUpdateCheckOnGoing = true
            appUpdateCheckProvider?.checkUpdateForAllItems(
                appsList,
                object : WatchAppsStoreUpdateCheckListener {
                    override fun onFinishUpdateCheck(
                        itemList: MutableList<WatchAppUpdateStatusModel>?,
                        isErrorOccurred: Boolean
                    ) {
                        // Cleared before the listener is notified, so the listener may start a new
                        // app check from inside this callback.
                        isAppUpdateCheckOnGoing = false
                        WALog.i(
                            TAG,
                            "[checkForUpdatableApps] onFinishUpdateCheck itemList Count -> ${itemList?.size.toString()} isErrorOccurred-> $isErrorOccurred"
                        )
                        // The time is stored only on success, so after a failed check the stored
                        // time still reflects the last successful one, and later non-forced calls
                        // are judged against that.
                        if (!isErrorOccurred) {
                            watchAppsStoreUtils.storeCurrentTimestamp(
                                deviceId,
                                context,
                                SHARED_PREF_KEY_APPS_LAST_UPDATE_CHECK_TIME
                            )
                        }
                        // itemList is forwarded whether or not an error occurred, and its type
                        // allows null, so the listener must handle a null list here too.
                        listener.onFinishAppUpdateCheck(deviceId, itemList)
                    }
                }
            )
        } else {
            WALog.i(
                TAG,
                "[checkForUpdatableApps] isForce [$isForce] return without app update check"
            )
            isAppUpdateCheckOnGoing = false
            listener.onFinishAppUpdateCheck(deviceId, null)
        }
    }

    /**
     * Follows the same steps in the same order as checkForUpdatableApps, but uses the watch face
     * flag, provider, preference key and listener method.
     */
    fun checkForUpdatableWatchface(watchfaceList: List<WatchFaceItem>, isForce: Boolean) {
        WALog.i(TAG, "[checkForUpdatableWatchface], isForce -> $isForce itemCount -> ${watchfaceList.size}")
        if (isWatchfaceUpdateCheckOnGoing) {
            WALog.i(TAG, "[checkForUpdatableWatchface] already update check is ongoing")
            return
        }
        if (!SharedCommonUtils.isDataNetworkAvailable(context)) {
            WALog.i(TAG, "[checkForUpdatableWatchface] isDataNetworkAvailable is false, return ")
            listener.onFinishWatchfaceUpdateCheck(deviceId, null)
            return
        }

        if (watchfaceList.isEmpty()) {
            WALog.i(TAG, "[checkForUpdatableWatchface] appslist is empty, return")
            listener.onFinishWatchfaceUpdateCheck(deviceId, null)
            return
        } else if (watchfaceUpdateCheckProvider == null) {
            WALog.i(TAG, "[checkForUpdatableWatchface] watchfaceUpdateCheckProvider is null, return")
            return
        }
        if (isForce ||
            watchAppsStoreUtils.isLastUpdateBefore24H(deviceId, context, SHARED_PREF_KEY_WATCHFACE_LAST_UPDATE_CHECK_TIME) ||
            watchAppsStoreUtils.hasUpdateCheckIntervalBreaker()
        ) {
            isWatchfaceUpdateCheckOnGoing = true
            watchfaceUpdateCheckProvider?.checkUpdateForAllItems(
                watchfaceList,
                object : WatchAppsStoreUpdateCheckListener {
                    override fun onFinishUpdateCheck(
                        itemList: MutableList<WatchAppUpdateStatusModel>?,
                        isErrorOccurred: Boolean
                    ) {
                        // Cleared before onFinishWatchfaceUpdateCheck so the listener can start
                        // another watch face check from this callback.
                        isWatchfaceUpdateCheckOnGoing = false
                        WALog.i(
                            TAG,
                            "[checkForUpdatableWatchface] onFinishUpdateCheck itemList Count -> ${itemList?.size.toString()} isErrorOccurred -> $isErrorOccurred"
                        )
                        if (!isErrorOccurred) {
                            watchAppsStoreUtils.storeCurrentTimestamp(
                                deviceId,
                                context,
                                SHARED_PREF_KEY_WATCHFACE_LAST_UPDATE_CHECK_TIME
                            )
                        }
                        listener.onFinishWatchfaceUpdateCheck(deviceId, itemList)
                    }
                }
            )
        } else {
            WALog.i(
                TAG,
                "[checkForUpdatableWatchface] isForce [$isForce] return without app update check"
            )
            isWatchfaceUpdateCheckOnGoing = false
            listener.onFinishWatchfaceUpdateCheck(deviceId, null)
        }
    }

    /**
     * Picks the preferences to clear by its own deviceId argument rather than the constructor's,
     * but always clears this instance's in-memory flags; clearing them while a check is pending
     * lets a new call dispatch another check before the old callback arrives.
     */
    fun resetSettings(deviceId: String) {
        WALog.i(TAG, "resetSettings")
        isWatchfaceUpdateCheckOnGoing = false
        isAppUpdateCheckOnGoing = false
        // SharedPreferences apply() writes asynchronously; with both keys removed, the next
        // non-forced check of either kind depends on what isLastUpdateBefore24H returns when no
        // time is stored.
        WatchAppsStoreUtils().getSharedPrefByDeviceId(deviceId, context).edit().apply {
            remove(SHARED_PREF_KEY_APPS_LAST_UPDATE_CHECK_TIME)
            remove(SHARED_PREF_KEY_WATCHFACE_LAST_UPDATE_CHECK_TIME)
            apply()
        }
    }
}
