package com.samsung.android.waterplugin.backuprestore.fragment

/*
    There are no items to back up
 */
suspend fun BackupFragment.requestedToHandleBackupEmptyListView() {
    // Same call as onReceivedHandleBackupEmptyListView; both routes end in one empty view.
    handleBackupEmptyListView()
}
