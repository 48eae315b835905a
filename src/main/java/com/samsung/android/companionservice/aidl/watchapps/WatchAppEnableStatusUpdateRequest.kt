package com.samsung.android.companionservice.aidl.watchapps

/** The "app_enable" request sent to the watch as JSON. */
class WatchAppEnableStatusUpdateRequest(
    val msgId: String,
    val msgType: Int,
    val data: WatchAppEnableStatusUpdateRequestData?
)
