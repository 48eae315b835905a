/*
 * Sends a click to the backup or restore static handler on an OldSSBNRView, chosen once by the
 * selector passed to the constructor.
 */
package com.samsung.android.waterplugin.backuprestore.fragment.bnrmainview;

import android.view.View;

public final class OldSSBNRClickListener implements View.OnClickListener {
    public final int selector;

    public final OldSSBNRView bnrView;

    public OldSSBNRClickListener(OldSSBNRView oldSSBNRView, int i) {
        this.selector = i;
        this.bnrView = oldSSBNRView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.selector) {
            case 0:
                OldSSBNRView.onBackupClick(this.bnrView, view);
                break;
            // Every selector other than 0, including negatives, goes to restore.
            default:
                OldSSBNRView.onRestoreClick(this.bnrView, view);
                break;
        }
    }
}
