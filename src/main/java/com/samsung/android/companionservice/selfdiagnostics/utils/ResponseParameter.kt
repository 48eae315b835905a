package com.samsung.android.companionservice.selfdiagnostics.utils

/**
 * Constant keys for update-availability and notification-status response fields.
 */
enum class ResponseParameter {
    WEARABLE_UPDATE_AVAILABLE, DEVICE_UPDATE_AVAILABLE, SD_APP_UPDATE_AVAILABLE,
    SD_CREATE_NOTIFICATION_STATUS,
}
