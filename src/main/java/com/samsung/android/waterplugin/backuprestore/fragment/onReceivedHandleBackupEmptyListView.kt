package com.samsung.android.waterplugin.backuprestore.fragment

/*
    There are no items to back up
 */
suspend fun BackupFragment.onReceivedHandleBackupEmptyListView() {
    // Same call as requestedToHandleBackupEmptyListView, so both routes reach one empty view.
    handleBackupEmptyListView()
}
