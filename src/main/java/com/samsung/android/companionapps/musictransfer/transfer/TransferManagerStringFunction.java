/*
 * Turns a node id string into a call on the stored TransferManager: kind 0 reports the node as
 * connected and every other kind reports it as disconnected.
 */
package com.samsung.android.companionapps.musictransfer.transfer;

import kotlin.jvm.functions.Function1;

// Runs the TransferManager string callback selected by kind.
public final class TransferManagerStringFunction implements Function1 {
    public final int kind;
    public final TransferManager manager;

    public TransferManagerStringFunction(TransferManager transferManager, int kind) {
        this.kind = kind;
        this.manager = transferManager;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast runs before the switch, so a non-String argument fails for every kind.
        String nodeId = (String) obj;
        switch (this.kind) {
            case 0:
                return TransferManager.onNodeConnected(this.manager, nodeId);
            default:
                return TransferManager.onNodeDisconnected(this.manager, nodeId);
        }
    }
}
