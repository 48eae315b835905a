/*
 * Routes a button click to one of three static handlers on the owning backup dialog, chosen by a
 * kind fixed at construction: 0 runs the backup button handler, 1 the cancel handler, and any
 * other value the close handler.
 */
package com.samsung.android.waterplugin.backuprestore.bnrdialog;

import android.view.View;

public final class BackupDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final BackupDialog dialog;

    public BackupDialogClickListener(BackupDialog backupDialog, int i) {
        this.kind = i;
        this.dialog = backupDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                BackupDialog.onBackupButtonClick(this.dialog, v);
                return;
            case 1:
                BackupDialog.onCancelButtonClick(this.dialog, v);
                return;
            default:
                BackupDialog.onCloseButtonClick(this.dialog, v);
                return;
        }
    }
}
