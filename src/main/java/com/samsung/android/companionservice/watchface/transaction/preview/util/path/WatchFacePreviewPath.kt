/*
 * Builds the preview image path: the class name plus .webp, inside the resource directory for that
 * package, class and optional favorite id.
 */
package com.samsung.android.companionservice.watchface.transaction.preview.util.path

import android.content.Context

internal fun watchFacePreviewPathFrom(context: Context, deviceId: String, packageName: String, className: String, fid: Int? = null): String {
    val watchFaceResourcePath = watchFaceResourcePathFrom(context, deviceId, packageName, className, fid)
    return "$watchFaceResourcePath$className.webp"
}
