/*
 * Builds notification App records and application info for apps installed under other user
 * profiles on the phone, using the LauncherApps service. getUserHandleList picks every profile
 * except the calling user's. getAllMultiUserActivityApps turns each of those profiles' launcher
 * activities into App records through makeAppsFromLaunchActivityInfo. makeMultiUserApp builds one
 * record from getMultiUserApplicationInfo. The profile paths are gated by
 * isMultiUserSupportVersion, so below API 26 they give empty lists or null, and profiles are
 * matched to user ids through UserHandle.hashCode().
 */
package com.samsung.android.companionservice.notifications.utils

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.LauncherActivityInfo
import android.content.pm.LauncherApps
import android.os.Build
import android.os.Process
import android.os.UserHandle

import androidx.annotation.ChecksSdkIntAtLeast

import com.samsung.android.companionservice.notifications.define.PredefinedPackage
import com.samsung.android.companionservice.notifications.model.apps.database.entity.App
import com.samsung.android.companionservice.notifications.model.apps.utils.makeApp
import com.samsung.android.companionservice.notifications.utils.log.NSLog

private const val TAG = "Notification::MultiUserUtils"

/**
 * Collects one App per launcher activity of each non-calling profile with a positive user id, so a
 * package with several launcher activities reaches makeApp several times. mccAtFirst only feeds
 * the default-on decision.
 */
fun getAllMultiUserActivityApps(
    context: Context,
    mccAtFirst: String
): ArrayList<App> {
    val appList = arrayListOf<App>()
    val launcherApps = context.getSystemService(Context.LAUNCHER_APPS_SERVICE) as LauncherApps
    for (userHandle in getUserHandleList(context)) {
        // UserHandle.hashCode() is the user id of the handle
        val userId = userHandle.hashCode()
        // Handles whose id is 0 or negative are skipped, so only secondary users or profiles
        // contribute.
        if (userId > 0) {
            appList.addAll(
                makeAppsFromLaunchActivityInfo(
                    context,
                    launcherApps.getActivityList(
                        null, userHandle
                    ),
                    userId,
                    mccAtFirst
                )
            )
        }
    }

    NSLog.i(
        TAG, "getAllMultiUserActivityApps", "total app size : ${appList.size}"
    )
    return appList
}

/**
 * Scans the launcher activities of the profile whose hashCode equals userId and returns the first
 * matching package's info. A package with no launcher activity there, an unknown userId or an API
 * level below 26 ends in the warning and null.
 */
fun getMultiUserApplicationInfo(
    context: Context,
    userId: Int,
    packageName: String
): ApplicationInfo? {
    if (isMultiUserSupportVersion()) {
        val launcherApps =
            context.getSystemService(Context.LAUNCHER_APPS_SERVICE) as LauncherApps
        for (userHandle in launcherApps.getProfiles()) {
            if (userHandle.hashCode() == userId) {
                for (info in launcherApps.getActivityList(null, userHandle)) {
                    if (info.applicationInfo.packageName == packageName) {
                        return info.applicationInfo
                    }
                }
            }
        }
    }

    NSLog.w(TAG, "getMultiUserApplicationInfo", "App's not exist.")

    return null
}

/**
 * Any profile equal to Process.myUserHandle() is dropped. A null or empty profile list, or an API
 * level below 26, gives an empty list.
 */
fun getUserHandleList(context: Context): ArrayList<UserHandle> {
    val requireNonNull = arrayListOf<UserHandle>()
    if (isMultiUserSupportVersion()) {
        val profiles =
            (context.getSystemService(Context.LAUNCHER_APPS_SERVICE) as LauncherApps).profiles
        if (profiles != null && profiles.size > 0) {
            for (userHandle in profiles) {
                if (userHandle != Process.myUserHandle()) {
                    requireNonNull.add(userHandle)
                }
            }
        }
    } else {
        NSLog.w(TAG, "getUserHandleList", "profiles are empty.")
    }
    return requireNonNull
}

@ChecksSdkIntAtLeast(api = 26)
fun isMultiUserSupportVersion() = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)

/**
 * Skips entries with an empty package name or one listed by PredefinedPackage.ExcludeApps. The
 * default-on flag comes from DefaultOnApps for mccAtFirst, and a null from makeApp is dropped.
 */
private fun makeAppsFromLaunchActivityInfo(
    context: Context,
    launcherActivityInfo: List<LauncherActivityInfo>,
    userId: Int,
    mccAtFirst: String
): ArrayList<App> {
    val appList = arrayListOf<App>()
    if (launcherActivityInfo.isNotEmpty()) {
        for (info in launcherActivityInfo) {
            info.applicationInfo.let { info ->
                val packageName = emptyIfNull(info.packageName)
                if (packageName.isNotEmpty() && !PredefinedPackage.ExcludeApps.isExcludeApp(packageName)) {
                    makeApp(
                        context, info, userId,
                        PredefinedPackage.DefaultOnApps.isDefaultOn(
                            packageName, mccAtFirst, context = context
                        )
                    )?.let { appList.add(it) }
                } else {
                    NSLog.v(TAG, "makeAppsFromLaunchActivityInfo", "$packageName is exclude app")
                }
            }
        }
    }
    return appList
}

/**
 * Passes isAllowed to makeApp in the slot that the bulk path fills from the default-on rules.
 * Returns null when the package is not found under userId or the API level is below 26.
 */
fun makeMultiUserApp(
    context: Context,
    userId: Int,
    packageName: String,
    isAllowed: Boolean
): App? {
    if (isMultiUserSupportVersion()) {
        val multiUserApplicationInfo =
            getMultiUserApplicationInfo(context, userId, packageName)
        if (multiUserApplicationInfo != null) {
            return makeApp(context, multiUserApplicationInfo, userId, isAllowed)
        }

        NSLog.d(
            TAG, "makeMultiUserApp",
            "Invalid app.(userId: $userId, packageName: $packageName"
        )
    }
    NSLog.w(TAG, "makeMultiUserApp", "Not Support Multi User")
    return null
}
