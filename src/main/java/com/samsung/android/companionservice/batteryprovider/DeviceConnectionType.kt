/*
 * Gives the connection status fixed integer codes: 0 is disconnected, 1 is connected.
 */
package com.samsung.android.companionservice.batteryprovider

enum class DeviceConnectionType(val value: Int) {
    DISCONNECTED(0),
    CONNECTED(1)
}
