package com.samsung.android.waterplugin.notifications.data

/**
 * This class has the block / allow status of an app(package)
 */
data class AppBlockStatusInfo(
    var packageName: String,
    var switchStatus: Boolean,
    var userId: Int,
    var packageType: String,
    var index: Int = -1
)
