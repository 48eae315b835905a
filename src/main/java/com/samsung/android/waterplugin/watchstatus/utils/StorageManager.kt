package com.samsung.android.waterplugin.watchstatus.utils

import android.content.Context
import com.samsung.android.waterplugin.CompanionServiceClient

/**
 * What the watch's storage report holds. Watches from One UI 5 on report their watch faces apart
 * from the apps, so the storage page shows them as a row of their own.
 */
object StorageManager {
    private const val SEPARATE_WATCH_FACE_ONE_UI_MAJOR = 5

    fun isSupportSeparateWatchFace(context: Context): Boolean {
        val deviceId = AboutWatchUtilities.getCurrentDeviceId(context)
        val version = CompanionServiceClient.instance.getWatchOneUiVersion(deviceId)
        val major = version.trim().substringBefore('.').toIntOrNull() ?: return false
        return major >= SEPARATE_WATCH_FACE_ONE_UI_MAJOR
    }
}
