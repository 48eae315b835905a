/*
 * Forwards the backup item list and reason unchanged to the fragment's completing-view handler.
 */
package com.samsung.android.waterplugin.backuprestore.fragment

import com.samsung.android.waterplugin.backuprestore.utils.BackupItem

fun RestoreFragment.requestedToHandleRestoreCompletingView(
    backupItemList: List<BackupItem>,
    reason: Int,
) {
    handleRestoreCompletingView(backupItemList, reason)
}
