/*
 * Answers install and naming questions about phone packages and watch apps. Phone checks go
 * through the PackageManager, per-user launcher queries or the multi-user lookup. Watch data comes
 * from WatchAppsCompanionLinker, keyed by the watch's macAddress. Names from both sides pass
 * through removeNewlineChar so labels stay on one line.
 */
package com.samsung.android.companionservice.notifications.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build

import com.samsung.android.companionservice.aidl.watchapps.WatchAppModel
import com.samsung.android.companionservice.linker.WatchAppsCompanionLinker
import com.samsung.android.companionservice.notifications.utils.log.NSLog
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.plugin.sharedlib.utils.notifications.getApplicationInfo
import com.samsung.android.sdk.smp.interfaceimpl.ActionHandler


/**
 * A null model gives a null icon; otherwise the bytes come from the linker for that watch.
 */
fun getWatchAppIcon(macAddress: String, watchApp: WatchAppModel?): ByteArray? =
    watchApp?.run {
        WatchAppsCompanionLinker.getAppPackageIconByteArray(macAddress, this)
    }

fun getWatchAppIcon(macAddress: String, packageName: String): ByteArray? =
    getWatchAppModel(macAddress, packageName).run {
        getWatchAppIcon(macAddress, this)
    }

/**
 * Sees only the context user's installs. A missing package throws NameNotFoundException, which,
 * like any other exception, maps to false.
 */
fun checkInstalledAppForMainUser(context: Context, packageName: String): Boolean {
    return try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: java.lang.Exception) {
        NSLog.v("PackageUtils", "checkInstalledAppForMainUser", "$packageName is not installed.")
        false
    }
}

/**
 * On Samsung devices this scans the user's launcher activities, so a package without a launcher
 * activity reports false, and any exception is printed and also gives false.
 */
fun checkInstalledAppForOtherUsers(context: Context, userId: Int, packageName: String): Boolean {
    return if (SharedCommonUtils.isSamsungDevice()) {
        try {
            val resolveInfoList = getResolveInfoListWithLauncher(context, userId)
            if (!resolveInfoList.isNullOrEmpty()) {
                for (resolveInfo in resolveInfoList) {
                    val activityInfo = resolveInfo.activityInfo
                    if (activityInfo != null &&
                        packageName == emptyIfNull(activityInfo.applicationInfo.packageName)
                    ) {
                        return true
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        NSLog.v("PackageUtils", "checkInstalledAppForOtherUsers", "$userId, $packageName is not installed.")
        false
    } else {
        // NON-SEC devices should use 'getApplicationInfo' for multi user.
        getMultiUserApplicationInfo(context, userId, packageName) != null
    }
}

private fun getIntentWithCategory(category: String) =
    Intent(Intent.ACTION_MAIN, null).apply {
        addCategory(category)
    }

private fun getIntentWithLauncher() = getIntentWithCategory(Intent.CATEGORY_LAUNCHER)

fun getMobileAppName(context: Context, userId: Int, packageName: String): String {
    var appName = ""
    getApplicationInfo(context, userId, packageName)?.let {
        val label = it.loadLabel(context.packageManager).toString()
        appName = removeNewlineChar(emptyIfNull(label))
    }
    return appName
}

/**
 * For a URI such as package:com.example.app the scheme-specific part is com.example.app; a null
 * URI gives an empty string.
 */
fun getPackageNameFromIntentData(data: Uri?): String {
    return if (data != null) {
        data.schemeSpecificPart
    } else {
        ""
    }
}

fun getResolveInfoListWithCategoryInfo(context: Context) : List<ResolveInfo> {
    return context.packageManager.queryIntentActivities(
        getIntentWithCategory(Intent.CATEGORY_INFO), 0
    )
}

/**
 * User 0 is queried through the context's package manager, and any other user through
 * ActionHandler's queryIntentActivitiesAsUser.
 */
fun getResolveInfoListWithLauncher(context: Context, userId: Int): List<ResolveInfo> {
    return if (userId == 0) {
        context.getPackageManager().queryIntentActivities(getIntentWithLauncher(), 0)
    } else {
        ActionHandler.getInstance().queryIntentActivitiesAsUser(
            context.packageManager, getIntentWithLauncher(),
            userId
        )
    }
}

/**
 * Any linker exception becomes null here, while getWatchAppModel lets exceptions reach its caller.
 */
fun getWatchAppInfo(macAddress: String, packageName: String): WatchAppModel? {
    return try {
        WatchAppsCompanionLinker.getInstalledAppInfo(macAddress, packageName)
    } catch (e: Exception) {
        null
    }
}

fun getWatchAppModel(macAddress: String, packageName: String): WatchAppModel? {
    return WatchAppsCompanionLinker.getInstalledAppInfo(macAddress, packageName)
}

/**
 * Prefers packageLabel and falls back to appName when the label is null or empty; a missing app
 * gives an empty name.
 */
fun getWatchAppName(macAddress: String, packageName: String): String {
    val watchAppInfo = getWatchAppInfo(macAddress, packageName)
    var watchAppName =
            if (watchAppInfo?.packageLabel.isNullOrEmpty()) {
                watchAppInfo?.appName
            } else {
                watchAppInfo?.packageLabel
            }
    watchAppName = removeNewlineChar(emptyIfNull(watchAppName))
    return watchAppName
}

/**
 * EXTRA_REPLACING is set on package broadcasts sent during a reinstall or update, so true means
 * the package is being replaced. Below API 18 this is always false.
 */
fun isAppUpdating(intent: Intent): Boolean {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
        intent.extras?.getBoolean(Intent.EXTRA_REPLACING, false) ?: false
    } else false
}

fun isGMSExistOnPhone(context: Context) : Boolean {
    return try {
        context.packageManager.getPackageInfo("com.google.android.gms", PackageManager.GET_META_DATA) != null
    } catch (e: Exception) {
        NSLog.e("PackageUtils", "setGMSAppInAppList", "GMS not exist.")
        false
    }
}

/**
 * Newlines that sit only inside the text become spaces, but all of them are deleted when the text
 * starts or ends with one: a\nb gives a b, while a\nb\n gives ab. Any exception returns the input
 * unchanged.
 */
fun removeNewlineChar(string: String): String {
    return try {
        var tempText = string
        if(tempText.contains("\n") || tempText.endsWith("\n")) {
            tempText = if(tempText.startsWith("\n") || tempText.endsWith("\n") ) {
                tempText.replace("\n", "")
            } else {
                tempText.replace("\n", " ")
            }
        }
        tempText
    }catch (e: Exception){
        string
    }
}
