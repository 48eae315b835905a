/*
 * Wraps a version string, package name and preloaded flag as a WatchAppUpdateCheckableInterface so
 * they can be passed to an update check; each getter returns its constructor value unchanged,
 * except category, which is fixed at 0.
 */
package com.samsung.android.companionservice.selfdiagnostics.appUpdate

import com.samsung.android.companionservice.aidl.watchapps.WatchAppUpdateCheckableInterface

/**
 * Class for getting package name and app version
 */
class SDAppInfo(
    private val longVersion: String,
    private val packageName: String,
    private val preLoadedStatus: Boolean
) : WatchAppUpdateCheckableInterface {

    fun get(): SDAppInfo {
        return this
    }

    override val versionCode: String
        get() {
        return longVersion
    }

    override fun getPackage(): String {
        return packageName
    }

    override val category: Int
        get() {
        return 0
    }

    override fun getIsPreloadedStatus(): Boolean {
        return preLoadedStatus
    }
}
