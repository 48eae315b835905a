package com.samsung.android.waterplugin.backuprestore.utils

/**
 * Where the backups to delete are kept: on the phone, in the cloud, or both.
 */
enum class DeleteBackupType {
    PHONE,
    CLOUD,
    PHONE_AND_CLOUD
}
