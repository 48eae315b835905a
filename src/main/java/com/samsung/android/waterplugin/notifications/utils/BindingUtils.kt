/*
 * Loads app icons for list rows and binds them to ImageViews, and shows or hides a description
 * TextView. bindAppIconForAppsView picks one of two sources: a watch-side icon fetched from
 * CompanionServiceClient as bytes and decoded into a bitmap, or a phone-side icon found by user id
 * through getIconDrawable. Lookups and decoding run on Dispatchers.Default in GlobalScope, and the
 * result is set on the view only from Dispatchers.Main. getIconDrawable sends user 0 to the icon
 * tray or package manager icon and other users to one of two per-user lookups, which can add a
 * user badge. Failures are logged or printed and turn into a null icon rather than a thrown
 * exception.
 */
package com.samsung.android.waterplugin.notifications.utils

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.LauncherApps
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Process
import android.os.UserHandle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.samsung.android.companionservice.aidl.notifications.attribute.AppDetail
import com.samsung.android.companionservice.aidl.watchapps.WatchAppModel
import com.samsung.android.companionservice.notifications.utils.isMultiUserSupportVersion
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.plugin.sharedlib.utils.notifications.getApplicationInfo
import com.samsung.android.plugin.sharedlib.utils.notifications.getUserHandle
import com.samsung.android.waterplugin.connection.WatchConnectionManager
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.notifications.log.NULog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Log tag passed to NULog by the functions below.
 */
const val tag = "AppIconUtil"

/**
 * A null appDetail does nothing. Any exception during the lookup is printed and swallowed, so the
 * view keeps its previous image.
 */
fun bindAppIconForAppsView(view: ImageView, appDetail: AppDetail?) {
    try {
        if (appDetail == null) {
            return
        }
        if (appDetail.hasOnlyWatchAppOrCompanionApp()) {
            // The real package name is used first, and the plain package name only when the real
            // one is empty.
            var packageName: String = appDetail.realPackageName
            if (packageName.isEmpty()) {
                packageName = appDetail.packageName
            }
            val deviceId: String = WatchConnectionManager.activeWatchDeviceId
            val companionServiceClient: CompanionServiceClient = CompanionServiceClient
            // Installed apps and hidden apps are merged so that hidden watch apps can be matched
            // too.
            val watchAppList: MutableList<WatchAppModel> = ArrayList()

            companionServiceClient.getAllAppsList(deviceId)?.let {
                watchAppList.addAll(it)
            }

            companionServiceClient.getInstalledHiddenAppInfoList(deviceId)?.let {
                watchAppList.addAll(it.filterNotNull())
            }

            // Each matching model starts its own bind. If one package appears in both lists, two
            // decodes run and whichever finishes last sets the image.
            watchAppList.forEach { watchAppModel ->
                if (watchAppModel.packageName == packageName) {
                    bindWatchAppIcon(view, CompanionServiceClient.getAppPackageIcon(WatchConnectionManager.activeWatchDeviceId, watchAppModel))
                }
            }
        } else {
            // Starts from firstUserId. For multi-user details, the last user in the list that is a
            // companion but not a watch app replaces it.
            var defaultUserId = appDetail.firstUserId
            if (appDetail.hasMultiUser()) {
                appDetail.users?.forEach { user ->
                    // use the companion user's id unless that user is a watch app
                    if (!user.isWatchApp && user.isCompanion) {
                        defaultUserId = user.userId
                    }
                }
            }
            // Virtual details use realPackageName. A badge is asked for only on single-user
            // details with a positive id: user 10 gets a badge, user 0 does not, and multi-user
            // details never do.
            bindImageFromRes(view, defaultUserId,
                    if (appDetail.isVirtual()) appDetail.realPackageName else appDetail.packageName, !appDetail.hasMultiUser() && defaultUserId > 0)
        }
    } catch (ex: Exception) {
        ex.printStackTrace()
    }
}

/**
 * An empty string sets the view to GONE, so it takes no layout space.
 */
fun bindAppItemDescription(view: TextView, descriptions: String) {
    if (descriptions.isNotEmpty()) {
        view.visibility = View.VISIBLE
        view.text = descriptions
    } else {
        view.visibility = View.GONE
    }
}

/**
 * withBadge defaults to true. The icon is looked up off the main thread, and the view is only
 * touched inside the Main context.
 */
fun bindImageFromRes(view: ImageView, userId: Int, packageName: String, withBadge: Boolean = true) {
    GlobalScope.launch(Dispatchers.Default) {
        val icon = getIconDrawable(view.context, userId, packageName, withBadge)
        withContext(Dispatchers.Main) {
            if (icon != null) {
                view.setImageDrawable(icon)
            } else {
                NULog.d(tag, "bindImageFromRes", "icon for $packageName is empty, userId : $userId")
            }
        }
    }
}

/**
 * A null array leaves the view unchanged. Bytes that decodeByteArray cannot decode give a null
 * bitmap, which is only logged.
 */
