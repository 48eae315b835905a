package com.samsung.android.waterplugin.searchable.datamanager.shealth

import android.content.Context

/**
 * Search hooks for the health app. The default methods give the deep link base, path and package
 * shared by both watch types.
 */
interface ISHealthSearchSettings {
    /**
     * Whether S Health supports search indexing
     * @param context android context
     */
    fun isSHealthSearchSupported(context: Context): Boolean

    /**
     * Launch S Health main page with above information
     * @param context Android context
     * @param clickId click Id of that main page which you want to navigate
     */
    fun launchSHealthWithClickId(context: Context, clickId: String?)

    /**
     * the deep link uri of S Health
     * @return S Health deep link uri.
     */
    fun getSHealthDeepLinkUri(): String? {
        // Implementations parse this base and append getSHealthDeepLinkPath() to it.
        return "https://shealth.samsung.com"
    }

    /**
     * the deep link uri path of S Health
     * @return S Health deep link uri path.
     */
    fun getSHealthDeepLinkPath(): String? {
        return "deepLink"
    }

    /**
     * [S Health] package name
     *
     * @return package name of s health
     */
    fun getSHealthPkgName(): String? {
        return "com.sec.android.app.shealth"
    }
}
