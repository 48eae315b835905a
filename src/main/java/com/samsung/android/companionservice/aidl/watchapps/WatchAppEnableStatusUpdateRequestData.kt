package com.samsung.android.companionservice.aidl.watchapps

/** The state an app is asked to take on the watch: changeTo true enables it, false disables it. */
class WatchAppEnableStatusUpdateRequestData(
    val changeTo: Boolean,
    val packageName: String,
    val className: String
)
