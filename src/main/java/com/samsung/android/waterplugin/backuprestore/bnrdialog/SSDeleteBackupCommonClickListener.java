/*
 * Turns a click on the delete-backup confirm dialog into a call to a static handler on its owning
 * dialog. The call passes the common dialog, the owning dialog, the dialog type and the clicked
 * view.
 */
package com.samsung.android.waterplugin.backuprestore.bnrdialog;

import android.view.View;

import com.samsung.android.waterplugin.backuprestore.utils.SSDeleteBackupDialogType;
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog;

/**
 * Kind 0 is the confirm dialog's cancel button and any other value its delete button. Both handlers
 * take the common dialog first, matching this constructor's argument order.
 */
public final class SSDeleteBackupCommonClickListener implements View.OnClickListener {
    public final int kind;
    public final SSDeleteBackupDialog dialog;
    public final CommonDialog commonDialog;
    public final SSDeleteBackupDialogType dialogType;

    /**
     * All four fields are final and set only here, so an instance keeps routing to the same
     * handler with the same dialogs for its whole life.
     */
    public SSDeleteBackupCommonClickListener(CommonDialog commonDialog, SSDeleteBackupDialog sSDeleteBackupDialog, SSDeleteBackupDialogType sSDeleteBackupDialogType, int i) {
        this.kind = i;
        this.commonDialog = commonDialog;
        this.dialog = sSDeleteBackupDialog;
        this.dialogType = sSDeleteBackupDialogType;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        int i = this.kind;
        SSDeleteBackupDialog sSDeleteBackupDialog = this.dialog;
        CommonDialog commonDialog = this.commonDialog;
        SSDeleteBackupDialogType sSDeleteBackupDialogType = this.dialogType;
        // Each branch returns right after its handler, so exactly one handler runs per click.
        switch (i) {
            case 0:
                SSDeleteBackupDialog.onCancelButtonClick(commonDialog, sSDeleteBackupDialog, sSDeleteBackupDialogType, v);
                return;
            default:
                SSDeleteBackupDialog.onConfirmButtonClick(commonDialog, sSDeleteBackupDialog, sSDeleteBackupDialogType, v);
                return;
        }
    }
}
