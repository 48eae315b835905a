// Stand-in for the wear companion SDK (not served): how a paired watch is reached now.
package com.google.android.libraries.wear.companion.watch;

public enum ConnectionState {
    DISCONNECTED, BLUETOOTH, CLOUD;

    /** Reached over Bluetooth or the cloud. */
    public boolean isConnected() {
        return this != DISCONNECTED;
    }
}
