/*
 * In-memory registry of media app data, custom actions for each app, and a blocked-app list loaded
 * from assets. Each store is created lazily on first access. When an app is reported with a
 * different version, its cached data and custom actions are dropped and the new data is stored.
 * stop empties all three stores.
 */
package com.samsung.android.companionapps.mediacontrol.data

import android.content.Context
import com.samsung.android.companionapps.mediacontrol.data.app.SMediaAppData
import com.samsung.android.companionapps.mediacontrol.data.session.SMediaCustomActionData
import com.samsung.android.companionapps.mediacontrol.util.SMediaAssetReader
import java.util.concurrent.ConcurrentHashMap

object SMediaAppDataManager {

    /**
     * Lazy delegates call the initializers below once, on first use, and reuse the same objects
     * afterwards.
     */
    private val blockedApps: ArrayList<String> by lazy { getBlockedAppsStore() }
    private val apps: ConcurrentHashMap<String, SMediaAppData> by lazy { getAppsStore() }
    private val customActions: ConcurrentHashMap<String, ArrayList<SMediaCustomActionData>> by lazy {
        getCustomActionsStore()
    }

    // The stores' initializers (ContactsCommandSupplier 11 to 13).
    @JvmStatic
    fun getBlockedAppsStore(): ArrayList<String> = ArrayList()

    @JvmStatic
    fun getAppsStore(): ConcurrentHashMap<String, SMediaAppData> = ConcurrentHashMap()

    @JvmStatic
    fun getCustomActionsStore(): ConcurrentHashMap<String, ArrayList<SMediaCustomActionData>> = ConcurrentHashMap()

    /**
     * Two actions count as the same only when index, string and icon id all match.
     */
    private fun customActionExist(action: SMediaCustomActionData, actions: ArrayList<SMediaCustomActionData>) : Boolean {
        return actions.any {
            action.actionIndex == it.actionIndex &&
                    action.actionString == it.actionString &&
                    action.actionIconId == it.actionIconId
        }
    }

    /**
     * Data with an empty id is ignored.
     */
    fun addAppData(app: SMediaAppData) {
        val packageName = app.id
        if (packageName.isEmpty())
            return
        if (apps.containsKey(packageName)) {
            // A missing stored version compares as an empty string. For example, stored "1.0" and
            // incoming "1.1" clear the app and its actions, then store the new data. An equal
            // version keeps the old object and discards the incoming one.
            if (app.version != apps[packageName]?.version.orEmpty())  {
                handleOnAppUpdated(packageName)
                apps[packageName] = app
            }
        } else {
            apps[packageName] = app
        }
    }

    fun getAppData(appId: String): SMediaAppData? {
        if (appId.isEmpty())
            return null
        return apps[appId]
    }

    fun addCustomAction(appId: String, action: SMediaCustomActionData) {
        if (appId.isEmpty())
            return
        if (customActions.containsKey(appId)) {
            customActions[appId]?.let { actions ->
                if (!customActionExist(action, actions)) {
                    actions.add(action)
                }
            }
        } else {
            // The first action for an app starts a new list. Later ones are appended only if not
            // already present.
            customActions[appId] = arrayListOf(action)
        }
    }

    fun getCustomAction(appId: String, actionIndex: String, actionString: String, actionIconId: Int): SMediaCustomActionData? {
        if (appId.isEmpty())
            return null
        if (!customActions.containsKey(appId))
            return null
        customActions[appId]?.let { actions ->
            actions.forEach {  actionData ->
                if (actionIndex == actionData.actionIndex &&
                    actionString == actionData.actionString &&
                    actionIconId == Integer.parseInt(actionData.actionIconId)) {
                    return actionData
                }
            }
        }
        return null
    }

    /**
     * Custom actions are removed along with the app data, so actions from the previous version can
     * no longer be found.
     */
    private fun handleOnAppUpdated(appId: String) {
        if (appId.isEmpty())
            return
        apps.remove(appId)
        customActions.remove(appId)
    }

    /**
     * An empty id counts as blocked. Otherwise this is a linear scan for an exact match.
     */
    fun blocked(appId: String): Boolean {
        if (appId.isEmpty())
            return true
        blockedApps.forEach {
            if (appId == it)
                return true
        }
        return false
    }

    fun start(context: Context) {
        // Appends to the list, so calling start again without stop adds the entries a second time.
        blockedApps.addAll(SMediaAssetReader.retrieveBlockedApps(context))
    }

    fun stop() {
        blockedApps.clear()
        apps.clear()
        customActions.clear()
    }
}

private const val TAG = "smedia"
private const val logHeader = "SMediaAppDataManager."
