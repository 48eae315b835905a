/*
 * Resolves one system-facing dependency of a WifiP2pFileManager per kind: the Wi-Fi P2P manager
 * for 0, the Wi-Fi manager for 1 and a device connection manager for every other kind, each
 * through a static method given the stored file manager.
 */
package com.samsung.android.companionapps.musictransfer.transfer;

import kotlin.jvm.functions.Function0;

// Runs the WifiP2pFileManager lambda body selected by kind.
public final class WifiP2pManagerSupplier implements Function0 {
    public final int kind;
    public final WifiP2pFileManager manager;

    public WifiP2pManagerSupplier(WifiP2pFileManager wifiP2pFileManager, int i) {
        this.kind = i;
        this.manager = wifiP2pFileManager;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return WifiP2pFileManager.resolveWifiP2pManager(this.manager);
            case 1:
                return WifiP2pFileManager.resolveWifiManager(this.manager);
            // Kinds other than 0 and 1 all resolve the device connection manager.
            default:
                return WifiP2pFileManager.resolveDeviceConnectionManager(this.manager);
        }
    }
}
