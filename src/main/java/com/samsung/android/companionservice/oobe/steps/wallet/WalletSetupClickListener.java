/*
 * Routes clicks on wallet setup screens to static handlers, picking the handler by a selector
 * fixed at construction and casting the held fragment to the class that owns it.
 */
package com.samsung.android.companionservice.oobe.steps.wallet;

import android.view.View;

import com.samsung.android.companionservice.oobe.SetupWizardBasicFragment;

public final class WalletSetupClickListener implements View.OnClickListener {
    /**
     * Typed as the base fragment because the target is a WalletSetupFragment for selectors 0 and 1
     * and a WalletLockscreenSetupFragment for any other value. A mismatched pair fails the cast
     * with ClassCastException at click time.
     */
    public final SetupWizardBasicFragment fragment;
    public final int selector;

    public WalletSetupClickListener(SetupWizardBasicFragment setupWizardBasicFragment, int selector) {
        this.selector = selector;
        this.fragment = setupWizardBasicFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.selector) {
            case 0:
                WalletSetupFragment.onSkipButtonClick((WalletSetupFragment) this.fragment, view);
                return;
            case 1:
                WalletSetupFragment.onNextButtonClick((WalletSetupFragment) this.fragment, view);
                return;
            default:
                WalletLockscreenSetupFragment.onCancelClicked((WalletLockscreenSetupFragment) this.fragment, view);
                return;
        }
    }
}