fun bindWatchAppIcon(view: ImageView, watchAppIcon: ByteArray?) {
    if (watchAppIcon != null) {
        GlobalScope.launch(Dispatchers.Default) {
            val icon = BitmapFactory.decodeByteArray(watchAppIcon, 0, watchAppIcon.size)
            withContext(Dispatchers.Main) {
                if (icon != null) {
                    view.setImageBitmap(icon)
                } else {
                    NULog.d(tag, "bindWatchAppIcon", "icon is empty")
                }
            }
        }
    }
}

/**
 * Returns null when no UserHandle exists for userId or when any Exception or Error is thrown, so
 * callers get no icon rather than an unbadged one.
 */
fun getAppIconWithUserBadge(context: Context, userId: Int, icon: Drawable): Drawable? {
    try {
        val userHandle: UserHandle? = getUserHandle(context, userId)
        if (userHandle != null) {
            return context.packageManager.getUserBadgedIcon(icon, userHandle)
        } else {
            NULog.d(tag, "getAppIconWithUserBadge", "userHandle($userId) is null.")
        }
    } catch (exception: Exception) {
        NULog.w(tag, "getAppIconWithUserBadge", exception.message)
    } catch (e: Error) {
        NULog.w(tag, "getAppIconWithUserBadge", e.message)
    }

    return null;
}

fun getIconDrawable(context: Context, userId: Int, packageName: String, withBadge: Boolean): Drawable? {
    if (userId == 0) {
        var icon: Drawable? = null
        try {
            // The icon-tray icon is tried first when isSamsungDevice is true. Exceptions and
            // Errors are logged and fall through to the standard icon.
            if (SharedCommonUtils.isSamsungDevice()) {
                icon = context.packageManager.semGetApplicationIconForIconTray(packageName, 1)
            }
        } catch (e: Exception) {
            NULog.w(tag, "getIconDrawable", e.message)
        } catch (e: Error) {
            NULog.w(tag, "getIconDrawable", e.message)
        }

        if (icon == null) {
            // Standard fallback. An unknown package returns null instead of throwing.
            try {
                icon = context.packageManager.getApplicationIcon(packageName)
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                return null
            }
        }
        return icon
    } else if (SharedCommonUtils.isSamsungDevice()) {
        return getOtherWorkSpaceAppIcon(context, userId, packageName, withBadge)
    } else {
        return getMultiUserAppIcon(context, userId, packageName, withBadge)
    }
}

fun getOtherWorkSpaceAppIcon(context: Context, userId: Int, packageName: String, withBadge: Boolean): Drawable? {

    try {
        // ApplicationInfo is resolved for this specific user id before the icon-tray icon is
        // loaded.
        val applicationInfo: ApplicationInfo? = getApplicationInfo(context, userId, packageName)
        if (applicationInfo != null) {
            val appIcon: Drawable = context.packageManager.semGetApplicationIconForIconTray(applicationInfo, 1)
            return if (withBadge) {
                getAppIconWithUserBadge(context, userId, appIcon)
            } else {
                appIcon
            }
        } else {
            NULog.w(tag, "getOtherWorkSpaceAppIcon", "applicationInfo($userId, $packageName) is null.")
        }
    } catch (exception: Exception) {
        NULog.w(tag, "getOtherWorkSpaceAppIcon", exception.message)
    } catch (e: Error) {
        NULog.w(tag, "getIconDrawable", e.message)
    }

    return null
}

fun getMultiUserAppIcon(context: Context, userId: Int, packageName: String, withBadge: Boolean): Drawable? {

    // Returns null when isMultiUserSupportVersion is false, when there are no profiles, or when
    // nothing matches.
    if (isMultiUserSupportVersion()) {
        val launcherApps = context.getSystemService(Context.LAUNCHER_APPS_SERVICE) as LauncherApps

        val userHandles = launcherApps.profiles
        if (!userHandles.isNullOrEmpty()) {
            for (userHandle in userHandles) {
                // Only profiles other than the calling process's own user are searched.
                if (userHandle != Process.myUserHandle()) { // exclude the current user
                    val list = launcherApps.getActivityList(null, userHandle)

                    for (info in list) {
                        val appInfo = info.applicationInfo
                        val packageNameForUser = appInfo.packageName;
                        // The first launcher activity in any other profile whose package equals
                        // packageName decides the result. userId is used only for the badge, not
                        // to pick the profile.
                        if (!packageNameForUser.isNullOrBlank() && packageNameForUser == packageName) {
                            context.packageManager?.let { packageManager ->
                                val appIcon = appInfo.loadIcon(packageManager)
                                // With withBadge and a non-null icon, the badged result is
                                // returned, and that is null if badging fails. Otherwise the raw
                                // icon is returned, which may itself be null.
                                return if (withBadge and (appIcon != null)) {
                                    getAppIconWithUserBadge(context, userId, appIcon!!)
                                } else {
                                    appIcon
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    return null
}
