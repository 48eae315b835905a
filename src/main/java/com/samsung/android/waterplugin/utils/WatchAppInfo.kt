/*
 * Holds the name, package, version and preload flag of a watch app.
 */
package com.samsung.android.waterplugin.utils

import android.content.Context
import android.util.Log

/**
 * The getter for mPackageName is exposed to Java as getmPackageName.
 */
class WatchAppInfo(val appName: String, versionName: String?, @get:JvmName("getmPackageName") val mPackageName: String, prealoadStatus: Boolean, extraInfo: String?) {
    private var mContext: Context? = null
    private var mDeviceId: String? = null
    var versionName: String?
    val preloadStatus: Boolean

    init {
        // A null or empty version name is logged and replaced with "0.0.1", so versionName starts
        // out non-null.
        if (versionName == null || versionName.length == 0) {
            Log.d(TAG, "No version name is available for $appName")
            this.versionName = "0.0.1"
        } else {
            this.versionName = versionName
        }
        this.preloadStatus = prealoadStatus
    }

    companion object {
        private val TAG: String = "WatchAppInfo"
    }
}
