/*
 * Dialog button contract for restore; every callback carries RestoreDialogType so one implementer
 * can serve several dialogs.
 */
package com.samsung.android.waterplugin.backuprestore.bnrlistener.restorelistener

import com.samsung.android.waterplugin.backuprestore.utils.RestoreDialogType

interface RestoreDialogClickListener {
    fun onClickedDialogLeftButton(dialogType: RestoreDialogType)
    fun onClickedDialogRightButton(dialogType: RestoreDialogType)
    fun onClickedDialogMidButton(dialogType: RestoreDialogType)
    fun onClickedBackKey(dialogType: RestoreDialogType)
}
