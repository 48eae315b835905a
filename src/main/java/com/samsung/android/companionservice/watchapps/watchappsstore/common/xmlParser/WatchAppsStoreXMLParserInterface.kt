/*
 * Contract for turning an update-check response string into a WatchAppsStoreUpdateCheckResult, or
 * null.
 */
package com.samsung.android.companionservice.watchapps.watchappsstore.common.xmlParser

import com.samsung.android.companionservice.watchapps.watchappsstore.common.data.WatchAppsStoreUpdateCheckResult

interface WatchAppsStoreXMLParserInterface {
    fun getParserResult(sourceXMLString: String): WatchAppsStoreUpdateCheckResult?
}
