/*
 * Callbacks for a dialog's right, middle and left buttons, each given the BNRDialogType that was
 * clicked.
 */
package com.samsung.android.waterplugin.backuprestore.utils

interface BNRDialogButtonClickListener {
    fun onClickedDialogRightButton(dialogType: BNRDialogType)
    fun onClickedDialogMidButton(dialogType: BNRDialogType)
    fun onClickedDialogLeftButton(dialogType: BNRDialogType)
}
