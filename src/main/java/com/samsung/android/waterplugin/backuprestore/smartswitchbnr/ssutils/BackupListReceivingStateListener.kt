/*
 * Callbacks a listener implements to follow the stages of receiving a backup list.
 */
package com.samsung.android.waterplugin.backuprestore.smartswitchbnr.ssutils

import com.samsung.android.waterplugin.backuprestore.utils.BackupListType

interface BackupListReceivingStateListener {
    fun onRequested()
    fun onProgressed(listType: BackupListType)
    fun onCompleted()
}
