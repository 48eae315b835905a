/*
 * Click listener for the delete-backup screen. It sends the clicked view to the fragment's delete,
 * cancel or select-all handler, picked by the integer given at construction.
 */
package com.samsung.android.waterplugin.backuprestore.fragment;

import android.view.View;

public final class DeleteBackupClickListener implements View.OnClickListener {
    public final int classId;
    public final DeleteBackupFragment fragment;

    public DeleteBackupClickListener(DeleteBackupFragment deleteBackupFragment, int i) {
        this.classId = i;
        this.fragment = deleteBackupFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.classId;
        DeleteBackupFragment deleteBackupFragment = this.fragment;
        switch (i) {
            case 0:
                DeleteBackupFragment.onDeleteButtonClick(deleteBackupFragment, view);
                break;
            case 1:
                DeleteBackupFragment.onCancelButtonClick(deleteBackupFragment, view);
                break;
            // 2 and any value outside 0 and 1 run select-all, so a mistyped id gives no error and
            // simply runs that handler.
            default:
                DeleteBackupFragment.onSelectAllClick(deleteBackupFragment, view);
                break;
        }
    }
}
