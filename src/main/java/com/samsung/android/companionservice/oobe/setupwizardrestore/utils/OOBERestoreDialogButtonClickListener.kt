/*
 * Receives clicks on a dialog's left, middle and right buttons, each with the type of dialog
 * shown.
 */
package com.samsung.android.companionservice.oobe.setupwizardrestore.utils

interface OOBERestoreDialogButtonClickListener {
    fun onClickedDialogLeftButton(dialogType: BNRDialogType)

    fun onClickedDialogMidButton(dialogType: BNRDialogType)

    fun onClickedDialogRightButton(dialogType: BNRDialogType)
}
