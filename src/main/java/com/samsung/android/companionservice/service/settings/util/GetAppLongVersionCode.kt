/*
 * Returns the installed package's long version code, or 0 when the lookup throws, for example when
 * the package is not installed.
 */
package com.samsung.android.companionservice.service.settings.util

import android.content.Context

fun getAppLongVersionCode(context: Context, packageName: String): Long {
    return try {
        val packageInfo = context.applicationContext.packageManager.getPackageInfo(packageName, 0)
        packageInfo.longVersionCode
    } catch (t: Throwable) {
        t.printStackTrace()
        0L
    }
}
