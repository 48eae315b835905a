/*
 * Decides whether a watch counts as an ultra model by checking whether its device name starts with
 * a fixed prefix, ignoring case.
 */
package com.samsung.android.waterplugin.settings.module.advanced.util

import com.samsung.android.waterplugin.CompanionServiceClient

private const val PREFIX_ULTRA = "projectx2"

fun isUltraModel(deviceId: String): Boolean {
    val device = CompanionServiceClient.getWatchDevice(deviceId)
    return device.startsWith(PREFIX_ULTRA, true)
}
