/*
 * Lists the device kinds a DeviceProfile reports as its deviceType.
 */
package com.samsung.android.companionapps.weather.domain.entity.device

enum class DeviceType {
    UNKNOWN, HAND_HELD, PLUG_IN, WEAR
}
