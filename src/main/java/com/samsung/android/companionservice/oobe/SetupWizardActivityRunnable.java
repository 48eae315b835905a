/*
 * Runs one of two SetupWizardActivity callbacks on the stored activity: code 0 calls
 * onUnpairTimeout, and every other code calls retryWaitCompanionLinker, so an unexpected code
 * still retries the linker wait.
 */
package com.samsung.android.companionservice.oobe;

public final class SetupWizardActivityRunnable implements Runnable {
    // Selects which callback runs
    public final int type;
    public final SetupWizardActivity activity;

    public SetupWizardActivityRunnable(SetupWizardActivity setupWizardActivity, int i) {
        this.type = i;
        this.activity = setupWizardActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                SetupWizardActivity.onUnpairTimeout(this.activity);
                return;
            default:
                SetupWizardActivity.retryWaitCompanionLinker(this.activity);
                return;
        }
    }
}
