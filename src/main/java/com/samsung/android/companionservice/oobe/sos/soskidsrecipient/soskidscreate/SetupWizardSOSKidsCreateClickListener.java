/*
 * Forwards clicks on the create-contact screen to one of three static handlers on the stored
 * fragment, each given the clicked view.
 */
package com.samsung.android.companionservice.oobe.sos.soskidsrecipient.soskidscreate;

import android.view.View;

// Dispatches a click to the fragment handler selected by action.
public final class SetupWizardSOSKidsCreateClickListener
implements View.OnClickListener {
    public final int action;
    public final SetupWizardSOSKidsCreateContactFragment fragment;

    public SetupWizardSOSKidsCreateClickListener(SetupWizardSOSKidsCreateContactFragment setupWizardSOSKidsCreateContactFragment, int n) {
        this.action = n;
        this.fragment = setupWizardSOSKidsCreateContactFragment;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 edits the image and 1 finishes with done; every other value, such as 2 or -1,
        // cancels, since default catches whatever the two cases miss.
        switch (this.action) {
            default: {
                SetupWizardSOSKidsCreateContactFragment.onCancelClicked(this.fragment, view);
                break;
            }
            case 1: {
                SetupWizardSOSKidsCreateContactFragment.onDoneClicked(this.fragment, view);
                break;
            }
            case 0: {
                SetupWizardSOSKidsCreateContactFragment.onEditImageClicked(this.fragment, view);
            }
        }
    }
}
