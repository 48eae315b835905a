/*
 * Forwards a button click and its view to the stored OOBEFamilyWatchBNRSetupFragment. Code 0 calls
 * onNextButtonPressed and any other code calls onPrevButtonPressed, so one class serves both
 * navigation buttons, with one instance per button.
 */
package com.samsung.android.companionservice.oobe.setupwizardrestore;

import android.view.View;

public final class OOBEFamilyWatchBNRSetupClickListener implements View.OnClickListener {
    // Selects which callback runs
    public final int type;
    public final OOBEFamilyWatchBNRSetupFragment fragment;

    public OOBEFamilyWatchBNRSetupClickListener(OOBEFamilyWatchBNRSetupFragment oOBEFamilyWatchBNRSetupFragment, int i) {
        this.type = i;
        this.fragment = oOBEFamilyWatchBNRSetupFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                OOBEFamilyWatchBNRSetupFragment.onNextButtonPressed(this.fragment, view);
                return;
            default:
                OOBEFamilyWatchBNRSetupFragment.onPrevButtonPressed(this.fragment, view);
                return;
        }
    }
}
