/*
 * Click listener that sends a click to the backup fragment's backup-button or cancel-button
 * handler. The handler is picked by the integer given at construction, and the clicked view is
 * passed through.
 */
package com.samsung.android.waterplugin.backuprestore.fragment;

import android.view.View;

public final class BackupClickListener implements View.OnClickListener {
    public final int classId;
    public final BackupFragment fragment;

    public BackupClickListener(BackupFragment backupFragment, int i) {
        this.classId = i;
        this.fragment = backupFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.classId;
        BackupFragment backupFragment = this.fragment;
        switch (i) {
            case 0:
                BackupFragment.onBackupButtonClick(backupFragment, view);
                break;
            // A classId of 1, or any other non-zero value, runs the cancel handler.
            default:
                BackupFragment.onCancelButtonClick(backupFragment, view);
                break;
        }
    }
}
