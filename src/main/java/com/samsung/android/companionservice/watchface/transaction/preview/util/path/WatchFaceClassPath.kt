/*
 * Builds a per-class directory path, package name and then class name, under the device's watch
 * face directory, ending in a slash.
 */
package com.samsung.android.companionservice.watchface.transaction.preview.util.path

import android.content.Context

internal fun watchFaceClassPathFrom(context: Context, deviceId: String, packageName: String, className: String): String {
    val watchFacePath = watchFacePathFrom(context, deviceId)
    return "$watchFacePath$packageName/$className/"
}
