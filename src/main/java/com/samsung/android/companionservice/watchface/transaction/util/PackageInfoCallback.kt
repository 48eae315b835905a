/*
 * Wraps a no-argument callback that still runs as one through delegation, and records package
 * name, id and creation time for logging.
 */
package com.samsung.android.companionservice.watchface.transaction.util

import com.samsung.android.companionservice.settings.dataitemlogger.data.MillisTime

internal class PackageInfoCallback(
    val packageName: String,
    val id: Int,
    callback: () -> Unit
): () -> Unit by callback {
    private val millis = System.currentTimeMillis()

    override fun toString(): String {
        // Prints only the last dot segment of the package, e.g. com.example.face gives face.
        return "${MillisTime(millis)} : ${packageName.substringAfterLast(".")} : $id"
    }
}
