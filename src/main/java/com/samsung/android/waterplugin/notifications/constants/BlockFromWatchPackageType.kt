/*
 * Fixed string values for a package type: mobile, watch or companion.
 */
package com.samsung.android.waterplugin.notifications.constants

object BlockFromWatchPackageType {

    const val MOBILE = "mobile"

    const val WATCH = "watch"

    const val COMPANION = "companion"
}
