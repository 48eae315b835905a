/*
 * Keeps a concurrent in-memory cache of app data (label, version name and icon string) keyed by
 * package name, built from PackageManager. The cache is filled when sessionListenerImpl reports a
 * new list of active media sessions. getApp rebuilds an entry when it is missing or has an empty
 * field. Every entry that is built is also passed to SMediaAppDataManager. start and stop drive
 * SMediaAppDataManager, and stop also empties the cache.
 */
package com.samsung.android.companionapps.mediacontrol.mediasession

import android.content.Context
import android.content.pm.PackageManager
import android.media.session.MediaController
import android.util.Log
import com.samsung.android.companionapps.mediacontrol.data.SMediaAppDataManager
import com.samsung.android.companionapps.mediacontrol.data.app.SMediaAppData
import com.samsung.android.companionapps.mediacontrol.util.SMediaImageHelper
import java.util.concurrent.ConcurrentHashMap

private const val TAG = "smedia"
private const val logHeader = "SMediaAppManager."

class SMediaAppManager(private val context: Context) {
    /**
     * Created on first access. stop clears it but keeps the same map, so later calls fill it
     * again.
     */
    private val apps by lazy { createAppsMap() }

    companion object {
        /** The app cache's initializer (ContactsCommandSupplier 14). */
        @JvmStatic
        fun createAppsMap(): ConcurrentHashMap<String, SMediaAppData> = ConcurrentHashMap()
    }

    /**
     * On each change of active sessions, only packages not yet cached get an entry. Existing
     * entries are not refreshed here.
     */
    val sessionListenerImpl = object : SMediaSessionListener {
        override fun onActiveSessionsChanged(
            active: MediaController?,
            controllers: List<MediaController>
        ) {
            buildAppsData(controllers)
        }
    }

    /**
     * Any exception while loading, such as an unknown package, is logged and gives null, and the
     * cache is left unchanged. A null versionName is stored as "0", so the version field is never
     * empty from this path.
     */
    private fun addToAppData(appId: String): SMediaAppData? {
        try {
            val appInfo = packageManager.getApplicationInfo(appId, PackageManager.GET_META_DATA)
            val title = appInfo.loadLabel(packageManager).toString()
            val version = (packageManager.getPackageInfo(appId, 0).versionName) ?: "0"
            val icon = appInfo.loadIcon(packageManager)
            val iconString = SMediaImageHelper.getAppIconString(icon)
            val app = SMediaAppData(appId, title, version, iconString)
            if (apps.containsKey(appId)) apps.remove(appId)
            apps[appId] = app
            // SMediaAppDataManager is sent the entry each time it is rebuilt, not only the first
            // time.
            SMediaAppDataManager.addAppData(app)
            return app
        }
        catch (exception: Exception) {
            Log.e(TAG, "${logHeader}addToAppData($appId): $exception")
        }
        return null
    }

    /**
     * Packages already cached are skipped, so a package listed twice is loaded once. Packages
     * rejected by SMediaSessionUtils.invalidController never get an entry.
     */
    private fun buildAppsData(controllers: List<MediaController>?) {
        Log.i(TAG, "${logHeader}buildAppsData()")
        if (controllers == null) return
        for (controller in controllers) {
            val appId = controller.packageName
            if (apps.containsKey(appId)) continue
            if (SMediaSessionUtils.invalidController(appId!!)) continue
            addToAppData(appId)
        }
    }

    /**
     * An entry counts as valid only if its title, version and icon are all non-empty. For example,
     * an entry whose icon string came back empty is reloaded on the next getApp.
     */
    private fun validAppData(app: SMediaAppData?): Boolean {
        if (app == null) return false
        if (app.title.isNotEmpty() && app.version.isNotEmpty() && app.icon.isNotEmpty())
            return true
        return false
    }

    /**
     * An empty id returns null without calling PackageManager. A missing or invalid entry is
     * reloaded through addToAppData, so the result can still be null when loading fails.
     */
    fun getApp(appId: String): SMediaAppData? {
        return if (appId.isEmpty()) null
        else if (apps.containsKey(appId)) {
            val app = apps[appId]
            if (validAppData(app)) app
            else addToAppData(appId)
        }
        else addToAppData(appId)
    }

    /**
     * All four fields are empty, so validAppData rejects this value.
     */
    fun getEmptyApp(): SMediaAppData {
        return SMediaAppData("", "", "", "")
    }

    private val packageManager: PackageManager by lazy { context.packageManager }

    ////////////////////////////////////////////////////////////////////////////////////////////
    fun start() {
        SMediaAppDataManager.start(context)
    }
    /**
     * Stopping SMediaAppDataManager first and then clearing the cache means the next getApp
     * reloads from PackageManager.
     */
    fun stop() {
        SMediaAppDataManager.stop()
        apps.clear()
    }
}
