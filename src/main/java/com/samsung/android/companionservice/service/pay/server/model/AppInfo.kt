/*
 * Plain holder for device types and a support code, defaulting empty.
 */
package com.samsung.android.companionservice.service.pay.server.model

data class AppInfo(
    val walletDeviceType : String = "",
    val deviceType       : String = "",
    val supportCode      : String = ""
)
