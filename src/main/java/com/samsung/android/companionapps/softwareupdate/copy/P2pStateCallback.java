/*
 * Adapter for WifiP2pManager.requestP2pState. When the platform delivers the state, it goes to
 * WiFiDirectBroadcastReceiver.dispatchP2pState, which logs it and starts peer discovery unless P2P
 * is disabled.
 */
package com.samsung.android.companionapps.softwareupdate.copy;

import android.net.wifi.p2p.WifiP2pManager;

public final class P2pStateCallback implements WifiP2pManager.P2pStateListener {
    public final WiFiDirectBroadcastReceiver receiver;

    public P2pStateCallback(WiFiDirectBroadcastReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void onP2pStateAvailable(int p2pState) {
        WiFiDirectBroadcastReceiver.dispatchP2pState(this.receiver, p2pState);
    }
}
