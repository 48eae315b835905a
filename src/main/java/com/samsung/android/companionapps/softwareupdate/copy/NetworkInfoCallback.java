/*
 * Adapter that receives the asynchronous NetworkInfo result of a Wi-Fi P2P request and forwards
 * it, together with the stored WIFIDirectManager, to the static
 * WIFIDirectManager.handleNetworkInfo.
 */
package com.samsung.android.companionapps.softwareupdate.copy;

import android.net.NetworkInfo;
import android.net.wifi.p2p.WifiP2pManager;

public final class NetworkInfoCallback implements WifiP2pManager.NetworkInfoListener {
    public final WIFIDirectManager manager;

    public NetworkInfoCallback(WIFIDirectManager manager) {
        this.manager = manager;
    }

    public final void onNetworkInfoAvailable(NetworkInfo netInfo) {
        WIFIDirectManager.handleNetworkInfo(manager, netInfo);
    }
}
