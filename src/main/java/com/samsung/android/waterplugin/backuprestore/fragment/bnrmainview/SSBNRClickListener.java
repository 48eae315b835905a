/*
 * Turns clicks on an SSBNRView into calls to its backup, restore or delete static handler, with
 * the selector set at construction choosing among the three.
 */
package com.samsung.android.waterplugin.backuprestore.fragment.bnrmainview;

import android.view.View;

public final class SSBNRClickListener implements View.OnClickListener {
    public final int selector;

    public final SSBNRView bnrView;

    public SSBNRClickListener(SSBNRView sSBNRView, int i) {
        this.selector = i;
        this.bnrView = sSBNRView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.selector) {
            case 0:
                SSBNRView.onBackupClick(this.bnrView, view);
                break;
            case 1:
                SSBNRView.onRestoreClick(this.bnrView, view);
                break;
            // Selector 2 and any value outside 0 and 1 reach the delete handler.
            default:
                SSBNRView.onDeleteClick(this.bnrView, view);
                break;
        }
    }
}
