/*
 * Checks whether two fixed package names are installed by asking the PackageManager for their
 * package info. A lookup that returns counts as installed, and any thrown failure leaves the
 * result false, as does a null PackageManager. Each check logs its result before returning it.
 */
package com.samsung.android.waterplugin.activity.inlinecue.util

import android.content.Context
import android.content.pm.PackageManager

import com.samsung.android.plugin.sharedlib.log.Log

object CardPackageUtils {
    /**
     * Returns true only when getPackageInfo returns without throwing. A missing package prints its
     * stack trace, and other throwables are dropped without a log.
     */
    fun isInstalledHealthApp(context: Context): Boolean {
        var result = false
        context.packageManager?.let {
            try {
                it.getPackageInfo(
                    "com.sec.android.app.shealth", PackageManager.GET_META_DATA
                )
                result = true
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            } catch (e: Throwable) {
                // Any other failure is treated as not installed
            }
        }
        Log.d(CardUtils.TAG, "isInstalledHealthApp, result[$result]")
        return result
    }

    fun isInstalledWearOSByGoogleApp(context: Context): Boolean {
        var result = false
        context.packageManager?.let {
            try {
                // The outer catch only sees Throwables that are not Exceptions, because the inner
                // catches already handle NameNotFoundException and every other Exception. Every
                // failure path yields false.
                try {
                    it.getPackageInfo(
                        "com.google.android.wearable.app.cn", PackageManager.GET_META_DATA
                    )
                    result = true
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } catch (e: Throwable) {
                // Any other failure is treated as not installed
                result = false
            }
        }
        Log.d(CardUtils.TAG, "isInstalledWearOSByGoogleApp, result[$result]")
        return result
    }
}
