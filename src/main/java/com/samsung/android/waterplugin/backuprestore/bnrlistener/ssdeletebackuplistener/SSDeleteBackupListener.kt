/*
 * Contract from SS backup deletion logic to its screen. It covers showing item lists, tip cards,
 * error dialogs and a loading bar, and refreshing the select-all state and the list after merging
 * or deleting.
 */
package com.samsung.android.waterplugin.backuprestore.bnrlistener.ssdeletebackuplistener

import com.samsung.android.companionservice.aidl.backuprestore.BnRConstants
import com.samsung.android.companionservice.aidl.backuprestore.SSBackupItem

interface SSDeleteBackupListener {
    fun requestedToShowAllBackupItemListView(
        ssBackupItemList: ArrayList<SSBackupItem>,
        isLongButtonPressed: Boolean,
        position: Int
    )
    fun requestedToShowCloudErrorDialog()
    fun requestedToHandleTipCardViewLayout(tipCardType: BnRConstants.SSBNRTipCardType)
    /**
     * Defaults to true, so callers that omit the flag are treated as having a connected watch.
     */
    fun requestedToShowDialogOnWatchError(isWatchConnected: Boolean = true)
    fun handleItemFetchingLoadingProgressBar(enable: Boolean)
    fun requestedToHideDeleteProcessingDialog()
    fun requestedToModifySelectAllStatus(selectAllStatus: Boolean)
    fun requestedToUpdateUIWithMergedBackupList()
    fun requestedToShowSSBackupList(ssBackupItemList: ArrayList<SSBackupItem>)
    fun requestedToUpdateUIAfterDeleteComplete()
}
