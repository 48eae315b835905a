/*
 * Exposes build identity, SDK level and two Samsung checks for device-dependent logic.
 */
package com.samsung.android.companionapps.weather.domain.entity.device

interface DeviceMonitor {
    val brandName: String
    val manufacturer: String
    val modelName: String
    val sdkInt: Int

    val isSamsung: Boolean
    val isSep: Boolean
}
