/*
 * Supplies a logger for its owner on demand: kind 0 asks DataLayerFileManager and every other kind
 * asks WifiP2pBroadcastReceiver, each given the owner cast to its class.
 */
package com.samsung.android.companionapps.musictransfer.transfer;

import kotlin.jvm.functions.Function0;

// Runs the logger lambda body of the owner selected by kind.
public final class FileManagerSupplier implements Function0 {
    public final int kind;
    /**
     * Its runtime class must match kind, since invoke casts it without a check.
     */
    public final Object owner;

    public FileManagerSupplier(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return DataLayerFileManager.createLogger((DataLayerFileManager) this.owner);
            default:
                return WifiP2pBroadcastReceiver.createLogger((WifiP2pBroadcastReceiver) this.owner);
        }
    }
}
