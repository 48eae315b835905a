package com.samsung.android.waterplugin.backuprestore.utils

/**
 * Which restore dialog a button or key came from: the error after restore completes, or the error
 * when the watch could not list its backups.
 */
enum class RestoreDialogType {
    RESTORE_COMPLETE_ERROR,
    GET_ITEMS_ERROR
}
