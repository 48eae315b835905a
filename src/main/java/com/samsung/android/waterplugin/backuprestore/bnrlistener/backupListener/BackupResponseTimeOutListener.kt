/*
 * Single callback reporting which backup response timed out, by BackupResponseTimeOutType.
 */
package com.samsung.android.waterplugin.backuprestore.bnrlistener.backupListener

import com.samsung.android.waterplugin.backuprestore.utils.BackupResponseTimeOutType

interface BackupResponseTimeOutListener {
    fun onResult(type: BackupResponseTimeOutType)
}
