/*
 * Routes clicks to one of two static handlers on a FamilyWatchBNRView, chosen by the selector
 * given at construction, so one listener class serves both the backup and restore actions.
 */
package com.samsung.android.waterplugin.backuprestore.fragment.bnrmainview;

import android.view.View;

public final class FamilyWatchClickListener implements View.OnClickListener {
    public final int selector;

    public final FamilyWatchBNRView bnrView;

    public FamilyWatchClickListener(FamilyWatchBNRView familyWatchBNRView, int i) {
        this.selector = i;
        this.bnrView = familyWatchBNRView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.selector) {
            case 0:
                FamilyWatchBNRView.onBackupClick(this.bnrView, view);
                return;
            // Any selector other than 0 reaches the restore handler, not only 1.
            default:
                FamilyWatchBNRView.onRestoreClick(this.bnrView, view);
                return;
        }
    }
}
