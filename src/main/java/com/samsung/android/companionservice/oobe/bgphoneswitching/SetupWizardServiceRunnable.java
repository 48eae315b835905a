/*
 * Runs one of two SetupWizardService callbacks on the stored service: code 0 calls
 * retryWaitCompanionLinker and every other code calls runUnpairRunnable, the reverse of how
 * SetupWizardActivityRunnable numbers its retry callback.
 */
package com.samsung.android.companionservice.oobe.bgphoneswitching;

public final class SetupWizardServiceRunnable implements Runnable {
    // Selects which callback runs
    public final int type;
    public final SetupWizardService service;

    public SetupWizardServiceRunnable(SetupWizardService setupWizardService, int i) {
        this.type = i;
        this.service = setupWizardService;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                SetupWizardService.retryWaitCompanionLinker(this.service);
                return;
            default:
                SetupWizardService.runUnpairRunnable(this.service);
                return;
        }
    }
}
