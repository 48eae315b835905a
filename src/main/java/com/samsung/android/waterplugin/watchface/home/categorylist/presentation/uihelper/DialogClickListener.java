/*
 * Routes a dialog button click to one of two static handlers, chosen by an int fixed at
 * construction. Type 0 goes to the uninstall-cancel handler, and any other value goes to the
 * category helper's dialog handler. The held dialog and the clicked view are passed on unchanged.
 */
package com.samsung.android.waterplugin.watchface.home.categorylist.presentation.uihelper;

import android.view.View;

import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog;

public final class DialogClickListener implements View.OnClickListener {

    // Selects which handler onClick dispatches to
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
                WatchFaceUninstallHelper.onCancelUninstallClick(this.dialog, view);
                return;
            // Any type other than 0, negative ones included, lands here.
            default:
                WatchFaceCategoryHelper.onDialogButtonClick(this.dialog, view);
                return;
        }
    }
}
