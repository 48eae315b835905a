/*
 * Gives the path of the file default.webp directly inside the per-device watch face directory from
 * watchFacePathFrom.
 */
package com.samsung.android.companionservice.watchface.transaction.preview.util.path

import android.content.Context

internal fun activeWatchFacePreviewPathFrom(context: Context, deviceId: String): String {
    val watchFacePreviewPath = watchFacePathFrom(context, deviceId)
    return "${watchFacePreviewPath}default.webp"
}
