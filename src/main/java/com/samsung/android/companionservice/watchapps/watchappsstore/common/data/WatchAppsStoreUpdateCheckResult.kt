/*
 * Carries an update check's result code, message and per-app results; all fields are mutable and
 * default to empty strings or null.
 */
package com.samsung.android.companionservice.watchapps.watchappsstore.common.data

import com.samsung.android.companionservice.watchapps.model.WatchAppsGalaxyStoreUpdateCheckAppInfoResult

data class WatchAppsStoreUpdateCheckResult(
    var resultCode: String = "",
    var resultMsg: String = "",
    var appInfoList: List<WatchAppsGalaxyStoreUpdateCheckAppInfoResult>? = null
)
