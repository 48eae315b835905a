/*
 * Holds ssid, bssid and place category as nullable strings that default to empty rather than null.
 */
package com.samsung.android.companionapps.runestone.model.inference.item

data class WifiInfo(
    var ssid: String? = "",
    var bssid: String? = "",
    var place_category: String? = ""
)
