/*
 * Dispatches a click on the account setup screen to the fragment's static skip or create-account
 * handler, giving it the fragment held since construction and the view that was tapped.
 */
package com.samsung.android.companionservice.oobe.steps.samsungaccount;

public final class SamsungAccountClickListener implements android.view.View.OnClickListener {
    // Selects which fragment handler this shared listener calls.
    public final int mode;
    public final SamsungAccountSetupFragment fragment;

    public SamsungAccountClickListener(SamsungAccountSetupFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(android.view.View view) {
        // Only mode 0 skips, and every other value starts the create-account handler.
        switch (this.mode) {
            case 0:
                SamsungAccountSetupFragment.onSkipButtonClickStatic(this.fragment, view);
                return;
            default:
                SamsungAccountSetupFragment.onCreateAccountButtonClickStatic(this.fragment, view);
                return;
        }
    }
}
