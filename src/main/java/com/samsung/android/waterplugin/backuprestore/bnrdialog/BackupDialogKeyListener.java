/*
 * Routes a key event to one of three static handlers on the owning backup dialog, chosen by a kind
 * fixed at construction: 0 runs the backup handler, 1 the cancel handler, and any other value the
 * close handler.
 */
package com.samsung.android.waterplugin.backuprestore.bnrdialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackupDialogKeyListener implements DialogInterface.OnKeyListener {
    public final int kind;
    public final BackupDialog dialog;

    public BackupDialogKeyListener(BackupDialog backupDialog, int i) {
        this.kind = i;
        this.dialog = backupDialog;
    }

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        switch (this.kind) {
            case 0:
                return BackupDialog.onBackupDialogKey(this.dialog, dialog, keyCode, event);
            case 1:
                return BackupDialog.onCancelDialogKey(this.dialog, dialog, keyCode, event);
            default:
                return BackupDialog.onCloseDialogKey(this.dialog, dialog, keyCode, event);
        }
    }
}
