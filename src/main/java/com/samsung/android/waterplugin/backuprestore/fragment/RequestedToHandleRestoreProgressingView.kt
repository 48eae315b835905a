/*
 * Passes the backup item list unchanged to the fragment's progressing restore view handler.
 */
package com.samsung.android.waterplugin.backuprestore.fragment

import com.samsung.android.waterplugin.backuprestore.utils.BackupItem

fun RestoreFragment.requestedToHandleRestoreProgressingView(
    backupItemList: List<BackupItem>,
) {
    handleRestoreProgressingView(backupItemList)
}
