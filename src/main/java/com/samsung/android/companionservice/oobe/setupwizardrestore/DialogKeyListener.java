/*
 * Forwards key events from a dialog to one of two static handlers. Their extra arguments are held
 * as untyped objects, and what each object means depends on the code. Each handler's boolean
 * result is returned unchanged; under the OnKeyListener contract, true marks the key as consumed.
 */
package com.samsung.android.companionservice.oobe.setupwizardrestore;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog;
import com.samsung.android.waterplugin.backuprestore.bnrdialog.DeleteBackupDialog;
import com.samsung.android.waterplugin.backuprestore.utils.DeleteBackupDialogType;

public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    // Selects which callback runs and how the arguments are read
    public final int type;
    public final Object arg1;
    public final Object arg2;
    public final Object owner;

    /**
     * Nothing is checked here, so if the code and the passed objects don't match, the mismatch
     * only shows up as a ClassCastException when a key arrives.
     */
    public DialogKeyListener(Object owner, int type, Object arg1, Object arg2) {
        this.type = type;
        this.owner = owner;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        switch (this.type) {
            case 0:
                // For code 0, owner is the CommonDialog, arg1 is the restore fragment and arg2 is
                // a String.
                return OOBESetupWizardRestoreFragment.handleRestorationStoppedDialogKey((CommonDialog) this.owner, (OOBESetupWizardRestoreFragment) this.arg1, (String) this.arg2, dialogInterface, keyCode, keyEvent);
            default:
                // For any other value, owner is a DeleteBackupDialog and arg1 is its CommonDialog.
                // arg2 is the dialog type.
                CommonDialog commonDialog = (CommonDialog) this.arg1;
                DeleteBackupDialogType dialogType = (DeleteBackupDialogType) this.arg2;
                return DeleteBackupDialog.handleKey((DeleteBackupDialog) this.owner, commonDialog, dialogType, dialogInterface, keyCode, keyEvent);
        }
    }
}
