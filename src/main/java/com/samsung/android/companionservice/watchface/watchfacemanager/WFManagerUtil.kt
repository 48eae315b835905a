/*
 * Checks whether the package named by PACKAGE_NAME is present by asking PackageManager for its
 * PackageInfo, treating any thrown error as absence.
 */
package com.samsung.android.companionservice.watchface.watchfacemanager

import android.content.Context
import android.content.pm.PackageInfo
import com.samsung.android.companionservice.watchface.util.log.Log
import com.samsung.android.companionservice.watchface.util.getTAG

object WFManagerUtil {
    const val PACKAGE_NAME = "com.samsung.wearable.watchfaceplugin"

    fun getPackageInfo(context: Context): PackageInfo? {
        // Any Throwable, including the not-found error, is logged and turned into null, so
        // isInstalled only has to test for null.
        return try {
            context.packageManager.getPackageInfo(PACKAGE_NAME, 0)
        } catch (t: Throwable) {
            Log.d(getTAG(this), "getPackageInfo() : exception : " + t)
            null
        }
    }

    fun isInstalled(context: Context): Boolean {
        val result: Boolean = getPackageInfo(context) != null

        Log.d(getTAG(this), "isInstalled() : " + result)

        return result
    }
}
