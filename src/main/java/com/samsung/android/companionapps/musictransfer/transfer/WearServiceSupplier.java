/*
 * Builds one dependency of a WearTransferListenerService per kind: a logger for 0, a transfer
 * manager for 1, a power saving receiver for 2 and a data manager for anything else, each through
 * a static method given the stored service.
 */
package com.samsung.android.companionapps.musictransfer.transfer;

import kotlin.jvm.functions.Function0;

// Runs the WearTransferListenerService lambda body selected by kind.
public final class WearServiceSupplier implements Function0 {
    public final int kind;
    /**
     * Passed unchanged to whichever factory kind selects, so every supplied object comes from this
     * one service.
     */
    public final WearTransferListenerService service;

    public WearServiceSupplier(WearTransferListenerService wearTransferListenerService, int i) {
        this.kind = i;
        this.service = wearTransferListenerService;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return WearTransferListenerService.createLogger(this.service);
            case 1:
                return WearTransferListenerService.createTransferManager(this.service);
            case 2:
                return WearTransferListenerService.createPowerSavingReceiver(this.service);
            default:
                return WearTransferListenerService.createDataManager(this.service);
        }
    }
}
