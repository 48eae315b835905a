/*
 * Forwards a click on a CommonDialog button, with the stored dialog and the clicked view, to one
 * of two handlers in different packages. Code 0 calls
 * OOBESSRestoreFragment.onWifiErrorCancelClicked, and any other code calls
 * BNRInlineCue.onDialogClicked.
 */
package com.samsung.android.companionservice.oobe.setupwizardrestore;

import android.view.View;

import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog;
import com.samsung.android.waterplugin.activity.inlinecue.ui.BNRInlineCue;

public final class DialogClickListener implements View.OnClickListener {
    // Selects which callback runs
    public final int type;
    public final CommonDialog dialog;

    public DialogClickListener(CommonDialog commonDialog, int i) {
        this.type = i;
        this.dialog = commonDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                OOBESSRestoreFragment.onWifiErrorCancelClicked(this.dialog, view);
                return;
            default:
                BNRInlineCue.onDialogClicked(this.dialog, view);
                return;
        }
    }
}
