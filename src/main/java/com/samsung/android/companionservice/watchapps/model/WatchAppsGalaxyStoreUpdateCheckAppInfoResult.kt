/*
 * Mutable holder for one app's update-check result, with every field kept as a string that starts
 * out empty.
 */
package com.samsung.android.companionservice.watchapps.model

class WatchAppsGalaxyStoreUpdateCheckAppInfoResult {
    var appId = ""
    var resultCode = ""
    var resultMsg = ""
    var versionCode = ""
    var versionName = ""
    var contentSize = ""
    var productId = ""
    var productName = ""
    var timeInfo = ""
    var cacheInfo = ""
    var serverType = ""
}
