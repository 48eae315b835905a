/*
 * Routes a click on a common dialog button to one of four static handlers on the owning
 * delete-backup dialog. It passes the common dialog and dialog type captured at construction,
 * along with the clicked view.
 */
package com.samsung.android.waterplugin.backuprestore.bnrdialog;

import android.view.View;

import com.samsung.android.waterplugin.backuprestore.utils.DeleteBackupDialogType;
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog;

public final class DeleteBackupDialogTypeClickListener implements View.OnClickListener {
    public final int kind;
    public final DeleteBackupDialog dialog;
    public final CommonDialog commonDialog;
    public final DeleteBackupDialogType dialogType;

    /**
     * Stores all four arguments in final fields, so each instance always routes to the same
     * handler with the same dialogs.
     */
    public DeleteBackupDialogTypeClickListener(DeleteBackupDialog deleteBackupDialog, CommonDialog commonDialog, DeleteBackupDialogType deleteBackupDialogType, int i) {
        this.kind = i;
        this.dialog = deleteBackupDialog;
        this.commonDialog = commonDialog;
        this.dialogType = deleteBackupDialogType;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        CommonDialog commonDialog = this.commonDialog;
        DeleteBackupDialogType deleteBackupDialogType = this.dialogType;
        int i = this.kind;
        DeleteBackupDialog deleteBackupDialog = this.dialog;
        // 0 runs the positive handler, 1 the negative handler, 2 the neutral handler, and any
        // other value the dismiss handler. Unlike the backup variant there is no confirm kind, so
        // kind 3 also runs dismiss.
        switch (i) {
            case 0:
                DeleteBackupDialog.onCommonDialogPositiveClick(deleteBackupDialog, commonDialog, deleteBackupDialogType, v);
                return;
            case 1:
                DeleteBackupDialog.onCommonDialogNegativeClick(deleteBackupDialog, commonDialog, deleteBackupDialogType, v);
                return;
            case 2:
                DeleteBackupDialog.onCommonDialogNeutralClick(deleteBackupDialog, commonDialog, deleteBackupDialogType, v);
                return;
            default:
                DeleteBackupDialog.onCommonDialogDismissClick(deleteBackupDialog, commonDialog, deleteBackupDialogType, v);
                return;
        }
    }
}
