/*
 * Resolves application info, launcher activities and uids for a package under a user id, and
 * reports deep-sleep and notification state. User id 0 goes through the context's PackageManager
 * directly. Any other id goes through a_2.j().e with the package manager, a MAIN intent and the
 * user id, and the first match is used. The deep-sleep and notification checks resolve a uid this
 * way, then pass it to b.H().
 */
package com.samsung.android.plugin.sharedlib.utils.notifications

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.os.Build
import android.util.Log
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.sdk.smp.common.util.b
import com.samsung.android.sdk.smp.interfaceimpl.a_2

fun getApplicationInfo(context: Context, userId: Int, packageName: String): ApplicationInfo? {
    // For user 0 the user id is also passed as the flags argument, so the flags are 0.
    if (userId == 0) {
        try {
            return context.packageManager.getApplicationInfo(packageName, userId)
        } catch (e: Exception) {
            Log.w("PackageUtils", "getApplicationInfo-${e.message}")
        }
    } else {
        // Other users are resolved only through launcher activities, so a package without one
        // yields null.
        getListOfApplicableAppsAsUser(context, userId, Intent.CATEGORY_LAUNCHER, packageName).let {
            if (!it.isNullOrEmpty()) return it[0].activityInfo.applicationInfo
        }
    }
    Log.w("PackageUtils", "getApplicationInfo-Cannot get application info {userId: $userId, packageName: $packageName}")
    return null
}

private fun getIntentWithCategory(category: String) = Intent(Intent.ACTION_MAIN, null).apply {
    addCategory(category)
}

private fun getIntentWithLauncher() = getIntentWithCategory(Intent.CATEGORY_LAUNCHER)

/**
 * The intent is narrowed to packageName before the lookup, and the returned list may be null.
 */
private fun getListOfApplicableAppsAsUser(context: Context, userId: Int, category: String, packageName: String): List<ResolveInfo>? = getIntentWithCategory(category).apply {
        setPackage(packageName)
    }.run {
        a_2.j().e(context.packageManager, this, userId)
    }

/**
 * When packageName is empty the intent is not narrowed, so launcher activities of every package
 * for that user are returned.
 */
fun getResolveInfoListWithLauncher(context: Context, userId: Int, packageName: String = ""): List<ResolveInfo> = getIntentWithLauncher().apply {
    if (packageName.isNotEmpty()) {
        setPackage(packageName)
    }
}.run {
    if (userId == 0) {
        context.packageManager.queryIntentActivities(this, 0)
    } else {
        a_2.j().e(context.packageManager, this, userId)
    }
}

fun getUidForOtherWorkspace(context: Context, userId: Int, packageName: String): Int {
    if (SharedCommonUtils.isSamsungDevice()) {
        getIntentWithLauncher().apply {
            setPackage(packageName)
        }.run {
            a_2.j().e(context.packageManager, this, userId)
        }.let {
            if (!it.isNullOrEmpty()) {
                return it[0].activityInfo.applicationInfo.uid
            }
        }
    }
    // Returns 0 on a non-Samsung device or when no launcher activity matches, and callers pass
    // that 0 on as the uid.
    return 0
}

fun isAppInDeepSleep(context: Context, userId: Int, packageName: String): Boolean {
    try {
        if (SharedCommonUtils.isSamsungDevice()){
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P){
                // For user 0, getPackageUid throws on a missing package, which lands in the catch
                // and returns false.
                val uid = if (userId == 0) context.packageManager.getPackageUid(packageName, userId) else getUidForOtherWorkspace(context, userId, packageName)
                val deepSleep = b.H().m(uid, packageName, context)
                Log.w("PackageUtils", "isAppInDeepSleep- $deepSleep")
                return deepSleep
            }
        }
    } catch (e: java.lang.Exception) {
        Log.w("PackageUtils", "isAppInDeepSleep-${e.message}")
    }
    return false
}

fun semAreNotificationsEnabledForPackage(context: Context, userId: Int, packageName: String): Boolean {
    try {
        if (SharedCommonUtils.isSamsungDevice()) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                val uid = if (userId == 0) context.packageManager.getPackageUid(packageName, userId) else getUidForOtherWorkspace(context, userId, packageName)
                val enabled = b.H().p(context, uid, packageName)
                val deepSleep = b.H().m(uid, packageName, context)
                // Notifications count as enabled only when b.H().p returns true and the same
                // b.H().m call used by isAppInDeepSleep returns false.
                return enabled && !deepSleep
            }
        }
    } catch (e: java.lang.Exception) {
        Log.w("PackageUtils", "semAreNotificationsEnabledForPackage-${e.message}")
    }
    // Returns true on non-Samsung devices, on API P or lower, or after any exception, whereas
    // isAppInDeepSleep returns false in those cases.
    return true
}
