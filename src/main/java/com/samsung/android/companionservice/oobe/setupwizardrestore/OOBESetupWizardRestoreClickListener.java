/*
 * Forwards clicks from the restore screen's views and dialogs to static handlers on the stored
 * OOBESetupWizardRestoreFragment, each given the fragment and the clicked view. Codes 0 through 11
 * each pick one handler, and every other code falls through to showAccessTokenErrorDialog2. One
 * class, with one instance per view, thus covers all of the fragment's click targets.
 */
package com.samsung.android.companionservice.oobe.setupwizardrestore;

import android.view.View;

public final class OOBESetupWizardRestoreClickListener implements View.OnClickListener {
    // Selects which callback runs
    public final int type;
    public final OOBESetupWizardRestoreFragment fragment;

    public OOBESetupWizardRestoreClickListener(OOBESetupWizardRestoreFragment oOBESetupWizardRestoreFragment, int i) {
        this.type = i;
        this.fragment = oOBESetupWizardRestoreFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                OOBESetupWizardRestoreFragment.onMobileDataSizeDialogClicked(this.fragment, view);
                return;
            case 1:
                OOBESetupWizardRestoreFragment.onAccessTokenErrorDialogClicked(this.fragment, view);
                return;
            case 2:
                OOBESetupWizardRestoreFragment.cancelConfirmationFromUser2(this.fragment, view);
                return;
            case 3:
                OOBESetupWizardRestoreFragment.onCancelConfirmationClick(this.fragment, view);
                return;
            case 4:
                OOBESetupWizardRestoreFragment.onInitButtonViewClick(this.fragment, view);
                return;
            case 5:
                OOBESetupWizardRestoreFragment.initButtonView2(this.fragment, view);
                return;
            case 6:
                OOBESetupWizardRestoreFragment.onInitialViewTwoClicked(this.fragment, view);
                return;
            case 7:
                OOBESetupWizardRestoreFragment.onInitialViewThreeClicked(this.fragment, view);
                return;
            case 8:
                OOBESetupWizardRestoreFragment.onSizeOnMobileDataButtonClick(this.fragment, view);
                return;
            case 9:
                OOBESetupWizardRestoreFragment.onSelectAllLayoutClick(this.fragment, view);
                return;
            case 10:
                OOBESetupWizardRestoreFragment.onCheckNetworkStatusClick(this.fragment, view);
                return;
            case 11:
                OOBESetupWizardRestoreFragment.onCheckNetworkStatusRetryClick(this.fragment, view);
                return;
            // Catches 12 and above, and negative codes too, so a wrong code runs the access token
            // error handler instead of failing. Adding a new case 12 would take over any caller
            // that now passes 12 and relies on this branch.
            default:
                OOBESetupWizardRestoreFragment.showAccessTokenErrorDialog2(this.fragment, view);
                return;
        }
    }
}
