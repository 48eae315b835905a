/*
 * Forwards the backup item list to handleBackupInitialView unchanged.
 */
package com.samsung.android.waterplugin.backuprestore.fragment

import com.samsung.android.waterplugin.backuprestore.utils.BackupItem

/*
    Show the initial view
 */
suspend fun BackupFragment.requestedToHandleBackupInitialView(backupItemList: List<BackupItem>) {
    // The trailing comma is valid Kotlin; only one argument is passed.
    handleBackupInitialView(backupItemList, )
}
