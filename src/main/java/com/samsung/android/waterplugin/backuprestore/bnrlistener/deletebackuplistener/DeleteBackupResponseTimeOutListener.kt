/*
 * Single callback reporting which delete-backup response timed out, by
 * DeleteBackupResponseTimeOutType.
 */
package com.samsung.android.waterplugin.backuprestore.bnrlistener.deletebackuplistener

import com.samsung.android.waterplugin.backuprestore.utils.DeleteBackupResponseTimeOutType

interface DeleteBackupResponseTimeOutListener {
    fun onResult(type: DeleteBackupResponseTimeOutType)
}
