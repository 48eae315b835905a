package com.samsung.android.companionservice.selfdiagnostics.utils

/**
 * Kinds of response: software version, app update check and notification creation.
 */
enum class ResponseType {
    LATEST_SOFTWARE, SD_APP_UPDATE_CHECK, SD_CREATE_NOTIFICATION
}
