/*
 * Maps clicks to one of seven static handlers on an SSDeleteBackupFragment, covering select-all,
 * delete, cancel, the watch, phone and cloud backup choices, and done. The selector given at
 * construction fixes the handler, so each button needs its own instance with its own selector.
 */
package com.samsung.android.waterplugin.backuprestore.smartswitchbnr.fragment;

import android.view.View;

public final class SSDeleteBackupClickListener implements View.OnClickListener {
    public final int selector;

    public final SSDeleteBackupFragment fragment;

    public SSDeleteBackupClickListener(SSDeleteBackupFragment sSDeleteBackupFragment, int i) {
        this.selector = i;
        this.fragment = sSDeleteBackupFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The clicked view is passed unchanged to whichever handler is chosen.
        switch (this.selector) {
            case 0:
                SSDeleteBackupFragment.onSelectAllClick(this.fragment, view);
                break;
            case 1:
                SSDeleteBackupFragment.onDeleteClick(this.fragment, view);
                break;
            case 2:
                SSDeleteBackupFragment.onCancelClick(this.fragment, view);
                break;
            case 3:
                SSDeleteBackupFragment.onWatchBackupClick(this.fragment, view);
                break;
            case 4:
                SSDeleteBackupFragment.onPhoneBackupClick(this.fragment, view);
                break;
            case 5:
                SSDeleteBackupFragment.onCloudBackupClick(this.fragment, view);
                break;
            // Selector 6 and every value outside 0 to 5 reach the done handler.
            default:
                SSDeleteBackupFragment.onDoneClick(this.fragment, view);
                break;
        }
    }
}
