/*
 * Keeps the watch-face data map in step with watch-face events from the companion linker and
 * passes selected events to one registered WatchFaceAppListener. Callers use one shared instance,
 * obtained from the companion's lazy holder, and call registerListener, which registers the event
 * handler with the linker again each time. Installation and removal events go straight to the
 * listener. Installed-list and update-info events run on Dispatchers.Default coroutines, which
 * store newer version codes or mark packages that have updates in WatchFaceDataMap.
 * checkWatchFaceUpdateAvailable fetches the updatable list on demand and sends it through the same
 * update path.
 */
package com.samsung.android.companionservice.watchface.manager

import android.content.Context
import com.samsung.android.companionservice.aidl.watchapps.AppInfoPromotion
import com.samsung.android.companionservice.aidl.watchapps.WatchAppUpdateStatusModel
import com.samsung.android.companionservice.aidl.watchapps.WatchFaceItem
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.linker.WatchAppsCompanionLinker
import com.samsung.android.companionservice.watchapps.common.interfaces.WatchFaceEventListener
import com.samsung.android.companionservice.watchapps.eventhandler.WatchFaceEventHandler
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.companionservice.watchface.util.WatchFacePreference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WatchFaceAppManager {

    companion object {
        /**
         * The nested LazyHolder object is initialized on first access, so the manager is created
         * then and every later call returns that same object.
         */
        val instance: WatchFaceAppManager
                get() {
                    return LazyHolder.INSTANCE
                }

        object LazyHolder {
            val INSTANCE = WatchFaceAppManager()
        }
    }

    internal val TAG = "WatchFaceAppManager"
    /**
     * The same handler object is passed to the linker's register and unregister calls, so it
     * identifies this manager's registration.
     */
    private val watchFaceEventHandler = WatchFaceEventHandler()
    /**
     * Only one listener is held at a time, and it may be null; every callback uses a safe call, so
     * data-map updates still happen without a listener.
     */
    internal var mWatchFaceAppListener: WatchFaceAppListener? = null
    private var mContext: Context? = null

    interface WatchFaceAppListener {
        fun onUninstallComplete(packageName: String, isCompleted: Boolean)
        fun onCompletedWatchFaceInstallation(watchFace: ExWatchFace)
        fun onUpdatableWatchFaceListUpdated()
    }

    /**
     * Runs on every registerListener call; the anonymous listener reads mWatchFaceAppListener when
     * an event arrives, not when it is registered.
     */
    private fun registerWatchFaceAppEventHandler() {
        WatchAppsCompanionLinker.registerWatchFaceEventListener(watchFaceEventHandler, object : WatchFaceEventListener {
            override fun onCompletedWatchFaceInstallation(nodeId: String, installedWatchFace: WatchFaceItem) {
                WFLog.d(TAG, "onCompletedWatchFaceInstallation")

                // The lookup below needs a class name, so items without one end here with no
                // notification and no version stored.
                if (installedWatchFace.className.isNullOrEmpty()) {
                    return
                }

                val updateVersion = installedWatchFace.longVersionCode

                WFLog.d(TAG, "onCompletedWatchFaceInstallation ${installedWatchFace.packageName} , $updateVersion")

                // The device id comes from the node id through getDeviceID, and the same id is
                // used again for the version write below.
                val installedFeaturedWatchFace: ExWatchFace? = WatchFaceDataMap.getAvailableWatchFace(installedWatchFace.packageName, installedWatchFace.className!!, WatchFaceDataMap.getDeviceID(nodeId))
                if (installedFeaturedWatchFace == null) {
                    LogHelper.warn("onCompletedWatchFaceInstallation ::  featuredWatchFace installed , package = ", installedWatchFace.packageName, TAG)
                    return
                }

                // The listener is notified before the new version code is written to the data map.
                mWatchFaceAppListener?.onCompletedWatchFaceInstallation(installedFeaturedWatchFace)
                WatchFaceDataMap.setWatchFaceAppVersion(installedFeaturedWatchFace.packageName, installedFeaturedWatchFace.className, updateVersion, WatchFaceDataMap.getDeviceID(nodeId))
            }

            override fun onFeaturedWatchFaceUpdate(deviceId: String, featuredWatchFaceList: ArrayList<AppInfoPromotion>) {
            }

            override fun onInstalledWatchFaceListUpdated(deviceId: String, installedWatchFaceList: List<WatchFaceItem>) {
                WFLog.d(TAG, "onInstalledWatchFaceListUpdated : $deviceId")

                updateWatchFaceAppVersion(installedWatchFaceList, deviceId)
            }

            override fun onWatchFaceUpdateInfoReceived(deviceId: String, updateList: List<WatchAppUpdateStatusModel>) {
                WFLog.d(TAG, "onWatchFaceUpdateInfoReceived:: deviceId= $deviceId")

                // The listener is called from this background coroutine, and only when
                // updateOnDataMap returns true, which means the list was not null or empty.
                CoroutineScope(Dispatchers.Default).launch {
                    if (updateOnDataMap(updateList, deviceId)) {
                        mWatchFaceAppListener?.onUpdatableWatchFaceListUpdated()
                    }
                }
            }

            override fun onCompletedWatchFaceRemoval(nodeId: String, packageName: String, isCompleted: Boolean) {
                LogHelper.logValues("onCompletedWatchFaceRemoval :: packageName: ", packageName, " isCompleted: ", TAG, isCompleted)

                // The listener receives every removal, including ones where isCompleted is false.
                mWatchFaceAppListener?.onUninstallComplete(packageName, isCompleted)

                // remember that the global watch face app was uninstalled from this device
                if (packageName.equals("com.samsung.sree")) {
                    WatchFacePreference.setSharedPref(mContext, "watchface_global_is_uninstalled", packageName, "uninstalled", WatchFaceDataMap.getDeviceID(nodeId))
                }
            }
        })
    }

    /**
     * For example, entries A (update available, installed info found) and B (no update, no info)
     * give map {A=true} and relatedAppMap {A=true}. The result is false only for a null or empty
     * list, even when both maps end up empty.
     */
    internal fun updateOnDataMap(updateList: List<WatchAppUpdateStatusModel>?, deviceId: String): Boolean {
        if (updateList.isNullOrEmpty()) {
            WFLog.e(TAG, "updateOnDataMap : updateList null or empty")
            return false
        }

        val map = HashMap<String, Boolean>()
        val relatedAppMap = HashMap<String, Boolean>()
        updateList.forEach {
            if (it.isUpdateAvailable) {
                map[it.packageName] = true
                LogHelper.logValues("updateOnDataMap - isUpdateAvailable : ", it.packageName, " / ", TAG, it.isUpdateAvailable)
            }
            // Installed app info is looked up for every entry, whether or not an update is
            // available.
            val relatedAppInfo = WatchAppsCompanionLinker.getInstalledAppInfo(deviceId, it.packageName)
            if (relatedAppInfo != null) {
                WFLog.w(TAG, "updateOnDataMap  related app : ${it.packageName}")
                relatedAppMap[it.packageName] = true
            }
        }
        WatchFaceDataMap.setUpdateWatchFaceList(map, relatedAppMap)

        return true
    }

    /**
     * Stored versions only go up: with 5 stored, a reported 7 is saved and a reported 3 leaves 5.
     * The method returns before the coroutine finishes.
     */
    private fun updateWatchFaceAppVersion(installedWatchFaceList: List<WatchFaceItem>, deviceId: String) {
        CoroutineScope(Dispatchers.Default).launch {
            installedWatchFaceList.forEach {

                WFLog.d(TAG, "updateWatchFaceAppVersion : ${it.packageName}, ${it.className}, ${it.isPreloaded}")

                if (!it.isPreloaded) {
                    LogHelper.warn("updateWatchFaceAppVersion - WF isn't preloaded : ", it.packageName, TAG)
                    // return@forEach skips only this item, and the loop goes on to the next one.
                    return@forEach
                }

                val className = it.className ?: return@forEach
                val prevVersion = WatchFaceDataMap.getWatchFaceAppVersion(it.packageName, className, deviceId)
                val updateVersion = it.longVersionCode

                WFLog.d(TAG, "updateWatchFaceAppVersion VersionInfo - updatedVersion : $updateVersion, dbVersion : $prevVersion")

                if (it.longVersionCode > prevVersion) {
                    WatchFaceDataMap.setWatchFaceAppVersion(it.packageName, className, it.longVersionCode, deviceId)
                }
            }
        }
    }

    /**
     * Unlike the event path, this path never notifies the listener; a null deviceId does nothing.
     */
    fun checkWatchFaceUpdateAvailable(deviceId: String?) {
        if (deviceId == null) {
            return
        }

        CoroutineScope(Dispatchers.Default).launch {
            val updateList = WatchAppsCompanionLinker.getUpdatableWatchFaceList(deviceId)
            updateOnDataMap(updateList, deviceId)
        }
    }

    fun registerListener(listener: WatchFaceAppListener?) {
        // The earlier registration is removed before registerWatchFaceAppEventHandler adds it
        // again. Passing null clears the listener but still registers the handler.
        if (mWatchFaceAppListener != null) {
            WatchAppsCompanionLinker.unregisterWatchFaceEventListener(watchFaceEventHandler)
        }
        mWatchFaceAppListener = listener
        registerWatchFaceAppEventHandler()
    }

    fun requestUninstallWatchFaceSetting(deviceId: String?, watchFaces: List<String?>?) {
        // Returns silently on a null or empty list or a null device id; otherwise one removal
        // request is sent per entry.
        if (watchFaces.isNullOrEmpty() || deviceId == null) {
            return
        }

        watchFaces.forEach {
            WFLog.w(TAG, "requestUninstallWatchFaceSetting:: deviceId:$deviceId watchFaces(0) $it")
            // Entries must be non-null, because !! throws on a null one.
            WatchAppsCompanionLinker.requestRemoveWatchFace(deviceId, it!!)
        }
    }

    fun setContext(context: Context?) {
        // The context is read only when the removal callback records a preference.
        mContext = context
    }
}
