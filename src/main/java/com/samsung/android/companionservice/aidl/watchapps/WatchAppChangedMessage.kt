package com.samsung.android.companionservice.aidl.watchapps

/**
 * The watch's message that an installed app changed (enabled, disabled or updated in place). It
 * carries the app and its icons in the same form as an install response.
 */
class WatchAppChangedMessage(
    val msgId: String,
    val msgType: Int,
    val result: Int,
    val reason: Int,
    val data: WatchAppInstallResponseData?
)
