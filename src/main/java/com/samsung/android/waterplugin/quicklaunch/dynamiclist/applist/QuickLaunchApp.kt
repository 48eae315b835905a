/*
 * Immutable data for one app row; when isSelected is true, the view holder dims the row.
 */
package com.samsung.android.waterplugin.quicklaunch.dynamiclist.applist

import android.graphics.drawable.Drawable

data class QuickLaunchApp(
    val appIcon: Drawable?,
    val appName: String,
    val appPackageName: String,
    val isSelected: Boolean
)
