/*
 * Click listener for the backup-and-restore main screen. It sends the clicked view to the main
 * fragment's backup, restore or delete-backup handler, picked by the integer given at
 * construction.
 */
package com.samsung.android.waterplugin.backuprestore.fragment;

import android.view.View;

public final class BackupRestoreMainClickListener implements View.OnClickListener {
    public final int classId;
    public final BackupRestoreMainFragment fragment;

    public BackupRestoreMainClickListener(BackupRestoreMainFragment backupRestoreMainFragment, int i) {
        this.classId = i;
        this.fragment = backupRestoreMainFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.classId;
        BackupRestoreMainFragment backupRestoreMainFragment = this.fragment;
        switch (i) {
            case 0:
                BackupRestoreMainFragment.onBackupClick(backupRestoreMainFragment, view);
                break;
            // Only 0 and 1 have their own branches; 2 and every other value, including negatives,
            // run the delete-backup handler.
            case 1:
                BackupRestoreMainFragment.onRestoreClick(backupRestoreMainFragment, view);
                break;
            default:
                BackupRestoreMainFragment.onDeleteBackupClick(backupRestoreMainFragment, view);
                break;
        }
    }
}
