/*
 * Mutable record of a sign-in attempt; the login activity reads its state, codeVerifier and
 * currentRequest.
 */
package com.samsung.android.waterplugin.pm.webstore.samsungaccount

import android.os.Bundle

data class SaWebSdkData
    (
    var state: String? = null,
    var currentRequest: Int = 0,
    var authCode: String? = null,
    var accessToken: String? = null,
    var userId: String? = null,
    var resultBundle: Bundle? = null,
    var codeVerifier: String? = null
)
