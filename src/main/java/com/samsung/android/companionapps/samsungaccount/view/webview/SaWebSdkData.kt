/*
 * Mutable holder whose properties are all vars, so equals and hashCode reflect current values.
 */
package com.samsung.android.companionapps.samsungaccount.view.webview

import android.os.Bundle

data class SaWebSdkData(
    var state: String?,
    var currentRequest: Int,
    var authCode: String?,
    var accessToken: String?,
    var userId: String?,
    var resultBundle: Bundle?
)
