// Stand-in for the vendor platform's PackageManager members (framework members no registry
// serves), in the package of their caller. The vendor call gives the icon as the launcher's icon
// tray draws it (mode 1: the tray's shape); the stock manager has no tray, so it hands back the
// app's own icon.
@file:JvmName("SemPackageManager")

package com.samsung.android.waterplugin.notifications.utils

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable

@Suppress("UNUSED_PARAMETER")
fun PackageManager.semGetApplicationIconForIconTray(packageName: String, mode: Int): Drawable =
    getApplicationIcon(packageName)

@Suppress("UNUSED_PARAMETER")
fun PackageManager.semGetApplicationIconForIconTray(applicationInfo: ApplicationInfo, mode: Int): Drawable =
    getApplicationIcon(applicationInfo)
