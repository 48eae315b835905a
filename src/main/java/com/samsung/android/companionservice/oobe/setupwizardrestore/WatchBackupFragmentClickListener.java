/*
 * Routes a click to one of two static handlers on the watch-backup fragment, chosen by the
 * selector fixed at construction, and passes the fragment and index through unchanged so one class
 * serves both buttons.
 */
package com.samsung.android.companionservice.oobe.setupwizardrestore;

import android.view.View;

public final class WatchBackupFragmentClickListener implements View.OnClickListener {
    public final int selector;
    public final OOBEWatchBackupWithSSFragment fragment;
    public final int index;

    public WatchBackupFragmentClickListener(OOBEWatchBackupWithSSFragment fragment, int index, int selector) {
        this.selector = selector;
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final void onClick(android.view.View v) {
        // Only 0 picks the cancel handler; every other selector value, not just 1, reaches the OK
        // handler.
        switch (selector) {
            case 0:
                OOBEWatchBackupWithSSFragment.onNetworkCheckCancelClicked(fragment, index, v);
                break;
            default:
                OOBEWatchBackupWithSSFragment.onNetworkCheckOkClicked(fragment, index, v);
        }
    }
}
