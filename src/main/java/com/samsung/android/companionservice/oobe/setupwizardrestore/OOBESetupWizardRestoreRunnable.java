/*
 * Runs one of two OOBESetupWizardRestoreFragment callbacks on the stored fragment when executed:
 * code 0 calls runNoNetWorkStateCallback, and any other code calls runDelayedTask.
 */
package com.samsung.android.companionservice.oobe.setupwizardrestore;

public final class OOBESetupWizardRestoreRunnable implements Runnable {
    // Selects which callback runs
    public final int type;
    public final OOBESetupWizardRestoreFragment fragment;

    public OOBESetupWizardRestoreRunnable(OOBESetupWizardRestoreFragment oOBESetupWizardRestoreFragment, int i) {
        this.type = i;
        this.fragment = oOBESetupWizardRestoreFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                OOBESetupWizardRestoreFragment.runNoNetWorkStateCallback(this.fragment);
                return;
            default:
                OOBESetupWizardRestoreFragment.runDelayedTask(this.fragment);
                return;
        }
    }
}
