/*
 * Holds the package name and fully qualified service class name that identify this watch face's
 * service component.
 */
package com.samsung.android.watchfaces.simpleclassic

object SimpleClassicWatchFaceUtil {

    const val SIMPLE_CLASSIC_PACKAGE_NAME: String = "com.samsung.android.watch.watchface.simpleclassic"

    const val SIMPLE_CLASSIC_CLASS_NAME: String = "com.samsung.android.watch.watchface.simpleclassic.SimpleClassicWatchFaceService"
}
