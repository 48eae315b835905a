/*
 * Routes clicks to the restore, cancel or backup-item static handler on an SSRestoreFragment, with
 * the constructor's selector choosing one.
 */
package com.samsung.android.waterplugin.backuprestore.smartswitchbnr.fragment;

import android.view.View;

public final class SSRestoreClickListener implements View.OnClickListener {
    public final int selector;

    public final SSRestoreFragment fragment;

    public SSRestoreClickListener(SSRestoreFragment sSRestoreFragment, int i) {
        this.selector = i;
        this.fragment = sSRestoreFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.selector) {
            case 0:
                SSRestoreFragment.onRestoreClick(this.fragment, view);
                break;
            case 1:
                SSRestoreFragment.onCancelClick(this.fragment, view);
                break;
            // Selector 2 and any other unmatched value reach the backup item handler, with the
            // clicked view passed on.
            default:
                SSRestoreFragment.onBackupItemClick(this.fragment, view);
                break;
        }
    }
}
