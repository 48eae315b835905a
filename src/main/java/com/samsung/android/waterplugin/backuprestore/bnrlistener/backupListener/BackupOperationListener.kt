package com.samsung.android.waterplugin.backuprestore.bnrlistener.backupListener

import com.samsung.android.waterplugin.backuprestore.utils.BackupItem

/**
 * Contract from backup logic to its screen. The logic calls back to start the process, fetch items
 * and check the network, and to switch the view among loading, empty, initial, progressing and
 * completing states or show error dialogs.
 */
interface BackupOperationListener {
    fun onReceivedStartBackupProcess(isWatchSaSyncCompleted: Boolean)
    fun onReceivedSendMessageToGetBackupItems()
    fun onReceivedCheckNetworkStatusBeforeOpeningPage()
    fun requestedToHandleBackupInitialView(backupItemList: List<BackupItem>)
    fun requestedToHandleBackupProgressingView(backupItemList: List<BackupItem>)
    fun requestedToHandleBackupCompletingView(backupItemList: List<BackupItem>, reason: Int)
    fun onReceivedShowDialogBasedOnBackupCompleteError(reason: Int)
    fun onReceivedShowErrorDialogOnGetItemsRequest(reason: Int)
    fun onReceivedBackToPreviousFragment()
    fun requestedToHandleBackupEmptyListView()
    fun onReceivedHandleBackupEmptyListView()
    fun requestedToHandleBackupLoadingView()
}
