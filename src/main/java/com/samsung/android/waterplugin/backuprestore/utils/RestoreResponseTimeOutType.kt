package com.samsung.android.waterplugin.backuprestore.utils

/** Which restore request to the watch went unanswered in time. */
enum class RestoreResponseTimeOutType {
    GET_STATE,
    GET_DEVICE_LIST
}
