/*
 * Forwards a click and its view to the stored OOBEWatchBackupWithSSFragment. Code 0 calls
 * onNextButtonClicked, 1 calls onSsDataAccessCancelClicked, and any other code calls
 * onSsDataAccessOkClicked, so an unexpected code is handled as the OK choice.
 */
package com.samsung.android.companionservice.oobe.setupwizardrestore;

import android.view.View;

public final class OOBEWatchBackupClickListener implements View.OnClickListener {
    // Selects which callback runs
    public final int type;
    public final OOBEWatchBackupWithSSFragment fragment;

    public OOBEWatchBackupClickListener(OOBEWatchBackupWithSSFragment oOBEWatchBackupWithSSFragment, int i) {
        this.type = i;
        this.fragment = oOBEWatchBackupWithSSFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                OOBEWatchBackupWithSSFragment.onNextButtonClicked(this.fragment, view);
                return;
            case 1:
                OOBEWatchBackupWithSSFragment.onSsDataAccessCancelClicked(this.fragment, view);
                return;
            default:
                OOBEWatchBackupWithSSFragment.onSsDataAccessOkClicked(this.fragment, view);
                return;
        }
    }
}
