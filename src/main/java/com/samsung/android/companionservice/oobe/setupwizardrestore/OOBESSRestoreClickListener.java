/*
 * Forwards a button click and its view to the stored OOBESSRestoreFragment. Code 0 calls
 * onSetUpAsNewWatchClicked and any other code calls onRestoreButtonClicked, so only exactly 0
 * selects the set-up-as-new path.
 */
package com.samsung.android.companionservice.oobe.setupwizardrestore;

import android.view.View;

public final class OOBESSRestoreClickListener implements View.OnClickListener {
    // Selects which callback runs
    public final int type;
    public final OOBESSRestoreFragment fragment;

    public OOBESSRestoreClickListener(OOBESSRestoreFragment oOBESSRestoreFragment, int i) {
        this.type = i;
        this.fragment = oOBESSRestoreFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                OOBESSRestoreFragment.onSetUpAsNewWatchClicked(this.fragment, view);
                return;
            default:
                OOBESSRestoreFragment.onRestoreButtonClicked(this.fragment, view);
                return;
        }
    }
}
