package com.samsung.android.plugin.sharedlib.utils.notifications

import android.content.Context
import android.content.pm.ApplicationInfo

/** The receiver forms of the package helpers that the notification screens call. */
@JvmName("semAreNotificationsEnabledForPackageOf")
fun Context.semAreNotificationsEnabledForPackage(userId: Int, packageName: String): Boolean =
    semAreNotificationsEnabledForPackage(this, userId, packageName)

@JvmName("getApplicationInfoOf")
fun Context.getApplicationInfo(userId: Int, packageName: String): ApplicationInfo? =
    getApplicationInfo(this, userId, packageName)
