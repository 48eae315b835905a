package com.samsung.android.waterplugin.backuprestore.utils

/** Which request for deleting backups went unanswered in time. */
enum class DeleteBackupResponseTimeOutType {
    GET_STATE,
    GET_DEVICE_LIST
}
