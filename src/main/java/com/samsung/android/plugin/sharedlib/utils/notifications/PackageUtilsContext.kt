package com.samsung.android.plugin.sharedlib.utils.notifications

import android.content.Context

/** The receiver form of [semAreNotificationsEnabledForPackage] that the notification screens call. */
@JvmName("semAreNotificationsEnabledForPackageOf")
fun Context.semAreNotificationsEnabledForPackage(userId: Int, packageName: String): Boolean =
    semAreNotificationsEnabledForPackage(this, userId, packageName)
