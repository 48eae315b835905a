/*
 * Pairs a node id with a MAC address, compared field by field as a data class.
 */
package com.samsung.android.companionservice.notifications.define.data

data class DeviceId(
    val nodeId: String,
    val macAddress: String,
)
