/*
 * Dialog button contract for backup: all four callbacks pass the BackupDialogType, so one
 * implementer can tell which dialog was pressed.
 */
package com.samsung.android.waterplugin.backuprestore.bnrlistener.backupListener

import com.samsung.android.waterplugin.backuprestore.utils.BackupDialogType

interface BackupDialogClickListener {
    fun onClickedDialogLeftButton(dialogType: BackupDialogType)
    fun onClickedDialogRightButton(dialogType: BackupDialogType)
    fun onClickedDialogMidButton(dialogType: BackupDialogType)
    fun onClickedBackKey(dialogType: BackupDialogType)
}
