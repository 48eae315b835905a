/*
 * Lists seven backup and restore dialog kinds, the type passed to BNRDialogButtonClickListener
 * callbacks.
 */
package com.samsung.android.waterplugin.backuprestore.utils

enum class BNRDialogType {
    NETWORK_CONNECTION_DIALOG, GDPR_ERROR_DIALOG, DATA_ACCESS_DIALOG, DATA_TRANSFER_DIALOG,
    UNABLE_BACKUP_DIALOG, BACKUP_RECOMMENDATION_DIALOG, RESET_RECOMMENDATION_DIALOG
}
