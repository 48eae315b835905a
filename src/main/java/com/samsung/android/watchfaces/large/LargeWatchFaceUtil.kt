/*
 * Builds constant strings from the large watch face's package name, service class name and their
 * slash-joined prefix path.
 */
package com.samsung.android.watchfaces.large

object LargeWatchFaceUtil {
    const val LARGE_WATCHFACE_PACKAGE_NAME: String = "com.samsung.android.watch.watchface.large"
    const val LARGE_WATCHFACE_CLASS_NAME: String = LARGE_WATCHFACE_PACKAGE_NAME + ".LargeWatchFaceService"
    const val prePath: String = LARGE_WATCHFACE_PACKAGE_NAME + "/" + LARGE_WATCHFACE_CLASS_NAME + "/"

}
