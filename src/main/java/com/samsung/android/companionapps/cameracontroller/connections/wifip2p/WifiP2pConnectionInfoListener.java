/*
 * Passes Wi-Fi P2P connection info to WifiDisplayCtrl when kind is 0, and to the WifiDirectManager
 * singleton for any other kind.
 */
package com.samsung.android.companionapps.cameracontroller.connections.wifip2p;

import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;

import com.samsung.android.companionapps.messagebnr.communication.WifiDirectManager;

public final class WifiP2pConnectionInfoListener implements WifiP2pManager.ConnectionInfoListener {
    public final int kind;

    public WifiP2pConnectionInfoListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onConnectionInfoAvailable(WifiP2pInfo wifiP2pInfo) {
        switch (this.kind) {
            case 0:
                WifiDisplayCtrl.onConnectionInfo(wifiP2pInfo);
                return;
            default:
                // Looks up the singleton on each callback instead of keeping a reference to it.
                WifiDirectManager.getInstance().receiveConnectionInfoAvailable(wifiP2pInfo);
                return;
        }
    }
}
