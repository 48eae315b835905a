/*
 * Shares one mutable SaWebSdkData; isValidState requires exact equality with its stored state.
 */
package com.samsung.android.companionapps.samsungaccount.view.webview

object MetaDataManager {
    val metadata = SaWebSdkData("", 0, "", "", "", null)

    fun isValidState(value: String): Boolean {
        return metadata.state == value
    }
}
