/*
 * Bundle argument keys that the watch app permission detail screen reads its inputs from.
 */
package com.samsung.android.companionservice.oobe.steps.watchapps

class WatchAppPermissionConst {
    companion object {
        const val BUNDLE_KEY_PACKAGE_NAME = "packageName"
        const val BUNDLE_KEY_APP_NAME = "appName"
        const val BUNDLE_KEY_IS_WATCHFACE = "isWatchface"
    }
}
