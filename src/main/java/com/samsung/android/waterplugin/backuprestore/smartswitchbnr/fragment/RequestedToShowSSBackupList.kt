/*
 * Holds a fragment and an SSBackupItem list until the suspending run, called from a coroutine,
 * passes that same list to showSSBackupList.
 */
package com.samsung.android.waterplugin.backuprestore.smartswitchbnr.fragment

import com.samsung.android.companionservice.aidl.backuprestore.SSBackupItem

class RequestedToShowSSBackupList(
    private val fragment: SSDeleteBackupHelperFragment,
    private val ssBackupItemList: ArrayList<SSBackupItem>
) {
    suspend fun run() {
         fragment.showSSBackupList(ssBackupItemList)

    }

}
