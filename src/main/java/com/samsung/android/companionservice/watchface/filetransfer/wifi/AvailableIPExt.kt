/*
 * Treats a string as a usable IP only when it is non-empty and not listed in
 * WatchFaceConstant.INVALID_IP.
 */
package com.samsung.android.companionservice.watchface.filetransfer.wifi

import com.samsung.android.companionservice.constant.WatchFaceConstant

fun String.isAvailableIp(): Boolean =
    isNotEmpty() && !WatchFaceConstant.INVALID_IP.contains(this)
