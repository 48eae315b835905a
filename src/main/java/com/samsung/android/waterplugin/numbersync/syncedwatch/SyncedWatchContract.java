/*
 * Callbacks a synced-watch row fires on toggle or removal, each given the row position and that
 * row's loading overlay.
 */
package com.samsung.android.waterplugin.numbersync.syncedwatch;

import android.widget.LinearLayout;

public interface SyncedWatchContract {
    void updateStatus(int position, Boolean enabled, LinearLayout loadingLayout);

    void removeFromSyncedWatchList(int position, LinearLayout loadingLayout);
}
