package com.samsung.android.plugin.sharedlib.consant.notifications

/**
 * These values contain spaces, so compare them as whole strings.
 */
object ShowOnPhoneDataSource {

    // apps manage
    const val APPS_MANAGE = "apps manage"

    // help notification
    const val HELP_NOTIFICATION = "help notification"

    // watch settings
    const val WATCH_SETTINGS = "watch settings"
}
