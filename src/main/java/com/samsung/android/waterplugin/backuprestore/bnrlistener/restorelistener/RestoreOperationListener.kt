package com.samsung.android.waterplugin.backuprestore.bnrlistener.restorelistener

import com.samsung.android.waterplugin.backuprestore.utils.BackupItem
import com.samsung.android.waterplugin.backuprestore.utils.DeviceItem

/**
 * Contract from restore logic to its screen. It asks for the restore item list to be fetched, then
 * for loading, empty, initial, progressing or completing views and error dialogs. The initial view
 * takes device items, while the progressing and completing views take backup items.
 */
interface RestoreOperationListener {
    fun requestedToSendMessageToGetRestoreItemList()
    fun requestedToHandleRestoreInitialView(deviceItemsList: List<DeviceItem>)
    fun requestedToHandleRestoreProgressingView(backupItemList: List<BackupItem>)
    fun requestedToHandleRestoreCompletingView(backupItemList: List<BackupItem>, reason: Int)
    fun onReceivedShowDialogBasedOnRestoreCompleteError(reason: Int)
    fun onReceivedShowErrorDialogOnGetItemsRequest(reason: Int)
    fun onReceivedBackToPreviousFragment()
    fun requestedToHandleRestoreEmptyListView()
    fun handleRestoreLoadingView()

}
