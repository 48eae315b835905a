/*
 * Requests a watch-face resync by sending a broadcast to this app's own package, carrying the
 * node, the package name and an optional class name under the companion keys.
 */
package com.samsung.android.companionservice.watchface.manager

import android.content.Context
import android.content.Intent
import com.samsung.android.companionservice.watchface.util.WFLog

class WatchFaceReSyncFeature(val context: Context) {
    companion object {
        const val ACTION_REQUEST_RESYNC = "com.samsung.android.companionservice.watchface.manager.WatchFaceReSyncManager.ACTION_REQUEST_RESYNC"
        const val KEY_NODE = "node"
        const val KEY_PACKAGE_NAME = "package_name"
        const val KEY_CLASS_NAME = "class_name"
    }
    private val TAG = "WatchFaceReSyncManagerUtil"

    /**
     * className defaults to null and is still added as an extra, so a receiver reading
     * KEY_CLASS_NAME then gets null.
     */
    fun requestReSync(node: String, packageName: String, className: String? = null) {
        context.sendBroadcast(Intent().apply {
            // setPackage limits delivery to receivers inside the sending app.
            setPackage(context.packageName)
            action = ACTION_REQUEST_RESYNC
            putExtra(KEY_NODE, node)
            putExtra(KEY_PACKAGE_NAME, packageName)
            putExtra(KEY_CLASS_NAME, className)
        })

        WFLog.d(TAG, "requestReSync() : node=$node, packageName=$packageName, className=$className")
    }
}
