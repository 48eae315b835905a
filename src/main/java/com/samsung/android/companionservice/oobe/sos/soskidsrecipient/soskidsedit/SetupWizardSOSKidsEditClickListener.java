/*
 * Forwards clicks on the edit-contact screen to one of three static handlers on the stored
 * fragment, each given the clicked view.
 */
package com.samsung.android.companionservice.oobe.sos.soskidsrecipient.soskidsedit;

import android.view.View;

// Dispatches a click to the fragment handler selected by action.
public final class SetupWizardSOSKidsEditClickListener
implements View.OnClickListener {
    public final int action;
    public final SetupWizardSOSKidsEditContactFragment fragment;

    public SetupWizardSOSKidsEditClickListener(SetupWizardSOSKidsEditContactFragment setupWizardSOSKidsEditContactFragment, int n) {
        this.action = n;
        this.fragment = setupWizardSOSKidsEditContactFragment;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 removes the image and 1 picks a new one; every other value, such as 2, cancels,
        // because default takes whatever neither case matches.
        switch (this.action) {
            default: {
                SetupWizardSOSKidsEditContactFragment.onCancelButtonClicked(this.fragment, view);
                break;
            }
            case 1: {
                SetupWizardSOSKidsEditContactFragment.onPickImageClicked(this.fragment, view);
                break;
            }
            case 0: {
                SetupWizardSOSKidsEditContactFragment.onRemoveImageClicked(this.fragment, view);
            }
        }
    }
}
