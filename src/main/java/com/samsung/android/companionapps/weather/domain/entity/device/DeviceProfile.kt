/*
 * Extends device monitoring with a device type and mode flags; every flag defaults to false unless
 * an implementer overrides it.
 */
package com.samsung.android.companionapps.weather.domain.entity.device

interface DeviceProfile : DeviceMonitor {
    val deviceType: DeviceType

    val isDetachMode: Boolean
        get() = false
    val isStandAlone: Boolean
        get() = false
    val isCurrentOnly: Boolean
        get() = false
    val isRemote: Boolean
        get() = false
    val isLegacyDevice: Boolean
        get() = false
    val isRetailMode: Boolean
        get() = false
}
