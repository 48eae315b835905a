/*
 * Click listener for a delete confirmation inside the backup details screen. It holds both the
 * details fragment and the dialog that owns the button, and passes both along with the view to the
 * fragment's confirm or cancel handler. The handler is picked by the integer given at
 * construction.
 */
package com.samsung.android.waterplugin.backuprestore.fragment;

import android.view.View;

import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog;

public final class BackupDetailsClickListener implements View.OnClickListener {
    /**
     * The same dialog reaches both handlers, so each branch can act on the dialog that was
     * clicked.
     */
    public final CommonDialog dialog;
    public final BackupDetailsInfoFragment fragment;
    public final int classId;

    public BackupDetailsClickListener(BackupDetailsInfoFragment backupDetailsInfoFragment, CommonDialog commonDialog, int i) {
        this.classId = i;
        this.fragment = backupDetailsInfoFragment;
        this.dialog = commonDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.classId;
        CommonDialog commonDialog = this.dialog;
        BackupDetailsInfoFragment backupDetailsInfoFragment = this.fragment;
        switch (i) {
            case 0:
                BackupDetailsInfoFragment.onDeleteConfirmClick(backupDetailsInfoFragment, commonDialog, view);
                break;
            // Any classId other than 0 is handled as the cancel button.
            default:
                BackupDetailsInfoFragment.onDeleteCancelClick(backupDetailsInfoFragment, commonDialog, view);
                break;
        }
    }
}
