/*
 * Routes a key event on a common dialog to one of two static handlers on the owning backup dialog,
 * together with the captured common dialog and dialog type. Kind 0 reaches the general key
 * handler, and any other value reaches the back key handler.
 */
package com.samsung.android.waterplugin.backuprestore.bnrdialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.samsung.android.waterplugin.backuprestore.utils.BackupDialogType;
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog;

public final class BackupDialogTypeKeyListener implements DialogInterface.OnKeyListener {
    public final int kind;
    public final BackupDialog dialog;
    public final CommonDialog commonDialog;
    public final BackupDialogType dialogType;

    public BackupDialogTypeKeyListener(BackupDialog backupDialog, CommonDialog commonDialog, BackupDialogType backupDialogType, int i) {
        this.kind = i;
        this.dialog = backupDialog;
        this.commonDialog = commonDialog;
        this.dialogType = backupDialogType;
    }

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        CommonDialog commonDialog = this.commonDialog;
        BackupDialogType backupDialogType = this.dialogType;
        switch (this.kind) {
            case 0:
                return BackupDialog.onCommonDialogKey(this.dialog, commonDialog, backupDialogType, dialog, keyCode, event);
            default:
                return BackupDialog.onCommonDialogBackKey(this.dialog, commonDialog, backupDialogType, dialog, keyCode, event);
        }
    }
}
