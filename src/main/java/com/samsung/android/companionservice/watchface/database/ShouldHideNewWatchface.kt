/*
 * Decides whether a watch face package is hidden: only on one of four detected watch models, and
 * then only for a package in the fixed list while the watch OS version is below 6.0.
 */
package com.samsung.android.companionservice.watchface.database

import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils

/*
 * Watch face packages that are hidden on the listed watches below watch OS 6.0
 */
private val supportMap = mapOf(
    "com.samsung.android.watch.watchface.sportyclassic" to "com.samsung.android.watch.watchface.sportyclassic",
    "com.samsung.android.watch.watchface.heritageclassic" to "com.samsung.android.watch.watchface.heritageclassic"
    ,"com.samsung.android.watch.watchface.circleinfoboard" to "com.samsung.android.watch.watchface.circleinfoboard"
    ,"com.samsung.android.watch.watchface.gradientinfoboard" to "com.samsung.android.watch.watchface.gradientinfoboard"
    ,"com.samsung.android.watch.watchface.minimalanalog" to "com.samsung.android.watch.watchface.minimalanalog"
    ,"com.samsung.android.watch.watchface.minimaldigital" to "com.samsung.android.watch.watchface.minimaldigital"
    ,"com.samsung.android.watch.watchface.InteractiveNumber" to "com.samsung.android.watch.watchface.InteractiveNumber"
    ,"com.samsung.android.watch.watchface.portrait" to "com.samsung.android.watch.watchface.portrait"
)

fun shouldHideNewWatchface(packageName: String, watch_os_version: Float): Boolean {
    return if (SharedCommonUtils.isWatch4()
        || SharedCommonUtils.isWatch5()
        || SharedCommonUtils.isWatch6()
        || SharedCommonUtils.isWatch7()
    ) {
        // Values equal their keys, so this holds only for listed packages, since an unlisted name
        // gets null. A listed package hides at version 5.5 but not at 6.0.
        supportMap[packageName] == packageName && watch_os_version < 6.0f
    } else {
        // Other devices never hide a package.
        false
    }
}
