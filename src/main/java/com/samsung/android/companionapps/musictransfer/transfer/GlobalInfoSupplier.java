/*
 * Holds no owner, so each kind calls a static factory with no arguments and returns what it
 * builds, such as the connection type flow for kind 0 or the transfer state flow for kind 1.
 */
package com.samsung.android.companionapps.musictransfer.transfer;

import kotlin.jvm.functions.Function0;

// Runs the no-argument lambda body selected by kind.
public final class GlobalInfoSupplier implements Function0 {
    public final int kind;

    public GlobalInfoSupplier(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ConnectionInfo.createConnectionTypeFlow();
            case 1:
                return TransferInfo.createStateFlow();
            case 2:
                return WifiP2pBroadcastReceiver.createListenerMap();
            case 3:
                return WifiP2pFileManager.createWifiP2pReceiver();
            // Kinds 4 and above, and negative kinds, all land here and get the WifiP2pFileManager
            // logger.
            default:
                return WifiP2pFileManager.createLogger();
        }
    }
}
