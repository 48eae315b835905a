/*
 * Runs one of two CdmManager callbacks on the stored manager: code 0 calls onAssociationTimeout,
 * and any other code, not only 1, calls recheckCompanionDevice.
 */
package com.samsung.android.companionservice.oobe;

public final class CdmManagerRunnable implements Runnable {
    // Selects which callback runs
    public final int type;
    public final CdmManager manager;

    public CdmManagerRunnable(CdmManager cdmManager, int i) {
        this.type = i;
        this.manager = cdmManager;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                CdmManager.onAssociationTimeout(this.manager);
                return;
            default:
                CdmManager.recheckCompanionDevice(this.manager);
                return;
        }
    }
}
