package com.samsung.android.companionapps.bixby.data

import androidx.room.Entity
import kotlinx.serialization.Serializable

/**
 * What the watch's assistant client reports about itself (device, account, servers, region), cached per watch address.
 */
@Serializable
@Entity(primaryKeys = ["deviceAddress"], tableName = "WearBixbyClientInfo")
data class WearBixbyClientInfo(
    val deviceAddress: String = "",
    val cc: String = "",
    val mcc: String = "",
    val simMcc: String? = null,
    val networkMcc: String? = null,
    val fallbackMcc: String? = null,
    val ccFromMcc: String = "",
    val mnc: String = "",
    val deviceId: String = "",
    val deviceModelName: String = "",
    val deviceOsType: String = "",
    val deviceOsVersion: String = "",
    val deviceOsApiLevel: String? = null,
    val deviceLanguageCode: String = "",
    val bixbyVersion: String = "",
    val bixbyLanguageCode: String = "",
    val userId: String = "",
    val accessToken: String = "",
    val apiServerUrl: String = "",
    val authServerUrl: String = "",
    val clientId: String = "",
    val canTypeId: String = "",
    val csc: String = "",
    val userType: String = "",
    val deviceType: String = "",
    val deviceSubType: String? = null,
    val serviceId: String = "",
    val cscIso: String = ""
)
