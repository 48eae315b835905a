/*
 * Routes clicks on the China secondary function screen to one of four static fragment handlers:
 * agree, skip, SOS agree-to-all, or agree-to-all. Each handler gets the stored fragment and the
 * clicked view.
 */
package com.samsung.android.companionservice.oobe.steps.tnc.chinadelta;

public final class ChinaSecondaryFunctionClickListener implements android.view.View.OnClickListener {
    // Selects which fragment handler this shared listener calls.
    public final int mode;
    public final SetupWizardChinaSecondaryFunctionFragment fragment;

    public ChinaSecondaryFunctionClickListener(SetupWizardChinaSecondaryFunctionFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(android.view.View view) {
        // Modes 0 to 2 are explicit, and mode 3 or any value outside 0 to 2 runs the general
        // agree-to-all handler rather than the SOS one.
        switch (this.mode) {
            case 0:
                SetupWizardChinaSecondaryFunctionFragment.onAgreeButtonClicked(this.fragment, view);
                return;
            case 1:
                SetupWizardChinaSecondaryFunctionFragment.onSkipButtonClicked(this.fragment, view);
                return;
            case 2:
                SetupWizardChinaSecondaryFunctionFragment.onSosAgreeToAllClicked(this.fragment, view);
                return;
            default:
                SetupWizardChinaSecondaryFunctionFragment.onAgreeToAllClicked(this.fragment, view);
                return;
        }
    }
}
