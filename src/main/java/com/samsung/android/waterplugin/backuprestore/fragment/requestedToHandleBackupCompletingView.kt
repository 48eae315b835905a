/*
 * Forwards the backup item list and reason code unchanged to the fragment's completing-view
 * handler.
 */
package com.samsung.android.waterplugin.backuprestore.fragment

import com.samsung.android.waterplugin.backuprestore.utils.BackupItem

/*
    Show backup complete view
 */
suspend fun BackupFragment.requestedToHandleBackupCompletingView(backupItemList: List<BackupItem>, reason: Int) {
    handleBackupCompletingView( backupItemList, reason )
}
