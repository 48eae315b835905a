/*
 * Three device kinds. Device uses NONE when no type is given.
 */
package com.samsung.android.companionapps.musicsettings.data

enum class DeviceType {
    NONE,
    BLUETOOTH,
    CLOUD,
}
