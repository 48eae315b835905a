/*
 * Dispatches a view click to one of two static SyncedWatchListFragment handlers, chosen by a
 * selector fixed at construction.
 */
package com.samsung.android.waterplugin.numbersync.fragment;

import android.view.View;

public final class SyncedWatchListClickListener implements View.OnClickListener {

    public final SyncedWatchListFragment fragment;
    public final int type;

    public SyncedWatchListClickListener(SyncedWatchListFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Selector 0 goes to onFirstViewClicked. Every other value, negatives included, goes to
        // onSecondViewClicked.
        switch (type) {
            case 0: {
                SyncedWatchListFragment.onFirstViewClicked(fragment, view);
                break;
            }
            default: {
                SyncedWatchListFragment.onSecondViewClicked(fragment, view);
                break;
            }
        }
    }
}
