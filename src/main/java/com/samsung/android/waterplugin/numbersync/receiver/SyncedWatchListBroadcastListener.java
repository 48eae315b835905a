/*
 * Callback that receives the wearable device number from broadcast messages.
 */
package com.samsung.android.waterplugin.numbersync.receiver;

public interface SyncedWatchListBroadcastListener {
    public void onWearableDeviceNumber(String clpMoz04WearableDeviceNumber);
}
