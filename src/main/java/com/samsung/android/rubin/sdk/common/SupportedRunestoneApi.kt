package com.samsung.android.rubin.sdk.common

/** An API that serves its calls through the module that fits the installed Runestone. */
interface SupportedRunestoneApi {
    val modules: List<Any?>
}
