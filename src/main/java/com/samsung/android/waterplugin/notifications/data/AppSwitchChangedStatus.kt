/*
 * Records a package name and whether its switch changed, defaulting to empty and false.
 */
package com.samsung.android.waterplugin.notifications.data

data class AppSwitchChangedStatus(
    var appPackageName: String = "",
    var isChanged: Boolean = false
)
