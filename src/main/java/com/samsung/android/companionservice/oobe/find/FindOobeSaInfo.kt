/*
 * Immutable set of six account strings, built by FindOobeService.requestSaInfo from a callback
 * bundle.
 */
package com.samsung.android.companionservice.oobe.find

data class FindOobeSaInfo(
    val accessToken: String,
    val userId: String,
    val mcc: String,
    val authServerUrl: String,
    val cc: String,
    val regionMcc: String
)
