package com.samsung.android.companionservice.aidl.watchapps

/** The watch's answer to "app_enable": the app (by class name) and whether it is now enabled. */
class WatchAppEnableStatusUpdateResponse(
    val msgId: String,
    val msgType: Int,
    val result: Int,
    val data: Data?
) {
    class Data(
        val packageName: String?,
        val className: String?,
        val isEnabled: Boolean
    )
}
