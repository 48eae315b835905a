/*
 * Sends the Wi-Fi P2P peer list to WifiDisplayCtrl when kind is 0, and to the WifiDirectManager
 * singleton for any other kind.
 */
package com.samsung.android.companionapps.cameracontroller.connections.wifip2p;

import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pManager;

import com.samsung.android.companionapps.messagebnr.communication.WifiDirectManager;

public final class WifiP2pPeerListListener implements WifiP2pManager.PeerListListener {
    public final int kind;

    public WifiP2pPeerListListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onPeersAvailable(WifiP2pDeviceList peers) {
        switch (this.kind) {
            case 0:
                WifiDisplayCtrl.onPeerList(peers);
                return;
            default:
                // Any kind other than 0 falls through to here.
                WifiDirectManager.getInstance().receivePeerAvailable(peers);
                return;
        }
    }
}
