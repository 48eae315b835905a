/*
 * Supplies the collaborators of a TransferManager on demand, one per kind: the logger, message
 * manager, data layer and Wi-Fi P2P file managers, notify manager, connection info, preference
 * repository and data manager. Each kind calls a static TransferManager factory that receives the
 * stored manager, and returns its result unchanged.
 */
package com.samsung.android.companionapps.musictransfer.transfer;

import kotlin.jvm.functions.Function0;

// Runs the TransferManager lambda body selected by kind.
public final class TransferManagerSupplier implements Function0 {
    public final int kind;
    public final TransferManager manager;

    public TransferManagerSupplier(TransferManager transferManager, int i) {
        this.kind = i;
        this.manager = transferManager;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return TransferManager.createLogger(this.manager);
            case 1:
                return TransferManager.createMessageManager(this.manager);
            case 2:
                return TransferManager.createDataLayerFileManager(this.manager);
            case 3:
                return TransferManager.createWifiP2pFileManager(this.manager);
            case 4:
                return TransferManager.createNotifyManager(this.manager);
            case 5:
                return TransferManager.createConnectionInfo(this.manager);
            case 6:
                return TransferManager.createPreferenceRepository(this.manager);
            // Kind 7 and any value outside 0 to 6 get the data manager.
            default:
                return TransferManager.createDataManager(this.manager);
        }
    }
}
