/*
 * Decides from the package prefix, image clipper support and watch model whether a portrait watch
 * face can be offered.
 */
package com.samsung.android.companionservice.watchface.database

import com.samsung.android.plugin.sharedlib.watchface.WatchFaceClipImageUtil
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil

fun String.isNotAvailableIfPortrait(isDownloaded: Boolean): Boolean {
    if (!WatchFaceClipImageUtil.isImageClipperSupported()) {
        return true
    }
    // On models other than Watch4 to Watch7, a face is unavailable unless it was downloaded; for
    // example, isDownloaded false gives true.
    if (!WatchFaceSharedUtil.isWatch4() && !WatchFaceSharedUtil.isWatch5() &&
        !WatchFaceSharedUtil.isWatch6() && !WatchFaceSharedUtil.isWatch7()) {
        return !isDownloaded
    }
    return false
}

fun String.isNotAvailableIfPortraitImageClipper(): Boolean {
    return startsWith("com.samsung.android.watch.watchface.portrait") &&
        !WatchFaceClipImageUtil.isImageClipperSupported()
}

fun String.isPortraitWatchFace(): Boolean {
    return startsWith("com.samsung.android.watch.watchface.portrait")
}
