/*
 * Gives a named helper for each kind of update, each passing a fixed action string to the
 * DataNotifyManager singleton. It also builds the broadcasts that carry the update. The public
 * sendBroadcast turns a node id, action and bundle into an Intent and sends it only to this app's
 * own package. The bundle supplies the optional appDetail parcelable and userId. NotifyTimer calls
 * it once its delay has passed.
 */
package com.samsung.android.companionservice.notifications.model.common.utils

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.samsung.android.companionservice.aidl.notifications.attribute.AppDetail
import com.samsung.android.companionservice.notifications.model.common.DataNotifyManager
import com.samsung.android.companionservice.notifications.utils.emptyIfNull
import com.samsung.android.companionservice.notifications.utils.log.NSLog

private const val TAG = "BroadcastUtils"

/**
 * By default force is false. The watch-ready and watch-created helpers always pass true.
 */
fun notifyListUpdated(context: Context, nodeId: String, force: Boolean = false) {
    DataNotifyManager.getInstance()
            .notify(context, nodeId, "com.samsung.android.waterplugin.notifications.APPS_UPDATED", force)
}

fun notifyHistoryUpdated(context: Context) {
    // History updates go to the node id "all", not a single node, and use notify's default force.
    DataNotifyManager.getInstance()
            .notify(context, "all", "com.samsung.android.waterplugin.notifications.HISTORY_UPDATED")
}

fun notifyWatchAppsReady(context: Context, nodeId: String) {
    DataNotifyManager.getInstance()
            .notify(context, nodeId, "com.samsung.android.waterplugin.notifications.WATCH_APPS_READY", true)
}

fun notifyWatchCreated(context: Context, nodeId: String) {
    DataNotifyManager.getInstance()
            .notify(context, nodeId, "com.samsung.android.waterplugin.notifications.WATCH_CREATED", true)
}

fun notifySoundSettingsUpdated(context: Context, nodeId: String) {
    DataNotifyManager.getInstance()
        .notify(context, nodeId, "com.samsung.android.waterplugin.notifications.WATCH_SOUND_SETTINGS_UPDATED")
}

fun notifySettingsUpdated(context: Context, nodeId: String, force: Boolean = false) {
    DataNotifyManager.getInstance()
            .notify(context, nodeId, "com.samsung.android.waterplugin.notifications.SETTINGS_UPDATED", force)
}


/**
 * The caller supplies the action. The bundle is passed by name, so force keeps notify's default.
 */
fun notifyAppInstalledStateUpdated(context: Context, nodeId: String, action: String, bundle: Bundle) {
    DataNotifyManager.getInstance()
            .notify(context, nodeId, action, bundle = bundle)
}

/**
 * setPackage limits delivery to receivers in this app. Any exception is logged and swallowed, so
 * callers never see a failed send.
 */
private fun sendBroadcast(context: Context, intent: Intent) {
    try {
        intent.setPackage(context.packageName)
        context.sendBroadcast(intent)
    } catch (e: Exception) {
        e.printStackTrace()
        NSLog.e(TAG, "sendBroadcast", "failed: ${e.message}")
    }
}

fun sendBroadcast(context: Context, nodeId: String, action: String, bundle: Bundle) {
    // Only the first dot-separated segment is logged. For example,
    // "com.samsung.android.waterplugin.notifications.APPS_UPDATED" logs as "com".
    val actionStr = action.split(".").firstOrNull().emptyIfNull()
    NSLog.d(TAG, "sendBroadcast", "nodeId: $nodeId, action: $actionStr")
    val intent = Intent(action).also {
        it.putExtra("nodeId", nodeId)
        try {
            // On API 33 and newer, the class-typed getParcelable overload is used. Older devices
            // use the generic one.
            if (bundle.containsKey("appDetail")) {
                it.putExtra(
                    "appDetail",
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        bundle.getParcelable(
                            "appDetail",
                            AppDetail::class.java
                        )
                    } else {
                        bundle.getParcelable<AppDetail>("appDetail")
                    }
                )

            }
            // userId is copied only when present, so receivers must cope with a missing extra
            // rather than 0.
            if (bundle.containsKey("userId")) {
                it.putExtra("userId", bundle.getInt("userId"))
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
    sendBroadcast(context, intent)
}
