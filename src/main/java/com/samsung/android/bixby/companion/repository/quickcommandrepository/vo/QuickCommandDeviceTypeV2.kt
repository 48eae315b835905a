package com.samsung.android.bixby.companion.repository.quickcommandrepository.vo

import kotlinx.serialization.Serializable

/**
 * A container to hold Quick Command device types.
 */
@Serializable
data class QuickCommandDeviceTypeV2(
    val deviceType: String,
    val deviceTypeName: String,
    val deviceIcon: String,
    val deviceIconV2: String,
    val deviceDarkIcon: String,
    val deviceLightIcon: String
)
