/*
 * Forwards every Wi-Fi P2P group info callback unchanged to WifiDisplayCtrl.onGroupInfo.
 */
package com.samsung.android.companionapps.cameracontroller.connections.wifip2p;

import android.net.wifi.p2p.WifiP2pGroup;
import android.net.wifi.p2p.WifiP2pManager;

public final class WifiP2pGroupInfoListener implements WifiP2pManager.GroupInfoListener {

    @Override
    public final void onGroupInfoAvailable(WifiP2pGroup wifiP2pGroup) {
        WifiDisplayCtrl.onGroupInfo(wifiP2pGroup);
    }
}
