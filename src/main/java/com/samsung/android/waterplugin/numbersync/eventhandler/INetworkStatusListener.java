package com.samsung.android.waterplugin.numbersync.eventhandler;

/**
 * A number sync screen that fetches its synced watches once the data connection allows it
 * (SyncedWatchListFragmentHelper.checkNetworkStatus).
 */
public interface INetworkStatusListener {
    void getSyncedWatchList();
}
