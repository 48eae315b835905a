/*
 * Dialog button contract for delete-backup; each callback passes a DeleteBackupDialogType so the
 * implementer can tell dialogs apart.
 */
package com.samsung.android.waterplugin.backuprestore.bnrlistener.deletebackuplistener

import com.samsung.android.waterplugin.backuprestore.utils.DeleteBackupDialogType

interface DeleteBackupDialogClickListener {
    fun onClickedDialogLeftButton(dialogType: DeleteBackupDialogType)
    fun onClickedDialogRightButton(dialogType: DeleteBackupDialogType)
    fun onClickedDialogMidButton(dialogType: DeleteBackupDialogType)
    fun onClickedBackKey(dialogType: DeleteBackupDialogType)
}
