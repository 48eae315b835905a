/*
 * Routes a click on a common dialog button to one of five static handlers on the owning backup
 * dialog. It passes along the common dialog and dialog type captured at construction, together
 * with the clicked view. The kind picks the handler: 0 positive, 1 negative, 2 neutral, 3 confirm,
 * and any other value dismiss.
 */
package com.samsung.android.waterplugin.backuprestore.bnrdialog;

import android.view.View;

import com.samsung.android.waterplugin.backuprestore.utils.BackupDialogType;
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog;

public final class BackupDialogTypeClickListener implements View.OnClickListener {
    public final int kind;
    public final BackupDialog dialog;
    public final CommonDialog commonDialog;
    public final BackupDialogType dialogType;

    /**
     * Stores each argument as given. All fields are final, so one instance always targets the same
     * handler with the same dialogs.
     */
    public BackupDialogTypeClickListener(BackupDialog backupDialog, CommonDialog commonDialog, BackupDialogType backupDialogType, int i) {
        this.kind = i;
        this.dialog = backupDialog;
        this.commonDialog = commonDialog;
        this.dialogType = backupDialogType;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        CommonDialog commonDialog = this.commonDialog;
        BackupDialogType backupDialogType = this.dialogType;
        switch (this.kind) {
            case 0:
                BackupDialog.onCommonDialogPositiveClick(this.dialog, commonDialog, backupDialogType, v);
                return;
            case 1:
                BackupDialog.onCommonDialogNegativeClick(this.dialog, commonDialog, backupDialogType, v);
                return;
            case 2:
                BackupDialog.onCommonDialogNeutralClick(this.dialog, commonDialog, backupDialogType, v);
                return;
            case 3:
                BackupDialog.onCommonDialogConfirmClick(this.dialog, commonDialog, backupDialogType, v);
                return;
            default:
                BackupDialog.onCommonDialogDismissClick(this.dialog, commonDialog, backupDialogType, v);
                return;
        }
    }
}
