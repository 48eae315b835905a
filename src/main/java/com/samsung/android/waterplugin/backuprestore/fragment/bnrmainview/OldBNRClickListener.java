/*
 * Dispatches a click to one of five instance handlers on an OldBNRView. The selector fixed at
 * construction picks the handler, letting one listener class cover the auto-backup layout and
 * switch as well as the backup, restore and delete items.
 */
package com.samsung.android.waterplugin.backuprestore.fragment.bnrmainview;

import android.view.View;

public final class OldBNRClickListener implements View.OnClickListener {
    public final int selector;

    public final OldBNRView bnrView;

    public OldBNRClickListener(OldBNRView oldBNRView, int i) {
        this.selector = i;
        this.bnrView = oldBNRView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.selector;
        OldBNRView oldBNRView = this.bnrView;
        switch (i) {
            case 0:
                oldBNRView.onAutoBackupLayoutClick(view);
                break;
            case 1:
                oldBNRView.onAutoBackupSwitchClick(view);
                break;
            case 2:
                oldBNRView.onBackupItemClick(view);
                break;
            case 3:
                oldBNRView.onRestoreItemClick(view);
                break;
            // Selector 4 and every value outside 0 to 3, including negatives, land on the delete
            // handler.
            default:
                oldBNRView.onDeleteItemClick(view);
                break;
        }
    }
}
