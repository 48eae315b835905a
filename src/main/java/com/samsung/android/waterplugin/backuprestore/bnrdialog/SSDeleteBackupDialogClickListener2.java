package com.samsung.android.waterplugin.backuprestore.bnrdialog;

import android.view.View;

import com.samsung.android.waterplugin.backuprestore.utils.SSDeleteBackupDialogType;

/**
 * Kind 0 is the OK of the cloud error dialog, any other kind the OK of the watch error dialog. Each
 * handler receives the dialog type captured at construction.
 */
public final class SSDeleteBackupDialogClickListener2 implements View.OnClickListener {
    public final int kind;
    public final SSDeleteBackupDialog dialog;
    public final SSDeleteBackupDialogType dialogType;

    public SSDeleteBackupDialogClickListener2(SSDeleteBackupDialog sSDeleteBackupDialog, SSDeleteBackupDialogType sSDeleteBackupDialogType, int i) {
        this.kind = i;
        this.dialog = sSDeleteBackupDialog;
        this.dialogType = sSDeleteBackupDialogType;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                SSDeleteBackupDialog.onCloudErrorOkClick(this.dialog, this.dialogType, v);
                return;
            default:
                SSDeleteBackupDialog.onWatchErrorOkClick(this.dialog, this.dialogType, v);
                return;
        }
    }
}
