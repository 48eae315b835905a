package com.samsung.android.waterplugin.backuprestore.fragment

/*
    Show error dialog for the given backup complete error reason
 */
suspend fun BackupFragment.onReceivedShowDialogBasedOnBackupCompleteError(reason: Int) {
    // true selects backup-complete errors; the get-items handler passes false to the same dialog.
    showErrorDialog(true, reason)
}
