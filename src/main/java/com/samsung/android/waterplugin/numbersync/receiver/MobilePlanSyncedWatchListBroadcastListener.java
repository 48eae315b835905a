/*
 * Adds Bluetooth connection state reports to the synced watch callback.
 */
package com.samsung.android.waterplugin.numbersync.receiver;

public interface MobilePlanSyncedWatchListBroadcastListener extends SyncedWatchListBroadcastListener{
    void onConnectionState(boolean isConnected);
}
