package com.samsung.android.companionapps.bixby.data.debug

import kotlinx.serialization.Serializable

/**
 * One request as the watch's assistant logged it, for the debug summary screen.
 */
@Serializable
data class BixbySummary(
    val bixbyVersion: String = "",
    val bixbyWakeupVersion: String = "",
    val cesHostName: String = "",
    val canTypeId: String = "",
    val revision: String = "",
    val conversationId: String = "",
    val requestId: String = "",
    val userId: String = "",
    val serviceId: String = "",
    val viewPortId: String = "",
    val storeCountry: String = "",
    val timeZone: String = "",
    val deviceModel: String = "",
    val mdwDeviceList: String = "",
    val utterance: String = "",
    val timeStamp: String = "",
)
