/*
 * Declares the callback fired when all items of one device have been checked, passing the per-app
 * results, possibly null, and an error flag.
 */
package com.samsung.android.companionservice.watchapps.watchappsstore.common.interfaces

import com.samsung.android.companionservice.watchapps.model.WatchAppsGalaxyStoreUpdateCheckAppInfoResult

interface WatchAppsItemUpdateCheckEventListener {
    fun onFinishAllItemUpdateCheck(
        deviceId: String,
        resultList: List<WatchAppsGalaxyStoreUpdateCheckAppInfoResult>?,
        isErrorOccurred: Boolean
    )
}
