/*
 * Package helpers for notification handling. One builds App entries for the hidden package list,
 * and another decides whether a package counts as able to post notifications for a given user id.
 * Package info is read either through the main-user lookup or, for other user ids, through a_2.
 * getPackageType labels a User as "watch", "companion" or "mobile". For companion users, the
 * watch-OS check is cached in isWatchOsUnderU after the first lookup.
 */
package com.samsung.android.companionservice.notifications.model.apps.utils

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import com.samsung.android.companionservice.aidl.notifications.attribute.User
import com.samsung.android.companionservice.notifications.define.PackageName
import com.samsung.android.companionservice.notifications.define.PredefinedPackage
import com.samsung.android.companionservice.notifications.model.apps.database.entity.App
import com.samsung.android.companionservice.notifications.utils.isGMSExistOnPhone
import com.samsung.android.companionservice.notifications.utils.log.NSLog
import com.samsung.android.sdk.smp.interfaceimpl.a_2

object NotiPackageUtil {

    private val TAG = NotiPackageUtil::class.java.simpleName
    /**
     * Bit masks tested by isPermissionFixed; a flags value matches when either bit is set.
     */
    private const val FLAG_PERMISSION_POLICY_FIXED = 0x0004
    private const val FLAG_PERMISSION_SYSTEM_FIXED = 0x0010

    /**
     * Null means the watch-OS check has not run yet; getCompanionPackageType fills it on first
     * use, and any caller may also set it.
     */
    var isWatchOsUnderU: Boolean? = null

    private fun getCompanionPackageType(): String {
        // On the first call, the negation of isWatchOSVersionOverTarget(4.0F) is stored. For
        // example, a result of true stores false and yields "companion" on this and every later
        // call.
        val watchOsUnderU: Boolean = when (isWatchOsUnderU) {
            null -> {
                NSLog.w(TAG, "getPackageType", "Watch OS version null")
                val result = !isWatchOSVersionOverTarget(4.0F)
                isWatchOsUnderU = result
                result
            }
            else -> {
                isWatchOsUnderU!!
            }
        }
        return if (watchOsUnderU) {
            "watch"
        } else {
            "companion"
        }
    }

    private fun isPermissionFixed(flags: Int): Boolean {
        // Infix 'and' binds tighter than '!=', so each side masks first. For example, flags 0x14
        // gives 0x10 != 0, which is true, while flags 0x01 gives false.
        return flags and FLAG_PERMISSION_SYSTEM_FIXED != 0 || flags and FLAG_PERMISSION_POLICY_FIXED != 0
    }

    /**
     * Each hidden package becomes an App built with 0 as makeApp's second argument. Packages whose
     * App comes back null are logged and left out.
     */
    fun getAllExceptedAppsList(context: Context): ArrayList<App> {
        NSLog.v(TAG, "getExceptionApp")
        val allExceptedList = ArrayList<App>()
        val hiddenAppsList = PackageName.Hidden.getHiddenAppsList()
        for (packageName in hiddenAppsList) {
            val isNtfnDefaultOn = PredefinedPackage.DefaultOnApps.isDefaultOn(packageName, context = context)
            // The GMS package is skipped when isGMSExistOnPhone reports it absent, although its
            // default-on state was already looked up above.
            if (packageName == "com.google.android.gms" && !isGMSExistOnPhone(context)) {
                continue
            }
            val app = makeApp(context, 0, packageName, isNtfnDefaultOn)
            if (app == null) {
                NSLog.e(TAG, "getAllExceptedAppsList", "APP NULL $packageName")
                continue
            }
            allExceptedList.add(app)
        }
        return allExceptedList
    }

    /**
     * Returns true when package info is null or an exception is thrown. Returns false only when,
     * on API 33+, POST_NOTIFICATIONS is not requested, or when applicationInfo is null.
     */
    fun hasPostPermission(context: Context, packageName: String, userId: Int): Boolean {
        try {
            val pi = if (userId == 0) {
                getMainUserPackageInfo(
                        context,
                        packageName,
                        PackageManager.GET_PERMISSIONS or PackageManager.GET_META_DATA or PackageManager.GET_SIGNATURES
                )
            } else {
                // User ids other than 0 are resolved through a_2.j().d(...) instead of the
                // main-user lookup.
                a_2.j().d(context.packageManager, packageName, userId)
            }
            if (pi == null) {
                NSLog.w(TAG, "checkAppValidation", "$packageName INFO NULL")
                return true
            }

            val pm = context.packageManager
            val requestedPermission = pi.requestedPermissions
            val appInfo = pi.applicationInfo
            val label: CharSequence? = appInfo?.loadLabel(pm)
            // POST_NOTIFICATIONS is a runtime permission only from API 33 (Tiramisu), so older
            // releases skip this check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (requestedPermission == null || !requestedPermission.contains("android.permission.POST_NOTIFICATIONS")) {
                    NSLog.w(TAG, "checkAppValidation", "$label - NO POST PERMISSIONS")
                    return false
                }
            }
            // The label above was loaded with a null-safe call, so here it logs as "null".
            if (appInfo == null) {
                NSLog.w(TAG, "checkAppValidation", "$label - APP INFO NULL")
                return false
            }
            return true
        } catch (e: Exception) {
            NSLog.w(TAG, "checkAppValidation", e.message)
            e.printStackTrace()
        }
        return true
    }

    /**
     * Any lookup failure, such as a package that is not installed, is logged and yields null. API
     * 33+ uses the PackageInfoFlags overload, which takes the flags widened to Long.
     */
    fun getMainUserPackageInfo(context: Context, packageName: String, flags: Int): PackageInfo? {
        var pi: PackageInfo? = null
        try {
            val pm = context.packageManager
            pi = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                    pm.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
                }
                else -> {
                    pm.getPackageInfo(packageName, flags)
                }
            }
        } catch (e: Exception) {
            NSLog.w(TAG, "getPackageInfo", e.message)
        }
        return pi
    }

    fun getPackageType(user: User): String {
        return when {
            // isWatchApp is checked first, so a User that is both watch app and companion gets
            // "watch".
            user.isWatchApp -> {
                "watch"
            }
            user.isCompanion -> {
                getCompanionPackageType()
            }
            else -> {
                "mobile"
            }
        }
    }
}
