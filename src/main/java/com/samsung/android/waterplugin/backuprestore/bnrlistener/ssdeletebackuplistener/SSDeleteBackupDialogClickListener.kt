/*
 * Dialog button contract for the SS delete-backup screen; each of the four callbacks passes
 * SSDeleteBackupDialogType to identify the dialog.
 */
package com.samsung.android.waterplugin.backuprestore.bnrlistener.ssdeletebackuplistener

import com.samsung.android.waterplugin.backuprestore.utils.SSDeleteBackupDialogType

interface SSDeleteBackupDialogClickListener {
    fun onClickedDialogLeftButton(dialogType: SSDeleteBackupDialogType)
    fun onClickedDialogRightButton(dialogType: SSDeleteBackupDialogType)
    fun onClickedDialogMidButton(dialogType: SSDeleteBackupDialogType)
    fun onClickedBackKey(dialogType: SSDeleteBackupDialogType)
}
