package com.samsung.android.waterplugin.backuprestore.bnrdialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.samsung.android.waterplugin.backuprestore.utils.SSDeleteBackupDialogType;

/**
 * Kind 0 takes the keys of the cloud error dialog, any other kind those of the watch error dialog.
 * The returned boolean is the key-consumed flag.
 */
public final class SSDeleteBackupDialogKeyListener implements DialogInterface.OnKeyListener {
    public final int kind;
    public final SSDeleteBackupDialog dialog;
    public final SSDeleteBackupDialogType dialogType;

    public SSDeleteBackupDialogKeyListener(SSDeleteBackupDialog sSDeleteBackupDialog, SSDeleteBackupDialogType sSDeleteBackupDialogType, int i) {
        this.kind = i;
        this.dialog = sSDeleteBackupDialog;
        this.dialogType = sSDeleteBackupDialogType;
    }

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        switch (this.kind) {
            case 0:
                return SSDeleteBackupDialog.onCloudErrorBackKey(this.dialog, this.dialogType, dialog, keyCode, event);
            default:
                return SSDeleteBackupDialog.onWatchErrorBackKey(this.dialog, this.dialogType, dialog, keyCode, event);
        }
    }
}
