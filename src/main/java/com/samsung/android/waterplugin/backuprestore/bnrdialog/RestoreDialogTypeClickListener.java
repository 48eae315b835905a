/*
 * Routes a click on a common dialog button to one of seven static handlers on the owning restore
 * dialog, passing the captured common dialog and dialog type along with the clicked view. The two
 * constructors take the common dialog and the restore dialog in either order and build identical
 * listeners.
 */
package com.samsung.android.waterplugin.backuprestore.bnrdialog;

import android.view.View;

import com.samsung.android.waterplugin.backuprestore.utils.RestoreDialogType;
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog;

public final class RestoreDialogTypeClickListener implements View.OnClickListener {
    public final int kind;
    public final RestoreDialog dialog;
    public final CommonDialog commonDialog;
    public final RestoreDialogType dialogType;

    /**
     * The kind picks the handler: 0 positive, 1 negative, 2 neutral, 3 confirm, 4 cancel, 5 retry,
     * and any other value dismiss.
     */
    public RestoreDialogTypeClickListener(RestoreDialog restoreDialog, CommonDialog commonDialog, RestoreDialogType restoreDialogType, int i) {
        this.kind = i;
        this.dialog = restoreDialog;
        this.commonDialog = commonDialog;
        this.dialogType = restoreDialogType;
    }

    /**
     * Sets the same fields as the first constructor. Only the order of the first two parameters
     * differs, so either order gives the same behavior.
     */
    public RestoreDialogTypeClickListener(CommonDialog commonDialog, RestoreDialog restoreDialog, RestoreDialogType restoreDialogType, int i) {
        this.kind = i;
        this.commonDialog = commonDialog;
        this.dialog = restoreDialog;
        this.dialogType = restoreDialogType;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        CommonDialog commonDialog = this.commonDialog;
        RestoreDialogType restoreDialogType = this.dialogType;
        int i = this.kind;
        RestoreDialog restoreDialog = this.dialog;
        switch (i) {
            case 0:
                RestoreDialog.onCommonDialogPositiveClick(restoreDialog, commonDialog, restoreDialogType, v);
                return;
            case 1:
                // this.dialogType and the local restoreDialogType hold the same final value, so
                // the cases that read either one behave alike.
                RestoreDialog.onCommonDialogNegativeClick(restoreDialog, commonDialog, this.dialogType, v);
                return;
            case 2:
                RestoreDialog.onCommonDialogNeutralClick(restoreDialog, commonDialog, this.dialogType, v);
                return;
            case 3:
                RestoreDialog.onCommonDialogConfirmClick(restoreDialog, commonDialog, this.dialogType, v);
                return;
            case 4:
                RestoreDialog.onCommonDialogCancelClick(restoreDialog, commonDialog, this.dialogType, v);
                return;
            case 5:
                RestoreDialog.onCommonDialogRetryClick(restoreDialog, commonDialog, restoreDialogType, v);
                return;
            default:
                RestoreDialog.onCommonDialogDismissClick(restoreDialog, commonDialog, restoreDialogType, v);
                return;
        }
    }
}
