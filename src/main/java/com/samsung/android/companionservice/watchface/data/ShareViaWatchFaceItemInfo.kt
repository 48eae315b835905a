package com.samsung.android.companionservice.watchface.data

/**
 * ShareViaWatchFaceItemInfo data class for storing the information of Share via WatchFace Item
 */
data class ShareViaWatchFaceItemInfo(
    val watchFacePackageName: String,
    val watchFaceClassName: String,
    val activityClassName: String
)
