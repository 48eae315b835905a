package com.samsung.android.companionservice.service.settings.devicemanager.data

/**
 * 디바이스 정보
 */
data class DeviceIdentifier(
    /** 디바이스 Id */
    val deviceId: String,

    /** 디바이스 노드 Id */
    val nodeId: String
)
