/*
 * Routes a dialog button click to one of two static handlers on StorageListFragment, passing the
 * fragment, the dialog and the button index.
 */
package com.samsung.android.waterplugin.watchstatus.fragments;

import android.content.DialogInterface;

public final class StorageListDialogClickListener implements DialogInterface.OnClickListener {
    // Selects which fragment handler the dialog click is dispatched to.
    public final int kind;
    public final StorageListFragment fragment;

    public StorageListDialogClickListener(StorageListFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Only 0 reaches the first handler; every other value reaches the second.
        switch (this.kind) {
            case 0:
                StorageListFragment.onFirstDialogButtonClick(this.fragment, dialogInterface, i);
                return;
            default:
                StorageListFragment.onSecondDialogButtonClick(this.fragment, dialogInterface, i);
                return;
        }
    }
}
