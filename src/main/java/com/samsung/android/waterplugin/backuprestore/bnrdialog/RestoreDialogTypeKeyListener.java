/*
 * Routes a key event on a common dialog to one of four static handlers on the owning restore
 * dialog, together with the captured common dialog and dialog type. The two constructors accept
 * the common dialog and the restore dialog in either order and set the same fields.
 */
package com.samsung.android.waterplugin.backuprestore.bnrdialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.samsung.android.waterplugin.backuprestore.utils.RestoreDialogType;
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog;

public final class RestoreDialogTypeKeyListener implements DialogInterface.OnKeyListener {
    public final int kind;
    public final RestoreDialog dialog;
    public final CommonDialog commonDialog;
    public final RestoreDialogType dialogType;

    public RestoreDialogTypeKeyListener(RestoreDialog restoreDialog, CommonDialog commonDialog, RestoreDialogType restoreDialogType, int i) {
        this.kind = i;
        this.dialog = restoreDialog;
        this.commonDialog = commonDialog;
        this.dialogType = restoreDialogType;
    }

    public RestoreDialogTypeKeyListener(CommonDialog commonDialog, RestoreDialog restoreDialog, RestoreDialogType restoreDialogType, int i) {
        this.kind = i;
        this.commonDialog = commonDialog;
        this.dialog = restoreDialog;
        this.dialogType = restoreDialogType;
    }

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        CommonDialog commonDialog = this.commonDialog;
        RestoreDialogType restoreDialogType = this.dialogType;
        int i = this.kind;
        RestoreDialog restoreDialog = this.dialog;
        switch (i) {
            case 0:
                return RestoreDialog.onCommonDialogKey(restoreDialog, commonDialog, restoreDialogType, dialog, keyCode, event);
            case 1:
                return RestoreDialog.onCommonDialogBackKey(restoreDialog, commonDialog, restoreDialogType, dialog, keyCode, event);
            case 2:
                return RestoreDialog.onConfirmDialogKey(restoreDialog, commonDialog, this.dialogType, dialog, keyCode, event);
            default:
                return RestoreDialog.onDismissDialogKey(restoreDialog, commonDialog, this.dialogType, dialog, keyCode, event);
        }
    }
}
