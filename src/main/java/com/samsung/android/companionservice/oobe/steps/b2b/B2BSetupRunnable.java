/*
 * Runnable that, when run, either shows the B2B setup progress UI for kind 0 or runs the
 * fragment's delayed setup step processing for any other kind.
 */
package com.samsung.android.companionservice.oobe.steps.b2b;

public final class B2BSetupRunnable implements Runnable {
    public final int kind;
    public final B2BSetupFragment fragment;

    public B2BSetupRunnable(B2BSetupFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }


    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                B2BSetupFragment.showProgressUi(this.fragment);
                return;
            default:
                B2BSetupFragment.processSetupStepDelayed(this.fragment);
        }
    }

}
